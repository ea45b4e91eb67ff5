/*
 * Swing panel that opens a JDBC connection from the driver class, URL, user and password typed
 * into its fields, then runs SQL built from the editable statement selector and the text area. The
 * Execute button goes through execute_ActionPerformed, which connects on first use and keeps the
 * Connection and Statement in fields for every later run. The Load button reads the file named in
 * the selector into the text area and adds that name to the selector. The Clear button empties the
 * text area. Each child component is built once by its getter and cached in its field.
 */
package com.obmerex.util.database;

import com.obmerex.util.BaseStringFun;
import com.obmerex.util.JMessagePane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class SQLExecute extends JPanel implements ActionListener {
	private JButton ivjClear = null;
	private JButton ivjExecute = null;
	private JComboBox ivjStatementSelector = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel4 = null;
	private JPanel ivjJPanel1 = null;
	private JPanel ivjJPanel2 = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextArea ivjSQLTextArea = null;
	private JButton ivjLoad = null;
	private JTextField ivjDBUrl = null;
	private JTextField ivjDriver = null;
	private JPasswordField ivjPassword = null;
	private JTextField ivjUserName = null;

	/**
	 * Set only by getDBConnection and then reused. Nothing in this class closes or clears it, so
	 * editing the driver, URL, user or password after a successful connection has no effect.
	 */
	private Connection connection;
	/**
	 * Created from connection on the first execute and reused for every later statement.
	 */
	Statement statement;

	public SQLExecute() {
		super();
		initialize();
	}

	public SQLExecute(LayoutManager layout) {
		super(layout);
		initialize();
	}

	public SQLExecute(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialize();
	}

	public SQLExecute(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialize();
	}

	/**
	 * Routes by action command, which for these buttons defaults to their text, so both sides of
	 * each test read the same getText value. Any command that matches neither Load nor Execute,
	 * here the Clear button, empties the text area.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(getLoad().getText())) {
			connEtoC1(e);
		} else if (e.getActionCommand().equals(getExecute().getText())) {
			connEtoC2(e);
		} else {
			connEtoM1(e);
		}
	}

	private void connEtoC1(ActionEvent arg1) {
		try {
			load_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			execute_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoM1(ActionEvent arg1) {
		try {
			getSQLTextArea().setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void execute_ActionPerformed() {
		try {
			// Connects lazily on the first execute.
			if (connection == null)
				getDBConnection();
			// This second check stops the run when getDBConnection failed; that method has already
			// shown the reason.
			if (connection == null)
				return;
			if (statement == null)
				statement = connection.createStatement();
			// Example: selected item "select * from " and text "EMP" give "select * from \nEMP".
			// The selector is editable, so any typed text is used as the prefix.
			String sql = getStatementSelector().getSelectedItem().toString()
					    + "\n"
					    + getSQLTextArea().getText();
			// Errors from connecting, creating the statement or running the SQL all land in the
			// catch below and are shown by their message text.
			statement.execute(sql);
		} catch(Throwable t) {
			showMessage(t.getMessage());
		}
	}

	private JButton getClear() {
		if (ivjClear == null) {
			try {
				ivjClear = new JButton();
				ivjClear.setName("Clear");
				ivjClear.setText("清零");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClear;
	}

	/**
	 * Reads the four fields and trims all but the password. It loads the driver class by name so
	 * the driver can register with DriverManager, then stores the result in connection. Any
	 * failure is shown with its toString and leaves connection null, which execute_ActionPerformed
	 * checks.
	 */
	private void getDBConnection() {
		String driver = getDriver().getText().trim();
		String user = getUserName().getText().trim();
		String url = getDBUrl().getText().trim();
		String passwd = new String(getPassword().getPassword());
		try {
			Class.forName(driver);
			connection = DriverManager.getConnection(url, user, passwd);
			if (connection == null)
				showMessage("connection is null !");
		} catch (Throwable t) {
			showMessage(t.toString());
		}
	}

	private JTextField getDBUrl() {
		if (ivjDBUrl == null) {
			try {
				ivjDBUrl = new JTextField();
				ivjDBUrl.setName("DBUrl");
				ivjDBUrl.setText("jdbc:oracle:thin:@192.168.1.10:1521:ORCL");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBUrl;
	}

	private JTextField getDriver() {
		if (ivjDriver == null) {
			try {
				ivjDriver = new JTextField();
				ivjDriver.setName("Driver");
				ivjDriver.setText("sun.jdbc.odbc.JdbcOdbcDriver");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDriver;
	}

	private JButton getExecute() {
		if (ivjExecute == null) {
			try {
				ivjExecute = new JButton();
				ivjExecute.setName("Execute");
				ivjExecute.setText("执行");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExecute;
	}

	private JComboBox getStatementSelector() {
		if (ivjStatementSelector == null) {
			try {
				ivjStatementSelector = new JComboBox();
				ivjStatementSelector.setName("JComboBox1");
				// The same selected item serves as the SQL prefix for Execute and as the file path
				// for Load.
				ivjStatementSelector.setEditable(true);
				ivjStatementSelector.addItem("select * from ");
				ivjStatementSelector.addItem("delete from ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatementSelector;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("DBName");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("UserName");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setText("Password");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	private JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new JLabel();
				ivjJLabel4.setName("JLabel4");
				ivjJLabel4.setText("Driver");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new BorderLayout());
				// ivjJPanel1 is assigned above, so these nested getJPanel1 calls return the same
				// panel instead of recursing.
				getJPanel1().add(getJPanel2(), BorderLayout.NORTH);
				getJPanel1().add(getJScrollPane1(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new JPanel();
				ivjJPanel2.setName("JPanel2");
				// label/field pairs, then the statement selector and the buttons
				ivjJPanel2.setLayout(new GridLayout(0, 2));
				// Twelve components in two columns give six rows: four label and field pairs, then
				// the selector with Load, then Execute with Clear.
				getJPanel2().add(getJLabel4(), getJLabel4().getName());
				getJPanel2().add(getDriver(), getDriver().getName());
				getJPanel2().add(getJLabel1(), getJLabel1().getName());
				getJPanel2().add(getDBUrl(), getDBUrl().getName());
				getJPanel2().add(getJLabel2(), getJLabel2().getName());
				getJPanel2().add(getUserName(), getUserName().getName());
				getJPanel2().add(getJLabel3(), getJLabel3().getName());
				getJPanel2().add(getPassword(), getPassword().getName());
				getJPanel2().add(getStatementSelector(), getStatementSelector().getName());
				getJPanel2().add(getLoad(), getLoad().getName());
				getJPanel2().add(getExecute(), getExecute().getName());
				getJPanel2().add(getClear(), getClear().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}

	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// The pane is already in its field, so this nested getter returns it rather than
				// building another.
				getJScrollPane1().setViewportView(getSQLTextArea());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	private JTextArea getSQLTextArea() {
		if (ivjSQLTextArea == null) {
			try {
				ivjSQLTextArea = new JTextArea();
				ivjSQLTextArea.setName("JTextArea1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSQLTextArea;
	}

	private JButton getLoad() {
		if (ivjLoad == null) {
			try {
				ivjLoad = new JButton();
				ivjLoad.setName("Load");
				ivjLoad.setText("载入文件");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLoad;
	}

	private JPasswordField getPassword() {
		if (ivjPassword == null) {
			try {
				ivjPassword = new JPasswordField();
				ivjPassword.setName("Password");
				ivjPassword.setText("YOUR_PASSWORD");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPassword;
	}

	private JTextField getUserName() {
		if (ivjUserName == null) {
			try {
				ivjUserName = new JTextField();
				ivjUserName.setName("UserName");
				ivjUserName.setText("dbuser");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUserName;
	}

	private void handleException(java.lang.Throwable exception) {
		// errors while building the UI are ignored
	}

	/**
	 * All three buttons share this panel as their listener, and actionPerformed tells them apart.
	 */
	private void initConnections() {
		getLoad().addActionListener(this);
		getExecute().addActionListener(this);
		getClear().addActionListener(this);
	}

	private void initialize() {
		try {
			setName("SQLExecute");
			setBorder(new EtchedBorder());
			setLayout(new BorderLayout());
			// main reads this size back to size its frame.
			setSize(500, 287);
			add(getJPanel1(), BorderLayout.CENTER);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public void load_ActionPerformed() {
		// Uses the selector's current item as the path, whether it was chosen from the list or
		// typed.
		loadFile(getStatementSelector().getSelectedItem().toString());
	}

	private void loadFile(String fileName) {
		File sqlFile = new File(fileName);
		FileReader fr = null;
		// A missing file is reported, and the selector and text area are left unchanged.
		if (!sqlFile.exists()) {
			showMessage("File " + fileName + " does not exist !");
			return;
		}
		try {
			fr = new FileReader(sqlFile);
			// The buffer is sized by the file length in bytes. A file with multibyte characters
			// decodes to fewer chars and leaves trailing zero chars, which trim removes because it
			// strips every char up to a space.
			char[] buffer = new char[(int) sqlFile.length()];
			fr.read(buffer);
			String fileText = new String(buffer).trim();
			// Each successful load appends the name, so loading the same file twice lists it
			// twice.
			getStatementSelector().addItem(fileName);
			getSQLTextArea().setText(fileText);
		} catch (Throwable t) {
			showMessage(fileName + "\n" + t.toString());
		} finally {
			// Closing runs whether reading succeeded or not, and a failure to close is ignored.
			if (fr != null) {
				try {
					fr.close();
				} catch (Throwable t) {
				}
			}
		}
	}

	public static void main(java.lang.String[] args) {
		try {
			JFrame aSQLExecute;
			aSQLExecute = new JFrame();
			SQLExecute aSQLExecuteView;
			aSQLExecuteView = new SQLExecute();
			aSQLExecute.add("Center", aSQLExecuteView);
			aSQLExecute.setSize(aSQLExecuteView.getSize());
			aSQLExecute.setVisible(true);
			aSQLExecute.setTitle("SQL语句执行器");
			// Insets are read after the frame is shown, and the frame is then grown by them so the
			// panel keeps its 500 by 287 area. For example, insets of 8 left, 8 right, 30 top and
			// 8 bottom give a 516 by 325 frame.
			java.awt.Insets insets = aSQLExecute.getInsets();
			aSQLExecute.setSize(aSQLExecute.getWidth() + insets.left + insets.right, aSQLExecute.getHeight() + insets.top
						    + insets.bottom);
			aSQLExecute.setVisible(true);
		} catch (Throwable exception) {
			// Startup failures go to the console, not to a dialog.
			System.err.println("SQLExecute 的 main() 中出现异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passes the text and a width of 50 to BaseStringFun.wrapString and shows the result in a
	 * JMessagePane parented to this panel.
	 */
	public void showMessage(String msg) {
		JMessagePane.showMessagePane(this, BaseStringFun.wrapString(msg, 50));
	}

}
