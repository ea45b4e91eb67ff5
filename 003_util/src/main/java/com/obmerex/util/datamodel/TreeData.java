package com.obmerex.util.datamodel;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree of data; the parent of TableData.
 */
public class TreeData extends DefaultMutableTreeNode {
}
