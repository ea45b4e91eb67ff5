/*
 * Prints each token that StreamTokenizer reads from a Reader to standard output, as a type code
 * followed by its value. The constructor fills a table of operator and keyword symbols in the same
 * form the lexical analyser uses.
 */
package com.obmerex.util.formula;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Vector;

class Parser{
	Vector tokenSequence = new Vector();
	Vector symbol = new Vector();
	public Parser(){
		symbol.addElement(new Symbol("+", '+'));
		symbol.addElement(new Symbol("-", '-'));
		symbol.addElement(new Symbol("*", '*'));
		symbol.addElement(new Symbol("/", '/'));
		symbol.addElement(new Symbol("!", '!'));
		symbol.addElement(new Symbol("=", '='));
		symbol.addElement(new Symbol("<", '<'));
		symbol.addElement(new Symbol(">", '>'));
		symbol.addElement(new Symbol("<=", Symbol.T_LESSEQUAL));
		symbol.addElement(new Symbol(">=", Symbol.T_GREATEQUAL));
		symbol.addElement(new Symbol("!=", Symbol.T_NOTEQUAL));
		symbol.addElement(new Symbol("(", '('));
		symbol.addElement(new Symbol(")", ')'));
		symbol.addElement(new Symbol(",", ','));
		symbol.addElement(new Symbol("and", Symbol.T_AND));
		symbol.addElement(new Symbol("or", Symbol.T_OR));
	}
	 void init()
	 {
	 }
	
	void parse(Reader r) throws IOException
	{ 
		 StreamTokenizer st = new StreamTokenizer(r);
		 // Text between double quotes comes back as one token whose type is the quote character
		 // and whose text is in sval; slash-star comments are skipped entirely.
		 st.quoteChar('"');
		 st.slashStarComments(true);
		 int token_ret = 0;
		 while((token_ret = st.nextToken()) != StreamTokenizer.TT_EOF)
		 {
		   System.out.println(token_ret);
		   switch(token_ret)
		       {
		       case StreamTokenizer.TT_NUMBER:
				System.out.println("number:");
				// Numbers are read as double, so "3" prints as 3.0.
				System.out.println(st.nval); break;
		       case StreamTokenizer.TT_WORD:
				System.out.println("word:");
				System.out.println(st.sval);
				break;
		       case StreamTokenizer.TT_EOL:
				System.out.println("this is the end");
				break;
		       // Ordinary characters such as + or ( and quoted strings land here, printing the
		       // character code held in ttype.
		       default:
		       	System.out.println(st.ttype);
				break ;    // the character is a literal
		       } 
		}
	}
}
