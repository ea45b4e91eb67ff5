package com.obmerex.util.awt;

import com.obmerex.util.awt.event.PopupTriggerListener;
import com.obmerex.util.awt.event.TreeItemSelectedEvent;
import com.obmerex.util.awt.event.TreeItemSelectedListener;
import com.obmerex.util.datamodel.TreeDataModel;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Canvas that shows the tree of a TreeDataModel.
 * <p>
 * Selecting an item by mouse or keyboard fires a TreeItemSelectedEvent
 * to the registered listeners.
 */
public class Tree extends Canvas implements TreeItemSelectedListener, TreeModelListener, KeyListener, MouseListener, FocusListener {
    private TreeDataModel treeDataModel = null;
    public TreeDrawItem treeDrawItem = null;
    int deeps = 0;
    Image img = null;
    public TreeDrawItem selectedItem = null;
    private Vector treeSelectionListeners = new java.util.Vector();
	private Vector popupTriggerListeners = null;
    Image iconImage = null;
    Image selectedImage = null;
    boolean iconImageOk = false;
    boolean selectedImageOk = false;
    private boolean isURL = true;
    private URL imageBaseURL = null;
    private String imagePath = new String();
    private boolean isLayOut = false;
    private boolean focusGained = false;
    private boolean isInKeymode = false;

public Tree() {
    super();
    initialize();
}

public Tree(TreeDataModel treeDataModel) {
    super();    
    initialize();
    setDataModel(treeDataModel);
}
/**
 * Adds a Popup Trigger Listener
 * 
 */
public void addPopupTriggerListener(PopupTriggerListener aListener) {
	if (popupTriggerListeners == null) {
		popupTriggerListeners = new java.util.Vector();
	}
	popupTriggerListeners.addElement(aListener);
}
/**
 * Method add TreeSelectionListener to listen to TreeItemSelectedEvents.
 * 
 */
public void addTreeSelectionListener(TreeItemSelectedListener aListener) {
    treeSelectionListeners.addElement(aListener);
}

private void connEtoC1(MouseEvent arg1) {
    try {
        this.tree_MouseClicked(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC2(KeyEvent arg1) {
    return;
}

private void connEtoC3(FocusEvent arg1) {
    try {
        this.tree_FocusGained();
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}

private void connEtoC4(FocusEvent arg1) {
    try {
        this.tree_FocusLost();
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Dispatch popup trigger events to listeners.
 */
private void firePopupTriggeredEvent(MouseEvent e) {

	Vector targets;
	// The list is copied under the lock so listeners may add or remove themselves while the copy
	// is dispatched.
	synchronized(this) {
		if (popupTriggerListeners == null) {
			return;
		}
		targets = (Vector)popupTriggerListeners.clone();
	}

	for (int i = 0; i < targets.size(); i++) {
		PopupTriggerListener target = (PopupTriggerListener)targets.elementAt(i);
		target.popupTriggered(e);
	}
}
/**
 * Dispatch selection events to listeners.
 * 
 */
private void fireTreeSelectionEvent(TreeItemSelectedEvent aTreeItemSelectedEvent) {
    Vector targets;
    synchronized (this) {
        if (treeSelectionListeners == null) {
            return;
        }
        targets = (Vector) treeSelectionListeners.clone();
    }

    for (int i = 0; i < targets.size(); i++) {
        TreeItemSelectedListener target = (TreeItemSelectedListener) targets.elementAt(i);
        target.treeItemSelected(aTreeItemSelectedEvent);
    }
}
/**
 * Method to handle events for the FocusListener interface.
 * 
 */
public void focusGained(FocusEvent e) {
    if (e.getSource() == Tree.this)
        connEtoC3(e);
}
/**
 * Method to handle events for the FocusListener interface.
 * 
 */
public void focusLost(FocusEvent e) {
    if (e.getSource() == Tree.this)
        connEtoC4(e);
}
public boolean getFocusGained() {
    return focusGained;
}

private Image getImage(String imageName) {
    try {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image image = null;
        // A base URL is used when setImagePath parsed one; otherwise the local path is used as a
        // prefix.
        if (isURL && imageBaseURL != null) {
            image = toolkit.getImage(new URL(imageBaseURL, imageName));
        } else {
            image = toolkit.getImage(imagePath + imageName);
        }
        // Starts loading at once; progress is reported to imageUpdate.
        toolkit.prepareImage(image, -1, -1, this);
        return image;
    } catch (Exception e) {
        System.out.println("Except in Tree.getImage:" + e.toString());
        return null;
    }
}
public Object getLastSelectedPathComponent() {
	if (selectedItem == null) {
		return null;
	}
	return selectedItem.getNodeData();
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
}
/**
 * Image Implementation
 */
public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
    boolean ret = true;
    if ((flags & PROPERTIES) == PROPERTIES) {
        ret = true;
    }
    // Returns false, ending updates, once both the icon and the selected image are fully loaded.
    if ((flags & ALLBITS) == ALLBITS) {
        if (img == iconImage) {
            iconImageOk = true;
        } else if (img == selectedImage) {
            selectedImageOk = true;
        }
        if (iconImageOk && selectedImageOk) {
            ret = false;
        } else {
            ret = true;
        }
    }
    return ret;
}
/**
 * Initializes connections
 */
private void initConnections() {
    this.addMouseListener(this);
    this.addKeyListener(this);
    this.addFocusListener(this);
}
/**
 * Initialize the class.
 * 
 */
private void initialize() {
    setName("Tree");
    setSize(150, 203);
    initConnections();
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	enableEvents(AWTEvent.FOCUS_EVENT_MASK);
}
/**
 * The tree can take the focus by keyboard traversal.
 */
public boolean isFocusTraversable() {
	return true;
}
/**
 * Method to handle events for the KeyListener interface.
 * 
 */
public void keyPressed(KeyEvent e) {
    tree_KeyReleased(e);
}
/**
 * Method to handle events for the KeyListener interface.
 * @param e java.awt.event.KeyEvent
 */
public void keyReleased(KeyEvent e) {
    if (e.getSource() == Tree.this)
        connEtoC2(e);
}
/**
 * Method to handle events for the KeyListener interface.
 * 
 */
public void keyTyped(KeyEvent e) {
    tree_KeyReleased(e);
}
/**
 * load all Items
 */
private void loadTreeData(TreeDrawItem parent) {
    // deeps tracks recursion depth. The root is depth 0, its children 1, their children 2. Only
    // the last child of each parent is marked isLast.
    deeps++;
    Object parentNode = parent.getNodeData();
    int childCount = treeDataModel.getChildCount(parentNode);
    for (int i = 0; i < childCount; i++) {
        TreeDrawItem aTreeDrawItem = new TreeDrawItem(treeDataModel.getChild(parentNode, i));
        aTreeDrawItem.setDeep(deeps);

        aTreeDrawItem.setIconImage(iconImage);
        aTreeDrawItem.setSelectedImage(selectedImage);
        parent.addKids(aTreeDrawItem);
        if (i == childCount - 1) {
            aTreeDrawItem.isLast = true;
        }
        // Every item reports to this tree, so a selection anywhere reaches treeItemSelected.
        aTreeDrawItem.addTreeItemSelectedListener(this);
        loadTreeData(aTreeDrawItem);
    }
    deeps--;
}

public static void main(java.lang.String[] args) {
    try {
        Frame frame;
        try {
            java.lang.Class aFrameClass = java.lang.Class.forName("com.ibm.uvm.abt.edit.TestFrame");
            frame = (java.awt.Frame) aFrameClass.newInstance();
        } catch (java.lang.Throwable ivjExc) {
            frame = new java.awt.Frame();
        }
        Tree aTree = new Tree();
        frame.add("Center", aTree);
        frame.setSize(aTree.getSize());
        frame.setVisible(true);
    } catch (java.lang.Throwable exception) {
        System.err.println("Exception occurred in main() of com.rentario.awt.Tree");
        exception.printStackTrace(System.out);
    }
}
/**
 * Method to handle events for the MouseListener interface.
 * 
 */
public void mouseClicked(MouseEvent e) {
    if (e.getSource() == Tree.this)
        connEtoC1(e);
}
/**
 * Method to handle events for the MouseListener interface.
 * 
 */
public void mouseEntered(MouseEvent e) {
}
/**
 * Method to handle events for the MouseListener interface.
 * @param e java.awt.event.MouseEvent
 */
public void mouseExited(MouseEvent e) {
}
/**
 * Method to handle events for the MouseListener interface.
 * 
 */
public void mousePressed(MouseEvent e) {
}
/**
 * Method to handle events for the MouseListener interface.
 * 
 */
public void mouseReleased(MouseEvent e) {
}
/**
 * Actual painting is performed here.
 */
public void paint(Graphics g) {
    if (treeDrawItem != null) {
        // first setting of values
        if (!isLayOut) {
            FontMetrics fontMetrics = g.getFontMetrics();
            treeDrawItem.setFontMetrics(fontMetrics);
            treeDrawItem.layOut(10, 20);
            setSize(TreeDrawItem.width, TreeDrawItem.height);
            isLayOut = true;
        }

        // The off-screen buffer is made once at the current size. updateView replaces it when the
        // tree extents change.
        if (img == null) {
            Dimension dm = getSize();
            img = createImage(dm.width, dm.height);
        }
        Graphics gImg = img.getGraphics();
        // paint background to white

        gImg.setColor(Color.white);
        gImg.fillRect(0, 0, img.getWidth(null), img.getHeight(null));

        // draw the items
        treeDrawItem.draw(gImg, this);

        // Drawing the finished buffer in one step avoids flicker from clearing and redrawing on
        // screen.
        g.drawImage(img, 0, 0, null);        
    }
}
/**
 * Passes focus events on to the superclass.
 *
 * @param e The event that has occurred.
 */
protected void processFocusEvent(FocusEvent e) {
	super.processFocusEvent(e);
}
protected void processMouseEvent(MouseEvent e) {
	super.processMouseEvent(e);
	// Checked on every mouse event, because platforms report the popup trigger on press or on
	// release.
	if (e.isPopupTrigger()) {
		firePopupTriggeredEvent(e);
	}
}
/**
 * Method to remove a Popup Trigger Listener
 * 
 */
public void removePopupTriggerListener(PopupTriggerListener aListener) {
	if (popupTriggerListeners == null) {
		return;
	}
	popupTriggerListeners.removeElement(aListener);
}
/**
 * Method to remove a TreeSelectionListener
 */
public void removeTreeSelectionListener(TreeItemSelectedListener aListener) {
    treeSelectionListeners.removeElement(aListener);
}
public void selectSelectionPath(Object[] selPath) {

}
/**
 * Registers this tree as TreeModelListener of the given model, builds the
 * items from the model and lays them out if a graphics context is available.
 * @param treeDataModel the model to show
 */
public void setDataModel(TreeDataModel treeDataModel) {
    // The old model is detached so its events no longer reach this tree. The new model must not be
    // null.
    if (this.treeDataModel != null) {
        this.treeDataModel.removeTreeModelListener(this);
    }
    this.treeDataModel = treeDataModel;
    this.treeDataModel.addTreeModelListener(this);
    treeDrawItem = new TreeDrawItem(treeDataModel.getRoot());
    // Items take the images current at creation, so setImagePath must come before setDataModel for
    // icons to show.
    treeDrawItem.setIconImage(iconImage);
    treeDrawItem.setSelectedImage(selectedImage);
    treeDrawItem.setDeep(0);
    treeDrawItem.addTreeItemSelectedListener(this);
    treeDrawItem.isSelected = true;
    selectedItem = treeDrawItem;
    loadTreeData(this.treeDrawItem);
	// getGraphics() is null until the canvas is displayable. Layout is then left to the first
	// paint.
	Graphics g = getGraphics();
	if (g != null) {
		FontMetrics fontMetrics = g.getFontMetrics();
		treeDrawItem.setFontMetrics(fontMetrics);
		treeDrawItem.layOut(10, 20);
		setSize(TreeDrawItem.width, TreeDrawItem.height);
		isLayOut = true;
	} else {
		isLayOut = false;
	}

}
public void setFocusGained(boolean newValue) {
    focusGained = newValue;
    repaint();
}
/**
 * here the images for the tree are created
 */
public void setImagePath(String aPath) {
    try {
        // Backslashes become slashes so Windows-style paths can parse as URLs. If parsing fails,
        // aPath is used as a local directory and must not be empty.
        String url = aPath.replace('\\', '/');
        // A folder URL needs its trailing slash, or resolving a name drops its last segment.
        imageBaseURL = new URL(url.endsWith("/") ? url : url + "/");
    } catch (Exception e) {
        // not a URL: use it as local path
        imagePath = aPath;
        char lastChar = aPath.charAt(aPath.length() - 1);
        String ending = "";
        ending += lastChar;
        // Appends the platform separator when the path does not already end with one.
        if (ending.compareTo(System.getProperty("file.separator")) != 0) {
            imagePath += System.getProperty("file.separator");
        }
        isURL = false;
    }
    // Each image is loaded only once; later calls keep the first images.
    if (iconImage == null) {
        iconImage = getImage("tree_dir.gif");
    }
    if (selectedImage == null) {
        selectedImage = getImage("tree_leaf.gif");
    }

}
/**
 * selects an Item by a path of nodes
 */
public void setSelectionPath(Object[] selPath) {
	TreeDrawItem parent = treeDrawItem;

	// selPath[0] is the root. Each later element is found by its index in the model, and every
	// ancestor is expanded. For example, [root, a, b] expands root and a and selects b.
	for (int i = 1; i < selPath.length; i++) {
		int childIndex = treeDataModel.getIndexOfChild(selPath[i - 1], selPath[i]);
		parent.isExpanded = true;
		parent = parent.getChildrenAt(childIndex);
	}
	parent.setSelected();
}
public void tree_FocusGained() {
    setFocusGained(true);
}
public void tree_FocusLost() {
    setFocusGained(false);
}

public void tree_KeyReleased(KeyEvent keyEvent) {
    int keyCode = keyEvent.getKeyCode();
    int keyMask = keyEvent.getModifiers();

    // keys with modifiers are ignored
    if (keyMask != 0)
        return;
    // While this is set, treeItemSelected changes the selection without notifying listeners.
    isInKeymode = true;
    // Cursor up
    if (keyCode == KeyEvent.VK_UP) {

        TreeDrawItem father = selectedItem.getFather();
        if (father != null) {
            selectedItem.isSelected = false;
            father.getLastItem(selectedItem).setSelected();
        }

        // cursor down
    } else if (keyCode == KeyEvent.VK_DOWN) {
        if (selectedItem.isExpanded && selectedItem.getChildrenCount() > 0) {
            selectedItem.isSelected = false;
            selectedItem.getChildrenAt(0).setSelected();
        } else if (selectedItem.getFather() != null) {
            TreeDrawItem nextItem = selectedItem.getFather().getNextItem(selectedItem);
            if (nextItem != null) {
                selectedItem.isSelected = false;
                nextItem.setSelected();
            }

        }

        // Cursor left
    } else if (keyCode == KeyEvent.VK_LEFT) {
        if (selectedItem.getChildrenCount() > 0 && selectedItem.isExpanded) {
            selectedItem.isExpanded = !selectedItem.isExpanded;
            updateView();
        }

        // Cursor right
    } else if (keyCode == KeyEvent.VK_RIGHT) {
        if (selectedItem.getChildrenCount() > 0 && !selectedItem.isExpanded) {
            selectedItem.isExpanded = !selectedItem.isExpanded;
            updateView();
        }

        // Enter
    } else if (keyCode == KeyEvent.VK_ENTER) {
        fireTreeSelectionEvent(new TreeItemSelectedEvent(selectedItem));
    }
    isInKeymode = false;
}
/**
 * Passes a mouse click to the items and updates the view.
 * 
 */
public void tree_MouseClicked(MouseEvent mouseEvent) {

    // The root item passes the click on to the items; the view is then laid out again and
    // repainted.
    treeDrawItem.mouseClicked(mouseEvent);

    updateView();
}
public void treeItemSelected(TreeItemSelectedEvent aTreeItemSelectedEvent) {

    TreeDrawItem treeItem = aTreeItemSelectedEvent.getSource();

    // Reselecting the current item does nothing. The old item is repainted unselected before
    // selectedItem moves.
    if (selectedItem != null && treeItem != selectedItem) {
        selectedItem.isSelected = false;
        // Before the canvas is displayed there is nothing to paint on.
        Graphics g = getGraphics();
        if (g != null)
            paint(g);
        selectedItem = treeItem;

        selectedItem.isSelected = true;
		Container parent = getParent();
		if (parent instanceof java.awt.ScrollPane) {
		java.awt.ScrollPane pane = (java.awt.ScrollPane)parent;
		Dimension viewportSize = pane.getViewportSize();
		int y = selectedItem.y0;
		
		// If the item lies below the viewport, scroll so it sits at the bottom. If it lies above,
		// scroll so it appears two lines below the top.
		if (y > viewportSize.height + pane.getVAdjustable().getValue()) {
			int x = pane.getHAdjustable().getValue();
			pane.setScrollPosition(x, y - viewportSize.height);		
		} else
		if (y < pane.getVAdjustable().getValue()) {
			int x = pane.getHAdjustable().getValue();
			pane.setScrollPosition(x, y-2*selectedItem.fontHeight);		
		}
		}

        // Arrow-key moves set isInKeymode so listeners are not told; only Enter fires for them.
        if (!isInKeymode) {
            fireTreeSelectionEvent(aTreeItemSelectedEvent);
        }
    }
}
/**
 * Method to handle events for the TreeModelListener interface.
 * 
 */
public void treeNodesChanged(TreeModelEvent aTreeModelEvent) {
     Object[] path = aTreeModelEvent.getPath();
    int[] childIndices = aTreeModelEvent.getChildIndices();

    TreeDrawItem parent = treeDrawItem;
    // navigate too the parent Item
    for (int i = 1; i < path.length; i++) {
        int childIndex = treeDataModel.getIndexOfChild(path[i - 1], path[i]);
        parent = parent.getChildrenAt(childIndex);
    }

    for (int i = 0; i < childIndices.length; i++) {
        TreeDrawItem item = parent.getChildrenAt(childIndices[i]);
        item.itemChanged();
    }
    updateView();

}
/**
 * Method to handle events for the TreeModelListener interface.
 * 
 */
public void treeNodesInserted(TreeModelEvent aTreeModelEvent) {
    Object[] path = aTreeModelEvent.getPath();
    Object[] children = aTreeModelEvent.getChildren();

    TreeDrawItem parent = treeDrawItem;
    // navigate too the parent Item
    for (int i = 1; i < path.length; i++) {
        int childIndex = treeDataModel.getIndexOfChild(path[i - 1], path[i]);
        parent = parent.getChildrenAt(childIndex);
    }
    int[] childIndices = aTreeModelEvent.getChildIndices();
    for (int i = 0; i < children.length; i++) {
        TreeDrawItem newItem = new TreeDrawItem(children[i]);
        // The new item is one level deeper than its parent.
        newItem.deeps = parent.deeps + 1;
        newItem.setIconImage(iconImage);
        newItem.setSelectedImage(selectedImage);
        deeps = newItem.deeps;
        loadTreeData(newItem);
        deeps = 0;
        // Before the tree is displayed there are no metrics yet; the first paint sets them.
        Graphics g = getGraphics();
        if (g != null)
            newItem.setFontMetrics(g.getFontMetrics());
        newItem.addTreeItemSelectedListener(this);
        // Kept at the model's index; only an item added after the last child is appended.
        if (childIndices[i] < parent.getChildrenCount()) {
            parent.children.insertElementAt(newItem, childIndices[i]);
            newItem.setFather(parent);
        } else
            parent.addKids(newItem);
    }
    updateView();
}
/**
 * Method to handle events for the TreeModelListener interface.
 * 
 */
public void treeNodesRemoved(TreeModelEvent aTreeModelEvent) {
    Object[] path = aTreeModelEvent.getPath();
    int[] childIndices = aTreeModelEvent.getChildIndices();

    TreeDrawItem parent = treeDrawItem;
    // navigate too the parent Item
    for (int i = 1; i < path.length; i++) {
        int childIndex = treeDataModel.getIndexOfChild(path[i - 1], path[i]);
        parent = parent.getChildrenAt(childIndex);
    }
    // Indices are ascending and refer to the children before removal, so the last goes first.
    for (int i = childIndices.length - 1; i >= 0; i--) {
        for (TreeDrawItem ancestor = selectedItem; ancestor != null; ancestor = ancestor.getFather()) {
            if (ancestor == parent.getChildrenAt(childIndices[i])) {
                selectedItem.isSelected = false;
                selectedItem = parent;
                parent.isSelected = true;
            }
        }
        parent.removeKidsAt(childIndices[i]);
    }
    updateView();
}
/**
 * Method to handle events for the TreeModelListener interface.
 * @param e javax.swing.event.TreeModelEvent
 */
public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {
}
/**
 * make a repaint and a resize if nessessary
 * 
 */
public void updateView() {
    // TreeDrawItem.width and height are static and so shared by every Tree. The old values are
    // kept and the fields cleared so that layOut sets them afresh and the comparison below can see
    // a change.
    int treeWidthOld = TreeDrawItem.width;
    int treeHeightOld = TreeDrawItem.height;
	
    TreeDrawItem.width = 0;
    TreeDrawItem.height = 0;
    treeDrawItem.layOut(10, 20);
	Container parent = getParent();
	if (parent instanceof java.awt.ScrollPane) {
	java.awt.ScrollPane pane = (java.awt.ScrollPane)parent;
	Dimension viewportSize = pane.getViewportSize();
	// The bottom edge of the selected line is used so the whole line stays visible. For example, a
	// 100-high viewport at scroll 0 with the line ending at 130 scrolls to 30.
	int y = selectedItem.y0+selectedItem.fontHeight;
	
	if (y > viewportSize.height + pane.getVAdjustable().getValue()) {
		int x = pane.getHAdjustable().getValue();
		pane.setScrollPosition(x, y - viewportSize.height);		
	}
	}

    // Before the canvas is displayed there is nothing to draw on; the first paint lays it out.
    if (!isDisplayable()) {
        isLayOut = false;
        return;
    }

    Dimension dm = getSize();

    // Only when the extents changed is the buffer rebuilt. The component only ever grows here, and
    // a ScrollPane parent is revalidated so its scrollbars follow the new size.
    if (treeWidthOld != TreeDrawItem.width || treeHeightOld != TreeDrawItem.height) {
        Graphics g = getGraphics();
        g.setColor(getBackground());
        int width = dm.width;
        if (width < TreeDrawItem.width) {
            width = TreeDrawItem.width;
        }
        // Clears the strip below the new tree height, which the smaller buffer no longer covers.
        g.fillRect(0, TreeDrawItem.height, width, dm.height - TreeDrawItem.height);
        img = createImage(width, TreeDrawItem.height);
		
        if (dm.width < TreeDrawItem.width || dm.height < TreeDrawItem.height) {
            int height = dm.height;
            if (height < TreeDrawItem.height) {
                height = TreeDrawItem.height;
            }
            setSize(width, height);
            Component  comp = getParent();
           if (comp instanceof ScrollPane) {
				((ScrollPane)comp).validate();
            }

        }

    }
    paint(getGraphics());
}
}
