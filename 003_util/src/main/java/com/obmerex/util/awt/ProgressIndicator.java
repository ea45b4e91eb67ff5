/*
 * Shows a top-level AWT frame with a one-line message label above a progress canvas, sized 450 by
 * 110 and placed centred horizontally and a third of the way down the screen. Components are built
 * lazily by their getters on first use: initialize lays out the frame and registers the frame as
 * its own window listener, and closing the window disposes it. Callers drive it with setTotal,
 * which resets the canvas to zero and repaints, then with showProgress and showMessage. Any
 * Throwable raised while building or disposing components goes to handleException, which does
 * nothing, so a failing getter returns null.
 */
package com.obmerex.util.awt;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.lang.reflect.Constructor;

public class ProgressIndicator
		extends Frame
		implements
		java.awt.event.WindowListener {
	/**
	 * Panel with a null layout, so its two children sit at the fixed pixel bounds set in getMsg
	 * and getProgressCanvas1.
	 */
	private java.awt.Panel ivjContentsPane = null;
	private ProgressCanvas ivjProgressCanvas1 = null;
	private java.awt.Label ivjMsg = null;

	public ProgressIndicator() {
		super();
		initialize();
	}

	/**
	 * @param title java.lang.String
	 */
	public ProgressIndicator(java.lang.String title) {
		super(title);
		initialize();
	}

	/**
	 * connEtoC1:  (ProgressIndicator.window.windowClosing(java.awt.event.WindowEvent) --> ProgressIndicator.dispose()V)
	 *
	 * @param arg1 java.awt.event.WindowEvent
	 */
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		try {

			// Only window events from this frame reach here; disposing releases the frame's native
			// resources, and any Throwable is dropped by handleException.
			this.dispose();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the ContentsPane property value.
	 *
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getContentsPane() {
		// The field is assigned before the children are added, so getContentsPane calls inside
		// this block find it non-null and return the same panel instead of recursing.
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new java.awt.Panel();
				ivjContentsPane.setName("ContentsPane");
				// With no layout manager, children keep exactly the bounds they were given and do
				// not stretch when the frame is resized.
				ivjContentsPane.setLayout(null);
				ivjContentsPane.setBackground(java.awt.Color.lightGray);
				getContentsPane().add(
						getProgressCanvas1(),
						getProgressCanvas1().getName());
				getContentsPane().add(getMsg(), getMsg().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPane;
	}

	/**
	 * @return java.awt.Label
	 */
	private java.awt.Label getMsg() {
		if (ivjMsg == null) {
			try {
				ivjMsg = new java.awt.Label();
				ivjMsg.setName("Msg");
				ivjMsg.setText("");
				// The label spans the top strip, from y 8 to y 28, above the canvas that starts at
				// y 38.
				ivjMsg.setBounds(14, 8, 406, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMsg;
	}

	/**
	 * @return com.obmerex.util.awt.ProgressCanvas
	 */
	private com.obmerex.util.awt.ProgressCanvas getProgressCanvas1() {
		if (ivjProgressCanvas1 == null) {
			try {
				ivjProgressCanvas1 = new com.obmerex.util.awt.ProgressCanvas();
				ivjProgressCanvas1.setName("ProgressCanvas1");
				// The canvas covers x 10 to 432 and y 38 to 74, below the message label.
				ivjProgressCanvas1.setBounds(10, 38, 422, 36);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProgressCanvas1;
	}

	/**
	 * Exceptions are ignored.
	 *
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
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
		setName("ProgressIndicator");
		setLayout(new java.awt.BorderLayout());
		// This first size is replaced by the 450 by 110 set below, and the centring uses that
		// later size.
		setSize(440, 94);
		setTitle("进度指示");
		add(getContentsPane(), "Center");
		initConnections();
		// This size is read back just below, so the position is computed from 450 by 110.
		this.setSize(450, 110);
		Dimension windowSize = this.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920 by 1080 screen, x is (1920 - 450) / 2 = 735 and y is (1080 - 110) / 3
		// = 323, so the window sits above vertical centre.
		int x = (screenSize.width - windowSize.width) / 2;
		int y = (screenSize.height - windowSize.height) / 3;
		this.setBounds(x, y, windowSize.width, windowSize.height);
	}

	/**
	 * Starts the application.
	 *
	 * @param args java.lang.String[] Command line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			ProgressIndicator aProgressIndicator;
			// Builds a frame for a manual run; the reflective step below is optional, and any
			// failure in it is ignored so the frame is still shown.
			aProgressIndicator = new ProgressIndicator();
			try {
				Class aCloserClass =
						Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = new Class[1];
				// The Class object for java.awt.Window is cached in the static field, so the
				// lookup by name happens only on the first run.
				Class c = windowClass;
				if (c == null) {
					try {
						c = Class.forName("java.awt.Window");
					} catch (ClassNotFoundException e) {
						// A missing core class is rethrown as an error, which the surrounding
						// catch then swallows.
						throw new NoClassDefFoundError(e.getMessage());
					}
					windowClass = c;
				}
				parmTypes[0] = c;
				Object[] parms = { aProgressIndicator };
				// Looks for a public constructor taking one java.awt.Window and passes this frame
				// to it.
				Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (java.lang.Throwable exc) {
			}
			aProgressIndicator.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
					"Exception occurred in main() of ProgressIndicator:");
			exception.printStackTrace(System.out);
		}
	}

	public void setTotal(int total) {
		// Passes the total to the canvas, resets the shown progress to zero and requests a
		// repaint, so calling it starts the display over.
		getProgressCanvas1().setTotal(total);
		getProgressCanvas1().showProgress(0);
		getProgressCanvas1().repaint();
	}

	/**
	 * @param msg java.lang.String
	 */
	public void showMessage(String msg) {
		getMsg().setText(msg);
	}

	/**
	 * @param progress int
	 */
	public void showProgress(int progress) {
		// Unlike setTotal, no repaint is requested here; the value is only handed to the canvas.
		getProgressCanvas1().showProgress(progress);
	}

	public void windowActivated(java.awt.event.WindowEvent e) {
	}

	public void windowClosed(java.awt.event.WindowEvent e) {
	}

	public void windowClosing(java.awt.event.WindowEvent e) {
		// The listener is registered on this frame only, and the source check confines disposal to
		// its own close requests.
		if (e.getSource() == this)
			connEtoC1(e);
	}

	public void windowDeactivated(java.awt.event.WindowEvent e) {
	}

	public void windowDeiconified(java.awt.event.WindowEvent e) {
	}

	public void windowIconified(java.awt.event.WindowEvent e) {
	}

	public void windowOpened(java.awt.event.WindowEvent e) {
	}

	/**
	 * Cached java.awt.Window class used by main().
	 */
	static Class windowClass;
}
