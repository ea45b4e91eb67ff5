/*
 * Parses and evaluates a chain of CSecondExpression operands joined by +, - or OR, such as a - b +
 * c. setContent reads tokens from a LexicalAnalyser into pLeft plus two parallel vectors, where
 * operator i pairs with right operand i, and stops at a closing token such as a comma, a right
 * bracket or a comparison. getValue folds the chain from left to right, feeding each result back
 * in as the next left value. Error and unknown values stop the fold early, and OR can skip its
 * right operand. getId and getVar merge what every operand reports, and the controller setters
 * push their references down to operands already parsed.
 */
package com.obmerex.util.formula;

import java.util.Calendar;
import java.util.Vector;

/**
 * Parse and get all information for: expression
 */
public class CExpression {
    /**
     * Left of expression
     */
    CSecondExpression pLeft;
    /**
     * Array with operator.
     */
    Vector          operatorVector      = new Vector( 0 );
    /**
     * Array with right expressions.
     */
    Vector          rExpressionVector   = new Vector( 0 );

    /** Reference to the Variable controller */
    private VariableController  variableCtrl     = null;
    /** Referece to the Function controller */
    private FunctionController  functionCtrl     = null;

    ///////////////////
    // Public    //
    ///////////////////
    /**
     * CExpression constructor.
     */
    public CExpression() {
        // Leaves the expression empty; getValue, getId and getVar all read pLeft, so setContent
        // must succeed before they are used.
        pLeft = null;
    }

    /**
     * CExpression constructor.
     */
    public CExpression( LexicalAnalyser rTokens ) {
        pLeft = null;
        // The controllers are always null at this point, so sub-expressions parsed here get null
        // controllers until the setters are called, which pass them down.
        if( !setContent( rTokens ) ) {
            // A parse failure is only printed; clearContent has left pLeft null, so a later
            // getValue lands in its catch block and returns the error type.
            System.out.println( "General error in expression" );
        }
    }

    ///////////////////
    // Data function //
    ///////////////////
    /**
     * Clear all content of class.
     */
    private void clearContent() {
        // Restores the state right after construction: no left operand and two empty vectors,
        // whose lengths stay equal.
        if( pLeft != null ) {
            pLeft = null;
        }
        operatorVector.removeAllElements();
        rExpressionVector.removeAllElements();
        pLeft = null;
    }

    ////////////
    // Access //
    ////////////
    /**
     * return the id's's used in this expression reference.
     */
    public IdArray getId() {
        // The left operand's id array is the base, and each right operand's ids are merged into it
        // with addArray in chain order, so the left operand's ids come first.
        IdArray     l = pLeft.getId();
        CSecondExpression   pRight;
        IdArray r;
        int i = 0;
        while( i < rExpressionVector.size() ) {
            pRight = (CSecondExpression)( rExpressionVector.elementAt( i ) );
            r     = pRight.getId();
            l.addArray( r );
            i++;
        }
        return l;
    }

