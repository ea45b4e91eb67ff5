/*
 * Event that carries the selected tree item; the no-argument constructor leaves the source null.
 */
package com.obmerex.util.awt.event;

import com.obmerex.util.awt.TreeDrawItem;

public class TreeItemSelectedEvent {
	private TreeDrawItem source=null;
	
	public TreeItemSelectedEvent() {
	}

	public TreeItemSelectedEvent(TreeDrawItem source) {
		this.source=source;
	}

	public TreeDrawItem getSource() {
		return source;
	}
}
