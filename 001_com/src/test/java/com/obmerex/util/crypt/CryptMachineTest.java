/*
 * Exercises CryptMachine with the same system and terminal keys, set before each test. It checks
 * that re-encryption equals direct encryption under the destination and that keys made by
 * getWorkingKey work. It also checks that MACs catch a one-bit change and differ between key sets,
 * and that unknown systems or terminals throw.
 */
package com.obmerex.util.crypt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CryptMachineTest {

	/**
	 * JUnit creates one test object per method by default, so each test gets a fresh CryptMachine
	 * and keys never carry over between tests.
	 */
	private final CryptMachine cm = new CryptMachine();

	private final byte[] data = "account 0001 pays 25.00".getBytes();

	@BeforeEach
	void setKeysAsTheClassCommentShows() throws Exception {
		cm.setPrimaryKey("ECC", "111111".getBytes());
		cm.setPrimaryKey("HTH", "222222".getBytes());
		cm.setWorkingKey("ECC", "555555".getBytes());
		cm.setMACKey("ECC", "444444".getBytes());
		cm.setWorkingKey("HTH", "123456", "111111".getBytes());
		cm.setMACKey("HTH", "123456", "33333".getBytes());
	}

	@Test
	void reEncryptGivesWhatTheDestinationEncrypts() throws Exception {
		byte[] fromTerminal = cm.encrypt("HTH", "123456", data);
		assertArrayEquals(cm.encrypt("ECC", data), cm.reEncrypt("HTH", "123456", "ECC", fromTerminal));
		// Guards against encrypt returning the plaintext unchanged.
		assertFalse(new String(fromTerminal).startsWith("account"));
	}

	@Test
	void generatedTerminalKeysWorkForReEncrypt() throws Exception {
		// The returned key is ignored; the call matters for its effect, which is that terminal T2
		// under ECC can encrypt afterwards.
		cm.getWorkingKey("ECC", "T2");
		byte[] fromTerminal = cm.encrypt("ECC", "T2", data);
		assertArrayEquals(cm.encrypt("ECC", data), cm.reEncrypt("ECC", "T2", "ECC", fromTerminal));
	}

	@Test
	void macValidatesOnlyTheSameData() throws Exception {
		byte[] mac = cm.getMAC("HTH", "123456", data);
		assertEquals(0, cm.validateMAC("HTH", "123456", data, mac));
		byte[] altered = data.clone();
		// Flipping the lowest bit of the first byte turns 'a' (0x61) into '`' (0x60).
		altered[0] ^= 1;
		// -1 is the mismatch result.
		assertEquals(-1, cm.validateMAC("HTH", "123456", altered, mac));
		assertFalse(java.util.Arrays.equals(mac, cm.getMAC("ECC", data)));
	}

	@Test
	void unknownSystemOrTerminalThrows() {
		assertThrows(Exception.class, () -> cm.encrypt("XXX", data));
		assertThrows(Exception.class, () -> cm.encrypt("HTH", "999999", data));
	}
}
