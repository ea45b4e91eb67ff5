/*
 * Draws the rows of a TableDataModel into a panel with its own header, row highlight, grid lines,
 * two scrollbars and draggable column borders. The panel listens to its own mouse, key, motion and
 * resize events, to both scrollbars and to the model. Scrollbar events set viewX0, a pixel offset
 * subtracted from every x, and rowOffset, the first model row drawn, and then paint immediately.
 * paint clears an off-screen image, draw renders into it and the image is copied to the screen.
 * layOut recreates that image and sets the scrollbar ranges from the column widths and row count;
 * it runs after a new model, a resize, a model change or a column resize. Column resizing is a
 * state machine: a mouse move over a header border arms it, a press draws an XOR guide line,
 * dragging moves that line, and release stores the new width.
 */
package com.obmerex.util.awt;

import com.obmerex.util.awt.event.PopupTriggerListener;
import com.obmerex.util.datamodel.TableDataModel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class Table extends java.awt.Panel
		implements
		java.awt.event.AdjustmentListener,
		java.awt.event.ComponentListener,
		java.awt.event.KeyListener,
		java.awt.event.MouseListener,
		java.awt.event.MouseMotionListener,
		javax.swing.event.TableModelListener {
	/**
	 * Pixel width of each column, indexed like the model's columns; replaced with equal widths by
	 * setDataModel and changed by column dragging.
	 */
	int[] columnWidths;
	int columnCount = 0;
	/**
	 * Absolute model row index of the highlighted row, not relative to rowOffset.
	 */
	int currentSelLine = 0;
	private TableDataModel dataModel = null;
	int lineSpace = 2;
	/**
	 * Stays 0 until draw first measures the font, so row height is taken as fontHeight + lineSpace
	 * only after the first paint.
	 */
	int fontHeight = 0;
	boolean drawLines = true;
	boolean isMousePressed = false;
	/**
	 * True between a press on a header border and the matching release; drag and release act on
	 * the guide line only while it is set.
	 */
	boolean isChangingColumn = false;
	/**
	 * Index of the column whose right border is being dragged, set by table_MouseMoved.
	 */
	int changingColumn = -1;
	/**
	 * Set while the pointer is over a header border, so that a press starts a resize instead of a
	 * normal click.
	 */
	boolean isInChangeColumnPos = false;
	/**
	 * Current on-screen x of the XOR guide line during a column resize.
	 */
	int columnChangeX = 0;
	private java.awt.Scrollbar ivjHorizontalScrollbar = null;
	private java.awt.Scrollbar ivjVerticalScrollbar = null;
	/**
	 * Horizontal scroll position in pixels; every drawn x is shifted left by this much.
	 */
	private int viewX0 = 0;
	/**
	 * Index of the first model row drawn at the top of the data area.
	 */
	private int rowOffset = 0;
	private java.util.Vector tableSelectionListeners =
			new java.util.Vector<>();

	private java.util.Vector popupTriggerListeners = null;
	/**
	 * Page size for pageUp and pageDown, recomputed by layOut from the panel height.
	 */
	private int rowsInView = 10;

	public Table() {
		super();
		initialize();
	}

	/**
	 * @param dataModel        TableDataModel
	 */
	public Table(TableDataModel dataModel) {
		super();
		initialize();
		this.setDataModel(dataModel);
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public Table(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param aListener com.obmerex.util.awt.event.PopupTriggerListener
	 */
	public void addPopupTriggerListener(PopupTriggerListener aListener) {
		// The listener list is created only when the first listener is added.
		if (popupTriggerListeners == null)
			popupTriggerListeners = new java.util.Vector<>();

		popupTriggerListeners.addElement(aListener);
	}

	public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
		// Both sources are tested separately, and each scrollbar routes to its own handler.
		if (e.getSource() == getVerticalScrollbar())
			connEtoC5(e);
		if (e.getSource() == getHorizontalScrollbar())
			connEtoC6(e);
	}

	public void componentHidden(java.awt.event.ComponentEvent e) {
	}

	public void componentMoved(java.awt.event.ComponentEvent e) {
	}

	public void componentResized(java.awt.event.ComponentEvent e) {
		if (e.getSource() == this)
			connEtoC7(e);
	}

	public void componentShown(java.awt.event.ComponentEvent e) {
	}

	/**
	 * connEtoC1:  (Table.mouseEvents.mouseClicked(java.awt.event.MouseEvent) --> Table.table_MouseEvents()V)
	 */
	private void connEtoC1() {
		try {

			this.table_MouseEvents();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (Table.key.keyReleased(java.awt.event.KeyEvent) --> Table.table_KeyReleased(Ljava.awt.event.KeyEvent;)V)
	 *
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {

			this.table_KeyReleased(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (Table.mouseMotion.mouseMoved(java.awt.event.MouseEvent) --> Table.table_MouseMoved(Ljava.awt.event.MouseEvent;)V)
	 *
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {

			this.table_MouseMoved(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (Table.mouseMotion.mouseDragged(java.awt.event.MouseEvent) --> Table.table_MouseDragged(Ljava.awt.event.MouseEvent;)V)
	 *
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {

			this.table_MouseDragged(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (VerticalScrollbar.adjustment.adjustmentValueChanged(java.awt.event.AdjustmentEvent) --> Table.verticalScrollbar_AdjustmentValueChanged(Ljava.awt.event.AdjustmentEvent;)V)
	 *
	 * @param arg1 java.awt.event.AdjustmentEvent
	 */
	private void connEtoC5(java.awt.event.AdjustmentEvent arg1) {
		try {

			this.verticalScrollbar_AdjustmentValueChanged(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6:  (HorizontalScrollbar.adjustment.adjustmentValueChanged(java.awt.event.AdjustmentEvent) --> Table.horizontalScrollbar_AdjustmentValueChanged(Ljava.awt.event.AdjustmentEvent;)V)
	 *
	 * @param arg1 java.awt.event.AdjustmentEvent
	 */
	private void connEtoC6(java.awt.event.AdjustmentEvent arg1) {
		try {

			this.horizontalScrollbar_AdjustmentValueChanged(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7:  (Table.component.componentResized(java.awt.event.ComponentEvent) --> Table.table_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
	 *
	 * @param arg1 java.awt.event.ComponentEvent
	 */
	private void connEtoC7(java.awt.event.ComponentEvent arg1) {
		try {

			this.table_ComponentResized(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Draws the header, the rows and the grid lines.
	 *
	 * @param g java.awt.Graphics
	 */
	public void draw(java.awt.Graphics g) {
		// The font height is measured once from the first Graphics and reused for all later layout
		// and hit testing.
		if (fontHeight == 0)
			fontHeight = g.getFontMetrics().getHeight();
		int x = 0;
		int y = 0;
		Dimension size = this.getSize();
		g.setColor(java.awt.Color.lightGray);
		// The header band is fontHeight + 5 high across the full panel width.
		g.fillRect(x, y, size.width, fontHeight + 5);

		// Header cells start at minus the scroll offset, so scrolling right moves them left.
		x = x - viewX0;

		for (int i = 0; i < columnCount; i++) {
			g.setColor(java.awt.Color.black);
			// Each header cell gets a black outline, white top and left inner edges and gray
			// bottom and right inner edges, which gives it a raised look.
			g.drawRect(x, y, columnWidths[i], fontHeight + 4);
			g.setColor(java.awt.Color.white);
			g.drawLine(x + 1, y + 1, x + columnWidths[i] - 1, y + 1);
			g.drawLine(x + 1, y + 1, x + 1, y + fontHeight + 3);
			g.setColor(java.awt.Color.gray);
			g.drawLine(
					x + 1,
					y + fontHeight + 3,
					x + columnWidths[i] - 1,
					y + fontHeight + 3);
			g.drawLine(
					x + columnWidths[i] - 1,
					y + 1,
					x + columnWidths[i] - 1,
					y + fontHeight + 3);
			g.setColor(java.awt.Color.black);
			g.drawString(
					dataModel.getColumnName(i),
					x + 5,
					y + fontHeight + 1);
			x += columnWidths[i];
		}
		g.setColor(java.awt.Color.black);
		// The space right of the last column is filled with one more empty header cell reaching to
		// the panel edge.
		g.drawRect(x, y, size.width - x + 1, fontHeight + 4);
		g.setColor(java.awt.Color.white);
		g.drawLine(x + 1, y + 1, size.width + 1, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + fontHeight + 3);
		g.setColor(java.awt.Color.gray);
		g.drawLine(
				x + 1,
				y + fontHeight + 3,
				size.width + 1,
				y + fontHeight + 3);

		// draw the data
		int x0 = 0, y0 = 2 * fontHeight + 5;

		// y0 is the text baseline of the first data row, one row height below the header band.
		g.setColor(java.awt.Color.black);
		// Draws every row from rowOffset to the end of the model; rows below the panel edge fall
		// outside the drawing area. Example: 8 rows with rowOffset 3 draws model rows 3 to 7.
		for (int i = 0; dataModel != null && i < dataModel.getRowCount() - rowOffset; i++) {
			x0 = 5 - viewX0;

			if (i + rowOffset == currentSelLine) {
				g.setColor(java.awt.Color.blue);
				// x0 - 5 + viewX0 is 0, so the blue bar starts at the left edge whatever the
				// scroll position and spans one row height above the baseline.
				g.fillRect(
						x0 - 5 + viewX0,
						y0 - fontHeight,
						size.width,
						fontHeight + lineSpace);
				g.setColor(java.awt.Color.white);
			} else
				g.setColor(java.awt.Color.black);

			for (int j = 0; j < columnCount; j++) {
				// Clips each cell to its column minus 10 pixels; text starts 5 pixels in, which
				// leaves a 5 pixel gap before the next column.
				g.setClip(
						x0,
						y0 - (fontHeight + lineSpace),
						columnWidths[j] - 10,
						fontHeight + lineSpace);
				// Each cell value must be non-null, because toString is called on it.
				g.drawString(
						dataModel.getValueAt(i + rowOffset, j).toString(),
						x0,
						y0);
				x0 += columnWidths[j];
			}
			// The clip is reset to the whole panel before the next row and before the grid lines
			// are drawn.
			g.setClip(0, 0, size.width, size.height);
			y0 = y0 + fontHeight + lineSpace;
		}

		if (drawLines) {
			// Vertical lines mark the left edge of every column, and one more marks the right edge
			// of the last column, all shifted by the scroll offset.
			x = 0 - viewX0;
			g.setColor(java.awt.Color.gray);
			for (int i = 0; i < columnCount; i++) {
				g.drawLine(x, fontHeight + 5, x, size.height);
				x += columnWidths[i];
			}
			g.drawLine(x, fontHeight + 5, x, size.height);
			// Horizontal lines start below the first data row and repeat every row height down to
			// the bottom of the panel.
			y = 2 * fontHeight + 5 + lineSpace;
			while (y < size.height) {
				g.drawLine(0, y, size.width, y);
				y += fontHeight + lineSpace;
			}
		}
	}

	/**
	 * @param e java.awt.event.MouseEvent
	 */
	private void firePopupTriggeredEvent(java.awt.event.MouseEvent e) {
		Vector targets;
		synchronized (this) {
			if (popupTriggerListeners == null) {
				return;
			}
			// Copies the list while holding the lock, so listeners added or removed during
			// dispatch do not affect this round.
			targets = (Vector) popupTriggerListeners.clone();
		}

		for (int i = 0; i < targets.size(); i++) {
			PopupTriggerListener target =
					(PopupTriggerListener) targets.elementAt(i);
			target.popupTriggered(e);
		}
	}

	/**
	 * Return the HorizontalScrollbar property value.
	 *
	 * @return java.awt.Scrollbar
	 */
	private java.awt.Scrollbar getHorizontalScrollbar() {
		if (ivjHorizontalScrollbar == null) {
			try {
				ivjHorizontalScrollbar = new java.awt.Scrollbar();
				ivjHorizontalScrollbar.setName("HorizontalScrollbar");
				ivjHorizontalScrollbar.setOrientation(
						java.awt.Scrollbar.HORIZONTAL);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHorizontalScrollbar;
	}

	/**
	 * Return the VerticalScrollbar property value.
	 *
	 * @return java.awt.Scrollbar
	 */
	private java.awt.Scrollbar getVerticalScrollbar() {
		if (ivjVerticalScrollbar == null) {
			try {
				ivjVerticalScrollbar = new java.awt.Scrollbar();
				// No orientation is set, so this is a vertical scrollbar.
				ivjVerticalScrollbar.setName("VerticalScrollbar");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVerticalScrollbar;
	}

	/**
	 * Exceptions are ignored.
	 *
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * @param adjustmentEvent java.awt.event.AdjustmentEvent
	 */
	public void horizontalScrollbar_AdjustmentValueChanged(
			java.awt.event.AdjustmentEvent adjustmentEvent) {
		// layOut sets the maximum to the total column width, so this value is a pixel offset.
		viewX0 = adjustmentEvent.getValue();
		this.paint(getGraphics());
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() {
		// The panel listens to its own events and to both scrollbars through the connEtoC methods.
		this.addMouseListener(this);
		this.addKeyListener(this);
		this.addMouseMotionListener(this);
		getVerticalScrollbar().addAdjustmentListener(this);
		this.addComponentListener(this);
		getHorizontalScrollbar().addAdjustmentListener(this);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		setName("Table");
		setLayout(new java.awt.BorderLayout());
		setSize(449, 295);
		// The scrollbars occupy the East and South edges of the BorderLayout.
		add(getVerticalScrollbar(), "East");
		add(getHorizontalScrollbar(), "South");
		initConnections();
		// Enables motion events, so processMouseMotionEvent receives them.
		enableEvents(java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void keyPressed(java.awt.event.KeyEvent e) {
	}

	public void keyReleased(java.awt.event.KeyEvent e) {
		if (e.getSource() == this)
			connEtoC2(e);
	}

	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	/**
	 * Off-screen image the same size as the panel, recreated by layOut and created on demand by
	 * paint.
	 */
	Image img = null;

	/**
	 * Recreates the buffer image and updates the scroll bars.
	 */
	private void layOut() {
		Dimension dm = this.getSize();
		// A new image is made at the current size each time, so the buffer matches the panel after
		// a resize.
		img = this.createImage(dm.width, dm.height);
		// Visible width excludes the vertical scrollbar and sets the horizontal thumb size.
		int viewWidth = getSize().width - getVerticalScrollbar().getSize().width;
		int rowCount = this.dataModel.getRowCount();
		int contentWidth = 0;
		for (int i = 0; i < columnCount; i++) {
			contentWidth += columnWidths[i];
		}
		// Rows that fit below the header and above the horizontal scrollbar. Example: height 295,
		// fontHeight 15, scrollbar 16 gives (295 - 15 - 5 - 16) / 17 = 15 by integer division.
		int visibleRows =
				(getSize().height
						- fontHeight
						- 5
						- getHorizontalScrollbar().getSize().height)
						/ (fontHeight + lineSpace);
		rowsInView = visibleRows;
		// With maximum rowCount and visible amount visibleRows, an AWT scrollbar can reach at most
		// rowCount - visibleRows, so the last page stays full.
		getVerticalScrollbar().setMaximum(rowCount);
		getVerticalScrollbar().setVisibleAmount(visibleRows);
		getHorizontalScrollbar().setMaximum(contentWidth);
		getHorizontalScrollbar().setVisibleAmount(viewWidth);
		// When all content fits, the offsets are reset to zero, so nothing stays scrolled out of
		// view.
		if (contentWidth <= viewWidth) {
			viewX0 = 0;
		}
		if (rowCount <= visibleRows) {
			rowOffset = 0;
		}
	}

	/**
	 * Starts the application.
	 *
	 * @param args java.lang.String[] Command line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			try {
				Class aFrameClass =
						Class.forName("com.ibm.uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable ivjExc) {
				frame = new java.awt.Frame();
			}

			Table aTable;
			// Demo: four columns and eight rows. The model is set after the frame is shown, so the
			// column widths are split from the table's width at that point.
			aTable = new Table();
			frame.add("Center", aTable);
			frame.setSize(aTable.getSize());
			frame.setVisible(true);
			String[] names = { "Column1", "Column2", "Column3", "Column4" };
			TableDataModel dataModel = new TableDataModel(names);
			String[] values = { "value1", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value2", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value3", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value4", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value5", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value6", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value7", "value2", "value3", "value4" };
			dataModel.addRow(values);
			values = new String[] { "value8", "value2", "value3", "value4" };
			dataModel.addRow(values);
			aTable.setDataModel(dataModel);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	public void mouseClicked(java.awt.event.MouseEvent e) {
		// Maps the click y to a row by row height, with the first row height taken as the header.
		// Example: fontHeight 15, lineSpace 2, y 40 gives 40 / 17 - 1 = 1, the second visible row;
		// y 10 gives -1 and is ignored.
		int selItem = e.getY() / (fontHeight + lineSpace) - 1;
		if (selItem < 0)
			return;
		selItem = selItem + rowOffset;
		// Repaints only when the selection actually changes, and ignores clicks below the last
		// row.
		if (selItem != currentSelLine
				&& this.dataModel != null
				&& selItem < this.dataModel.getRowCount()) {
			currentSelLine = selItem;
			this.paint(this.getGraphics());
		}
		if (e.getSource() == this)
			connEtoC1();
	}

	public void mouseDragged(java.awt.event.MouseEvent e) {
		if (e.getSource() == this)
			connEtoC4(e);
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		if (e.getSource() == this)
			connEtoC1();
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		if (e.getSource() == this)
			connEtoC1();
	}

	public void mouseMoved(java.awt.event.MouseEvent e) {
		if (e.getSource() == this)
			connEtoC3(e);
	}

	public void mousePressed(java.awt.event.MouseEvent e) {
		// A press over a header border starts a resize: it draws a guide line in XOR mode, which a
		// second draw at the same x erases.
		if (isInChangeColumnPos) {
			java.awt.Point mouseP = e.getPoint();
			isChangingColumn = true;
			columnChangeX = mouseP.x;
			java.awt.Dimension size = this.getSize();
			java.awt.Graphics g = this.getGraphics();
			g.setXORMode(java.awt.Color.gray);
			g.setColor(java.awt.Color.black);
			g.drawLine(columnChangeX, 0, columnChangeX, size.height);
			return;
		}
		if (e.getSource() == this)
			connEtoC1();
	}

	public void mouseReleased(java.awt.event.MouseEvent e) {

		// The release first erases the guide line by drawing it again in XOR mode.
		if (this.isChangingColumn) {
			java.awt.Point mouseP = e.getPoint();
			isChangingColumn = false;
			isInChangeColumnPos = false;
			java.awt.Dimension size = this.getSize();
			java.awt.Graphics g = this.getGraphics();
			g.setXORMode(java.awt.Color.gray);
			g.setColor(java.awt.Color.black);
			g.drawLine(columnChangeX, 0, columnChangeX, size.height);
			int left = 0;
			for (int i = 0; i < changingColumn; i++)
				left += columnWidths[i];
			// The sum of the earlier widths is in unscrolled coordinates, so viewX0 is added back.
			// Example: widths of 100, column 1, viewX0 50, release at x 250 gives 250 - 100 + 50 =
			// 200.
			columnWidths[changingColumn] = columnChangeX - left + viewX0;
			// layOut refreshes the horizontal range for the new total width before the repaint.
			this.layOut();
			this.paint(this.getGraphics());
			return;
		}
		if (e.getSource() == this)
			connEtoC1();
	}

	public void pageDown() {
		// Advances only if the next page would still start on an existing row. Example: 20 rows,
		// 15 in view, offset 0 gives 15; a second call leaves it at 15.
		if (rowOffset + this.rowsInView < this.dataModel.getRowCount()) {
			rowOffset = rowOffset + this.rowsInView;
			this.paint(this.getGraphics());
		}
	}

	public void pageUp() {
		if (rowOffset > 0) {
			// A partial first page is clamped to zero.
			rowOffset = rowOffset - this.rowsInView;
			if (rowOffset < 0)
				rowOffset = 0;
			this.paint(this.getGraphics());
		}
	}

	/**
	 * Paints through an off-screen buffer.
	 *
	 * @param g                java.awt.Graphics
	 */
	public void paint(java.awt.Graphics g) {
		// paint can run before layOut has made the buffer, so the buffer is also created here.
		if (img == null) {
			Dimension dm = this.getSize();
			img = this.createImage(dm.width, dm.height);
		}
		java.awt.Graphics gImg = img.getGraphics();
		gImg.setColor(java.awt.Color.white);
		// The buffer is cleared to white, so draw always starts from a blank image.
		gImg.fillRect(0, 0, img.getWidth(null), img.getHeight(null));
		this.draw(gImg);
		gImg.dispose();
		// Only the finished image is copied to the screen.
		g.drawImage(img, 0, 0, null);
	}

	/**
	 * @param e java.awt.event.MouseEvent
	 */
	protected void processMouseEvent(java.awt.event.MouseEvent e) {
		super.processMouseEvent(e);
		// Popup detection follows the normal listener dispatch; which press or release counts as
		// the trigger depends on the platform.
		if (e.isPopupTrigger())
			firePopupTriggeredEvent(e);
	}

	/**
	 * @param e java.awt.event.MouseEvent
	 */
	protected void processMouseMotionEvent(
			java.awt.event.MouseEvent e) {
		super.processMouseMotionEvent(e);
		switch (e.getID()) {
			case MouseEvent.MOUSE_DRAGGED :
				mouseDragged(e);
				break;
			
		}
	}

	/**
	 * @param aListener com.obmerex.util.awt.event.PopupTriggerListener
	 */
	public void removePopupTriggerListener(PopupTriggerListener aListener) {
		// Does nothing if no listener was ever added.
		if (popupTriggerListeners != null)
			popupTriggerListeners.removeElement(aListener);
	}

	/**
	 * @param adjustmentEvent java.awt.event.AdjustmentEvent
	 */
	public void scrollbar1_AdjustmentValueChanged(
			java.awt.event.AdjustmentEvent adjustmentEvent) {
		return;
	}

	/**
	 * @param dataModel TableDataModel
	 */
	public void setDataModel(
			TableDataModel dataModel) {
		// Detaches from the previous model, so its later changes no longer reach this table.
		if (this.dataModel != null) // remove listener
			this.dataModel.removeTableModelListener(this);
		this.dataModel = dataModel;
		// The new model must be non-null, because it is dereferenced here.
		dataModel.addTableModelListener(this);
		columnCount = dataModel.getColumnCount();
		columnWidths = new int[columnCount];
		// Widths start equal. Example: width 449 and 4 columns give 112 each. A model with zero
		// columns makes this division throw.
		int colWidth = this.getSize().width / columnCount;
		for (int i = 0; i < columnCount; i++)
			columnWidths[i] = colWidth;
		layOut();
	}

	/**
	 * @param componentEvent java.awt.event.ComponentEvent
	 */
	public void table_ComponentResized(
			java.awt.event.ComponentEvent componentEvent) {
		// A resize recomputes the buffer size, the visible row count and the scrollbar ranges.
		layOut();
	}

	/**
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public void table_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * @param mouseEvent java.awt.event.MouseEvent
	 */
	public void table_MouseDragged(java.awt.event.MouseEvent mouseEvent) {
		java.awt.Point mouseP = mouseEvent.getPoint();

		// Dragging matters only during a column resize: the old guide line is erased by XOR and
		// the position moves to the pointer.
		if (this.isChangingColumn) {
			java.awt.Dimension size = this.getSize();
			java.awt.Graphics g = this.getGraphics();
			g.setXORMode(java.awt.Color.gray);
			g.setColor(java.awt.Color.black);
			g.drawLine(columnChangeX, 0, columnChangeX, size.height);
			columnChangeX = mouseP.x;
			int left = 0 - viewX0;
			for (int i = 0; i < changingColumn; i++)
				left += columnWidths[i];
			// The guide line cannot go further left than 5 pixels past the column's on-screen left
			// edge, which keeps the width at least 5.
			if (columnChangeX < left + 5)
				columnChangeX = left + 5;
			return;
		}
	}

	public void table_MouseEvents() {
	}

	/**
	 * @param mouseEvent java.awt.event.MouseEvent
	 */
	public void table_MouseMoved(java.awt.event.MouseEvent mouseEvent) {
		java.awt.Point mouseP = mouseEvent.getPoint();
		// Each border hot spot is a 2 pixel strip starting one pixel left of a column's right
		// edge, as tall as the header plus one. Example: widths of 100 and no scroll give strips
		// at x 99 and x 199.
		int x = columnWidths[0] - 1 - viewX0;
		for (int i = 1; i <= columnCount; i++) {
			java.awt.Rectangle rec =
					new java.awt.Rectangle(x, 0, 2, (fontHeight + 6));
			if (rec.contains(mouseP)) {
				this.setCursor(
						new java.awt.Cursor(java.awt.Cursor.E_RESIZE_CURSOR));
				isInChangeColumnPos = true;
				// The loop index i marks the right border of column i - 1.
				changingColumn = i - 1;
				return;
			}
			if (i < columnCount)
				x += columnWidths[i];
		}
		// Any position off every border resets the cursor and disarms resizing.
		this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		isInChangeColumnPos = false;
	}

	/**
	 * @param e javax.swing.event.TableModelEvent
	 */
	public void tableChanged(
			javax.swing.event.TableModelEvent e) {
		this.layOut();
		// getGraphics is null while the panel is not displayable, and then only the layout is
		// updated.
		java.awt.Graphics g = this.getGraphics();
		if (g != null)
			this.paint(g);
	}

	public void validate() {
		// super.validate is not called; validating only asks for a repaint.
		repaint();
	}

	/**
	 * @param adjustmentEvent java.awt.event.AdjustmentEvent
	 */
	public void verticalScrollbar_AdjustmentValueChanged(
			java.awt.event.AdjustmentEvent adjustmentEvent) {
		// The value is the first visible model row, from 0 up to rowCount - visibleRows.
		rowOffset = adjustmentEvent.getValue();
		this.paint(getGraphics());
	}
}
