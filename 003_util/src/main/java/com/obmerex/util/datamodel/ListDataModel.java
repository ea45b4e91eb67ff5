package com.obmerex.util.datamodel;

import javax.swing.DefaultListModel;

/**
 * List model with the item calls its users make.
 */
public class ListDataModel extends DefaultListModel {

	public void addItem(Object item) {
		addElement(item);
	}

	public void removeItem(int index) {
		remove(index);
	}
}
