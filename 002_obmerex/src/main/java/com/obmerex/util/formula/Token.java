/*
 * Carries a token's kind code and name plus one value stored as a plain Object; each setter
 * replaces that value, and each typed getter casts it back, so a getter must match the setter last
 * used.
 */
package com.obmerex.util.formula;

import java.util.Date;

public class Token {
	
	public int    tokenType = 0;
	
	public String tokenName = new String();

	/**
	 * Before any setter runs this is a bare Object, so every typed getter throws
	 * ClassCastException.
	 */
	private Object value = new Object();
	
	void newMethod() {
	}

	public boolean getTokenBool() {		
		return ((Boolean)value).booleanValue();
	}
	
	public Date getTokenDate() {
		return (Date)value;
	}
	
	public int getTokenInt() {
		return ((Integer)value).intValue();
	}
	
	public String getTokenName() {
		return tokenName;
	}
	
	public float getTokenReal() {
		return ((Float)value).floatValue();
	}
	
	public int getType() {
		return tokenType;
	}

	public void setTokenBool(boolean b) {
		value = new Boolean(b);
	}
	
	public void setTokenDate(Date date) {
		value = date;
	}
	
	public void setTokenInt(int i) {
		value = new Integer(i);
	}
	
	public void setTokenName(String n) {
		tokenName = n;
	}
	
	public void setTokenReal(float f) {
		value = new Float(f);
	}
	
	public void setType(int type) {
		tokenType = type;
	}
	
	public String toString() {
		return tokenName;
	}
}
