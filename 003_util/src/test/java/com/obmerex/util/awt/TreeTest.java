/*
 * Drives a Tree inside a real AWT Frame by dispatching synthetic mouse and key events on the event
 * thread. It then checks which draw item is selected or expanded and which node labels reach the
 * selection listener. show() builds the fixed model root{a{a1,a2},b} and must run before item(),
 * click() and key(), which all read the tree field it sets. The told list gathers listener output
 * for one test. The model-change tests edit DefaultMutableTreeNode children, notify the
 * TreeDataModel and check that the draw items follow in place.
 */
package com.obmerex.util.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import com.obmerex.util.datamodel.TreeDataModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeTest {

	@TempDir
	Path dir;

	private Frame frame;
	private Tree tree;
	private TreeDataModel model;
	/**
	 * Node labels in the order selection listeners report them; the test expects arrow moves alone
	 * to add nothing here.
	 */
	private final List<Object> told = new ArrayList<>();

	@AfterEach
	void close() throws Exception {
		// Stays null when a test builds its Tree without show(), as the image-less test does, so
		// there is no frame to dispose.
		if (frame != null)
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private static DefaultMutableTreeNode node(String name, DefaultMutableTreeNode... kids) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(name);
		for (DefaultMutableTreeNode k : kids)
			n.add(k);
		return n;
	}

	/**
	 * Walks child indexes down from the root draw item, so item() is the root and item(0, 1) is a2
	 * under a. Each call reads the live tree, which is why the tests fetch items again after every
	 * change instead of keeping them.
	 */
	private TreeDrawItem item(int... path) {
		TreeDrawItem it = tree.treeDrawItem;
		for (int i : path)
			it = it.getChildrenAt(i);
		return it;
	}

	private void mouse(int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
	}

	/** Clicks the text of the item, or its expand box. */
	private void click(TreeDrawItem it, boolean box) throws Exception {
		// The text starts one tab per depth right of the item's left edge. The box point is 4
		// pixels past that start, vertically centred in the font height above y0. The text point
		// skips 8 pixels for the box when the item has children, then goes 7 further.
		int x = it.x0 + it.deeps * it.tabSize;
		if (box)
			mouse(x + 4, it.y0 - (it.fontHeight - 8) / 2 - 4);
		else
			mouse(x + (it.getChildrenCount() > 0 ? 8 : 0) + 7, it.y0 - 3);
	}

	private void key(int code) throws Exception {
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	private void show() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			tree = new Tree();
			tree.setImagePath(dir.toString());
			tree.setDataModel(model = new TreeDataModel(node("root", node("a", node("a1"), node("a2")), node("b"))));
			tree.addTreeSelectionListener(e -> told.add(e.getSource().getNodeData().toString()));
			frame = new Frame();
			frame.add(tree);
			frame.setBounds(0, 0, 200, 200);
			frame.setVisible(true);
		});
		// Waits until the frame is laid out and painted so the draw items hold real coordinates
		// before any click position is computed.
		new Robot().waitForIdle();
	}

	@Test
	void selectsExpandsAndCollapsesByClickAndKeys() throws Exception {
		show();
		// Clicking b's text selects it and reports its label exactly once.
		click(item(1), false);
		assertEquals(List.of("b"), told);
		assertSame(item(1), tree.selectedItem);

		// a starts expanded, so the first box click collapses it and the second opens it again;
		// box clicks report nothing.
		click(item(0), true);
		assertFalse(item(0).isExpanded);
		click(item(0), true);
		assertTrue(item(0).isExpanded);

		// From b, up goes to the last visible row above it, a2, because a is open again; two more
		// ups pass a1 and reach a.
		key(KeyEvent.VK_UP);
		assertSame(item(0, 1), tree.selectedItem);
		// Enter reports the selected item to listeners, which the arrow moves do not.
		key(KeyEvent.VK_ENTER);
		assertEquals(List.of("b", "a2"), told);
		key(KeyEvent.VK_UP);
		key(KeyEvent.VK_UP);
		assertSame(item(0), tree.selectedItem);
		// Left collapses the selected a, so down then skips a's hidden children and goes straight
		// to b; up and right later reopen it.
		key(KeyEvent.VK_LEFT);
		assertFalse(item(0).isExpanded);
		key(KeyEvent.VK_DOWN);
		assertSame(item(1), tree.selectedItem);
		key(KeyEvent.VK_UP);
		key(KeyEvent.VK_RIGHT);
		assertTrue(item(0).isExpanded);
		assertEquals(List.of("b", "a2"), told, "arrow keys tell no listener");
	}

	@Test
	void doubleClickOnTextTogglesAndSelects() throws Exception {
		show();
		// A click with click count 2 on a's text both collapses the open item and selects it,
		// reporting a once.
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0,
				item(0).x0 + 20 + 15, item(0).y0 - 3, 2, false)));
		assertFalse(item(0).isExpanded);
		assertSame(item(0), tree.selectedItem);
		assertEquals(List.of("a"), told);
	}

	@Test
	void downArrowOnCollapsedRootStays() throws Exception {
		show();
		// With the root collapsed there is no visible row below it, so down leaves the root
		// selected.
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_DOWN);
		assertSame(item(), tree.selectedItem);
	}

	@Test
	void modelInsertsAndRemovesSeveralChildrenInPlace() throws Exception {
		show();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		SwingUtilities.invokeAndWait(() -> {
			// c goes in at index 0 and d at the end, which gives indexes 0 and 3 in the new child
			// list. One nodesWereInserted call reports both, so the tree has to place each one and
			// also build c's own child c1.
			root.insert(node("c", node("c1")), 0);
			root.add(node("d"));
			model.nodesWereInserted(root, new int[] { 0, 3 });
		});
		assertEquals("[c, a, b, d]", List.of(item(0), item(1), item(2), item(3)).stream().map(i -> i.getNodeData()).toList().toString());
		assertEquals("c1", item(0, 0).getNodeData().toString());
		// getDeep counts c1 two levels below the root.
		assertEquals(2, item(0, 0).getDeep());
		// Only the final child carries isLast, so adding d takes it off b.
		assertTrue(item(3).isLast);
		assertFalse(item(2).isLast);

		// b is selected before the removals so the test can see where the selection goes once its
		// node is gone.
		click(item(2), false);
		SwingUtilities.invokeAndWait(() -> model.removeNodeFromParent((DefaultMutableTreeNode) root.getChildAt(3)));
		assertTrue(item(2).isLast, "b is last again");
		// The removed children are captured before the model changes because nodesWereRemoved
		// receives the old indexes 1 and 2 with their nodes. Removing index 2 before index 1 keeps
		// index 1 pointing at a.
		Object[] gone = { root.getChildAt(1), root.getChildAt(2) };
		SwingUtilities.invokeAndWait(() -> {
			root.remove(2);
			root.remove(1);
			model.nodesWereRemoved(root, new int[] { 1, 2 }, gone);
		});
		// Only c is left, and with the selected b removed the selection falls back to the root.
		assertEquals(1, item().getChildrenCount());
		assertSame(root, tree.getLastSelectedPathComponent());
	}

	@Test
	void newLabelGetsItsWidth() throws Exception {
		show();
		item(1).setLabel("a much longer label");
		// setLabel recomputes displayLength from the item's own font metrics.
		assertEquals(item(1).fontMetrics.stringWidth("a much longer label"), item(1).displayLength);
	}

	@Test
	void treeWithoutImagesTakesModelChangesBeforeDisplay() throws Exception {
		DefaultMutableTreeNode root = node("root", node("a"));
		TreeDataModel hidden = new TreeDataModel(root);
		// No image path is set and the tree is never shown, yet it still follows the model: after
		// insertNodeInto and removeNodeFromParent, b is the only child draw item.
		Tree t = new Tree(hidden);
		hidden.insertNodeInto(node("b"), root, 1);
		hidden.removeNodeFromParent((DefaultMutableTreeNode) root.getChildAt(0));
		assertEquals("b", t.treeDrawItem.getChildrenAt(0).getNodeData().toString());
		assertEquals(1, t.treeDrawItem.getChildrenCount());
		// setSelectionPath takes the node path from the root down, and
		// getLastSelectedPathComponent returns its last node.
		t.setSelectionPath(new Object[] { root, root.getChildAt(0) });
		assertEquals("b", t.getLastSelectedPathComponent().toString());
	}
}
