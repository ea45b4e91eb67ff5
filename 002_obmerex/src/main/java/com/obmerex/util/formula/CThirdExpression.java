/*
 * Parses and evaluates the innermost unit of a formula: a prefix +, - or not applied to another
 * unit, a bracketed sub-formula, a literal constant, a variable identifier or a function call.
 * setContent reads one such unit from the token stream, sets nMode to the kind it found and fills
 * only the fields that kind uses. The other methods switch on nMode to reach those fields.
 * getValue computes the unit's value, getId and getVar collect the references beneath it, and the
 * controller setters reach every nested node.
 */
package com.obmerex.util.formula;

public class CThirdExpression {
	/**
	 * pOperator and pRight are used only by SingleOP, pQuoted by Quoted, pVar by Variable and
	 * Const, and pFunction by Function.
	 */
	Token pOperator;
	CThirdExpression pRight;
	CFormula  pQuoted;
	Token  pVar;
	CFunction  pFunction;
	public static final  int Nothing=0;
	public static final  int SingleOP=1;
	public static final  int Quoted=2;
	public static final int Variable = 3;
	public static final int Const = 4;
	public static final int Function = 5;
	/**
	 * Stays Nothing until a parse succeeds, and returns to Nothing when a parse fails part way.
	 */
	int nMode;
	private VariableController  variableCtrl=null;
	private FunctionController  functionCtrl=null;

