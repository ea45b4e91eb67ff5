/*
 * Growable String list; used counts the live entries at the front of nameA, and later slots are
 * spare capacity.
 */
package com.obmerex.util.formula;

import java.util.Enumeration;
import java.util.Hashtable;

public class NameArray {
    public  String[] nameA = new String[0];
    public  int   used = 0;
    
    public void addArray(NameArray next) {
	int count = used + next.used;	
	// Grows to 1.5 times the combined count when the appended entries would fill the array: 3 plus
	// 3 against length 6 gives 9 slots.
	if (count >= nameA.length) {
	    int amt = (int)(count * 1.5); //Grow by 3/2;
	    String[] newNameA = new String[amt];
	    System.arraycopy(nameA, 0, newNameA, 0, used);
	    nameA = newNameA;
	}
	System.arraycopy(next.nameA, 0, nameA, used, next.used);	
	used = count;
    }
    public synchronized void addItem(String name) {
        if (used == nameA.length) { //Grow array;
	    // Grows from 0 to 6, then by half: 6 to 9, 9 to 13.
	    int amt = used < 2 ? 6 : (int)(used * 1.5); //Grow by 3/2;
	    String[] newNameA = new String[amt];
	    System.arraycopy(nameA, 0, newNameA, 0, nameA.length);	    
	    nameA = newNameA;
	}
	nameA[used++] = name;
    }
    public void layout() { 
	//remove any duplicate and trim the array;
	Hashtable temp = new Hashtable(1);
	for(int i=0; i<this.used; ++i) {
	    temp.put(nameA[i], nameA[i]);
	}
	// Duplicates are judged by String equals; when any exist, the survivors come back in Hashtable
	// order, not insertion order, before the trim.
	if(temp.size()!=this.used){		
		int i = 0;
		for(Enumeration e = temp.elements(); e.hasMoreElements(); i++) {
			nameA[i] = (String)e.nextElement();
		}
		used = i;
	}
	String[] newNameA = new String[this.used];
	System.arraycopy(nameA, 0, newNameA, 0, used);	    
	nameA = newNameA;
    }
    public void reset() {
	nameA = new String[0];
	used = 0;
    }
}
