/*
 * Holds one parsed function call from a formula and evaluates it. setContent reads tokens from a
 * LexicalAnalyser: a function-id token, an opening bracket, then CFormula arguments separated by
 * commas, then a closing bracket. Names starting "@ST_" instead take a single identifier token.
 * getValue compares sName against a fixed set of built-in names, evaluates the argument formulas
 * and returns a FormulaValue whose nDataType is dtERROR on a wrong argument count or type; any
 * other name goes to the FunctionController. The controller setters pass their value down to every
 * argument formula.
 */
package com.obmerex.util.formula;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class CFunction{
	private String sName;
	/**
	 * Argument formulas as CFormula objects, kept in call order; the Vector is raw, so every read
	 * casts its element.
	 */
	Vector argList = new Vector(0);
	boolean isSubTableFunction = false;
	Token subTableField = null;
	/**
	 * Given to each argument formula, both when setContent creates it and when the setter runs
	 * later.
	 */
	private VariableController variableCtrl = null;
	/**
	 * Handed to argument formulas like variableCtrl, and used by getValue to evaluate any name
	 * that is not built in.
	 */
	private FunctionController functionCtrl = null;

    public CFunction()
    {
		sName="";
    };

	/**
	 * The setContent result is only printed to standard output; the object is returned whether or
	 * not parsing succeeded, and its arguments get null controllers until the setters are called.
	 */
	public CFunction(LexicalAnalyser rTokens)	
	{
		sName="";
		if(!setContent(rTokens)) System.out.println("General error in function!");
	};

	/**
	 * Called at the start of setContent and on its failure paths, so a failed parse leaves no
	 * argument formulas; with the initial empty name nothing has been added yet.
	 */
	private void clearContent()	
	{
		if (sName!="")
		{
			argList.removeAllElements();
		}
	};

	/**
	 * Joins the ids of all arguments in argument order; a call with no arguments gives an empty
	 * IdArray.
	 */
	public IdArray getId()
	{
		IdArray ids=new IdArray();
		for(int i=0;i<argList.size();i++)
		{
			IdArray next=((CFormula)argList.elementAt(i)).getId();
			ids.addArray(next);
		}
		
		return ids;
	}

	/**
	 * Counts month boundaries crossed and ignores the day of month: start month index 10 in year Y
	 * and end month index 1 in year Y+1 give 1*12+1-10 = 3. The result is negative when endDate is
	 * before startDate.
	 */
	public int getInterMonth(Calendar startDate,Calendar endDate)
	{
		int year=endDate.get(Calendar.YEAR)-startDate.get(Calendar.YEAR);

		return year*12+endDate.get(Calendar.MONTH)-startDate.get(Calendar.MONTH);
	}

	/**
	 * Any exception thrown inside, including one from the function controller or a null
	 * functionCtrl, is printed and turned into a dtERROR result.
	 */
	public FormulaValue getValue()
	{
		FormulaValue stResult = new FormulaValue();		

		try
		{
			
			stResult.nDataType=FormulaValue.dtUNKNOWN;
			if(sName.compareTo("@SubString")==0)
			{
				// @SubString(text, start, length) with a 1-based start; an empty text always fails
				// the start check.
				if (argList.size()!=3) stResult.nDataType=FormulaValue.dtERROR;
				else
				{
					FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
					FormulaValue stValue2=((CFormula)argList.elementAt(1)).getValue();
					FormulaValue stValue3=((CFormula)argList.elementAt(2)).getValue();		
					if ((stValue1.nDataType==FormulaValue.dtSTRING) && (stValue2.nDataType==FormulaValue.dtINTEGER) && (stValue3.nDataType==FormulaValue.dtINTEGER))
					{
						int i=stValue1.sStringValue().length();
						if ( (stValue2.nIntValue()>=1) && (stValue2.nIntValue()<=i))
						{
							if (stValue3.nIntValue()>=0)
							{
								stResult.nDataType=FormulaValue.dtSTRING;
								// For "ABCDE", 2, 3 this takes substring(1,4) = "BCD"; a length
								// that runs past the end makes substring throw, and the outer
								// catch returns dtERROR.
								stResult.sStringValue(stValue1.sStringValue().substring(stValue2.nIntValue()-1,stValue2.nIntValue()-1+stValue3.nIntValue()));
							}
							else
								stResult.nDataType=FormulaValue.dtERROR;
						}
						else
							stResult.nDataType=FormulaValue.dtERROR;
					}
					else
						stResult.nDataType=FormulaValue.dtERROR;
				}
			}
			else
				if(sName.compareTo("@Length")==0)
				{
					if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
					else
					{
						FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
						if (stValue1.nDataType==FormulaValue.dtSTRING)
						{
							stResult.nDataType=FormulaValue.dtINTEGER;
							stResult.nIntValue(stValue1.sStringValue().length());
						}
						else
							stResult.nDataType=FormulaValue.dtERROR;
					}	
				}
				else
					if(sName.compareTo("@IntToString")==0)
					{
						if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
						else
						{
							FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
							if (stValue1.nDataType==FormulaValue.dtINTEGER)
							{
								// If reading the value as an int throws, the text from
								// nBigIntValue is used instead.
								try{
									int num=stValue1.nIntValue();
									stResult.nDataType=FormulaValue.dtSTRING;
									stResult.sStringValue(String.valueOf(num));					
								}
								catch(Exception e)
								{
									stResult.nDataType=FormulaValue.dtSTRING;
									stResult.sStringValue(stValue1.nBigIntValue());
								}
							}
							else
								stResult.nDataType=FormulaValue.dtERROR;
						}
					}
					else
						if(sName.compareTo("@FloatToString")==0)
						{
							if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
							else
							{
								FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
								// Integers are accepted too and go through the same float
								// conversion, with dBigFloatValue text as the fallback if that
								// throws.
								if ((stValue1.nDataType==FormulaValue.dtFLOAT) || (stValue1.nDataType==FormulaValue.dtINTEGER))
								{
									try{
										float num=stValue1.dFloatValue();
										stResult.nDataType=FormulaValue.dtSTRING;
										stResult.sStringValue(String.valueOf(num));					
									}
									catch(Exception e)
									{
										stResult.nDataType=FormulaValue.dtSTRING;
										stResult.sStringValue(stValue1.dBigFloatValue());
									}
								}
								else
									stResult.nDataType=FormulaValue.dtERROR;
							}
						}
						else
							if(sName.compareTo("@DateToString")==0)
							{
								if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
								else
								{
									FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
									if (stValue1.nDataType==FormulaValue.dtDATE)
									{
										Date date=stValue1.stDateValue();

										// The same pattern is used by @StringToDate, so the two
										// conversions round-trip.
										SimpleDateFormat formatter = new SimpleDateFormat    ("yyyy/MM/dd");
										String ss=formatter.format(date);

										stResult.nDataType=FormulaValue.dtSTRING;
										stResult.sStringValue(ss);					
									}
									else
										stResult.nDataType=FormulaValue.dtERROR;
								}
							}
							else
								if(sName.compareTo("@BoolToString")==0)
								{
									if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
									else
									{
										FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
										if (stValue1.nDataType==FormulaValue.dtBOOL)
										{
											boolean value=stValue1.bBooleanValue();
											// True becomes "1" and false becomes "0".
											String sr="0";
											if(value) sr="1";

											stResult.nDataType=FormulaValue.dtSTRING;
											stResult.sStringValue(sr);					
										}
										else
											stResult.nDataType=FormulaValue.dtERROR;
									}
								}
								else
									if(sName.compareTo("@StringToInt")==0)
									{
										if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
										else
										{
											FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
											if (stValue1.nDataType==FormulaValue.dtSTRING)
											{
												try
												{
													String text=stValue1.sStringValue();

													stResult.nDataType=FormulaValue.dtINTEGER;
													// The type is set before parsing; if parseInt throws
													// on blank, non-digit or out-of-range text, the
													// catch replaces it with dtERROR.
													stResult.nIntValue(Integer.parseInt(text));					
												}
												catch(Exception e)
												{
													stResult.nDataType=FormulaValue.dtERROR;
												}
											}
											else
												stResult.nDataType=FormulaValue.dtERROR;
										}
									}
									else
										if(sName.compareTo("@IncString")==0)
										{
											// @IncString(text, n): adds n to the number in text
											// while keeping the width of text; see stringAddInt.
											if (argList.size()!=2) stResult.nDataType=FormulaValue.dtERROR;
											else
											{
												FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
												FormulaValue stValue2=((CFormula)argList.elementAt(1)).getValue();
												if ((stValue1.nDataType==FormulaValue.dtSTRING) && (stValue2.nDataType==FormulaValue.dtINTEGER))
												{
													try
													{
														String ss="";
														try{
															ss=stringAddInt(stValue1.sStringValue(),stValue2.nIntValue());
														}
														catch(Exception e)
														{
															ss=stringAddBigInt(stValue1.sStringValue(),stValue2.nBigIntValue());
														}

														stResult.nDataType=FormulaValue.dtSTRING;
														stResult.sStringValue(ss);			
													}
													catch(Exception e)
													{
														stResult.nDataType=FormulaValue.dtERROR;
													}
												}
												else
													stResult.nDataType=FormulaValue.dtERROR;
											}
										}
										else
											if(sName.compareTo("@StringToFloat")==0)
											{
												if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
												else
												{
													FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
													if (stValue1.nDataType==FormulaValue.dtSTRING)
													{
														try
														{
															String text=stValue1.sStringValue();

															stResult.nDataType=FormulaValue.dtFLOAT;
															// Parsing through Float normalises the stored text,
															// so "1.50" is stored as "1.5"; text Float cannot
															// parse gives dtERROR.
															Float f=new Float(text);
															stResult.dBigFloatValue(f.toString());					
														}
														catch(Exception e)
														{
															stResult.nDataType=FormulaValue.dtERROR;
														}
													}
													else
														stResult.nDataType=FormulaValue.dtERROR;
												}
											}
											else
												if(sName.compareTo("@StringToDate")==0)
												{
													if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
													else
													{
														FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
														if (stValue1.nDataType==FormulaValue.dtSTRING)
														{
															Date date=null;

															SimpleDateFormat formatter = new SimpleDateFormat    ("yyyy/MM/dd");
															// With a ParsePosition, parse returns null instead
															// of throwing when no date can be read; text after a
															// valid leading date is ignored.
															ParsePosition pos=new ParsePosition(0);
															date=formatter.parse(stValue1.sStringValue(),pos);
															if(date==null)
															{
																stResult.nDataType=FormulaValue.dtERROR;
															}
															else
															{
																stResult.nDataType=FormulaValue.dtDATE;
																stResult.stDateValue(date);					
															}
														}
														else
															stResult.nDataType=FormulaValue.dtERROR;
													}

												}
												else
													if(sName.compareTo("@IsAllNumber")==0)
													{
														if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
														else
														{
															FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
															if (stValue1.nDataType==FormulaValue.dtSTRING)
															{
																stResult.nDataType=FormulaValue.dtBOOL;
																stResult.bBooleanValue(isAllNumber(stValue1.sStringValue()));
															}
															else
																stResult.nDataType=FormulaValue.dtERROR;
														}
													}
													else
														if(sName.compareTo("@NumberToChinese")==0)
														{
															if (argList.size()!=1) stResult.nDataType=FormulaValue.dtERROR;
															else
															{
																FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
																// All three accepted types are converted from their
																// sStringValue() text.
																if ((stValue1.nDataType==FormulaValue.dtSTRING) || (stValue1.nDataType==FormulaValue.dtINTEGER) || (stValue1.nDataType==FormulaValue.dtFLOAT))
																{
																	stResult.nDataType=FormulaValue.dtSTRING;
																	stResult.sStringValue(numberToCString(stValue1.sStringValue()));
																}
																else
																	stResult.nDataType=FormulaValue.dtERROR;
															}
														}
														else if (sName.compareTo("@InterMonth")==0)
														{
															if (argList.size()!=2) stResult.nDataType=FormulaValue.dtERROR;
															else
															{
																FormulaValue stValue1=((CFormula)argList.elementAt(0)).getValue();
																FormulaValue stValue2=((CFormula)argList.elementAt(1)).getValue();

																if ((stValue1.nDataType==FormulaValue.dtDATE)&&(stValue2.nDataType==FormulaValue.dtDATE))
																{
																	stResult.nDataType=FormulaValue.dtINTEGER;

																	// Each Calendar uses the default time zone, which
																	// decides the year and month read from each date.
																	Calendar startDate=Calendar.getInstance();
																	startDate.setTime(stValue1.stDateValue());

																	Calendar endDate=Calendar.getInstance();
																	endDate.setTime(stValue2.stDateValue());

																	stResult.nIntValue(getInterMonth(startDate,endDate));
																}
																else
																	stResult.nDataType=FormulaValue.dtERROR;
															}
														}
														else
														{
															// not a built-in function: delegate to the function controller
															String functionName=sName.substring(1);
															// Arguments are evaluated in order before the call,
															// and the name given to the controller drops its
															// first character, so "@Foo" is looked up as "Foo";
															// the controller's FormulaValue is returned as is.
															Vector args=new Vector(10);
															for(int j=0;j<argList.size();j++)
															{
																FormulaValue fv=((CFormula)argList.elementAt(j)).getValue();
																args.addElement(fv);
															}
															return functionCtrl.getFunctionValue(functionName,args);
														}
			return stResult;
		}
		catch(Exception e)
		{
			System.out.println("CFunction.getValue() e:"+e);
			stResult.nDataType=FormulaValue.dtERROR;
			return stResult;
		}
	};

	/**
	 * Joins the variables reported by each argument, in argument order.
	 */
	public Var getVar()
	{
		Var vars=new Var();
		for(int i=0;i<argList.size();i++)
		{
			Var next=((CFormula)argList.elementAt(i)).getVar();
			vars.addArray(next);
		}
		
		return vars;
	};

	/**
	 * The text is trimmed first, so " 123 " is true while "-1" and "1.5" are false; empty or blank
	 * text gives true.
	 */
	public boolean isAllNumber(String numberString)
	{
		char curchar='0';
		numberString=numberString.trim();
		for(int i=0;i<numberString.length();i++)
		{
			curchar=numberString.charAt(i);
			if((curchar<'0')||(curchar>'9'))
			{
				return false;
			}
		};
		return true;
	}

	/**
	 * Parsing as a Float only screens the input; values Float accepts but that hold characters
	 * other than digits and one dot, such as "1e5" or "-5", later return "err".
	 */
	public String numberToCString(String number)
	{
		try
		{
			new Float(number);
		}
		catch(NumberFormatException e)
		{
			return "Not a Formatted Float";
		}

		try
		{
			String result="";
			boolean bHasDot=false;
			String value=number;

			int dotIndex=value.indexOf('.');

			if (dotIndex==-1)
			{
				dotIndex=value.length();
			}
			else
				bHasDot=true;

			// The integer part is trimmed, and afterDot still starts with the dot.
			String beforeDot=value.substring(0,dotIndex).trim();

			String afterDot=value.substring(dotIndex);
			int len=0;

			len=beforeDot.length();

			// unit[0] always closes the integer part; unit[k] is placed in front of group k of
			// four digits. A fifth group would read unit[4], so more than 16 integer digits end in
			// the catch and return "err input".
			char[] unit={'\u5706','\u4e07','\u4ebf','\u4e07'};

			// Placed after a nonzero digit at position 1, 2 or 3 within its group of four.
			char[] subunit={'\u62fe','\u4f70','\u4edf'};

			// i counts digits from the right, j is the position inside the current group and k is
			// the group index.
			int i=0,j=0,k=0;

			// Starts as a nonzero digit so the first digit read never triggers a zero insertion.
			char lastDigit='3';
			char zero='\u96f6';
			char digit='0';

			result=String.valueOf(unit[0])+result;

			boolean lastGroupHasDigit=false;
			boolean groupHasDigit=false;
			boolean allZero=true;
			char curchar='0';

			// Builds the integer part from right to left by prepending characters. For "105" the
			// result is the characters for 1, subunit[1], zero, 5 and unit[0].
			for(i=0;i<len;i++)
			{
				// When a new group begins: if the finished group had no nonzero digit its unit is
				// removed only when k is even, so the unit of group 1 is dropped while those of
				// groups 0 and 2 stay; if it had digits but its highest digit was 0, a zero
				// character goes in front of it.
				if(j==0)
				{
					if(i!=0)
					{
						if(!groupHasDigit)
						{
							if(k%2==0) 
							{
								result=result.substring(1);
							}
						}
						else
						{
							if(lastDigit=='0')
								result=String.valueOf(zero)+result;
						};
						result=String.valueOf(unit[k])+result;
						lastGroupHasDigit=groupHasDigit;
						groupHasDigit=false;
					};
				};
				digit=beforeDot.charAt(len-i-1);
				// A run of zeros followed by a nonzero digit adds one zero character, but only
				// when a nonzero digit lower in the same group has already been written, so
				// trailing zeros of a group add nothing.
				if(lastDigit=='0')
				{
					if(digit!=lastDigit)
					{
						if(groupHasDigit) result=String.valueOf(zero)+result;
					}
				};

				if(digit!='0')
				{
					if(j!=0)
					{
						result=String.valueOf(subunit[j-1])+result;
					};
					// '0' works as a sentinel: any character outside 0-9 leaves it unchanged and
					// the method returns "err".
					curchar='0';
					switch(digit)
					{
					case '0':
						curchar=zero;
						break;
					case '1':
						curchar='\u58f9';
						break;
					case '2':
						curchar='\u8d30';
						break;
					case '3':
						curchar='\u53c1';	
						break;
					case '4':
						curchar='\u8086';
						break;
					case '5':
						curchar='\u4f0d';
						break;
					case '6':
						curchar='\u9646';
						break;
					case '7':
						curchar='\u67d2';
						break;
					case '8':
						curchar='\u634c';
						break;
					case '9':
						curchar='\u7396';
						break;
					}
					if(curchar=='0')
					{
						return "err";
					}
					else
					{
						groupHasDigit=true;
						allZero=false;
						result=String.valueOf(curchar)+result;
					}
				}
				lastDigit=digit;

				j++;
					
				// Every four digits start a new group.
				if(j==4)
				{
					k++;
					j=0;
				}
			}
			if(allZero)
			{
				// An integer part with no nonzero digit, such as "0" or "000", becomes the zero
				// character followed by unit[0].
				result="\u96f6\u5706";
			}
			else
			{
				// With leading zeros the highest group or two can be empty, leaving their units at
				// the front; these are stripped. For "00001" the string is unit[1], zero, 1,
				// unit[0]; one unit is removed here and the zero on the next line, leaving 1 and
				// unit[0].
				int leadingUnits=0;
				if(!groupHasDigit)
				{
					leadingUnits++;
					if(!lastGroupHasDigit)
					{
						leadingUnits++;
					}
				};
				if(leadingUnits!=0)
				result=result.substring(leadingUnits);

				if(result.charAt(0)==zero) result=result.substring(1);
			}

			// Only the first two fraction digits are used and the rest are dropped without
			// rounding; a bare trailing dot such as "1." makes charAt(0) throw, giving "err
			// input".
			if(bHasDot)
			{
				afterDot=afterDot.substring(1).trim();
				len=afterDot.length();

				char[] fractionDigits=new char[2];

				char[] fractionUnit={'\u89d2','\u5206'};
				int n=0;
				char dig='0';
				fractionDigits[0]=afterDot.charAt(0);
				if(len>1)
					fractionDigits[1]=afterDot.charAt(1);
				else
					fractionDigits[1]='0';

				// A fraction of zeros, such as "12.00", ends with the closing character just as a
				// number without a dot does.
				if((fractionDigits[0]=='0')&&(fractionDigits[1]=='0')) 
				{
					result+='\u6574';
					return result;
				};

				// When the integer part is zero, "0.35" starts directly with the fraction digits.
				if(allZero) result="";

				for(i=0;i<2;i++)
				{
					curchar=fractionDigits[i];
					switch(curchar)
					{
					case '0':
						dig=zero;
						break;
					case '1':
						dig='\u58f9';
						break;
					case '2':
						dig='\u8d30';
						break;
					case '3':
						dig='\u53c1';	
						break;
					case '4':
						dig='\u8086';
						break;
					case '5':
						dig='\u4f0d';
						break;
					case '6':
						dig='\u9646';
						break;
					case '7':
						dig='\u67d2';
						break;
					case '8':
						dig='\u634c';
						break;
					case '9':
						dig='\u7396';
						break;
					}
					if(dig=='0')
						return "err";
					else
					{
						result+=dig;
					}
					// A nonzero first fraction digit gets fractionUnit[0]; a zero one stays as the
					// zero character unless the integer part is zero, in which case the text is
					// reset, so "0.05" gives only 5 and fractionUnit[1].
					if(i==0)
					{
						if(curchar!='0')
							result+=fractionUnit[0];
						else
							if(allZero)
								result="";
					};
					// The second digit always gets fractionUnit[1], even when it is 0, so "1.5"
					// ends with 5, fractionUnit[0], zero and fractionUnit[1].
					if(i==1)
					{
						result+=fractionUnit[1];
					}
				}
			}
			else
			{
				result+="\u6574";
			};
			return result;
		}
		catch(Exception e)
		{
			return "err input";
		}
	}

    public boolean setContent(LexicalAnalyser rTokens)
    {
		clearContent();
		if (rTokens.getCurrentToken().getType()!=Symbol.T_FUNID) return false;
		sName=rTokens.getCurrentToken().getTokenName();
		// Names starting "@ST_" take exactly one T_ID token between the brackets instead of
		// formula arguments.
		if (sName.length()>=4 && sName.substring(0, 4).compareTo("@ST_")==0){
			isSubTableFunction = true;
		}
		rTokens.nextToken();

		while (rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE)
		{
			rTokens.nextToken();
		}

		Token oOperator;
		int nOperator;
		oOperator=rTokens.getCurrentToken();

		nOperator=oOperator.getType();
		if (nOperator==Symbol.T_ERROR || nOperator==Symbol.T_NIL)
		{
			clearContent();
			return false;
		}
		if (rTokens.getCurrentToken().getType()!=Symbol.T_LBRACKET) return false;
		rTokens.nextToken();

		while (rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE)
		{
			rTokens.nextToken();
		}

		if (isSubTableFunction){
			subTableField = rTokens.getCurrentToken();
			if (subTableField.getType() != Symbol.T_ID){
				clearContent();
				return false;
			}
			rTokens.nextToken();

			while (rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE)
			{
				rTokens.nextToken();
			}

			nOperator=rTokens.getCurrentToken().getType();
			if (nOperator==Symbol.T_RBRACKET)
			{
				rTokens.nextToken();
				return true;
			}
			else
			{
				clearContent();
				return false;
			}
		}else{

			oOperator=rTokens.getCurrentToken();

			nOperator=oOperator.getType();
			if (nOperator==Symbol.T_ERROR || nOperator==Symbol.T_NIL)
			{
				clearContent();
				return false;
			}


			// An empty list "()" succeeds with no arguments.
			if (rTokens.getCurrentToken().getType()==Symbol.T_RBRACKET)
			{
				rTokens.nextToken();
				return true;
			}

			while(true)
			{
				// Each argument gets the current controllers and is added before it is parsed, so
				// the failure path can remove it along with the others.
				CFormula pFormula=new CFormula();
				pFormula.setVariableController(variableCtrl);
				pFormula.setFunctionController(functionCtrl);
				argList.addElement(pFormula);
				if (!pFormula.setContent(rTokens))
				{
					clearContent();
					return false;
				}
				// After an argument a comma reads another one, a closing bracket ends the call and
				// consumes the bracket, and any other token fails.
				nOperator = rTokens.getCurrentToken().getType();
				if (nOperator==Symbol.T_COMMA)
				{
					rTokens.nextToken();
					continue;
				}
				else
					if (nOperator==Symbol.T_RBRACKET)
					{
						rTokens.nextToken();
						break;
					}
					else
					{
						clearContent();
						return false;
					}
			}
			return true;
		}
	}
	/**
	 * Also updates arguments that already exist, so this may be called before or after setContent.
	 */
	public void setFunctionController(FunctionController functionCtrl) {
		this.functionCtrl = functionCtrl;
		for (int i = 0; i < argList.size(); i++) ((CFormula)argList.elementAt(i)).setFunctionController(functionCtrl);
	}
	public void setVariableController(VariableController variableCtrl) {
		this.variableCtrl = variableCtrl;
		for (int i = 0; i < argList.size(); i++) ((CFormula)argList.elementAt(i)).setVariableController(variableCtrl);
	}
		
	/**
	 * Keeps the width of s: text that parseInt cannot read counts as 0, and the sum is left-padded
	 * with zeros and cut to its last len characters. "0099" plus 1 gives "0100", "99" plus 1 gives
	 * "00", and "abc" plus 1 gives "001".
	 */
	private String stringAddInt(String s,int add)
	{
		String sum=null;
		int value=0;

		try{
			value=Integer.parseInt(s);
		}
		catch(Exception e)
		{
			value=0;
		}
		value+=add;
		sum=String.valueOf(value);

		int len=s.length();
		int newLen=sum.length();

		for(int j=0;j<len-newLen;j++)
		{
			sum="0"+sum;
		}
		sum=sum.substring(sum.length()-len);
		System.out.println(sum);
		return sum;
	}

	private String stringAddBigInt(String s,String bigInt)
	{
		return EChannelsMath.addBigDecimal(s,bigInt);
	}
};
