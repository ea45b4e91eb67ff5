/*
 * Contract for objects built from a DOM node that accept child objects.
 */
package com.obmerex.util.xmlloader;

import org.w3c.dom.Node;

public interface Externalizable {
	public Externalizable initializeFrom(Node node);

	void add(Externalizable obj);
}
