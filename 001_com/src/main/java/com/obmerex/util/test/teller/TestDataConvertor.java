/*
 * Shows a small Swing window where the user names a source file, a destination file and a sampling
 * interval, ticks which of five values to keep, and presses Go. Each component is built lazily by
 * its own getter and placed at fixed coordinates on a panel with no layout manager. The button
 * runs doConvert, which reads the source as fixed nine-line records. It takes the text after the
 * colon on the chosen lines through getData and writes one tab-separated row per kept record to
 * the destination.
 */
package com.obmerex.util.test.teller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TestDataConvertor extends JFrame
{
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JTextField sourceFileField = null;
	private JLabel jLabel1 = null;
	private JTextField destFileField = null;
	private JLabel jLabel2 = null;
	private JTextField intervalField = null;
	private JCheckBox dbConnectionsBox = null;
	private JCheckBox totalMemoryBox = null;
	private JCheckBox freeMemoryBox = null;
	private JCheckBox usedMemoryBox = null;
	private JCheckBox trxTimeBox = null;
	private JButton jButton = null;

	public static void main(String[] args)
	{
		TestDataConvertor convertor = new TestDataConvertor();
		convertor.show();
	}

	/**
	 * This is the default constructor
	 */
	public TestDataConvertor()
	{
		super();
		// Builds the whole component tree before the frame is shown; each getter creates its
		// component once and returns the same instance on later calls.
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(515, 295);
		this.setContentPane(getJContentPane());
		this.setTitle("Test Data convertor");
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			// With a null layout nothing is sized automatically, so every component relies on its
			// own setBounds call and would stay invisible at zero size without it.
			jContentPane.setLayout(null);
			jContentPane.add(getJLabel(), null);
			jContentPane.add(getSourceFileField(), null);
			jContentPane.add(getJLabel1(), null);
			jContentPane.add(getDestFileField(), null);
			jContentPane.add(getJLabel2(), null);
			jContentPane.add(getIntervalField(), null);
			jContentPane.add(getDBConnectionsBox(), null);
			jContentPane.add(getTotalMemoryBox(), null);
			jContentPane.add(getFreeMemoryBox(), null);
			jContentPane.add(getUsedMemoryBox(), null);
			jContentPane.add(getTrxTimeBox(), null);
			jContentPane.add(getJButton(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel()
	{
		if (jLabel == null)
		{
			jLabel = new JLabel();
			jLabel.setBounds(20, 18, 95, 20);
			jLabel.setText("SourceFile:");
		}
		return jLabel;
	}

	/**
	 * This method initializes sourceFileField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getSourceFileField()
	{
		if (sourceFileField == null)
		{
			sourceFileField = new JTextField();
			sourceFileField.setBounds(120, 16, 305, 22);
			sourceFileField.setName("SourceFileField");
		}
		return sourceFileField;
	}

	/**
	 * This method initializes jLabel1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1()
	{
		if (jLabel1 == null)
		{
			jLabel1 = new JLabel();
			jLabel1.setBounds(19, 48, 94, 18);
			jLabel1.setText("DestFile:");
		}
		return jLabel1;
	}

	/**
	 * This method initializes destFileField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getDestFileField()
	{
		if (destFileField == null)
		{
			destFileField = new JTextField();
			destFileField.setBounds(120, 47, 303, 22);
		}
		return destFileField;
	}

	/**
	 * This method initializes jLabel2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel2()
	{
		if (jLabel2 == null)
		{
			jLabel2 = new JLabel();
			jLabel2.setBounds(19, 79, 94, 21);
			jLabel2.setText("Interval:");
		}
		return jLabel2;
	}

	/**
	 * This method initializes intervalField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getIntervalField()
	{
		if (intervalField == null)
		{
			intervalField = new JTextField();
			intervalField.setBounds(121, 81, 107, 22);
			// The default of 1 keeps every record; an empty field also falls back to 1 in
			// doConvert.
			intervalField.setText("1");
		}
		return intervalField;
	}

	/**
	 * This method initializes dbConnectionsBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getDBConnectionsBox()
	{
		if (dbConnectionsBox == null)
		{
			dbConnectionsBox = new JCheckBox();
			dbConnectionsBox.setBounds(125, 113, 172, 21);
			dbConnectionsBox.setText("DB connections");
			// All five boxes start selected, so by default each output row has five columns in the
			// fixed order DB, total, free, used, TrxTime, whatever the selection.
			dbConnectionsBox.setSelected(true);
		}
		return dbConnectionsBox;
	}

	/**
	 * This method initializes totalMemoryBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getTotalMemoryBox()
	{
		if (totalMemoryBox == null)
		{
			totalMemoryBox = new JCheckBox();
			totalMemoryBox.setBounds(125, 131, 165, 21);
			totalMemoryBox.setText("Total memery");
			totalMemoryBox.setSelected(true);
		}
		return totalMemoryBox;
	}

	/**
	 * This method initializes freeMemoryBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getFreeMemoryBox()
	{
		if (freeMemoryBox == null)
		{
			freeMemoryBox = new JCheckBox();
			freeMemoryBox.setBounds(125, 152, 209, 21);
			freeMemoryBox.setText("free memery");
			freeMemoryBox.setSelected(true);
		}
		return freeMemoryBox;
	}

	/**
	 * This method initializes usedMemoryBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getUsedMemoryBox()
	{
		if (usedMemoryBox == null)
		{
			usedMemoryBox = new JCheckBox();
			usedMemoryBox.setBounds(125, 172, 215, 21);
			usedMemoryBox.setText("Used memery");
			usedMemoryBox.setSelected(true);
		}
		return usedMemoryBox;
	}

	/**
	 * This method initializes trxTimeBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getTrxTimeBox()
	{
		if (trxTimeBox == null)
		{
			trxTimeBox = new JCheckBox();
			trxTimeBox.setBounds(125, 196, 201, 21);
			trxTimeBox.setText("TrxTime");
			trxTimeBox.setSelected(true);
		}
		return trxTimeBox;
	}

	/**
	 * This method initializes jButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setBounds(284, 221, 125, 23);
			jButton.setText("Go");
			jButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Runs on the Swing event thread, so the window does not repaint or respond
					// until the whole file is converted.
					doConvert();
				}
			});
		}
		return jButton;
	}

	/**
	 * Reads the source file record by record and writes the selected
	 * values of every interval-th record, tab separated, to the destination file.
	 */
	private void doConvert()
	{
		BufferedReader br = null;
		FileWriter fw = null;
		try
		{
			String srcFile = getSourceFileField().getText();
			String dstFile = getDestFileField().getText();

			int interval = 1;
			String intervalStr = getIntervalField().getText();
			// A non-numeric value makes parseInt throw before either file is opened, so nothing is
			// written; zero or a negative value skips no records and behaves like 1.
			if (intervalStr.length() > 0)
			{
				interval = Integer.parseInt(intervalStr);
			}
			boolean isDB = getDBConnectionsBox().isSelected();
			boolean isTotalMem = getTotalMemoryBox().isSelected();
			boolean isFreeMem = getFreeMemoryBox().isSelected();
			boolean isUsedMem = getUsedMemoryBox().isSelected();
			boolean isTrxTime = getTrxTimeBox().isSelected();
			br = new BufferedReader(new FileReader(srcFile));
			// The source is opened first, so an unreadable source never creates or truncates the
			// destination; FileWriter replaces any existing destination content.
			fw = new FileWriter(dstFile);
			String line;
			while (true)
			{
				line = null;
				// End of file is tested only on the first line of a record; a file that ends
				// mid-record yields nulls below, which getData turns into empty columns.
				line = br.readLine();
				if (line == null)
				{
					break;
				}
				line = br.readLine();
				line = br.readLine();
				if (isDB)
				{
					fw.write(getData(line));
					fw.write("\t");
				}
				line = br.readLine();
				if (isTotalMem)
				{
					fw.write(getData(line));
					fw.write("\t");
				}
				line = br.readLine();
				if (isFreeMem)
				{
					fw.write(getData(line));
					fw.write("\t");
				}
				line = br.readLine();
				if (isUsedMem)
				{
					fw.write(getData(line));
					fw.write("\t");
				}
				line = br.readLine();
				line = br.readLine();
				if (isTrxTime)
				{
					fw.write(getData(line));
					fw.write("\t");
				}
				line = br.readLine();
				// Every selected value is followed by a tab, so a row ends with a tab before the
				// newline, and a row with no boxes ticked is just a newline.
				fw.write("\n");
				// Skips interval minus one whole records of nine lines each; for interval 3,
				// record 1 is written, records 2 and 3 (18 lines) are skipped and record 4 is
				// written next.
				for (int i = 0; i < interval - 1; i++)
				{
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
					line = br.readLine();
				}
				// Only the last line read is checked, so an end of file reached earlier in the
				// skip loop is caught here or by the null test at the top of the next pass.
				if (line == null)
				{
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, including a bad interval or a missing file, is only printed; rows
			// already written stay in the destination.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (fw != null)
				{
					// The writer is closed before the reader, which flushes the rows to disk.
					fw.close();
				}
				if (br != null)
				{
					br.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Get data value from a string such as
	 * "We get Free memery info :29348128",
	 * which gives the value 29348128
	 *
	 * @param src
	 * @return the trimmed text after the first colon, or an empty string for a line missing at the
	 *         end of the file
	 */
	private String getData(String src)
	{
		if (src == null)
		{
			return "";
		}
		// Without a colon indexOf gives -1 and substring(0) returns the whole line trimmed; with
		// several colons everything after the first is kept, so "a:b:c" gives "b:c".
		int idx = src.indexOf(':');
		String data = src.substring(idx + 1);
		return data.trim();
	}
}
