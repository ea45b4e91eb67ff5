/*
 * Turns a formula string into a Vector of Tokens and then serves them one at a time.
 * string2TokenSequence clears the sequence, scans the text left to right into strings, dates,
 * numbers, operators, names, booleans, keywords, function names and error tokens, then appends an
 * end token and rewinds currentPosition to 0. nextToken and getCurrentToken read from that
 * position. The symbol and keyword tables are filled once here and matched in stored order.
 */
package com.obmerex.util.formula;

import java.util.Calendar;
import java.util.Vector;

/*
 * token type codes:
 * -1 end of sequence, -2 integer, -3 real, -5 string, -6 date,
 * -7 name, -8 field, -9 unknown, -18 bool, -19 none
 */
public class LexicalAnalyser{
	Vector tokenSequence;
	Vector symbolTable;
	Vector keywordTable;
	int currentPosition;

	public LexicalAnalyser(){
		tokenSequence = new Vector();
		symbolTable = new Vector();
		keywordTable = new Vector();
		currentPosition = 0;
		//////////////////////////////////////////////
		symbolTable.addElement(new Symbol("+",'+'));
		symbolTable.addElement(new Symbol("-",'-'));
		symbolTable.addElement(new Symbol("*",'*'));
		symbolTable.addElement(new Symbol("/",'/'));
		// Two-character operators must come before their one-character prefixes, because the scan
		// takes the first entry that matches: with "<" first, "<=" would split into "<" and "=".
		symbolTable.addElement(new Symbol("<=",Symbol.T_LESSEQUAL));
		symbolTable.addElement(new Symbol(">=",Symbol.T_GREATEQUAL));
		symbolTable.addElement(new Symbol("!=",Symbol.T_NOTEQUAL));
		symbolTable.addElement(new Symbol("!",'!'));
		symbolTable.addElement(new Symbol("=",'='));
		symbolTable.addElement(new Symbol("<",'<'));
		symbolTable.addElement(new Symbol(">",'>'));
		symbolTable.addElement(new Symbol("(",'('));
		symbolTable.addElement(new Symbol(")",')'));
		symbolTable.addElement(new Symbol(",",','));
		
		// Keywords are matched case-sensitively against whole names, so "AND" stays an ordinary
		// name.
		keywordTable.addElement(new Symbol("and",Symbol.T_AND));
		keywordTable.addElement(new Symbol("or",Symbol.T_OR));
	}

	void addToken(Token token){
		tokenSequence.addElement(token);
		
		// While scanning, the position tracks the end of the sequence; string2TokenSequence sets
		// it back to 0 once the end token is in place.
		currentPosition = tokenSequence.size();
	}

	void clearAllTokens(){
		while(!tokenSequence.isEmpty()){
			tokenSequence.removeAllElements();
		}
	}

	int getCurrentPosition(){
		return currentPosition;
	}

	Token getCurrentToken(){
		// Reads without advancing; any position outside the sequence, including a negative one
		// from setCurrentPosition, yields a fresh T_NIL token.
		if((currentPosition<=(tokenSequence.size()-1))&&(currentPosition>=0)){
			return (Token)tokenSequence.elementAt(currentPosition);
		}else{
			Token nl = new Token();
			nl.setType(Symbol.T_NIL);
			return nl;
		}
	} 

	/**
	 * Returns false when the span ends at or past the last character, since begin+length >= length
	 * is tested first: for "ab", begin 0 and length 2 give false.
	 */
	boolean isAllLetterOrDigit(String s, int begin, int length) {
		int i;
		if(begin+length>=s.length()) return false;
		for(i=begin;i<begin+length;i++)
			if( Character.isLetter(s.charAt(i)) == true ||
			    Character.isDigit(s.charAt(i)) == true){
			    //do nothing
			}else{
				return false;
			}
		return true;
	}

	public boolean isSequenceEmpty(){
		boolean empty = true;
		if(!tokenSequence.isEmpty()){
			// A sequence holding only the end token, as produced from blank input, counts as
			// empty.
			if(((Token)tokenSequence.elementAt(0)).getType()!=Symbol.T_EOF) empty = false;
		}
		
		return empty;
	}

	public Token nextToken()
	{
		Token nil = new Token();
		nil.setType(Symbol.T_NIL);
		if((currentPosition<=(tokenSequence.size()-1))&&(currentPosition>=0))	{
			return(Token)tokenSequence.elementAt(currentPosition++);
		} 
		else {
			return nil;
		}
	}                                                                                        
	
