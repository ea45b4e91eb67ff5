/*
 * Growable int list; used counts the live entries at the front of idA, and later slots are spare
 * capacity.
 */
package com.obmerex.util.formula;

import java.util.Enumeration;
import java.util.Hashtable;

public class IdArray {
    public  int[] idA = new int[0];
    public  int   used = 0;    

    public void addArray(IdArray next) {
	int count = used + next.used;	
	// Grows to 1.5 times the combined count: used 4 plus 4 more against length 8 gives a 12-slot
	// array.
	if (count >= idA.length) {
	    int amt = (int)(count * 1.5); //Grow by 3/2;
	    int[] newIda = new int[amt];
	    System.arraycopy(idA, 0, newIda, 0, used);
	    idA = newIda;
	}
	System.arraycopy(next.idA, 0, idA, used, next.used);	
	used = count;
    }

    public synchronized void addItem(int id) {
        if (used == idA.length) { //Grow array;
	    // Small arrays jump straight to 6 slots, then grow by half: 0 to 6, 6 to 9, 9 to 13.
	    int amt = used < 2 ? 6 : (int)(used * 1.5); //Grow by 3/2;
	    int[] newIda = new int[amt];
	    System.arraycopy(idA, 0, newIda, 0, idA.length);	    
	    idA = newIda;
	}
	idA[used++] = id;
    }
    public void layout() { 
	//remove any duplicate and trim the array;
	Hashtable temp = new Hashtable(1);
	for(int i=0; i<this.used; ++i) {
	    temp.put(new Integer(idA[i]), new Integer(idA[i]));
	}
	// Rebuilds only when duplicates were found, in Hashtable enumeration order, so insertion order
	// is not kept; either way the array is then trimmed to used.
	if(temp.size()!=this.used){		
		int i = 0;
		for(Enumeration e = temp.elements(); e.hasMoreElements(); i++) {
			idA[i] = ((Integer)e.nextElement()).intValue();
		}
		used = i;
	}
	int[] newIda = new int[this.used];
	System.arraycopy(idA, 0, newIda, 0, used);	    
	idA = newIda;
    }
    public void reset() {
	idA = new int[0];
	used = 0;
    }
}
