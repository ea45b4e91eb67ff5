/*
 * Checks that Decode turns '@@' plus four hex digits into that character, drops one '@' from a
 * non-hex escape and leaves a short one as it is.
 */
package com.obmerex.util.charset;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DecodeTest {

	@Test
	void decodesHexEscapes() {
		assertEquals("a\u4e2dbA", Decode.decode("a@@4e2db@@0041"));
	}

	@Test
	void keepsOneAtForABadOrShortEscape() {
		assertEquals("a@zzzzb", Decode.decode("a@@zzzzb"));
		assertEquals("x@@12", Decode.decode("x@@12"));
	}
}
