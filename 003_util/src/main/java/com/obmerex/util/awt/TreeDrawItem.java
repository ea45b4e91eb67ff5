/*
 * Models one node of a tree that paints itself with AWT: each node holds its father, its children,
 * a label, optional icons and its selection and expansion state. layOut walks the visible nodes in
 * display order, storing each node's baseline and growing the static width and height shared by
 * every node. draw then paints each node at those stored coordinates, with connector lines, an
 * expand box and a highlight, and recurses into expanded children. mouseClicked hit-tests the same
 * geometry and either toggles expansion, marks the node selected and notifies its listeners, or
 * passes the click down. Both draw and mouseClicked read the x0 and y0 stored by the last layOut,
 * so layOut needs to run again after expansion, fonts or children change.
 */
package com.obmerex.util.awt;

import com.obmerex.util.awt.event.TreeItemSelectedEvent;
import com.obmerex.util.awt.event.TreeItemSelectedListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.Vector;

public class TreeDrawItem implements ImageObserver
{
	/**
	 * Shared by all instances in every tree; layOut only raises it to cover the right edge of the
	 * widest laid-out row and never lowers it.
	 */
	public static int width;
	/**
	 * Grows the same way, to the bottom of the lowest laid-out row with itemSpace included.
	 */
	public static int height;
	protected TreeDrawItem father = null;//节点的父节点
	protected Vector children = new Vector();//节点的子节点向量
	protected boolean isSelected = false;//此节点是否被选中
	protected boolean isExpanded = true;//此节点是否呈扩展状态
	Object nodeData = null;//节点对应的数据
	/**
	 * Set only through setDeep, never by addKids; draw reads isLast on deeps-1 ancestors, so deeps
	 * must not exceed the number of fathers above the node plus one.
	 */
	int deeps = 0;//此节点的深度
	int itemSpace = 2;//相邻节点间的间距
	Image iconImage = null;//此节点在一般状态下显示的图标
	Image selectedImage = null;//此节点在被选中状态下显示的图标
	boolean iconImageOk = false;//iconImage是否已经被创件
	boolean selectedImageOk = false;//selectedImage是否已经被创件
	String displayString = null;//节点要显示的正文
	int displayLength = 0;//节点正文显示的长度
	FontMetrics fontMetrics = null;//节点字体的参数
	int fontHeight = 10;//节点正文显示的高度,与字体的大小有关
	/**
	 * Left margin passed to layOut, the same for every node of a tree; indentation is added when
	 * drawing as deeps * tabSize.
	 */
	int x0;//此节点在屏幕中显示正文的起始点横坐标
	/**
	 * Baseline of the text row, set by layOut; the icon, box and lines are placed upward from it.
	 */
	int y0;//此节点在屏幕中显示正文的起始点纵坐标
	/**
	 * Kept in sync by addKids, which gives the flag only to the newest child, and by removeKidsAt,
	 * which gives it to the child left last. draw uses it to decide whether a connector line
	 * continues below this node.
	 */
	boolean isLast = false;//此节点在其父节点的所有子节点中是否是最后一个
	/**
	 * Vector keeps duplicates, so a listener added twice is called twice per event.
	 */
	private Vector itemListeners = new Vector();//节点事件监听器向量

	//图片精灵的宽高及鼠标点到扩展节点图标的大小
	int recSize = 8;
	int tabSize = 20;
	/**
	 * Size of the last icon measured by draw, layOut, setIconImage or imageUpdate; mouseClicked
	 * uses imageHeight to size the row.
	 */
	int imageWidth = 0;
	int imageHeight = 0;

	public TreeDrawItem()
	{
	}

	/**
	 * nodeData must be non-null, since its toString becomes the label here and again in
	 * itemChanged.
	 */
	public TreeDrawItem(Object nodeData)
	{
		this.nodeData = nodeData;
		displayString = nodeData.toString();
	}

	/**
	 * Moves the isLast flag from the old final child to the new one so connector lines stay
	 * correct; the child's depth is left to setDeep.
	 */
	public void addKids(TreeDrawItem child)
	{
		int last = children.size() - 1;
		if (last >= 0)
		{
			TreeDrawItem lastChild = (TreeDrawItem) children.elementAt(last);
			lastChild.isLast = false;
		}
		children.addElement(child);
		child.isLast = true;
		child.setFather(this);
	}

