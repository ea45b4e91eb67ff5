/*
 * Parses and evaluates one comparison formula: a CExpression on the left, then optionally one of
 * six comparison operators and another CFormula on the right, so chained comparisons nest to the
 * right. setContent pulls tokens from a LexicalAnalyser, parsing the left expression first and
 * then recursing for the right side; any failure clears the whole node and returns false. getValue
 * evaluates both sides and folds them into a boolean FormulaValue, or passes the left value
 * through when there is no operator. The variable and function controllers reach every child,
 * either when the child is created or when a setter is called later.
 */
package com.obmerex.util.formula;

import java.util.Objects;
import java.util.Vector;

public class CFormula {

	/**
	 * pLeft is always the first part parsed; pRight and pOperator only carry meaning while
	 * bHaveRight is true, and clearContent relies on that flag when deciding what to drop.
	 */
	CExpression pLeft; boolean bHaveRight;
	CFormula pRight;
	Token pOperator;
	Vector usedId=new Vector(0);


  /**
   * Kept so that children created inside setContent receive the same controllers; both stay null
   * until a setter is called.
   */
  private VariableController variableCtrl = null;
  private FunctionController functionCtrl = null;

  /**
   * Builds an empty node with no controllers; setContent uses it for the right side and sets the
   * controllers on it before parsing.
   */
  public CFormula () {
    pLeft = null;

    bHaveRight = false;
  }




