package com.obmerex.util.crypt.aSym;

import com.obmerex.util.crypt.Base64;
import com.ibm.crypto.provider.IBMJCE;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;

/**
 * Static helpers that sign data with a private key and check signatures with a public key.
 * Overloads without an algorithm argument pass "RSA" to Signature.getInstance. Key-file overloads
 * read the key through KeyPairManager and then call the key overloads. String data becomes bytes
 * through String.getBytes(), which uses the platform default charset, so the signer and the
 * verifier must use the same charset.
 */
public class SignatureHelper {

	static {
		// Runs once when the class loads. addProvider appends IBMJCE to the end of the preference
		// list, so getInstance calls that name no provider still choose any earlier provider that
		// supports the algorithm. The null check avoids registering it a second time.
		try {
			if (Security.getProvider("IBMJCE") == null) {
				Security
						.addProvider(new IBMJCE());
			}
		} catch (Exception ex) {
			// A failed registration is only printed. The class still loads, and algorithm lookups
			// can then fail later as CryptoException.
			System.err.println("Cannot install provider: " + ex.getMessage());
		}
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(PrivateKey aPrivateKey,
			byte[] aSigningData) throws CryptoException {
		return signDataToBytes(aPrivateKey, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(PrivateKey aPrivateKey,
			byte[] aSigningData, String aAlgorithm) throws CryptoException {
		// Every failure leaves this method as a CryptoException that carries only the cause's
		// toString text. This includes an unknown algorithm name and a null or unsuitable key.
		try {
			// Null data returns null instead of throwing. The check runs before the algorithm or
			// the key is used.
			if (aSigningData == null) {
				return null;
			}
			// A new Signature is created on each call, so concurrent callers share no signing
			// state.
			Signature signature = Signature.getInstance(aAlgorithm);
			signature.initSign(aPrivateKey);
			signature.update(aSigningData);

			return signature.sign();
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(String aPrivateKeyFile,
			byte[] aSigningData) throws CryptoException {
		return signDataToBytes(aPrivateKeyFile, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(String aPrivateKeyFile,
			byte[] aSigningData, String aAlgorithm) throws CryptoException {
		// The key file is read even when the data is null. If the read fails, the exception is
		// thrown before the null-data rule can return null.
		try {
			PrivateKey privateKey = KeyPairManager.getInstance()
					.readPrivateKey(aPrivateKeyFile);
			return signDataToBytes(privateKey, aSigningData, aAlgorithm);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(PrivateKey aPrivateKey,
			String aSigningData) throws CryptoException {
		return signDataToBytes(aPrivateKey, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(PrivateKey aPrivateKey,
			String aSigningData, String aAlgorithm) throws CryptoException {
		// This call is outside any try block. A null String therefore throws NullPointerException,
		// while the byte[] overload returns null.
		return signDataToBytes(aPrivateKey, aSigningData.getBytes(), aAlgorithm);
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(String aPrivateKeyFile,
			String aSigningData) throws CryptoException {
		return signDataToBytes(aPrivateKeyFile, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToBytes.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static byte[] signDataToBytes(String aPrivateKeyFile,
			String aSigningData, String aAlgorithm) throws CryptoException {
		// A null String throws NullPointerException here, before the key file is read.
		return signDataToBytes(aPrivateKeyFile, aSigningData.getBytes(),
				aAlgorithm);
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(PrivateKey aPrivateKey,
			byte[] aSigningData) throws CryptoException {
		return signDataToString(aPrivateKey, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(PrivateKey aPrivateKey,
			byte[] aSigningData, String aAlgorithm) throws CryptoException {
		// The null check is repeated here so that null data returns null before any signing. The
		// result is the Base64 text of the raw signature bytes. A CryptoException from
		// signDataToBytes is wrapped again, so its message nests the earlier one.
		try {
			if (aSigningData == null) {
				return null;
			}
			byte[] signedData = signDataToBytes(aPrivateKey, aSigningData,
					aAlgorithm);
			return new String((new Base64()).encode(signedData));
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(String aPrivateKeyFile,
			byte[] aSigningData) throws CryptoException {
		return signDataToString(aPrivateKeyFile, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(String aPrivateKeyFile,
			byte[] aSigningData, String aAlgorithm) throws CryptoException {
		// The key file is read before the null-data check below, so a bad path fails even when the
		// data is null.
		try {
			PrivateKey privateKey = KeyPairManager.getInstance()
					.readPrivateKey(aPrivateKeyFile);
			return signDataToString(privateKey, aSigningData, aAlgorithm);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(PrivateKey aPrivateKey,
			String aSigningData) throws CryptoException {
		return signDataToString(aPrivateKey, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKey
	 *            java.security.PrivateKey
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(PrivateKey aPrivateKey,
			String aSigningData, String aAlgorithm) throws CryptoException {
		// A null String throws NullPointerException here, and it is not wrapped in
		// CryptoException.
		return signDataToString(aPrivateKey, aSigningData.getBytes(),
				aAlgorithm);
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(String aPrivateKeyFile,
			String aSigningData) throws CryptoException {
		return signDataToString(aPrivateKeyFile, aSigningData, "RSA");
	}

	/**
	 * 
	 * Method signDataToString.
	 * 
	 * @param aPrivateKeyFile
	 *            java.lang.String
	 * @param aSigningData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return java.lang.String
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static String signDataToString(String aPrivateKeyFile,
			String aSigningData, String aAlgorithm) throws CryptoException {
		// A null String throws NullPointerException before the key file is read.
		return signDataToString(aPrivateKeyFile, aSigningData.getBytes(),
				aAlgorithm);
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(PublicKey aPublicKey,
			byte[] aVerifyingData, byte[] aData) throws CryptoException {
		return verifyDataFromBytes(aPublicKey, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(PublicKey aPublicKey,
			byte[] aVerifyingData, byte[] aData, String aAlgorithm)
			throws CryptoException {
		// A null signature or null data returns false without using the key, so a false result
		// does not always mean a mismatch.
		try {
			if (aVerifyingData == null || aData == null) {
				return false;
			}
			Signature signature = Signature.getInstance(aAlgorithm);
			signature.initVerify(aPublicKey);
			signature.update(aData);
			// A signature that is improperly encoded, or a key of the wrong type, makes verify
			// throw. The caller then gets a CryptoException, not false.
			if (signature.verify(aVerifyingData)) {
				return true;
			}
			return false;
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(String aPublicKeyFile,
			byte[] aVerifyingData, byte[] aData) throws CryptoException {
		return verifyDataFromBytes(aPublicKeyFile, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(String aPublicKeyFile,
			byte[] aVerifyingData, byte[] aData, String aAlgorithm)
			throws CryptoException {
		// The public key file is read before the null checks in the key overload, so a bad path
		// throws even when the signature is null.
		try {
			PublicKey publicKey = KeyPairManager.getInstance().readPublicKey(
					aPublicKeyFile);
			return verifyDataFromBytes(publicKey, aVerifyingData, aData,
					aAlgorithm);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(PublicKey aPublicKey,
			byte[] aVerifyingData, String aData) throws CryptoException {
		return verifyDataFromBytes(aPublicKey, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(PublicKey aPublicKey,
			byte[] aVerifyingData, String aData, String aAlgorithm)
			throws CryptoException {

		// A null String throws NullPointerException here, and it is not wrapped in
		// CryptoException.
		return verifyDataFromBytes(aPublicKey, aVerifyingData, aData
				.getBytes(), aAlgorithm);
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(String aPublicKeyFile,
			byte[] aVerifyingData, String aData) throws CryptoException {
		return verifyDataFromBytes(aPublicKeyFile, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromBytes.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromBytes(String aPublicKeyFile,
			byte[] aVerifyingData, String aData, String aAlgorithm)
			throws CryptoException {
		return verifyDataFromBytes(aPublicKeyFile, aVerifyingData, aData
				.getBytes(), aAlgorithm);
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(PublicKey aPublicKey,
			String aVerifyingData, byte[] aData) throws CryptoException {
		return verifyDataFromString(aPublicKey, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(PublicKey aPublicKey,
			String aVerifyingData, byte[] aData, String aAlgorithm)
			throws CryptoException {
		try {
			// The null check runs before Base64 decoding, so a null signature text returns false.
			if (aVerifyingData == null || aData == null) {
				return false;
			}
			// A decoding failure also reaches the caller as CryptoException.
			byte[] signedData = (new Base64()).decode(aVerifyingData
					.getBytes());
			return verifyDataFromBytes(aPublicKey, signedData, aData, aAlgorithm);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(String aPublicKeyFile,
			String aVerifyingData, byte[] aData) throws CryptoException {
		return verifyDataFromString(aPublicKeyFile, aVerifyingData, aData,
				"RSA");
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(String aPublicKeyFile,
			String aVerifyingData, byte[] aData, String aAlgorithm)
			throws CryptoException {
		try {
			PublicKey publicKey = KeyPairManager.getInstance().readPublicKey(
					aPublicKeyFile);
			return verifyDataFromString(publicKey, aVerifyingData, aData,
					aAlgorithm);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(PublicKey aPublicKey,
			String aVerifyingData, String aData) throws CryptoException {
		return verifyDataFromString(aPublicKey, aVerifyingData, aData, "RSA");
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKey
	 *            java.security.PublicKey
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws CryptoException
	 *             CryptoException
	 * 
	 */
	public static boolean verifyDataFromString(PublicKey aPublicKey,
			String aVerifyingData, String aData, String aAlgorithm)
			throws CryptoException {

		// A null aData throws NullPointerException here, and it is not wrapped in CryptoException.
		return verifyDataFromString(aPublicKey, aVerifyingData, aData
				.getBytes(), aAlgorithm);
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws Exception
	 */
	public static boolean verifyDataFromString(String aPublicKeyFile,
			String aVerifyingData, String aData) throws Exception {
		// This overload and the next declare Exception, even though the calls beneath them throw
		// CryptoException or a NullPointerException from getBytes. Callers must still catch
		// Exception.
		return verifyDataFromString(aPublicKeyFile, aVerifyingData, aData,
				"RSA");
	}

	/**
	 * 
	 * Method verifyDataFromString.
	 * 
	 * @param aPublicKeyFile
	 *            java.lang.String
	 * @param aVerifyingData
	 * @param aData
	 * @param aAlgorithm
	 *            java.lang.String
	 * 
	 * @return true-if verified successful else false.
	 * 
	 * @throws Exception
	 */
	public static boolean verifyDataFromString(String aPublicKeyFile,
			String aVerifyingData, String aData, String aAlgorithm)
			throws Exception {
		return verifyDataFromString(aPublicKeyFile, aVerifyingData, aData
				.getBytes(), aAlgorithm);
	}

	/**
	 * Round-trip demo: signs a string with a private key file, then verifies it with the matching
	 * public key file. A matching pair prints true. Any failure is only printed.
	 */
	public static void main(String[] args) {
		try {
			String data = "中国共产党万岁！";
			String signedData = null;
			System.out.println("data is: \n" + data);

			signedData = signDataToString("E:\\00000.prikey", data);
			System.out.println("\nsign result is: \n" + signedData);

			boolean isChecked = verifyDataFromString("E:\\00000.pubkey",
					signedData, data);

			System.out.println("verify result is: \n" + isChecked);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
