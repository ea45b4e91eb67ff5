/*
 * Tests the SequenceGenerator window and SenquenceNoChecker together. generate types a product id
 * into the window's editable text field, fires the first button's action and reads the read-only
 * field. Numbers made from numeric ids must match four hex groups and pass the checker, while
 * altered or non-numeric ones must fail. The last test reads the window's private RSA key by
 * reflection and checks an encrypt-then-decrypt round trip.
 */
package com.obmerex.util.productid;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SequenceGeneratorTest {

	private SequenceGenerator frame;

	/** Types the product id into the window, presses "Generate It" and reads the sequence no. */
	private String generate(String productId) throws Exception {
		String[] out = new String[1];
		EventQueue.invokeAndWait(() -> {
			// The frame is created on first use in a test and reused by later calls, which the
			// empty-id case relies on.
			if (frame == null) {
				frame = new SequenceGenerator();
				frame.setVisible(true);
			}
			TextField in = null, seq = null;
			Button go = null;
			// Components are told apart by kind: the editable TextField is the input, the
			// non-editable one is the output, and the first Button is the one pressed.
			for (Component c : frame.getComponents()) {
				if (c instanceof TextField) {
					if (((TextField) c).isEditable()) in = (TextField) c;
					else seq = (TextField) c;
				}
				if (c instanceof Button && go == null) go = (Button) c;
			}
			in.setText(productId);
			// dispatchEvent on the event thread runs the button's listeners before it returns, so
			// seq already holds the new number when read.
			go.dispatchEvent(new ActionEvent(go, ActionEvent.ACTION_PERFORMED, go.getLabel()));
			out[0] = seq.getText();
		});
		return out[0];
	}

	@AfterEach
	void close() {
		if (frame != null) frame.dispose();
	}

	@Test
	void productIdsBecomeNumbersTheCheckerAccepts() throws Exception {
		for (String id : new String[] { "12345", "00181" }) {
			String no = generate(id);
			assertTrue(no.matches("\\p{XDigit}{4}-\\p{XDigit}{6}-\\p{XDigit}{6}-\\p{XDigit}{4}"), no);
			assertTrue(SenquenceNoChecker.checkSequenceNo(no), id + " -> " + no);
		}
		String last = generate("00181");
		// An empty id leaves the output field as it was, so this reading equals the previous one.
		assertEquals(last, generate(""), "an empty id writes nothing");
	}

	@Test
	void checkerRejectsAlteredAndNonNumericNumbers() throws Exception {
		String no = generate("12345");
		int i = no.length() - 1;
		// Only the last hex digit changes, to 1 if it was 0 and to 0 otherwise, so the altered
		// number always differs.
		String altered = no.substring(0, i) + (no.charAt(i) == '0' ? '1' : '0');
		assertFalse(SenquenceNoChecker.checkSequenceNo(altered), altered);
		// Whatever the window shows for a non-numeric id, the checker refuses it.
		assertFalse(SenquenceNoChecker.checkSequenceNo(generate("abcde")));
		assertFalse(SenquenceNoChecker.checkSequenceNo("not a number"));
	}

	@Test
	void publicEncryptThenPrivateDecryptWithTheProductKey() throws Exception {
		generate("");
		RSAPrivateKey prvk = null;
		// The key field is found by type rather than by name; if there were several RSAPrivateKey
		// fields, the last one would be used.
		for (Field f : SequenceGenerator.class.getDeclaredFields()) {
			if (f.getType() == RSAPrivateKey.class) {
				f.setAccessible(true);
				prvk = (RSAPrivateKey) f.get(frame);
			}
		}
		// Copying e, n, d and length into a fresh pair derives the matching public and private
		// keys from it.
		RSAKeyPair pair = new RSAKeyPair();
		pair.e = prvk.e;
		pair.n = prvk.n;
		pair.d = prvk.d;
		pair.length = prvk.length;
		RSAEncryptor rsa = new RSAEncryptor();
		byte[] enc = rsa.RSAPublicEncrypt("181".getBytes(), pair.getPublicKey());
		assertEquals("181", new String(rsa.RSAPrivateDecrypt(enc, pair.getPrivateKey())));
		// A six-byte input gives null, while the three-byte input above encrypts.
		assertNull(rsa.RSAPublicEncrypt("123456".getBytes(), pair.getPublicKey()));
	}
}