	/**
	 * An empty node evaluates to an error until setContent succeeds.
	 */
	public CThirdExpression()
	{
		nMode=Nothing;
	}
	public CThirdExpression(LexicalAnalyser rTokens)
	{
		nMode=Nothing;
		if (!setContent(rTokens))
		{
			System.out.println("General error in third level expression!");
		}
	}
	/**
	 * Drops the references of the current mode and marks the node Nothing.
	 */
	private void clearContent()
	{   
		switch (nMode)
		{
		case Nothing:
			break;
		case SingleOP:
			pOperator=null;
			pRight=null;
			break;
		case Quoted:
			pQuoted=null;
			break;
		case Variable:
		case Const:
			pVar=null;
			break;
		case Function:
			pFunction=null;
			break;
		}
		nMode=Nothing;
	}
	public IdArray getId()
	{
		IdArray ia=new IdArray();
		switch(nMode)
		{
		case Nothing:
			break;
		case SingleOP:
			{
				IdArray next=pRight.getId();
				ia.addArray(next);
			}
			break;
		case Quoted:
			{
				IdArray next=pQuoted.getId();
				ia.addArray(next);
			}
			break;
		case Variable:
			{
				// The id is the name after its first character, read as an integer: "$12" gives
				// 12. A remainder that is not digits throws NumberFormatException to the caller.
				String var=pVar.getTokenName();
				var=var.substring(1);
				ia.addItem(Integer.parseInt(var));
			}
			break;
		case Const:
			break;
		case Function:
			{
				IdArray next=pFunction.getId();
				ia.addArray(next);
			}
		}  
		return ia;
	}
	// data types: 0 integer, 1 float, 2 string, 3 boolean, 4 date; 5 and 6 are passed on, 6 marks an error
	public FormulaValue  getValue()
	{
		FormulaValue  stValue=new FormulaValue ();
		FormulaValue  stResult=new FormulaValue ();
		try
		{
			switch (nMode)
			{
			case Nothing:
				// A node that was never parsed evaluates to an error.
				stResult.nDataType=FormulaValue.dtERROR;
				break;
			case SingleOP:
				stValue=pRight.getValue();
				// An error or unknown operand is passed through unchanged, so the operator is not
				// applied.
				if (stValue.nDataType==FormulaValue.dtERROR ||stValue.nDataType==FormulaValue.dtUNKNOWN)
					stResult.nDataType=stValue.nDataType;
				else
				{
					switch(pOperator.getType())
					{
					case Symbol.T_NOT:
						if (stValue.nDataType==FormulaValue.dtBOOL)
						{
							stResult.nDataType=FormulaValue.dtBOOL;
							stResult.bBooleanValue(!stValue.bBooleanValue());
						}
						else
							stResult.nDataType=FormulaValue.dtERROR;
						break;
					case Symbol.T_ADD:
						// Unary plus copies an integer or float with its type; any other type is
						// an error.
						stResult.nDataType=stValue.nDataType;
						if (stResult.nDataType==FormulaValue.dtINTEGER)
						{
							try
							{
							stResult.nIntValue(stValue.nIntValue());
							}
							catch (Exception e)
							{
								stResult.nBigIntValue(stValue.nBigIntValue());
							}
						} else if (stResult.nDataType==FormulaValue.dtFLOAT)
						{
							try
							{
								stResult.dFloatValue(stValue.dFloatValue());
							}
							catch(Exception e)
							{
							stResult.dBigFloatValue(stValue.dBigFloatValue());
							}
						}
						else
							stResult.nDataType=FormulaValue.dtERROR;
						break;
					case Symbol.T_MINUS:
						stResult.nDataType=stValue.nDataType;
						if (stResult.nDataType==FormulaValue.dtINTEGER)
						{
							try{
								// negateExact throws on overflow, when negating the most negative
								// value, which switches to the big-integer path.
								stResult.nIntValue(Math.negateExact(stValue.nIntValue()));
								}
								catch (Exception e)
								{
									// The negated big value is zero minus the value, so a
									// negative value turns positive.
									stResult.nBigIntValue(EChannelsMath.subtractBigInteger("0", stValue.nBigIntValue()));
								}
						}
						else if (stResult.nDataType==FormulaValue.dtFLOAT)
						{
							try
							{
							stResult.dFloatValue(-stValue.dFloatValue());
							}
							catch(Exception e)
							{
							stResult.dBigFloatValue(EChannelsMath.subtractBigDecimal("0", stValue.dBigFloatValue()));
							}
						}
						else
							stResult.nDataType=FormulaValue.dtERROR;
						break;
					}
				}
				break;
			case Quoted:
				// A bracketed formula yields the value of the inner formula.
				stResult=pQuoted.getValue();
				break;
			case Variable:
				try{
				stResult.nDataType=FormulaValue.dtERROR;
				// Looks up the value by the full token name, mark included. A null controller
				// throws here, and the catch below handles it.
				stResult=variableCtrl.getVariableValue(pVar.getTokenName());
				break;
			  }
			  catch(Exception e)
			  {
				  System.out.println(new StringBuffer().append(	"THIRD E get Variable e;").append(pVar.getTokenName()).append(e.toString()).toString());
			  }
				// on failure fall through; the variable token type makes the result an error
			case Const:
				// Copies the literal into a result of the matching data type; an integer token 5
				// gives the integer value 5.
				switch(pVar.getType())
				{
				case Symbol.T_INT:
					stResult.nDataType=FormulaValue.dtINTEGER;
					stResult.nIntValue(pVar.getTokenInt());
					break;
				case Symbol.T_REAL:
					stResult.nDataType=FormulaValue.dtFLOAT;
					try{
					  stResult.dFloatValue(pVar.getTokenReal());
					}
					catch(Exception e)
					{
						// The fallback stores the value's Float text as a big decimal.
						stResult.dBigFloatValue(new Float(pVar.getTokenReal()).toString());
					}
					break;
				case Symbol.T_STRING:
					stResult.nDataType=FormulaValue.dtSTRING;
					stResult.sStringValue(pVar.getTokenName());
					break;
				case Symbol.T_DATE:
					stResult.nDataType=FormulaValue.dtDATE;
					stResult.stDateValue(pVar.getTokenDate());
					break;
				case Symbol.T_BOOLEAN:
					stResult.nDataType=FormulaValue.dtBOOL;
					stResult.bBooleanValue(pVar.getTokenBool());
					break;
				default:
					stResult.nDataType=FormulaValue.dtERROR;
					break;
				}
				break;
			case Function:
				stResult=pFunction.getValue();
				break;
			}
		}
		catch(Exception e)
		{      
			System.out.println(new StringBuffer().append( "CThirdExpression.getValue() e:" ).append(e ).toString());
			// Any exception becomes an error value after the message is printed.
			stResult.nDataType=FormulaValue.dtERROR;
			return stResult;
		}
		return stResult;
	}

