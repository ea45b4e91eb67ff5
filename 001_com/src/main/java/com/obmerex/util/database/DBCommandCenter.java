/*
 * A Swing desktop tool that opens a JDBC connection and runs SQL typed into a text area. The frame
 * is built by getters that create each component on first call, starting from initialize, which
 * then attaches one shared IvjEventHandler to the buttons, menu items, driver selector and
 * auto-commit check box. The connect dialog loads the driver named in its text field and stores
 * the single Connection field that executeQuery, executeUpdate and executeCall all share; while
 * that field is null each of them prints "please establish connection!" and returns. Executed text
 * is split at semicolons and each piece is routed by keyword. Messages go to the result text area,
 * and query rows go to a table on the second tab.
 */
package com.obmerex.util.database;

import com.obmerex.util.datamodel.TableDataModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Each component lives in a field that stays null until its getter first runs, so other code
 * reaches components through the getters rather than the fields. The exception is stateLabel,
 * which only getJPanel2 assigns.
 */
public class DBCommandCenter extends JFrame {
		private JButton ivjCancelButton = null;
		private JTextArea ivjCommandTextArea = null;
		private JButton ivjConnectButton = null;
		private JMenuBar ivjDBCommandCenterJMenuBar = null;
		private javax.swing.JButton ivjDBConnectButton = null;
		private JTextField ivjDBURLField = null;
		private JMenuItem ivjFileConnectItem = null;
		private JTextField ivjJDBCDriverField = null;
		private JComboBox ivjJDBCDriverSelector = null;
		private JDialog ivjConnectDialog = null;
		private JPanel ivjJDialogContentPane = null;
		private JPanel ivjJFrameContentPane = null;
		private JLabel ivjJLabel1 = null;
		private JLabel ivjJLabel2 = null;
		private JLabel ivjJLabel3 = null;
		private JLabel ivjJLabel4 = null;
		private JLabel ivjJLabel5 = null;
		private JMenu ivjJMenu1 = null;
		private JMenu ivjJMenu2 = null;
		private JMenuItem ivjJMenuItem1 = null;
		private JMenuItem ivjJMenuItem2 = null;
		private JPanel ivjJPanel1 = null;
		private JPanel ivjJPanel2 = null;
		private JPanel ivjJPanel3 = null;
		private JScrollPane ivjJScrollPane1 = null;
		private JScrollPane ivjJScrollPane2 = null;
		private JScrollPane ivjJScrollPane4 = null;
		private JSeparator ivjJSeparator1 = null;
		private JSplitPane ivjJSplitPane1 = null;
		private JTabbedPane ivjJTabbedPane1 = null;
		private JToolBar ivjJToolBar1 = null;
		private JPanel ivjPage = null;
		private JPasswordField ivjPasswordField = null;
		private JTextArea ivjResultTextArea = null;
		private JTable ivjScrollPaneTable = null;
		private JTextField ivjUserIDField = null;
		/**
		 * Every visible label and title is read from the bundle named DBCommand. The bundle is
		 * loaded when the class initializes, so if it is missing getBundle throws before any frame
		 * exists, and each getString for an absent key throws at the getter that asks for it.
		 */
		private static ResourceBundle resDBCommand = ResourceBundle.getBundle("DBCommand");
	    //command history
		private JComboBox ivjCommandHistory = null;     
		//define listener to handle all event
		IvjEventHandler ivjEventHandler = new IvjEventHandler();

		/**
		 * The one connection used by every execute method; null means not connected.
		 * connectButton_ActionPerformed closes and replaces it, and the change listener pushes the
		 * auto-commit setting into it.
		 */
		private Connection connection = null;
		private JButton ivjExecuteButton = null;
		private JButton createProcedureButton = null;
		private JCheckBox autoCommitCheckBox = null;
		/**
		 * Mirrors the auto-commit check box and starts false, so a new connection runs with
		 * auto-commit off until the box is ticked. connectButton_ActionPerformed applies it to
		 * each new connection, and the commit calls in the execute methods depend on it.
		 */
		private boolean isAutoCommit = false;

