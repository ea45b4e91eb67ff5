package com.obmerex.util.crypt;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES in ECB mode through the JDK. The key is cut or filled with zero bytes to 8 bytes and
 * the data filled with zero bytes to a multiple of 8; decrypt returns all blocks, padding kept.
 */
public class Des {

	public byte[] encrypt(String key, byte[] src) {
		return encrypt(key.getBytes(), src);
	}

	public byte[] encrypt(byte[] key, byte[] src) {
		return crypt(Cipher.ENCRYPT_MODE, key, src);
	}

	public byte[] decrypt(String key, byte[] src) {
		return decrypt(key.getBytes(), src);
	}

	public byte[] decrypt(byte[] key, byte[] src) {
		return crypt(Cipher.DECRYPT_MODE, key, src);
	}

	private byte[] crypt(int mode, byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 8), "DES"));
			return cipher.doFinal(Arrays.copyOf(data, (data.length + 7) / 8 * 8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
