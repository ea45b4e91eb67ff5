/*
 * Encrypts text with an RSA public key and decrypts it with the matching private key, splitting
 * the data into blocks that each fit one RSA operation. encryptData turns the text into
 * default-charset bytes, encrypts it block by block and Base64-encodes the joined ciphertext.
 * decryptData reverses this: it Base64-decodes the input and cuts the ciphertext into
 * modulus-sized blocks. Decryption works only because each encrypted block comes out exactly one
 * modulus length long, as an RSA encryption does. The overloads taking a file path first read the
 * key through KeyPairManager.
 */
package com.obmerex.util.crypt.aSym;

import com.obmerex.util.crypt.Base64;
import com.ibm.crypto.provider.IBMJCE;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class UnsymCryptoHelper {
	
	
	/**
	 * Filled on first use by encryptData and reused by every later call; rsaPrivateCrtKeySpecClass
	 * is filled the same way by decryptData.
	 */
	static Class rsaPublicKeySpecClass;

	static Class rsaPrivateCrtKeySpecClass;


	static {
		// Registers the IBMJCE provider once per class load unless a provider by that name is
		// already present. A failure is only printed, so later getInstance calls still run against
		// whatever providers are installed.
		try {
			if (Security.getProvider("IBMJCE") == null) {
				Security
						.addProvider(new IBMJCE());
			}
		} catch (Exception ex) {
			System.err.println("Cannot install provider: " + ex.getMessage());
		}
	}

	/**
	 * 
	 * Method encryptData.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aEncryptingData
	 *            java.lang.String
	 * @return java.lang.String
	 * @throws CryptoException
	 *             CryptoException
	 */
	public static String encryptData(PublicKey aPublicKey, String aEncryptingData)
			throws CryptoException {
		try {
			if (aEncryptingData == null) {
				return null;
			}
			Cipher cipher = getCipher("RSA");
			// Uses the platform default charset, the same one decryptData uses to rebuild the
			// string, so both ends must run with matching defaults.
			byte[] originbytes = aEncryptingData.getBytes();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			KeyFactory kf = KeyFactory.getInstance("RSA");
			Class specClass = rsaPublicKeySpecClass;
			if (specClass == null) {
				try {
					specClass = Class
							.forName("java.security.spec.RSAPublicKeySpec");
				} catch (ClassNotFoundException e) {
					// NoClassDefFoundError is an Error, so it escapes the catch below instead of
					// being wrapped in CryptoException.
					throw new NoClassDefFoundError(e.getMessage());
				}
				rsaPublicKeySpecClass = specClass;
			}

			RSAPublicKeySpec rsaPublicKeySpec = (RSAPublicKeySpec) kf
					.getKeySpec(aPublicKey, specClass);
			// modulus length in bytes minus the PKCS#1 padding overhead
			int maxSize = (rsaPublicKeySpec.getModulus().bitLength() + 7 >>> 3) - 11;

			// With a 1024-bit key, blocks hold at most 128 - 11 = 117 bytes. So 300 input bytes
			// become chunks of 117, 117 and 66, each encrypted to 128 bytes, giving 384 ciphertext
			// bytes. An empty string skips the loop and encodes zero bytes without any RSA call.
			int offset = 0;
			while (true) {
				int leftToDo = originbytes.length - offset;
				if (leftToDo <= 0) {
					break;
				}
				int chunkSize = (leftToDo > maxSize ? maxSize : leftToDo);

				byte[] tempbytes = new byte[chunkSize];
				System.arraycopy(originbytes, offset, tempbytes, 0, chunkSize);
				// Each chunk is a separate RSA operation.
				cipher.init(Cipher.ENCRYPT_MODE, aPublicKey);
				baos.write(cipher.doFinal(tempbytes));
				offset += chunkSize;
			}

			return new String((new Base64()).encode(baos.toByteArray()));
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method encryptData.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aEncryptingData
	 *            java.lang.String
	 * @return java.lang.String
	 * @throws CryptoException
	 *             CryptoException
	 */
	public static String encryptData(String aPublicKeyFile, String aEncryptingData)
			throws CryptoException {
		try {
			PublicKey publicKey = KeyPairManager.getInstance().readPublicKey(
					aPublicKeyFile);
			return encryptData(publicKey, aEncryptingData);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	
	/**
	 * 
	 * Method decryptData.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aDecryptingData
	 *            java.lang.String
	 * @return java.lang.String
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String decryptData(PrivateKey aPrivateKey, String aDecryptingData)
			throws CryptoException {
		try {
			if (aDecryptingData == null) {
				return null;
			}
			Cipher cipher = getCipher("RSA");

			byte[] encryptedBytes = (new Base64())
					.decode(aDecryptingData.getBytes());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			KeyFactory kf = KeyFactory.getInstance("RSA");
			Class specClass = rsaPrivateCrtKeySpecClass;
			if (specClass == null) {
				try {
					specClass = Class
							.forName("java.security.spec.RSAPrivateCrtKeySpec");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				rsaPrivateCrtKeySpecClass = specClass;
			}

			// getKeySpec asks for the CRT form, so a private key the factory cannot express that
			// way fails here and is rethrown as CryptoException.
			RSAPrivateKeySpec rsaPrivateKeySpec = (RSAPrivateKeySpec) kf
					.getKeySpec(aPrivateKey, specClass);
			// No padding is subtracted here because each block read is one full modulus length,
			// for example 128 bytes for a 1024-bit key, matching what each encryption step wrote.
			int maxSize = (rsaPrivateKeySpec.getModulus().bitLength() + 7 >>> 3);

			int offset = 0;
			while (true) {
				int leftToDo = encryptedBytes.length - offset;
				if (leftToDo <= 0) {
					break;
				}
				int chunkSize = (leftToDo > maxSize ? maxSize : leftToDo);
				byte[] tempbytes = new byte[chunkSize];
				System
						.arraycopy(encryptedBytes, offset, tempbytes, 0,
								chunkSize);
				cipher.init(Cipher.DECRYPT_MODE, aPrivateKey);
				baos.write(cipher.doFinal(tempbytes));
				offset += chunkSize;
			}

			// Blocks are joined before the bytes become a string, so a multi-byte character split
			// across two encrypted chunks is restored intact.
			return new String(baos.toByteArray());

		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}

	}

	/**
	 * 
	 * Method decryptData.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aDecryptingData
	 *            java.lang.String
	 * @return java.lang.String
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String decryptData(String aPrivateKeyFile,
			String aDecryptingData) throws CryptoException {
		try {
			PrivateKey privateKey = KeyPairManager.getInstance()
					.readPrivateKey(aPrivateKeyFile);
			return decryptData(privateKey, aDecryptingData);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method getCipher.
	 * 
	 * @param aAlgorithm
	 *            java.lang.String
	 * @return javax.crypto.Cipher
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 */
	private static Cipher getCipher(String aAlgorithm)
			throws NoSuchAlgorithmException, NoSuchPaddingException {

		return Cipher.getInstance(aAlgorithm);

	}

	public static void main(String[] args) {
		try { 
			String data = "中国共产党万岁！";

			// Round trip through the file-path overloads: the ciphertext made with the public key
			// file is decrypted with the matching private key file.
			data = encryptData("E:\\00000.pubkey", data);
			System.out.println("encrypt result is: \n" + data);

			data = decryptData("E:\\00000.prikey", data);
			System.out.println("decrypt result is: \n" + data);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
