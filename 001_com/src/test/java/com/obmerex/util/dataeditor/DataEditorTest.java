/*
 * Drives the DataEditor window on the Swing event thread through components found by name in its
 * first content panel. Tests add named entries of type X or N, delete the selected one, save the
 * list to a file and clear it. Each step is checked against both the on-screen list and the
 * editor's dataInfos vector. Bad input is expected to open a message dialog and change nothing.
 */
package com.obmerex.util.dataeditor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.obmerex.echannels.util.EBCDIC2GBKConvertor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataEditorTest {

	@TempDir
	Path dir;

	private DataEditor editor;

	@BeforeEach
	void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor = new DataEditor();
			editor.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.dispose());
	}

	private Component named(String name) {
		// Only direct children of the first panel are searched, with scroll panes unwrapped to
		// their view, so a more deeply nested component cannot be found.
		Container panel = (Container) editor.getContentPane().getComponent(0);
		for (Component c : panel.getComponents()) {
			if (c instanceof JScrollPane)
				c = ((JScrollPane) c).getViewport().getView();
			if (name.equals(c.getName()))
				return c;
		}
		// Failing with the name makes a renamed component easy to spot.
		throw new AssertionError(name);
	}

	private void text(String field, String value) {
		((JTextComponent) named(field)).setText(value);
	}

	private void add(String name, String type, String len, String value) throws Exception {
		// invokeLater is used because a click may open a modal message dialog and block its
		// caller; the empty invokeAndWait still returns once the queued click has run up to that
		// point, since modal dialogs keep pumping events.
		SwingUtilities.invokeLater(() -> {
			text("DataNameField", name);
			((JComboBox<?>) named("TypeSellector")).setSelectedItem(type);
			text("LengthField", len);
			// X values go in the single-line field, and any other type goes in the text area.
			text(type.equals("X") ? "ValueField" : "TextArea", value);
			((AbstractButton) named("AddButton")).doClick();
		});
		SwingUtilities.invokeAndWait(() -> {});
	}

	private void press(String button) throws Exception {
		SwingUtilities.invokeLater(() -> ((AbstractButton) named(button)).doClick());
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Closes the message dialog a click left open and returns its text, or null if none is open. */
	private String message() throws Exception {
		// A one-element array lets the event-thread lambda hand the message back.
		String[] text = {null};
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : editor.getOwnedWindows())
				if (w instanceof JDialog && w.isVisible()) {
					// This assumes the dialog's first content component is the JOptionPane, as it
					// is in dialogs that JOptionPane creates.
					text[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage().toString();
					w.dispose();
				}
		});
		return text[0];
	}

	private int listed() {
		return ((JList<?>) named("DataList")).getModel().getSize();
	}

	@Test
	void addDeleteSaveAndClear() throws Exception {
		add("acct", "X", "10", "abc");
		add("amt", "N", "5", "12");
		add("memo", "X", "4", "xy");
		assertEquals(3, listed());
		// The N value is expected to be stored as the bytes of 12 decoded as EBCDIC text, while X
		// values stay as typed.
		String amt = new EBCDIC2GBKConvertor().conver("12".getBytes());
		// Entries print as name:type:length:value.
		assertEquals("amt:N:5:" + amt, editor.dataInfos.elementAt(1).toString());

		// Index 2 is memo, the last entry added.
		SwingUtilities.invokeAndWait(() -> ((JList<?>) named("DataList")).setSelectedIndex(2));
		press("DeleteButton");
		assertEquals(2, listed());
		assertEquals(2, editor.dataInfos.size());

		Path file = dir.resolve("data.txt");
		SwingUtilities.invokeAndWait(() -> text("FileNameField", file.toString()));
		press("SaveButton");
		// The file holds one toString line per remaining entry, each ended by the platform line
		// separator that %n gives.
		assertEquals(String.format("acct:X:10:abc%namt:N:5:%s%n", amt), Files.readString(file));

		press("ClearButton");
		assertEquals(0, listed());
		assertTrue(editor.dataInfos.isEmpty());
	}

	@Test
	void nonNumericLengthOrNoSelectionChangesNothingAndSaysSo() throws Exception {
		// A non-numeric length is reported with the text in quotes, and an empty length is refused
		// too; neither adds an entry.
		add("acct", "X", "ten", "abc");
		assertTrue(message().contains("\"ten\""));
		add("acct", "X", "", "abc");
		assertNotNull(message());
		assertEquals(0, listed());
		add("acct", "X", "3", "abc");
		// A valid add opens no message, so the result is null.
		assertNull(message());
		// Delete with nothing selected reports it and removes nothing.
		press("DeleteButton");
		assertNotNull(message());
		assertEquals(1, listed());
		assertEquals(1, editor.dataInfos.size());
	}
}
