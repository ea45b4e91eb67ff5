/*
 * Writes a monitor log of repeated records to a temp file, runs TestDataConvertor on it through
 * its window and compares the tab-separated output. Each record kept gives one output line holding
 * the ticked values in record order, each followed by a tab.
 */
package com.obmerex.util.test.teller;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestDataConvertorTest {

	@TempDir
	Path dir;

	private static String record(int n) {
		// For n=2, the values are 2, 200, 20, 180 and 302, one per tick box in that order.
		return "time " + n + "\nmonitor\nDB connections :" + n + "\nWe get Total memery info :" + (n * 100)
				+ "\nWe get Free memery info :" + (n * 10) + "\nUsed memery : " + (n * 90) + "\n----\nTrxTime:"
				+ (n + 300) + "\nend\n";
	}

	private String log = record(1) + record(2) + record(3);

	/**
	 * interval goes in the third text field, and untick lists the indexes of check boxes to clear
	 * before the button is pressed.
	 */
	private String convert(String interval, int... untick) throws Exception {
		Path src = dir.resolve("monitor.log");
		Path dst = dir.resolve("out" + interval + ".txt");
		Files.writeString(src, log);
		SwingUtilities.invokeAndWait(() -> {
			TestDataConvertor frame = new TestDataConvertor();
			frame.setVisible(true);
			List<JTextField> fields = new ArrayList<>();
			List<JCheckBox> boxes = new ArrayList<>();
			JButton go = null;
			// Fields, boxes and the button are found by their order in the content pane, so the
			// first three text fields must stay source, output and interval.
			for (Component c : frame.getContentPane().getComponents()) {
				if (c instanceof JTextField) fields.add((JTextField) c);
				if (c instanceof JCheckBox) boxes.add((JCheckBox) c);
				if (c instanceof JButton) go = (JButton) c;
			}
			fields.get(0).setText(src.toString());
			fields.get(1).setText(dst.toString());
			fields.get(2).setText(interval);
			for (int i : untick) boxes.get(i).setSelected(false);
			// The file is read right after this block, which relies on the click finishing the
			// conversion before it returns.
			go.doClick();
			frame.dispose();
		});
		return Files.readString(dst);
	}

	@Test
	void writesTheTickedFieldsOfEachRecord() throws Exception {
		assertEquals("1\t100\t10\t90\t301\t\n2\t200\t20\t180\t302\t\n3\t300\t30\t270\t303\t\n", convert("1"));
	}

	@Test
	void skipsRecordsByIntervalAndLeavesOutUntickedFields() throws Exception {
		// Interval 2 keeps records 1 and 3; unticking boxes 1 to 3 drops total, free and used
		// memory and leaves time and transaction time.
		assertEquals("1\t301\t\n3\t303\t\n", convert("2", 1, 2, 3));
	}

	@Test
	void keepsTheRowsBeforeACutShortLastRecord() throws Exception {
		// Record 3 is cut just before its free-memory line, so its output line keeps time and
		// total and leaves the other four cells empty.
		log = record(1) + record(2) + record(3).substring(0, record(3).indexOf("\nWe get Free"));
		assertEquals("1\t100\t10\t90\t301\t\n2\t200\t20\t180\t302\t\n3\t300\t\t\t\t\n", convert("1"));
	}
}
