/*
 * Lets a component supply the text ToolTipManager shows when the mouse enters it.
 */
package com.obmerex.util.awt;

public interface ToolTipComponent {
	String getToolTipText();
}
