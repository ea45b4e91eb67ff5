package com.obmerex.util.unicode.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FileDialog;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnicodeEditorTest {

	@TempDir
	Path dir;

	private UnicodeEditor editor;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.dispose());
	}

	private void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor = new UnicodeEditor();
			editor.setVisible(true);
		});
	}

	private JTabbedPane tabs() {
		// The tabbed pane is the content pane's first component, and each tab is a
		// UnicodeFileEditPanel.
		return (JTabbedPane) editor.getContentPane().getComponent(0);
	}

	private UnicodeFileEditPanel tab(int i) {
		return (UnicodeFileEditPanel) tabs().getComponentAt(i);
	}

	/**
	 * Clicks the menu item of that name. A FileDialog it opens is given the file (none for "") and
	 * closed.
	 */
	private void click(String name, String file) throws Exception {
		// null means no dialog is expected; an empty name means the dialog is closed without a
		// choice, which acts as cancel.
		if (file != null) {
			// The watcher needs its own thread because the doClick below blocks inside
			// invokeAndWait until the modal dialog closes.
			new Thread(() -> {
				try {
					while (true) {
						for (Window w : Window.getWindows())
							if (w instanceof FileDialog && w.isShowing()) {
								// The pause lets the dialog settle before its fields are set.
								Thread.sleep(300);
								if (!file.isEmpty()) {
									((FileDialog) w).setDirectory(dir.toString() + "/");
									((FileDialog) w).setFile(file);
								}
								// Hiding the dialog ends its modal wait and returns the directory
								// and file set above.
								w.setVisible(false);
								return;
							}
						Thread.sleep(50);
					}
				} catch (InterruptedException e) {
				}
			}).start();
		}
		SwingUtilities.invokeAndWait(() -> {
			for (int m = 0; m < editor.getJMenuBar().getMenuCount(); m++) {
				JMenu menu = editor.getJMenuBar().getMenu(m);
				// Items are matched by component name across every menu; null entries, which JMenu
				// returns for separators, are skipped.
				for (int i = 0; i < menu.getItemCount(); i++)
					if (menu.getItem(i) != null && name.equals(menu.getItem(i).getName()))
						menu.getItem(i).doClick();
			}
		});
	}

	@Test
	void newSaveAsSaveOpenAndClose() throws Exception {
		open();
		click("FileMenuNewItem", null);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, tabs().getTabCount());
			tabs().setSelectedIndex(1);
			// A new tab is added after the initial one and selected, so Save acts on it.
			tab(1).getTextArea().setText("ab 中文");
		});
		click("FileMenuSaveItem", "u.txt");
		Path saved = dir.resolve("u.txt");
		assertEquals("ab \\u4e2d\\u6587", Files.readString(saved));
		SwingUtilities.invokeAndWait(() -> {
			// After saving, the tab takes the file name as its title.
			assertEquals("u.txt", tabs().getTitleAt(1));
			tab(1).getTextArea().append("\u00e9!");
		});
		// The tab now has a file, so Save writes without a dialog, and the appended é is written
		// as the plain character.
		click("FileMenuSaveItem", null);
		assertEquals("ab \\u4e2d\\u6587\u00e9!", Files.readString(saved));

		click("FileMenuOpenItem", "u.txt");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(3, tabs().getTabCount());
			assertEquals(2, tabs().getSelectedIndex());
			// Opening decodes the escapes, ends each line with CRLF and sets the window title to
			// the full path.
			assertEquals("ab 中文\u00e9!\r\n", tab(2).getContent());
			assertEquals(saved.toString(), editor.getTitle());
		});
		// Close removes the selected tab.
		click("FileCloseMenuItem", null);
		SwingUtilities.invokeAndWait(() -> assertEquals(2, tabs().getTabCount()));
	}

	@Test
	void openDecodesEscapesAndDoubledBackslashes() throws Exception {
		// The file holds an escape, a doubled backslash and a backslash before a line break. On
		// open the escape decodes, the doubled backslash becomes one and the lone backslash stays.
		Files.writeString(dir.resolve("e.txt"), "\\u4e2d \\\\ x\\\nend");
		open();
		click("FileMenuOpenItem", "e.txt");
		SwingUtilities.invokeAndWait(() -> assertEquals("中 \\ x\\\r\nend\r\n", tab(1).getContent()));

		Files.writeString(dir.resolve("w.txt"), "C:\\users \\u4e2d\nend \\u12");
		click("FileMenuOpenItem", "w.txt");
		SwingUtilities.invokeAndWait(() -> assertEquals("C:\\users 中\r\nend \\u12\r\n", tab(2).getContent()));
	}

	@Test
	void savedBackslashesOpenAsTheSameText() throws Exception {
		open();
		// Text that already looks like escapes and doubled backslashes comes back unchanged after
		// a save and an open, so saving encodes backslashes in a way opening reverses.
		SwingUtilities.invokeAndWait(() -> tab(0).getTextArea().setText("\\u0041 \\\\ 中"));
		click("FileMenuSaveItem", "b.txt");
		click("FileMenuOpenItem", "b.txt");
		SwingUtilities.invokeAndWait(() -> assertEquals("\\u0041 \\\\ 中\r\n", tab(1).getContent()));
	}

	@Test
	void failedSaveIsShownInADialog() throws Exception {
		// A directory named sub cannot be written as a file, so Save As with that name fails and
		// the editor shows a message dialog.
		Files.createDirectory(dir.resolve("sub"));
		open();
		String[] shown = { null };
		// Polls for about 5 seconds for any showing dialog, records its option pane message and
		// disposes it so the blocked menu click can return.
		Thread watcher = new Thread(() -> {
			for (int n = 0; n < 100 && shown[0] == null; n++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						shown[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
						SwingUtilities.invokeLater(w::dispose);
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
		});
		watcher.start();
		click("FileMenSaveAsItem", "sub");
		watcher.join();
		assertTrue(String.valueOf(shown[0]).contains("sub"), shown[0]);
	}

	@Test
	void cancelledSaveAsLeavesTabUnsaved() throws Exception {
		open();
		// A blank choice cancels, so the tab keeps no file name and its New1 title, and nothing is
		// written.
		click("FileMenSaveAsItem", "");
		SwingUtilities.invokeAndWait(() -> {
			assertNull(tab(0).getFileName());
			assertEquals("New1", tabs().getTitleAt(0));
		});
		assertEquals(0, dir.toFile().list().length);
	}

	@Test
	void editMenuActsOnCurrentTab() throws Exception {
		open();
		SwingUtilities.invokeAndWait(() -> tab(0).getTextArea().setText("hello"));
		// Select all, copy, then paste after the five letters doubles the text; cutting the first
		// five and pasting puts them back.
		click("SelectAllMenuItem", null);
		SwingUtilities.invokeAndWait(() -> assertEquals("hello", tab(0).getTextArea().getSelectedText()));
		click("EditCopyMenuItem", null);
		SwingUtilities.invokeAndWait(() -> tab(0).getTextArea().setCaretPosition(5));
		click("PastMenuItem", null);
		SwingUtilities.invokeAndWait(() -> assertEquals("hellohello", tab(0).getContent()));
		SwingUtilities.invokeAndWait(() -> tab(0).getTextArea().select(0, 5));
		click("CutMenuItem", null);
		SwingUtilities.invokeAndWait(() -> assertEquals("hello", tab(0).getContent()));
		click("PastMenuItem", null);
		SwingUtilities.invokeAndWait(() -> assertEquals("hellohello", tab(0).getContent()));
	}
}
