/*
 * Draws a scrollable table by hand on an AWT panel: a raised header row, one text line per model
 * row, an optional grid and a blue bar behind the selected row. All of it is painted into an
 * offscreen image that is then copied to the screen. The vertical scrollbar sets the first model
 * row shown, and the horizontal one sets a pixel offset subtracted from every x. A model attached
 * with setDataModel supplies names, values and the column count, and the panel repaints when it
 * reports a change. Header borders can be dragged: moving over one arms a resize, a press draws an
 * XOR guide line, a drag moves it, and a release stores the width and reruns layOut. Popup-trigger
 * mouse events go to registered PopupTriggerListeners.
 */
package com.rentario.awt;

import com.obmerex.util.awt.event.PopupTriggerListener;
import com.obmerex.util.datamodel.TableDataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

public class Table extends java.awt.Panel implements javax.swing.event.TableModelListener, java.awt.event.AdjustmentListener, java.awt.event.ComponentListener, java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.MouseMotionListener {
    /**
     * Pixel width of each column; their sum becomes the horizontal scrollbar maximum in layOut.
     */
    int[] columnWidths;
    int columnCount=0;

    /**
     * Absolute model row index, compared with i + rowOffset when drawing, so the selection stays
     * on its row while scrolling.
     */
    int currentSelLine=0;//当前选择行
    private TableDataModel dataModel=null;
    /**
     * Row pitch is fontHeight + lineSpace, used alike by drawing, clicking and layOut.
     */
    int lineSpace=2;//行间距
    /**
     * Zero until the first draw measures the font, so any layout or click before that uses a pitch
     * of lineSpace alone.
     */
    int fontHeight=0;//字的高度
    boolean drawLines=true;//是否画线

    boolean isMousePressed=false;
    /**
     * Resize state. isInChangeColumnPos is set by mouse movement over a header border, and
     * changingColumn names the column left of that border. isChangingColumn holds from press to
     * release. columnChangeX is the guide line's x in view coordinates.
     */
    boolean isChangingColumn=false;//是否正在调整列宽。
    int changingColumn=-1;//调整列号
    boolean isInChangeColumnPos=false;//鼠标进入调节列区域
    int columnChangeX=0;//调整列的位置(x坐标)
    
    private java.awt.Scrollbar ivjHorizontalScrollbar = null;
    private java.awt.Scrollbar ivjVerticalScrollbar = null;

    /**
     * Horizontal scroll offset in pixels; drawing shifts columns left by it, and width
     * calculations add it back.
     */
    private int viewX0=0;
    /**
     * Model index of the first row drawn under the header.
     */
    private int rowOffset=0;//垂直滚动的偏移量

    private java.util.Vector tableSelectionListeners=new java.util.Vector();
    /**
     * Created on the first add, so null means no listener was ever added.
     */
    private java.util.Vector popupTriggerListeners = null;

    /**
     * Page size for pageUp and pageDown, recomputed by layOut; it stays 10 until then.
     */
    private int rowsInView=10;

    /**
     * Offscreen buffer the size of the panel, created by paint when missing and replaced by each
     * layOut.
     */
    Image img=null;

public Table() {
    super();
    initialize();
}

public Table(java.awt.LayoutManager layout) {
        super(layout);
}    

/**
 * initialize runs first, so the panel already has its 449 by 295 size when setDataModel splits
 * that width among the columns.
 */
public Table(TableDataModel dataModel) {
    super();
    initialize();
    this.setDataModel(dataModel);
}

public void addPopupTriggerListener(PopupTriggerListener aListener) {
    if (popupTriggerListeners == null) {
        popupTriggerListeners = new java.util.Vector();
    };
    popupTriggerListeners.addElement(aListener);
}

/**
 * The two scrollbars are told apart by identity, and each is routed to its own handler.
 */
public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
    if (e.getSource() == getVerticalScrollbar()) 
        connEtoC5(e);
    if (e.getSource() == getHorizontalScrollbar()) 
        connEtoC6(e);
    return;
}

public void componentHidden(java.awt.event.ComponentEvent e) {}

