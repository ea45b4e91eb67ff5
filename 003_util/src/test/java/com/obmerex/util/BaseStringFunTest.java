/*
 * Tests BaseStringFun.wrapString, which splits text into lines of a given column width, wide
 * characters counting two columns.
 */
package com.obmerex.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BaseStringFunTest {

	@Test
	void wrapsAtSpacesOrAtTheWidth() {
		// hijklmnopq fits a line, so the break falls after the space; 0123456789xyz does not, so
		// the line is cut at ten columns.
		assertEquals("abcdefg \nhijklmnopq", BaseStringFun.wrapString("abcdefg hijklmnopq", 10));
		assertEquals("0123456789\nabcdefghij", BaseStringFun.wrapString("0123456789abcdefghij", 10));
		assertEquals("ab 0123456\n789xyz", BaseStringFun.wrapString("ab 0123456789xyz", 10));
	}

	@Test
	void keepsLinesOfExactlyTheWidth() {
		// Text exactly the width gets no line break.
		assertEquals("0123456789", BaseStringFun.wrapString("0123456789", 10));
		assertEquals("0123456789\nabcdefghij\nk", BaseStringFun.wrapString("0123456789abcdefghijk", 10));
	}

	@Test
	void countsWideCharactersAsTwoColumns() {
		assertEquals("ab中", BaseStringFun.wrapString("ab中", 10));
		assertEquals("abcdefghi中\njklmnopqrs\ntuvw", BaseStringFun.wrapString("abcdefghi中jklmnopqrstuvw", 10));
	}
}
