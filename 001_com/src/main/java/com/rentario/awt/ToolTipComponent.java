/*
 * Lets a component supply its tip text; ToolTipManager shows no tip when the text is null.
 */
package com.rentario.awt;

public interface ToolTipComponent {
	public String getToolTipText();
}
