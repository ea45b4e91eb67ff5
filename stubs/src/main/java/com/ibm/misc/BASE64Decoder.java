// Stand-in for IBM's class of this name: a small working replacement through the JDK (see README, stubs/).
package com.ibm.misc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * Stands in for IBM's class of this name, through java.util.Base64.
 */
public class BASE64Decoder {

	/**
	 * Reads the stream to its end and returns the decoded bytes; line breaks are ignored.
	 */
	public byte[] decodeBuffer(InputStream in) throws IOException {
		return Base64.getMimeDecoder().decode(in.readAllBytes());
	}
}
