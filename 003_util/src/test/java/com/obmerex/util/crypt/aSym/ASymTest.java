/*
 * Tests the RSA key pair tools. KeyPairManager writes plain and password-protected key files,
 * reads them back and renews a password, and the digest, signature, encryption and aSymTool
 * helpers run against those files. makeKeyFiles runs once before all tests. The static paths it
 * sets are file name stems to which each test appends .prikey or .pubkey.
 */
package com.obmerex.util.crypt.aSym;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASymTest {

	@TempDir
	static Path dir;

	/**
	 * Path stems without extension for the unprotected pair and for the password-protected pair.
	 */
	static String plain, locked;

	@BeforeAll
	static void makeKeyFiles() throws Exception {
		KeyPairManager kpm = KeyPairManager.getInstance();
		assertTrue(kpm.genKeyPair(dir.toString(), "plain"));
		assertTrue(kpm.genEncryptedKeyPair(dir.toString(), "locked", "old-pw"));
		plain = dir.resolve("plain").toString();
		locked = dir.resolve("locked").toString();
	}

	/**
	 * A public and a private RSA key belong to one pair when they share a modulus.
	 */
	private static void assertPair(PrivateKey pri, PublicKey pub) {
		assertEquals(((RSAPublicKey) pub).getModulus(), ((RSAPrivateKey) pri).getModulus());
	}

	@Test
	void keyFilesAreReadBackAsOnePair() throws Exception {
		KeyPairManager kpm = KeyPairManager.getInstance();
		assertPair(kpm.readPrivateKey(plain + ".prikey"), kpm.readPublicKey(plain + ".pubkey"));
		assertPair(kpm.readEncryptedPrivateKey(locked + ".prikey", "old-pw"),
				kpm.readPublicKey(locked + ".pubkey"));
	}

	@Test
	void generatesKeysOf2048Bits() throws Exception {
		PublicKey pub = KeyPairManager.getInstance().readPublicKey(locked + ".pubkey");
		assertEquals(2048, ((RSAPublicKey) pub).getModulus().bitLength());
	}

	@Test
	void wrongPasswordFailsAndRenewSwapsThePassword() throws Exception {
		// A fresh manager with its own file stem, so changing the password leaves the shared
		// locked pair alone.
		KeyPairManager kpm = new KeyPairManager();
		String file = dir.resolve("renew").toString();
		kpm.genEncryptedKeyPair(dir.toString(), "renew", "first");
		assertThrows(CryptoException.class, () -> kpm.readEncryptedPrivateKey(file + ".prikey", "wrong"));
		assertTrue(kpm.renewPrivateKeyPasswd(file + ".prikey", "first", "second"));
		assertPair(kpm.readEncryptedPrivateKey(file + ".prikey", "second"), kpm.readPublicKey(file + ".pubkey"));
		// After renewal the old password fails both for reading and for another renewal.
		assertThrows(CryptoException.class, () -> kpm.readEncryptedPrivateKey(file + ".prikey", "first"));
		assertThrows(CryptoException.class, () -> kpm.renewPrivateKeyPasswd(file + ".prikey", "first", "x"));
	}

	@Test
	void digestChecksOnlyTheSameText() throws Exception {
		String digest = DigestHelper.digestDataToString("停车X爱枫林晚！");
		assertTrue(DigestHelper.checkDataFromString(digest, "停车X爱枫林晚！"));
		// Changing only the final character makes the check fail.
		assertFalse(DigestHelper.checkDataFromString(digest, "停车X爱枫林晚?"));
	}

	@Test
	void signatureVerifiesOnlyTheSignedText() throws Exception {
		String signed = SignatureHelper.signDataToString(plain + ".prikey", "中国");
		assertTrue(SignatureHelper.verifyDataFromString(plain + ".pubkey", signed, "中国"));
		// A single trailing space is enough to make verification fail.
		assertFalse(SignatureHelper.verifyDataFromString(plain + ".pubkey", signed, "中国 "));
	}

	@Test
	void encryptsTextLongerThanOneBlock() throws Exception {
		// Twenty repetitions plus an ASCII tail push the text past one RSA block, so the round
		// trip has to cover more than one block.
		String text = "王五万岁！".repeat(20) + " plain ASCII tail";
		String enc = UnsymCryptoHelper.encryptData(plain + ".pubkey", text);
		assertEquals(text, UnsymCryptoHelper.decryptData(plain + ".prikey", enc));
	}

	@Test
	void toolEncryptsDecryptsSignsAndVerifiesByKeyPath() throws Exception {
		String enc = aSymTool.aSymEncrypt("王五王五万岁！", plain + ".pubkey");
		String data = aSymTool.aSymDecrypt(enc, plain + ".prikey");
		assertEquals("王五王五万岁！", data);
		String signed = aSymTool.Signature(data, plain + ".prikey");
		assertTrue(aSymTool.verifySign(data, plain + ".pubkey", signed));
		// Verifying with the other pair's public key fails.
		assertFalse(aSymTool.verifySign(data, locked + ".pubkey", signed));
	}
}
