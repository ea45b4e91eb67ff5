package com.obmerex.util.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;

/**
 * A simple window that shows a single line of tip text in a label.
 */
public class ToolTipWindow extends Window implements WindowListener {
	private Label ivjTipLabel = null;
	private String tipText = null;
	static Class windowClass;


public ToolTipWindow(Frame parent) {
	super(parent);
	initialize();
}

private void connEtoC1(WindowEvent arg1) {
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the Label1 property value.
 * @return Label
 */
private Label getTipLabel() {
	if (ivjTipLabel == null) {
		try {
			ivjTipLabel = new java.awt.Label();
			ivjTipLabel.setName("Label1");
			ivjTipLabel.setText("Label1");
			ivjTipLabel.setBounds(5, 5, 138, 24);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTipLabel;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 */
private void initConnections() {
	this.addWindowListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("ToolTipWindow");
	setLayout(null);
	setBackground(new java.awt.Color(255,255,162));
	setSize(151, 34);
	add(getTipLabel(), getTipLabel().getName());
	initConnections();
	// Replaces the fixed 151 x 34 size above with one fitted to the initial text.
	setTipText("Tool Tip Text");// sets initial extents
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowActivated(java.awt.event.WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowClosed(java.awt.event.WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	// A close request on this window disposes it.
	if (e.getSource() == ToolTipWindow.this)
		connEtoC1(e);
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowIconified(java.awt.event.WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */
public void windowOpened(java.awt.event.WindowEvent e) {

}

public static void main(java.lang.String[] args) {
	try {
		ToolTipWindow aToolTipWindow = new ToolTipWindow(new Frame());

		try {
			// An optional closer class is looked up by name. If it is absent, the error is ignored
			// and the window is still shown.
			java.lang.Class aCloserClass = java.lang.Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			java.lang.Class[] parmTypes = { (windowClass == null) ? (windowClass = java.lang.Class.forName("java.awt.Window")) : windowClass };

			java.lang.Object[] parms = { aToolTipWindow };
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable ivjExc) {
		}
		aToolTipWindow.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Window");
		exception.printStackTrace(System.out);
	}
}
/**
 * Draws the border of the window.
 */
public void paint(Graphics g) {
	g.setColor(Color.darkGray);
	g.drawRect(0, 0, getSize().width-1, getSize().height-1);
}
/**
 * Empty, so the tool tip window never takes the focus.
 */
public void requestFocus() {
}
/**
 * Resizes the window and the label to fit the tip text.
 */
public void resize() {
	FontMetrics fm = null;
	try {
		// getFont() may be null before a font is set. Any failure here is swallowed, and a
		// 12-point Dialog font is measured instead.
		fm = getFontMetrics(getFont());
	} catch (Exception e) {
	}
	if (fm == null) {
		Font aFont = new Font("Dialog", Font.PLAIN, 12);
		fm = getFontMetrics(aFont);
	}

	int height = fm.getHeight();
	// tipText must not be null here; setTipText stores it before calling resize.
	int width = fm.stringWidth(tipText);

	setSize(width + 15, height + 10);
	// Every resize moves the window back to (10, 10), so callers must position it after
	// setTipText. For example, text 100 pixels wide in a font 15 high gives a 115 x 25 window and
	// a 102 x 23 label at (7, 1).
	setBounds(10, 10, width + 15, height + 10);
	getTipLabel().setBounds(7, 1, width + 2, height + 8);
}
/**
 * Sets the tip text and resizes the window to fit it.
 */
public void setTipText(String text) {
	getTipLabel().setText(text);
	// Stored before resize(), which measures this field rather than the label's text.
	tipText = text;
	resize();
}
}
