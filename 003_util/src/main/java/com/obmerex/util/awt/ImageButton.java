package com.obmerex.util.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.URL;

/**
 * Canvas drawn as a raised 3D button with an optional image above an optional label. It fires an
 * ActionEvent when a pressed button is released. A sticky button stays down until it is pressed
 * again.
 */
public class ImageButton extends java.awt.Canvas implements java.io.Serializable, com.obmerex.util.awt.ToolTipComponent {
	private static final int SPACING = 4;        // Pixels between elements.
	/**
	 * Transient fields get no initializers on deserialization, so after a read the image is null
	 * and the sizes are zero until setImageName runs again.
	 */
	private transient Image image = null;
	private transient ActionListener actionListener = null;
	/**
	 * 40x30 stands in for the image size until imageUpdate or paint reports the real one.
	 */
	private transient int imgWidth = 40;
	private transient int imgHeight = 30;
	private boolean hasFocus;
	private String label = null;
	private String imageName;
	private boolean sticky = false;
	private boolean autoSize = false;
	private boolean down;
	/**
	 * When set, image names resolve against this URL instead of as class resources. It only
	 * affects later setImageName calls.
	 */
	private URL CodeBase = null;  // Used if Using HTTP to load images
	private String toolTipText = null;
	/**
	 * One manager is shared by every button and created by the first setToolTipText.
	 */
	private static ToolTipManager toolTipManager = null;
	/**
	 * ImageButton constructor comment.
	 */
	public ImageButton() {
		super();
		initialize();
	}
	/**
	 * ImageButton constructor comment.
	 */
	public ImageButton(String label, String imageName, boolean autoSize, 
			boolean sticky, boolean down) {
		this.label = label;
		this.autoSize = autoSize;
		this.sticky = sticky;
		this.down = down;

		// autoSize is already assigned, so this setFont may call sizeToFit before any image is
		// set. The size then reflects the label only.
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setBackground(Color.lightGray);

		// The image loads asynchronously; the button is resized when imageUpdate sees ALLBITS, or in
		// setImageName when the image is already complete.
		setImageName(imageName);

		// Events are enabled explicitly because no listeners are added. Without the masks, the
		// process*Event overrides would never be called.
		enableEvents(java.awt.AWTEvent.KEY_EVENT_MASK 
			| java.awt.AWTEvent.FOCUS_EVENT_MASK 
			| java.awt.AWTEvent.MOUSE_EVENT_MASK
			| java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}
	/**
	 * Add the specified listener as an ActionListener.
	 */
	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	/**
	 * Notify all interested listeners that the user has triggered
	 * an action.
	 */
	private void fireActionEvent() {
		// The action command is null, so listeners must identify the button by event source.
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
			null));
	}
	/**
	 * Return the image name associated with this button.
	 */
	public String getImageName() {
		return imageName;
	}
	/**
	 * Return the lebel associated with this button.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * Return the preferred size for this button.
	 */
	public Dimension getPreferredSize() {
		// Without autoSize the current size is reported, so layout managers keep whatever setSize
		// gave.
		if (!autoSize) {
			return getSize();
		}

		try {
			// Image only: a 40x30 image gives 48 wide by 38 high. No image and no text gives 25
			// wide by 40 high.
			if ((label == null) || (label.length() == 0)) {
				// No text..
				int height = 8;          // Allow space for border plus frame.
				int width = 0;

				if (image != null) {
					height += imgHeight;
					width = imgWidth + 8;
				} else { 
					// No image or text
					height = 40; // Default height
					width = 25;  // Default width
				}

				return new Dimension(width, height);
			} else {
				FontMetrics fm = getFontMetrics(getFont());

				// Derterming width and height
				// Vertical elements for text: Top,bottom bars + space, ascent, 
				//     descent
				// Plus gif height.
				int height = 8;      // Allow space for border plus frame.
				int width = 0;

				// Example: image 30 high, max ascent 12, max descent 3 gives a height of
				// 8+4+12+3+30 = 57.
				if (image != null) {
					height += SPACING + fm.getMaxAscent() + fm.getMaxDescent() 
						+ imgHeight;
				} else { 
					// No image
					height += fm.getMaxAscent() + fm.getMaxDescent();
				}

				// Keep at least a 3:2 width-to-height ratio.
				width = Math.max(fm.stringWidth(label) + 8, 
					(height * 3) / 2);

				return new Dimension(width, height);
			}
		} catch (Exception e) {
			// Any failure while measuring yields 40 wide by 25 high.
			return new Dimension(40, 25);
		}
	}
	/**
	 * Return the the tooltip message.
	 *
	 * @return java.lang.String The tooltip message.
	 */
	public String getToolTipText() {
		return toolTipText;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Track the size of the button image as it loads and resize
	 * once it is complete.
	 */
	public boolean imageUpdate(Image img, int flags, int x, int y, 
		int w, int h) {
		boolean ret = true;

		// Only this button's own image is tracked; other images get Canvas handling.
		if (img != image) {
			return super.imageUpdate(img, flags, x, y, w, h);
		}

		if ((flags & HEIGHT) == HEIGHT) {
			imgHeight = h;
		}

		if ((flags & WIDTH) == WIDTH) {
			imgWidth = w;
		}

		if ((flags & PROPERTIES) == PROPERTIES) {
			ret = true;
		}

		// Once the whole image is in, resize and return false to stop further updates. With
		// autoSize off, getPreferredSize returns the current size, so nothing changes.
		if ((flags & ALLBITS) == ALLBITS) {
			try { 
				sizeToFit();
			}
			catch (Exception e) {
			}

			ret = false;
		}

		return ret;
	}
	/**
	 * Initializes the default state
	 */
	private void initialize() {
		label = null;
		autoSize = false;
		sticky = false;
		down = false;

		setFont(new Font("Dialog", Font.PLAIN, 12));
		setBackground(Color.lightGray);

		enableEvents(java.awt.AWTEvent.KEY_EVENT_MASK 
			| java.awt.AWTEvent.FOCUS_EVENT_MASK 
			| java.awt.AWTEvent.MOUSE_EVENT_MASK
			| java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);

		setName("ImageButton");
	}
	/**
	 * Return true if this button is set to auto resize based
	 * on label and image size.
	 *
	 * @return boolean True if this button auto resizes based on label
	 *   and image size.
	 */
	public boolean isAutoSize() {
		return autoSize;
	}
	/**
	 * Return the down state of this button.
	 *
	 * @return boolean True if this button is in the down state.
	 */
	public boolean isDown() {
		return down;
	}
	/**
	 * Canvas does not take focus by default. Returning true lets keyboard users reach the button.
	 */
	public boolean isFocusTraversable() {
		return true;
	}
	/**
	 * Return true if this button is a "sticky" button.  That is,
	 * It will stay down when pressed and must be clicked again to 
	 * toggle its state.
	 *
	 * @return boolean True if this is a sticky button.
	 */
	public boolean isSticky() {
		return sticky;
	}
	/**
	 * Load the image specified.  Return it as an Image
	 *   object.  Return null if the image fails to load.
	 *
	 * @param name java.lang.String The image name
	 * @return the loaded image
	 */
	private Image loadImage(String name) {
		URL url = null;

		try {
			if (CodeBase == null) {
				// Looked up relative to this class's package unless the name starts with a slash.
				url = this.getClass().getResource(name);
			} else { 
				// Load with HTTP
				url = new URL(CodeBase, name);
			}

			Toolkit toolkit = getToolkit();
			Image img = toolkit.getImage(url);

			// Size -1,-1 loads at natural size. Registering this as observer is what drives
			// imageUpdate.
			toolkit.prepareImage(img, -1, -1, this);

			return img;
		} catch (Exception e) {
			System.err.println("ImageButton.loadImage() : Couldn't load the image " 
					+ name + ".");
			// TODO: Display message box
			return null;
		}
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
				// Optional test frame loaded by reflection; a plain Frame is used if it is absent.
				Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable ivjExc) {
				frame = new java.awt.Frame();
			}
			/* make the test component, and add it to the frame */
			ImageButton aImageButton;
			aImageButton = new ImageButton();
			frame.add("Center", aImageButton);
			frame.setSize(aImageButton.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of " +
				"com.rentario.awt.ImageButton");
			exception.printStackTrace(System.out);
		}
	}
	public synchronized void paint(Graphics g) {
		Dimension d = getSize();

		if (image != null) {
			// Re-read every paint; Image returns -1 while a dimension is not yet known.
			imgHeight = image.getHeight(this);
			imgWidth = image.getWidth(this);
		}

		g.setFont(getFont());

		FontMetrics fm = g.getFontMetrics();
		// Free vertical space is split into thirds (above image, between, below text), at least
		// SPACING. Example: 57 high, image 30, ascent 12, descent 3 gives (57-45)/3 = 4.
		int vSpacing = Math.max(SPACING, (d.height - imgHeight 
			- fm.getMaxAscent() - fm.getMaxDescent()) / 3);

		g.setColor(getBackground());
		g.fillRect(1, 1, d.width, d.height);

		g.setColor(Color.black);
		g.drawRect(0, 0, d.width - 1, d.height - 1);

		// Up: black bottom/right edges and white top/left highlight. Down: only a gray inset
		// rectangle.
		if (!down) {
			g.drawLine(0, d.height - 2, d.width, d.height - 2);
			g.drawLine(d.width - 2, 1, d.width - 2, d.height - 2);

			g.setColor(Color.white);
			g.drawLine(1, 1, d.width - 3, 1);
			g.drawLine(1, 1, 1, d.height - 3);
		}

		g.setColor(Color.gray);

		if (down) {
			g.drawRect(1, 1, d.width - 3, d.height - 3);
		} else {
			g.drawLine(2, d.height - 3, d.width - 3, d.height - 3);
			g.drawLine(d.width - 3, d.height - 3, d.width - 3, 2);
		}

		if (image != null) {
			if (down) {
				// Down shifts content 2 right and 1 down so it looks pressed.
				g.drawImage(image, (d.width - imgWidth) / 2 + 2, 
					vSpacing + 1, this);
			} else {
				g.drawImage(image, (d.width - imgWidth) / 2, 
					vSpacing, this);
			}
		}

		if ((label != null) && (label.length() > 0)) {
			g.setColor(getForeground());

			if (down) {
				g.drawString(label, (d.width 
					- fm.stringWidth(label)) / 2 + 2, 
					d.height - vSpacing - fm.getMaxDescent() + 1);
			} else {
				// Baseline sits vSpacing plus the max descent above the bottom edge.
				g.drawString(label, 
					(d.width 
					- fm.stringWidth(label)) / 2, 
					d.height - vSpacing 
					- fm.getMaxDescent());
			}
		}

		if (hasFocus) {
			g.setColor(Color.black);
			// Focus rectangle is inset SPACING pixels on each side.
			g.drawRect(SPACING, SPACING, d.width - (SPACING * 2) - 1, 
				d.height - (SPACING * 2) - 1);
		}
	}
	/**
	 * Process action events on behalf of component instance
	 */
	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
	}
	protected void processFocusEvent(FocusEvent e) {
		switch (e.getID()) {
		case java.awt.event.FocusEvent.FOCUS_GAINED:
			hasFocus = true;
			repaint();
			break;

		case java.awt.event.FocusEvent.FOCUS_LOST:
			hasFocus = false;
			repaint();
			break;

		default:
			break;
		}

		super.processFocusEvent(e);
	}
	protected void processKeyEvent(KeyEvent e) {
		// Enter matches by key code and space by key char; VK_SPACE equals the space character.
		if ((e.getID() == KeyEvent.KEY_RELEASED) 
			&& ((e.getKeyCode() == KeyEvent.VK_ENTER) 
			|| (e.getKeyChar() == KeyEvent.VK_SPACE))) {
			// Enter or space released...
			if (sticky) {
				down = !down;
				repaint();
				// As with the mouse, a sticky button fires only when going down.
				if (down) {
					fireActionEvent();
				}
			} else { 
				// Flash image if not sticky
				down = true;
				repaint();
				fireActionEvent();
				down = false;
				repaint();
			}
		}

		super.processKeyEvent(e);
	}
	protected void processMouseEvent(MouseEvent e) {
		switch (e.getID()) {
		// Press toggles, so a sticky button that is already down goes up here. The following
		// release then fires nothing: sticky buttons fire only when going down.
		case java.awt.event.MouseEvent.MOUSE_PRESSED:
			// Button pressed.
			down = !down;
			repaint();

			break;

		case java.awt.event.MouseEvent.MOUSE_RELEASED:
			// Button release.
			if (down) {
				fireActionEvent();

				// Non-sticky buttons pop back up after firing.
				if (!sticky) {
					down = false;
				}

				repaint();
			}

			break;

		default:
			break;
		}

		super.processMouseEvent(e);
	}
	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			// Non-sticky buttons follow the pointer while dragging. Leaving the bounds raises the
			// button, so a release outside does not fire.
			if (!sticky) {
				Point pt = e.getPoint();

				// In we are on the button and button is not down, 
				//   repaint in down state
				if ((pt.x >= 0) && (pt.x <= getSize().width) 
					&& (pt.y >= 0) && (pt.y <= getSize().height)) {
					// Move mouse in... draw button in down state
					if (!down) { 
						down = true;
						repaint();
					}
				} // Move mouse out... draw button in up state
				else if (down) { 
					down = false;
					repaint();
				}
			}
			// else do nothing if the button is sticky
		}

		super.processMouseMotionEvent(e);
	}
	/**
	 * Remove the specified listener as an ActionListener.
	 */
	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
	/**
	 * Set the autoSize state of this button.
	 *
	 * @param autoSize boolean Set to true if this button should
	 *         auto resize based on its label and icon image size.
	 *         Set to false to use fixed dimension as the default.
	 */
	public void setAutoSize(boolean autoSize) {
		// Turning autoSize off keeps the current size.
		this.autoSize = autoSize;

		if (this.autoSize) {
			sizeToFit();
		}
		// TODO: restore to default size?
	}
	public void setCodeBase(java.net.URL base) {
		CodeBase = base;
	}
	/**
	 * Set the down state of this button and repaint it.
	 */
	public void setDown(boolean down) {
		// Only changes appearance; no action event is fired.
		this.down = down;

		repaint();
	}
	/**
	 * Set the font being used for the button's label.  Resize
	 * the button if the button is set to autoSize.
	 *
	 * @param f java.awt.Font The new font.
	 */
	public void setFont(Font f) {
		super.setFont(f);

		if (autoSize) {
			sizeToFit();
		}
	}
	/**
	 * Set the image name.
	 *
	 * @param imageName java.lang.String The image name to be displayed
	 *      on the face of this button.
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;

		// A null name keeps the previous image.
		if (this.imageName != null) {
			image = loadImage(this.imageName);
		}

		// An image the toolkit already holds complete sends no ALLBITS update, so it is taken here.
		if ((image != null) && ((checkImage(image, this) & ALLBITS) == ALLBITS)) {
			imageUpdate(image, WIDTH | HEIGHT | ALLBITS, 0, 0, 
				image.getWidth(this), image.getHeight(this));
		}
	}
	/**
	 * Set the button's label.  Resize the button if the button
	 * has autoSize set to true.
	 *
	 * @param label java.lang.String Text value to be displayed on the face
	 *      of this button.
	 */
	public void setLabel(String label) {
		this.label = label;

		if (autoSize) {
			sizeToFit();
		}
	}
	/**
	 * Set whether this is a "sticky" button.  A sticky button, when
	 * pressed, will remain "down" until it is pressed again.
	 *
	 * @param sticky boolean True if this button should be "sticky".
	 */
	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
	/**
	 * Add a message that will be used for a tool tip
	 * and start the tool tip handler if this is not 
	 * already started.
	 *
	 * @param toolTipText java.lang.String The tip text
	 */
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;

		// Each call registers this button again with the shared manager.
		if (toolTipManager == null) {
			toolTipManager = new com.obmerex.util.awt.ToolTipManager();
		}

		// Register for mouse events on blank/no button area.
		toolTipManager.registerComponent(this);
	}
	/**
	 * Set this components size to preferred size and 
	 * perform layout of parent component (if one exists)
	 */
	private void sizeToFit() {
		// Invalidating and laying out the parent right away moves siblings to fit the new size.
		Dimension d = getPreferredSize();

		setSize(d.width, d.height);

		Component parent = getParent();

		if (parent != null) {
			parent.invalidate();
			parent.doLayout();
		}
	}
}
