package com.obmerex.echannels.util;

import java.nio.charset.Charset;

/**
 * Host text in IBM EBCDIC for Simplified Chinese (code page IBM-935) to a Java string.
 */
public class EBCDIC2GBKConvertor {
	public String conver(byte[] src) {
		return new String(src, Charset.forName("Cp935"));
	}
}
