/*
 * Parses and evaluates the multiplicative level of a formula: a chain of third-level operands
 * joined by *, / and the logical and, grouped from the left. setContent reads the first operand,
 * then reads operator and operand pairs until it meets a token that belongs to an outer level, and
 * leaves that token current for the caller. getValue folds the chain from the left, so each step's
 * result becomes the next step's left value. getId and getVar gather the references of every
 * operand in chain order. The variable and function controllers are held here and given to every
 * operand, both when the operand is created and whenever a setter is called later.
 */
package com.obmerex.util.formula;

import java.util.Vector;

public class CSecondExpression {
	// left operand
	private CThirdExpression pLeft;
	// operators and their right operands, index by index
	Vector operatorVector=new Vector(0);
	Vector rExpressionVector=new Vector(0);
	private boolean bHaveRight;
	/**
	 * Kept so that operands created later in setContent receive it. It is null until a setter is
	 * called.
	 */
	private VariableController  variableCtrl=null;
	private FunctionController  functionCtrl=null;

	/**
	 * Leaves an empty node; setContent must succeed before getValue, getId or getVar are called,
	 * since they read pLeft.
	 */
	public CSecondExpression()
	{
		pLeft=null;
	}
	
	/**
	 * Parses at once, before any controller can be set, so operands start with null controllers
	 * until the setters run. On failure the message is printed and the node is left cleared, with
	 * pLeft null.
	 */
	public CSecondExpression(LexicalAnalyser rTokens)
	{
		pLeft=null;
		if (!setContent(rTokens))
		{
			System.out.println("General error in second level expression !");
		}
	}
	
	/**
	 * Resets to empty so a failed parse keeps no partial chain. Both vectors are emptied together,
	 * so their sizes stay equal.
	 */
	private void clearContent()
	{
		if (pLeft != null )
			pLeft=null;
		operatorVector.removeAllElements();
		rExpressionVector.removeAllElements();
		pLeft=null;
	}
	
