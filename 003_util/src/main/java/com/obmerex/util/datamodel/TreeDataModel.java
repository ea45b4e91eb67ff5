package com.obmerex.util.datamodel;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model over tree nodes.
 */
public class TreeDataModel extends DefaultTreeModel {

	public TreeDataModel(TreeNode root) {
		super(root);
	}
}
