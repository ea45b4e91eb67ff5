/*
 * Tests Arithmetic.compute on double expressions with brackets, unary minus, implicit products and
 * left-to-right division, and that malformed text throws.
 */
package com.obmerex.util.algorithm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ArithmeticTest {

	@Test
	void computesTheExpressionOfMain() throws Exception {
		// 3(4) is 12; 12 / 5 * 6 is 14.4; 1 + 2 + 14.4 - 7 is 10.4; negated and times 8 that gives
		// -83.2.
		assertEquals(-83.2, Arithmetic.compute("-(1 +  2+3(4)/5*6-7)*8"), 1e-9);
	}

	@Test
	void acceptsDecimalPoints() throws Exception {
		assertEquals(3.0, Arithmetic.compute("1.5*2"), 1e-9);
		assertEquals(0.75, Arithmetic.compute("0.5+0.25"), 1e-9);
	}

	@Test
	void keepsOperatorPrecedenceBracketsAndImplicitProducts() throws Exception {
		assertEquals(7.0, Arithmetic.compute("1+2*3"), 1e-9);
		assertEquals(9.0, Arithmetic.compute("(1+2)*3"), 1e-9);
		assertEquals(20.0, Arithmetic.compute("(1+3)5"), 1e-9);
		assertEquals(2.0, Arithmetic.compute("8/2/2"), 1e-9);
	}

	@Test
	void rejectsMalformedExpressions() {
		// A point needs a digit after it; letters and unbalanced brackets are also refused.
		assertThrows(Exception.class, () -> Arithmetic.compute("1.+2"));
		assertThrows(Exception.class, () -> Arithmetic.compute("1+x"));
		assertThrows(Exception.class, () -> Arithmetic.compute("(1+2"));
		assertThrows(Exception.class, () -> Arithmetic.compute(")1+2("));
	}
}
