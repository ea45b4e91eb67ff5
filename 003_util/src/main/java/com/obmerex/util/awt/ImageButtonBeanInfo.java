package com.obmerex.util.awt;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class ImageButtonBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * Builder-tool icons from class resources; other icon kinds return null.
	 */
	public java.awt.Image getIcon(int iconKind) {
		if (iconKind == ICON_COLOR_16x16) {
			Image img = loadImage("ImageButtonIcon16.gif");

			return img;
		} else if (iconKind == ICON_COLOR_32x32) {
			Image img = loadImage("ImageButtonIcon32.gif");

			return img;
		}

		return null;
	}
}
