/*
 * Maps a function name and argument Vector to a computed FormulaValue.
 */
package com.obmerex.util.formula;

import java.util.Vector;

/**
 * 该接口完成自定义函数的识别
 */

public interface FunctionController {
	public FormulaValue getFunctionValue(String strFunctionName, Vector args) ;
}
