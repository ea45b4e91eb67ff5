/*
 * Runs CryptSample.main with System.out sent into a buffer and restores the real stream in
 * finally. It then checks the printed round-trip text, the Base64 digest and that no failure
 * message appears.
 */
package com.obmerex.util.crypt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;

import org.junit.jupiter.api.Test;

class CryptSampleTest {

	@Test
	void mainGivesTheSourceBackAndTheDigestsAgree() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The default charset is used both for printing and for reading the buffer back, so
		// non-ASCII output compares unchanged.
		System.setOut(new PrintStream(out, true, Charset.defaultCharset()));
		try {
			CryptSample.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String text = out.toString(Charset.defaultCharset());
		assertTrue(text.contains("Decrypt String:\nTest Src for DES encrypt \u5f20\u4e09\0"), text);
		assertTrue(text.contains("Base64 Digest:\nfEqNCco3Yq9h5ZUglD3CZJT4lBs=\n"), text);
		assertFalse(text.contains("failed"), text);
	}
}
