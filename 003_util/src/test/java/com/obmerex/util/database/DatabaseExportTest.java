/*
 * Drives the DatabaseExport frame against an in-memory H2 database. setUp creates ITEMS with three
 * rows and fills in the connection and file fields. Each test adds columns through the column name
 * field, the type selector and the Add button, then presses Export and compares the SQL file. All
 * widget work runs on the event thread through edt, and components are reached by name with find.
 * DB_CLOSE_DELAY=-1 keeps the database alive between connections, so tearDown drops the table.
 */
package com.obmerex.util.database;

import static com.obmerex.util.database.Windows.edt;
import static com.obmerex.util.database.Windows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseExportTest {
	static final String URL = "jdbc:h2:mem:export;DB_CLOSE_DELAY=-1";
	/**
	 * Prefix of each exported row when the NAME and QTY columns are chosen; every row begins with
	 * CRLF.
	 */
	static final String INSERT = "\r\ninsert into ITEMS (NAME, QTY) values( ";

	@TempDir
	Path dir;
	Connection db;
	DatabaseExport frame;

	@BeforeEach
	void setUp() throws Exception {
		// The test keeps its own connection open for the whole test while the frame opens its own
		// from the typed fields.
		db = DriverManager.getConnection(URL, "sa", "");
		db.createStatement().execute("create table ITEMS(NAME VARCHAR(10), NOTE VARCHAR(10), QTY INT)");
		PreparedStatement ps = db.prepareStatement("insert into ITEMS values(?, ?, ?)");
		for (int i = 1; i <= 3; i++) {
			ps.setString(1, "n" + i);
			ps.setString(2, "x");
			ps.setInt(3, i);
			ps.executeUpdate();
		}
		edt(() -> {
			frame = new DatabaseExport();
			frame.setVisible(true);
			text("DBDriverTextField", "org.h2.Driver");
			text("DBURLTextField", URL);
			text("UserNameTextField", "sa");
			text("TableNameTextField", "ITEMS");
			text("FileNameTextField", dir.resolve("out.sql").toString());
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		edt(() -> frame.dispose());
		db.createStatement().execute("drop table ITEMS");
		db.close();
	}

	void text(String name, String value) {
		((JTextField) find(frame, name)).setText(value);
	}

	void addColumn(String name, String type) {
		text("ColumnNameTextField", name);
		((JComboBox) find(frame, "ColumnTypeSelector")).setSelectedItem(type);
		((JButton) find(frame, "AddButton")).doClick();
	}

	String exported() throws Exception {
		return Files.readString(dir.resolve("out.sql"));
	}

	@Test
	void exportsMatchingRowsAsInserts() throws Exception {
		edt(() -> {
			JList list = find(frame, "ColumnList");
			addColumn("NAME", "VARCHAR");
			addColumn("NOTE", "VARCHAR");
			addColumn("QTY", "NUMBER");
			// A blank column name is not added, so only three entries remain.
			addColumn("", "VARCHAR");
			assertEquals(3, list.getModel().getSize());
			list.setSelectedIndex(1);
			((JButton) find(frame, "DeleteButton")).doClick();
			// Deleting index 1 removes NOTE; each list entry shows the name, spaces and the type
			// in brackets.
			assertEquals("[NAME       [VARCHAR], QTY       [NUMBER]]", list.getModel().toString());
			// Only rows meeting the condition are exported, so n1 with QTY 1 is left out. VARCHAR
			// values are quoted and NUMBER values are written bare.
			text("ConditionTextField", "QTY > 1");
			((JButton) find(frame, "ExportButton")).doClick();
		});
		// The file opens with a CRLF, a #ITEMS line and another CRLF, followed by one insert per
		// row.
		assertEquals("\r\n#ITEMS\r\n" + INSERT + "'n2',2)" + INSERT + "'n3',3)", exported());
	}

	@Test
	void emptyConditionTakesEveryRowAndEachExportAppends() throws Exception {
		edt(() -> {
			addColumn("NAME", "VARCHAR");
			addColumn("QTY", "NUMBER");
			((JButton) find(frame, "ExportButton")).doClick();
			((JButton) find(frame, "ExportButton")).doClick();
		});
		// With no condition all three rows are exported, and the second press appends the same
		// block rather than replacing the file.
		String once = "\r\n#ITEMS\r\n" + INSERT + "'n1',1)" + INSERT + "'n2',2)" + INSERT + "'n3',3)";
		assertEquals(once + once, exported());
	}

	@Test
	void quotesNullsAndExactNumbersAreWrittenAsSql() throws Exception {
		db.createStatement().execute("alter table ITEMS add PRICE DECIMAL(20,2)");
		// The quote in O'Neil must come out doubled, the nulls as bare NULL whatever the column
		// type, and the decimal with all its digits and both decimal places.
		db.createStatement().execute("insert into ITEMS values('O''Neil', null, null, 12345678901.25)");
		edt(() -> {
			addColumn("NAME", "VARCHAR");
			addColumn("NOTE", "VARCHAR");
			addColumn("QTY", "NUMBER");
			addColumn("PRICE", "NUMBER");
			text("ConditionTextField", "PRICE is not null");
			((JButton) find(frame, "ExportButton")).doClick();
		});
		assertEquals("\r\n#ITEMS\r\n\r\ninsert into ITEMS (NAME, NOTE, QTY, PRICE) values( 'O''Neil',NULL,NULL,12345678901.25)",
				exported());
	}
}
