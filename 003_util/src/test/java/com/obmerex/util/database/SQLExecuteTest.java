/*
 * Tests the SQLExecute panel in a JFrame against an in-memory H2 database. A script goes into the
 * text area and Execute is clicked, then the test checks the database through its own connection,
 * the history combo box and message dialogs. Execute and Load are clicked with clickLater because
 * they can open modal dialogs that would block invokeAndWait. closeMessage waits for such a dialog
 * and reads its text. tearDown drops all objects because the named database outlives each
 * connection.
 */
package com.obmerex.util.database;

import static com.obmerex.util.database.Windows.clickLater;
import static com.obmerex.util.database.Windows.closeMessage;
import static com.obmerex.util.database.Windows.edt;
import static com.obmerex.util.database.Windows.find;
import static com.obmerex.util.database.Windows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SQLExecuteTest {
	static final String URL = "jdbc:h2:mem:sqlexec;DB_CLOSE_DELAY=-1";

	Connection db;
	JFrame frame;
	SQLExecute panel;

	@BeforeEach
	void setUp() throws Exception {
		db = DriverManager.getConnection(URL, "sa", "");
		edt(() -> {
			panel = new SQLExecute();
			frame = new JFrame();
			frame.add(panel);
			// The frame takes the panel's preset size.
			frame.setSize(panel.getSize());
			frame.setVisible(true);
			((JTextField) find(panel, "Driver")).setText("org.h2.Driver");
			((JTextField) find(panel, "DBUrl")).setText(URL);
			((JTextField) find(panel, "UserName")).setText("sa");
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		edt(() -> frame.dispose());
		db.createStatement().execute("drop all objects");
		db.close();
	}

	void execute(String sql) throws Exception {
		edt(() -> ((JTextArea) find(panel, "JTextArea1")).setText(sql));
		clickLater((JButton) find(panel, "Execute"));
	}

	String name(int id) throws Exception {
		PreparedStatement ps = db.prepareStatement("select NAME from T where ID = ?");
		ps.setInt(1, id);
		ResultSet rs = ps.executeQuery();
		return rs.next() ? rs.getString(1) : null;
	}

	@Test
	void executesEachLineAndKeepsThemInHistory() throws Exception {
		// The lines run one at a time; leading and trailing spaces are trimmed and the empty line
		// is skipped, as the history entry for the first insert shows.
		execute("create table T(ID INT, NAME VARCHAR(10))\n  insert into T values(1, 'a')  \n\ninsert into T values(2, 'b')");
		// This empty task runs only after the queued click has finished on the event thread, so
		// the checks below see its results.
		edt(() -> {});
		assertEquals("b", name(2));
		JComboBox history = find(panel, "JComboBox1");
		// Three executed lines give three history entries in the order they ran.
		assertEquals(3, history.getItemCount());
		assertEquals("insert into T values(1, 'a')", history.getItemAt(1));
	}

	@Test
	void failingLineShowsItsMessageAndStopsTheRest() throws Exception {
		execute("create table T(ID INT, NAME VARCHAR(10))\ninsert into NOPE values(1)\ninsert into T values(3, 'c')");
		// The failing line's message names the missing table, the third line never runs, and only
		// the create statement reaches the history.
		assertTrue(closeMessage().contains("NOPE"));
		assertEquals(null, name(3));
		assertEquals(1, ((JComboBox) find(panel, "JComboBox1")).getItemCount());
	}

	@Test
	void badDriverShowsMessageAndRunsNothing() throws Exception {
		edt(() -> ((JTextField) find(panel, "Driver")).setText("no.such.Driver"));
		execute("create table T(ID INT, NAME VARCHAR(10))");
		// A driver class that cannot be loaded is reported by name, and no table is created.
		assertTrue(closeMessage().contains("no.such.Driver"));
		assertFalse(db.getMetaData().getTables(null, null, "T", null).next());
	}

	@Test
	void loadReadsChosenFileIntoTextArea(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("a.sql"), "select 1\nselect 2\n");
		clickLater((JButton) find(panel, "Load"));
		// The Load click opens a FileDialog. The pause lets it settle before the directory and
		// file are set and it is hidden, which hands the chosen file back to the panel.
		FileDialog fd = waitWindow(FileDialog.class, w -> true);
		Thread.sleep(300);
		fd.setDirectory(dir + "/");
		fd.setFile("a.sql");
		fd.setVisible(false);
		// The click handler resumes on the event thread once the dialog closes; this empty task
		// waits for it to finish.
		edt(() -> {});
		assertEquals("select 1\nselect 2\n", ((JTextArea) find(panel, "JTextArea1")).getText());
	}
}
