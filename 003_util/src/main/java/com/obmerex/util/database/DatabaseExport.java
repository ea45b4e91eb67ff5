/*
 * A Swing window that copies rows from one database table into a text file as SQL insert
 * statements. The user enters a JDBC driver class, URL, user name and password, a table name, an
 * optional where-condition and an output file, then builds a list of columns, each typed VARCHAR
 * or NUMBER. Each widget is built lazily by its getter; initialize installs the content pane and
 * then initConnections registers one shared handler, which routes each event through a connEtoC
 * wrapper to the matching action method. The action methods share two pieces of state: listModel,
 * which backs the column list and drives the export, and connection, which is opened on the first
 * export and closed after an export that succeeds.
 */
package com.obmerex.util.database;

import com.obmerex.util.datamodel.ListDataModel;

import java.awt.FileDialog;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * The frame is built in code rather than by a layout manager: each component sets its own pixel
 * bounds and is added once to a content pane whose layout is null.
 */
public class DatabaseExport extends javax.swing.JFrame {

	private javax.swing.JButton ivjAddButton = null;
	private javax.swing.JButton ivjBrowseButton = null;
	private javax.swing.JList ivjColumnList = null;
	private javax.swing.JTextField ivjColumnNameTextField = null;
	private javax.swing.JComboBox ivjColumnTypeSelector = null;
	private javax.swing.JTextField ivjConditionTextField = null;
	private javax.swing.JTextField ivjDBDriverTextField = null;
	private javax.swing.JTextField ivjDBURLTextField = null;
	private javax.swing.JButton ivjDeleteButton = null;

