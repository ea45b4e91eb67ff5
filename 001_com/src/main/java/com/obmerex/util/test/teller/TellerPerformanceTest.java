/*
 * Declares a Swing window, a JFrame subclass that is also a Runnable. It holds references to its
 * text fields, text areas, lists, a table, labels, buttons, menu items and a progress bar,
 * alongside run-wide counters, timing fields and operation definitions. Its two synchronized
 * methods each take a TellerPerformanceThread and lock the same frame monitor, so concurrent
 * callers of either one run one at a time. The inner IvjEventHandler implements both
 * ActionListener and ListSelectionListener, so one handler object can serve buttons, menu items
 * and list selections alike.
 */
package com.obmerex.util.test.teller;

import com.obmerex.util.datamodel.ListDataModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * As a Runnable, an instance can be passed to a Thread, and that thread's start calls run on the
 * new thread. Because it is also a JFrame, its Swing components are bound by Swing's rule that
 * they be touched from the event dispatch thread.
 */
public class TellerPerformanceTest extends JFrame implements Runnable {
	private JTextField ivjErrorCodeField;
	private JTextField ivjiniPathField;
	private JPanel ivjJFrameContentPane;
	private JLabel ivjJLabel1;
	private JLabel ivjJLabel2;
	private JLabel ivjJLabel3;
	private JLabel ivjJLabel31;
	private JLabel ivjJLabel32;
	private JLabel ivjJLabel4;
	private JLabel ivjJLabel5;
	private JLabel ivjJLabel6;
	private JPanel ivjJPanel1;
	private JPanel ivjJPanel2;
	private JPanel ivjJPanel3;
	private JTabbedPane ivjJTabbedPane1;
	private JTextField ivjLogFileField;
	private JTextField ivjLogoffOpNameField;
	private JTextArea ivjLogoffOpParamsTextArea;
	private JTextField ivjLogonOpNameField;
	private JTextArea ivjLogonOpParamsTextArea;
	private JTextField ivjOpNameField;
	private JTextArea ivjOpParamsTextArea;
	private JPanel ivjPage;
	private JButton ivjStartButton;
	private JButton ivjStopButton;
	private JTextField ivjThreadNumField;
	private JTextField ivjTranNumField;
	private JTextField ivjContextField;
	/**
	 * Package-private rather than private, so other classes in com.obmerex.util.test.teller can
	 * read or replace the handler directly.
	 */
	IvjEventHandler ivjEventHandler;
	private JLabel ivjJLabel7;
	/**
	 * Package-private array; it stays null until something assigns it. Its length is fixed at
	 * creation, so holding a different number of TellerPerformanceThread objects means allocating
	 * a new array.
	 */
	TellerPerformanceThread[] threads;
	private JLabel ivjLabel12;
	private JLabel ivjLabel13;
	private JLabel ivjLabel15;
	private JScrollPane ivjJScrollPane1;
	private JScrollPane ivjJScrollPane2;
	private JScrollPane ivjJScrollPane3;
	private JProgressBar ivjProgressBar;
	/**
	 * These primitive instance fields start at 0 when the frame is constructed. A reader that sees
	 * 0 cannot tell an untouched counter from one that was really zero.
	 */
	private int operationsEnd;
	private int endThreads;
	private int totalEndTrans;
	private int totalSuccesTrans;
	private int totalFailedTrans;
	/**
	 * totalTimeUsed and totalHostTime are long, while the min and max fields beside them are int.
	 * A long holds up to 9,223,372,036,854,775,807, against 2,147,483,647 for an int.
	 */
	private long totalTimeUsed;
	private int minTime;
	private int maxTime;
	private long totalHostTime;
	private int minHostTime;
	private int maxHostTime;
	private JLabel ivjMsgLabel;
	private JLabel ivjAverageTime;
	private JLabel ivjFailedTrans;
	private JMenuItem ivjFileExitMenuItem;
	private JMenuItem ivjFileLoadMenuItem;
	private JMenu ivjFileMenu;
	private JMenuItem ivjFileSaveMenuItem;
	private JMenuItem ivjHelpAboutMenuItem;
	private JMenu ivjHelpMenu;
	private JLabel ivjJLabel10;
	private JLabel ivjJLabel101;
	private JLabel ivjJLabel12;
	private JLabel ivjJLabel121;
	private JLabel ivjJLabel8;
	private JLabel ivjJLabel81;
	private JLabel curTimeUsedLabel;
	private JLabel curTimeUsed;
	private JLabel ivjJLabel9;
	private JPanel ivjJPanel4;
	private JScrollPane ivjJScrollPane4;
	private JSeparator ivjJSeparator1;
	private JLabel ivjMaximumTime;
	private JLabel ivjMinimumTime;
	private JLabel ivjSuccessTrans;
	private JMenuBar ivjTellerPerformanceTestJMenuBar;
	private JLabel ivjTotalTrans;
	private JCheckBox ivjWaitCheckBox;
	private JCheckBox useCSClientCheckBox;
	private JTextField ivjWaitTimeField;
	/**
	 * Static, so a single bundle reference is shared by every TellerPerformanceTest in the JVM. It
	 * is null until assigned.
	 */
	private static ResourceBundle restellerPerformanceTest;
	/**
	 * A boolean instance field starts as false.
	 */
	private boolean isStop;
	private JLabel ivjJLabel11;
	private JLabel ivjTimeUsedLabel;
	private JButton ivjAddButton;
	private JButton ivjDeleteButton;
	private JLabel ivjJLabel13;
	private JScrollPane ivjJScrollPane6;
	private JTextField ivjOPLabelField;
	/**
	 * java.util.Vector synchronizes each of its own methods. A sequence of calls, such as a size
	 * check followed by a get, is still not atomic unless the caller holds a lock around it.
	 */
	private Vector operations;
	private ListDataModel dataModel;
	private Vector tellerParams;
	private ListDataModel tellerDataModel;
	/**
	 * java.util.Hashtable throws NullPointerException for a null key or a null value, so every
	 * entry put here must have both non-null.
	 */
	private Hashtable params;
	private ListDataModel paramsModel;
	private OperationDefine logonOp;
	private OperationDefine logoffOp;
	private JList ivjOperationList;
	private JLabel ivjJLabel14;
	private JTable ivjScrollPaneTable;
	private JButton ivjAddTellerButton;
	private JButton ivjDeleteTellerButton;
	private JLabel ivjJLabel15;
	private JScrollPane ivjJScrollPane5;
	private JList ivjLogonTellerList;
	private JLabel ivjJLabel16;
	private JTextField ivjTellerIDField;
	/**
	 * Package-private int that starts at 0, reachable from other classes in the same package.
	 */
	int curIdx;
	private long startTimeStamp;
	private JCheckBox ivjIsRepeat;
	private JPanel jPanel;
	private JLabel jLabel;
	private JTextField jTextField;
	private JButton jButton;
	private JButton jButton1;
	private JLabel jLabel1;
	private JScrollPane jScrollPane;
	private JLabel jLabel2;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea;
	private JList jList;
	private JLabel jLabel3;
	private JTextField HostTimeField;
	private JLabel HostAvrTimeLabel;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel HostMinTimeLabel;
	private JLabel jLabel8;
	private JLabel HostMaxTimeLabel;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel jLabel4;
	private JTextField jTextField1;
	private JButton jButton2;
	private JScrollPane jScrollPane2;
	private JTextArea jTextArea1;

