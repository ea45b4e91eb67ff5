/*
 * Drives the DBCommandCenter window through its named components against a named in-memory H2
 * database. Each test opens a fresh frame on the event thread, connects through the tool-bar
 * dialog, types commands and presses Execute, then reads the result log and table. Buttons that
 * may open a dialog are pressed with clickLater, and the dialog is awaited with waitWindow. An
 * empty edt call serves as a barrier before assertions. tearDown disposes all windows and drops
 * every database object, so the next test starts from an empty database.
 */
package com.obmerex.util.database;

import static com.obmerex.util.database.Windows.clickLater;
import static com.obmerex.util.database.Windows.edt;
import static com.obmerex.util.database.Windows.find;
import static com.obmerex.util.database.Windows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DBCommandCenterTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so the
	 * frame's own connection sees the same tables as db.
	 */
	static final String URL = "jdbc:h2:mem:center;DB_CLOSE_DELAY=-1";

	Connection db;
	DBCommandCenter frame;

	@BeforeEach
	void setUp() throws Exception {
		// This connection is held for the whole test and is also the one tearDown uses for
		// cleanup.
		db = DriverManager.getConnection(URL, "sa", "");
		edt(() -> {
			frame = new DBCommandCenter();
			frame.setVisible(true);
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		// drop all objects resets the shared database, which would otherwise outlive the test
		// because of DB_CLOSE_DELAY.
		db.createStatement().execute("drop all objects");
		db.close();
	}

	String log() {
		return ((JTextArea) find(frame, "ResultTextArea")).getText();
	}

	JTable table() {
		return find(frame, "ScrollPaneTable");
	}

	void execute(String cmd) throws Exception {
		edt(() -> ((JTextArea) find(frame, "CommandTextArea")).setText(cmd));
		// No wait happens here: callers either await a dialog the command opens or sync with an
		// empty edt call.
		clickLater((JButton) find(frame, "ExecuteButton"));
	}

	/** Opens the connect dialog from the tool bar, fills it and presses Connect. */
	JDialog connect(String driver) throws Exception {
		return connect(driver, URL);
	}

	JDialog connect(String driver, String url) throws Exception {
		clickLater((JButton) find(frame, "DBConnectButton"));
		JDialog dialog = waitWindow(JDialog.class, w -> "JDialog1".equals(w.getName()));
		edt(() -> {
			((JTextField) find(dialog, "JDBCDriverField")).setText(driver);
			((JTextField) find(dialog, "DBURLField")).setText(url);
			((JTextField) find(dialog, "UserIDField")).setText("sa");
			((JButton) find(dialog, "ConnectButton")).doClick();
		});
		// The dialog is returned so callers can check whether it closed on success or stayed
		// showing on failure.
		return dialog;
	}

	@Test
	void connectsRunsCommandsCallsAndReplaysHistory() throws Exception {
		// Before any connection is made, Execute only logs the command and a prompt to connect.
		execute("select 1");
		edt(() -> {});
		assertTrue(log().endsWith("select 1\nplease establish connection!"));

		assertFalse(connect("org.h2.Driver").isShowing());
		assertTrue(log().endsWith("Connect to DB OK."));
		// Three statements go in one text, and the table then shows the rows of the last select:
		// one row whose NAME is a.
		execute("create table T(ID INT, NAME VARCHAR(10));insert into T values(1, 'a');select NAME from T;");
		edt(() -> {});
		assertEquals(1, table().getRowCount());
		assertEquals("a", table().getValueAt(0, 0));
		assertTrue(log().endsWith("Execute cmd OK, please change to query results page to check.\n"));

		// The ? mark makes the frame ask for its type through DataTypeSelector; choosing INTEGER
		// gives output 5, the ABS of -5.
		execute("{? = call ABS(-5)}");
		DataTypeSelector selector = waitWindow(DataTypeSelector.class, w -> true);
		edt(() -> {
			((JComboBox) find(selector, "TypeSelector")).setSelectedItem("INTEGER");
			((JButton) find(selector, "OKButton")).doClick();
		});
		edt(() -> {});
		assertTrue(log().endsWith("No 1Output value: 5\nExecute cmd OK\n"));

		JComboBox history = find(frame, "CommandHistory");
		// The history holds all three commands run so far, including the one run before
		// connecting; index 0 is the oldest, and selecting it puts that text back in the command
		// area.
		assertEquals(3, history.getItemCount());
		edt(() -> history.setSelectedIndex(0));
		assertEquals("select 1", ((JTextArea) find(frame, "CommandTextArea")).getText());
	}

	@Test
	void autoCommitBoxSetsTheConnectionMode() throws Exception {
		// The auto-commit box has no name, so it is found by its position inside JPanel3; moving
		// it in the layout breaks this lookup.
		JCheckBox box = (JCheckBox) find(frame, "JPanel3").getComponentAt(350, 15);
		// After one click the new connection reports auto-commit true, and after a second click
		// the same connection reports false, so the box also drives a live connection.
		edt(box::doClick);
		connect("org.h2.Driver");
		execute("select AUTOCOMMIT()");
		edt(() -> {});
		assertEquals("true", table().getValueAt(0, 0));
		edt(box::doClick);
		execute("select AUTOCOMMIT()");
		edt(() -> {});
		assertEquals("false", table().getValueAt(0, 0));
	}

	/**
	 * H2 for URLs "jdbc:strict:h2:...", with commit() throwing in auto-commit mode as JDBC says
	 * and as Oracle and DB2 do.
	 */
	public static class StrictDriver extends org.h2.Driver {
		/**
		 * Returning null for other URLs lets DriverManager try the other registered drivers, as
		 * the JDBC contract allows.
		 */
		public Connection connect(String url, Properties info) throws SQLException {
			if (!url.startsWith("jdbc:strict:"))
				return null;
			// Removing the strict: marker hands the real H2 driver a plain URL, so
			// jdbc:strict:h2:mem:center becomes jdbc:h2:mem:center.
			Connection c = super.connect(url.replace("strict:", ""), info);
			// Every Connection method is forwarded to the real connection, except commit while
			// auto-commit is on.
			return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, args) -> {
				if (m.getName().equals("commit") && c.getAutoCommit())
					throw new SQLException("commit in auto-commit mode");
				try {
					return m.invoke(c, args);
				} catch (InvocationTargetException e) {
					// Unwrapping the reflection wrapper lets callers see the SQLException the real
					// connection threw.
					throw e.getCause();
				}
			});
		}
	}

	@Test
	void autoCommitUpdatesAndCallsAreReportedOk() throws Exception {
		JCheckBox box = (JCheckBox) find(frame, "JPanel3").getComponentAt(350, 15);
		edt(box::doClick);
		// URL.substring(5) drops the leading jdbc:, so the URL becomes
		// jdbc:strict:h2:mem:center;DB_CLOSE_DELAY=-1.
		connect(StrictDriver.class.getName(), "jdbc:strict:" + URL.substring(5));
		// The proxy throws on commit in auto-commit mode, so these two OK results cover an update
		// and a call with no output under auto-commit.
		execute("create table T(ID INT)");
		edt(() -> {});
		assertTrue(log().endsWith("create table T(ID INT)\nExecute cmd OK\n"));
		execute("{call ABS(-5)}");
		edt(() -> {});
		assertTrue(log().endsWith("{call ABS(-5)}\nExecute cmd OK\n"));
	}

	@Test
	void failedConnectKeepsDialogOpenAndLogsTheError() throws Exception {
		// A driver class that cannot be loaded leaves the dialog showing and logs the
		// ClassNotFoundException text.
		assertTrue(connect("no.such.Driver").isShowing());
		assertTrue(log().endsWith("java.lang.ClassNotFoundException: no.such.Driver"));
	}

	@Test
	void everyMarkIsAskedAsOutputAndAFailedCallIsLogged() throws Exception {
		connect("org.h2.Driver");
		// Each ? is asked for in turn: the first is answered with OK and the second is cancelled.
		// The call then fails inside H2 with a data exception, which is logged and followed by a
		// dashed separator line.
		execute("{? = call ABS(?)}");
		for (String button : new String[] {"OKButton", "CancelButton"}) {
			DataTypeSelector selector = waitWindow(DataTypeSelector.class, w -> true);
			edt(() -> ((JButton) find(selector, button)).doClick());
		}
		edt(() -> {});
		assertTrue(log().contains("{? = call ABS(?)}\nExecute cmd failed: org.h2.jdbc.JdbcSQLDataException"));
		assertTrue(log().endsWith("\n-----------------------\n"));
	}
}
