// Stand-in for IBM's class of this name: a small working replacement through the JDK (see README, stubs/).
package com.ibm.security.x509;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.util.Base64;

/**
 * Stands in for IBM's class of this name: a public key in its X.509 encoding, wrapping the
 * key the JDK generated.
 */
public class X509Key implements PublicKey {
	private final PublicKey key;

	public X509Key(PublicKey key) {
		this.key = key;
	}

	public String getAlgorithm() {
		return key.getAlgorithm();
	}

	public String getFormat() {
		return key.getFormat();
	}

	public byte[] getEncoded() {
		return key.getEncoded();
	}

	/**
	 * Writes the Base64 text of the X.509 encoding to the file.
	 */
	public void writeBASE64(String file) throws IOException {
		Files.write(Paths.get(file), Base64.getMimeEncoder().encode(getEncoded()));
	}

	public String toString() {
		return key.toString();
	}
}