  /**
   * This parses at once, while both controllers are still null, so every nested expression is
   * built without them; the controller setters called afterwards pass them down.
   */
  public CFormula(LexicalAnalyser rTokens) {
    pLeft = null;

    bHaveRight = false;

    // A failed parse still leaves a constructed object, with pLeft null and no right side after
    // clearContent, and only a console message reports it.
    if (setContent(rTokens) == false)
     System.out.println("General error in formula!");
  }

/**
 * Resets the node to its empty state; setContent calls it first so that a reused node starts
 * fresh, and again on every failure so that no partly built tree is left behind.
 */
private void clearContent() {
  if (pLeft != null)
    pLeft = null;

  // pRight and pOperator are only dropped when a right side was recorded, because bHaveRight is
  // what marks them as set.
  if (bHaveRight) {
    pRight = null;
    pOperator = null;
  }
  pLeft = null;

  bHaveRight = false;
}

/**
 * Takes the ids from the left expression and, when there is a right side, appends the right
 * formula's ids to that same array; through the recursion a chain like a = b = c yields the ids of
 * all three parts.
 */
public IdArray getId() {
    IdArray l=pLeft.getId();
    if (bHaveRight) {
        IdArray r=pRight.getId();
        l.addArray(r);
    }
   return l;
}

// data types: 0 int, 1 float, 2 string, 3 boolean, 4 date, 5 null, 6 none
public FormulaValue getValue() {
     // This one object is returned on every comparison path and on the outer catch; only the
     // no-right-side path returns a different value.
     FormulaValue stResult=new FormulaValue();
    try {
    // Without a right side the left value is returned unchanged, so a plain expression keeps its
    // own type; with one, both sides are evaluated before any type check.
    if (bHaveRight)
    {
      FormulaValue stLValue = pLeft.getValue();
      FormulaValue stRValue = pRight.getValue();

      // Error wins over unknown because it is checked first: an error on one side and unknown on
      // the other still gives dtERROR.
      if (stLValue.nDataType == FormulaValue.dtERROR ||
          stRValue.nDataType == FormulaValue.dtERROR)
      {
        stResult.nDataType = FormulaValue.dtERROR;
         return stResult;
      }

      // If either side is unknown the result is unknown, and no comparison is attempted.
      if (stLValue.nDataType == FormulaValue.dtUNKNOWN ||
          stRValue.nDataType == FormulaValue.dtUNKNOWN)
      {
        stResult.nDataType = FormulaValue.dtUNKNOWN;
        return stResult;
      }

      // Every comparison yields a boolean, so dtBOOL is set up front and only replaced by dtERROR
      // where a pair of types cannot be compared; same-typed values of a type no case handles keep
      // dtBOOL and get no boolean assigned here.
      stResult.nDataType = FormulaValue.dtBOOL;
      switch (pOperator.getType())
      {
        case Symbol.T_EQUAL: //=
          // Equal types compare through their own accessor; int against float is the only mixed
          // pair allowed, in either order, and every other mix gives dtERROR. For example 1 = 1.0
          // is compared numerically, while 1 compared with a string is an error.
          if (stLValue.nDataType == stRValue.nDataType)
          {
            switch (stLValue.nDataType)
            {
              case FormulaValue.dtBOOL:
                stResult.bBooleanValue
                    (stLValue.bBooleanValue() == stRValue.bBooleanValue());
                break;
              case FormulaValue.dtDATE:
                // Objects.equals treats two null dates as equal instead of throwing.
                stResult.bBooleanValue
                    (Objects.equals(stLValue.stDateValue(), stRValue.stDateValue()));
                break;
              case FormulaValue.dtINTEGER:
                // The primitive comparison is tried first; if an accessor throws, the same test is
                // redone on the big-number accessors through EChannelsMath. The numeric cases
                // below repeat this pattern.
                try {
                	stResult.bBooleanValue
                      (stLValue.nIntValue() == stRValue.nIntValue());
                }catch(Exception n){
                    stResult.bBooleanValue
                     (EChannelsMath.equalsint(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
                    }
                break;
              case FormulaValue.dtFLOAT:
                try {
                	stResult.bBooleanValue
                   (stLValue.dFloatValue() == stRValue.dFloatValue());
                 }catch (Exception f){
             stResult.bBooleanValue(EChannelsMath.equalsFloat(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
                }
                break;
              // Strings are equal only when compareTo returns 0, so the match is exact and
              // case-sensitive.
              case FormulaValue.dtSTRING:
                stResult.bBooleanValue
                 (stLValue.sStringValue().compareTo
                  (stRValue.sStringValue()) == 0);
              default:
                break;
            }
          }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
          	try{
            stResult.bBooleanValue(stLValue.nIntValue() == stRValue.dFloatValue());
          	}
          	catch(Exception n){
          	 stResult.bBooleanValue(EChannelsMath.equalsFloat(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
          	}
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
          	try{
            stResult.bBooleanValue(stLValue.dFloatValue() == stRValue.nIntValue());
          	}
          	catch(Exception n){
          	 stResult.bBooleanValue(EChannelsMath.equalsFloat(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
          	}
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
          break;
        case Symbol.T_NOTEQUAL: //<>
          if (stLValue.nDataType == stRValue.nDataType)
          {
            switch (stLValue.nDataType)
            {
              case FormulaValue.dtBOOL:
                // Two booleans differ exactly when their XOR is true, e.g. true ^ false gives
                // true.
                stResult.bBooleanValue
                    (stLValue.bBooleanValue() ^ stRValue.bBooleanValue());
                break;
              case FormulaValue.dtDATE:
                stResult.bBooleanValue
                    (! stLValue.stDateValue().equals(stRValue.stDateValue()));
                break;
              case FormulaValue.dtINTEGER:
              	try{
        		stResult.bBooleanValue
                     (stLValue.nIntValue() != stRValue.nIntValue());
        	      	}
        	      	catch(Exception n){
        	      	 stResult.bBooleanValue(EChannelsMath.not_equalThan(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
            	}
                break;
              case FormulaValue.dtFLOAT:
                // Float inequality goes straight to the EChannelsMath big-number comparison, with
                // no primitive attempt first.
                stResult.bBooleanValue(EChannelsMath.not_equalThan(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
                break;
              case FormulaValue.dtSTRING:
                stResult.bBooleanValue
                    (stLValue.sStringValue().compareTo(stRValue.sStringValue()) != 0);
              default:
                break;
            }
          }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
          	try{
            stResult.bBooleanValue(stLValue.nIntValue() != stRValue.dFloatValue());
          	}catch (Exception f){
        	stResult.bBooleanValue(EChannelsMath.not_equalThan(stLValue.nBigIntValue(),stRValue.dBigFloatValue()));
                 }
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
          	try{
            stResult.bBooleanValue(stLValue.dFloatValue() != stRValue.nIntValue());
            }catch (Exception f){
        	stResult.bBooleanValue(EChannelsMath.not_equalThan(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
                 }
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
          break;
        case Symbol.T_LESS: //<
          if (stLValue.nDataType == stRValue.nDataType)
          {
          switch (stLValue.nDataType)
          {
            case FormulaValue.dtBOOL:
              // Booleans have no order, so <, >, <= and >= on two booleans all give dtERROR.
              stResult.nDataType = FormulaValue.dtERROR;
              break;
            case FormulaValue.dtDATE:
              // Dates are ordered with before(), so two equal dates are not less than each other.
              stResult.bBooleanValue
                 (stLValue.stDateValue().before(stRValue.stDateValue()));
              break;
            case FormulaValue.dtINTEGER:
             try{
              stResult.bBooleanValue
                 (stLValue.nIntValue() < stRValue.nIntValue());
             }catch (Exception f){
            	stResult.bBooleanValue(EChannelsMath.smallThan(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
                 }
              break;
            case FormulaValue.dtFLOAT:
             try{
                 stResult.bBooleanValue(stLValue.dFloatValue() < stRValue.dFloatValue());
             }catch (Exception f){
        	       stResult.bBooleanValue(EChannelsMath.smallThan(stLValue.dBigFloatValue(), stRValue.dBigFloatValue())); 
                 }
              break;
            case FormulaValue.dtSTRING:
               // Strings are ordered lexicographically by compareTo, so "abc" < "abd" is true and
               // an uppercase letter sorts before its lowercase form.
               stResult.bBooleanValue
                (stLValue.sStringValue().compareTo
                 (stRValue.sStringValue()) < 0);
              break;
            default:
              break;
          }
          }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
           try{
            stResult.bBooleanValue(stLValue.nIntValue() < stRValue.dFloatValue());
           }catch (Exception f){
    	      stResult.bBooleanValue(EChannelsMath.smallThan(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
             }
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
           try{
            stResult.bBooleanValue(stLValue.dFloatValue() < stRValue.nIntValue());
           }catch (Exception f){
    	      stResult.bBooleanValue(EChannelsMath.smallThan(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
             }
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
           break;
        case Symbol.T_GREAT: //>
          if (stLValue.nDataType == stRValue.nDataType)
          {
          switch (stLValue.nDataType)
          {
            case FormulaValue.dtBOOL:
              stResult.nDataType = FormulaValue.dtERROR;
              break;
            case FormulaValue.dtDATE:
              // Dates use after(), so two equal dates give false here.
              stResult.bBooleanValue
                 (stLValue.stDateValue().after(stRValue.stDateValue()));
              break;
            case FormulaValue.dtINTEGER:
           try{
              stResult.bBooleanValue
                 (stLValue.nIntValue() > stRValue.nIntValue());
           }catch (Exception f){
          	 stResult.bBooleanValue(EChannelsMath.bigThan(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
               }
              break;
            case FormulaValue.dtFLOAT:
           try{
              stResult.bBooleanValue(stLValue.dFloatValue() > stRValue.dFloatValue());
           }catch (Exception f){
   	          stResult.bBooleanValue(EChannelsMath.bigThan(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
            }
              break;
            case FormulaValue.dtSTRING:
              stResult.bBooleanValue
               (stLValue.sStringValue().compareTo
                (stRValue.sStringValue()) > 0);
            default:
              break;
          }
         }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
           try{
            stResult.bBooleanValue(stLValue.nIntValue() > stRValue.dFloatValue());
           }catch (Exception f){
    	      stResult.bBooleanValue(EChannelsMath.bigThan(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
             }
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
           try{
            stResult.bBooleanValue(stLValue.dFloatValue() > stRValue.nIntValue());
           }catch (Exception f){
    	      stResult.bBooleanValue(EChannelsMath.bigThan(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
              }
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
          break;
        case Symbol.T_LESSEQUAL: //<=
          if (stLValue.nDataType == stRValue.nDataType)
          {
            switch (stLValue.nDataType)
            {
              case FormulaValue.dtBOOL:
                stResult.nDataType = FormulaValue.dtERROR;
                break;
              case FormulaValue.dtDATE:
                // <= on dates is true when the left date is before the right one or equal to it.
                stResult.bBooleanValue
                    (stLValue.stDateValue().before(stRValue.stDateValue()) ||
                     stLValue.stDateValue().equals(stRValue.stDateValue()));
                break;
              case FormulaValue.dtINTEGER:
              try{
                stResult.bBooleanValue
                   (stLValue.nIntValue() <= stRValue.nIntValue());
              }catch (Exception f){
      	          stResult.bBooleanValue(EChannelsMath.small_equalThan(stLValue.nBigIntValue(), stRValue.nBigIntValue()));
                } 
                break;
              case FormulaValue.dtFLOAT:
              try{
                stResult.bBooleanValue(stLValue.dFloatValue() <= stRValue.dFloatValue());
              }catch (Exception f){
      	  stResult.bBooleanValue(EChannelsMath.small_equalThan(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
                }
                break;
              case FormulaValue.dtSTRING:
               stResult.bBooleanValue
                (stLValue.sStringValue().compareTo
                 (stRValue.sStringValue()) <= 0);
                break;
              default:
                break;
            }
          }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
           try{
            stResult.bBooleanValue(stLValue.nIntValue() <= stRValue.dFloatValue());
           }catch (Exception f){
    	   stResult.bBooleanValue(EChannelsMath.small_equalThan(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));
                 }
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
           try{
            stResult.bBooleanValue(stLValue.dFloatValue() <= stRValue.nIntValue());
           }catch (Exception f){
    	   stResult.bBooleanValue(EChannelsMath.small_equalThan(stLValue.dBigFloatValue(), stRValue.nBigIntValue()));
                 }
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
          break;
        case Symbol.T_GREATEQUAL: //>=
          if (stLValue.nDataType == stRValue.nDataType)
          {
            switch (stLValue.nDataType)
            {
              case FormulaValue.dtBOOL:
                stResult.nDataType = FormulaValue.dtERROR;
                break;
              case FormulaValue.dtDATE:
                stResult.bBooleanValue
                   (stLValue.stDateValue().after(stRValue.stDateValue()) ||
                    stLValue.stDateValue().equals(stRValue.stDateValue()));
                break;
              case FormulaValue.dtINTEGER:
              try{
                stResult.bBooleanValue
                   (stLValue.nIntValue() >= stRValue.nIntValue());
              }catch (Exception f){
            	stResult.bBooleanValue(EChannelsMath.big_equalThan(stLValue.nBigIntValue(), stRValue.nBigIntValue()));  
                }
                break;
              case FormulaValue.dtFLOAT:
              try{
                stResult.bBooleanValue(stLValue.dFloatValue() >= stRValue.dFloatValue());
              }catch (Exception f){
            	stResult.bBooleanValue(EChannelsMath.big_equalThan(stLValue.dBigFloatValue(), stRValue.dBigFloatValue()));
                }
                break;
              case FormulaValue.dtSTRING:
               stResult.bBooleanValue
                (stLValue.sStringValue().compareTo
                 (stRValue.sStringValue()) >= 0);
                break;
              default:
                break;
            }
          }
          else if (stLValue.nDataType == FormulaValue.dtINTEGER &&
                   stRValue.nDataType == FormulaValue.dtFLOAT)
          {
          try{
            stResult.bBooleanValue(stLValue.nIntValue() >= stRValue.dFloatValue());
          }catch (Exception f){
  	      stResult.bBooleanValue(EChannelsMath.big_equalThan(stLValue.nBigIntValue(), stRValue.dBigFloatValue()));  
            }
          }
          else if (stLValue.nDataType == FormulaValue.dtFLOAT &&
                   stRValue.nDataType == FormulaValue.dtINTEGER)
          {
          try{
            stResult.bBooleanValue(stLValue.dFloatValue() >= stRValue.nIntValue());
          }catch (Exception f){
  	      stResult.bBooleanValue(EChannelsMath.big_equalThan(stLValue.dBigFloatValue(), stRValue.nBigIntValue())); 
            }
          }
          else
           stResult.nDataType = FormulaValue.dtERROR;
          break;
          // Any operator type outside the six comparisons gives dtERROR.
          default:
         	 stResult.nDataType = FormulaValue.dtERROR;
              break;
        }
    }
    else
        return pLeft.getValue();
    return stResult;
    } catch (Exception e) {
        stResult.nDataType = FormulaValue.dtERROR;
        return stResult;
    }
}

/**
 * Merges variables the same way getId merges ids: the right side's are added into the object taken
 * from the left, and that object is returned.
 */
public Var getVar() {
    Var vl=pLeft.getVar();
    if (bHaveRight) {
        Var vr=pRight.getVar();
        vl.addArray(vr);
    }
    return vl;
}




	/**
	 * Parses one formula starting at the current token. Returns true with the node filled, or
	 * false with the node cleared; on success the analyser is left on the first token the formula
	 * did not consume.
	 */
	public boolean setContent(LexicalAnalyser rTokens) {
	
		clearContent();
	
		// The controllers go to the new expression before it parses, so any set earlier on this
		// node are already in place while it parses.
		pLeft = new CExpression();
        pLeft.setVariableController(variableCtrl);
        pLeft.setFunctionController(functionCtrl);
		boolean bNoError = pLeft.setContent(rTokens);
		Token oOperator;
		int nOperator=0;
	
		if (bNoError == false) {
			clearContent();
			return false;
		}
		// skip sequence control tokens
		while(true) {
			// T_ENDLINE tokens are skipped between the expression and whatever follows it.
			if (rTokens.getCurrentToken().getType() == Symbol.T_ENDLINE)
				rTokens.nextToken();
			else
				break;
		}
	
		// The token after the expression decides what follows: an error or nil token fails, an
		// end, comma or closing bracket ends the formula without being consumed, a comparison
		// operator starts a right side, and anything else fails.
		oOperator = rTokens.getCurrentToken();
		nOperator = oOperator.getType();
		// T_ERROR and T_NIL directly after an expression make the whole formula invalid.
		if ((nOperator == Symbol.T_ERROR) || 
			(nOperator == Symbol.T_NIL))
		{
			clearContent();
			return false;
		}
		else if( (nOperator == Symbol.T_EOF) || 
				 (nOperator == Symbol.T_COMMA) ||
				 (nOperator == Symbol.T_RBRACKET) )
		{
			// end of stream, comma or closing bracket: the formula has no right side
		}
		else if (
					(nOperator == Symbol.T_EQUAL) 			||									 
					(nOperator == Symbol.T_LESS) 		||
					(nOperator == Symbol.T_GREAT) 		||
					(nOperator == Symbol.T_LESSEQUAL)	||
					(nOperator == Symbol.T_GREATEQUAL) 	|| 
					(nOperator == Symbol.T_NOTEQUAL)
				)
		{
			// Only the operator's type is copied into a new Token, which is all that getValue
			// reads from it.
			pOperator = new Token();
			pOperator.setType(nOperator);
	
			pRight =  new CFormula();
            pRight.setVariableController(variableCtrl);
            pRight.setFunctionController(functionCtrl);
			// bHaveRight is set before the right side parses so that clearContent drops pRight and
			// pOperator if that parse fails.
			bHaveRight = true;
			// The operator is consumed here and the right formula starts on the next token, so 1 <
			// 2 < 3 parses as 1 < (2 < 3). The right side evaluates to the boolean true, and
			// getValue then compares the int 1 with a boolean, which gives dtERROR.
			rTokens.nextToken();
			bNoError = pRight.setContent(rTokens);
	
			if (bNoError == false)
			{
				clearContent();
				return false;
			}
		}
		else
		{
			// Any other token after the expression is rejected rather than ignored, and the node
			// is cleared.
			clearContent();
			return false;
		}
	
		return true;
	}

	/**
	 * Stores the controller for children created later and pushes it into children that already
	 * exist; pRight passes it on further down the chain.
	 */
	public void setVariableController(VariableController variableCtrl){
	  this.variableCtrl = variableCtrl;
	  if (pLeft != null) pLeft.setVariableController(variableCtrl);
	  if (pRight != null) pRight.setVariableController(variableCtrl);
	}
	
  /**
   * Passes the function controller down in the same way as setVariableController.
   */
  public void setFunctionController(FunctionController functionCtrl){
    this.functionCtrl = functionCtrl;
    if (pLeft != null) pLeft.setFunctionController(functionCtrl);
    if (pRight != null) pRight.setFunctionController(functionCtrl);
  }
  
}
