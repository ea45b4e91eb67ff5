/*
 * Checks the dump format of StringConvertor.ByteToHexString: it writes sixteen bytes per line as
 * upper-case hex pairs. The one-argument form adds a text column, and the boolean form chooses a
 * newline or a space between lines.
 */
package com.obmerex.util.convertor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringConvertorTest {

	private static String pad(String s, int width) {
		// Left-justifies s to width; for example, width 50 pads the 47-character hex of sixteen
		// bytes with three spaces.
		return String.format("%-" + width + "s", s);
	}

	@Test
	void dumpsSixteenBytesALineWithTheirLettersAndDigits() {
		byte[] msg = new byte[17];
		for (int i = 0; i < 17; i++) {
			msg[i] = (byte) ('0' + i);
		}
		// 0x80 is not a letter or digit, so it shows as a space in the text column, as do 0x3A to
		// 0x3F.
		msg[1] = (byte) 0x80;
		String first = pad("30 80 32 33 34 35 36 37 38 39 3A 3B 3C 3D 3E 3F", 50) + "0 23456789      ";
		// The 17th byte, 0x40, gets a line of its own, padded to 66, the width of a full line of
		// hex plus text.
		String second = pad("40", 66);
		assertEquals(first + "\n" + second + "\n", StringConvertor.ByteToHexString(msg));
	}

	@Test
	void dumpsHexOnlyWrappedOrOnOneLine() {
		byte[] msg = new byte[17];
		msg[16] = 0x0a;
		String first = pad("00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00", 48);
		String second = pad("0A", 48);
		assertEquals(first + "\n" + second + "\n", StringConvertor.ByteToHexString(msg, true));
		// With false, each line ends in a space instead of a newline.
		assertEquals(first + " " + second + " ", StringConvertor.ByteToHexString(msg, false));
		assertEquals("", StringConvertor.ByteToHexString(new byte[0], true));
	}
}
