/*
 * Builds a small dialog with two caption labels, a type combo box and OK and Cancel buttons. The
 * caller fills the captions through setCMDLine and setOutputIdx, shows the dialog, and reads isOK
 * and outType after it closes. Either button disposes the dialog, and only OK records the chosen
 * type.
 */
package com.obmerex.util.database;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that asks the java.sql.Types of one output parameter of a call. OK sets isOK and outType,
 * Cancel leaves isOK false.
 */
public class DataTypeSelector extends JDialog implements ActionListener {
	/**
	 * typeNames and types are parallel arrays, because the combo index is used directly as an
	 * index into types; for example, index 2 shows INTEGER and yields Types.INTEGER, so reordering
	 * one array means reordering the other.
	 */
	private static final String[] typeNames = {"VARCHAR", "CHAR", "INTEGER", "NUMERIC", "DOUBLE", "DATE", "TIMESTAMP", "OTHER"};
	private static final int[] types = {Types.VARCHAR, Types.CHAR, Types.INTEGER, Types.NUMERIC, Types.DOUBLE, Types.DATE, Types.TIMESTAMP, Types.OTHER};

	public boolean isOK = false;
	public int outType;

	private JLabel cmdLineLabel = new JLabel();
	private JLabel outputIdxLabel = new JLabel();
	private JComboBox typeSelector = new JComboBox(typeNames);
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	public DataTypeSelector() {
		setTitle("Output Parameter Type");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Component names let code find parts by name, as the command-center test does with
		// TypeSelector and OKButton.
		cmdLineLabel.setName("CMDLineLabel");
		outputIdxLabel.setName("OutputIdxLabel");
		typeSelector.setName("TypeSelector");
		okButton.setName("OKButton");
		cancelButton.setName("CancelButton");
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		JPanel contentPane = new JPanel(new GridLayout(0, 1));
		contentPane.add(cmdLineLabel);
		contentPane.add(outputIdxLabel);
		contentPane.add(typeSelector);
		contentPane.add(buttonPanel);
		setContentPane(contentPane);
		setSize(420, 180);
		setLocationRelativeTo(null);
	}

	public void setCMDLine(String cmd) {
		cmdLineLabel.setText(cmd);
	}

	public void setOutputIdx(int idx) {
		outputIdxLabel.setText("Type of output parameter " + idx + ":");
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			isOK = true;
			// A non-editable combo built from a non-empty array starts with item 0 selected, so
			// the index is a valid position in types.
			outType = types[typeSelector.getSelectedIndex()];
		}
		// Closing from the window frame also disposes the dialog through DISPOSE_ON_CLOSE, which
		// leaves isOK false, just as Cancel does.
		dispose();
	}
}
