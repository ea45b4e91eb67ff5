package com.obmerex.util.formula;

import java.util.Vector;

/**
*	To use extended function, user should implement ExtendedFunction;
*	one ExtendedFunction object according to one function name;
*/
public interface ExtendedFunction {
	
	/**
	 *	returns the value of the function for the given parameters;
	 */
    public FormulaValue getValue( Vector parameters );
}
