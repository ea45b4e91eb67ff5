package com.obmerex.util.crypt.aSym;

public class CryptoException extends Exception {
	/**
	 * Creates a CryptoException with no detail message.
	 *
	 * A detail message is a String that describes this particular exception
	 */
	public CryptoException() {
		super();
	}

	/**
	 * Creates a CryptoException with the specified detail message
	 *
	 * @param s the detail message.
	 */
	public CryptoException(String s) {
		super(s);
	}
}
