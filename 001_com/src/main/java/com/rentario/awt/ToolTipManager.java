/*
 * Shows a tooltip window while the pointer is over a registered component that implements
 * ToolTipComponent. On entry it reads the component's text, and if that is not null it creates a
 * new owner frame and tip window. The tip is placed 20 pixels below the pointer and moved back
 * onto the screen near its edges. Exiting disposes the owner frame, which takes the tip window
 * with it.
 */
package com.rentario.awt;

import com.obmerex.util.awt.ToolTipWindow;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

public class ToolTipManager implements java.awt.event.MouseListener {
    private ToolTipWindow toolTipWindow=null;
    /**
     * Set on each entry and read by showTipWindow, so it holds the text of the component last
     * entered.
     */
    private String toolTipText=null;

public void mouseClicked(java.awt.event.MouseEvent e) {
}
public void mouseEntered(java.awt.event.MouseEvent e) {
    Component component=(Component)e.getSource();
    
    if(component instanceof ToolTipComponent)
        toolTipText=((ToolTipComponent)component).getToolTipText();
    else
        toolTipText=null;
        
    if(toolTipText!=null) this.showTipWindow(component,e);
}
public void mouseExited(java.awt.event.MouseEvent e) {
    // Disposing the owner frame made on entry also disposes the tip window it owns.
    if(this.toolTipWindow!=null) this.toolTipWindow.getOwner().dispose();
}
public void mousePressed(java.awt.event.MouseEvent e) {
}
public void mouseReleased(java.awt.event.MouseEvent e) {
}
/**
 * Removing before adding leaves a single listener when a component is registered twice.
 */
public void registerComponent(ToolTipComponent component){
    ((Component)component).removeMouseListener(this);
    ((Component)component).addMouseListener(this);
}
private void showTipWindow(Component component, java.awt.event.MouseEvent mouseEvent){
    // Each entry creates a new window with a new Frame as its owner; exit disposes both.
    this.toolTipWindow=new ToolTipWindow(new Frame());
    toolTipWindow.setEnabled(false);

    Point screenLocation=component.getLocationOnScreen();
    java.awt.Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    Point location=new Point();
    location.x=screenLocation.x+mouseEvent.getX();
    location.y=screenLocation.y+mouseEvent.getY()+20;
    toolTipWindow.setTipText(toolTipText);

    java.awt.Dimension size=toolTipWindow.getSize();
    // Near the right or bottom edge the tip moves to the left of the pointer or above it: on a
    // 1920-wide screen, a 150-wide tip at x 1850 moves to 1700.
    if(location.x+size.width>screenSize.width) location.x-=size.width;
    if(location.y+size.height>screenSize.height) location.y-=size.height+20;

    toolTipWindow.setBounds(location.x,location.y,toolTipWindow.getSize().width,toolTipWindow.getSize().height);
    toolTipWindow.setVisible(true);
}
public void unRegisterComponent(ToolTipComponent component){
    ((Component)component).removeMouseListener(this);
}
}
