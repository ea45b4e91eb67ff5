/*
 * Builds a fresh XMLNode from each DOM node, copying only the node's name.
 */
package com.obmerex.ide.editor;

import com.obmerex.util.xmlloader.Externalizable;
import com.obmerex.util.xmlloader.ObjectMaker;

import org.w3c.dom.Node;

public class XMLElementObjectMaker implements ObjectMaker{
    public Externalizable createObject(Node node){
        XMLNode e = new XMLNode();
        // Attributes, children and text are not copied here.
        e.setNodeName(node.getNodeName());
        return e;
    }
}
