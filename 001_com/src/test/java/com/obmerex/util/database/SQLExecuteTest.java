/*
 * Tests the SQLExecute panel inside a throwaway frame against a named in-memory H2 database whose
 * table T holds one row, ID 7. Each test sets the combo box and text area and presses a named
 * button. It then checks the row count through its own connection, or reads and closes the message
 * dialog that the press opened.
 */
package com.obmerex.util.database;

import static com.obmerex.util.database.Windows.clickLater;
import static com.obmerex.util.database.Windows.closeMessage;
import static com.obmerex.util.database.Windows.edt;
import static com.obmerex.util.database.Windows.find;
import static com.obmerex.util.database.Windows.messageShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SQLExecuteTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the database alive so the panel's own connection sees T; the name
	 * differs from the command-center test's, so the two never share data.
	 */
	static final String URL = "jdbc:h2:mem:sqlexec001;DB_CLOSE_DELAY=-1";

	Connection db;
	JFrame frame;
	SQLExecute panel;

	@BeforeEach
	void setUp() throws Exception {
		db = DriverManager.getConnection(URL, "sa", "");
		db.createStatement().execute("create table T(ID INT)");
		PreparedStatement ps = db.prepareStatement("insert into T values(?)");
		ps.setInt(1, 7);
		ps.executeUpdate();
		// The driver name is given with spaces around it, so the panel has to trim it before
		// loading the class.
		edt(() -> {
			panel = new SQLExecute();
			frame = new JFrame();
			frame.add(panel);
			frame.setSize(panel.getSize());
			frame.setVisible(true);
			((JTextField) find(panel, "Driver")).setText(" org.h2.Driver ");
			((JTextField) find(panel, "DBUrl")).setText(URL);
			((JTextField) find(panel, "UserName")).setText("sa");
			((JPasswordField) find(panel, "Password")).setText("");
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		edt(() -> frame.dispose());
		db.createStatement().execute("drop all objects");
		db.close();
	}

	JComboBox combo() {
		return find(panel, "JComboBox1");
	}

	JTextArea area() {
		return find(panel, "JTextArea1");
	}

	/** Picks or types the combo box text, fills the area and presses the button. */
	void press(String button, Object comboText, String areaText) throws Exception {
		edt(() -> {
			combo().setSelectedItem(comboText);
			area().setText(areaText);
		});
		// The press uses clickLater so that a message dialog opened by the click does not hold up
		// the test; callers then sync or close the message.
		clickLater((JButton) find(panel, button));
	}

	int rows() throws Exception {
		ResultSet rs = db.createStatement().executeQuery("select count(*) from T");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void executeSendsComboTextAndAreaAsOneStatement() throws Exception {
		// Item 0 joined with T leaves the single row in place, and item 1 joined with T empties
		// the table; the test relies on the panel's first two preset entries doing this.
		press("Execute", combo().getItemAt(0), "T");
		edt(() -> {});
		assertFalse(messageShown());
		assertEquals(1, rows());
		press("Execute", combo().getItemAt(1), "T");
		edt(() -> {});
		assertFalse(messageShown());
		assertEquals(0, rows());
	}

	@Test
	void failingStatementShowsItsMessage() throws Exception {
		// A failing statement opens a message that contains the bad table name and leaves the data
		// untouched; newlines are removed from the message before the search.
		press("Execute", combo().getItemAt(1), "NOPE");
		assertTrue(closeMessage().replace("\n", "").contains("NOPE"));
		assertEquals(1, rows());
	}

	@Test
	void loadReadsTypedPathAndAddsIt(@TempDir Path dir) throws Exception {
		String path = dir.resolve("a.sql").toString();
		// The trailing blank lines in the file do not reach the area, which ends up with delete
		// from T alone.
		Files.writeString(dir.resolve("a.sql"), "delete from T\n\n");
		// The path is typed into the combo box rather than picked; Load replaces the old area text
		// and adds the path as item 2, after the two preset items.
		press("Load", path, "old");
		edt(() -> {});
		assertEquals("delete from T", area().getText());
		assertEquals(path, combo().getItemAt(2));

		// A missing file shows a does not exist message, keeps the area text and adds nothing to
		// the combo.
		press("Load", path + "x", "kept");
		assertTrue(closeMessage().replace("\n", "").contains("does not exist"));
		assertEquals("kept", area().getText());
		assertEquals(3, combo().getItemCount());
	}
}
