/*
 * Demo that encrypts and decrypts a string with Des under one password, then hashes a password
 * with SHA1, Base64-encodes the digest, and checks a recomputed digest against the decoded one.
 */
package com.obmerex.util.crypt;

public class CryptSample {
	public static void main(String[] args) {
		Des des = new Des();
		String password = "TESTKEY";
		String sampleStr = "Test Src for DES encrypt \u5f20\u4e09";
		System.out.println("Now encrypt the src:\n" + sampleStr);
		byte[] enc = des.encrypt(password, sampleStr.getBytes());
		byte[] dec = des.decrypt(password, enc);
		System.out.println("Decrypt String:\n" + new String(dec));

		SHA1 sha = new SHA1();
		password = "123456";
		sha.update(password.getBytes(), password.length());
		byte[] digest = sha.end();
		byte[] base64Digest = new Base64().encode(digest);
		System.out.println("Base64 Digest:\n" + new String(base64Digest));

		sha.init();
		sha.update(password.getBytes(), password.length());
		digest = sha.end();
		// Decoding the Base64 text should give back the first digest's bytes, so a difference from
		// the recomputed digest is reported.
		byte[] oldDigest = new Base64().decode(base64Digest);
		if (digest.length != oldDigest.length)
			System.out.println("Compare the digest failed!");
		for (int i = 0; i < digest.length; i++) {
			if (digest[i] != oldDigest[i])
				System.out.println("Compare the digest failed!");
		}
	}
}