public void componentMoved(java.awt.event.ComponentEvent e) {}

/**
 * A resize of this panel reruns layOut, which rebuilds the buffer and the scrollbar ranges.
 */
public void componentResized(java.awt.event.ComponentEvent e) {
    if (e.getSource() == this) 
        connEtoC7(e);
    return;
}

public void componentShown(java.awt.event.ComponentEvent e) {}

/**
 * Each connEtoC wrapper calls one handler inside a try and passes any Throwable to
 * handleException, whose body is empty.
 */
private void connEtoC1() {
    try {
        this.table_MouseEvents();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC2(java.awt.event.KeyEvent arg1) {
    try {
        this.table_KeyReleased(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC3(java.awt.event.MouseEvent arg1) {
    try {
        this.table_MouseMoved(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC4(java.awt.event.MouseEvent arg1) {
    try {
        this.table_MouseDragged(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC5(java.awt.event.AdjustmentEvent arg1) {
    try {
        this.verticalScrollbar_AdjustmentValueChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC6(java.awt.event.AdjustmentEvent arg1) {
    try {
        this.horizontalScrollbar_AdjustmentValueChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC7(java.awt.event.ComponentEvent arg1) {
    try {
        this.table_ComponentResized(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}

/**
 * Paints the whole table in view coordinates; paint passes in the buffer's Graphics after clearing
 * it to white.
 */
public void draw(Graphics g) {
    if(fontHeight==0)
        fontHeight=g.getFontMetrics().getHeight();
    int x=0;
    int y=0;
    Dimension size=this.getSize();

    //画表头
    g.setColor(Color.lightGray);
    // The header strip is fontHeight + 5 high and spans the full width, even past the last column.
    g.fillRect(x,y,size.width,fontHeight+5);
    // The header scrolls with the rows, so its cells start viewX0 pixels left of the panel edge.
    x=x-viewX0;
	for(int i=0;i<columnCount;i++){
        g.setColor(Color.black);
        // A black outline, white top and left edges, and gray bottom and right edges give each
        // header cell a raised look.
        g.drawRect(x,y,columnWidths[i],fontHeight+4);
        g.setColor(Color.white);
        g.drawLine(x+1,y+1,x+columnWidths[i]-1,y+1);
        g.drawLine(x+1,y+1,x+1,y+fontHeight+3);
        g.setColor(Color.gray);
        g.drawLine(x+1,y+fontHeight+3,x+columnWidths[i]-1,y+fontHeight+3);
        g.drawLine(x+columnWidths[i]-1,y+1,x+columnWidths[i]-1,y+fontHeight+3);
        g.setColor(Color.black);
        g.drawString(dataModel.getColumnName(i),x+5,y+fontHeight+1);
        x+=columnWidths[i];
    }
    g.setColor(Color.black);
    
    // After the loop x is the right edge of the last column; this filler cell carries the header
    // on to the panel's right edge.
    g.drawRect(x,y,size.width-x+1,fontHeight+4);
    g.setColor(Color.white);
    g.drawLine(x+1,y+1,size.width+1,y+1);
    g.drawLine(x+1,y+1,x+1,y+fontHeight+3);
    g.setColor(Color.gray);
    g.drawLine(x+1,y+fontHeight+3,size.width+1,y+fontHeight+3);

    //画行
    int x0=0;
    // First text baseline: drawString puts text above its baseline, so with fontHeight 15 the
    // header covers y 0 to 19 and the first baseline falls at 35.
    int y0=2*fontHeight+5;
    g.setColor(Color.black);
    // Draws every row from rowOffset to the model's end; rows past the panel height fall outside
    // the image.
    for(int i=0;dataModel!=null&&i<dataModel.getRowCount()-rowOffset;i++){
        x0=5-viewX0;
        if(i+rowOffset==currentSelLine){
            g.setColor(Color.blue);
            // x0 - 5 + viewX0 is 0, so the selection bar covers the full width whatever the
            // horizontal scroll; its top is y0 - fontHeight, 20 in the example above.
            g.fillRect(x0-5+viewX0,y0-fontHeight,size.width,fontHeight+lineSpace);
            g.setColor(Color.white);
        }else{
            g.setColor(Color.black);
        }
        for(int j=0;j<columnCount;j++){
            // Clips each cell 10 pixels narrower than its column, so long text stops short of the
            // next column.
            g.setClip(x0,y0-(fontHeight+lineSpace),columnWidths[j]-10,fontHeight+lineSpace);
            g.drawString(dataModel.getValueAt(i+rowOffset,j).toString(),x0,y0);
            x0+=columnWidths[j];
        }
        // Restores the full clip before the next row and the grid lines.
        g.setClip(0,0,size.width,size.height);
        y0=y0+fontHeight+lineSpace;
    }
    //画线
    if(drawLines){
        // Vertical grid lines fall at each column's left edge and after the last column, running
        // from below the header to the bottom.
        x=0-viewX0;
        g.setColor(Color.gray);
		for(int i=0;i<columnCount;i++){
            g.drawLine(x,fontHeight+5,x,size.height);
            x+=columnWidths[i];
        }
        g.drawLine(x,fontHeight+5,x,size.height);

        // The first horizontal line sits at the bottom of the first row, 2 * fontHeight + 5 +
        // lineSpace; with fontHeight 15 that is 37, and another follows every 17 pixels.
        y=2*fontHeight+5+lineSpace;
        while(y<size.height){
            g.drawLine(0,y,size.width,y);
            y+=fontHeight+lineSpace;
        }
    }
}

private void firePopupTriggeredEvent(java.awt.event.MouseEvent anEvent) {
    Vector targets;
    // The list is copied under the lock, so listeners added or removed during dispatch do not
    // change this pass.
    synchronized (this) {
        if (popupTriggerListeners == null) {
            return;
        } else {
            targets = (Vector) popupTriggerListeners.clone();
        }
    }
    for (int i = 0; i < targets.size(); i++) {
        PopupTriggerListener target = (PopupTriggerListener) targets.elementAt(i);
        target.popupTriggered(anEvent);
    }
}

/**
 * Return the HorizontalScrollbar property value.
 * @return java.awt.Scrollbar
 */
private java.awt.Scrollbar getHorizontalScrollbar() {
    if (ivjHorizontalScrollbar == null) {
        try {
            ivjHorizontalScrollbar = new java.awt.Scrollbar();
            ivjHorizontalScrollbar.setName("HorizontalScrollbar");
            // The vertical scrollbar keeps the java.awt.Scrollbar default orientation, which is
            // vertical.
            ivjHorizontalScrollbar.setOrientation(java.awt.Scrollbar.HORIZONTAL);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjHorizontalScrollbar;
}

/**
 * Return the VerticalScrollbar property value.
 * @return java.awt.Scrollbar
 */
private java.awt.Scrollbar getVerticalScrollbar() {
    if (ivjVerticalScrollbar == null) {
        try {
            ivjVerticalScrollbar = new java.awt.Scrollbar();
            ivjVerticalScrollbar.setName("VerticalScrollbar");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjVerticalScrollbar;
}

private void handleException(Throwable exception) {
}

public void horizontalScrollbar_AdjustmentValueChanged(java.awt.event.AdjustmentEvent adjustmentEvent) {
    // The value is in pixels because layOut sets the maximum to the total column width.
    viewX0=adjustmentEvent.getValue();
    // Draws at once through paint instead of queueing a repaint.
    paint(getGraphics());
}

private void initConnections() {
    // The panel is its own listener for mouse, key, motion and component events, and for both
    // scrollbars' adjustment events.
    this.addMouseListener(this);
    this.addKeyListener(this);
    this.addMouseMotionListener(this);
    this.getVerticalScrollbar().addAdjustmentListener(this);
    this.addComponentListener(this);
    this.getHorizontalScrollbar().addAdjustmentListener(this);
}

private void initialize() {
    this.setName("Table");
    this.setLayout(new BorderLayout());
    this.setSize(449, 295);
    this.add(getVerticalScrollbar(),"East");
    this.add(getHorizontalScrollbar(),"South");
    initConnections();
    this.enableEvents(java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
}

public void keyPressed(java.awt.event.KeyEvent e) {}

public void keyReleased(java.awt.event.KeyEvent e) {
    if (e.getSource() == this) 
        connEtoC2(e);
    return;
}

public void keyTyped(java.awt.event.KeyEvent e) {}

private void layOut() {
    Dimension dm=this.getSize();
    // The buffer is rebuilt at the current size, so paint never copies one of an old size.
    img=this.createImage(dm.width,dm.height);
    // Width left for columns once the vertical scrollbar is taken off.
    int visiblePortX=getSize().width-getVerticalScrollbar().getSize().width;
    int rowCount=this.dataModel.getRowCount();
    int viewPortX=0;
    for(int i=0;i<columnCount;i++)
        viewPortX+=columnWidths[i];

    // Counts the whole rows that fit under the header and above the horizontal scrollbar: a height
    // of 295, fontHeight 15 and a 16-pixel scrollbar give (295 - 15 - 5 - 16) / 17 = 15.
    int viewRowCount=(this.getSize().height-this.fontHeight-5-this.getHorizontalScrollbar().getSize().height)/(this.fontHeight+this.lineSpace);
    rowsInView=viewRowCount;

    // With maximum rowCount and visible amount viewRowCount, an AWT scrollbar's value runs from 0
    // to rowCount - viewRowCount, so scrolling to the end still fills the last page.
    getVerticalScrollbar().setMaximum(rowCount);
    getVerticalScrollbar().setVisibleAmount(viewRowCount);
    getHorizontalScrollbar().setMaximum(viewPortX);
    getHorizontalScrollbar().setVisibleAmount(visiblePortX);
    // When everything fits, the offsets are reset so no content stays scrolled out of view.
    if(viewPortX<=visiblePortX) viewX0=0;
    if(rowCount<=viewRowCount) this.rowOffset=0;
}

/**
 * Demonstration run: shows an empty table in a frame, then attaches a four-column model with eight
 * rows.
 */
public static void main(java.lang.String[] args) {
    try {
        Frame frame;
    	try {
    		// Uses a test frame class when it can be loaded by name, otherwise a plain Frame.
    		Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
    		frame = (java.awt.Frame) aFrameClass.newInstance();
    	} catch (java.lang.Throwable ivjExc) {
    		frame = new java.awt.Frame();
    	}

        Table aTable = null;
        aTable = new Table();
        frame.add("Center", aTable);
        frame.setSize(aTable.getSize());
        frame.setVisible(true);
        String[] names={"Column1","Column2","Column3","Column4"};
        TableDataModel dataModel=new TableDataModel(names);
        dataModel.addRow(new String[]{"value1","value2","value3","value4"});
        dataModel.addRow(new String[]{"value2","value2","value3","value4"});
        dataModel.addRow(new String[]{"value3","value2","value3","value4"});
        dataModel.addRow(new String[]{"value4","value2","value3","value4"});
        dataModel.addRow(new String[]{"value5","value2","value3","value4"});
        dataModel.addRow(new String[]{"value6","value2","value3","value4"});
        dataModel.addRow(new String[]{"value7","value2","value3","value4"});
        dataModel.addRow(new String[]{"value8","value2","value3","value4"});
        aTable.setDataModel(dataModel);
    } catch (Throwable exception) {
    	System.err.println("Exception occurred in main() of java.awt.Panel");
        exception.printStackTrace(System.out);
    }
}

public void mouseClicked(java.awt.event.MouseEvent e) {
    //鼠标在行区域
    int selItem=(e.getY()+lineSpace-5)/(fontHeight+lineSpace)-1;//因为行表头占一行(高fontHeight+5)。
    if(selItem<0)return;//如果在表头，不引发选择事件
    selItem+=rowOffset;
    //如果选中的项目号比总项目数要小，则改变颜色显示
    if((selItem!=currentSelLine)&&(selItem<dataModel.getRowCount())){
        this.currentSelLine=selItem;
        paint(getGraphics());
    }
    
    //激发鼠标clicked事件
    if (e.getSource() == this) 
        connEtoC1();

}

public void mouseDragged(java.awt.event.MouseEvent e) {
    if (e.getSource() == this) 
        connEtoC4(e);
    return;
}

public void mouseEntered(java.awt.event.MouseEvent e) {
    if (e.getSource() == this) 
        connEtoC1();
    return;
}

public void mouseExited(java.awt.event.MouseEvent e) {
    if (e.getSource() == this) 
        connEtoC1();
    return;
}

public void mouseMoved(java.awt.event.MouseEvent e) {
    if (e.getSource() == this) 
        connEtoC3(e);
    return;
}

public void mousePressed(java.awt.event.MouseEvent e) {
    java.awt.Point mouseP=e.getPoint();
    // While the pointer is over a header border, a press starts a resize and is not forwarded as
    // an ordinary click.
    if(this.isInChangeColumnPos){
        this.isChangingColumn=true;
        columnChangeX=mouseP.x;

        Dimension size=this.getSize();
        Graphics g=this.getGraphics();
        // In XOR mode a second line at the same x removes the first; the drag and release handlers
        // rely on this to erase the guide line.
        g.setXORMode(Color.gray);
        g.setColor(Color.black);
        g.drawLine(columnChangeX,0,columnChangeX,size.height);
        return;
    }

    if (e.getSource() == this) 
        connEtoC1();
}

public void mouseReleased(java.awt.event.MouseEvent e) {
    // Ends a resize: erases the guide line, then sets the column's width from where the line
    // stood.
    if(this.isChangingColumn){
        java.awt.Point mouseP=e.getPoint();
        this.isChangingColumn=false;
        this.isInChangeColumnPos=false;

        Dimension size=this.getSize();
        Graphics g=this.getGraphics();
        g.setXORMode(Color.gray);
        g.setColor(Color.black);
        g.drawLine(columnChangeX,0,columnChangeX,size.height);

        int left=0;
        for(int i=0;i<changingColumn;i++)
            left+=columnWidths[i];
        // left is the column's start in content coordinates while columnChangeX is in view
        // coordinates, so viewX0 is added: widths of 112, column 1, no scroll and a line at 300
        // give 300 - 112 = 188.
        columnWidths[changingColumn]=columnChangeX-left+viewX0;

        // layOut recomputes the horizontal scroll range for the new total width before the redraw.
        layOut();
        paint(getGraphics());
        return;
    }

    if (e.getSource() == this) 
        connEtoC1();
}

/**
 * pageDown方法。
 */
public void pageDown() {
    // Moves a page only when rows remain below the current view; the last page may show fewer
    // rows.
    if(this.rowOffset+rowsInView<dataModel.getRowCount()){
        rowOffset+=rowsInView;
        paint(getGraphics());
    }
}

/**
 * pageUp方法。
 */
public void pageUp() {
    if(this.rowOffset>0){
        // Clamps at 0 so a short first page does not leave a negative offset.
        rowOffset-=rowsInView;
        if(rowOffset<0) rowOffset=0;
        paint(getGraphics());
    }
}

/**
 * Double-buffered: draws into img, then copies it in one drawImage call, so the screen never shows
 * a half-drawn table.
 */
public void paint(Graphics g) {
    if(img==null){
        Dimension dm=this.getSize();
        img=this.createImage(dm.width,dm.height);
    }
    // No image and no graphics while the panel is not displayable; it is painted once shown.
    if(img==null||g==null) return;

    Graphics gImg=img.getGraphics();
    // Clearing to white removes the previous frame, since draw only paints over what is there.
    gImg.setColor(Color.white);
    gImg.fillRect(0,0,img.getWidth(null),img.getHeight(null));
    draw(gImg);
    gImg.dispose();
    g.drawImage(img,0,0,null);
}

protected void processMouseEvent(java.awt.event.MouseEvent e) {
    super.processMouseEvent(e);
    // Popup triggers are checked after normal dispatch; whether the press or the release is the
    // trigger depends on the platform.
    if (e.isPopupTrigger()) {
        firePopupTriggeredEvent(e);
    }
}

protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
    // super dispatches the event to the registered motion listeners; dragged events are then also
    // passed to mouseDragged.
    super.processMouseMotionEvent(e);
    switch (e.getID()) {
        case java.awt.event.MouseEvent.MOUSE_DRAGGED:
            mouseDragged(e);
            break;
        default:
    }
}

public void removePopupTriggerListener(PopupTriggerListener aListener) {
    if (popupTriggerListeners != null) {
        popupTriggerListeners.removeElement(aListener);
    };
    return;
}

public void scrollbar1_AdjustmentValueChanged(java.awt.event.AdjustmentEvent adjustmentEvent) {
}

public void setDataModel(TableDataModel dataModel) {
	
	//先从原来的模型中去注册，然后再注册
	if(this.dataModel!=null)
		this.dataModel.removeTableModelListener(this);
		
	this.dataModel=dataModel;
	dataModel.addTableModelListener(this);
	
    columnCount=dataModel.getColumnCount();
	columnWidths=new int[columnCount];
    // Columns start equal, splitting the current width: 449 pixels over 4 columns gives 112 each,
    // with the 1-pixel remainder left unused.
    int colWidth=this.getSize().width/columnCount;
	for(int i=0;i<columnCount;i++) columnWidths[i]=colWidth;
    layOut();
}

public void table_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
    layOut();
}

public void table_KeyReleased(java.awt.event.KeyEvent keyEvent) {}

public void table_MouseDragged(java.awt.event.MouseEvent mouseEvent) {
    java.awt.Point mouseP=mouseEvent.getPoint();
    // Only acts during a resize started by mousePressed.
    if(this.isChangingColumn){
        Dimension size=this.getSize();
        Graphics g=this.getGraphics();
        g.setXORMode(Color.gray);
        g.setColor(Color.black);
        // XOR at the previous x toggles the old guide line before the new x is stored.
        g.drawLine(columnChangeX,0,columnChangeX,size.height);
        columnChangeX=mouseP.x;

        int left=0-viewX0;
        for(int i=0;i<changingColumn;i++)
            left+=columnWidths[i];
        // Keeps the line at least 5 pixels right of the column's left edge in view coordinates, so
        // a drag cannot make the width less than 5.
        if(columnChangeX<left+5)columnChangeX=left+5;
        return;
    }
}

public void table_MouseEvents() {}

public void table_MouseMoved(java.awt.event.MouseEvent mouseEvent) {
    java.awt.Point mouseP=mouseEvent.getPoint();
    // Starts at the first column's right edge minus 1, in view coordinates; each border's hot zone
    // is 2 pixels wide and fontHeight + 6 high, so only the header area reacts.
    int x=columnWidths[0]-1-viewX0;
    for(int i=1;i<=columnCount;i++){
        java.awt.Rectangle rec=new java.awt.Rectangle(x,0,2,fontHeight+6);
        // With widths of 112 and no scroll, the first zone covers x 111 and 112; a hit records the
        // column left of the border and shows the resize cursor.
        if(rec.contains(mouseP)){
            this.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            this.isInChangeColumnPos=true;
            changingColumn=i-1;
            return;
        }
        // The last border has no following column, so x only advances while one exists.
        if(i<columnCount) x+=columnWidths[i];
    };
    // No border is under the pointer, so the cursor is normal and a press will not start a resize.
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    this.isInChangeColumnPos=false;

}

public void tableChanged(TableModelEvent e) {

    // Only repaints; the scrollbar ranges catch up with the row count on the next layOut.
    paint(getGraphics());

}

public void validate() {
    // Container.validate is not called, so validating this panel only queues a repaint.
    repaint();
}

public void verticalScrollbar_AdjustmentValueChanged(java.awt.event.AdjustmentEvent adjustmentEvent) {
    // The value is a model row index, since layOut sets the maximum to the row count.
    rowOffset=adjustmentEvent.getValue();
    paint(getGraphics());
}

}
