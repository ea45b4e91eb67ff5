/*
 * Parses XML from a file, URL, class resource or stream into a DOM, keeps its root element, and
 * converts nodes into Externalizable objects through the registered ObjectMaker instances.
 * loadXMLDocument fills the shared document and rootNode fields, which findNode and readObject
 * then search. loadXMLFile and loadXMLContent parse, convert the root and clear both fields.
 * Makers must be added before converting, or every node yields null.
 */
package com.obmerex.util.xmlloader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLLoader {
	private Document document;

	private Node rootNode;
	
	private Vector objMakers = new Vector(10);
	
	public XMLLoader() {}

	public InputStream getInputStream(String fileName) throws Exception {
		String xml_source = fileName;
		if (fileName.indexOf(":")!=-1) {
			if (fileName.indexOf(":")<=2) {
				//local file
				xml_source = "file:///" + fileName;
				xml_source = new URL(xml_source).toString();
			}
			return new URL(xml_source).openStream();
		} else {
			return new FileInputStream(fileName);
		}
	}

	/**
	 * A file that opens but fails to parse throws to the caller. A name that opens as no file falls
	 * back to a URL and then to a class resource. If none opens, only a warning is printed, and
	 * document and rootNode keep their previous values.
	 */
	public void loadXMLDocument(String fileName) throws Exception {
		try (FileInputStream fi = new FileInputStream(fileName)) {
			loadXMLDocument(fi);
		} catch (Exception e) {
			// Only a missing file leads to the fallbacks; parse errors reach the caller.
			if (!(e instanceof FileNotFoundException)) throw e;
			System.out.println(e);
			String xml_source;
			if (fileName.indexOf(":")!=-1) {
				if (fileName.indexOf(":")<=2) {
					//local file
					xml_source = "file:///" + fileName;
					xml_source = new URL(xml_source).toString();
				} else xml_source= fileName;
			}
			else xml_source= fileName;
			
			InputStream in;
			// A plain path such as conf/a.xml is not a valid URL, so the constructor throws and
			// the name is looked up as a class resource relative to this class's package.
			try {
				in = new URL(xml_source).openStream();
			} catch(Exception ee) {
				in = this.getClass().getResourceAsStream(xml_source);
			}
			if (in!=null) {
				try {
					loadXMLDocument(in);
				} finally {
					in.close();
				}
			}
			else System.out.println("Warning failed to load the XML File:"+fileName);
		}
	}

	public Node findNode(String nodeId) {
		if (rootNode == null) {
			return null;
		}

		NodeList children = rootNode.getChildNodes();
		int childrenSize = children.getLength();

		// Only direct element children of the root are checked, and the first whose id attribute
		// equals nodeId is returned.
		for (int i = 0; i < childrenSize; i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (nodeId.equals(this.getNodeAttribute("id", child))) {
					return child;
				}
			}
		}

		return null;
	}

	public Node findNode(String nodeName, String nodeId) {
		if (rootNode == null) {
			return null;
		}

		NodeList children = rootNode.getChildNodes();
		int childrenSize = children.getLength();

		for (int i = 0; i < childrenSize; i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// Both must match: an element named rule with id a matches ("rule", "a") but not
				// ("item", "a").
				if (nodeId.equals(this.getNodeAttribute("id", child))
					&& nodeName.equals(child.getNodeName())) {
					return child;
				}
			}
		}

		return null;
	}
	
	protected String getNodeAttribute(String attrName, Node node) {
		// Callers pass only element nodes, since getAttributes() returns null for other node
		// kinds.
		NamedNodeMap nm = node.getAttributes();
		Node attNode = nm.getNamedItem(attrName);
		if (attNode != null) {
			return attNode.getNodeValue();
		} else {
			return null;
		} 
	}

	public void loadXMLDocument(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep external entities from being resolved while parsing
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setXIncludeAware(false);

		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();

			InputSource inputSource = new InputSource();
			inputSource.setByteStream(in);

			document = builder.parse(inputSource);

		} catch (SAXException sxe) {
			System.out.println("Not properly parsed: " + sxe.toString());
			throw new Exception("Not properly parsed: " + sxe.toString());
		} catch (IOException ioe) {
			System.out.println("Not properly parsed: " + ioe.toString());
			throw new Exception(ioe.toString());
		}

		// Only the top-level element, which is the document's root, is kept; comments, doctype and
		// processing instructions are passed over.
		NodeList nodeList = document.getChildNodes();
		int len = nodeList.getLength();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				short type = nodeList.item(i).getNodeType();
				switch (type) {
					case Node.COMMENT_NODE :
						break;
					case Node.DOCUMENT_NODE :
						System.out.println("DOCUMENT_NODE");
						break;
					case Node.DOCUMENT_FRAGMENT_NODE :
						break;
					case Node.DOCUMENT_TYPE_NODE :
						break;
					case Node.ELEMENT_NODE :
						rootNode = nodeList.item(i);
						break;
					case Node.ENTITY_NODE :
						break;
					case Node.ENTITY_REFERENCE_NODE :
						break;
					case Node.NOTATION_NODE :
						break;
					case Node.PROCESSING_INSTRUCTION_NODE :
						break;
					case Node.TEXT_NODE :
						break;
					default :
						break;
				}

			}
		}
	}
	
	public Externalizable loadXMLFile(String fileName) throws Exception {
		InputStream in = this.getInputStream(fileName);
		try {
			loadXMLDocument(in);
		} finally {
			in.close();
		}
		// Conversion works on the in-memory DOM, so the stream can be closed first; once the
		// fields are cleared, findNode and readObject return null until the next load.
		Externalizable obj = convertNodeToObject(rootNode);
		document = null;
		rootNode = null;
		return obj;		
	}

	/**
	 * The caller keeps ownership of the stream; it is not closed here.
	 */
	public Externalizable loadXMLContent(InputStream in) throws Exception {
		loadXMLDocument(in);
		Externalizable obj = convertNodeToObject(rootNode);
		document = null;
		rootNode = null;
		return obj;		
	}
	
	public Externalizable readObject(String id) {
		Node node = this.findNode(id);
		return this.convertNodeToObject(node);
	}

	public Externalizable readObject(String nodeName, String id) {
		Node node = this.findNode(nodeName, id);
		return this.convertNodeToObject(node);
	}
	
	public Externalizable convertNodeToObject(Node node) {
		return this.manageNode(node);		
	}
	
	/**
	 * Builds the tree bottom-up: each child object is complete, with its own children, before
	 * add() hands it to the parent. Comment, text and element children are visited, while other
	 * kinds and children that no maker accepts are skipped.
	 */
	public Externalizable manageNode(Node node) {
		Externalizable obj = this.createObject(node);
		if (obj==null) return null;
		
		Externalizable retObj = obj.initializeFrom(node);
		// A null result only marks a leaf: obj itself is returned and the node's children are
		// ignored.
		if (retObj == null) return obj;

		NodeList children = node.getChildNodes();
		int childrenSize = children.getLength();

		for (int i = 0; i < childrenSize; i++) {
			Node child = children.item(i);
			switch (child.getNodeType()) {
				case Node.COMMENT_NODE :
					Externalizable childObj = this.manageNode(child);
					if (childObj!=null) obj.add(childObj);
					break;
				case Node.TEXT_NODE :
					childObj = this.manageNode(child);
					if (childObj!=null) obj.add(childObj);
					break;
				case Node.ELEMENT_NODE :
					childObj = this.manageNode(child);
					if (childObj!=null) obj.add(childObj);					
				default :
					break;
			}
			
		}
		return obj;
	}
	
	/**
	 * In this top-down variant, obj is added to parentObj before initializeFrom and its children
	 * run, so parentObj must be non-null whenever a maker accepts the node.
	 */
	public Externalizable manageNode(Externalizable parentObj, Node node) {
		Externalizable obj = this.createObject(node);
		if (obj==null) return null;
		parentObj.add(obj);
		
		Externalizable retObj = obj.initializeFrom(node);
		if (retObj == null) return obj;

		NodeList children = node.getChildNodes();
		int childrenSize = children.getLength();

		for (int i = 0; i < childrenSize; i++) {
			Node child = children.item(i);
			switch (child.getNodeType()) {
				case Node.COMMENT_NODE :
					this.manageNode(obj, child);
					break;
				case Node.TEXT_NODE :
					this.manageNode(obj, child);
					break;
				case Node.ELEMENT_NODE :
					this.manageNode(obj, child);
				default :
					break;
			}
			
		}
		return obj;
	}
		
	protected Externalizable createObject(Node node) {
		try {
			Externalizable obj = null;
			// The first non-null maker result wins; with no makers, or none accepting, the result
			// is null.
			for(int i=0;i<objMakers.size();i++) {
				ObjectMaker objMaker = (ObjectMaker)objMakers.elementAt(i);
				obj = objMaker.createObject(node);
				if (obj!=null) return obj;
			}
			
			return obj;
		} catch (Exception e) {
			System.out.println("Error instantiating a bean from node: " + node.getNodeName() + ". " + e);
			return null;
		}
	}
		
	/**
	 * Duplicates are kept, and a later maker is consulted only when all earlier ones return null.
	 */
	public void addObjectMaker(ObjectMaker maker) {
		objMakers.addElement(maker);
	}
}
