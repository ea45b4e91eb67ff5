// Stand-in for IBM's class of this name: a small working replacement through the JDK (see README, stubs/).
package com.ibm.security.pkcs8;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * Stands in for IBM's class of this name: a private key in its PKCS#8 encoding, kept in a
 * file as raw bytes or as Base64 text.
 */
public class PrivateKeyInfo {
	private final byte[] encoded;

	public PrivateKeyInfo(byte[] pkcs8) {
		encoded = pkcs8.clone();
	}

	public PrivateKeyInfo(String file, boolean base64) throws IOException {
		encoded = read(file, base64);
	}

	public void write(String file, boolean base64) throws IOException {
		write(file, base64, encoded);
	}

	public byte[] getEncoded() {
		return encoded.clone();
	}

	/**
	 * The key algorithm named by the encoding's algorithm identifier, e.g. "RSA".
	 */
	public String getAlgorithm() throws GeneralSecurityException {
		int[] info = der(encoded, 0), version = der(encoded, info[0]);
		int[] algorithm = der(encoded, version[0] + version[1]), oid = der(encoded, algorithm[0]);
		StringBuilder name = new StringBuilder();
		long arc = 0;
		for (int i = oid[0]; i < oid[0] + oid[1]; i++) {
			arc = arc << 7 | encoded[i] & 0x7F;
			if (encoded[i] >= 0) {
				name.append(name.length() == 0 ? arc / 40 + "." + arc % 40 : "." + arc);
				arc = 0;
			}
		}
		return KeyFactory.getInstance(name.toString())
				.generatePrivate(new PKCS8EncodedKeySpec(encoded)).getAlgorithm();
	}

	/**
	 * The start and length of the contents of the DER element at index i.
	 */
	private static int[] der(byte[] data, int i) {
		int length = data[i + 1] & 0xFF, start = i + 2;
		if (length > 0x7F) {
			int count = length & 0x7F;
			for (length = 0; count > 0; count--)
				length = length << 8 | data[start++] & 0xFF;
		}
		return new int[] { start, length };
	}

	static byte[] read(String file, boolean base64) throws IOException {
		byte[] data = Files.readAllBytes(Paths.get(file));
		return base64 ? Base64.getMimeDecoder().decode(data) : data;
	}

	static void write(String file, boolean base64, byte[] data) throws IOException {
		Files.write(Paths.get(file), base64 ? Base64.getMimeEncoder().encode(data) : data);
	}
}