	public void addTreeItemSelectedListener(TreeItemSelectedListener aListener)
	{
		itemListeners.addElement(aListener);
	}

	public void draw(Graphics g)
	{
		Image image = iconImage;
		// The selected icon replaces the normal one only when one has been set; with no image the
		// size is zero and the text moves into the icon's slot.
		if(this.isSelected&&(this.selectedImage!=null))image = this.selectedImage;
		if(image!=null)
		{
			imageHeight = image.getHeight(null);
			imageWidth = image.getWidth(null);
		}else{
			imageHeight = 0;
			imageWidth = 0;
		}
		// Row height is the taller of text and icon, e.g. fontHeight 12 with a 16-pixel icon gives
		// 16; lines and the expand box are centred on it.
		int itemHeight = fontHeight;
		if (imageHeight > itemHeight) itemHeight = imageHeight;
		// The highlight covers only the label: it starts where drawString starts, spans
		// displayLength and runs from fontHeight above the baseline to 2 pixels below it.
		if (isSelected)
		{
			g.setColor(Color.blue);
			if (children.size() > 0)
				g.fillRect(x0 + deeps * tabSize + recSize + 10 + imageWidth, y0 - fontHeight, displayLength, fontHeight + 2);
			else
				g.fillRect(x0 + deeps * tabSize + 10 + imageWidth, y0 - fontHeight, displayLength, fontHeight + 2);
		}
		//绘制(绘制连线和图标)
		g.setColor(Color.lightGray);
		if(image!=null)
		{
			if(children.size()>0)
				g.drawImage(image,x0 + deeps * tabSize + recSize +5,y0 - imageHeight+2,null);
			else g.drawImage(image,x0 + deeps * tabSize + 5,y0 - imageHeight+2,null);
		}
		TreeDrawItem parent = getFather();
		// One pass-through line per ancestor column: the ancestor at depth i+1 is checked, and if
		// it has later siblings the line in column i must cross this row. With deeps 3, column 1
		// checks the father and column 0 the grandfather.
		for (int i = deeps - 2; i >= 0; i--)
		{
			if (!parent.isLast)
			{
				g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0);
			}
			parent = parent.getFather();
		}
		// This node's own column: a last child's line stops at the row's middle, forming a corner,
		// otherwise it runs on to the baseline toward the next sibling.
		int i = deeps - 1;
		if (isLast)
		{
			g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0 - (itemHeight - recSize) / 2 - recSize / 2);
		}
		else
		{
			g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0);
		}
		// Horizontal stub at the row's middle from the box edge back to the parent's column; with
		// tabSize 20, recSize 8 and deeps 2 it runs from x0+40 to x0+24.
		if (deeps > 0)
		{
			g.drawLine(x0 + deeps * tabSize, y0 - (itemHeight - recSize) / 2 - recSize / 2, 
					   x0 + deeps * tabSize - tabSize + recSize / 2, y0 - (itemHeight - recSize) / 2 - recSize / 2);
		}
		// With itemHeight 16 and recSize 8 the box top is y0-12 and its centre y0-8, the same y
		// where the corner line ends.
		if (children.size() > 0)
		{
			g.drawRect(x0 + deeps * tabSize, y0 - (itemHeight - recSize) / 2 - recSize, recSize, recSize);
			g.setColor(Color.black);
			// A 4-pixel horizontal stroke alone marks an expanded node; the extra vertical stroke
			// below turns it into a plus for a collapsed one.
			if (isExpanded)
				g.drawLine(x0 + deeps * tabSize + recSize / 2 - 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2, 
						   x0 + deeps * tabSize + recSize / 2 + 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2);
			else
			{
				g.drawLine(x0 + deeps * tabSize + recSize / 2 - 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2, 
						   x0 + deeps * tabSize + recSize / 2 + 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2);
				g.drawLine(x0 + deeps * tabSize + recSize / 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2 - 2, 
						   x0 + deeps * tabSize + recSize / 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2 + 2);
			}
		}
		//绘制正文
		if (isSelected)
		    g.setColor(Color.white);
		else
		    g.setColor(Color.black);
		// Text starts 10 pixels plus the icon width past the indent, plus recSize when there is a
		// box; the icon itself sits at offset 5, or recSize+5.
		if (children.size() > 0)
			g.drawString(displayString, x0 + deeps * tabSize + recSize + 10 + imageWidth, y0);
		else
			g.drawString(displayString, x0 + deeps * tabSize + 10 + imageWidth, y0);
		//绘制子节点。根据扩展状态
		if (isExpanded)
		{
			for (i = 0; i < children.size(); i++)
			{
				TreeDrawItem child = (TreeDrawItem) children.elementAt(i);
				child.draw(g);
			}
		}
	}

	/**
	 * Same painting as draw(Graphics) except the highlight colour follows the focus of aTree; the
	 * recursion passes aTree on so the whole subtree uses the same rule.
	 */
	public void draw(Graphics g, Tree aTree)
	{
		Image image = iconImage;
		if(this.isSelected&&(this.selectedImage!=null))image = this.selectedImage;
		if(image!=null)
		{
			imageHeight = image.getHeight(null);
			imageWidth = image.getWidth(null);
		}else{
			imageHeight = 0;
			imageWidth = 0;
		}
		int itemHeight = fontHeight;

		if (imageHeight > itemHeight) itemHeight = imageHeight;
		//为选定的项设置背景色，颜色取决于tree是否取得焦点。
		if (isSelected)
		{
			if (aTree.getFocusGained())
			    g.setColor(Color.blue);
			else
			    g.setColor(Color.pink);
		
			if (children.size() > 0)
				g.fillRect(x0 + deeps * tabSize + recSize + 10 + imageWidth, y0 - fontHeight, displayLength, fontHeight + 2);
			else
				g.fillRect(x0 + deeps * tabSize + 10 + imageWidth, y0 - fontHeight, displayLength, fontHeight + 2);
		}//绘制(绘制连线和图标)
		g.setColor(Color.lightGray);
		if(image!=null)
		{
			if(children.size()>0)
				g.drawImage(image,x0 + deeps * tabSize + recSize +5,y0 - imageHeight+2,null);
			else g.drawImage(image,x0 + deeps * tabSize + 5,y0 - imageHeight+2,null);
		}
		TreeDrawItem parent = getFather();
		for (int i = deeps - 2; i >= 0; i--)
		{
			if (!parent.isLast)
			{
				g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0);
			}
			parent = parent.getFather();
		}
		int i = deeps - 1;
		if (isLast)
		{
			g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0 - (itemHeight - recSize) / 2 - recSize / 2);
		}
		else
		{
			g.drawLine(x0 + recSize / 2 + i * tabSize, y0 - itemHeight - itemSpace, 
					   x0 + recSize / 2 + i * tabSize, y0);
		}
		if (deeps > 0)
		{
			g.drawLine(x0 + deeps * tabSize, y0 - (itemHeight - recSize) / 2 - recSize / 2, 
					   x0 + deeps * tabSize - tabSize + recSize / 2, y0 - (itemHeight - recSize) / 2 - recSize / 2);
		}
		if (children.size() > 0)
		{
			g.drawRect(x0 + deeps * tabSize, y0 - (itemHeight - recSize) / 2 - recSize, recSize, recSize);
			g.setColor(Color.black);
			if (isExpanded)
				g.drawLine(x0 + deeps * tabSize + recSize / 2 - 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2, 
						   x0 + deeps * tabSize + recSize / 2 + 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2);
			else
			{
				g.drawLine(x0 + deeps * tabSize + recSize / 2 - 2, 
							y0 - (itemHeight - recSize) / 2 - recSize / 2, 
							x0 + deeps * tabSize + recSize / 2 + 2, 
							y0 - (itemHeight - recSize) / 2 - recSize / 2);
				g.drawLine(x0 + deeps * tabSize + recSize / 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2 - 2, 
						   x0 + deeps * tabSize + recSize / 2, 
						   y0 - (itemHeight - recSize) / 2 - recSize / 2 + 2);
			}
		}//绘制正文
		if (isSelected)
		    g.setColor(Color.white);
		else
		    g.setColor(Color.black);
		if (children.size() > 0)
			g.drawString(displayString, x0 + deeps * tabSize + recSize + 10 + imageWidth, y0);
		else
			g.drawString(displayString, x0 + deeps * tabSize + 10 + imageWidth, y0);
		//绘制子节点。根据扩展状态
		if (isExpanded)
		{
			for (i = 0; i < children.size(); i++)
			{
				TreeDrawItem child = (TreeDrawItem) children.elementAt(i);
				child.draw(g, aTree);
			}
		}
	}

	/**
	 * Builds one event with this node as source and hands it to each listener in registration
	 * order.
	 */
	private void fireItemSelectedEvent()
	{
		Vector targets;
		synchronized (this)
		{
			if (itemListeners == null)
			{
				return;
			}
			// Listeners run from a copy taken under the lock, so one that adds or removes
			// listeners during delivery does not change the list being walked.
			targets = (Vector) itemListeners.clone();
		}
		TreeItemSelectedEvent event = new TreeItemSelectedEvent(this);
		for (int i = 0; i < targets.size(); i++)
		{
			TreeItemSelectedListener target = (TreeItemSelectedListener) targets.elementAt(i);
			target.treeItemSelected(event);
		}
	}

	/**
	 * Returns null instead of throwing for an index outside 0..count-1.
	 */
	public TreeDrawItem getChildrenAt(int i)
	{
		try
		{
			return (TreeDrawItem) children.elementAt(i);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public int getChildrenCount()
	{
		return children.size();
	}

	public int getDeep()
	{
		return deeps;
	}

	public TreeDrawItem getFather()
	{
		return father;
	}

	/**
	 * The name resolves against the runtime class's package, or from the root with a leading
	 * slash; image data arrives later through imageUpdate, and any exception is printed and yields
	 * null.
	 */
	private Image getImage(String imageName)
	{
		//创建图形
		try
		{
			URL aURL = this.getClass().getResource(imageName); 

			Canvas aCanvas = new Canvas();
			Toolkit toolkit = aCanvas.getToolkit();
			Image image = toolkit.getImage(aURL);
			// Sizes of -1 load the image at its own size with this node as observer, so
			// imageUpdate can record sizes and set the ready flags.
			toolkit.prepareImage(image, -1, -1, this);
			return image;
		}
		catch (Exception e)
		{
			System.out.println("Except in TreeDrawItem.getImage: [" + imageName + "]" + e.toString());
			return null;
		}
	}

	/**
	 * Finds the visible item just above curItem: the last visible descendant of its previous
	 * sibling, or this node when curItem is the first child. With children [A, B] and A expanded
	 * holding A1 and A2, getLastItem(B) gives A2's last leaf; a curItem that is not a child also
	 * gives this.
	 */
	public TreeDrawItem getLastItem(TreeDrawItem curItem)
	{
		int i = children.indexOf(curItem);
		try
		{
			TreeDrawItem previous = (TreeDrawItem) children.elementAt(i - 1);
			return previous.getLastLeaf();
		}
		catch (Exception e)
		{
			return this;
		}
	}

	/**
	 * Follows the last child down while nodes are expanded; a collapsed node or a leaf is its own
	 * last leaf.
	 */
	public TreeDrawItem getLastLeaf()
	{
		if ((!isExpanded) || (getChildrenCount() <= 0))
			return this;
		TreeDrawItem lastChild = (TreeDrawItem) children.elementAt(getChildrenCount() - 1);
		return lastChild.getLastLeaf();
	}

	/**
	 * Returns curItem's next sibling; past the last one it climbs, asking the father for the
	 * sibling after this node, and gives null once the root has none. A curItem that is not a
	 * child makes indexOf return -1, so the first child comes back.
	 */
	public TreeDrawItem getNextItem(TreeDrawItem curItem)
	{
		int i = children.indexOf(curItem);
		try
		{
			return (TreeDrawItem) children.elementAt(i + 1);
		}
		catch (Exception e)
		{
			if (getFather() != null)
				return getFather().getNextItem(this);
			else
				return null;
		}
	}

	public Object getNodeData()
	{
		return nodeData;
	}

	/**
	 * With no listener registered, elementAt(0) throws ArrayIndexOutOfBoundsException.
	 */
	public TreeItemSelectedListener getTreeItemSelectedListener()
	{
		return (TreeItemSelectedListener) itemListeners.elementAt(0);
	}

	/**
	 * Records width and height as the loader reports them and, on ALLBITS, marks whichever of the
	 * two images finished. It returns false, ending further updates, only once both iconImageOk
	 * and selectedImageOk are set.
	 */
	public boolean imageUpdate(Image img, 
	                           int flags, 
	                           int x, 
	                           int y, 
	                           int w, 
	                           int h)
	{
		boolean ret = true;
		if ((flags & ImageObserver.HEIGHT) == ImageObserver.HEIGHT)
		{
			imageHeight = h;
		}
		if ((flags & ImageObserver.WIDTH) == ImageObserver.WIDTH)
		{
			imageWidth = w;
		}
		if ((flags & ImageObserver.PROPERTIES) == ImageObserver.PROPERTIES)
		{
			ret = true;
		}
		if ((flags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS)
		{
			if (img == iconImage)
				iconImageOk = true;
			else if (img == selectedImage)
				selectedImageOk = true;
			if (iconImageOk && selectedImageOk)
				ret = false;
			else
				ret = true;
		}
		return ret;
	}

	/**
	 * All four edges count as inside, unlike Rectangle.contains: with x 10 and width 8, p.x 18 is
	 * a hit.
	 */
	public boolean isInRect(Point p, Rectangle rect)
	{
		if (
			(p.x >= rect.x) && 
			(p.x <= rect.x + rect.width) && 
			(p.y >= rect.y) && 
			(p.y <= rect.y + rect.height))
			return true;
		return false;
	}

	/**
	 * Re-reads the label after nodeData changes; the width is recomputed only once font metrics
	 * exist, otherwise it keeps its old value.
	 */
	public void itemChanged()
	{
		displayString = nodeData.toString();
		if (fontMetrics != null)
			displayLength = fontMetrics.stringWidth(displayString);
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * Stores this node's baseline and every visible descendant's in display order, returning the
	 * baseline for the next row. Each row advances by max(fontHeight, imageHeight) + itemSpace, so
	 * y0 20 with fontHeight 12 and no icon gives 34 for a leaf.
	 */
	public int layOut(int x0, int y0)
	{
		//计算此节点开始绘制正文的纵坐标
		this.y0 = y0;
		this.x0 = x0;
		Image image = iconImage;
		if(this.isSelected&&(selectedImage!=null))image = selectedImage;
		if(image!=null)
		{
			imageHeight = image.getHeight(null);
			imageWidth = image.getWidth(null);
		}
		int itemHeight = fontHeight;
		if (itemHeight < imageHeight)
			itemHeight = imageHeight;
		//更新文档窗口大小
		if (height < (y0 + itemSpace + itemHeight))
			height = y0 + itemSpace + itemHeight;
		// Right edge: indent, icon and label width plus a fixed 20 pixels.
		if (width < x0 + deeps * tabSize + displayLength + 20 + imageWidth)
			width = x0 + deeps * tabSize + displayLength + 20 + imageWidth;
		// Children start one row below and each returns where the next begins, chaining rows in
		// preorder.
		int y = y0 + itemSpace + itemHeight;
		if ((isExpanded) && (children.size() > 0))
		{
			for (int i = 0; i < children.size(); i++)
			{
				TreeDrawItem child = (TreeDrawItem) (children.elementAt(i));
				y = child.layOut(x0, y);
			}
			return y;
		}
		else
		{
			return (y0 + itemSpace + itemHeight);
		}
	}

	/**
	 * Tests the click against this node's expand box and text area, then against expanded children
	 * when neither was hit, so the click reaches the visible node under it. It only ever sets
	 * isSelected to true, never clears it.
	 */
	public void mouseClicked(MouseEvent e)
	{
		//判断事件发生的位置，来对此节点的扩展/缩进 状态，或选择状态进行改变
		int recSize = 8;
		int tabSize = 20;
		boolean isInExpand = false;
		boolean isInItem = false;
		Point p = e.getPoint();
		// The expand box is placed by the item height, as draw places it; the text by fontHeight.
		int itemHeight = fontHeight;
		if (imageHeight > itemHeight) itemHeight = imageHeight;
		Rectangle expandBox = new Rectangle(
				x0 + deeps * tabSize, 
				y0 - (itemHeight - recSize) / 2 - recSize, recSize, recSize);
		Rectangle textBox;
		if (children.size() > 0)
		{
			isInExpand = isInRect(p, expandBox);
			// The clickable area is a fixed 100 pixels wide and fontHeight tall, starting at the
			// icon's x rather than the text's, whatever displayLength is.
			textBox = new Rectangle(x0 + deeps * tabSize + recSize + 5, y0 - fontHeight, 100, fontHeight);
		}
		else
			textBox = new Rectangle(x0 + deeps * tabSize + 5, y0 - fontHeight, 100, fontHeight);
			
		isInItem = isInRect(p, textBox);
		// On a double click the text area both selects and toggles expansion, while a hit on the
		// box changes nothing.
		if (e.getClickCount() > 1)
		{
			if (isInExpand)
				return;
			else if (isInItem)
			{
				isSelected = true;
				isExpanded = !isExpanded;
				fireItemSelectedEvent();
			}
		}
		else
		{
			if (isInExpand)
			{
				isExpanded = !isExpanded;
			}
			else if (isInItem)
			{
				isSelected = true;
				fireItemSelectedEvent();
			}
		}
		// A click that missed both areas is offered to every child of an expanded node; each child
		// tests its own stored coordinates.
		if ((!isInExpand) && (!isInItem))
		{
			if (isExpanded)
			{
				for (int i = 0; i < children.size(); i++)
				{
					TreeDrawItem child = (TreeDrawItem) (children.elementAt(i));
					child.mouseClicked(e);
				}
			}
		}
	}

	/**
	 * Gives isLast to whichever child is now final; an out-of-range index prints a message and
	 * leaves the children as they were.
	 */
	public void removeKidsAt(int idx)
	{
		try
		{
			children.removeElementAt(idx);
			if (children.size() > 0)
				((TreeDrawItem) children.lastElement()).isLast = true;
		}
		catch (Exception e)
		{
			System.out.println("Exception in TreeDrawItem.removeKidsAt : " + e.toString());
		}
	}

	public void removeTreeItemSelectedListener(TreeItemSelectedListener aListener)
	{
		itemListeners.removeElement(aListener);
	}

	public void setDeep(int deep)
	{
		deeps = deep;
	}

	public void setFather(TreeDrawItem father)
	{
		this.father = father;
	}

	/**
	 * Reaches collapsed parts of the subtree too, so their rows match once expanded and laid out
	 * again.
	 */
	public void setFontHeight(int fontHeight)
	{
		this.fontHeight = fontHeight;
		for (int i = 0; i < children.size(); i++)
		{
			TreeDrawItem child = (TreeDrawItem) (children.elementAt(i));
			child.setFontHeight(fontHeight);
		}
	}

	/**
	 * Sets metrics, label width and row height for the whole subtree; each node's displayString
	 * needs to be set first, since stringWidth measures it.
	 */
	public void setFontMetrics(FontMetrics fontMetrics)
	{
		this.fontMetrics = fontMetrics;
		displayLength = fontMetrics.stringWidth(displayString);
		fontHeight = fontMetrics.getHeight();
		for (int i = 0; i < children.size(); i++)
		{
			TreeDrawItem child = (TreeDrawItem) (children.elementAt(i));
			child.setFontMetrics(fontMetrics);
		}
	}

	public void setIconImage(Image iconImage)
	{
		this.iconImage = iconImage;
		// A supplied image counts as ready at once, so imageUpdate then only waits on the selected
		// image.
		iconImageOk = true;
		// Sizes are -1 while the image is still loading. A tree without an image path has none.
		if (iconImage != null)
		{
			imageHeight = iconImage.getHeight(null);
			imageWidth = iconImage.getWidth(null);
		}
	}

	public void setIconImage(String iconImageName)
	{
		//創建圖片并設置標志
		iconImageOk = false;
		iconImage = getImage(iconImageName);
	}

	public void setLabel(String label)
	{
		displayString = label;
		if (fontMetrics != null)
			displayLength = fontMetrics.stringWidth(displayString);
	}

	/**
	 * Same path as a single click on the text: select, then notify listeners.
	 */
	public void setSelected()
	{
		isSelected = true;
		fireItemSelectedEvent();
	}

	public void setSelectedImage(Image selectedImage)
	{
		this.selectedImage = selectedImage;
		// As with setIconImage(Image), a supplied image counts as ready immediately.
		selectedImageOk = true;
	}

	public void setSelectedImage(String selectedImageName)
	{
		selectedImageOk = false;
		selectedImage = getImage(selectedImageName);
	}
}
