/*
 * Drives the AWT Table in a visible Frame: a 40-row TableDataModel is shown, MouseEvents are
 * dispatched on the event thread and Robot reads screen pixels, so a display is needed. The tests
 * check selection by clicking, paging, resizing a column by dragging a header border,
 * popup-trigger listeners, a table with no model and the scrollbar range after rows are added.
 */
package com.obmerex.util.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.obmerex.util.datamodel.TableDataModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TableTest {

	private final Robot robot;
	private Frame frame;
	private Table table;
	private int row;

	TableTest() throws Exception {
		robot = new Robot();
	}

	@BeforeEach
	void show() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			TableDataModel model = new TableDataModel(new String[] { "A", "B", "C" });
			for (int i = 0; i < 40; i++)
				model.addRow(new String[] { "r" + i, "b", "c" });
			table = new Table(model);
			frame = new Frame();
			frame.add(table);
			frame.setBounds(0, 0, 300, 200);
			frame.setVisible(true);
		});
		robot.waitForIdle();
		// A resize after the first paint lays the rows out with the real font height.
		SwingUtilities.invokeAndWait(() -> frame.setSize(300, 220));
		robot.waitForIdle();
		// Pixel height of one row; the header takes the first band, so a click at k * row + 1
		// lands in data row k - 1.
		row = table.fontHeight + table.lineSpace;
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private void mouse(int id, int x, int y) throws Exception {
		// clickCount is 1 and the last argument is the popup-trigger flag.
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, id, 0, 0, x, y, 1, false)));
	}

	private void click(int y) throws Exception {
		mouse(MouseEvent.MOUSE_CLICKED, 60, y);
	}

	@Test
	void showsRowsSelectsByClickPagesAndResizesColumn() throws Exception {
		click(2 * row + 1);
		assertEquals(1, table.currentSelLine);
		robot.waitForIdle();
		Point p = table.getLocationOnScreen();
		// Row 1's band lies between the baselines of rows 0 and 1.
		int y = p.y + 2 * table.fontHeight + 5 + row / 2;
		// The selected row is filled blue; the row above is not.
		assertEquals(Color.blue, robot.getPixelColor(p.x + 60, y));
		assertNotEquals(Color.blue, robot.getPixelColor(p.x + 60, y - row));

		SwingUtilities.invokeAndWait(() -> table.pageDown());
		click(row + 1);
		int page = table.currentSelLine;
		// The first row of page 2 depends on font height, so only a range is checked.
		assertTrue(page > 5 && page < 40, "first row of page 2: " + page);
		SwingUtilities.invokeAndWait(() -> table.pageUp());
		click(row + 1);
		assertEquals(0, table.currentSelLine);

		// The mouse is moved onto the border, one pixel inside column 0's right edge, before
		// pressing; dragging to x = 150 makes the width 150.
		int border = table.columnWidths[0] - 1;
		mouse(MouseEvent.MOUSE_MOVED, border, 3);
		mouse(MouseEvent.MOUSE_PRESSED, border, 3);
		mouse(MouseEvent.MOUSE_DRAGGED, 150, 3);
		mouse(MouseEvent.MOUSE_RELEASED, 150, 3);
		assertEquals(150, table.columnWidths[0]);
	}

	@Test
	void pagingStopsAtTheEndsAndColumnsKeepFivePixels() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Ten pages down goes past the end, so paging stops at the last page; ten up returns
			// to row 0.
			for (int i = 0; i < 10; i++)
				table.pageDown();
		});
		click(row + 1);
		assertTrue(table.currentSelLine > 20 && table.currentSelLine < 40, "last page: " + table.currentSelLine);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < 10; i++)
				table.pageUp();
		});
		click(row + 1);
		assertEquals(0, table.currentSelLine);

		int border = table.columnWidths[0] + table.columnWidths[1] - 1;
		mouse(MouseEvent.MOUSE_MOVED, border, 3);
		mouse(MouseEvent.MOUSE_PRESSED, border, 3);
		mouse(MouseEvent.MOUSE_DRAGGED, 0, 3);
		mouse(MouseEvent.MOUSE_RELEASED, 0, 3);
		// Dragging column 1's border to x = 0 leaves it at the five-pixel minimum.
		assertEquals(5, table.columnWidths[1]);
	}

	@Test
	void clicksOnHeaderOrBelowLastRowKeepSelection() throws Exception {
		click(3 * row + 1);
		// y = row - 1 is in the header band, so the selection stays row 2.
		click(row - 1);
		assertEquals(2, table.currentSelLine);
		SwingUtilities.invokeAndWait(() -> {
			TableDataModel small = new TableDataModel(new String[] { "A" });
			small.addRow(new String[] { "x" });
			table.setDataModel(small);
		});
		// The new model has one row, so a click on the fifth band hits no row and the selection
		// from before setDataModel stays.
		click(5 * row + 1);
		assertEquals(2, table.currentSelLine);
	}

	@Test
	void popupTriggerReachesListenersAndPlainClickDoesNot() throws Exception {
		List<MouseEvent> heard = new ArrayList<>();
		table.addPopupTriggerListener(heard::add);
		mouse(MouseEvent.MOUSE_PRESSED, 60, row + 1);
		mouse(MouseEvent.MOUSE_RELEASED, 60, row + 1);
		assertTrue(heard.isEmpty());
		// Only an event flagged as popup trigger reaches the listener; the plain press and release
		// above do not.
		MouseEvent trigger = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 60, row + 1, 1, true);
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(trigger));
		assertEquals(List.of(trigger), heard);
	}

	@Test
	void tableShownBeforeItsModelPaintsAndTakesClicks() throws Exception {
		// A Table with no model is painted and clicked without throwing; the selection stays 0.
		Table empty = new Table();
		SwingUtilities.invokeAndWait(() -> {
			frame.remove(table);
			frame.add(empty);
			frame.validate();
		});
		robot.waitForIdle();
		SwingUtilities.invokeAndWait(() -> empty.paint(empty.getGraphics()));
		table = empty;
		click(2 * row + 1);
		assertEquals(0, table.currentSelLine);
	}

	@Test
	void rowsAddedAfterSetDataModelCanBeScrolledTo() throws Exception {
		TableDataModel model = new TableDataModel(new String[] { "A" });
		SwingUtilities.invokeAndWait(() -> {
			table.setDataModel(model);
			for (int i = 0; i < 30; i++)
				model.addRow(new String[] { "n" + i });
		});
		// The vertical scrollbar is found by its component name; its maximum follows rows added
		// after setDataModel.
		Scrollbar bar = (Scrollbar) List.of(table.getComponents()).stream().filter(c -> c.getName().equals("VerticalScrollbar")).findFirst().get();
		assertEquals(30, bar.getMaximum());
		// A second Table on the same model, never shown, must not fail when the model changes.
		new Table(model);
		model.addRow(new String[] { "while not displayed" });
	}
}
