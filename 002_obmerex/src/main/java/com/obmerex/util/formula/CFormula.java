/*
 * Parses and evaluates a chain of comparisons: a left expression, optionally followed by one of
 * six comparison operators and a nested right formula. setContent reads tokens from a
 * LexicalAnalyser, fills pLeft with a CExpression and, when a comparison operator follows,
 * recursively parses the rest into pRight, so "a < b = c" is held as a < (b = c). getValue
 * evaluates both sides and returns a boolean FormulaValue, or an error or unknown value. With no
 * right side it passes the left value through unchanged. The variable and function controllers are
 * stored on the object and handed to every part that setContent creates, and getId and getVar
 * gather results from both sides.
 */
package com.obmerex.util.formula;

import java.util.Objects;
import java.util.Vector;

public class CFormula {
	/**
	 * Left operand; null until setContent parses an expression, and reset to null by clearContent.
	 */
	CExpression pLeft;

	/**
	 * getValue, getId and getVar test this flag rather than checking pRight for null, so it must
	 * stay in step with pRight and pOperator.
	 */
	boolean bHaveRight;// is there a right formula

	CFormula pRight;// right formula

	/**
	 * A fresh Token that carries only the type copied from the lexer's operator token, one of the
	 * six comparison types.
	 */
	Token pOperator;// operator

	Vector usedId = new Vector(0);

	/**
	 * Stored so that setContent can hand it to the CExpression and right CFormula it creates while
	 * parsing.
	 */
	private VariableController variableCtrl = null;

	private FunctionController functionCtrl = null;

	/**
	 * Creates an empty formula with no left side; setContent uses this to build the right side
	 * before filling it.
	 */
	public CFormula() {
		pLeft = null;
		bHaveRight = false;
	};

	/**
	 * CFormula creator.
	 * 
	 * @param rTokens
	 *            the LexicalAnalyser that contains the sentences and the
	 *            position.
	 */
	public CFormula(LexicalAnalyser rTokens) {
		pLeft = null;
		bHaveRight = false;
		// On a parse failure the content has already been cleared, so pLeft stays null and only a
		// console message reports it.
		if (!setContent(rTokens)) {
			System.out.println("General error in formula!");
		}
	}

	/**
	 * Remove its content.
	 */
	private void clearContent() {
		// Drops every reference so a reused object is rebuilt from scratch; bHaveRight must also
		// be reset, because the evaluators trust that flag.
		if (pLeft != null) {
			pLeft = null;
		}
		if (bHaveRight) {
			pRight = null;
			pOperator = null;
		}
		pLeft = null;
		bHaveRight = false;
		return;
	}

	/**
	 * get all id that exist in this formula.
	 * 
	 * @return IdArray all id that exist in this formula.
	 */
	public IdArray getId() {
		// The right side's ids are appended to the array returned by the left side, and that array
		// is returned, so a chain a < b < c yields the ids of all three expressions.
		IdArray l = pLeft.getId();
		if (bHaveRight) {
			IdArray r = pRight.getId();
			l.addArray(r);
			return l;
		}
		return l;
	}

