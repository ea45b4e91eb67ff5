/*
 * Turns a DOM node into an Externalizable, or returns null to decline it.
 */
package com.obmerex.util.xmlloader;

import org.w3c.dom.Node;

public interface ObjectMaker {
public Externalizable createObject(Node node);
}
