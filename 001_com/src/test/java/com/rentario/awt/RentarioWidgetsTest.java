/*
 * Tests the package's AWT widgets on screen: Table selection, paging, popup-trigger events and
 * column resizing, ProgressIndicator's label and bar, and ToolTipManager's tip window. Mouse input
 * is simulated by dispatching MouseEvents on the event thread. A Robot waits for painting to
 * settle and samples screen pixels, so the tests need a real display. After each test, close
 * disposes every window.
 */
package com.rentario.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.obmerex.util.awt.ToolTipWindow;
import com.obmerex.util.datamodel.TableDataModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RentarioWidgetsTest {

	private final Robot robot;

	RentarioWidgetsTest() throws Exception {
		robot = new Robot();
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private static void mouse(Component c, int id, int x, int y) throws Exception {
		// Each event is built at the given component coordinates with click count 1 and the
		// popup-trigger flag false.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false)));
	}

	private Frame show(Component c) throws Exception {
		Frame frame = new Frame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(c);
			// The frame is placed at the screen origin with a fixed size so pixel positions are
			// predictable.
			frame.setBounds(0, 0, 300, 200);
			frame.setVisible(true);
		});
		// waitForIdle lets the frame appear and paint before events are sent and pixels are read.
		robot.waitForIdle();
		return frame;
	}

	@Test
	void tableShowsRowsSelectsByClickPagesAndResizesColumn() throws Exception {
		TableDataModel model = new TableDataModel(new String[] { "A", "B" });
		for (int i = 0; i < 40; i++)
			model.addRow(new String[] { "r" + i, "b" });
		Table table = new Table(model);
		Frame frame = show(table);
		SwingUtilities.invokeAndWait(() -> frame.setSize(300, 220));
		robot.waitForIdle();
		// One data row is fontHeight + lineSpace tall, so a click at fontHeight + 6 + row lands in
		// the second data row and selects index 1.
		int row = table.fontHeight + table.lineSpace;

		mouse(table, MouseEvent.MOUSE_CLICKED, 60, table.fontHeight + 6 + row);
		assertEquals(1, table.currentSelLine);
		robot.waitForIdle();
		Point p = table.getLocationOnScreen();
		// The sampled pixel sits mid-row in that selected row, which should be painted blue.
		assertEquals(Color.blue, robot.getPixelColor(p.x + 60, p.y + 2 * table.fontHeight + 5 + row / 2));

		SwingUtilities.invokeAndWait(() -> table.pageDown());
		mouse(table, MouseEvent.MOUSE_CLICKED, 60, table.fontHeight + 6);
		// After one page down, the first visible row is further on, so clicking it selects an
		// index past 5 and below 40.
		assertTrue(table.currentSelLine > 5 && table.currentSelLine < 40, "page 2: " + table.currentSelLine);

		// One pixel left of column 0's right edge, on the header row, counts as its border.
		int border = table.columnWidths[0] - 1;
		mouse(table, MouseEvent.MOUSE_MOVED, border, 3);
		mouse(table, MouseEvent.MOUSE_PRESSED, border, 3);
		mouse(table, MouseEvent.MOUSE_DRAGGED, 100, 3);
		mouse(table, MouseEvent.MOUSE_RELEASED, 100, 3);
		// Moving, pressing, dragging and releasing at x 100 sets column 0's width to where the
		// drag ended.
		assertEquals(100, table.columnWidths[0]);
	}

	@Test
	void tablePopupTriggerReachesListenersAndPlainClickDoesNot() throws Exception {
		Table table = new Table(new TableDataModel(new String[] { "A" }));
		show(table);
		List<MouseEvent> heard = new ArrayList<>();
		table.addPopupTriggerListener(heard::add);
		mouse(table, MouseEvent.MOUSE_PRESSED, 60, 30);
		mouse(table, MouseEvent.MOUSE_RELEASED, 60, 30);
		assertTrue(heard.isEmpty());
		// Only a press flagged as a popup trigger reaches listeners, and the listener receives
		// that same event object.
		MouseEvent trigger = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 60, 30, 1, true);
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(trigger));
		assertEquals(List.of(trigger), heard);
	}

	@Test
	void tableTakesRowsBeforeItIsShown() throws Exception {
		TableDataModel model = new TableDataModel(new String[] { "A" });
		// The test passes if adding a row to a model already attached to a table that is not shown
		// does not throw.
		new Table(model);
		model.addRow(new String[] { "r" });
	}

	@Test
	void progressIndicatorWithOwnerHasItsContentAndSize() throws Exception {
		Frame owner = new Frame();
		// Both owner constructors must give a 550 by 60 window with a label as its first content
		// component.
		for (ProgressIndicator indicator : new ProgressIndicator[] { new ProgressIndicator(owner), new ProgressIndicator((Window) owner) }) {
			assertEquals(new Dimension(550, 60), indicator.getSize());
			indicator.showMessage("loading");
			assertEquals("loading", ((JLabel) indicator.getContentPane().getComponent(0)).getText());
		}
	}

	@Test
	void progressIndicatorShowsMessageAndProgress() throws Exception {
		ProgressIndicator indicator = new ProgressIndicator();
		SwingUtilities.invokeAndWait(() -> {
			indicator.setVisible(true);
			indicator.setTotal(100);
			indicator.showMessage("loading");
		});
		robot.waitForIdle();
		SwingUtilities.invokeAndWait(() -> indicator.showProgress(50));
		robot.waitForIdle();
		Container pane = indicator.getContentPane();
		assertEquals("loading", ((JLabel) pane.getComponent(0)).getText());
		Component canvas = pane.getComponent(1);
		Point p = canvas.getLocationOnScreen();
		int y = p.y + canvas.getHeight() / 2;
		// With total 100 and progress 50, the bar is about half filled: a point 12 pixels in is
		// blue, and one three quarters across is still light gray.
		assertEquals(Color.blue, robot.getPixelColor(p.x + 12, y));
		assertEquals(Color.lightGray, robot.getPixelColor(p.x + canvas.getWidth() * 3 / 4, y));
	}

	static class Tipped extends Canvas implements ToolTipComponent {
		public String getToolTipText() {
			return "rentario tip";
		}
	}

	@Test
	void toolTipShowsOnEntryAndGoesOnExit() throws Exception {
		Tipped c = new Tipped();
		show(c);
		// Entering the registered component shows a ToolTipWindow whose first component is a Label
		// with the tip text; exiting disposes both the tip and its owner.
		new ToolTipManager().registerComponent(c);
		mouse(c, MouseEvent.MOUSE_ENTERED, 5, 5);
		ToolTipWindow tip = null;
		for (Window w : Window.getWindows())
			if (w instanceof ToolTipWindow && w.isShowing())
				tip = (ToolTipWindow) w;
		assertNotNull(tip);
		assertEquals("rentario tip", ((Label) tip.getComponent(0)).getText());
		mouse(c, MouseEvent.MOUSE_EXITED, 5, 5);
		assertFalse(tip.isDisplayable());
		assertFalse(tip.getOwner().isDisplayable());
	}
}