	public boolean notZeroReal(String sReal)
	{
		int i = 0;
		while(i<sReal.length() && (sReal.charAt(i)=='0' || sReal.charAt(i)=='.'))  i++;
		if(i!=sReal.length()){
			return true;
		}
		else return false;
	}

	void resetPosition()
	{
		currentPosition = 0;
	} 
 
	void setCurrentPosition(int pos)
	{ 
		currentPosition = pos; 
	} 
                                            
	public void string2TokenSequence(String sequence)
	{		
		try
		{
			Token token = new Token();
			tokenSequence.removeAllElements();
			currentPosition = 0;
			for(int i = 0; i < sequence.length(); i++) {
				token = new Token();
				token.setType(Symbol.T_NIL);
				if(sequence.charAt(i) != ' ' && sequence.charAt(i) != '\t' && sequence.charAt(i) != 10 && sequence.charAt(i) != 13){
					//1、 String
					if(sequence.charAt(i) == '\''){
						i++;
						token.setType(Symbol.T_STRING);
						token.setTokenName("");
						while(i < sequence.length() && sequence.charAt(i) != '\''){
							// A backslash copies the next character literally, so 'it\'s' yields
							// it's; a backslash as the last character is copied itself.
							if(sequence.charAt(i) == '\\' && i < (sequence.length())-1){
								token.setTokenName(token.getTokenName() + sequence.charAt(i+1));
								i++;
								i++;
								continue;
							}
							token.setTokenName(token.getTokenName() + sequence.charAt(i));
							i++;
						}
						// An unterminated string is not added here; staying T_NIL, it falls
						// through to the unknown branch and becomes one T_ERROR token.
						if(i == sequence.length())
							token.setType(Symbol.T_NIL);
						// Quoted text starting with $ is read as year/month/day; if that fails the
						// token stays T_NIL and likewise ends up as T_ERROR.
						if(token.getType() != Symbol.T_NIL && token.getTokenName().length() > 0 && token.getTokenName().charAt(0) == '$'){
							token.setType(Symbol.T_DATE);
							if(stringToDate(token) == false){
								token.setType(Symbol.T_NIL);
							}
						}
						if(token.getType() != Symbol.T_NIL){
							addToken(token);
						}
					}
					//2、数字 Number
					else if(Character.isDigit(sequence.charAt(i)) == true || sequence.charAt(i) =='.'){
						token.setType(Symbol.T_INT);
						token.setTokenName("");
						while(i < sequence.length() && (Character.isDigit(sequence.charAt(i)) == true || sequence.charAt(i) == '.')){
							if(sequence.charAt(i) == '.'){
								// Any point makes the token real, so "3." and ".5" are reals, and
								// a lone "." becomes 0 in stringToFloat.
								token.setType(Symbol.T_REAL);
							}
							token.setTokenName(token.getTokenName() + sequence.charAt(i));
							i++;

						}
						// Steps back onto the last digit because the for loop advances i again.
						i--;
						if(token.getType()==Symbol.T_INT){
							stringToInt(token);
						}
						else if(token.getType()==Symbol.T_REAL){
							stringToFloat(token);
						}

						//not parsed (beyond int range, or more than one decimal point): one unknown token
						if(token.getType()==Symbol.T_NIL || token.tokenName.indexOf('.') != token.tokenName.lastIndexOf('.')){
							token.tokenType = Symbol.T_ERROR;
						}
						addToken(token);
					}
					//3、 operators and punctuation
					else if(token.getType() == Symbol.T_NIL){
						// Only tried when the character starts neither a string nor a number; the
						// first matching table entry wins and i moves to its last character.
						for(int j = 0; j < symbolTable.size(); j++)
						{     	            		
							if((i+((Symbol)symbolTable.elementAt(j)).getString().length())> sequence.length())
							{	
							}
							else
							{
								if(sequence.substring(i,(((Symbol)symbolTable.elementAt(j)).getString()).length()+i).compareTo(
									(((Symbol)symbolTable.elementAt(j)).getString()))==0 && isAllLetterOrDigit(sequence,i,((Symbol)symbolTable.elementAt(j)).getString().length())==false){
									token.setType(((Symbol)symbolTable.elementAt(j)).getType());
									i += ((Symbol)symbolTable.elementAt(j)).getString().length()-1;
									addToken(token);
									break;
								}
							}						
						}
					}
					//10、Name
					if(token.getType() == Symbol.T_NIL){
						token.setTokenName("");
						if(i < sequence.length() && (Character.isLetter(sequence.charAt(i)) == true || sequence.charAt(i) == '_' || sequence.charAt(i) == '$')){
							while(i < sequence.length() && (Character.isLetter(sequence.charAt(i)) == true || Character.isDigit(sequence.charAt(i)) == true || sequence.charAt(i) == '_' || sequence.charAt(i) == '$')){
								token.setType(Symbol.T_ID);
								token.setTokenName(token.getTokenName()+sequence.charAt(i));
								i++;
							}
							// Steps back so the for loop's increment lands on the character that
							// ended the name; a trailing space is simply skipped.
							if(i < sequence.length() && sequence.charAt(i) != ' '){
								i--;
							}
							if(token.getType() != Symbol.T_NIL){

								// "true" and "false" become boolean tokens; any other name is
								// checked against the keyword table and otherwise stays T_ID.
								if(token.getTokenName().compareTo("true")==0){	
									token.setType(Symbol.T_BOOLEAN);
									token.setTokenBool(true);
								}
								else if(token.getTokenName().compareTo("false")==0){
									token.setType(Symbol.T_BOOLEAN);
									token.setTokenBool(false);
								}
								else{
									for(int j = 0; j < keywordTable.size(); j++)
									{   
										if( token.getTokenName().compareTo(((Symbol)keywordTable.elementAt(j)).getString())==0 )
										{
											token.setType(((Symbol)keywordTable.elementAt(j)).getType());
											break;
										}
									}
								}
								addToken(token);
							}
						}
						else if(i < sequence.length() && sequence.charAt(i) == '@'){
							i++;
							token.setTokenName("@");
							if(i < sequence.length() && (Character.isLetter(sequence.charAt(i)) == true || sequence.charAt(i) == '_')){
								while(i < sequence.length() && (Character.isLetter(sequence.charAt(i)) == true || Character.isDigit(sequence.charAt(i)) == true || sequence.charAt(i) == '_')){
									token.setType(Symbol.T_FUNID);
									token.setTokenName(token.getTokenName()+sequence.charAt(i));
									++i;
								}
							}
							if(i < sequence.length() && sequence.charAt(i) != ' '){
								i--;
							}
							if(token.getType() != Symbol.T_NIL) addToken(token);
						}
					}	
					//11、Unknown
					if(token.getType() == Symbol.T_NIL){
						// Each character that no branch accepts, such as #, yields its own T_ERROR
						// token, so scanning never stops early.
						token.setType(Symbol.T_ERROR);
						addToken(token);
					}
				}
			}
			token = new Token();
			token.setType(Symbol.T_EOF);
			addToken(token);
			currentPosition = 0;
		}catch(Exception e){
			System.out.println("LexicalAnalyser.string2TokenSequence e:"+e);
		}
	}

	

public boolean stringToDate(Token token){
	String s = token.getTokenName();
	try{
		// Drops the leading $, then takes the year up to the first slash and the month up to the
		// second; a missing slash makes indexOf return -1 and substring throw, which reports
		// false.
		s = s.substring(1);
		int slash = s.indexOf('/');
		String year = s.substring(0, slash);
		int monthStart = slash + 1;
		slash = s.indexOf('/', monthStart);
		String month = s.substring(monthStart, slash);
		String day;
		// The day is the next two characters, or whatever remains if fewer than two are left;
		// anything after them is ignored.
		if(slash + 2 > s.length() - 1){
			day = s.substring(slash + 1);
		}else{
			day = s.substring(slash + 1, slash + 3);
		}
		Calendar c = Calendar.getInstance();
		// Calendar months count from 0, hence the minus one; the default lenient Calendar rolls an
		// out-of-range month or day forward instead of failing, and the time-of-day fields keep
		// the current time.
		c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
		token.setTokenDate(c.getTime());
		return true;
	}
	catch(Exception e){
		return false;
	}
}

	void stringToFloat(Token token){
	try{
		String s = token.getTokenName();
		if(s.compareTo(".")==0) s = "0";
		Float f = new Float(s);
		token.setTokenReal(f);
	}
	catch(java.lang.NumberFormatException e){
		token.setType(Symbol.T_NIL);
	} 
	}

	void stringToInt(Token token){
	try{
		String s = token.getTokenName();
		// Values beyond int range, such as 3000000000, throw NumberFormatException and leave the
		// token T_NIL.
		token.setTokenInt(Integer.parseInt(s));
	}
	catch(java.lang.NumberFormatException e){
		token.setType(Symbol.T_NIL);
	}
	}
}
