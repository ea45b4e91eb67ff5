/*
 * Tests RandomStringUtils.random, which draws count items from '|'-separated ranges joined by the
 * separator: number ranges give integers within the bounds, character ranges single letters or
 * digits.
 */
package com.obmerex.util.algorithm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RandomStringUtilsTest {

	@Test
	void drawsNumbersAndLettersFromTheRanges() {
		// Each item is a whole number from 10 to 100 or one letter; A-z yields no symbol from
		// between Z and a.
		String[] parts = RandomStringUtils.random(50, "10-100|A-z", " | ").split(" \\| ");
		assertEquals(50, parts.length);
		for (String part : parts) {
			if (Character.isLetter(part.charAt(0))) {
				assertEquals(1, part.length());
			} else {
				int n = Integer.parseInt(part);
				assertTrue(n >= 10 && n <= 100, part);
			}
		}
	}

	@Test
	void ordersReversedCharacterRanges() {
		// Bounds given high to low are swapped.
		String s = RandomStringUtils.random(40, "z-a", null);
		assertTrue(s.matches("[a-z]{40}"), s);
	}

	@Test
	void drawsCharactersFromADigitToLetterOrSymbolRange() {
		String s = RandomStringUtils.random(30, "0-z", null);
		assertTrue(s.matches("[0-9A-Za-z]{30}"), s);
		s = RandomStringUtils.random(30, "!-5", null);
		// The symbols in !-5 are skipped, leaving 0 to 5.
		assertTrue(s.matches("[0-5]{30}"), s);
	}

	@Test
	void rejectsBadCountsAndRanges() {
		// A count of 0 gives an empty string even with no ranges; a negative count, a range mixing
		// one and two characters or no ranges throw.
		assertEquals("", RandomStringUtils.random(0, "", null));
		assertThrows(IllegalArgumentException.class, () -> RandomStringUtils.random(-1, "0-9", null));
		assertThrows(IllegalArgumentException.class, () -> RandomStringUtils.random(3, "10-zz", null));
		assertThrows(IllegalArgumentException.class, () -> RandomStringUtils.random(3, "", null));
	}
}
