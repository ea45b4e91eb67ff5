/*
 * Tests ByteNumberConvertor: numbers to and from big-endian bytes, hex text to bytes, copying into
 * a padded field, and SMPP absolute time text.
 */
package com.obmerex.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class ByteNumberConvertorTest {

	@Test
	void convertsNumbersToBytesAndBack() {
		assertEquals(-2, ByteNumberConvertor.bytes4ToInt(ByteNumberConvertor.intToBytes4(-2)));
		assertEquals(4278190080L, ByteNumberConvertor.bytes4ToLong(new byte[] {(byte) 0xff, 0, 0, 0}));
		assertEquals(0x0123456789abcdefL, ByteNumberConvertor.bytes8ToLong(ByteNumberConvertor.longToBytes8(0x0123456789abcdefL)));
		// Only the low two bytes are kept, so 0x12345 comes back as 0x2345.
		assertArrayEquals(new byte[] {0x23, 0x45}, ByteNumberConvertor.intToBytes(0x12345));
		assertEquals(0x2345, ByteNumberConvertor.bytesToInt(ByteNumberConvertor.intToBytes(0x12345)));
		// Hex digits of either case are read in pairs; the odd last digit is dropped.
		assertArrayEquals(new byte[] {(byte) 0xab, 0x1f}, ByteNumberConvertor.hexStringToByte("aB1fC"));
	}

	@Test
	void padsShortSourcesInFrontOrBehind() {
		byte[] dest = "xxxxxxx".getBytes();
		// Three bytes go into a five-byte field at index 1; by default the field is filled in
		// front with '0' characters.
		ByteNumberConvertor.bytesCopy("abc".getBytes(), dest, 0, 5, 1);
		assertEquals("x00abcx", new String(dest));

		// FILL_ZERO is static, so it is reset in finally; at 1 the source comes first and zero
		// bytes follow.
		ByteNumberConvertor.FILL_ZERO = 1;
		try {
			dest = "xxxxxxx".getBytes();
			ByteNumberConvertor.bytesCopy("abc".getBytes(), dest, 0, 5, 1);
			assertArrayEquals(new byte[] {'x', 'a', 'b', 'c', 0, 0, 'x'}, dest);
		} finally {
			ByteNumberConvertor.FILL_ZERO = 0;
		}
	}

	@Test
	void writesSmppAbsoluteTime() {
		// 2024-03-05 22:07:09.350 UTC
		Date date = new Date(1709676429350L);
		// The hour moves by the offset; then come tenths of a second (350 ms gives 3), the offset
		// in quarter hours (10 h is 40, 5 h is 20), its sign and a NUL.
		assertEquals("2403060807093" + "40+\0", new String(ByteNumberConvertor.date2GSM33Format(date, 10)));
		assertEquals("2403051707093" + "20-\0", new String(ByteNumberConvertor.date2GSM33Format(date, -5)));

		TimeZone zone = TimeZone.getDefault();
		// The one-argument form uses the default zone; +5:30 is 22 quarter hours.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertEquals("2403060337093" + "22+\0", new String(ByteNumberConvertor.date2GSM33Format(date)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