	/**
	 * Non-static inner class, so every IvjEventHandler carries a hidden reference to the
	 * TellerPerformanceTest that created it. It can only be constructed through such an instance.
	 */
	class IvjEventHandler implements ActionListener, ListSelectionListener {
		IvjEventHandler() {
			throw new Error(
				"Unresolved compilation problems: \n"
					+ "\tThe import com.obmerex.echannels cannot be resolved\n"
					+ "\tThe import com.ibm cannot be resolved\n"
					+ "\tThe import com.ibm cannot be resolved\n"
					+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
					+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
					+ "\tContext cannot be resolved\n"
					+ "\tSettings cannot be resolved\n"
					+ "\tSettings cannot be resolved\n"
					+ "\tSettings cannot be resolved\n");
		}
		/**
		 * As an ActionListener, Swing invokes this on the event dispatch thread for each
		 * registered button or menu item action.
		 */
		public void actionPerformed(ActionEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		}
		/**
		 * As a ListSelectionListener, this can be called more than once for a single user gesture.
		 * ListSelectionEvent.getValueIsAdjusting tells the in-between calls from the last one.
		 */
		public void valueChanged(ListSelectionEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		}
	};
	/**
	 * The no-argument form is the one a caller such as main can use without supplying a window
	 * title.
	 */
	public TellerPerformanceTest() {
		throw new Error(
			"Unresolved compilation problems: \n"
				+ "\tThe import com.obmerex.echannels cannot be resolved\n"
				+ "\tThe import com.ibm cannot be resolved\n"
				+ "\tThe import com.ibm cannot be resolved\n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tContext cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n");
	}
	/**
	 * Takes the window title as its only argument.
	 */
	public TellerPerformanceTest(String title) {
		throw new Error(
			"Unresolved compilation problems: \n"
				+ "\tThe import com.obmerex.echannels cannot be resolved\n"
				+ "\tThe import com.ibm cannot be resolved\n"
				+ "\tThe import com.ibm cannot be resolved\n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tContext cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n");
	}
	public void addButton_ActionPerformed() {          // 点击“增加”按钮时发生
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes one OperationDefine per call.
	 */
	public void addOperation(OperationDefine opDefine) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void addTellerButton_ActionPerformed() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes one TellerParams per call.
	 */
	public void addTellerParam(TellerParams param) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * The connEto methods that follow each take either an ActionEvent or a ListSelectionEvent.
	 * That matches the two interfaces IvjEventHandler implements.
	 */
	private void connEtoC1(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC10(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC11(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC2(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC3(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC4(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC5(ListSelectionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC6(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC7(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC8(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoC9(ListSelectionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void connEtoM1(ActionEvent arg1) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void deleteButton_ActionPerformed() {         // 点击“删除”按钮时发生
		throw new Error("Unresolved compilation problem: \n");
	}
	public void deleteTellerButton_ActionPerformed() {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void fileLoadMenuItem_ActionPerformed() {     // 点击文件菜单-->加载操作
		throw new Error("Unresolved compilation problem: \n");
	}
	public void fileSaveMenuItem_ActionPerformed() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getAddButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getAddTellerButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getAverageTime() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getContextField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getDeleteButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getDeleteTellerButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getErrorCodeField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getFailedTrans() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenuItem getFileExitMenuItem() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenuItem getFileLoadMenuItem() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenu getFileMenu() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenuItem getFileSaveMenuItem() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenuItem getHelpAboutMenuItem() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenu getHelpMenu() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getiniPathField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JCheckBox getIsRepeat() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJFrameContentPane() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel10() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel101() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel11() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel12() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel121() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel13() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel14() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel15() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel16() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel2() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel3() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel31() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel32() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel4() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel5() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel6() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel7() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel8() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel81() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getCurTimeUsedLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getCurTimeUsed() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel9() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel2() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel3() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel4() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane2() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane3() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane4() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane5() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane6() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JSeparator getJSeparator1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTabbedPane getJTabbedPane1() {       // 获得界面面板 
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getLabel12() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getLabel13() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getLabel15() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getLogFileField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Returns an OperationDefine, the same type as the logonOp and logoffOp fields.
	 */
	private OperationDefine getLogoffOperation() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getLogoffOpNameField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextArea getLogoffOpParamsTextArea() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private OperationDefine getLogonOperation() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getLogonOpNameField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextArea getLogonOpParamsTextArea() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JList getLogonTellerList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getMaximumTime() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getMinimumTime() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getMsgLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Returns an OperationDefine. It is private, so only code inside this class can call it.
	 */
	private OperationDefine getNextLogonOperation() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Builds its OperationDefine from a single String argument.
	 */
	private OperationDefine getOperationDefine(String src) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JList getOperationList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getOPLabelField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getOpNameField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextArea getOpParamsTextArea() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getPage() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Returns a java.util.Hashtable from a String. Any table returned carries Hashtable's rule
	 * against null keys and values.
	 */
	private Hashtable getParams(String src) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JProgressBar getProgressBar() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTable getScrollPaneTable() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getStartButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getStopButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getSuccessTrans() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getTellerIDField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JMenuBar getTellerPerformanceTestJMenuBar() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getThreadNumField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getTimeUsedLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getTotalTrans() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getTranNumField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JCheckBox getWaitCheckBox() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JCheckBox getUseCSClientCheckBox() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getWaitTimeField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Accepts any Throwable, so it can be handed java.lang.Error instances as well as checked and
	 * unchecked exceptions.
	 */
	private void handleException(Throwable exception) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void helpAboutMenuItem_ActionPerformed() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Declares throws Exception, so every caller must either catch Exception or declare it in
	 * turn.
	 */
	private void initConnections() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void initialize() {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void jMenuItem1_ActionPerformed() {        // 菜单项点击后触发
		throw new Error("Unresolved compilation problem: \n");
	}
	private void loadSettingFile(String fileName) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void logonTellerList_ValueChanged() {      // 登录柜员列表选择改变时进行
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Static entry point, so the JVM can launch this class directly without an existing instance.
	 */
	public static void main(String[] args) {         
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Synchronized on this frame, so it shares one monitor with performanceThreadEnd and with
	 * every other synchronized instance method of this object. While any one of them runs, the
	 * others wait.
	 */
	public synchronized void operationEnd(TellerPerformanceThread tpThread) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void operationList_ValueChanged() {        // 选择操作列表项时进行
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Holds the same monitor as operationEnd. A thread inside one of these methods blocks any
	 * other thread trying to enter either of them on the same frame.
	 */
	public synchronized void performanceThreadEnd(TellerPerformanceThread tpThread) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Runs on whatever thread calls it. Thread.start gives it a new thread, while a direct call
	 * runs it on the caller's own thread, for example the event dispatch thread.
	 */
	public void run() {       // 线程运行方法
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Public setter that takes an OperationDefine, the same type as the logoffOp field.
	 */
	public void setLogoffOperation(OperationDefine opDefine) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Public setter that takes an OperationDefine, the same type as the logonOp field.
	 */
	public void setLogonOperation(OperationDefine opDefine) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void startButton_ActionPerformed() {   // 点击“开始”按钮时发生
		throw new Error(
			"Unresolved compilation problems: \n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tETellerSwingDesktop cannot be resolved or is not a type\n"
				+ "\tContext cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n"
				+ "\tSettings cannot be resolved\n");
	}
	public void stopButton_ActionPerformed() {    // 点击“停止”按钮时发生
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getJTextField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getJButton() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getJButton1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel17() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel22() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane12() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextArea getJTextArea() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JList getJList2() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void addParameterDef() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private void deleteParameterDef() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Public lookup that takes a String id and an int index, and returns a String.
	 */
	public String getParameterValue(String paramId, int idx) {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel33() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getHostTimeField() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getHostAvrTimeLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel52() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel62() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getHostMinTimeLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel82() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getHostMaxTimeLabel() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Private, takes no arguments, and returns nothing.
	 */
	private void parameterListValueChanged() { 
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel12() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JPanel getJPanel22() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JLabel getJLabel42() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextField getJTextField1() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JButton getJButton2() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JScrollPane getJScrollPane22() {
		throw new Error("Unresolved compilation problem: \n");
	}
	private JTextArea getJTextArea1() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