		/**
		 * Status line at the bottom of the frame. It is created inside getJPanel2 rather than by
		 * its own getter, so it is null until that panel has been built.
		 */
		private JLabel stateLabel = null;
/**
 * One listener object serves every control. Each callback compares the event source with the
 * object returned by the matching getter; because the getters return the same cached instance each
 * time, the == test selects exactly the branch for the control that fired. Most branches go
 * through a connEto wrapper that catches any Throwable.
 */
class IvjEventHandler implements ActionListener,ItemListener,ChangeListener{
			public void actionPerformed(ActionEvent e){
				if(e.getSource()==DBCommandCenter.this.getDBConnectButton()){
					connEtoC1(e);
				}
				if(e.getSource()==DBCommandCenter.this.getFileConnectItem()){
					connEtoC2(e);
				}
				if(e.getSource()==DBCommandCenter.this.getConnectButton()){
					connEtoC3(e);
				}
				if(e.getSource()==DBCommandCenter.this.getCancelButton()){
					connEtoM1(e);
				}
				if(e.getSource()==DBCommandCenter.this.getCommandHistory()){
					connEtoC5(e);
				}
				if(e.getSource()==DBCommandCenter.this.getJMenuItem2()){
					connEtoM2(e);
				}
				if(e.getSource()==DBCommandCenter.this.getExecuteButton()){
					connEtoC6(e);
				}
				// The create-procedure button sends the whole command text to executeUpdate
				// without the semicolon split done for Execute. A procedure body that contains ";"
				// therefore reaches the driver as one statement. This text is not added to the
				// history.
				if(e.getSource()==DBCommandCenter.this.getCreateProcedureButton()){
					String cmd = DBCommandCenter.this.getCommandTextArea().getText();
					DBCommandCenter.this.executeUpdate(cmd);
				}

			}
			public void itemStateChanged(ItemEvent e){
				if(e.getSource()==DBCommandCenter.this.getJDBCDriverSelector()){
					connEtoC4(e);
				}			
			}
			/**
			 * Each notification re-reads the box, so the connection gets whichever value is
			 * current. A ChangeListener is also called for press and rollover changes, and those
			 * calls just apply the same value again. An exception from setAutoCommit is ignored,
			 * and isAutoCommit keeps the new value either way.
			 */
			public void stateChanged(ChangeEvent event) {
				if(event.getSource()==DBCommandCenter.this.getAutoCommitCheckBox()){
					isAutoCommit=getAutoCommitCheckBox().isSelected();
					try{
						if(connection!=null)connection.setAutoCommit(isAutoCommit);
					}catch(Exception e){
						
					}
				}
			}
}
	/**
	 * Builds the complete frame through initialize. ivjEventHandler is already set at this point,
	 * because field initializers run before the constructor body.
	 */
	public DBCommandCenter() {
		super();
		initialize();
	}
	/**
	 * @param title java.lang.String
	 */
	public DBCommandCenter(String title) {
		// This constructor only sets the title and does not call initialize, so it creates no
		// components, menu or listeners.
		super(title);
	}
	/**
	 * Copies the chosen history entry back into the command area so it can be edited or run again.
	 * Each entry is a whole command text, stored by executeButton_ActionPerformed before
	 * splitting.
	 */
	public void commandHistory_ActionPerformed() {
		getCommandTextArea().setText((String) getCommandHistory().getSelectedItem());
	}
	public void connectButton_ActionPerformed() {

		// Any existing connection is closed first, so a failed attempt leaves the frame with no
		// connection at all. On success the dialog is disposed. Any exception, such as an unknown
		// class name or a rejected login, is appended to the result area, and the dialog stays
		// open for another try.
		try {
			if (connection != null) {
				connection.close();
				connection = null;
				// The status line is reset here, so after a later failure it still reads "ready"
				// instead of naming the connection that was just closed.
				stateLabel.setText("ready");
			}
			String driverName = getJDBCDriverField().getText();
			String dbURL = getDBURLField().getText();
			String userId = getUserIDField().getText();
			// getPassword returns a char array; it becomes a String because
			// DriverManager.getConnection takes the password as a String.
			String password = new String(getPasswordField().getPassword());
			getResultTextArea().append(
				new StringBuffer("\n\nConnect to DB: ").append(
					dbURL).append(
					"  user: ").append(
					userId).toString());
			// The driver class named in the field is loaded by reflection and created through its
			// no-argument constructor. It is then registered with DriverManager so that
			// getConnection can pick it for the URL. The text in the field is what counts here,
			// not the entry chosen in the selector.
			Class driverClass = Class.forName(driverName);
			Driver driver = (Driver)driverClass.newInstance();
			DriverManager.registerDriver(driver);
			connection =
				DriverManager.getConnection(dbURL, userId, password);
			// The current check-box state is applied to each new connection, so a box ticked
			// before connecting takes effect too.
			connection.setAutoCommit(isAutoCommit);
			getConnectDialog().dispose();
			getResultTextArea().append("\n\nConnect to DB OK.");
			// On success the status line shows the URL and user; the password is never echoed.
			stateLabel.setText(new StringBuffer("Connect to ").append(dbURL).append(" user:").append(userId).toString());
		} catch (Exception e) {
			getResultTextArea().append(
				"\n\nConnect to DB failed.\n");
			getResultTextArea().append(e.toString());
		}

		
	}
	/**
	 * Each connEto method adapts one event to one action: it ignores its event argument, calls a
	 * single action method or dispose, and catches any Throwable. That Throwable goes to
	 * handleException and is not rethrown onto the event thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			dBConnectButton_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(ActionEvent arg1) {
		try {
			fileConnectItem_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(ActionEvent arg1) {
		try {
			connectButton_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(ItemEvent arg1) {
		try {
			jDBCDriverSelector_ItemStateChanged();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5(ActionEvent arg1) {
		try {
			commandHistory_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6(ActionEvent arg1) {
		try {
			executeButton_ActionPerformed();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Cancel only disposes the dialog. The fields keep their text, because getConnectDialog
	 * returns the same cached dialog and content pane the next time the dialog is shown.
	 */
	private void connEtoM1(ActionEvent arg1) {
		try {
			getConnectDialog().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * File > Exit disposes only this frame. The listener added in main reacts to windowClosing,
	 * and dispose does not fire that event, so this path does not reach System.exit.
	 */
	private void connEtoM2(ActionEvent arg1) {
		try {
			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * The toolbar button and File > Connect both open the same cached dialog; show does not block
	 * the caller.
	 */
	public void dBConnectButton_ActionPerformed() {
		getConnectDialog().show();
		return;
	}
	/**
	 * Splits the command text at ";" and executes each part.
	 */
	public void executeButton_ActionPerformed() {
		// The full text goes into the history before it is split, so each history entry keeps its
		// semicolons and can be re-run as one batch.
		String cmdSrc = getCommandTextArea().getText();
		getCommandHistory().addItem(cmdSrc);
		int idx = -1;
		int len = cmdSrc.length();
		int lastIdx = 0;
		String cmd = null;
		// Each pass takes the text from lastIdx up to the next ";" and then moves lastIdx one past
		// it. For "create table t(a int);select * from t" the ";" is at index 21, so the first
		// pass runs "create table t(a int)" and sets lastIdx to 22. The tail step after the loop
		// then runs the select.
		for(idx=cmdSrc.indexOf(";");
			idx!=-1;
			idx=cmdSrc.indexOf(";",lastIdx)){
			cmd = cmdSrc.substring(lastIdx,idx);
			lastIdx = idx+1;
			String upCmd = cmd.toUpperCase();
			// Routing looks for the keyword anywhere in the upper-cased piece, in this order. A
			// piece containing SELECT anywhere, for example INSERT ... SELECT, goes to
			// executeQuery; otherwise a piece containing CALL goes to executeCall. Everything else
			// goes to executeUpdate, including the empty piece between ";;".
			if(upCmd.indexOf("SELECT")!=-1){
				executeQuery(cmd);
			}else if(upCmd.indexOf("CALL")!=-1){
				executeCall(cmd);
			}else{
				executeUpdate(cmd);
			}

		}
		// The text after the last ";" runs only when it is non-empty. If the text ends exactly in
		// ";", lastIdx equals len and this step is skipped. A trailing space or newline after the
		// ";" still counts as a piece and is sent to executeUpdate.
		if(lastIdx<len){
			cmd = cmdSrc.substring(lastIdx);
			String upCmd = cmd.toUpperCase();
			if(upCmd.indexOf("SELECT")!=-1){
				executeQuery(cmd);
			}else if(upCmd.indexOf("CALL")!=-1){
				executeCall(cmd);
			}else{
				executeUpdate(cmd);
			}			
		}
	}
	
	/**
	 * Executes a procedure call, registering every "?" as an output parameter.
	 * @param cmd java.lang.String
	 */
	private void executeCall(String cmd) {
		// A single try covers prepareCall, parameter registration, execution, reading the outputs
		// and the commit. Any failure among them is reported as one "Execute cmd failed" line and
		// stops the remaining steps.
		try{
			CallableStatement call = null;
			getResultTextArea().append(
						new StringBuffer("\nExecute cmd:\n").append(
							cmd).toString());
			if (connection == null) {
				getResultTextArea().append(
							"\nplease establish connection!");
				return;
			}
			call = 
				connection.prepareCall(cmd);
			//find all "?"
			int idx = cmd.indexOf("?");
			// The loop runs once for each "?" in the text: idx starts at the first "?", and each
			// pass steps past it and looks for the next. For "{call p(?, ?)}" it runs twice, opens
			// the type dialog for positions 1 and 2, and leaves outIdx at 3. The search is plain
			// text, so a "?" inside a quoted literal is counted as well.
			int outIdx = 1;//jdbc use one-based indexing, so we must start idx at 1
			while(idx!=-1){
				idx++;
				idx = cmd.indexOf("?",idx);
				
				//get the DataType from DataTypeSelector
				int outputType = getOutputType(cmd,outIdx);
				call.registerOutParameter(outIdx,outputType);
				outIdx++;
			}

			// Every parameter is registered before execute runs, and the outputs are read only
			// after it returns.
			call.execute();
			// outIdx is one past the last registered position, so this loop reads exactly
			// positions 1 through outIdx-1. It reads nothing when the text has no "?".
			for(int i=1;i<outIdx;i++){
				Object outValue = call.getObject(i);
				if(outValue==null){
					getResultTextArea().append(
					new StringBuffer("\nNo ").append(i).append("Output value: null.").toString());
				}else if(outValue instanceof ResultSet){
					ResultSet rs = (ResultSet)outValue;
					showResultSet(rs);
					rs.close();
				}else{
					getResultTextArea().append(
					new StringBuffer("\nNo ").append(i).append("Output value: ").append(outValue.toString()).toString());
				}
			}

			call.close();
			// The commit comes after the statement is closed. With auto-commit off, work from this
			// call is kept only once this line succeeds. In auto-commit mode the call is already
			// committed, and commit() would throw.
			if (!connection.getAutoCommit()) connection.commit();		
			getResultTextArea().append("\nExecute cmd OK\n");
		}catch(Exception e){
			getResultTextArea().append(
						new StringBuffer("\nExecute cmd failed: ").append(
							e).toString());					
			getResultTextArea().append("\n-----------------------\n");
		}	
	}
	/**
	 * @return int the desired java.sql.Type
	 */
	private int getOutputType(String cmd,int idx) {
		// Opens a modal DataTypeSelector that shows the command and the parameter position.
		// Because the dialog is modal, show blocks until it closes, and only then are isOK and
		// outType read. When the dialog is not confirmed, 0 is returned, and executeCall still
		// registers that value as the type.
		DataTypeSelector selector = new DataTypeSelector();
		selector.setCMDLine(cmd);
		selector.setOutputIdx(idx);
		selector.setModal(true);
		selector.show();
		if(selector.isOK){
			return selector.outType;
		}
		return 0;
	}
	/**
	 * Make a DML query and show the result in ScrollTable
	 * @param cmd java.lang.String
	 */
	private void executeQuery(String cmd) {
		// The command is echoed before the connection check, so it appears in the log even when
		// nothing runs.
		try {
			getResultTextArea().append(
				new StringBuffer("\nExecute cmd:\n").append(
					cmd).toString());
			if (connection == null) {
				getResultTextArea().append(
					"\nplease establish connection!");
				return;
			}
			// Try-with-resources closes the ResultSet and the Statement once showResultSet has
			// copied the rows into the table model. The table therefore keeps its contents after
			// the cursor is gone.
			try (Statement state = connection.createStatement();
				ResultSet rs = state.executeQuery(cmd)) {
				//show this result set
				showResultSet(rs);
			}

			// Index 1 is the query-results tab, given by the insertTab order in getJTabbedPane1.
			// The view switches only after the query succeeds.
			getJTabbedPane1().setSelectedIndex(1);

		} catch (Exception e) {
			getResultTextArea().append(
				new StringBuffer("\nExecute cmd failed: ").append(
					e).toString());
			getResultTextArea().append("\n-----------------------\n");
		}		
	}
	/**
	 * @param rs java.sql.ResultSet
	 */
	private void showResultSet(java.sql.ResultSet rs) throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();

		// With no columns the method returns early: the previous table model stays in place and no
		// message is printed.
		int columnCount = metaData.getColumnCount();

		if (columnCount < 1)
			return;
		String[] columns = new String[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columns[i] = metaData.getColumnLabel(i + 1);
		}
		// The new model is installed before any rows are read. Its headers come from
		// getColumnLabel, which returns the SQL alias when one is given, for example "n" for
		// "select count(*) as n".
		TableDataModel dataModel = new TableDataModel(columns);
		getScrollPaneTable().setModel(dataModel);
		int count = 0;
		while (rs.next()) {
			String[] row = new String[columnCount];
			for (int i = 0; i < columnCount; i++) {
				// Every value is stored as its toString text, and SQL NULL becomes an empty
				// string, so in the table a NULL looks the same as an empty value.
				Object value = rs.getObject(i+1);
				if(value!=null)
					row[i] = value.toString();
				else
					row[i] = "";				
			}
			dataModel.addRow(row);
			// count goes up after each row is added, so the loop stops after the 51st row. At most
			// 51 rows reach the model, and count can be 51 only when 51 rows were read.
			if(++count>50)break;									
		}

		// The message depends on whether the read stopped at 51 rows; rows beyond that are never
		// fetched.
		if(count>50) {
			getResultTextArea().append(
				"\nExecute cmd OK more than 50 items returned, please change to query results page to check.\n");
			
		}else{
			getResultTextArea().append("\nExecute cmd OK, please change to query results page to check.\n");
			
		}

	}
	/**
	 * @param cmd java.lang.String
	 */
	private void executeUpdate(String cmd) {
		// The create-procedure button also calls this directly with the unsplit text, so a body
		// containing semicolons arrives here whole. As in the other execute methods, the command
		// is echoed before the connection check.
		try{
			getResultTextArea().append(
						new StringBuffer("\nExecute cmd:\n").append(
							cmd).toString());
			if (connection == null) {
				getResultTextArea().append(
							"\nplease establish connection!");
				return;
			}
			try (Statement state = 
				connection.createStatement()) {
				// execute accepts any statement type, so DDL and DML both go through here. Success
				// is reported only after the commit below, which auto-commit mode does not need.
				state.execute(cmd);
			}
			if (!connection.getAutoCommit()) connection.commit();		
			// Reached only when both execute and, if needed, the commit have succeeded.
			getResultTextArea().append("\nExecute cmd OK\n");
		}catch(Exception e){
			getResultTextArea().append(
						new StringBuffer("\nExecute cmd failed: ").append(
							e).toString());					
			getResultTextArea().append("\n-----------------------\n");
		}
	}
	public void fileConnectItem_ActionPerformed() {
		getConnectDialog().show();
		return;
	}
	/**
	 * Return the CancelButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton() {
		// All the component getters follow the same pattern: build the component on the first
		// call, keep it in its field and return that field from then on. A Throwable during setup
		// is printed by handleException, and whatever the field holds at that moment, possibly
		// null or only partly set up, is returned.
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new javax.swing.JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setText(resDBCommand.getString("Cancel_Button_Label"));
				// Bounds are absolute because the dialog content pane has a null layout.
				ivjCancelButton.setBounds(450, 61, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}
	/**
	 * Return the CommandHistory property value.
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getCommandHistory() {
		if (ivjCommandHistory == null) {
			try {
				ivjCommandHistory = new javax.swing.JComboBox();
				ivjCommandHistory.setName("CommandHistory");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCommandHistory;
	}
	/**
	 * Return the CommandTextArea property value.
	 * @return javax.swing.JTextArea
	 */
	private javax.swing.JTextArea getCommandTextArea() {
		if (ivjCommandTextArea == null) {
			try {
				ivjCommandTextArea = new javax.swing.JTextArea();
				ivjCommandTextArea.setName("CommandTextArea");
				ivjCommandTextArea.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCommandTextArea;
	}
	/**
	 * Return the ConnectButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getConnectButton() {
		if (ivjConnectButton == null) {
			try {
				ivjConnectButton = new javax.swing.JButton();
				ivjConnectButton.setName("ConnectButton");
				ivjConnectButton.setText(resDBCommand.getString("Connect_button_Label"));
				ivjConnectButton.setBounds(450, 20, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConnectButton;
	}
	/**
	 * Return the DBCommandCenterJMenuBar property value.
	 * @return javax.swing.JMenuBar
	 */
	private javax.swing.JMenuBar getDBCommandCenterJMenuBar() {
		if (ivjDBCommandCenterJMenuBar == null) {
			try {
				ivjDBCommandCenterJMenuBar = new javax.swing.JMenuBar();
				ivjDBCommandCenterJMenuBar.setName("DBCommandCenterJMenuBar");
				ivjDBCommandCenterJMenuBar.add(getJMenu1());
				ivjDBCommandCenterJMenuBar.add(getJMenu2());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBCommandCenterJMenuBar;
	}
	/**
	 * Return the DBConnectButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getDBConnectButton() {
		if (ivjDBConnectButton == null) {
			try {
				ivjDBConnectButton = new javax.swing.JButton();
				ivjDBConnectButton.setName("DBConnectButton");

				ivjDBConnectButton.setToolTipText(resDBCommand.getString("DBConnection_Label"));
				// The toolbar button gets empty text and no icon here, so only its tooltip
				// describes it.
				ivjDBConnectButton.setText("");
				ivjDBConnectButton.setMargin(new Insets(0,0,0,0));
				ivjDBConnectButton.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjDBConnectButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBConnectButton;
	}
	/**
	 * Return the DBURLField property value.
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getDBURLField() {
		if (ivjDBURLField == null) {
			try {
				ivjDBURLField = new javax.swing.JTextField();
				ivjDBURLField.setName("DBURLField");
				ivjDBURLField.setBounds(119, 97, 298, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBURLField;
	}
	/**
	 * Return the ExecuteButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getExecuteButton() {
		if (ivjExecuteButton == null) {
			try {
				ivjExecuteButton = new javax.swing.JButton();
				ivjExecuteButton.setName("ExecuteButton");
				ivjExecuteButton.setText(resDBCommand.getString("Execute_Button_Label"));
				ivjExecuteButton.setBounds(165, 15, 120, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExecuteButton;
	}
	/**
	 * This method initializes createProcedureButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private javax.swing.JButton getCreateProcedureButton() {
		// This getter and getAutoCommitCheckBox have no try/catch. A bundle lookup failure
		// therefore propagates to getJPanel3, whose catch prints it.
		if (createProcedureButton == null) {
			createProcedureButton = new javax.swing.JButton();
			createProcedureButton.setName("createProcedure");
			createProcedureButton.setText(resDBCommand.getString("CreateProcdure_Button_Label"));
			createProcedureButton.setBounds(10, 15, 150, 25);
		}
		return createProcedureButton;
	}
	/**
	 * Return the FileConnectItem property value.
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getFileConnectItem() {
		if (ivjFileConnectItem == null) {
			try {
				ivjFileConnectItem = new javax.swing.JMenuItem();
				ivjFileConnectItem.setName("FileConnectItem");
				ivjFileConnectItem.setText(resDBCommand.getString("File_Connect_Item_Label"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileConnectItem;
	}
	/**
	 * Return the JDBCDriverField property value.
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getJDBCDriverField() {
		if (ivjJDBCDriverField == null) {
			try {
				ivjJDBCDriverField = new javax.swing.JTextField();
				ivjJDBCDriverField.setName("JDBCDriverField");
				ivjJDBCDriverField.setBounds(119, 57, 298, 23);
				// The default text matches entry 0 of the selector, so field and selector agree
				// before any item event has fired.
				ivjJDBCDriverField.setText("COM.ibm.db2.jdbc.app.DB2Driver");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDBCDriverField;
	}
	/**
	 * Return the JDBCDriverSelector property value.
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getJDBCDriverSelector() {
		if (ivjJDBCDriverSelector == null) {
			try {
				ivjJDBCDriverSelector = new javax.swing.JComboBox();
				ivjJDBCDriverSelector.setName("JDBCDriverSelector");
				ivjJDBCDriverSelector.setBounds(120, 17, 200, 23);
				// The order of these items must match the index-to-class mapping in
				// jDBCDriverSelector_ItemStateChanged.
				ivjJDBCDriverSelector.addItem("DB2 Native Driver");
				ivjJDBCDriverSelector.addItem("DB2 Remote Driver");
				ivjJDBCDriverSelector.addItem("Oracle Driver");				
				ivjJDBCDriverSelector.addItem("AS400 toolBox Driver");				
				ivjJDBCDriverSelector.setSelectedIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDBCDriverSelector;
	}
	/**
	 * Return the ConnectDialog property value.
	 * @return javax.swing.JDialog
	 */
	private javax.swing.JDialog getConnectDialog() {
		if (ivjConnectDialog == null) {
			try {
				ivjConnectDialog = new javax.swing.JDialog();
				ivjConnectDialog.setName("JDialog1");
				ivjConnectDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				ivjConnectDialog.setBounds(777, 149, 551, 248);
				ivjConnectDialog.setTitle(resDBCommand.getString("Dialog_Title"));
				// The field is assigned before this call to getConnectDialog, so the call returns
				// the cached dialog instead of recursing.
				getConnectDialog().setContentPane(getJDialogContentPane());
				Dimension dialogSize = ivjConnectDialog.getSize();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				// The first setBounds only fixes the 551x248 size; this call moves the dialog. On
				// a 1920x1080 screen it lands at x=(1920-551)/2=684 and y=(1080-248)/3=277, one
				// third of the way down rather than vertically centred.
				ivjConnectDialog.setBounds(
								(screenSize.width-dialogSize.width)/2, 
								(screenSize.height-dialogSize.height)/3,
								dialogSize.width,
								dialogSize.height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConnectDialog;
	}
	/**
	 * Return the JDialogContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				// With no layout manager each child keeps the position from its own setBounds, and
				// the name passed as the add constraint is not used for placement.
				ivjJDialogContentPane.setLayout(null);
				getJDialogContentPane().add(getJLabel2(), getJLabel2().getName());
				getJDialogContentPane().add(getJDBCDriverSelector(), getJDBCDriverSelector().getName());
				getJDialogContentPane().add(getJDBCDriverField(), getJDBCDriverField().getName());
				getJDialogContentPane().add(getJLabel3(), getJLabel3().getName());
				getJDialogContentPane().add(getDBURLField(), getDBURLField().getName());
				getJDialogContentPane().add(getJLabel4(), getJLabel4().getName());
				getJDialogContentPane().add(getUserIDField(), getUserIDField().getName());
				getJDialogContentPane().add(getJLabel5(), getJLabel5().getName());
				getJDialogContentPane().add(getPasswordField(), getPasswordField().getName());
				getJDialogContentPane().add(getConnectButton(), getConnectButton().getName());
				getJDialogContentPane().add(getCancelButton(), getCancelButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	/**
	 * Return the JFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				// The toolbar takes the top, the status panel the bottom strip, and the tabs fill
				// the rest of the frame.
				ivjJFrameContentPane.setLayout(new BorderLayout());
				getJFrameContentPane().add(getJToolBar1(), "North");
				getJFrameContentPane().add(getJPanel2(), "South");
				getJFrameContentPane().add(getJTabbedPane1(), "Center");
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
				ivjJLabel1.setPreferredSize(new Dimension(45, 25));
				ivjJLabel1.setText(resDBCommand.getString("Command_History_Label"));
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
				ivjJLabel2.setText(resDBCommand.getString("JDBC_Driver_Label"));
				ivjJLabel2.setBounds(14, 19, 102, 19);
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
				ivjJLabel3.setText(resDBCommand.getString("DB_URL_Label"));
				ivjJLabel3.setBounds(18, 100, 83, 19);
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
				ivjJLabel4.setText(resDBCommand.getString("User_ID_Label"));
				ivjJLabel4.setBounds(23, 143, 67, 16);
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
				ivjJLabel5.setText(resDBCommand.getString("Password_Label"));
				ivjJLabel5.setBounds(20, 174, 86, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel5;
	}
	/**
	 * Return the JMenu1 property value.
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getJMenu1() {
		if (ivjJMenu1 == null) {
			try {
				ivjJMenu1 = new javax.swing.JMenu();
				ivjJMenu1.setName("JMenu1");
				ivjJMenu1.setText(resDBCommand.getString("File_Menu_Label"));
				ivjJMenu1.add(getFileConnectItem());
				ivjJMenu1.add(getJSeparator1());
				ivjJMenu1.add(getJMenuItem2());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenu1;
	}
	/**
	 * Return the JMenu2 property value.
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getJMenu2() {
		if (ivjJMenu2 == null) {
			try {
				ivjJMenu2 = new javax.swing.JMenu();
				ivjJMenu2.setName("JMenu2");
				ivjJMenu2.setText(resDBCommand.getString("Help_Menu_Label"));
				ivjJMenu2.add(getJMenuItem1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenu2;
	}
	/**
	 * Return the JMenuItem1 property value.
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getJMenuItem1() {
		if (ivjJMenuItem1 == null) {
			try {
				ivjJMenuItem1 = new javax.swing.JMenuItem();
				ivjJMenuItem1.setName("JMenuItem1");
				ivjJMenuItem1.setText(resDBCommand.getString("Help_About_Label"));
				ivjJMenuItem1.setActionCommand("HelpAboutMenuItem");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenuItem1;
	}
	/**
	 * Return the JMenuItem2 property value.
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getJMenuItem2() {
		if (ivjJMenuItem2 == null) {
			try {
				ivjJMenuItem2 = new javax.swing.JMenuItem();
				ivjJMenuItem2.setName("JMenuItem2");
				ivjJMenuItem2.setText(resDBCommand.getString("File_Exit_Item_Label"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenuItem2;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new BorderLayout());
				getJPanel1().add(getJScrollPane4(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the JPanel2 property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				// BorderLayout uses the preferred height of 30 for the south strip and stretches
				// the width of 0 to the frame width. Inside, the status label sits at fixed bounds
				// because the panel has a null layout.
				ivjJPanel2.setPreferredSize(new Dimension(0, 30));
				ivjJPanel2.setLayout(null);
				
				stateLabel = new JLabel();
				stateLabel.setBounds(10,5,800,30);
				stateLabel.setText("ready");
				ivjJPanel2.add(stateLabel);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}
	/**
	 * Return the JPanel3 property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel3() {
		if (ivjJPanel3 == null) {
			try {
				ivjJPanel3 = new javax.swing.JPanel();
				ivjJPanel3.setName("JPanel3");
				ivjJPanel3.setPreferredSize(new Dimension(0, 50));
				// With a null layout the buttons and the check box take their positions from their
				// own setBounds calls.
				ivjJPanel3.setLayout(null);
				getJPanel3().add(getJLabel1(), "North");
				ivjJPanel3.add(getCreateProcedureButton());
				ivjJPanel3.add(getExecuteButton());
				ivjJPanel3.add(getAutoCommitCheckBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel3;
	}
	/**
	 * This method initializes autoCommitCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getAutoCommitCheckBox() {
		if (autoCommitCheckBox == null) {
			autoCommitCheckBox = new JCheckBox();
			autoCommitCheckBox.setBounds(350, 15, 300, 25);
			autoCommitCheckBox.setText(resDBCommand.getString("AutoCommit_Label"));
		}
		return autoCommitCheckBox;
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
				getJScrollPane1().setViewportView(getCommandTextArea());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	/**
	 * Return the JScrollPane2 property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane2() {
		if (ivjJScrollPane2 == null) {
			try {
				ivjJScrollPane2 = new javax.swing.JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				getJScrollPane2().setViewportView(getResultTextArea());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane2;
	}
	/**
	 * Return the JScrollPane4 property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane4() {
		if (ivjJScrollPane4 == null) {
			try {
				ivjJScrollPane4 = new javax.swing.JScrollPane();
				ivjJScrollPane4.setName("JScrollPane4");
				// Both scroll bars stay visible whatever the size of the table.
				ivjJScrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				ivjJScrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				getJScrollPane4().setViewportView(getScrollPaneTable());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane4;
	}
	/**
	 * Return the JSeparator1 property value.
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator1() {
		if (ivjJSeparator1 == null) {
			try {
				ivjJSeparator1 = new javax.swing.JSeparator();
				ivjJSeparator1.setName("JSeparator1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator1;
	}
	/**
	 * Return the JSplitPane1 property value.
	 * @return javax.swing.JSplitPane
	 */
	private javax.swing.JSplitPane getJSplitPane1() {
		if (ivjJSplitPane1 == null) {
			try {
				// The command editor sits on top and the result log below; the divider starts 100
				// pixels from the top.
				ivjJSplitPane1 = new javax.swing.JSplitPane(JSplitPane.VERTICAL_SPLIT);
				ivjJSplitPane1.setName("JSplitPane1");
				ivjJSplitPane1.setDividerSize(5);
				ivjJSplitPane1.setDividerLocation(100);
				getJSplitPane1().add(getJScrollPane1(), "top");
				getJSplitPane1().add(getJScrollPane2(), "bottom");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSplitPane1;
	}
	/**
	 * Return the JTabbedPane1 property value.
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getJTabbedPane1() {
		if (ivjJTabbedPane1 == null) {
			try {
				ivjJTabbedPane1 = new javax.swing.JTabbedPane();
				ivjJTabbedPane1.setName("JTabbedPane1");
				// Tab 0 is the interactive page and tab 1 the results table; executeQuery switches
				// to index 1.
				ivjJTabbedPane1.insertTab(resDBCommand.getString("Interactive_Label"), null, getPage(), null, 0);
				ivjJTabbedPane1.insertTab(resDBCommand.getString("Query_Result_Label"), null, getJPanel1(), null, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTabbedPane1;
	}
	/**
	 * Return the JToolBar1 property value.
	 * @return javax.swing.JToolBar
	 */
	private javax.swing.JToolBar getJToolBar1() {
		if (ivjJToolBar1 == null) {
			try {
				ivjJToolBar1 = new javax.swing.JToolBar();
				ivjJToolBar1.setName("JToolBar1");
				ivjJToolBar1.add(getDBConnectButton());
				ivjJToolBar1.add(getCommandHistory());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJToolBar1;
	}
	/**
	 * Return the Page property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getPage() {
		if (ivjPage == null) {
			try {
				ivjPage = new javax.swing.JPanel();
				ivjPage.setName("Page");
				ivjPage.setLayout(new BorderLayout());
				getPage().add(getJPanel3(), "North");
				getPage().add(getJSplitPane1(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage;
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
				ivjPasswordField.setBounds(120, 177, 117, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordField;
	}
	/**
	 * Return the ResultTextArea property value.
	 * @return javax.swing.JTextArea
	 */
	private javax.swing.JTextArea getResultTextArea() {
		if (ivjResultTextArea == null) {
			try {
				ivjResultTextArea = new javax.swing.JTextArea();
				ivjResultTextArea.setName("ResultTextArea");
				ivjResultTextArea.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjResultTextArea;
	}
	/**
	 * Return the ScrollPaneTable property value.
	 * @return javax.swing.JTable
	 */
	private javax.swing.JTable getScrollPaneTable() {
		if (ivjScrollPaneTable == null) {
			try {
				ivjScrollPaneTable = new javax.swing.JTable();
				ivjScrollPaneTable.setName("ScrollPaneTable");
				// The table header is placed in the scroll pane explicitly. getJScrollPane4 is
				// normally already cached by this point, because it is the method that first asks
				// for the table, so this call returns it instead of recursing.
				getJScrollPane4().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
				ivjScrollPaneTable.setBounds(0, 0, 200, 200);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScrollPaneTable;
	}
	/**
	 * Return the UserIDField property value.
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getUserIDField() {
		if (ivjUserIDField == null) {
			try {
				ivjUserIDField = new javax.swing.JTextField();
				ivjUserIDField.setName("UserIDField");
				ivjUserIDField.setBounds(120, 137, 117, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUserIDField;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Caught setup and event errors end up here and are only printed to standard output. The
		// window shows nothing for them, whereas SQL errors are appended to the result area by the
		// execute methods.
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Runs last in initialize, after the layout is built, so the cached components that are
		// already on screen get the listener. The auto-commit box uses a ChangeListener and the
		// driver selector an ItemListener; all other controls use ActionListener.
		getDBConnectButton().addActionListener(ivjEventHandler);
		getFileConnectItem().addActionListener(ivjEventHandler);
		getConnectButton().addActionListener(ivjEventHandler);
		getCancelButton().addActionListener(ivjEventHandler);
		getJDBCDriverSelector().addItemListener(ivjEventHandler);
		getCommandHistory().addActionListener(ivjEventHandler);
		getJMenuItem2().addActionListener(ivjEventHandler);		
		getExecuteButton().addActionListener(ivjEventHandler);
		getCreateProcedureButton().addActionListener(ivjEventHandler);	
		getAutoCommitCheckBox().addChangeListener(ivjEventHandler);	
}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("DBCommandCenter");
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setTitle(resDBCommand.getString("Frame_Title"));
			setSize(715, 393);
			setJMenuBar(getDBCommandCenterJMenuBar());
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Positioning is outside the try, so it runs even when setup failed. With the 715x393 size
		// on a 1920x1080 screen the frame goes to x=(1920-715)/2=602 and y=(1080-393)/3=229.
		Dimension frameSize = getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds(
						(screenSize.width - frameSize.width) / 2,
						(screenSize.height - frameSize.height) / 3,
						frameSize.width,
						frameSize.height);
	}
	public void jDBCDriverSelector_ItemStateChanged() {
		// Fills the driver class field from the selected index, and an index of -1 clears it.
		// Swing reports both the deselected and the newly selected item, and both calls read the
		// current selection, so the field ends up the same either way. The user may still edit the
		// field afterwards.
		int idx = getJDBCDriverSelector().getSelectedIndex();
		if(idx==-1){
			getJDBCDriverField().setText("");
			return;
		}
		if(idx==0){
			getJDBCDriverField().setText("COM.ibm.db2.jdbc.app.DB2Driver");					
		}else if(idx==1){
			getJDBCDriverField().setText("COM.ibm.db2.jdbc.net.DB2Driver");					
		}else if(idx==2){
			getJDBCDriverField().setText("oracle.jdbc.driver.OracleDriver");		
		}else if(idx==3){
			// Any index above 3 leaves the field unchanged.
			getJDBCDriverField().setText("com.ibm.as400.access.AS400JDBCDriver");		
		}
		return;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			DBCommandCenter aDBCommandCenter = new DBCommandCenter();
			/* Add a windows listener for close events */
			aDBCommandCenter.addWindowListener(new WindowAdapter() {
				// Closing the window from its title bar ends the whole JVM.
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			/* Show the frame */
			aDBCommandCenter.show();
			// Once the frame is shown its insets are known, and adding them enlarges the frame so
			// the content area is about the size set in initialize. With insets of 30 at the top
			// and 8 on each other side, 715x393 becomes 731x431.
			Insets insets = aDBCommandCenter.getInsets();
			aDBCommandCenter.setSize(aDBCommandCenter.getWidth() + insets.left + insets.right, aDBCommandCenter.getHeight() + insets.top + insets.bottom);
			aDBCommandCenter.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}
}
