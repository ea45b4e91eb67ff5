/*
 * Keeps a list of int ids and a list of names, each a growable array with a used count, and lets
 * callers append to them, merge another Var into this one, or reset or lay out both lists
 * together.
 */
package com.obmerex.util.formula;

public class Var {
	IdArray fieldIdArray = null;
	NameArray envVarNameArray = null;
	
	public Var() {
		fieldIdArray = new IdArray();
		envVarNameArray = new NameArray();	
	}
	
	void addArray(Var newVar) {
		fieldIdArray.addArray(newVar.fieldIdArray);
		envVarNameArray.addArray(newVar.envVarNameArray);
	}
	
	/**
	 * Capacity becomes 6 when the array holds fewer than two ids, otherwise it grows by half
	 * again (6, then 9, then 13). Existing ids are copied before appending.
	 */
	public synchronized void addItem(int id) {
		// Growth runs only when the array is full, so used equals idA.length here and the copy
		// moves exactly the used ids.
		if (fieldIdArray.used == fieldIdArray.idA.length) {
			int amt = (fieldIdArray.used < 2) ? 6 : (int) (fieldIdArray.used * 1.5);
			int[] newIda = new int[amt];
			System.arraycopy(fieldIdArray.idA, 0, newIda, 0, fieldIdArray.idA.length);
			fieldIdArray.idA = newIda;
		}
	
		fieldIdArray.idA[fieldIdArray.used++] = id;
	}
	
	public synchronized void addItem(String name) {
		if (envVarNameArray.used == envVarNameArray.nameA.length) {
			// Same rule as for ids: a full 9-slot array grows to 13 slots, because 9 * 1.5 is
			// truncated.
			int amt = (envVarNameArray.used < 2) ? 6 : (int) (envVarNameArray.used * 1.5);
			String[] newNameA = new String[amt];
			System.arraycopy(envVarNameArray.nameA, 0, newNameA, 0, envVarNameArray.nameA.length);
			envVarNameArray.nameA = newNameA;
		}
	
		envVarNameArray.nameA[envVarNameArray.used++] = name;
	}	
	
	public IdArray getIdArray() {
		return fieldIdArray;
	}

	public NameArray getNameArray() {
		return envVarNameArray;
	}
	
	public int getUsed() {
		// For example, 3 ids and 5 names give 5.
		int result = (fieldIdArray.used > envVarNameArray.used) ? fieldIdArray.used : envVarNameArray.used;
		result = (result > 0) ? result : 0;
		
		return result;
	}
	
	public void layout() {
		fieldIdArray.layout();
		envVarNameArray.layout();
	}
		
	public void reset() {
		fieldIdArray.reset();
		envVarNameArray.reset();
	}
	
}
