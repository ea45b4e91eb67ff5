package com.obmerex.util.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * Simple progress display that draws the progress as a
 *     series of blocks.
 */
public class ProgressCanvas extends java.awt.Canvas {
	/**
	 * progress is measured in the same units as total.
	 */
	private int total = 100;
	private int progress = 0;
	Color barColor = java.awt.Color.blue;
	public ProgressCanvas() {
		super();
		initialize();
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		setName("ProgressCanvas");
		setBackground(java.awt.Color.lightGray);
		setSize(405, 33);
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame;

			try {
				Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable ivjExc) {
				frame = new java.awt.Frame();
			}

			/* make the test component, and add it to the frame */
			ProgressCanvas aProgressCanvas;
			aProgressCanvas = new ProgressCanvas();
			frame.add("Center", aProgressCanvas);
			frame.setSize(aProgressCanvas.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.nt.ETeller.Base.ProgressCanvas");
			exception.printStackTrace(System.out);
		}
	}
	public void paint(Graphics g) {
		Dimension d = getSize();

		// Outline the window
		g.setColor(Color.black);
		g.drawRect(3, 3, d.width - 7, d.height - 7);
		g.setColor(Color.white);
		g.drawRect(4, 4, d.width - 7, d.height - 7);
		g.setColor(Color.darkGray);
		g.drawRect(7, 7, d.width - 14, d.height - 14);
		g.setColor(Color.white);
		g.drawLine(7, d.height - 7, d.width - 7, d.height - 7);
		g.drawLine(d.width - 7, 7, d.width - 7, d.height - 7);

		int barLength = d.width - 16;
		int percent = 0;

		// A zero total would divide by zero. It is replaced by the bar length in pixels, so
		// progress then counts pixels.
		if (total == 0) {
			total = barLength;
		}

		//keep useable range
		int width = (barLength * progress) / total;

		if (width > barLength) {
			width = barLength;
			percent = 100;
		} else {
			percent = (100 * width) / barLength;
		}

		g.setColor(barColor);

		// TO DO... Need to remove this Mathematics calc.
		for (int i = 0; i < (width / 16); i++) {
			g.fillRect(8 + (i * 16), 8, 13, d.height - 16);
		}
	}
	/**
	 * Set the total value of progress
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * Set the current progress and paint it immediately.
	 */
	public void showProgress(int progress) {
		this.progress = progress;

		// Paints synchronously instead of waiting for repaint; nothing is drawn before the canvas
		// is displayable.
		Graphics g = getGraphics();

		if (g != null) {
			paint(g);
			g.dispose();
		}
	}
}
