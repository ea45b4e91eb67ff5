/*
 * Swing frame for building a list of data field entries and saving them to a text file. Each entry
 * has a name, a type of N, X or B, a length and a value. Entries live in two parallel collections:
 * dataModel backs the JList, and dataInfos is what save writes out. Add, delete and clear each
 * update both, so list index i and Vector index i name the same entry. Button clicks reach
 * IvjEventHandler, which picks a connEtoC wrapper by source, and the wrappers pass any exception
 * to handleException for a dialog.
 */
package com.obmerex.util.dataeditor;

import com.obmerex.echannels.util.EBCDIC2GBKConvertor;
import com.obmerex.util.datamodel.ListDataModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DataEditor extends JFrame {
	private JButton ivjAddButton = null;
	private JComboBox ivjCodeSetSellector = null;
	/**
	 * Created during field initialization, before initialize runs, so initConnections can register
	 * it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JTextField ivjFileNameField = null;
	private JPanel ivjJFrameContentPane = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel4 = null;
	private JLabel ivjJLabel5 = null;
	private JLabel ivjJLabel6 = null;
	private JPanel ivjJPanel1 = null;
	private JTextField ivjLengthField = null;
	private JButton ivjSaveButton = null;
	private JTextArea ivjTextArea = null;
	private JComboBox ivjTypeSellector = null;
	private JTextField ivjValueField = null;
	byte[] buffer;
	int offset;
	/**
	 * Backs the JList once the first entry is added, and is kept in step with dataInfos.
	 */
	ListDataModel dataModel;
	/**
	 * Holds the same DataInfo objects in the same order as dataModel; save reads only this one.
	 */
	Vector dataInfos;
	private JScrollPane ivjJScrollPane1 = null;
	private JButton ivjClearButton = null;
	private JList ivjDataList = null;
	private JTextField ivjDataNameField = null;
	private JButton ivjDeleteButton = null;
	private JScrollPane ivjJScrollPane2 = null;

	public DataEditor() {
		super();
		initialize();
	}

	public DataEditor(String title) {
		super(title);
		initialize();
	}

	/**
	 * Builds one entry from the inputs. An empty or non-numeric length makes parseInt throw;
	 * connEtoC2 passes the exception to handleException, so nothing is added and a message
	 * appears.
	 */
	public void addButton_ActionPerformed() {
		DataInfo dataInfo = new DataInfo();
		dataInfo.name = getDataNameField().getText();
		dataInfo.fieldLen = Integer.parseInt(getLengthField().getText());
		dataInfo.fieldType = getTypeSellector().getSelectedItem().toString();
		// Only type X takes its value from the one-line value field. N and B take the text area
		// instead.
		if (dataInfo.fieldType.equals("X")) {
			dataInfo.value = getValueField().getText();
		} else {
			// The text area is encoded with the platform default charset, and those bytes go to
			// EBCDIC2GBKConvertor.conver, whose result becomes the value.
			dataInfo.value = new EBCDIC2GBKConvertor().conver(getTextArea().getText().getBytes());
		}
		addDataField(dataInfo);
	}

	/**
	 * Appends to both collections so the new entry has the same index in each, which
	 * deleteButton_ActionPerformed relies on.
	 */
	public void addDataField(DataInfo dataInfo) {
		dataInfos.addElement(dataInfo);
		dataModel.addElement(dataInfo);
		// The same model is set on every add. The JList shows its default empty model until the
		// first entry is added.
		getDataList().setModel(dataModel);
	}

	/**
	 * Empties both collections together to keep their indexes aligned.
	 */
	public void clearButton_ActionPerformed() {
		dataModel.removeAllElements();
		dataInfos.removeAllElements();
	}

	private void connEtoC1(ActionEvent arg1) {
		try {
			clearButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			addButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1) {
		try {
			deleteButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent arg1) {
		try {
			saveButton_ActionPerformed();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void deleteButton_ActionPerformed() {
		// getSelectedIndex returns -1 when nothing is selected, and Vector.removeElementAt(-1)
		// throws ArrayIndexOutOfBoundsException, which connEtoC3 shows. The model is updated
		// before the Vector, so an exception from removeItem leaves dataInfos as it was.
		int idx = getDataList().getSelectedIndex();
		dataModel.removeItem(idx);
		dataInfos.removeElementAt(idx);
	}

	private JButton getAddButton() {
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText("加入");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}

	private JButton getClearButton() {
		if (ivjClearButton == null) {
			try {
				ivjClearButton = new JButton();
				ivjClearButton.setName("ClearButton");
				ivjClearButton.setText("全清");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClearButton;
	}

	private JComboBox getCodeSetSellector() {
		if (ivjCodeSetSellector == null) {
			try {
				ivjCodeSetSellector = new JComboBox();
				ivjCodeSetSellector.setName("CodeSetSellector");
				ivjCodeSetSellector.addItem("汉字");
				ivjCodeSetSellector.addItem("英文");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCodeSetSellector;
	}

	private JList getDataList() {
		if (ivjDataList == null) {
			try {
				ivjDataList = new JList();
				ivjDataList.setName("DataList");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDataList;
	}

	private JTextField getDataNameField() {
		if (ivjDataNameField == null) {
			try {
				ivjDataNameField = new JTextField();
				ivjDataNameField.setName("DataNameField");
				// GridLayout in JPanel1 sets each child's bounds when it lays out, so these bounds
				// are replaced.
				ivjDataNameField.setBounds(120, 19, 244, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDataNameField;
	}

	private JButton getDeleteButton() {
		if (ivjDeleteButton == null) {
			try {
				ivjDeleteButton = new JButton();
				ivjDeleteButton.setName("DeleteButton");
				ivjDeleteButton.setText("删除");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDeleteButton;
	}

	private JTextField getFileNameField() {
		if (ivjFileNameField == null) {
			try {
				ivjFileNameField = new JTextField();
				ivjFileNameField.setName("FileNameField");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileNameField;
	}

	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new BorderLayout());
				ivjJFrameContentPane.add(getJPanel1(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("文件名");
				ivjJLabel1.setBounds(16, 22, 92, 14);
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
				ivjJLabel2.setText("数据名称");
				ivjJLabel2.setBounds(17, 91, 94, 14);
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
				ivjJLabel3.setText("代码集");
				ivjJLabel3.setBounds(18, 129, 92, 14);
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
				ivjJLabel4.setText("字符集");
				ivjJLabel4.setBounds(18, 162, 93, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	private JLabel getJLabel5() {
		if (ivjJLabel5 == null) {
			try {
				ivjJLabel5 = new JLabel();
				ivjJLabel5.setName("JLabel5");
				ivjJLabel5.setText("选择编辑器参数");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel5;
	}

	private JLabel getJLabel6() {
		if (ivjJLabel6 == null) {
			try {
				ivjJLabel6 = new JLabel();
				ivjJLabel6.setName("JLabel6");
				ivjJLabel6.setText("数据列表");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel6;
	}

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				// components are laid out in pairs, two per row
				ivjJPanel1.setLayout(new GridLayout(0, 2));
				// Eighteen components fill nine rows: label and field pairs, then the value field
				// beside the text area, the list with its label, and the four buttons in the last
				// two rows.
				ivjJPanel1.add(getJLabel1(), getJLabel1().getName());
				ivjJPanel1.add(getFileNameField(), getFileNameField().getName());
				ivjJPanel1.add(getJLabel2(), getJLabel2().getName());
				ivjJPanel1.add(getDataNameField(), getDataNameField().getName());
				ivjJPanel1.add(getJLabel3(), getJLabel3().getName());
				ivjJPanel1.add(getCodeSetSellector(), getCodeSetSellector().getName());
				ivjJPanel1.add(getJLabel4(), getJLabel4().getName());
				ivjJPanel1.add(getTypeSellector(), getTypeSellector().getName());
				ivjJPanel1.add(getJLabel5(), getJLabel5().getName());
				ivjJPanel1.add(getLengthField(), getLengthField().getName());
				ivjJPanel1.add(getValueField(), getValueField().getName());
				ivjJPanel1.add(getJScrollPane1(), getJScrollPane1().getName());
				ivjJPanel1.add(getJLabel6(), getJLabel6().getName());
				ivjJPanel1.add(getJScrollPane2(), getJScrollPane2().getName());
				ivjJPanel1.add(getAddButton(), getAddButton().getName());
				ivjJPanel1.add(getDeleteButton(), getDeleteButton().getName());
				ivjJPanel1.add(getClearButton(), getClearButton().getName());
				ivjJPanel1.add(getSaveButton(), getSaveButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// The pane is already in its field, so this nested getter returns it rather than
				// building another.
				getJScrollPane1().setViewportView(getTextArea());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	private JScrollPane getJScrollPane2() {
		if (ivjJScrollPane2 == null) {
			try {
				ivjJScrollPane2 = new JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				getJScrollPane2().setViewportView(getDataList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane2;
	}

	private JTextField getLengthField() {
		if (ivjLengthField == null) {
			try {
				ivjLengthField = new JTextField();
				ivjLengthField.setName("LengthField");
				ivjLengthField.setBounds(17, 193, 344, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLengthField;
	}

	private JButton getSaveButton() {
		if (ivjSaveButton == null) {
			try {
				ivjSaveButton = new JButton();
				ivjSaveButton.setName("SaveButton");
				ivjSaveButton.setText("保存");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSaveButton;
	}

	private JTextArea getTextArea() {
		if (ivjTextArea == null) {
			try {
				ivjTextArea = new JTextArea();
				ivjTextArea.setName("TextArea");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextArea;
	}

	private JComboBox getTypeSellector() {
		if (ivjTypeSellector == null) {
			try {
				ivjTypeSellector = new JComboBox();
				ivjTypeSellector.setName("TypeSellector");
				// addButton_ActionPerformed treats X apart from the other two types.
				String[] types = {"N", "X", "B"};
				for (int i = 0; i < types.length; i++) {
					ivjTypeSellector.addItem(types[i]);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypeSellector;
	}

	private JTextField getValueField() {
		if (ivjValueField == null) {
			try {
				ivjValueField = new JTextField();
				ivjValueField.setName("ValueField");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValueField;
	}

	/**
	 * A failed Add, Delete or Save, or a getter whose setup throws, is shown to the user in a
	 * message dialog.
	 */
	private void handleException(java.lang.Throwable exception) {
		// errors while building the UI or handling events are shown
		JOptionPane.showMessageDialog(this, exception.toString());
	}

	/**
	 * All four buttons share one handler, which tells them apart by event source.
	 */
	private void initConnections() throws java.lang.Exception {
		getAddButton().addActionListener(ivjEventHandler);
		getClearButton().addActionListener(ivjEventHandler);
		getSaveButton().addActionListener(ivjEventHandler);
		getDeleteButton().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("DataEditor");
			// Closing this frame ends the JVM.
			setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
			setSize(434, 700);
			// Both collections are created before the content pane and listeners, so no button can
			// be clicked while they are null.
			dataModel = new ListDataModel();
			dataInfos = new Vector();
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public static void main(java.lang.String[] args) {
		try {
			DataEditor aDataEditor;
			aDataEditor = new com.obmerex.util.dataeditor.DataEditor();
			aDataEditor.setVisible(true);
			// The frame is grown by its insets once they are known. For example, 434 by 700 with
			// insets of 8, 8, 30 and 8 becomes 450 by 738.
			java.awt.Insets insets = aDataEditor.getInsets();
			aDataEditor.setSize(aDataEditor.getWidth() + insets.left + insets.right, aDataEditor.getHeight() + insets.top
						    + insets.bottom);
			aDataEditor.setVisible(true);
		} catch (Throwable exception) {
			// Startup failures go to the console, not to a dialog.
			System.err.println("com.obmerex.util.dataeditor.DataEditor 的 main() 中出现异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Writes every entry, one a line, in DataInfo's own text form.
	 */
	public void saveButton_ActionPerformed() throws java.io.IOException {
		// FileWriter creates the file or overwrites an existing one. An empty or unwritable name
		// throws an IOException, which connEtoC4 shows.
		java.io.PrintWriter out = new java.io.PrintWriter(new java.io.FileWriter(getFileNameField().getText()));
		for (int i = 0; i < dataInfos.size(); i++)
			out.println(dataInfos.elementAt(i));
		out.close();
	}

	public void showMessage(byte[] msg) {}

	public void showMessage(byte[] msg, int len) {}

	public void showValue() {}

	/**
	 * Routes each click by comparing its source with the cached buttons. Each getter returns the
	 * same instance every time, so for these four buttons exactly one test matches.
	 */
	class IvjEventHandler implements ActionListener {
		IvjEventHandler() {}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == DataEditor.this.getAddButton())
				connEtoC2(e);
			if (e.getSource() == DataEditor.this.getClearButton())
				connEtoC1(e);
			if (e.getSource() == DataEditor.this.getSaveButton())
				connEtoC4(e);
			if (e.getSource() == DataEditor.this.getDeleteButton())
				connEtoC3(e);
		}
	}

}
