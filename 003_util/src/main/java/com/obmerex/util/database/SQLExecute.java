package com.obmerex.util.database;

import com.obmerex.util.BaseStringFun;
import com.obmerex.util.JMessagePane;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel that connects to a database and executes SQL statements line by line.
 */
public class SQLExecute extends JPanel implements ActionListener{
	private JButton ivjClear = null;
	private JButton ivjExecute = null;
	private JComboBox ivjHistoryComboBox = null;
	private javax.swing.JLabel ivjJLabel1 = null;
	private javax.swing.JLabel ivjJLabel2 = null;
	private javax.swing.JLabel ivjJLabel3 = null;
	private javax.swing.JLabel ivjJLabel4 = null;
	private JPanel ivjJPanel1 = null;
	private JPanel ivjJPanel2 = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextArea ivjSQLTextArea = null;
	private JButton ivjLoad = null;
	private JTextField ivjDBUrl = null;
	private JTextField ivjDriver = null;
	private JPasswordField ivjPassword = null;
	private JTextField ivjUserName = null;

	private Connection connection = null;
	Statement statement = null;

	/**
	 * Creates the panel and its components.
	 */
	public SQLExecute() {
		// Only this constructor calls initialize. The others give a panel with no SQL controls or
		// listeners.
		super();
		initialize();
	}
	/**
	 * Creates an empty panel with the given layout.
	 * @param layout java.awt.LayoutManager
	 */
	public SQLExecute(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Creates an empty panel with the given layout and buffering.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public SQLExecute(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * Creates an empty panel with the given buffering.
	 * @param isDoubleBuffered boolean
	 */
	public SQLExecute(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * Buttons are matched by identity, so each getter must keep returning the same instance that
	 * initConnections registered.
	 */
	public void actionPerformed(ActionEvent e) {	if (e.getSource() == getClear()) 
		{	
			connEtoM1(e);
		}
		if (e.getSource() == getExecute()) 
		{	
			connEtoC1(e);
		}
		if (e.getSource() == getLoad()) 
		{	
			connEtoC2(e);
		}
	}
	/**
	 * Anything thrown by the handler goes to handleException, which discards it.
	 */
	private void connEtoC1(ActionEvent e) {		try {
			execute_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(ActionEvent e) {		try {
			load_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoM1(ActionEvent e) {		try {
			getSQLTextArea().setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Executes each non-empty line of the text area as a separate SQL statement.
	 */
	public  void execute_ActionPerformed() {
		String SQLContent;
		String line;
		
		// The connection opens on the first Execute and is then reused, so later edits to driver,
		// URL, user or password have no effect once it is open.
		getDBConnection();

		// getDBConnection reports its own failure, so a null connection here just ends the action.
		if( connection == null ){
			return; 
		}
		
		SQLContent = getSQLTextArea().getText();
		// Text shorter than 5 characters, including an empty area, is ignored without any message.
		if( SQLContent.length() < 5 ){
			return;
		}
		
		// The Statement is closed when the lines end or one fails.
		try( Statement statement = connection.createStatement() ){
			// Each physical line is one statement, with surrounding whitespace trimmed, so a
			// statement spread over several lines is sent as separate fragments.
			LineNumberReader reader = new LineNumberReader(new StringReader(SQLContent));
			while(true){
				line = reader.readLine();
				if (line==null) break;
				line = line.trim();
				if (line.length() == 0) continue;
				// Lines run in order on one Statement, with the driver's default commit mode. The
				// first failure jumps to the catch: earlier lines have already run, and later
				// lines never run.
				statement.execute(line);
				// Only lines that executed without error are added to the history box, repeats
				// included.
				getHistoryComboBox().addItem(line);
			}

			statement.close();
		}
		catch ( Exception e ){
			showMessage( e.toString() );
		}catch( Throwable e1 ){
			showMessage( e1.toString() );
		}
	}
	
	/**
	 * Return the Clear property value.
	 * @return JButton
	 */
	private JButton getClear() {
		if (ivjClear == null) {
			try {
				ivjClear = new JButton();
				ivjClear.setName("Clear");
				ivjClear.setText("Clear");
				ivjClear.setBounds(173, 136, 121, 28);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClear;
	}
	/**
	 * Opens the database connection from the entered settings, if not yet open.
	 */
	private void getDBConnection(){
		// An existing connection is never replaced here, and nothing in this class closes it.
		if( connection != null ){
			return; 
		}
		
		String driverName = getDriver().getText();
		String dbURL = getDBUrl().getText();
		String dbUserName = getUserName().getText();
		// The password field's char array is turned into a String for DriverManager.getConnection.
		String dbPassword = new String(getPassword().getPassword() );
		try{
			// The driver class named in the Driver field is loaded, instantiated reflectively and
			// registered, so any JDBC driver on the classpath can be used.
			Class driverClass = Class.forName( driverName );
			Driver driver = (Driver)driverClass.newInstance();
			DriverManager.registerDriver( driver );
			// If any step fails, connection stays null, so the next Execute retries with the
			// current field values.
			connection = DriverManager.getConnection( dbURL,dbUserName, dbPassword );
		}
		catch ( Exception e ){
			System.out.println(e);
			showMessage( e.toString() );
		}catch( Throwable e1 ){
			showMessage( e1.toString() );
		}
	}
	/**
	 * Return the DBUrl property value.
	 * @return JTextField
	 */
	private JTextField getDBUrl() {
		if (ivjDBUrl == null) {
			try {
				ivjDBUrl = new JTextField();
				ivjDBUrl.setName("DBUrl");
				ivjDBUrl.setText("jdbc:odbc:CBTFDemo");
				ivjDBUrl.setBounds(96, 46, 348, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBUrl;
	}
	/**
	 * Return the Driver property value.
	 * @return JTextField
	 */
	private JTextField getDriver() {
		if (ivjDriver == null) {
			try {
				ivjDriver = new JTextField();
				ivjDriver.setName("Driver");
				ivjDriver.setText("sun.jdbc.odbc.JdbcOdbcDriver");
				ivjDriver.setBounds(96, 11, 348, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDriver;
	}
	/**
	 * Return the Execute property value.
	 * @return JButton
	 */
	private JButton getExecute() {
		if (ivjExecute == null) {
			try {
				ivjExecute = new JButton();
				ivjExecute.setName("Execute");
				ivjExecute.setText("Execute");
				ivjExecute.setBounds(14, 136, 121, 28);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExecute;
	}
	/**
	 * Return the HistoryComboBox property value.
	 * @return JComboBox
	 */
	private JComboBox getHistoryComboBox() {
		if (ivjHistoryComboBox == null) {
			try {
				ivjHistoryComboBox = new JComboBox<>();
				ivjHistoryComboBox.setName("JComboBox1");
				ivjHistoryComboBox.setEditable(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryComboBox;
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
				ivjJLabel1.setText("Driver:");
				ivjJLabel1.setBounds(29, 18, 56, 12);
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
				ivjJLabel2.setBounds(29, 51, 56, 12);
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
				ivjJLabel3.setBounds(11, 90, 74, 17);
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
				ivjJLabel4.setBounds(226, 92, 73, 12);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				// Width 0 leaves the width to the BorderLayout, and height 200 holds the settings
				// panel plus the history box below it.
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(0, 200));
				ivjJPanel1.setLayout(new java.awt.BorderLayout());
				getJPanel1().add(getJPanel2(), "Center");
				getJPanel1().add(getHistoryComboBox(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the JPanel2 property value.
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new JPanel();
				ivjJPanel2.setName("JPanel2");
				ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 100));
				// With a null layout, each child is placed by the setBounds call in its getter, so
				// moving a component means editing those coordinates.
				ivjJPanel2.setLayout(null);
				getJPanel2().add(getJLabel1(), getJLabel1().getName());
				getJPanel2().add(getDriver(), getDriver().getName());
				getJPanel2().add(getDBUrl(), getDBUrl().getName());
				getJPanel2().add(getJLabel2(), getJLabel2().getName());
				getJPanel2().add(getJLabel3(), getJLabel3().getName());
				getJPanel2().add(getUserName(), getUserName().getName());
				getJPanel2().add(getJLabel4(), getJLabel4().getName());
				getJPanel2().add(getPassword(), getPassword().getName());
				getJPanel2().add(getExecute(), getExecute().getName());
				getJPanel2().add(getClear(), getClear().getName());
				getJPanel2().add(getLoad(), getLoad().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}
	/**
	 * Return the JScrollPane1 property value.
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				getJScrollPane1().setViewportView(getSQLTextArea());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	/**
	 * Return the SQLTextArea property value.
	 * @return JTextArea
	 */
	private JTextArea getSQLTextArea() {
		if (ivjSQLTextArea == null) {
			try {
				ivjSQLTextArea = new JTextArea();
				ivjSQLTextArea.setName("JTextArea1");
				ivjSQLTextArea.setLineWrap(true);
				ivjSQLTextArea.setBounds(0, 0, 10, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSQLTextArea;
	}
	/**
	 * Return the Load property value.
	 * @return JButton
	 */
	private JButton getLoad() {
		if (ivjLoad == null) {
			try {
				ivjLoad = new JButton();
				ivjLoad.setName("Load");
				ivjLoad.setText("Load");
				ivjLoad.setBounds(332, 136, 121, 28);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLoad;
	}
	/**
	 * Return the Password property value.
	 * @return JPasswordField
	 */
	private JPasswordField getPassword() {
		if (ivjPassword == null) {
			try {
				ivjPassword = new JPasswordField();
				ivjPassword.setName("Password");
				ivjPassword.setBounds(308, 85, 135, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPassword;
	}
	/**
	 * Return the UserName property value.
	 * @return JTextField
	 */
	private JTextField getUserName() {
		if (ivjUserName == null) {
			try {
				ivjUserName = new JTextField();
				ivjUserName.setName("UserName");
				ivjUserName.setBounds(96, 84, 119, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUserName;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {}
	/**
	 * This panel listens to all three buttons, and actionPerformed dispatches on the event source.
	 */
	private void initConnections() {		getClear().addActionListener(this);
		getExecute().addActionListener(this);
		getLoad().addActionListener(this);
	}
	/**
	 * Lays out the panel and initializes connections.
	 */
	private void initialize() {
		setName("SQLExecute");
		setLayout(new java.awt.BorderLayout());
		setSize(518, 315);
		add(getJPanel1(), "North");
		add(getJScrollPane1(), "Center");
				initConnections();
	}
	/**
	 * Lets the user pick a file and loads it into the text area.
	 */
	public  void load_ActionPerformed() {
		Frame frame = new java.awt.Frame();
		FileDialog dlg;

		dlg = new FileDialog(frame, "OpenFile", FileDialog.LOAD);
		// show() blocks until the dialog closes. Cancelling leaves the file name null, which ends
		// the action.
		dlg.show();
		String name = dlg.getFile();
		String dir  = dlg.getDirectory();
		// The hidden owner frame is made per Load and released once the dialog has closed.
		frame.dispose();
		
		if (name == null || dir == null ) return;
		// The path is the directory string followed directly by the file name.
		String fileName = new StringBuffer(dir).append(name).toString();
		loadFile(fileName);
	}
	/**
	 * Reads the whole file into the text area.
	 * @param fileName java.lang.String
	 */

	private void loadFile(String fileName) {
		// The stream is closed after the read, whether it succeeds or fails.
		try (FileInputStream fi = new FileInputStream(fileName)) {
			File file=new File(fileName);
			
			int contentLen  = (int)file.length();
			byte[] contentBuf = new byte[contentLen];
			int offset = 0;
			// A single read may return fewer bytes than asked, so the loop continues until the
			// buffer, sized to the file length, is full.
			while( offset < contentLen ){
				offset += fi.read(contentBuf,offset,contentLen - offset);
			}
			// The bytes are decoded with the platform default charset.
			getSQLTextArea().setText(new String(contentBuf));
			
		} catch (Exception e) {
			showMessage(e.toString());
		}
	}
	/**
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			try {
				// A test frame class is tried by name, with a plain Frame as fallback if it cannot
				// be loaded or created.
				Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable ivjExc) {
				frame = new java.awt.Frame();
			}
			SQLExecute aSQLExecute = new SQLExecute();
			frame.add("Center", aSQLExecute);
			// The frame takes the 518 x 315 size that initialize gave the panel.
			frame.setSize(aSQLExecute.getSize());
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Shows the message wrapped at 40 characters in a dialog.
	 */
	public void showMessage( String msg ){
		JMessagePane.showMessageDialog( "Alarming...", BaseStringFun.wrapString( msg, 40) );
	}
}