	/**
	 * return result of this formula.
	 * 
	 * @return FormulaValue:the result of this formula.
	 */
	public FormulaValue getValue() {
		// Starts as a fresh value; each branch below sets its type and, for comparisons, its
		// boolean.
		FormulaValue stResult = new FormulaValue();

		try {

			// Worked example for "1 = 1 = 1": the right side "1 = 1" gives a bool true, then the
			// integer 1 meets a bool, which is a mixed pair other than integer/float, so the
			// result is dtERROR.
			if (bHaveRight) {
				FormulaValue stLValue = pLeft.getValue();
				FormulaValue stRValue = pRight.getValue();
				// type 6 on either side wins over type 5
				if (stLValue.nDataType == FormulaValue.dtERROR
						|| stRValue.nDataType == FormulaValue.dtERROR) {
					stResult.nDataType = FormulaValue.dtERROR;
					return stResult;
				}
				// An unknown operand ends evaluation before the operator is looked at, so no
				// comparison is attempted on it.
				if (stLValue.nDataType == FormulaValue.dtUNKNOWN
						|| stRValue.nDataType == FormulaValue.dtUNKNOWN) {
					stResult.nDataType = FormulaValue.dtUNKNOWN;
					return stResult;
				}
				// the result of a comparison is boolean
				stResult.nDataType = FormulaValue.dtBOOL;

				// first of all check the operation
				switch (pOperator.getType()) {
				// equals
				case Symbol.T_EQUAL:
					// check the type of both side of equal type
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {

						// A data type not listed in this switch leaves stResult typed dtBOOL, with
						// no boolean set by this method.
						switch (stLValue.nDataType) {
						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								// The plain int comparison is tried first; if either accessor
								// throws, the comparison is repeated on the big-number values
								// through EChannelsMath.
								stResult.bBooleanValue(stLValue.nIntValue() == stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.equalsint(stLValue
														.nBigIntValue(),
														stRValue
																.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() == stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.equalsFloat(stLValue
														.dBigFloatValue(),
														stRValue
																.dBigFloatValue()));
							}

							break;
						// stringval
						case FormulaValue.dtSTRING:
							// compareTo orders by UTF-16 code units and is case-sensitive, so "A"
							// and "a" are not equal.
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) == 0);
							break;
						// booleanval
						case FormulaValue.dtBOOL:
							// booleanval == boolean
							stResult.bBooleanValue(stLValue.bBooleanValue() == stRValue
									.bBooleanValue());
							break;
						// dateval
						case FormulaValue.dtDATE:
							// Objects.equals treats two null dates as equal and gives false if
							// only one is null.
							stResult.bBooleanValue(Objects.equals(stLValue.stDateValue(),
									stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						// Mixed integer/float pairs are compared with the int widened to double,
						// so 3 == 3.0 is true.
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() == stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.equalsFloat(stLValue
														.nBigIntValue(),
														stRValue
																.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() == stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.equalsFloat(stLValue
														.dBigFloatValue(),
														stRValue
																.nBigIntValue()));
							}

						} else {
							// Any other mixed pair, such as a string against an integer, is an
							// error; the break leaves the operator switch.
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// not equal
				case Symbol.T_NOTEQUAL:
					// check the type of both side
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {
						// firstly the same type
						switch (stLValue.nDataType) {

						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								stResult.bBooleanValue(stLValue.nIntValue() != stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.not_equalThan(stLValue
														.nBigIntValue(),
														stRValue
																.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							// Float inequality goes straight to the big-number comparison, with no
							// double fast path as in the other float cases.
							stResult.bBooleanValue(EChannelsMath.not_equalThan(
									stLValue.dBigFloatValue(), stRValue
											.dBigFloatValue()));
							break;
						// stringval
						case FormulaValue.dtSTRING:
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) != 0);
							break;
						// booleanval
						case FormulaValue.dtBOOL:
							// booleanval == boolean
							stResult.bBooleanValue(stLValue.bBooleanValue() != stRValue
									.bBooleanValue());
							break;
						// dateval
						case FormulaValue.dtDATE:
							// A null left date throws here, and the outer catch turns that into
							// dtERROR.
							stResult.bBooleanValue(!stLValue.stDateValue()
									.equals(stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() != stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.not_equalThan(stLValue
														.nBigIntValue(),
														stRValue
																.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() != stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath
												.not_equalThan(stLValue
														.dBigFloatValue(),
														stRValue
																.nBigIntValue()));
							}

						} else {
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// large than
				case Symbol.T_GREAT:
					// check the type of both side
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {

						// firstly the same type
						switch (stLValue.nDataType) {

						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								stResult.bBooleanValue(stLValue.nIntValue() > stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath.bigThan(
										stLValue.nBigIntValue(), stRValue
												.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							// the comparison of two float
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() > stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath.bigThan(
										stLValue.dBigFloatValue(), stRValue
												.dBigFloatValue()));
							}

							break;
						// stringval
						case FormulaValue.dtSTRING:
							// Strings are ordered by compareTo, so "b" > "a" is true and "B" > "a"
							// is false.
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) > 0);
							break;

						// booleanval
						case FormulaValue.dtBOOL:
							// Booleans have no ordering here, so every ordering operator on two
							// booleans gives dtERROR.
							stResult.nDataType = FormulaValue.dtERROR;
							break;

						// dateval
						case FormulaValue.dtDATE:
							// Date.after is strict, so two equal dates compare as not greater.
							stResult.bBooleanValue(stLValue.stDateValue()
									.after(stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() > stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath.bigThan(
												stLValue.nBigIntValue(),
												stRValue.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() > stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath.bigThan(
												stLValue.dBigFloatValue(),
												stRValue.nBigIntValue()));
							}

						} else {
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// small than
				case Symbol.T_LESS:
					// check the type of both side
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {

						// firstly the same type
						switch (stLValue.nDataType) {

						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								stResult.bBooleanValue(stLValue.nIntValue() < stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath.smallThan(
										stLValue.nBigIntValue(), stRValue
												.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							// the comparison of two float
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() < stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.smallThan(stLValue.dBigFloatValue(),
												stRValue.dBigFloatValue()));
							}

							break;
						// stringval
						case FormulaValue.dtSTRING:
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) < 0);
							break;
						// booleanval
						case FormulaValue.dtBOOL:
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						// dateval
						case FormulaValue.dtDATE:
							stResult.bBooleanValue(stLValue.stDateValue()
									.before(stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() < stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath.smallThan(
												stLValue.nBigIntValue(),
												stRValue.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() < stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult
										.bBooleanValue(EChannelsMath.smallThan(
												stLValue.dBigFloatValue(),
												stRValue.nBigIntValue()));
							}

						} else {
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// large equal than
				case Symbol.T_GREATEQUAL:
					// check the type of both side
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {
						// firstly the same type
						switch (stLValue.nDataType) {
						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								stResult.bBooleanValue(stLValue.nIntValue() >= stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.big_equalThan(stLValue.nBigIntValue(),
												stRValue.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							// the comparison of two float
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() >= stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.big_equalThan(
												stLValue.dBigFloatValue(),
												stRValue.dBigFloatValue()));
							}

							break;
						// stringval
						case FormulaValue.dtSTRING:
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) >= 0);
							break;
						// booleanval
						case FormulaValue.dtBOOL:
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						// dateval
						case FormulaValue.dtDATE:
							// Greater-or-equal on dates is built as strictly after OR equal, since
							// Date has no single method for it.
							stResult.bBooleanValue(stLValue.stDateValue()
									.after(stRValue.stDateValue())
									|| stLValue.stDateValue().equals(
											stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() >= stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.big_equalThan(stLValue.nBigIntValue(),
												stRValue.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() >= stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.big_equalThan(
												stLValue.dBigFloatValue(),
												stRValue.nBigIntValue()));
							}

						} else {
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// small equal than
				case Symbol.T_LESSEQUAL:
					// check the type of both side
					// firstly the same type
					if (stLValue.nDataType == stRValue.nDataType) {

						// firstly the same type
						switch (stLValue.nDataType) {

						// numericval
						case FormulaValue.dtINTEGER:
							// the comparison of two integer
							try {
								stResult.bBooleanValue(stLValue.nIntValue() <= stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.small_equalThan(stLValue
												.nBigIntValue(), stRValue
												.nBigIntValue()));
							}

							break;
						// floatval
						case FormulaValue.dtFLOAT:
							// the comparison of two float
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() <= stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.small_equalThan(stLValue
												.dBigFloatValue(), stRValue
												.dBigFloatValue()));
							}

							break;
						// stringval
						case FormulaValue.dtSTRING:
							stResult.bBooleanValue(stLValue.sStringValue()
									.compareTo(stRValue.sStringValue()) <= 0);
							break;
						// booleanval
						case FormulaValue.dtBOOL:
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						// dateval
						case FormulaValue.dtDATE:
							// Less-or-equal on dates mirrors the case above: strictly before OR
							// equal.
							stResult.bBooleanValue(stLValue.stDateValue()
									.before(stRValue.stDateValue())
									|| stLValue.stDateValue().equals(
											stRValue.stDateValue()));
							break;
						}
					} else { // then diff type,just is numeric (0) and float (1)
						if ((stLValue.nDataType == FormulaValue.dtINTEGER)
								&& (stRValue.nDataType == FormulaValue.dtFLOAT)) {
							try {
								stResult.bBooleanValue(stLValue.nIntValue() <= stRValue
										.dFloatValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.small_equalThan(stLValue
												.nBigIntValue(), stRValue
												.dBigFloatValue()));
							}

						} else if ((stLValue.nDataType == FormulaValue.dtFLOAT)
								&& (stRValue.nDataType == FormulaValue.dtINTEGER)) {
							try {
								stResult.bBooleanValue(stLValue.dFloatValue() <= stRValue
										.nIntValue());
							} catch (Exception nfe_err) {
								stResult.bBooleanValue(EChannelsMath
										.small_equalThan(stLValue
												.dBigFloatValue(), stRValue
												.nBigIntValue()));
							}

						} else {
							stResult.nDataType = FormulaValue.dtERROR;
							break;
						}
					}
					break;
				// setContent stores only the six handled operator types, so this branch covers any
				// other value found in pOperator.
				default:
					stResult.nDataType = FormulaValue.dtERROR;
					break;
				}
				return stResult;
			}
			// If the rvalue is not available,return the lvalue directly
			else {
				// Without a right side the left value is returned as is, not turned into a
				// boolean; a formula "5" yields the integer 5.
				return pLeft.getValue();
			}
		} catch (Exception e) {
			// Any exception that escapes the branches, including one from a null pLeft, is
			// reported as dtERROR instead of propagating.
			stResult.nDataType = FormulaValue.dtERROR;
		}
		return stResult;
	}

	public Var getVar() {
		// Same merge as getId: the right side's vars are appended onto the left's Var, and that
		// object is returned.
		Var vl = pLeft.getVar();
		if (bHaveRight) {
			Var vr = pRight.getVar();
			vl.addArray(vr);
		}
		return vl;

	}

	/**
	 * set the content of the formula.
	 * 
	 * @param rTokens
	 *            lexical analyser that contains the sentences and the position.
	 * @return boolean:is noerror?
	 */
	public boolean setContent(LexicalAnalyser rTokens) {
		int nOperator;
		boolean bNoError;
		Token oOperator;// operator
		// Discards any earlier tree so a second call on the same object does not keep old parts.
		clearContent();
		// Controllers are passed down before parsing; the setters also pass them to parsed parts.
		pLeft = new CExpression();
		pLeft.setVariableController(this.variableCtrl);
		pLeft.setFunctionController(this.functionCtrl);
		// The left expression consumes its own tokens from rTokens and leaves the analyser on the
		// token that follows it.
		bNoError = pLeft.setContent(rTokens);

		// On failure the whole formula is cleared, so the caller sees an empty object as well as
		// false.
		if (!bNoError) {
			clearContent();
			return false;
		}
		// go over the comment sentence
		while (rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE)
			rTokens.nextToken();

		// After the end-of-line tokens are skipped, the current token is only read here; it is
		// consumed further down only when it is a comparison operator.
		oOperator = rTokens.getCurrentToken();
		nOperator = oOperator.getType();

		// An error or nil token means the lexer could not produce a usable token, so parsing
		// fails.
		if ((nOperator == Symbol.T_ERROR) || (nOperator == Symbol.T_NIL)) {
			clearContent();
			return false;
		}
		// end, comma or closing bracket: no right formula
		if (!((nOperator == Symbol.T_EOF)
				|| (nOperator == Symbol.T_COMMA) || (nOperator == Symbol.T_RBRACKET)))
		{
			// Any token other than a terminator or one of the six comparison operators fails the
			// parse, for example a second expression with no operator between.
			if ((nOperator != Symbol.T_EQUAL)
					&& (nOperator != Symbol.T_LESS)
					&& (nOperator != Symbol.T_GREAT)
					&& (nOperator != Symbol.T_LESSEQUAL)
					&& (nOperator != Symbol.T_GREATEQUAL)
					&& (nOperator != Symbol.T_NOTEQUAL)) {
				clearContent();
				return false;
			}
			pOperator = new Token();
			pOperator.setType(nOperator);

			// The right side gets the controllers before its setContent runs, so every part it
			// creates receives them in turn.
			pRight = new CFormula();
			pRight.setVariableController(this.variableCtrl);
			pRight.setFunctionController(this.functionCtrl);
			// The flag is set before the right side is parsed; if that parse fails, clearContent
			// resets it together with pRight.
			bHaveRight = true;
			// Consumes the operator so the right formula starts at the token after it.
			rTokens.nextToken();
			// The recursion makes chains right-nested: "a < b < c" parses into left a, operator <,
			// and a right formula b < c.
			bNoError = pRight.setContent(rTokens);
			if (!bNoError) {
				clearContent();
				return false;
			}
		}
		// True both when no operator followed the left expression and when the whole right chain
		// parsed.
		return true;
	}

	/**
	 * Stores the controller and pushes it into parts that already exist; pRight is a CFormula, so
	 * its own setter carries it down the rest of the chain.
	 */
	public void setFunctionController(FunctionController functionCtrl) {
		this.functionCtrl = functionCtrl;
		if (pLeft != null) pLeft.setFunctionController(functionCtrl);
		if (pRight != null) pRight.setFunctionController(functionCtrl);
	}

	/**
	 * Works like setFunctionController, so calling it after parsing still updates every part
	 * already created.
	 */
	public void setVariableController(VariableController variableCtrl) {
		this.variableCtrl = variableCtrl;
		if (pLeft != null) pLeft.setVariableController(variableCtrl);
		if (pRight != null) pRight.setVariableController(variableCtrl);
	}

}
