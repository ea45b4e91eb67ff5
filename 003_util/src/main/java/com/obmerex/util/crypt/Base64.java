package com.obmerex.util.crypt;

/**
 * Standard Base64 (padded, no line breaks) through java.util.Base64.
 */
public class Base64 {

	public byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	public byte[] decode(byte[] data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
