/*
 * Acts as one shared mouse listener that shows a tip window while the pointer is over a registered
 * component. On entry it asks the component for its text when the component implements
 * ToolTipComponent, and with a non-null text it creates a new ToolTipWindow owned by a new Frame.
 * The window is placed 20 pixels below the pointer and moved to stay on screen. On exit it
 * disposes the last window and its owner frame.
 */
package com.obmerex.util.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ToolTipManager implements MouseListener {
	private ToolTipWindow toolTipWindow=null;
	private String toolTipText=null;

public ToolTipManager() {
	super();
}

public void mouseClicked(java.awt.event.MouseEvent e) {}

public void mouseEntered(java.awt.event.MouseEvent e) {
	Component component = (Component)e.getSource();
	if (component instanceof ToolTipComponent){
		// The text is read on every entry, so it may change between visits; null means no tip is
		// shown.
		toolTipText = ((ToolTipComponent)component).getToolTipText();	
	}
	else {
		toolTipText = null;
	}
	if (toolTipText != null) {
		showTipWindow(component, e);
	}
}

public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
	if (toolTipWindow != null) {
		toolTipWindow.dispose();
		// Each tip gets its own owner Frame, so the owner is disposed along with the window.
		toolTipWindow.getOwner().dispose();
	}
}

public void mousePressed(java.awt.event.MouseEvent e){}
public void mouseReleased(java.awt.event.MouseEvent e){}
/**
 * The component must also be a Component or the cast fails; removing first keeps repeated
 * registration from adding a second listener.
 */
public void registerComponent(ToolTipComponent component) {
	((Component)component).removeMouseListener(this);
	((Component)component).addMouseListener(this);
}

private void showTipWindow(Component component, MouseEvent mouseEvent){
	toolTipWindow = new ToolTipWindow(new Frame());
	// The tip window is disabled, so it does not respond to user input.
	toolTipWindow.setEnabled(false);
	Point screenLocation = component.getLocationOnScreen();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Point location = new Point();
	location.x = screenLocation.x + mouseEvent.getX();
	location.y = screenLocation.y + mouseEvent.getY() + 20;
	toolTipWindow.setTipText(toolTipText);
	// The size is read after setTipText and is used for the edge checks below.
	Dimension size = toolTipWindow.getSize();
	// Example: screen width 1920, pointer at x 1850, width 120 gives 1970 > 1920, so the tip moves
	// left to x 1730.
	if ((location.x + size.width) > screenSize.width) {
		location.x -= size.width;
	}
	if ((location.y + size.height) > screenSize.height) {
		// Subtracting the height plus the 20 pixel gap puts the tip above the pointer. Example:
		// pointer at 1060, height 30, screen height 1080 moves y from 1080 to 1030.
		location.y -= (size.height + 20);
	}
	toolTipWindow.setBounds(
	location.x,
	location.y,
	toolTipWindow.getSize().width,
	toolTipWindow.getSize().height);
	toolTipWindow.setVisible(true);
}

public void unRegisterComponent(ToolTipComponent component) {
	((Component)component).removeMouseListener(this);
}
}
