package com.obmerex.util.awt;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Borderless, non-interactive canvas showing an image above a text line. Sizing follows
 * ImageButton with a 2-pixel margin and SPACING of 1.
 */
public class ImageLabel extends java.awt.Canvas {
	private String imageName;
	private transient Image image = null;
	private String label = null;
	private boolean autoSize = false;
	/**
	 * Zero until the image reports its size through imageUpdate or paint.
	 */
	private int imgHeight;
	private int imgWidth;
	final static int SPACING = 1;
	/**
	 * ImageLabel constructor comment.
	 */
	public ImageLabel() {
		super();
		setFont(new Font("Dialog", Font.PLAIN, 12));
	}
	/**
	 * Return the image name associated with this button.
	 */
	public String  getImageName() {
		return imageName;
	}
	/**
	 * Return the preferred size for this button.
	 */
	public Dimension getPreferredSize() {
		try {
			if ((label == null) || (label.length() == 0)) {
				// No text..
				int height = 2;  // Allow space for border plus frame.
				int width = 0;
				if (image != null) {
					height += imgHeight;
					width = imgWidth + 2;
				} else { // No image or text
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
				int height = 2;  // Allow space for border plus frame.
				int width = 0;

				if (image != null) {
					height += SPACING + fm.getMaxAscent() + fm.getMaxDescent() 
						+ imgHeight;
				} else { // No image
					// Text only, with max ascent 12 and descent 3: height 2+15 = 17, width
					// max(text width + 2, 25).
					height += fm.getMaxAscent() + fm.getMaxDescent();
				}

				// Keep at least a 3:2 width-to-height ratio.
				width = Math.max(fm.stringWidth(label) + 2, 
					(height * 3) / 2);

				return new Dimension(width, height);
			}
		} catch (Exception e) {
			return new Dimension(40, 25);
		}
	}
	/**
	 * Track the size of the label image as it loads and resize
	 * once it is complete.
	 */
	public boolean imageUpdate(Image img, int flags, int x, int y, 
		int w, int h) {
		boolean ret = true;

		// Only this label's image is tracked; once complete, the label resizes and stops updates.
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

		if ((flags & ALLBITS) == ALLBITS) {
			try { sizeToFit(); } 
			catch (Exception e) { }

			ret = false;
		}

		return ret;
	}
	/**
	 * Load the image specified.  Return it as an Image
	 *   object.  Return null if the image fails to load.
	 *
	 * @param name java.lang.String The image name
	 * @return the loaded image
	 */
	private Image loadImage(String name) {
		URL           url = null;

		try {
			url = this.getClass()
					.getResource(name);

			Toolkit toolkit = getToolkit();
			Image img = toolkit.getImage(url);

			// Starts loading at natural size with this as observer, so imageUpdate fires.
			toolkit.prepareImage(img, -1, -1, this);
			return img;
                } catch (Exception e) {
				System.err.println("Couldn't load the image "
					+ name + ".");
                  // TODO: Display meesage box
                }
		    return null;
	}
	public synchronized void paint(Graphics g) {
		Dimension d = getSize();

		if (image != null) {
			imgHeight = image.getHeight(this);
			imgWidth = image.getWidth(this);
		}

		g.setFont(getFont());

		FontMetrics fm = g.getFontMetrics();
		// Same thirds split as ImageButton, with a minimum of 1 pixel.
		int vSpacing = Math.max(SPACING, (d.height - imgHeight 
			- fm.getMaxAscent() - fm.getMaxDescent()) / 3);

		if (image != null) {
			g.drawImage(image, (d.width - imgWidth) / 2, vSpacing, this);
		}

		g.setColor(getForeground());

		if (label != null) {
			g.drawString(label, (d.width 
					- fm.stringWidth(label)) / 2 + 2, 
			d.height - vSpacing - fm.getMaxDescent() + 1);
		}
	}
	/**
	 * Set the autoSize state of this button.
	 *
	 * @param autoSize boolean Set to true if this button should
	 *         auto resize based on its label and icon image size.
	 *         Set to false to use fixed dimension as the default.
	 */
	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;

		if (this.autoSize) {
			sizeToFit();
		}
		// TODO: restore to default size?
	}
	/**
	 * Set the image to display and start preparing it.
	 */
	public void setImage(java.awt.Image image) {
		// Bypasses imageName, which keeps its old value.
		this.image = image;

		Toolkit toolkit = getToolkit();

	    toolkit.prepareImage(image, -1, -1, this);
	}
	/**
	 * Set the image name.
	 *
	 * @param imageName java.lang.String The image name to be displayed
	 *      on the face of this button.
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;

		if (this.imageName != null) {
			image = loadImage(this.imageName);
		}
	}
	/**
	 * Neither resizes nor repaints, even with autoSize on.
	 */
	public void setText(String label) {
		this.label = label;
	}
	/**
	 * Set this components size to preferred size and 
	 * perform layout of parent component (if one exists)
	 */
	private void sizeToFit() {
		Dimension d = getPreferredSize();

		setSize(d.width, d.height);

		Component parent = getParent();

		if (parent != null) {
			parent.invalidate();
			parent.doLayout();
		}
	}
}
