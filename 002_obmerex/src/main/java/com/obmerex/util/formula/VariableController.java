/*
 * Callback that resolves a variable key to its FormulaValue, possibly throwing.
 */
package com.obmerex.util.formula;

public interface VariableController {
	public FormulaValue getVariableValue(String key) throws Exception;
}
