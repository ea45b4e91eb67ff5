/*
 * Tests BCDASCIIConvertor's conversions between bytes and upper-case hex text, and the console
 * output of its main.
 */
package com.obmerex.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class BCDASCIIConvertorTest {

	@Test
	void mainPrintsTheHexOfItsBytes() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally.
		System.setOut(new PrintStream(buf, true));
		try {
			BCDASCIIConvertor.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\\R");
		assertEquals("4730869C3E08F74AFF", lines[0]);
		assertEquals("FF", lines[3]);
		assertEquals("FF", lines[4]);
	}

	@Test
	void convertsBetweenBytesAndHexText() {
		assertEquals("009C0F", BCDASCIIConvertor.BCD2ASCII(new byte[] {0, (byte) 0x9c, 0x0f}));
		// Odd-length text gets a leading zero digit: ABC reads as 0A BC.
		assertArrayEquals(new byte[] {0x0a, (byte) 0xbc}, BCDASCIIConvertor.ASCII2BCD("ABC"));
		// Lower case is read; the non-hex pair gives a zero byte, and empty text gives null.
		assertArrayEquals(new byte[] {(byte) 0xab, 0x00}, BCDASCIIConvertor.ASCII2BCD("ab-z"));
		assertNull(BCDASCIIConvertor.ASCII2BCD(""));
	}
}
