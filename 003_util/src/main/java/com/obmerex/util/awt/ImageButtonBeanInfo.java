/*
 * Gives bean tools a color 16x16 or 32x32 GIF icon, loaded from resources beside this class.
 */
package com.obmerex.util.awt;

import java.beans.SimpleBeanInfo;

public class ImageButtonBeanInfo extends java.beans.SimpleBeanInfo {
	public java.awt.Image getIcon(int iconKind) {
		if (iconKind == ICON_COLOR_16x16) {
			return loadImage("ImageButtonIcon16.gif");
		} else if (iconKind == ICON_COLOR_32x32) {
			return loadImage("ImageButtonIcon32.gif");
		}

		// Monochrome icon kinds get null, meaning no icon.
		return null;
	}
}
