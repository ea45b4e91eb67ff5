package com.obmerex.util.xmlloader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The XMLLoader defines methods for loading DOMs into bean instances.
 * It loads XML files in DOMs and extract node and represent it using instances of Java Beans.
 * The beans are created by the registered object makers and returned as Externalizable objects.
 */
public class XMLLoader
{
	/**
	 * createObject tries the makers in insertion order; the first non-null result wins.
	 */
	private Vector objMakers = new Vector(10);
	/**
	 * One document and root are kept per instance, and each load replaces them. Concurrent loads
	 * on one instance overwrite each other.
	 */
	private Document document;
	private Node rootNode;

	/**
	 * Given a fileName string, this method will return an InputStream.
	 * If the fileName is a URL, it will use URL.openStream() to return a InputStream,
	 * if it is not an URL, it will use FileInputStream(filename) to return an InputStream.
	 *
	 * @param fileName   an string containing the file name or an URL.
	 * @return the InputStream.
	 */
	public InputStream getInputStream(String fileName) throws Exception
	{
		InputStream fi;
		String xml_source = fileName;
		if (fileName.indexOf(":") != -1)
		{
			if (fileName.indexOf(":") <= 2)
			{
				xml_source = new StringBuffer("file:///").append(fileName).toString();
				xml_source = new URL(xml_source).toString();
			}
			fi = new URL(xml_source).openStream();
		}
		else
		{
			fi = new FileInputStream(fileName);
		}
		return fi;
	}

	/**
	 * This method will load a XML file into a DOM structure.
	 *
	 * @param fileName      an string containing the XML file name.
	 */
	public void loadXMLDocument(String fileName) throws Exception
	{
		FileInputStream fi = null;
		try
		{
			//First try to read file guess it is a file
			fi = new FileInputStream(fileName);
			// A file that opens but fails to parse throws to the caller. Only when the file cannot
			// be opened is the name retried as a URL and then as a class-path resource.
			loadXMLDocument(fi);
			return;
		}
		catch (Exception e)
		{ //Not loaded using file method
			if (fi != null)
			{
				throw e;
			}
			System.out.println(e);
		}
		finally
		{
			if (fi != null)
			{
				fi.close();
			}
		}

		String xml_source;
		if (fileName.indexOf(":") != -1)
		{
			if (fileName.indexOf(":") <= 2)
			{
				xml_source = new StringBuffer("file:///").append(fileName).toString();
				xml_source = new URL(xml_source).toString();
			}
			else
			{
				xml_source = fileName;
			}
		}
		else
		{
			xml_source = fileName;
		}
		InputStream in;
		try
		{
			//try to read as an URL
			in = new URL(xml_source).openStream();
		}
		catch (Exception e)
		{
			//Failed to read URL so try to read the file as a class path resource.
			in = getClass().getResourceAsStream(xml_source);
		}
		// getResourceAsStream resolves a name without a leading '/' against this class's package.
		// When nothing is found only a warning is printed: no exception is raised, and any earlier
		// document stays loaded.
		if (in != null)
		{
			try
			{
				loadXMLDocument(in);
			}
			finally
			{
				in.close();
			}
		}
		else
		{
			System.out.println(new StringBuffer("Warning failed to load the XML File:").append(fileName).toString());
		}
	}

