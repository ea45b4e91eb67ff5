package com.obmerex.echannels.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EBCDIC2GBKConvertorTest {

	@Test
	void decodesSingleAndDoubleByteHostText() {
		// C1 C2 F1 are "AB1"; 0E and 0F shift in and out of the double-byte characters.
		byte[] host = { (byte) 0xC1, (byte) 0xC2, (byte) 0xF1, 0x0E, 0x5B, (byte) 0xCF, 0x57, (byte) 0xC3, 0x0F };
		assertEquals("AB1中文", new EBCDIC2GBKConvertor().conver(host));
	}
}
