// Stand-in for IBM's class of this name: a small working replacement through the JDK (see README, stubs/).
package com.ibm.security.pkcs8;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Stands in for IBM's class of this name: a PKCS#8 private key encrypted with a password,
 * in the standard encrypted-private-key encoding, through the JDK's
 * javax.crypto.EncryptedPrivateKeyInfo and PBEWithSHA1AndDESede.
 */
public class EncryptedPrivateKeyInfo {
	private static final String PBE = "PBEWithSHA1AndDESede";

	private final javax.crypto.EncryptedPrivateKeyInfo info;

	/**
	 * Encrypts the key with the password; the digest "SHA" with the cipher "3KeyTripleDES"
	 * is the one pair offered.
	 */
	public EncryptedPrivateKeyInfo(char[] password, PrivateKeyInfo key, String digest,
			String cipher) throws GeneralSecurityException, IOException {
		if (!digest.equals("SHA") || !cipher.equals("3KeyTripleDES"))
			throw new NoSuchAlgorithmException(digest + " with " + cipher);
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		Cipher c = Cipher.getInstance(PBE);
		c.init(Cipher.ENCRYPT_MODE, secret(password, PBE), new PBEParameterSpec(salt, 1024));
		info = new javax.crypto.EncryptedPrivateKeyInfo(c.getParameters(),
				c.doFinal(key.getEncoded()));
	}

	public EncryptedPrivateKeyInfo(String file, boolean base64) throws IOException {
		info = new javax.crypto.EncryptedPrivateKeyInfo(PrivateKeyInfo.read(file, base64));
	}

	/**
	 * The PKCS#8 bytes of the key; a wrong password throws.
	 */
	public byte[] decrypt(char[] password) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance(info.getAlgName());
		c.init(Cipher.DECRYPT_MODE, secret(password, info.getAlgName()), info.getAlgParameters());
		return info.getKeySpec(c).getEncoded();
	}

	public void write(String file, boolean base64) throws IOException {
		PrivateKeyInfo.write(file, base64, info.getEncoded());
	}

	private static SecretKey secret(char[] password, String algorithm)
			throws GeneralSecurityException {
		return SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password));
	}
}
