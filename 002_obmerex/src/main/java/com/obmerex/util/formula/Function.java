/*
 * Abstract formula function holding its argument Vector, set through setArgs, and an optional
 * FunctionController.
 */
package com.obmerex.util.formula;

import java.util.Vector;

public abstract class Function {
	protected Vector args;
	public FunctionController functionController=null;
	public void setArgs (Vector vargs) {
		this.args = vargs;
	}
        public abstract FormulaValue getValue( );
	
}