	public Var getVar()
	{
		Var var=new Var();
		switch (nMode)
		{
		case Nothing:
			break;
		case SingleOP:
			{
				Var next=pRight.getVar();
				var.addArray(next);
			}
			break;
		case Quoted:
			{
				Var next=pQuoted.getVar();
				var.addArray(next);
			}
			break;
		case Variable:
			{
				// Only names marked '$' or '_' are added, with the mark removed and the rest
				// trimmed: "$ rate" gives "rate". Any other first character adds nothing.
				String varString=pVar.getTokenName();
				char mark=varString.charAt(0);
				varString=varString.substring(1);
				if(mark=='$') var.addItem(varString.trim());
				else if(mark=='_') var.addItem(varString.trim());
			}
			break;
		case Const:
			break;
		case Function:
			{
				Var next=pFunction.getVar();
				var.addArray(next);
			}
			break;
		}
		return var;
	}
	/**
	 * Reads one unit from the current token. Success leaves the token after the unit current; an
	 * unrecognized token returns false without being consumed.
	 */
	public boolean setContent(LexicalAnalyser rTokens)
	{
		// Clears first so a reused node never mixes old fields with new ones. Line-end tokens
		// before the unit are then skipped.
		clearContent();
		while (rTokens.getCurrentToken().getType()==Symbol.T_ENDLINE ) rTokens.nextToken();
		Token oOperator=rTokens.getCurrentToken();
		int nOperator= oOperator.getType();
		// Prefix operators recurse, so "- - 3" builds two nested SingleOP nodes and evaluates to
		// 3.
		if( (nOperator==Symbol.T_ADD)||
				(nOperator==Symbol.T_MINUS)||
				(nOperator==Symbol.T_NOT) )
		{
			pOperator = new Token();
			pOperator.setType(nOperator);
			pRight= new CThirdExpression();
			// Controllers are set before the child parses, so nested nodes have them from the
			// start.
			pRight.setVariableController(variableCtrl);
			pRight.setFunctionController(functionCtrl);
			nMode=SingleOP;
			rTokens.nextToken();
			if (!pRight.setContent(rTokens))
			{
				clearContent();
				return false;
			}
		}
		else if(nOperator==Symbol.T_LBRACKET)
		{
			pQuoted=new CFormula ();
			pQuoted.setVariableController(variableCtrl);
			pQuoted.setFunctionController(functionCtrl);
			nMode=Quoted;
			rTokens.nextToken();
			// The inner formula stops at the closing bracket, which this node must find and
			// consume; any other token there fails the parse.
			if (!pQuoted.setContent(rTokens))
			{
				clearContent();
				return false;
			} 
			else if ( rTokens.getCurrentToken().getType()!=Symbol.T_RBRACKET )
			{
				clearContent();
				return false;
			} else rTokens.nextToken();
		}
		else if
		(
				(nOperator==Symbol.T_INT)||
				(nOperator==Symbol.T_REAL)||
				(nOperator==Symbol.T_STRING)||
				(nOperator==Symbol.T_DATE)||
				(nOperator==Symbol.T_BOOLEAN)
		)
		{
			// The new token copies only the value field that matches its type.
			pVar=new Token ();
			nMode=Const;
			pVar.setType(nOperator);
			if(nOperator==Symbol.T_INT) pVar.setTokenInt(oOperator.getTokenInt()); else
				if(nOperator==Symbol.T_REAL) pVar.setTokenReal(oOperator.getTokenReal());
			if(nOperator==Symbol.T_STRING) pVar.setTokenName(oOperator.getTokenName());
			if(nOperator==Symbol.T_DATE) pVar.setTokenDate(oOperator.getTokenDate());
			if(nOperator==Symbol.T_BOOLEAN) pVar.setTokenBool(oOperator.getTokenBool());

			rTokens.nextToken();
		}
		else if(nOperator==Symbol.T_ID)
		{
			pVar=new Token();
			nMode=Variable;
			pVar.setType(Symbol.T_ID);
			// The full name, mark included, is kept for the controller lookup and for getId and
			// getVar.
			pVar.setTokenName(oOperator.getTokenName());
			rTokens.nextToken();
		}
		else if(nOperator==Symbol.T_FUNID)
		{
			pFunction=new CFunction ();
			pFunction.setVariableController(variableCtrl);
			pFunction.setFunctionController(functionCtrl);
			nMode=Function;

			// The function-name token is not consumed here; the function's own setContent starts
			// at it.
			if (!pFunction.setContent(rTokens))
			{
				clearContent();
				return false;
			} 
		} 
		else
		{
			// The mode stays Nothing and the token is left current.
			return false;}
		return true;
	}

	/**
	 * Stores the controller and passes it to whichever child the current mode uses.
	 */
	public void setFunctionController(FunctionController functionController)
	{
		functionCtrl=functionController;
		// Children made by the token constructor, before the controllers were set, get them too.
		if (pRight!=null) pRight.setFunctionController(functionController);
		if (pQuoted!=null) pQuoted.setFunctionController(functionController);
		if (pFunction!=null) pFunction.setFunctionController(functionController);
	}

	/**
	 * Passes the variable controller down the same way, to whichever child the current mode holds.
	 */
	public void setVariableController(VariableController variableController)
	{
		variableCtrl=variableController;
		if (pRight!=null) pRight.setVariableController(variableController);
		if (pQuoted!=null) pQuoted.setVariableController(variableController);
		if (pFunction!=null) pFunction.setVariableController(variableController);
	}
}
