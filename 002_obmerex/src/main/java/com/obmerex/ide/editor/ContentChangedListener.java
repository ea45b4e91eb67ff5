package com.obmerex.ide.editor;

/**
 * Told by XMLNode.fireContentChangedEvent when a node's content changes.
 */
public interface ContentChangedListener
{
	public void contentChanged(ContentChangedEvent event);
}