    /**
     * return the value of this expression.
     * Data types: 0 integer, 1 decimal, 2 string, 3 boolean, 4 date, 5 null, 6 undefined.
     */
    public FormulaValue getValue() {
        FormulaValue stLValue;
        FormulaValue stRValue;
        FormulaValue stResult = new FormulaValue();
        try {
            // With operators the chain is folded left to right; for a - b + c the loop first
            // computes a - b, then adds c to that result.
            if( operatorVector.size() > 0 ) {
                stLValue = new FormulaValue();
                stRValue = new FormulaValue();
                CSecondExpression   pRight;
                Token               pOperator;
                // Only the left operand is evaluated up front; each right operand is evaluated
                // inside the loop, which lets OR avoid evaluating it.
                stLValue  = pLeft.getValue();
                int i = 0;
                while( i < operatorVector.size() ) {
                    // setContent adds an operator and its right operand together, so index i is
                    // valid in both vectors and pairs operator i with operand i.
                    pOperator = (Token)( operatorVector.elementAt( i ) );
                    pRight   = (CSecondExpression)( rExpressionVector.elementAt( i ) );
                    // OR operation evaluates the right value only when needed
                    if( pOperator.getType() != Symbol.T_OR ) {
                        stRValue = pRight.getValue();
                        // If one of the two value is evaluated by undefined return an undefined
                        if( ( stLValue.nDataType == FormulaValue.dtERROR ) || ( stRValue.nDataType == FormulaValue.dtERROR ) ) {
                            // Error is tested before unknown, so error with unknown gives error;
                            // the return ends the whole chain, and no later operator or operand is
                            // evaluated.
                            stResult.nDataType = FormulaValue.dtERROR;
                            return stResult;
                        }
                        // If one of the two value is evaluated by a null value return a null
                        if( ( stLValue.nDataType == FormulaValue.dtUNKNOWN ) || ( stRValue.nDataType == FormulaValue.dtUNKNOWN ) ) {
                            stResult.nDataType = FormulaValue.dtUNKNOWN;
                            return stResult;
                        }
                    }
                    else {
                        // If the value is evaluated by undefined return an undefined
                        if( stLValue.nDataType == FormulaValue.dtERROR ) {
                            stResult.nDataType = FormulaValue.dtERROR;
                            return stResult;
                        }
                        // If the value is evaluated by null return a null
                        if( stLValue.nDataType == FormulaValue.dtUNKNOWN ) {
                            stResult.nDataType = FormulaValue.dtUNKNOWN;
                            return stResult;
                        }
                    }

                    // Only T_OR, T_ADD and T_MINUS are computed; any other operator type sets the
                    // error type and the loop continues with that as the left value.
                    switch( pOperator.getType() ) {
                        case Symbol.T_OR : // or
                            // A true left value gives true without calling pRight.getValue, so in
                            // true OR x an error or unknown value in x never reaches the result.
                            if( stLValue.nDataType == FormulaValue.dtBOOL ) {
                                stResult.nDataType = FormulaValue.dtBOOL;
                                if( stLValue.bBooleanValue() ) {
                                    stResult.bBooleanValue( true );
                                }
                                else {
                                    stRValue = pRight.getValue();
                                    // If the value is evaluated by undefined return an undefined
                                    if( stRValue.nDataType == FormulaValue.dtERROR ) {
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        return stResult;
                                    }
                                    // If the value is evaluated by null return a null
                                    if( stRValue.nDataType == FormulaValue.dtUNKNOWN ) {
                                        stResult.nDataType = FormulaValue.dtUNKNOWN;
                                        return stResult;
                                    }
                                    // OR operation needs a right value that must to be a boolean
                                    if( stRValue.nDataType != FormulaValue.dtBOOL ) {
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        return stResult;
                                    }
                                    // The left value is false on this path, so the result equals
                                    // the right value.
                                    stResult.bBooleanValue( ( stLValue.bBooleanValue() || stRValue.bBooleanValue() ) );
                                }
                            }
                            else {
                                // This breaks instead of returning; the error becomes the next
                                // left value, and the next iteration's early checks return it, so
                                // it also ends up as the result.
                                stResult.nDataType = FormulaValue.dtERROR;
                            }
                            break;
                        case Symbol.T_ADD: // +
                            // Operands of equal type keep that type; e.g. integer + integer stays
                            // integer and string + string is concatenated, so "ab" + "c" gives
                            // "abc".
                            if( stLValue.nDataType == stRValue.nDataType ) {
                                stResult.nDataType = stLValue.nDataType;
                                switch( stLValue.nDataType ) {
                                    case FormulaValue.dtINTEGER:
                                        try {
                                            // Math.addExact throws ArithmeticException when the
                                            // sum overflows its primitive type, and the catch
                                            // redoes the addition with the big-integer helper
                                            // instead.
                                            stResult.nIntValue( Math.addExact( stLValue.nIntValue(), stRValue.nIntValue() ) );
                                        } catch( Exception e ) {
                                            stResult.nBigIntValue( EChannelsMath.addBigInteger( stLValue.nBigIntValue(), stRValue.nBigIntValue() ) );
                                        }
                                        break;
                                    case FormulaValue.dtFLOAT:
                                        try {
                                            stResult.dFloatValue( stLValue.dFloatValue() + stRValue.dFloatValue() );
                                        } catch( Exception e ) {
                                            stResult.dBigFloatValue( EChannelsMath.addBigDecimal( stLValue.dBigFloatValue(), stRValue.dBigFloatValue() ) );
                                        }
                                        break;
                                    case FormulaValue.dtSTRING:
                                        stResult.sStringValue( stLValue.sStringValue() + stRValue.sStringValue() );
                                        break;
                                    case FormulaValue.dtBOOL:
                                        // Two booleans or two dates cannot be added, so either
                                        // pair yields the error type.
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        break;
                                    case FormulaValue.dtDATE:
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            else {
                                // Mixing integer and float promotes the result to float in either
                                // order; e.g. 2 + 0.5 gives 2.5, with a big-decimal fallback if
                                // the primitive sum throws.
                                if( ( stLValue.nDataType == FormulaValue.dtINTEGER ) && ( stRValue.nDataType == FormulaValue.dtFLOAT ) ) {
                                    stResult.nDataType = FormulaValue.dtFLOAT;
                                    try {
                                        stResult.dFloatValue( stLValue.nIntValue() + stRValue.dFloatValue() );
                                    } catch( Exception e ) {
                                        stResult.dBigFloatValue( EChannelsMath.addBigDecimal( stLValue.nBigIntValue(), stRValue.dBigFloatValue() ) );
                                    }
                                }
                                else if( ( stLValue.nDataType == FormulaValue.dtFLOAT ) && ( stRValue.nDataType == FormulaValue.dtINTEGER ) ) {
                                    stResult.nDataType = FormulaValue.dtFLOAT;
                                    try {
                                        stResult.dFloatValue( stLValue.dFloatValue() + stRValue.nIntValue() );
                                    } catch( Exception e ) {
                                        stResult.dBigFloatValue( EChannelsMath.addBigDecimal( stLValue.dBigFloatValue(), stRValue.nBigIntValue() ) );
                                    }
                                }
                            // Add days to a date
                            	else if ((stLValue.nDataType == FormulaValue.dtDATE) && (stRValue.nDataType == FormulaValue.dtINTEGER)){
                            		// Set the return type
                            		stResult.nDataType = FormulaValue.dtDATE;
                            		// Calendar is used for its date arithmetic, so adding days
                            		// rolls over months and years; e.g. 30 January plus 3 days
                            		// gives 2 February.
                            		Calendar c = Calendar.getInstance();
                            		// Set the date value as a date
                                    c.setTime(stLValue.stDateValue());
                                    // Add the number of days to the date
                            		c.add(Calendar.DATE, stRValue.nIntValue());
                                   	stResult.stDateValue(c.getTime());
                            	}
                                else {
                                    // Any other mix is an error, including integer + date, because
                                    // only date + integer is handled above.
                                    stResult.nDataType = FormulaValue.dtERROR;
                                }
                            }
                            break;

                        case Symbol.T_MINUS: // -
                            if( stLValue.nDataType == stRValue.nDataType ) {
                                // The left type is copied first; the date case below overwrites it
                                // with integer, because subtracting two dates gives a count of
                                // days.
                                stResult.nDataType = stLValue.nDataType;
                                switch( stLValue.nDataType ) {
                                    case FormulaValue.dtINTEGER:
                                        try {
                                            // Math.subtractExact throws on overflow like addExact,
                                            // and the catch moves the subtraction to the
                                            // big-integer helper.
                                            stResult.nIntValue( Math.subtractExact( stLValue.nIntValue(), stRValue.nIntValue() ) );
                                        } catch( Exception e ) {
                                            stResult.nBigIntValue( EChannelsMath.subtractBigInteger( stLValue.nBigIntValue(), stRValue.nBigIntValue() ) );
                                        }
                                        break;
                                    case FormulaValue.dtFLOAT:
                                        try {
                                            stResult.dFloatValue( stLValue.dFloatValue() - stRValue.dFloatValue() );
                                        } catch( Exception e ) {
                                            stResult.dBigFloatValue( EChannelsMath.subtractBigDecimal( stLValue.dBigFloatValue(), stRValue.dBigFloatValue() ) );
                                        }
                                        break;
                                    case FormulaValue.dtSTRING:
                                        // Strings and booleans cannot be subtracted and yield the
                                        // error type.
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        break;
                                    case FormulaValue.dtBOOL:
                                        stResult.nDataType = FormulaValue.dtERROR;
                                        break;
                                    case FormulaValue.dtDATE:
                                        Calendar cNow = Calendar.getInstance();
                                        Calendar cRef = Calendar.getInstance();
                                        // Get the data in the date form
                                        cNow.setTime(stLValue.stDateValue());
                                        cRef.setTime(stRValue.stDateValue());
                                        // Get the timestamps
                                        long iNowTime = cNow.getTime().getTime();
                                        long iRefTime = cRef.getTime().getTime();
                                        // Number of days between the two dates, a started day counts as a whole one
                                        long iAnswer = (iNowTime-iRefTime)/(1000 * 60 * 60 * 24);
                       					// Example: 3 Jan 12:00 minus 1 Jan 00:00 is 216000000 ms,
                       					// which divides to 2 with a remainder, so the answer is 3.
                       					// When the left date is earlier the adjustment is skipped,
                       					// and division truncates toward zero, so minus 2.5 days
                       					// gives -2.
                       					if (iAnswer*(1000 * 60 * 60 * 24)!=(iNowTime-iRefTime) && iNowTime > iRefTime){
                       						iAnswer = (iAnswer + 1);
                        				}
                        				//set the return data value
                                        stResult.nIntValue((int)iAnswer);
                                        // Set the return type to be an integer
                                        stResult.nDataType = FormulaValue.dtINTEGER;
                                        // The type is set only after the value, overwriting the
                                        // date type copied at the top of this branch.
                                        break;
                                    default:
                                        break;

                                }
                            }
                            else {
                                // The promotion matches addition: integer - float and float -
                                // integer both give a float, with a big-decimal fallback.
                                if( ( stLValue.nDataType == FormulaValue.dtINTEGER ) && ( stRValue.nDataType == FormulaValue.dtFLOAT ) ) {
                                    stResult.nDataType = FormulaValue.dtFLOAT;
                                    try {
                                        stResult.dFloatValue( stLValue.nIntValue() - stRValue.dFloatValue() );
                                    } catch( Exception e ) {
                                        stResult.dBigFloatValue( EChannelsMath.subtractBigDecimal( stLValue.nBigIntValue(), stRValue.dBigFloatValue() ) );
                                    }
                                }
                                else if( ( stLValue.nDataType == FormulaValue.dtFLOAT ) && ( stRValue.nDataType == FormulaValue.dtINTEGER ) ) {
                                    stResult.nDataType = FormulaValue.dtFLOAT;
                                    try {
                                        stResult.dFloatValue( stLValue.dFloatValue() - stRValue.nIntValue() );
                                    } catch( Exception e ) {
                                        stResult.dBigFloatValue( EChannelsMath.subtractBigDecimal( stLValue.dBigFloatValue(), stRValue.nBigIntValue() ) );
                                    }
                            	}
                                // Subtract days from a date
                                else if ((stLValue.nDataType == FormulaValue.dtDATE) && (stRValue.nDataType == FormulaValue.dtINTEGER)){
                            		stResult.nDataType = FormulaValue.dtDATE;
                            		Calendar c = Calendar.getInstance();
                                    c.setTime(stLValue.stDateValue());
                            		// Subtracting days is done by adding the negated count, so the
                            		// same month and year rollover applies; integer - date is not
                            		// handled and gives error.
                            		c.add(Calendar.DATE, -(stRValue.nIntValue()));
                                   stResult.stDateValue(c.getTime());
                            	}
                            	else {
                                    stResult.nDataType = FormulaValue.dtERROR;
                                }
                            }
                            break;

                        default:
                            stResult.nDataType = FormulaValue.dtERROR;
                            break;
                    }
                    // The result becomes the next left value, and stResult is never replaced, so
                    // from the second iteration on stLValue and stResult are the same object.
                    stLValue = stResult;
                    i++;
                }
            }
            else {
                // With no operators the left operand's value is returned as it is, with no type
                // checks.
                stResult  = pLeft.getValue();
            }
        }
        catch( Exception e ) {
            // Any exception thrown while evaluating, including a null pLeft, is printed and turned
            // into the error type rather than passed to the caller.
            System.out.println( "CExpression.getValue() e:" + e );
            stResult.nDataType = FormulaValue.dtERROR;
        }
        return stResult;
    }

       /**
        * Works like getId but merges Var results: the left operand's Var is the base, and each
        * right operand's Var is added to it in order.
        */
       public Var getVar() {
        Var         vl = pLeft.getVar();
        CSecondExpression   pRight;
        Var         vr;
        int i = 0;

        while( i < rExpressionVector.size() ) {
            pRight = ( CSecondExpression ) ( rExpressionVector.elementAt( i ) );
            vr     = pRight.getVar();
            vl.addArray( vr );
            i++;
        }
        return vl;
    }


    /**
     * Returns true with the closing token still current, so the enclosing parser can act on it; on
     * failure it clears everything and returns false.
     */
    public boolean setContent(LexicalAnalyser rTokens) {
        boolean     bNoError;
        Token oOperator;
        int nOperator;
        // Clearing first lets the same object be parsed again without adding to the old operator
        // and operand vectors.
        clearContent();
        // Initiating pLeft.
        pLeft = new CSecondExpression();
        // Set the references of the various controllers
        pLeft.setVariableController( variableCtrl );
        // The controllers are copied into each sub-expression when it is created; the setters
        // also pass them to sub-expressions already parsed.
        pLeft.setFunctionController( functionCtrl );

        // The left operand takes the tokens it needs and leaves rTokens on the first token after
        // it.
        bNoError = pLeft.setContent( rTokens );
        if(!bNoError ) {
            clearContent();
            return false;
        }

        // Analysing whether there is any operators (plus, minus or or)
        // following in the expression
        while( true ) {
            // Skip the white spaces that follow the current token
            while( rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE ) {
                // End-of-line tokens before an operator are skipped, so a + or - can start a new
                // line without ending the chain.
                rTokens.nextToken();
            }

            oOperator = rTokens.getCurrentToken();
            nOperator    = oOperator.getType();

            // An error or nil token from the lexer fails the whole parse.
            if(( nOperator == Symbol.T_ERROR ) || ( nOperator == Symbol.T_NIL )){
                clearContent();
                return false;
            }

            // Tokens that end this expression: -1, ',', ')', '=', '<', '>', -10, -11, -12
            if( nOperator == Symbol.T_EOF ||
                nOperator == Symbol.T_COMMA ||
                nOperator == Symbol.T_RBRACKET ||
                nOperator == Symbol.T_EQUAL ||
                nOperator == Symbol.T_LESS ||
                nOperator == Symbol.T_GREAT ||
                nOperator == Symbol.T_LESSEQUAL ||
                nOperator == Symbol.T_GREATEQUAL ||
                nOperator == Symbol.T_NOTEQUAL ) {
                // The closing token is not consumed; e.g. in f(a + b) the ')' is left for the
                // caller that opened the bracket.
                return true;
            }

            else if(( nOperator != Symbol.T_ADD ) && ( nOperator != Symbol.T_MINUS ) && ( nOperator != Symbol.T_OR )) {
                // After a complete operand, any token other than a closing token, +, - or OR is
                // rejected.
                clearContent();
                return false;
            }

            // Initiating pOperator.
            Token pOperator = new Token();
            // A fresh Token holding only the type is stored, so the lexer's current token object
            // is not kept.
            pOperator.setType( nOperator );
            // Filling operatorVector.
            operatorVector.addElement( pOperator );
            // Initiating pRight.
            CSecondExpression pRight = new CSecondExpression();
            pRight.setVariableController( variableCtrl );
            pRight.setFunctionController( functionCtrl );
            // Moves past the operator so the right operand starts on its first token.
            rTokens.nextToken();
            bNoError = pRight.setContent( rTokens );
            if(!bNoError ) {
                // Clearing here removes the operator added above, so a failed parse never leaves
                // an operator without its operand.
                clearContent();
                return false;
            }
            // Adding the operand only after it parses keeps both vectors the same length, which
            // getValue needs when it reads index i from each.
            rExpressionVector.addElement( pRight );
        }
    }

    /**
     * Stores the reference for operands created by later parsing and passes it to every operand
     * already parsed, so the order of setContent and this call does not matter.
     */
    public void setFunctionController(FunctionController functionCtrl) {
        this.functionCtrl = functionCtrl;
        if( pLeft != null ) pLeft.setFunctionController( functionCtrl );
        for( int i = 0; i < rExpressionVector.size(); i++ ) ( (CSecondExpression)rExpressionVector.elementAt( i ) ).setFunctionController( functionCtrl );
    }

    /**
     * Same pattern as setFunctionController: stored for operands parsed later and passed to pLeft
     * and every right operand already present.
     */
    public void setVariableController( VariableController variableCtrl ) {
        this.variableCtrl = variableCtrl;
        if( pLeft != null ) pLeft.setVariableController( variableCtrl );
        for( int i = 0; i < rExpressionVector.size(); i++ ) ( (CSecondExpression)rExpressionVector.elementAt( i ) ).setVariableController( variableCtrl );
    }
}
