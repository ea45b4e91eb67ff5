package com.obmerex.util.charset;

import com.obmerex.util.BCDASCIIConvertor;

public class Encode {

	/**
	 * The bytes as upper-case hex, two digits a byte, no separator.
	 */
	public static String toHexString(byte[] bs) {
		return BCDASCIIConvertor.BCD2ASCII(bs);
	}

}