	/**
	 * Starts from the left operand's ids and appends each right operand's in order; for a*b/c the
	 * ids of a come first, then b, then c.
	 */
	public IdArray getId()
	{
		IdArray ia;
		ia=pLeft.getId();
		for (int i=0;i<rExpressionVector.size();i++)
		{
			CThirdExpression pRight=(CThirdExpression)rExpressionVector.elementAt(i);
			IdArray next=pRight.getId();
			ia.addArray(next);
		}
		return ia;
	}
	// data types: 0 integer, 1 float, 2 string, 3 boolean, 4 date; 5 and 6 are passed on, 6 marks an error
	public FormulaValue  getValue()
	{
	    FormulaValue  stResult=new FormulaValue ();
		try
		{
			if (operatorVector.size()>0)
			{
				FormulaValue  stLValue=new FormulaValue ();
				FormulaValue  stRValue=new FormulaValue ();
				stLValue=pLeft.getValue();
				// Folds left to right: for integers 8/2*3, step one gives 4 and step two gives 12,
				// so the grouping is (8/2)*3, not 8/(2*3).
				for (int i=0;i<operatorVector.size();i++)
				{
					Token pOperator;
					CThirdExpression pRight;
					pOperator=(Token)operatorVector.elementAt(i);
					pRight=(CThirdExpression)rExpressionVector.elementAt(i);
					// the logical and (-14) evaluates its right side only when needed
					if (pOperator.getType()!= Symbol.T_AND)
					{
						// Every operator except and evaluates its right side first, and error
						// outranks unknown: a left error with a right unknown gives error.
						stRValue=pRight.getValue();
						if (stLValue.nDataType==FormulaValue.dtERROR || stRValue.nDataType==FormulaValue.dtERROR)
						{
							stResult.nDataType=FormulaValue.dtERROR;
							return stResult;
						}
						if (stLValue.nDataType==FormulaValue.dtUNKNOWN || stRValue.nDataType==FormulaValue.dtUNKNOWN )
						{
							stResult.nDataType=FormulaValue.dtUNKNOWN;
							return stResult;
						}
					}
					else
					{
						// For and, only the left side is checked here; the right side is evaluated
						// inside its case, and only when the left is true.
						if (stLValue.nDataType==FormulaValue.dtERROR )
						{
							stResult.nDataType=FormulaValue.dtERROR;
							return stResult;
						}
						if (stLValue.nDataType==FormulaValue.dtUNKNOWN )
						{
							stResult.nDataType=FormulaValue.dtUNKNOWN;
							return stResult;
						}
					}
					switch (pOperator.getType())
					{
					case Symbol.T_MULT:
					{
						// Operands of the same type keep that type; only integer and float are
						// computed, and any other shared type is an error.
						if (stLValue.nDataType==stRValue.nDataType)
						{
							stResult.nDataType=stLValue.nDataType;
							switch (stLValue.nDataType)
							{
							case FormulaValue.dtINTEGER:
								try
								{
									// multiplyExact throws ArithmeticException on overflow, which
									// switches the step to the big-integer form of both operands.
									stResult.nIntValue(Math.multiplyExact(stLValue.nIntValue(), stRValue.nIntValue()));
								}
								catch(Exception e)
								{
									stResult.nBigIntValue(EChannelsMath.multiplyBigInteger(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
								}
								break;
							case FormulaValue.dtFLOAT:
								try
								{
									// The catch takes the big-decimal path if reading or storing
									// the float value throws.
									stResult.dFloatValue(stLValue.dFloatValue()*stRValue.dFloatValue());
								}
								catch(Exception e)
								{
								     stResult.dBigFloatValue(EChannelsMath.multiplyBigDecimal(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
								}
								break;
							case FormulaValue.dtSTRING:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							case FormulaValue.dtBOOL:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							case FormulaValue.dtDATE:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							}
						}
						else if (stLValue.nDataType==FormulaValue.dtINTEGER && stRValue.nDataType==FormulaValue.dtFLOAT)
						{
							stResult.nDataType=FormulaValue.dtFLOAT;
							try
							{
								stResult.dFloatValue(stLValue.nIntValue()*stRValue.dFloatValue());
								
							}
							catch(Exception e)
							{
								stResult.dBigFloatValue(EChannelsMath.multiplyBigDecimal(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
								
							}
						}
						else if (stLValue.nDataType==FormulaValue.dtFLOAT && stRValue.nDataType==FormulaValue.dtINTEGER)
						{
							stResult.nDataType=FormulaValue.dtFLOAT;
							try
							{
							 stResult.dFloatValue(stLValue.dFloatValue()*stRValue.nIntValue());
							}
							catch(Exception e)
							{
								stResult.dBigFloatValue(EChannelsMath.multiplyBigDecimal(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
								
							}
						}
						else
						{
							// Any other mix, such as integer with string, is an error.
							stResult.nDataType=FormulaValue.dtERROR;
						}
					}
					break;
					case Symbol.T_AND:
					{
						// A false left side gives false without evaluating the right side, so an
						// error there is never seen: false and (1/0) yields false.
						if (stLValue.nDataType==FormulaValue.dtBOOL)
						{
							stResult.nDataType=FormulaValue.dtBOOL;
							if (!stLValue.bBooleanValue())
							{
								stResult.bBooleanValue(false);
							} else
							{
								stRValue=pRight.getValue();
								if (stRValue.nDataType==FormulaValue.dtERROR)
								{
									stResult.nDataType=FormulaValue.dtERROR;
									return stResult;
								} else if (stRValue.nDataType==FormulaValue.dtUNKNOWN)
								{
								 	stResult.nDataType=FormulaValue.dtUNKNOWN;
								 	return stResult;
								} else if (stRValue.nDataType==FormulaValue.dtBOOL)
								{
									// Both true gives true; a right side that is not boolean turns
									// the whole chain into an error.
									stResult.bBooleanValue(stLValue.bBooleanValue()&&stRValue.bBooleanValue());
								} else
								{
								 	stResult.nDataType=FormulaValue.dtERROR;
									return stResult;
								}
							}
						} else
						{
							// A non-boolean left side is an error, and the right side is not
							// evaluated.
							stResult.nDataType=FormulaValue.dtERROR;
						}
					}
					break;
					case Symbol.T_DIV:
					{
						if (stLValue.nDataType==stRValue.nDataType)
						{
							stResult.nDataType=stLValue.nDataType;
							switch (stLValue.nDataType)
							{
							case FormulaValue.dtINTEGER:
								try
								{
									
									// An integer zero divisor gives an error value instead of an
									// exception. Java integer division truncates toward zero: 7/2
									// gives 3 and -7/2 gives -3.
									if (stRValue.nIntValue()==0)
									{
										stResult.nDataType=FormulaValue.dtERROR;
									} else 
									{
										try
										{
											stResult.nIntValue(stLValue.nIntValue()/stRValue.nIntValue());
										}
										catch(Exception e)
										{
											stResult.nBigIntValue(EChannelsMath.divideBigInteger(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
										}	
									}
								}
							catch(Exception e)
							{
								// The outer catch takes the same big-integer path if the zero
								// check itself throws.
								stResult.nBigIntValue(EChannelsMath.divideBigInteger(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
								
							}
								break;
							case FormulaValue.dtFLOAT:
								try
								{
									// A float within 1e-100 of zero counts as zero: a divisor of
									// 1e-101 gives an error, while 1e-99 divides normally.
									if (stRValue.dFloatValue()<1e-100 && stRValue.dFloatValue()>-1e-100)
										stResult.nDataType=FormulaValue.dtERROR;
									else
									{
										try
										{
									 stResult.dFloatValue(stLValue.dFloatValue()/stRValue.dFloatValue());
										}
										catch(Exception e)
										{
											stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
										}
									}
								}
							catch(Exception e)
							{
								stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
								
							}
								break;
							case FormulaValue.dtSTRING:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							case FormulaValue.dtBOOL:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							case FormulaValue.dtDATE:
								stResult.nDataType=FormulaValue.dtERROR;
								break;
							}
						}
						else if (stLValue.nDataType==FormulaValue.dtINTEGER && stRValue.nDataType==FormulaValue.dtFLOAT)
						{
							stResult.nDataType=FormulaValue.dtFLOAT;
							try
							{
							// The same near-zero test guards an integer divided by a float, whose
							// result is a float.
							if (stRValue.dFloatValue()<1e-100 && stRValue.dFloatValue()>-1e-100)
								stResult.nDataType=FormulaValue.dtERROR;
							else
							{
								try
								{
									stResult.dFloatValue(stLValue.nIntValue()/stRValue.dFloatValue());
								}
								catch(Exception e)
								{
									stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
								}
							}
							}
							catch(Exception e)
							{
								stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
							}
						}
						else if (stLValue.nDataType==FormulaValue.dtFLOAT && stRValue.nDataType==FormulaValue.dtINTEGER)
						{
							stResult.nDataType=FormulaValue.dtFLOAT;
							try
							{
								// An integer zero divisor under a float dividend is an error too;
								// otherwise the result is a float.
								if (stRValue.nIntValue()==0)
									stResult.nDataType=FormulaValue.dtERROR;
								else
								{
									try
									{
									 stResult.dFloatValue(stLValue.dFloatValue()/stRValue.nIntValue());
									}
									catch(Exception e)
									{
										stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
									}
								}
							}
							catch(Exception e)
							{
								stResult.dBigFloatValue(EChannelsMath.divideBigDecimal(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
							}
						}
						else
						{
							// Any other pair of types is an error.
							stResult.nDataType=FormulaValue.dtERROR;
						}
						
					}
					break;
					default:
						// Any other operator token is an error, although setContent only stores *,
						// / and and.
						stResult.nDataType=FormulaValue.dtERROR;
					}
					// The result becomes the next left value. An error result makes the next step
					// return error at its first check.
					stLValue=stResult;
				}
				// After a chain, the result holds the value of its final step.
				return stResult;
			} else
			{
				// With no operator the node is just its left operand, whose value is returned
				// unchanged.
				return pLeft.getValue();
			}
		}
		catch (Exception e)
		{
			// Any unexpected exception is printed and turned into an error value instead of being
			// thrown.
			System.out.println(new StringBuffer().append("SecondExpression.getValue() e:").append(e ).toString());
			stResult.nDataType=FormulaValue.dtERROR;
			return stResult;
		}
	}
		
	/**
	 * Merges variable names in the same order that getId merges ids.
	 */
	public Var getVar()
	{
		Var va;
		va=pLeft.getVar();
		for (int i=0;i<rExpressionVector.size();i++)
		{
			CThirdExpression pRight=(CThirdExpression)rExpressionVector.elementAt(i);
			Var next=pRight.getVar();
			va.addArray(next);
		}
		return va;
	}
	/**
	 * Parses from the current token. Success leaves the first token of an outer level current;
	 * failure clears the node and returns false.
	 */
	public boolean setContent(LexicalAnalyser rTokens)
	{
		clearContent();
		pLeft=new CThirdExpression();
		// Controllers reach new children here; the setters pass them to children already parsed.
		pLeft.setVariableController(variableCtrl);
		pLeft.setFunctionController(functionCtrl);
		boolean bNoError=pLeft.setContent(rTokens) ;
		if (!bNoError)
		{
			clearContent();
			return false;
		}
		
		while( true)
		{
			// Line-end tokens between operands are skipped, so a chain may continue on the next
			// line.
			if (rTokens.getCurrentToken().getType()==Symbol.T_ENDLINE ) rTokens.nextToken();
			else
			{
				Token oOperator = rTokens.getCurrentToken();
				int nOperator = oOperator.getType();
				// A lexer error or nil token fails the whole level.
				if((nOperator == Symbol.T_ERROR) || (nOperator == Symbol.T_NIL))
				{
					clearContent();
					return false;
				}
				// tokens that end this level and are handled by the caller
				if( (nOperator == Symbol.T_EOF)||
						(nOperator == Symbol.T_COMMA)||
						(nOperator == Symbol.T_RBRACKET)||
						(nOperator == Symbol.T_EQUAL)||
						(nOperator == Symbol.T_LESS)||
						(nOperator == Symbol.T_GREAT)||
						(nOperator == Symbol.T_LESSEQUAL)||
						(nOperator == Symbol.T_GREATEQUAL)||
						(nOperator == Symbol.T_NOTEQUAL)||
						(nOperator == Symbol.T_ADD)||
						(nOperator == Symbol.T_MINUS)||
						(nOperator == Symbol.T_OR) ) return true;

				// The operator is copied into a new token that holds only its type. It is added
				// before its operand is parsed, but a failed operand clears both vectors. So after
				// any return the vectors have equal length, and getValue pairs them by index.
				if ( (nOperator==Symbol.T_MULT)||
						(nOperator==Symbol.T_AND)||
						(nOperator==Symbol.T_DIV) )
				{
					Token pOperator=new Token();
					pOperator.setType(nOperator);
					operatorVector.addElement(pOperator);
					CThirdExpression pRight=new CThirdExpression();
					pRight.setVariableController(variableCtrl);
					pRight.setFunctionController(functionCtrl);
					// Moves past the operator so that the operand parse starts at its first token.
					rTokens.nextToken();
					bNoError =pRight.setContent(rTokens);
					if (!bNoError)
					{
						clearContent();
						return false;
					}
					rExpressionVector.addElement(pRight);
				} else
				{
					// Any other token, such as a second operand with no operator, fails the level.
					clearContent();
					return false;
				}
			}
		}
		
	}
			
	/**
	 * Stores the controller and pushes it down to operands already parsed, which matters when the
	 * node was built by the token constructor.
	 */
	public void setFunctionController(FunctionController functionController)
	{
		functionCtrl=functionController;
		if (pLeft!=null) pLeft.setFunctionController(functionController);
		for (int i=0; i<rExpressionVector.size(); i++) ((CThirdExpression)rExpressionVector.elementAt(i)).setFunctionController(functionController);
	}
		
	/**
	 * Does the same for the variable controller: it is stored for future operands and passed to
	 * the existing ones.
	 */
	public void setVariableController(VariableController variableController)
	{
		variableCtrl=variableController;
		if (pLeft!=null) pLeft.setVariableController(variableController);
		for (int i=0; i<rExpressionVector.size(); i++) ((CThirdExpression)rExpressionVector.elementAt(i)).setVariableController(variableController);
	}
};
