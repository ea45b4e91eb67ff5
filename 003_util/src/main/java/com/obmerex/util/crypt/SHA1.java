package com.obmerex.util.crypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest through the JDK's MessageDigest.
 */
public class SHA1 {
	private final MessageDigest md;

	public SHA1() {
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void init() {
		md.reset();
	}

	public void update(byte[] data, long len) {
		md.update(data, 0, (int) len);
	}

	/**
	 * Returns the 20-byte digest and starts over.
	 */
	public byte[] end() {
		return md.digest();
	}
}
