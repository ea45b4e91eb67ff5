/*
 * Exercises several AWT widgets of the package in real windows. It covers ImageButton press,
 * release, sticky and Enter behaviour, its auto sizing and bean icons, the ProgressIndicator label
 * and bar colours read from the screen, the ToolTipWindow shown on mouse entry, PopupPanel
 * placement and ImageLabel auto sizing. show() puts one component into a Frame with no layout
 * manager, so the bounds a test sets are kept, and waits on the Robot until the frame is painted.
 * close() disposes every open window after each test, including tooltip windows the widgets create
 * themselves.
 */
package com.obmerex.util.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WidgetsTest {

	/**
	 * One Robot per test instance, used both to wait for the event queue to drain and to read
	 * screen pixels.
	 */
	private final Robot robot;
	private Frame frame;

	WidgetsTest() throws Exception {
		robot = new Robot();
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private void show(Component c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new Frame();
			// A null layout keeps the bounds each test sets, which the sizing and coordinate
			// checks depend on.
			frame.setLayout(null);
			frame.add(c);
			frame.setBounds(0, 0, 300, 200);
			frame.setVisible(true);
		});
		robot.waitForIdle();
	}

	private static void mouse(Component c, int id) throws Exception {
		// Events land at (5, 5) inside the component with click count 1 and are dispatched
		// directly on the event thread.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 5, 5, 1, false)));
	}

	/**
	 * Searches only the container's direct children and returns null when none has that name.
	 */
	private static Component named(Container c, String name) {
		for (Component k : c.getComponents())
			if (name.equals(k.getName()))
				return k;
		return null;
	}

	@Test
	void imageButtonFiresOnPressAndReleaseAndStaysDownWhenSticky() throws Exception {
		ImageButton button = new ImageButton();
		button.setBounds(10, 10, 60, 30);
		List<Object> fired = new ArrayList<>();
		button.addActionListener(e -> fired.add(e.getSource()));
		show(button);
		// A plain button goes down on press but fires only on release, and the release lifts it
		// again.
		mouse(button, MouseEvent.MOUSE_PRESSED);
		assertTrue(button.isDown());
		assertTrue(fired.isEmpty());
		mouse(button, MouseEvent.MOUSE_RELEASED);
		assertEquals(List.of(button), fired);
		assertFalse(button.isDown());

		// A sticky button stays down after the release that fires. The next press and release lift
		// it without firing, so the count stays at 2.
		button.setSticky(true);
		mouse(button, MouseEvent.MOUSE_PRESSED);
		mouse(button, MouseEvent.MOUSE_RELEASED);
		assertTrue(button.isDown());
		assertEquals(2, fired.size());
		// A second press lifts a sticky button, and its release fires nothing.
		mouse(button, MouseEvent.MOUSE_PRESSED);
		mouse(button, MouseEvent.MOUSE_RELEASED);
		assertFalse(button.isDown());
		assertEquals(2, fired.size());
	}

	@Test
	void stickyImageButtonFiresOnEnterGoingDown() throws Exception {
		ImageButton button = new ImageButton();
		button.setBounds(10, 10, 60, 30);
		button.setSticky(true);
		List<Object> fired = new ArrayList<>();
		button.addActionListener(e -> fired.add(e.getSource()));
		show(button);
		// Two Enter releases on a sticky button: the first puts it down and fires, the second
		// lifts it without firing, so one event is recorded and the button ends up.
		for (int i = 0; i < 2; i++)
			SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertFalse(button.isDown());
		assertEquals(List.of(button), fired);
	}

	@Test
	void autoSizeButtonWithAnImageAlreadyLoadedFitsIt() {
		// Loading the icon first means the image is already loaded when the constructor measures
		// it for auto sizing.
		new ImageIcon(ImageButton.class.getResource("ImageButtonIcon32.gif"));
		ImageButton button = new ImageButton("ok", "ImageButtonIcon32.gif", true, false, false);
		java.awt.FontMetrics fm = button.getFontMetrics(button.getFont());
		// The expected height adds 12 fixed pixels, one line of text at max ascent plus max
		// descent, and the 32 pixel image height.
		assertEquals(8 + 4 + fm.getMaxAscent() + fm.getMaxDescent() + 32, button.getHeight());
	}

	@Test
	void imageButtonBeanInfoHasBothIcons() {
		ImageButtonBeanInfo info = new ImageButtonBeanInfo();
		// The 16x16 and 32x32 colour icons must come back as images of those exact widths.
		assertEquals(16, new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_16x16)).getIconWidth());
		assertEquals(32, new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_32x32)).getIconWidth());
	}

	@Test
	void progressIndicatorShowsMessageAndProgress() throws Exception {
		ProgressIndicator indicator = new ProgressIndicator();
		SwingUtilities.invokeAndWait(() -> indicator.setVisible(true));
		robot.waitForIdle();
		SwingUtilities.invokeAndWait(() -> {
			indicator.setTotal(100);
			indicator.showMessage("working");
			indicator.showProgress(50);
		});
		robot.waitForIdle();
		// The indicator's first child is the panel that holds the components named Msg and
		// ProgressCanvas1.
		Container pane = (Container) indicator.getComponent(0);
		assertEquals("working", ((Label) named(pane, "Msg")).getText());
		Component canvas = named(pane, "ProgressCanvas1");
		Point p = canvas.getLocationOnScreen();
		int y = p.y + canvas.getHeight() / 2;
		// With a total of 100 and progress 50 the bar covers about half the canvas. Pixels near
		// the left edge and 20 pixels left of centre are blue, while 20 pixels right of centre are
		// still light gray.
		assertEquals(Color.blue, robot.getPixelColor(p.x + 12, y));
		assertEquals(Color.blue, robot.getPixelColor(p.x + canvas.getWidth() / 2 - 20, y));
		assertEquals(Color.lightGray, robot.getPixelColor(p.x + canvas.getWidth() / 2 + 20, y));
	}

	@Test
	void toolTipShowsOnEntryAndGoesOnExit() throws Exception {
		ImageButton button = new ImageButton();
		button.setBounds(10, 10, 60, 30);
		button.setToolTipText("tip here");
		show(button);
		// Entering the button opens a ToolTipWindow; the loop picks whichever one is showing.
		mouse(button, MouseEvent.MOUSE_ENTERED);
		ToolTipWindow tip = null;
		for (Window w : Window.getWindows())
			if (w instanceof ToolTipWindow && w.isShowing())
				tip = (ToolTipWindow) w;
		assertNotNull(tip);
		assertEquals("tip here", ((Label) tip.getComponent(0)).getText());
		// The tip is placed 25 pixels below the button's top edge on screen.
		assertEquals(button.getLocationOnScreen().y + 25, tip.getY());
		mouse(button, MouseEvent.MOUSE_EXITED);
		// Exiting disposes both the tip and the owner frame it was created with.
		assertFalse(tip.isDisplayable());
		assertFalse(tip.getOwner().isDisplayable(), "owner frame released");
	}

	@Test
	void popupPanelShowsInRootPanelAndHides() throws Exception {
		Panel root = new Panel(null);
		Panel inner = new Panel(null);
		Button invoker = new Button("x");
		root.setBounds(0, 0, 300, 200);
		inner.setBounds(20, 20, 100, 100);
		inner.add(invoker);
		root.add(inner);
		PopupPanel popup = new PopupPanel();
		show(root);
		SwingUtilities.invokeAndWait(() -> {
			popup.setTipText("popup");
			// The invoker sits in an inner panel, yet the popup is added to the outermost panel
			// and keeps the given (40, 50) as its location there.
			popup.show(invoker, 40, 50);
		});
		assertSame(root, popup.getParent());
		assertEquals(new Point(40, 50), popup.getLocation());
		SwingUtilities.invokeAndWait(() -> popup.hide());
		// hide() takes the popup out of its parent.
		assertNull(popup.getParent());
	}

	@Test
	void popupPanelShowsForAControlInAFrame() throws Exception {
		Button invoker = new Button("x");
		invoker.setBounds(10, 10, 50, 20);
		PopupPanel popup = new PopupPanel();
		show(invoker);
		// Here the invoker's top container is the Frame, and the screen point minus the frame's
		// position gives the popup location (40, 50) inside the frame.
		SwingUtilities.invokeAndWait(() -> popup.show(invoker, frame.getX() + 40, frame.getY() + 50));
		assertSame(frame, popup.getParent());
		assertEquals(new Point(40, 50), popup.getLocation());
	}

	@Test
	void imageLabelSizesToItsText() throws Exception {
		ImageLabel label = new ImageLabel();
		show(label);
		SwingUtilities.invokeAndWait(() -> {
			label.setText("a rather long label");
			label.setAutoSize(true);
		});
		int text = label.getFontMetrics(label.getFont()).stringWidth("a rather long label");
		// Auto size makes the label exactly 2 pixels wider than its text.
		assertEquals(text + 2, label.getWidth());
	}
}
