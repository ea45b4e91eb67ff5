package com.obmerex.util.unicode.editor;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * One editor tab: a scrolling text area and the name of the file it was read from or saved to
 * (null for a new tab).
 */
public class UnicodeFileEditPanel extends JPanel {
	private String fileName = null;
	private JTextArea textArea = new JTextArea();
public UnicodeFileEditPanel() {
	super(new java.awt.BorderLayout());
	add(new JScrollPane(textArea), "Center");
}
public String getContent() {
	return textArea.getText();
}
public String getFileName() {
	return fileName;
}
JTextArea getTextArea() {
	return textArea;
}
public void setContent(String content) {
	textArea.setText(content);
}
public void setFileName(String fileName) {
	this.fileName = fileName;
}
}
