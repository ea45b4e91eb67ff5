package com.obmerex.ide.editor;

import java.util.EventObject;

/**
 * The changed node is the source; owner and source type are the ones the listener was registered
 * with.
 */
public class ContentChangedEvent extends EventObject
{
	private Object owner;
	private int sourceType;

	public ContentChangedEvent(XMLNode node, Object owner, int sourceType)
	{
		super(node);
		this.owner = owner;
		this.sourceType = sourceType;
	}

	public Object getOwner()
	{
		return owner;
	}

	public int getSourceType()
	{
		return sourceType;
	}
}