	/**
	 * A single listener serves all four buttons and the column list. The checks are separate ifs,
	 * not else-ifs, and each compares by identity. This works because every getter returns the
	 * same cached instance once it has been built.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DatabaseExport.this.getBrowseButton()) 
				connEtoC1(e);
			if (e.getSource() == DatabaseExport.this.getAddButton()) 
				connEtoC2(e);
			if (e.getSource() == DatabaseExport.this.getDeleteButton()) 
				connEtoC3(e);
			if (e.getSource() == DatabaseExport.this.getExportButton()) 
				connEtoC4(e);
		};
		public void valueChanged(javax.swing.event.ListSelectionEvent e) {
			if (e.getSource() == DatabaseExport.this.getColumnList()) 
				connEtoC5(e);
		};
	};
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initialize calls initConnections to register it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JButton ivjExportButton = null;
	private javax.swing.JTextField ivjFileNameTextField = null;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JLabel ivjJLabel1 = null;
	private javax.swing.JLabel ivjJLabel2 = null;
	private javax.swing.JLabel ivjJLabel3 = null;
	private javax.swing.JLabel ivjJLabel4 = null;
	private javax.swing.JLabel ivjJLabel5 = null;
	private javax.swing.JLabel ivjJLabel6 = null;
	private javax.swing.JLabel ivjJLabel7 = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;
	private javax.swing.JPasswordField ivjPasswordField = null;
	private javax.swing.JTextField ivjTableNameTextField = null;
	private javax.swing.JTextField ivjUserNameTextField = null;

	private Vector columns = new Vector(10);
	/**
	 * This is the model that getColumnList installs in the JList. Adding to it or removing from it
	 * is what changes the visible list, and its order sets the column order in both the generated
	 * select and insert statements.
	 */
	private ListDataModel listModel = new ListDataModel();
	/**
	 * This is null until exportButton_ActionPerformed opens it through getConnection. It is closed
	 * and set back to null only after an export completes, so after a failed export the same
	 * connection is reused on the next click.
	 */
	private Connection connection = null;

public DatabaseExport() {
	super();
	// Both constructors build the whole widget tree and wire listeners through initialize; nothing
	// is shown until the caller makes the frame visible.
	initialize();
}
/**
 * @param title java.lang.String
 */
public DatabaseExport(String title) {
	super(title);
	initialize();
}
/**
 * Reads the name and type fields to add one column entry. Names are neither trimmed nor checked
 * for duplicates, so adding "ID" twice puts ID twice in the select list and twice in the insert
 * list.
 */
public void addButton_ActionPerformed() {
	String columnName = getColumnNameTextField().getText();
	String columnTypeStr = (String) getColumnTypeSelector().getSelectedItem();
	// An empty name is ignored. The type is null only when the combo box has no selection; because
	// its first added item becomes selected, it normally holds "VARCHAR" or "NUMBER".
	if ( (columnName.length() == 0) || (columnTypeStr == null)) {
		return;
	}

	TableColumn aColumn = new TableColumn(columnName, columnTypeStr);
	listModel.addItem(aColumn);
}
public void browseButton_ActionPerformed() {
	FileDialog dlg = new FileDialog(this);
	// The dialog is modal, so the directory and file are read only after the user closes it.
	dlg.show();     // Blocked until dlg is closed
	
	try {
		String directory = dlg.getDirectory();
		String fileName = dlg.getFile();
		// getDirectory returns null when the dialog is cancelled, and in that case the text field
		// keeps its old value.
		if (directory != null) {
			getFileNameTextField().setText(directory + fileName);
		}
	} catch (Exception e) {
	}
}
/**
 * This is called on every selection change in the column list, and it currently does nothing.
 */
public void columnList_ValueChanged() {
}

/**
 * connEtoC1:  (BrowseButton.action. --> DatabaseExport.browseButton_ActionPerformed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Each connEtoC wrapper forwards to its action method and sends any Throwable to
	// handleException, whose body is empty. An error in a button action is therefore dropped
	// without any message.
	try {
		this.browseButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (AddButton.action. --> DatabaseExport.addButton_ActionPerformed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.addButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (DeleteButton.action. --> DatabaseExport.deleteButton_ActionPerformed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		this.deleteButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (ExportButton.action. --> DatabaseExport.exportButton_ActionPerformed()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		this.exportButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (ColumnList.listSelection. --> DatabaseExport.columnList_ValueChanged()V)
 * @param arg1 javax.swing.event.ListSelectionEvent
 */
private void connEtoC5(javax.swing.event.ListSelectionEvent arg1) {
	try {
		this.columnList_ValueChanged();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void deleteButton_ActionPerformed() {
	// getSelectedIndex returns -1 when nothing is selected, so Delete with no selection leaves the
	// list unchanged.
	int idx = getColumnList().getSelectedIndex();
	
	if (idx != -1) {
		listModel.removeItem(idx);
	}
}
/**
 * Appends one insert statement per selected row to the chosen file.
 */
public void exportButton_ActionPerformed() {
	// A connection is opened only when none is held. If opening fails, the field stays null and,
	// as with no columns, nothing is written.
	if (connection == null) {
		getConnection();
	}
	// The size check also guards the code below, which reads element size - 1 and would fail on an
	// empty list.
	if (connection == null || listModel.getSize() == 0) {
		return;
	}
	
	String selectStr, insertStr;
	String tableName;
	String condition;
	String fileName;
	String[] columnNames = null;
	String[] columnTypes = null;
	FileWriter fw = null;
	Statement statement = null;
	
	try {
		tableName = getTableNameTextField().getText();
		condition = getConditionTextField().getText();
		fileName = getFileNameTextField().getText();
	
		// The true flag opens the file in append mode: existing content is kept, and the file is
		// created if it does not exist. Each export adds a comment line made of "#" and the table
		// name, followed by one line per row, with CRLF line breaks.
		fw = new FileWriter(fileName, true);
		fw.write("\r\n#" + tableName + "\r\n");
	
		selectStr = "Select ";
		insertStr = "insert into " + tableName + " (";
		
		int size = listModel.getSize();
		columnNames = new String[size];
		columnTypes = new String[size];
		
		int i;
		// The loop runs over every column except the last and writes each name with a trailing ",
		// ". The last column is handled separately below so that it carries " from " in the select
		// and ") values( " in the insert instead of a comma.
		for (i = 0; i < size - 1; i++) {
			TableColumn aColumn = (TableColumn) listModel.getElementAt(i);
			selectStr += aColumn.columnName + ", ";
			insertStr += aColumn.columnName + ", ";
	
			columnNames[i] = aColumn.columnName;
			columnTypes[i] = aColumn.columnTypeStr;
		}
	
		TableColumn aColumn = (TableColumn) listModel.getElementAt(size - 1);
		selectStr += aColumn.columnName + " from " + tableName;
		insertStr += aColumn.columnName + ") values( ";
	
		// When the loop ends, i equals size - 1, so this fills the last slot; with a single column
		// the loop never runs and i is 0. For example, with columns ID (NUMBER) and NAME
		// (VARCHAR), table T and condition ID > 5, the select becomes "Select ID, NAME from T
		// where ID > 5" and the insert prefix becomes "insert into T (ID, NAME) values( ".
		columnNames[i] = aColumn.columnName;
		columnTypes[i] = aColumn.columnTypeStr;
		
		if (condition.length() != 0) {
			// The condition text is inserted into the query exactly as typed, so it must be valid
			// SQL for a where clause.
			selectStr += " where " + condition;
		}
	
		statement = connection.createStatement();
		ResultSet rs = statement.executeQuery(selectStr);
		// Every row starts on a new line, which is why the file has no line break after its last
		// row.
		while (rs.next()) {
			fw.write("\r\n" + insertStr);
			String valueStr = "";
			// Only the two types offered by the selector are formatted. VARCHAR values are wrapped
			// in single quotes with inner quotes doubled, and NUMBER values are written as the
			// driver's text for them, so decimals and large values stay exact. SQL NULL is written
			// as NULL. Any other type string adds nothing to the row.
			for (i = 0; i < size; i++) {
				if (columnTypes[i].equals("VARCHAR")) {
					// Values are read by column name rather than by position, so each listed name
					// must match a name in the select result.
					String str = rs.getString(columnNames[i]);
					valueStr += (str == null ? "NULL" : "'" + str.replace("'", "''") + "'") + ",";
				} else if (columnTypes[i].equals("NUMBER")) {
					String numStr = rs.getString(columnNames[i]);
					valueStr += (numStr == null ? "NULL" : numStr) + ",";
				}
			}
	
			// This removes the comma left after the last value. For example, a row with ID 7 and
			// NAME O'Neil builds "7,'O''Neil'," and ends up as "7,'O''Neil')".
			valueStr = valueStr.substring(0, valueStr.length() - 1);
			valueStr += ")";
	
			fw.write(valueStr);
		}
	
		rs.close();
		statement.close();
		fw.close();
		// Setting the field back to null makes the next export open a new connection, which picks
		// up any changes to the driver, URL or credentials fields.
		connection.close();
		connection = null;
	} catch (Exception e) {
		// Any SQL or file error is printed to standard output. The finally block still closes the
		// statement and the writer, but the connection stays open.
		System.out.println(e);
	} finally {
		// Closing the statement also closes its result set. Close errors are ignored.
		try {
			if (statement != null) statement.close();
		} catch (Exception e) {
		}
		try {
			if (fw != null) fw.close();
		} catch (Exception e) {
		}
	}	
}
/**
 * Return the AddButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAddButton() {
	// Every getter follows the same pattern: it builds the component on its first call, caches it
	// in its field, and returns that same instance afterwards. If construction throws, the field
	// can stay null, and the error goes to the empty handleException.
	if (ivjAddButton == null) {
		try {
			ivjAddButton = new javax.swing.JButton();
			ivjAddButton.setName("AddButton");
			ivjAddButton.setText("Add");
			// Bounds are absolute pixel positions, which take effect because the content pane uses
			// a null layout.
			ivjAddButton.setBounds(279, 295, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddButton;
}
/**
 * Return the BrowseButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getBrowseButton() {
	if (ivjBrowseButton == null) {
		try {
			ivjBrowseButton = new javax.swing.JButton();
			ivjBrowseButton.setName("BrowseButton");
			ivjBrowseButton.setText(">>");
			ivjBrowseButton.setBounds(385, 122, 64, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBrowseButton;
}
/**
 * Return the ColumnList property value.
 * @return javax.swing.JList
 */
private javax.swing.JList getColumnList() {
	if (ivjColumnList == null) {
		try {
			ivjColumnList = new javax.swing.JList();
			ivjColumnList.setName("ColumnList");
			ivjColumnList.setBounds(0, 0, 160, 120);
			// Connecting the list to listModel is what makes Add and Delete appear on screen
			// without any further refresh call.
			ivjColumnList.setModel(listModel);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjColumnList;
}
/**
 * Return the ColumnNameTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getColumnNameTextField() {
	if (ivjColumnNameTextField == null) {
		try {
			ivjColumnNameTextField = new javax.swing.JTextField();
			ivjColumnNameTextField.setName("ColumnNameTextField");
			ivjColumnNameTextField.setBounds(31, 250, 148, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjColumnNameTextField;
}
/**
 * Return the ColumnTypeSelector property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getColumnTypeSelector() {
	if (ivjColumnTypeSelector == null) {
		try {
			ivjColumnTypeSelector = new javax.swing.JComboBox();
			ivjColumnTypeSelector.setName("ColumnTypeSelector");
			ivjColumnTypeSelector.setBounds(204, 253, 130, 23);
			// These two strings are the only types that exportButton_ActionPerformed formats, and
			// it compares them exactly, so renaming an item here requires the same change there.
			ivjColumnTypeSelector.addItem("VARCHAR");
			ivjColumnTypeSelector.addItem("NUMBER");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjColumnTypeSelector;
}
/**
 * Return the ConditionTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getConditionTextField() {
	if (ivjConditionTextField == null) {
		try {
			ivjConditionTextField = new javax.swing.JTextField();
			ivjConditionTextField.setName("ConditionTextField");
			ivjConditionTextField.setBounds(104, 195, 200, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConditionTextField;
}
/**
 * Loads the driver class named in the text field, creates an instance, registers it with
 * DriverManager, and then opens a connection with the entered URL and credentials. Any failure,
 * such as an unknown class, a class with no public no-argument constructor, or a refused login, is
 * printed, and the connection field keeps its previous value.
 */
private void getConnection() {
	try {
		String dbDriver = getDBDriverTextField().getText();
		String dbURL = getDBURLTextField().getText();
		String userName = getUserNameTextField().getText();
		// The password is read as a char array and turned into a String because
		// DriverManager.getConnection takes a String.
		String password = new String(getPasswordField().getPassword());
	
		Class driverClass = Class.forName(dbDriver);
		Driver driver = (Driver) driverClass.newInstance();
		DriverManager.registerDriver(driver);
	
		connection = DriverManager.getConnection(dbURL, userName, password);
	} catch (Exception e) {
		System.out.println(e);
	}
}
/**
 * Return the DBDriverTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDBDriverTextField() {
	if (ivjDBDriverTextField == null) {
		try {
			ivjDBDriverTextField = new javax.swing.JTextField();
			ivjDBDriverTextField.setName("DBDriverTextField");
			// This is a prefilled default that the user can overwrite before exporting.
			ivjDBDriverTextField.setText("COM.ibm.db2.jdbc.app.DB2Driver");
			ivjDBDriverTextField.setBounds(104, 19, 308, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBDriverTextField;
}
/**
 * Return the DBURLTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDBURLTextField() {
	if (ivjDBURLTextField == null) {
		try {
			ivjDBURLTextField = new javax.swing.JTextField();
			ivjDBURLTextField.setName("DBURLTextField");
			// This default URL is used as typed unless the user changes it.
			ivjDBURLTextField.setText("jdbc:db2:echannel");
			ivjDBURLTextField.setBounds(104, 51, 310, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBURLTextField;
}
/**
 * Return the DeleteButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getDeleteButton() {
	if (ivjDeleteButton == null) {
		try {
			ivjDeleteButton = new javax.swing.JButton();
			ivjDeleteButton.setName("DeleteButton");
			ivjDeleteButton.setText("Delete");
			ivjDeleteButton.setBounds(279, 333, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDeleteButton;
}
/**
 * Return the ExportButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getExportButton() {
	if (ivjExportButton == null) {
		try {
			ivjExportButton = new javax.swing.JButton();
			ivjExportButton.setName("ExportButton");
			ivjExportButton.setText("Export");
			ivjExportButton.setBounds(284, 390, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportButton;
}
/**
 * Return the FileNameTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getFileNameTextField() {
	if (ivjFileNameTextField == null) {
		try {
			ivjFileNameTextField = new javax.swing.JTextField();
			ivjFileNameTextField.setName("FileNameTextField");
			ivjFileNameTextField.setBounds(104, 120, 257, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileNameTextField;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			// With a null layout, each child is placed by its own setBounds; the name passed with
			// add serves only as the constraint argument.
			ivjJFrameContentPane.setLayout(null);
			// The field is assigned before these calls, so each nested getJFrameContentPane call
			// returns the panel already being filled instead of building a new one.
			getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
			getJFrameContentPane().add(getDBDriverTextField(), getDBDriverTextField().getName());
			getJFrameContentPane().add(getJLabel2(), getJLabel2().getName());
			getJFrameContentPane().add(getDBURLTextField(), getDBURLTextField().getName());
			getJFrameContentPane().add(getJLabel3(), getJLabel3().getName());
			getJFrameContentPane().add(getUserNameTextField(), getUserNameTextField().getName());
			getJFrameContentPane().add(getJLabel4(), getJLabel4().getName());
			getJFrameContentPane().add(getPasswordField(), getPasswordField().getName());
			getJFrameContentPane().add(getJLabel5(), getJLabel5().getName());
			getJFrameContentPane().add(getTableNameTextField(), getTableNameTextField().getName());
			getJFrameContentPane().add(getJLabel6(), getJLabel6().getName());
			getJFrameContentPane().add(getConditionTextField(), getConditionTextField().getName());
			getJFrameContentPane().add(getJScrollPane1(), getJScrollPane1().getName());
			getJFrameContentPane().add(getDeleteButton(), getDeleteButton().getName());
			getJFrameContentPane().add(getAddButton(), getAddButton().getName());
			getJFrameContentPane().add(getColumnNameTextField(), getColumnNameTextField().getName());
			getJFrameContentPane().add(getJLabel7(), getJLabel7().getName());
			getJFrameContentPane().add(getFileNameTextField(), getFileNameTextField().getName());
			getJFrameContentPane().add(getExportButton(), getExportButton().getName());
			getJFrameContentPane().add(getBrowseButton(), getBrowseButton().getName());
			getJFrameContentPane().add(getColumnTypeSelector(), getColumnTypeSelector().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the JLabel1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("DB Driver:");
			ivjJLabel1.setBounds(25, 24, 76, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JLabel2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setText("DB URL:");
			ivjJLabel2.setBounds(25, 59, 56, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
/**
 * Return the JLabel3 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel3() {
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new javax.swing.JLabel();
			ivjJLabel3.setName("JLabel3");
			ivjJLabel3.setText("UserName:");
			ivjJLabel3.setBounds(25, 91, 80, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel3;
}
/**
 * Return the JLabel4 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel4() {
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new javax.swing.JLabel();
			ivjJLabel4.setName("JLabel4");
			ivjJLabel4.setText("Password:");
			ivjJLabel4.setBounds(206, 92, 77, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel4;
}
/**
 * Return the JLabel5 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new javax.swing.JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setText("Table Name:");
			ivjJLabel5.setBounds(23, 160, 80, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}
/**
 * Return the JLabel6 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel6() {
	if (ivjJLabel6 == null) {
		try {
			ivjJLabel6 = new javax.swing.JLabel();
			ivjJLabel6.setName("JLabel6");
			ivjJLabel6.setText("Condition:");
			ivjJLabel6.setBounds(25, 198, 75, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel6;
}
/**
 * Return the JLabel7 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel7() {
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new javax.swing.JLabel();
			ivjJLabel7.setName("JLabel7");
			ivjJLabel7.setText("FileName:");
			ivjJLabel7.setBounds(24, 123, 84, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel7;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setBounds(26, 299, 227, 154);
			// Placing the list inside the scroll pane's viewport lets long column lists scroll
			// within the fixed 227 by 154 area.
			getJScrollPane1().setViewportView(getColumnList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the PasswordField property value.
 * @return javax.swing.JPasswordField
 */
private javax.swing.JPasswordField getPasswordField() {
	if (ivjPasswordField == null) {
		try {
			ivjPasswordField = new javax.swing.JPasswordField();
			ivjPasswordField.setName("PasswordField");
			ivjPasswordField.setBounds(304, 86, 91, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordField;
}
/**
 * Return the TableNameTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTableNameTextField() {
	if (ivjTableNameTextField == null) {
		try {
			ivjTableNameTextField = new javax.swing.JTextField();
			ivjTableNameTextField.setName("TableNameTextField");
			ivjTableNameTextField.setBounds(104, 156, 216, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableNameTextField;
}
/**
 * Return the UserNameTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getUserNameTextField() {
	if (ivjUserNameTextField == null) {
		try {
			ivjUserNameTextField = new javax.swing.JTextField();
			ivjUserNameTextField.setName("UserNameTextField");
			// This is a prefilled default user name that the user can edit.
			ivjUserNameTextField.setText("db2admin");
			ivjUserNameTextField.setBounds(104, 85, 92, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserNameTextField;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Registration happens after the content pane is built, so each getter here returns the
	// component already on screen, not a new one.
	getBrowseButton().addActionListener(ivjEventHandler);
	getAddButton().addActionListener(ivjEventHandler);
	getDeleteButton().addActionListener(ivjEventHandler);
	getExportButton().addActionListener(ivjEventHandler);
	getColumnList().addListSelectionListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("DatabaseExport");
		// Closing the window disposes only this frame. The standalone launcher in main also exits
		// the JVM on close.
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(468, 471);
		// The content pane is installed before listeners are registered because initConnections
		// relies on the getters returning the components that are already placed.
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public static void main(String[] args) {
	try {
		DatabaseExport aDatabaseExport = new DatabaseExport();
		aDatabaseExport.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are only known once the frame is displayed, so the resize that follows has to
		// come after show.
		aDatabaseExport.show();
		java.awt.Insets insets = aDatabaseExport.getInsets();
		// The frame is enlarged by its border insets so that the inner area stays close to the 468
		// by 471 size set in initialize and the fixed-position widgets are not clipped.
		aDatabaseExport.setSize(aDatabaseExport.getWidth() + insets.left + insets.right, aDatabaseExport.getHeight() + insets.top + insets.bottom);
		aDatabaseExport.setVisible(true);
	} catch (Throwable exception) {
		// Any startup error is reported, and its stack trace goes to standard output.
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}

}
