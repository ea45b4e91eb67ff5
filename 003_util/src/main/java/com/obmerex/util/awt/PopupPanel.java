package com.obmerex.util.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * Tooltip-style panel. show adds it into the invoker's outermost Panel ancestor, and hide removes
 * it.
 */
public class PopupPanel extends java.awt.Panel {
	private String tipText = null;
	private java.awt.Label ivjTipLabel = null;
	/**
	 * PopupPanel constructor comment.
	 */
	public PopupPanel() {
		super();
		initialize();
	}
	/**
	 * PopupPanel constructor comment.
	 */
	public PopupPanel(java.awt.LayoutManager layout) {
		super(layout);
		initialize();
		setLayout(layout);
	}
	public void dispose() {
	}
	/**
	 * Return the Label1 property value.
	 *
	 * @return java.awt.Label The Label1 property value.
	 */
	private java.awt.Label getTipLabel() {
		// The label is created once and reused by later calls.
		if (ivjTipLabel == null) {
			try {
				ivjTipLabel = new java.awt.Label();
				ivjTipLabel.setName("Label1");
				ivjTipLabel.setText("");
				ivjTipLabel.setBounds(4, 5, 116, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjTipLabel;
	}
	/**
	 * Locate the root/tool frame for this component.
	 * Return it as a Container object.
	 */
	public Container getRootComponent(Component component) {
		// Climbs while the parent is a Panel. The result is the first component whose parent is
		// missing or is not a Panel.
		Container parent = component.getParent();

		if ((parent == null) || !(parent instanceof Panel)) {
			// A control that is not a container shows the popup in its parent, e.g. its frame.
			return (component instanceof Container) ? (Container) component : parent;
		}

		// We must have deeper to go..
		return getRootComponent(parent);
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
	public void hide() {
		Container parent = getParent();
		// Bounds are read before removal so the uncovered area can be repainted.
		Rectangle r = getBounds();

		if (parent != null) {
			parent.remove(this);
			parent.repaint(r.x, r.y, r.width, r.height);
		}
	}
	/**
	 * Initializes connections
	 */
	private void initialize() {
		setName("PopupPanel");
		// Null layout, so the setBounds calls below decide placement.
		setLayout(null);
		setBackground(new java.awt.Color(255, 255, 180));
		setSize(174, 27);
		add(getTipLabel(), getTipLabel().getName());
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
			PopupPanel aPopupPanel;
			aPopupPanel = new PopupPanel();
			frame.add("Center", aPopupPanel);
			frame.setSize(aPopupPanel.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}
	public void paint(Graphics g) {
		// Draw border
		g.setColor(Color.darkGray);
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
	}
	/**
	 * Determines the size of the panel based on the current text setting.
	 *
	 */
	public void resize() {
		FontMetrics fm = null;

		try {
			fm = getFontMetrics(getFont());
		} catch (Exception e) {
		}

		// Falls back to Dialog 12 when the panel's font gives no metrics.
		if (fm == null) {
			// Default to a font guarenteed to be on any Java platform
			java.awt.Font aFont = new java.awt.Font("Dialog", 
				java.awt.Font.PLAIN, 12);

			fm = getFontMetrics(aFont);
		}

		// Size the panel and its label to fit the text
		int height = fm.getHeight();
		int width = fm.stringWidth(tipText);

		// Pads the text by 15 horizontally and 10 vertically. The 10,10 position is a placeholder
		// that show replaces.
		setSize(width + 15, height + 10);
		setBounds(10, 10, width + 15, height + 10);
		getTipLabel().setBounds(7, 1, width + 2, height + 8);
	}
	/**
	 * Set the text to display and resize the PopupPanel as required.
	 *
	 */
	public void setTipText(String text) {
		getTipLabel().setText(text);
		tipText = text;
		resize();
	}
	public void show(Component invoker, int x, int y) {
		Container rootComponent = getRootComponent(invoker);
		Rectangle rect = rootComponent.getBounds();
		// x and y are shifted by the root's origin. The size comes from the last resize.
		int x0 = x - rect.x;
		int y0 = y - rect.y;

		setBounds(x0, y0, getSize().width, getSize().height);

		rootComponent.add(this, getName());
	}
}