	/**
	 * This method will find a node associated with a given string in its attribute id.
	 * It will find in the direct children of the rootNode.
	 *
	 * @param nodeId a string with the id.
	 * @return the node that was found with the nodeId.
	 */
	public Node findNode(String nodeId)
	{
		if (rootNode == null)
		{
			return null;
		}

		NodeList children = rootNode.getChildNodes();
		int childrenSize = children.getLength();

		for (int i = 0; i < childrenSize; i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				// nodeId must not be null. Elements without an id never match. Only direct
				// children of the root are searched, and the first match in document order is
				// returned.
				if (nodeId.equals(getNodeAttribute("id", child)))
				{
					return (child);
				}
			}
		}
		return null;
	}

	/**
	 * This method will find a node associated with a given string in its attribute id
	 * and whose node name equals the given nodeName string.
	 * It will find in the direct children of the rootNode.
	 *
	 * @param nodeId a string with the id.
	 * @param nodeName a string with the nodeName.
	 *
	 * @return the node that was found with the nodeId and the nodeName.
	 */
	public Node findNode(String nodeName, String nodeId)
	{
		// The parameter order is name first, then id.
		if (rootNode == null)
		{
			return null;
		}

		NodeList children = rootNode.getChildNodes();
		int childrenSize = children.getLength();

		for (int i = 0; i < childrenSize; i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				if (nodeId.equals(getNodeAttribute("id", child)))
				{
					if (nodeName.equals(child.getNodeName()))
					{
						return (child);
					}
				}
			}
		}
		return null;
	}

	protected String getNodeAttribute(String attrName, Node node)
	{
		// getAttributes is non-null only for element nodes, so callers pass elements only. The
		// result is null when the attribute is absent.
		NamedNodeMap nm = node.getAttributes();
		Node attNode = nm.getNamedItem(attrName);
		if (attNode != null)
		{
			return (attNode.getNodeValue());
		}
		return null;
	}

	/**
	 * This method will load a XML input stream into a DOM structure.
	 *
	 * @param in an input stream.
	 */
	public void loadXMLDocument(InputStream in) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			// These settings turn off loading of external entities. If the factory rejects one,
			// the exception is ignored, any remaining setting is not tried, and parsing continues
			// with the factory's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException pce)
		{
			//the parser does not support these features
		}
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setByteStream(in);
			// document is assigned only when parsing succeeds; on failure the previous document
			// and rootNode remain.
			document = builder.parse(inputSource);
		}
		catch (SAXException sxe)
		{
			System.out.println(new StringBuffer("Not properly parsed: ").append(sxe.toString()).toString());
			// Every parse failure reaches the caller as a plain Exception that carries only
			// message text.
			throw new Exception(new StringBuffer("Not properly parsed: ").append(sxe.toString()).toString());
		}
		catch (ParserConfigurationException pce)
		{
			System.out.println(new StringBuffer("Not properly parsed: ").append(pce.toString()).toString());
			throw new Exception(pce.toString());
		}
		catch (IOException ioe)
		{
			System.out.println(new StringBuffer("Not properly parsed: ").append(ioe.toString()).toString());
			throw new Exception(ioe.toString());
		}

		NodeList nodeList = document.getChildNodes();
		int len = nodeList.getLength();
		if (len > 0)
		{
			// rootNode ends up as the last element child of the document, which for well-formed
			// XML is the single document element.
			for (int i = 0; i < len; i++)
			{
				switch (nodeList.item(i).getNodeType())
				{
					case org.w3c.dom.Node.ELEMENT_NODE:
						rootNode = nodeList.item(i);
						break;
					case org.w3c.dom.Node.DOCUMENT_NODE:
						System.out.println("DOCUMENT_NODE");
						break;
				}
			}
		}
	} //loadXMLDocument

	/**
	 * This method will load an XML File and return the
	 * instances of the beans represented in that file
	 * through an Externalizable object.
	 *
	 * @param fileName a string containing the file name or an URL pointing to the file
	 *
	 * @return an externalizable object with the beans involved in the file.
	 */
	public Externalizable loadXMLFile(String fileName) throws Exception
	{
		InputStream in = getInputStream(fileName);
		try
		{
			loadXMLDocument(in);
		}
		finally
		{
			// The stream is closed before conversion. Afterwards document and rootNode are cleared,
			// so findNode returns null until the next loadXMLDocument.
			in.close();
		}
		Externalizable obj = convertNodeToObject(rootNode);
		document = null;
		rootNode = null;
		return obj;
	}

	/**
	 * This method will load an XML input stream and return the
	 * instances of the beans represented in that file stream
	 * through an Externalizable object.
	 *
	 * @param in an XML input stream.
	 *
	 * @return an externalizable object with the beans involved in the file.
	 */
	public Externalizable loadXMLContent(InputStream in) throws Exception
	{
		// The caller's stream is left open; closing it is up to the caller.
		loadXMLDocument(in);
		Externalizable obj = convertNodeToObject(rootNode);
		document = null;
		rootNode = null;
		return obj;
	}

	/**
	 * Given a string with the id of the node to be converted to objects
	 * it will find the node and then it will converted it to the corresponding objects.
	 * It will create an Externalizable.
	 *
	 * @param id a string with the id code of the node to be converted.
	 *
	 * @return an Externalizable with the objects extracted from the node and subnodes.
	 */
	public Externalizable readObject(String id)
	{
		// Needs a document loaded by loadXMLDocument, because loadXMLFile and loadXMLContent clear
		// the root when they finish.
		Node node = findNode(id);
		return convertNodeToObject(node);
	}

	/**
	 * Given a string with the nodeName and a the id of the node to be converted to objects
	 * it will find the node and then it will converted it to a corresponding objects.
	 * It will create an Externalizable.
	 *
	 * @param nodeName a string with the nodeName of the node to be converted.
	 * @param id a string with the id code of the node to be converted.
	 *
	 * @return an Externalizable with the objects extracted from the node.
	 */
	public Externalizable readObject(String nodeName, String id)
	{
		Node node = findNode(nodeName, id);
		return convertNodeToObject(node);
	}

	/**
	 * This method will convert a node into an Externalizable object
	 * with all the sub beans inside.
	 *
	 * @param node the node to be converted.
	 *
	 * @return an Externalizable with all the sub beans.
	 */
	public Externalizable convertNodeToObject(Node node)
	{
		return manageNode(node);
	}
	/* manages a node */
	public Externalizable manageNode(Node node)
	{

		Externalizable obj = createObject(node);
		if (obj == null)
		{
			return null;
		}
		/* self initialize the bean */
		Externalizable retObj = obj.initializeFrom(node);
		// A null from initializeFrom stops the descent, and obj is returned without its child
		// elements. Otherwise retObj serves only as that signal, and obj itself is kept.
		if (retObj == null)
		{
			return obj;
		}
		/* manage children bean */
		NodeList children = node.getChildNodes();
		int childrenSize = children.getLength();
		for (int i = 0; i < childrenSize; i++)
		{
			Node child = children.item(i);
			switch (child.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Externalizable childObj = manageNode(child);
					// A child that no maker accepts arrives here as null, so add must accept null.
					obj.add(childObj);
					break;
			}
		}
		return obj;
	}

	/* manages a node */
	public Externalizable manageNode(Externalizable parentObj, Node node)
	{

		// A node that no maker accepts returns null here and is never added to parentObj, unlike the
		// child handling in manageNode(Node). parentObj must not be null.
		Externalizable obj = createObject(node);
		if (obj == null)
		{
			return null;
		}
		/* get the parent bean, to add the resulting*/
		parentObj.add(obj);
		/* self initialize the bean */
		Externalizable retObj = obj.initializeFrom(node);
		// obj is already in parentObj at this point and is added before its initializeFrom runs. A null
		// here leaves it attached without children.
		if (retObj == null)
		{
			return obj;
		}
		/* manage children bean */
		NodeList children = node.getChildNodes();
		int childrenSize = children.getLength();
		for (int i = 0; i < childrenSize; i++)
		{
			Node child = children.item(i);
			switch (child.getNodeType())
			{
				case Node.ELEMENT_NODE:
					manageNode(obj, child);
					break;
			}
		}
		return obj;
	}

	/**
	 * Creates an object from a given node information.
	 *
	 * @param node the node to extract the information to create the bean.
	 *
	 * @return the object created by the first object maker that accepts the node, or null.
	 */
	protected Externalizable createObject(Node node)
	{
		try
		{
			ObjectMaker objMaker;
			Externalizable obj = null;
			// The first maker to return non-null wins. An exception from any maker ends the search
			// with null, so later makers are not tried. With no makers the result is null.
			for (int i = 0; i < objMakers.size(); i++)
			{
				objMaker = (ObjectMaker) objMakers.elementAt(i);
				obj = objMaker.createObject(node);
				if (obj != null)
				{
					return obj;
				}
			}
			return (obj);
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Error instantiating a bean from node: ").append(node == null ? null : node.getNodeName()).append(". ").append(e).toString());
			return null;
		}

	}

	/**
	 * This method allows to setup object Makers, which creates
	 * objects base on the information from a Node.
	 *
	 * @param maker any set up object maker.
	 */
	public void addObjectMaker(ObjectMaker maker)
	{
		// Makers are appended, so ones registered earlier take precedence. The same maker may be
		// added twice.
		objMakers.addElement(maker);
	}
}
