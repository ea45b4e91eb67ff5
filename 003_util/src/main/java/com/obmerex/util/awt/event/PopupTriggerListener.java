/*
 * Callback contract for code that reacts to a popup-trigger mouse event.
 */
package com.obmerex.util.awt.event;

import java.awt.event.MouseEvent;

public interface PopupTriggerListener {
	public void popupTriggered(MouseEvent evt);
}
