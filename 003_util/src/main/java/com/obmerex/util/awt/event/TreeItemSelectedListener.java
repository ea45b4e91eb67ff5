/*
 * Callback contract that receives a TreeItemSelectedEvent naming the selected tree item.
 */
package com.obmerex.util.awt.event;

public interface TreeItemSelectedListener {
	public void treeItemSelected(TreeItemSelectedEvent evt);
}
