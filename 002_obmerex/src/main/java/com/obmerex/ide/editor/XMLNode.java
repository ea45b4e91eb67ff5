/*
 * Represents an editable XML tree in memory. Each node holds a name, an attribute table, a child
 * list, a parent link and optional text, and can be filled from a DOM node through initializeFrom
 * and linked into a tree with add. Mutating methods such as add, remove, setAttrValue,
 * adjustNodeOrder and replaceNode call fireContentChangedEvent. That method notifies this node's
 * listeners or, when the node has no listener list, passes the call up the parent chain. The tree
 * is written back as XML, WML or HTML text by recursive methods that take a depth n and append to
 * a shared StringBuffer. A family of find and get methods search children by node name, id or
 * another attribute.
 */
package com.obmerex.ide.editor;

import com.obmerex.util.xmlloader.Externalizable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XMLNode implements Externalizable
{
	//编码；
	private String encoding = null;

    //属性Hash表；
    private Hashtable attributes = new Hashtable();

    //文字；
    private String text;

    //是否注释；
    boolean isComment = false;

    //子节点；
    private Vector childs = new Vector(20);

    private String nodeName;

    //id
    private String id;

    //父节点；
    private XMLNode parent;

    //文字节点值；
    private String textValue;

    /**
     * Created lazily together with listenerInfos on the first addContentChangedListener; while
     * null, events from this node are passed to the parent instead.
     */
    private Vector contentListeners;
    /**
     * Maps each listener to its ListenerInfo so the owner and source type can be put into every
     * event sent to it.
     */
    private Hashtable listenerInfos;

    public XMLNode()
    {
    }

	/**
	 * set children for this node
	 */
	public void setChilds(Vector values) {
		// Replaces the list wholesale; no content event is fired.
		childs = values;
	}

    /**
     * The node name selects the rendering branch: "#text", "#comment" and (for HTML) "#document"
     * get special handling, and any other name is written as an element.
     */
    public XMLNode(String nodeName)
    {
        this.nodeName = nodeName;
    }

    /**
     * Copies only values from the DOM node, never its children or its name. A text node's value
     * goes to textValue, and a comment's value goes to the "value" attribute. Then each DOM
     * attribute is put straight into the table without firing events.
     */
    public Externalizable initializeFrom(Node node)
    {
		if (node.getNodeType() == Node.TEXT_NODE) {
			setTextValue(node.getNodeValue());
		}

		if (node.getNodeType() == Node.COMMENT_NODE) {
			setAttrValue("value", node.getNodeValue());
		}

        NamedNodeMap nm =  node.getAttributes();

        // DOM gives null attributes for non-element nodes, so text and comment nodes return here.
        if (nm == null)
            return this;

        for (int i = 0; i < nm.getLength(); i++)
        {
            Node aNode = nm.item(i);
            attributes.put(aNode.getNodeName(), aNode.getNodeValue());
        }

        return this;
    }

    public void add(Externalizable obj)
    {
        childs.addElement(obj);
        // The argument must be an XMLNode, because it is cast in order to set its parent link.
        XMLNode node = (XMLNode)obj;
        node.parent = this;

        // Fires on this node, so the event reaches this node's listeners or those of the nearest
        // ancestor that has a listener list.
        fireContentChangedEvent();
    }

    public void add(Externalizable obj, int idx)
    {
        // idx must lie between 0 and the current size, or Vector throws
        // ArrayIndexOutOfBoundsException; 0 puts the child first.
        childs.insertElementAt(obj, idx);
        XMLNode node = (XMLNode)obj;
        node.parent = this;

        fireContentChangedEvent();
    }

    public void remove(XMLNode node)
    {
        // Removes the first element equal to node; XMLNode does not override equals, so this is an
        // identity match.
        childs.remove(node);

        fireContentChangedEvent();
    }

    /**
     * 设置节点名称，不触发contentlistener
     */
    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public String getNodeName()
    {
        return this.nodeName;
    }

    /**
     * Returns the live list; changes made through it fire no content events.
     */
    public Vector getChilds()
    {
        return childs;
    }

    /**
     * Returns the live table; changes made through it fire no content events.
     */
    public Hashtable getAttrs()
    {
        return attributes;
    }

	/**
	 * 获取节点身份标识;
	 */
	public String getIdentityString()
	{
		// Builds the node name followed by id and name when present. For example, node "button"
		// with id "ok" and no name gives button id="ok"; other attributes and text are left out.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append(nodeName);

		String idStr = (String)attributes.get("id");

		if(idStr != null) {
			strBuf.append(" id=\"");
			strBuf.append(idStr);
			strBuf.append("\"");
		}
		String name = (String)attributes.get("name");
		if(name != null) {
			strBuf.append(" name=\"");
			strBuf.append(name);
			strBuf.append("\"");
		}

		return strBuf.toString();
	}

    /**
	 * 转化为字符串;
	 */
	public String toString()
	{
		// Starts like getIdentityString, then adds every other attribute in table order and, when
		// textValue is set, a colon and the text. For example, a text node holding hello gives
		// #text:hello.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append(nodeName);

		String idStr = (String)attributes.get("id");

		if(idStr != null) {
			strBuf.append(" id=\"");
			strBuf.append(idStr);
			strBuf.append("\"");
		}
		String name = (String)attributes.get("name");
		if(name != null) {
			strBuf.append(" name=\"");
			strBuf.append(name);
			strBuf.append("\"");
		}
        Enumeration keys = attributes.keys();

        while(keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();

			if("id".equals(key) || "name".equals(key))
				continue;

            String value = (String)attributes.get(key);
            strBuf.append(" ");
            strBuf.append(key);
            strBuf.append("=\"");
            strBuf.append(value);
            strBuf.append("\"");
        }
        if(textValue != null) {
			strBuf.append(":");
			strBuf.append(textValue);
        }
		return strBuf.toString();
	}

    public String getAttributesString()
    {
		// Gives only the attributes, each preceded by a space, with id and name first. Unlike
		// toString, desc is left out here and the node name is not included.
		StringBuffer strBuf = new StringBuffer();

		String idStr = (String)attributes.get("id");

		if(idStr != null) {
			strBuf.append(" id=\"");
			strBuf.append(idStr);
			strBuf.append("\"");
		}
		String name = (String)attributes.get("name");
		if(name != null) {
			strBuf.append(" name=\"");
			strBuf.append(name);
			strBuf.append("\"");
		}
        Enumeration keys = attributes.keys();

        while(keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();

			if("id".equals(key) || "name".equals(key) || "desc".equals(key))
				continue;

            String value = (String)attributes.get(key);
            strBuf.append(" ");
            strBuf.append(key);
            strBuf.append("=\"");
            strBuf.append(value);
            strBuf.append("\"");
        }

		return strBuf.toString();
    }

    /**
     * 转为xml文件格式；
     */
    public void toXMLContent(int n, StringBuffer strBuf)
    {
        // Delegates with ignoreDocumentNode false, so internal "document" children are written out
        // too.
        toXMLContent(n, strBuf, false);
    }

    /**
     * 转为xml文件格式；
     */
    public void toXMLContent(int n, StringBuffer strBuf, boolean ignoreDocumentNode)
    {
        // n is the nesting depth: it sets the number of tabs before each tag and, at 0, triggers
        // the XML declaration.
        String lineWrap = "\r\n";
		if(n == 0) {
			// The declaration is only added when the buffer does not already contain "<?xml", so a
			// depth-0 call into a buffer already holding one adds none.
			if(strBuf.toString().indexOf("<?xml") == -1) {
				//头；
				strBuf.append("<?xml version=\"1.0\" encoding=\"");
                if(encoding != null) {
                    strBuf.append(encoding);
                } else {
                    strBuf.append("GB2312");
                }
				strBuf.append("\" ?>");
				strBuf.append(lineWrap);
				strBuf.append(lineWrap);
			}
		}

		// Comments start on a new line at the current indent and print the "value" attribute that
		// initializeFrom stores.
		if("#comment".equals(nodeName))
		{
			strBuf.append(lineWrap);

			for (int i = 0; i < n; i++)
				strBuf.append("\t");

			strBuf.append("<!--");
			strBuf.append(getAttrValue("value"));
			strBuf.append("-->");
		}
		else if("#text".equals(nodeName))
		{
			String value = getTextValue();

			// Whitespace-only text is dropped; other text is escaped by normalizeTextValue and
			// written inline, with no line break or indent.
			if(value.trim().length() > 0)
				strBuf.append(normalizeTextValue(value));
		}
		else
		{
			strBuf.append(lineWrap);

			for (int i = 0; i < n; i++)
				strBuf.append("\t");

			strBuf.append("<");
			strBuf.append(nodeName);

			// id and name are written first, in that order. The loop below writes the rest and
			// skips those two so they do not appear twice.
			String idStr = (String)attributes.get("id");

			if(idStr != null) {
				strBuf.append(" id=\"");
				strBuf.append(idStr);
				strBuf.append("\"");
			}
			String name = (String)attributes.get("name");
			if(name != null) {
				strBuf.append(" name=\"");
				strBuf.append(name);
				strBuf.append("\"");
			}

			Enumeration keys = attributes.keys();

			while(keys.hasMoreElements())
			{
				String key = (String)keys.nextElement();

				if("id".equals(key) || "name".equals(key))
					continue;

				String value = (String)attributes.get(key);
				strBuf.append(" ");
				strBuf.append(key);
				strBuf.append("=\"");
				// Values of the remaining attributes pass through normalize, which also turns
				// control characters into numeric references.
				strBuf.append(normalize(value));
				strBuf.append("\"");
			}

			if(childs.size() > 0)
			{
				XMLNode aNode = (XMLNode)childs.elementAt(0);

                // An element whose only child is blank or null text is written self-closing, e.g.
                // <a/> rather than <a>  </a>.
                if (childs.size() == 1 && "#text".equals(aNode.getNodeName()))
                {
                    String value = aNode.getTextValue();

                    if (value == null || value.trim().length() == 0)
                    {
                        strBuf.append("/>");
                        return;
                    }
                }

                strBuf.append(">");

				// Children are written at depth n + 1. When ignoreDocumentNode is set, children
				// named "document" (the internal node made by setDocument) are skipped, but they
				// still count in childs.size() above.
				for (int i = 0; i < childs.size(); i++)
				{
					XMLNode child = (XMLNode)childs.elementAt(i);
					if(ignoreDocumentNode && child.getNodeName().equals("document"))
						continue;
					else
						child.toXMLContent(n + 1, strBuf, ignoreDocumentNode);
				}

				// With a single text child, the closing tag follows the text directly. For
				// example, element a at depth 1 holding text x gives a line break, one tab, then
				// <a>x</a>. Otherwise the closing tag goes on its own line at depth n.
				if (childs.size() == 1 && "#text".equals(aNode.getNodeName()))
				{
					strBuf.append("</");
					strBuf.append(nodeName);
					strBuf.append(">");
				}
				else
				{
					strBuf.append(lineWrap);

					for (int i = 0; i < n; i++)
						strBuf.append("\t");

					strBuf.append("</");
					strBuf.append(nodeName);
					strBuf.append(">");
				}
			}
			else
				strBuf.append("/>");
		}
    }

	/**
	* 转为wml文件格式;
	*/
	public void toWMLContent(int n, StringBuffer strBuf, boolean ignoreDocumentNode)
	{
		// Follows toXMLContent, but apart from the declaration it adds no line breaks or
		// indentation, and blank text is not dropped. The declaration falls back to
		// IDEConstance.encoding when encoding is null.
		String lineWrap = "\r\n";
		if (n == 0) {
			if (strBuf.toString().indexOf("<?xml") == -1) {
				//头；
				strBuf.append("<?xml version=\"1.0\" encoding=\"");
                if(encoding != null) {
                    strBuf.append(encoding);
                } else {
                    strBuf.append(IDEConstance.encoding);
                }
				strBuf.append("\" ?>");
				strBuf.append(lineWrap);
				strBuf.append(lineWrap);
			}
		}
		if ("#comment".equals(nodeName)) {
			strBuf.append("<!--");
			strBuf.append(getAttrValue("value"));
			strBuf.append("-->");
		} else if ("#text".equals(nodeName)) {
			String value = getTextValue();
			strBuf.append(normalizeTextValue(value));
		} else {
			strBuf.append("<");
			strBuf.append(nodeName);
			String idStr = (String)attributes.get("id");
			if (idStr != null) {
				strBuf.append(" id=\"");
				strBuf.append(idStr);
				strBuf.append("\"");
			}
			String name = (String)attributes.get("name");
			if (name != null) {
				strBuf.append(" name=\"");
				strBuf.append(name);
				strBuf.append("\"");
			}
			Enumeration keys = attributes.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				if ("id".equals(key) || "name".equals(key))
					continue;
				String value = (String)attributes.get(key);
				strBuf.append(" ");
				strBuf.append(key);
				strBuf.append("=\"");
				strBuf.append(normalize(value));
				strBuf.append("\"");
			}
			if (childs.size() > 0) {
				XMLNode aNode = (XMLNode)childs.elementAt(0);
				if (childs.size() == 1 && "#text".equals(aNode.getNodeName())) {
					String value = aNode.getTextValue();
					if (value == null || value.trim().length() == 0) {
						strBuf.append("/>");
						return;
					}
				}
				strBuf.append(">");
				for (int i = 0; i < childs.size(); i++) {
					XMLNode child = (XMLNode)childs.elementAt(i);
					if (ignoreDocumentNode && child.getNodeName().equals("document"))
						continue;
					else
						child.toXMLContent(n + 1, strBuf, ignoreDocumentNode);
				}
				if (childs.size() == 1 && "#text".equals(aNode.getNodeName())) {
					strBuf.append("</");
					strBuf.append(nodeName);
					strBuf.append(">");
				} else {
					strBuf.append("</");
					strBuf.append(nodeName);
					strBuf.append(">");
				}
			} else {
				strBuf.append("/>");
			}
		}
	}

	/**
	* 转为html文件格式;
	*/
	public void toHTMLContent(int n, StringBuffer strBuf, boolean ignoreDocumentNode)
	{
		// A "#document" node writes only its children, so HTML output has no declaration; n is
		// passed down but never used for indentation here.
		if("#document".equals(nodeName)) {
			for (int i = 0; i < childs.size(); i++) {
				XMLNode child = (XMLNode)childs.elementAt(i);
				if (ignoreDocumentNode && child.getNodeName().equals("document"))
					continue;
				else
					child.toHTMLContent(n + 1, strBuf, ignoreDocumentNode);
			}
		} else if ("#comment".equals(nodeName)) {
			strBuf.append("<!--");
			strBuf.append(getAttrValue("value"));
			strBuf.append("-->");
		} else if ("#text".equals(nodeName)) {
			// Text is copied as it is, without escaping.
			if(getTextValue() != null)
				strBuf.append(getTextValue());
		} else {
			strBuf.append("<");
			strBuf.append(nodeName);
			String idStr = (String)attributes.get("id");
			if (idStr != null) {
				strBuf.append(" id=\"");
				strBuf.append(idStr);
				strBuf.append("\"");
			}
			String name = (String)attributes.get("name");
			if (name != null) {
				strBuf.append(" name=\"");
				strBuf.append(name);
				strBuf.append("\"");
			}
			Enumeration keys = attributes.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				if ("id".equals(key) || "name".equals(key))
					continue;
				String value = (String)attributes.get(key);
				strBuf.append(" ");
				strBuf.append(key);
				strBuf.append("=\"");
				// Attribute values use normalizeHtmlStr, which leaves < and > unchanged.
				strBuf.append(normalizeHtmlStr(value));
				strBuf.append("\"");
			}
			// Elements without children are written self-closing, e.g. <br/>; any child, even
			// blank text, produces an open and close tag pair.
			if (childs.size() > 0) {
				strBuf.append(">");
				for (int i = 0; i < childs.size(); i++) {
					XMLNode child = (XMLNode)childs.elementAt(i);
					if (ignoreDocumentNode && child.getNodeName().equals("document"))
						continue;
					else
						child.toHTMLContent(n + 1, strBuf, ignoreDocumentNode);
				}
				strBuf.append("</");
				strBuf.append(nodeName);
				strBuf.append(">");
			} else {
				strBuf.append("/>");
			}
		}
	}

	/**
	 * 字符串正常化;
	 */
    protected String normalizeHtmlStr(String s)
    {
        // Escapes & and the double quote, and writes any char below space as a decimal reference.
        // For example, a tab becomes &#9; and a newline &#10;. A null input gives an empty string.
        StringBuffer str = new StringBuffer();

        int len = (s == null)?0:s.length();
        for (int i = 0; i < len; i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
                case '&': {
                    str.append("&amp;");
                    break;
                  }
                case '"': {
                    str.append("&quot;");
                    break;
                  }
                default: {
                    if (ch < ' ') { // control character; make entity
						str.append("&#");
						str.append(String.valueOf((int) ch));
						str.append(";");
					} else {
						str.append(ch);
					}

                    break;
                  }
            }
        }
        return str.toString();
    }

	/**
	 * 字符串正常化;
	 */
    protected String normalize(String s)
    {
        // Like normalizeHtmlStr but also escapes < and >, so a & b<c> becomes a &amp; b&lt;c&gt;.
        StringBuffer str = new StringBuffer();

        int len = (s == null) ? 0 : s.length();
        for (int i = 0; i < len; i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
            case '<':
                {
                    str.append("&lt;");
                    break;
                }
            case '>':
                {
                    str.append("&gt;");
					break;
                }
            case '&':
                {
					str.append("&amp;");
					break;
                }
            case '"':
                {
					str.append("&quot;");
					break;
                }
            default:
                {
                    if (ch < ' ') { // control character; make entity
						str.append("&#");
						str.append(String.valueOf((int) ch));
						str.append(";");
                    } else {
						str.append(ch);
					}

					break;
                }
            }
        }
		return str.toString();
    }

    protected String normalizeTextValue(String s)
    {
        // Escapes the same four characters as normalize but keeps control characters, so line
        // breaks and tabs inside text are written unchanged.
        StringBuffer str = new StringBuffer();

        int len = (s == null) ? 0 : s.length();
        for (int i = 0; i < len; i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
                case '<':
                {
                    str.append("&lt;");
                    break;
                }
                case '>':
                {
                    str.append("&gt;");
                    break;
                }
                case '&':
                {
                    str.append("&amp;");
                    break;
                }
                case '"':
                {
                    str.append("&quot;");
                    break;
                }
                default:
                {
                    str.append(ch);

                    break;
                }
            }
        }
        return str.toString();
    }

    public String getNodeValue()
    {
		// A text node answers with its own text, matching the name without case. Any other node
		// returns the text of its first child named exactly "#text", or null when there is none.
		if("#text".equalsIgnoreCase(nodeName)) {
			return getTextValue();
        }

		XMLNode node = getChild("#text");
		if(node != null) {
			return node.getTextValue();
		}

        return null;
    }

	public String getTextValue()
	{
		return textValue;
	}

	public void setTextValue(String value)
	{
		textValue = value;
	}

    public String getAttrValue(String key)
    {
        if (key == null) {
            return null;
        }

        // "nodeValue" is a virtual key: it is never looked up in the table but routed to
        // getNodeValue, which lets getChildNode match on a child's text.
        if ("nodeValue".equals(key))
            return getNodeValue();
        else
            return (String)attributes.get(key);
    }

    public void setAttrValue(String key, String value)
    {
        // "nodeValue" writes text instead of an attribute. On a text node it sets its own
        // textValue; otherwise it sets the first "#text" child, which is created and added when
        // missing.
        if ("nodeValue".equals(key))
        {
            if ("#text".equalsIgnoreCase(nodeName))
            {
                setTextValue(value);
            }
            else
            {
                XMLNode node = getChild("#text");

                if (node == null)
                {
                    node = new XMLNode("#text");
                    // add fires its own event, so creating a text child notifies twice: once
                    // inside add and once below.
                    add(node);
                }

                node.setTextValue(value);
            }

            fireContentChangedEvent();
        }
        else
        {
            // A null or empty value removes the attribute, after which getAttrValue returns null
            // for that key.
            if (value == null || (value.length() == 0))
                attributes.remove(key);
            else
                attributes.put(key, value);

            fireContentChangedEvent();
        }
    }

    /**
     * 查找节点；
     */
    public XMLNode findChildNode(String nodeName, String id)
    {
        // Checks direct children only, matching the exact node name and exact id; a null id gives
        // null.
        if (id == null)
            return null;

        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            if (node.getNodeName().equals(nodeName))
            {
                if (id.equals(node.getAttrValue("id")))
                {
                    return node;
                }
            }
        }

        return null;
    }

    /**
	 * find child with (id, ignorecase);
	 */
	public XMLNode findIgnoreCaseThrowChildNode(String nodeName, String id)
	{
		// Checks all direct children first and only then descends into each child in order, so a
		// matching child beats any deeper match. The node name is compared exactly; only the id
		// ignores case.
		if(id == null)
			return null;

		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			if(node.getNodeName().equals(nodeName))
			{
				if(id.equalsIgnoreCase(node.getAttrValue("id")))
				{
					return node;
				}
			}
		}

		//查找子孙
		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			XMLNode aNode = node.findIgnoreCaseThrowChildNode(nodeName, id);
			if(aNode != null)
				return aNode;
		}

		return null;
	}

    /**
     * 查找节点，通过名字name属性；
     */
    public XMLNode findChildNodeNamed(String nodeName, String name)
    {
        // Same two-pass search, matching the name attribute exactly; name must not be null because
        // equals is called on it.
        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            if (node.getNodeName().equals(nodeName))
            {
				if (name.equals(node.getAttrValue("name")))
				{
					return node;
				}
			}
        }

		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			XMLNode aNode = node.findChildNodeNamed(nodeName, name);
			if (aNode != null)
				return aNode;
		}

        return null;
    }

    /**
     * 查找节点，通过名字name属性(不递归)；
     */
    public XMLNode findChildNodeNamed(String name)
    {
        // Direct children only, and any node name matches.
        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            if (name.equals(node.getAttrValue("name")))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * 查找节点,通过id（递归所有节点）
     */
    public XMLNode findChildNode(String id)
    {
        // Two-pass recursive search on the id attribute alone, with any node name, so a direct
        // child wins over deeper nodes; a null id gives null.
        if (id == null)
            return null;

        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            if (id.equals(node.getAttrValue("id")))
            {
                return node;
            }
        }

		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			XMLNode aNode = node.findChildNode(id);
			if(aNode != null)
				return aNode;
		}

        return null;
    }

	/**
	 * 查找节点,通过id(不递归, 只是父节点的children);
	 */
	public XMLNode getChildNode(String id)
	{
		// Same id match as findChildNode(String) but without descending into grandchildren.
		if (id == null)
			return null;

		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			if (id.equals(node.getAttrValue("id")))
			{
				return node;
			}
		}

		return null;
	}

	/**
	 * 查找节点,通过attr(不递归, 只是父节点的children);
	 */
	public XMLNode getChildNode(String attrName, String attrValue)
	{
		// attrName is read through getAttrValue, so "nodeValue" matches a child's text; a null
		// attrValue gives null.
		if (attrValue == null)
			return null;

		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			if (attrValue.equals(node.getAttrValue(attrName)))
			{
				return node;
			}
		}

		return null;
	}

    /**
     * 查找节点,通过id（递归，忽略大小写）
     */
    public XMLNode findChildNodeIgnoreCase(String id)
    {
        // Two-pass recursive id search ignoring case; id must not be null because equalsIgnoreCase
        // is called on it.
        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            if (id.equalsIgnoreCase(node.getAttrValue("id")))
            {
                return node;
            }
        }

        for (int i = 0; i < childs.size(); i++)
        {
            XMLNode node = (XMLNode)childs.elementAt(i);
            XMLNode aNode = node.findChildNodeIgnoreCase(id);
            if (aNode != null)
                return aNode;
        }

        return null;
    }

	/**
	 * 查找子节点，通过nodeName(不递归);
	 */
	public XMLNode getChild(String nodeName)
	{
		// Returns the first direct child with this exact name. getNodeValue, setAttrValue and the
		// document accessors use it to find "#text" and "document" children.
		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			if (node.getNodeName().equals(nodeName))
			{
				return node;
			}
		}

		return null;
	}

	/**
	 * 查找子孙节点，通过节点名字(递归)；
	 */
	public XMLNode findChild(String nodeName)
	{
		// Two-pass search: all direct children by exact name first, then each child's subtree in
		// order.
		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			if (node.getNodeName().equals(nodeName))
			{
				return node;
			}
		}
		for (int i = 0; i < childs.size(); i++)
		{
			XMLNode node = (XMLNode)childs.elementAt(i);
			XMLNode aNode = node.findChild(nodeName);
			if(aNode != null)
				return aNode;
		}

		return null;
	}

    public void adjustNodeOrder(XMLNode child, int order)
    {
        // order is an index into the list after removal. With [A, B, C], moving A to 2 gives [B,
        // C, A], while 3 throws because only two elements remain.
        childs.remove(child);
        childs.insertElementAt(child, order);

        fireContentChangedEvent();
	}

	public Object clone()
	{
		// Deep copy: attributes go through setAttrValue and children are cloned recursively and
		// attached with add. Listeners are not copied. The parent is set last, so the events fired
		// while building the copy reach nobody. The copy points to the same parent without being
		// placed in its list.
		XMLNode node = new XMLNode();
		node.setNodeName(this.nodeName);
		Enumeration keyList = this.attributes.keys();
        while(keyList.hasMoreElements())
		{
			String key = (String)keyList.nextElement();
			node.setAttrValue(key, (String)this.attributes.get(key));
		}

		if(this.childs == null) {
			node.parent = this.parent;
			return node;
		}

		for(int i = 0; i < this.childs.size(); i++)
		{
			XMLNode childNode = (XMLNode)this.childs.elementAt(i);
			node.add((XMLNode)childNode.clone());
		}
		node.parent = this.parent;
		node.setTextValue(textValue);
		return node;
	}

	//从node复制属性值;
	public void copyFromNode(XMLNode node)
	{
        // Overlays the other node's attributes onto this one through setAttrValue, firing an event
        // per attribute. Attributes that only this node has are kept, children are not copied, and
        // textValue is replaced even by null.
        Enumeration keyList = node.attributes.keys();
        while(keyList.hasMoreElements())
		{
			String key = (String)keyList.nextElement();
			this.setAttrValue(key, (String)node.attributes.get(key));
		}

		this.setTextValue(node.getTextValue());
	}

	/**
	 * Holds the owner and source type given at registration so fireContentChangedEvent can put
	 * them into each event.
	 */
	public class ListenerInfo
	{
		private Object owner;
		private int sourceType;
		private ContentChangedListener contentListener;

		public ListenerInfo(Object owner, int sourceType, ContentChangedListener contentListener)
		{
			this.owner = owner;
			this.sourceType = sourceType;
			this.contentListener = contentListener;
		}
	}

    public void addContentChangedListener(ContentChangedListener contentListener,
                            Object owner, int sourceType)
    {
        // Both collections are created together, so listenerInfos is non-null whenever
        // contentListeners is.
        if (contentListeners == null)
        {
            contentListeners = new Vector(5);
            listenerInfos = new Hashtable();
        }

        contentListeners.addElement(contentListener);

		ListenerInfo listenerInfo = new ListenerInfo(owner, sourceType, contentListener);

        // Keyed by listener: registering the same listener twice puts it twice in the list, so it
        // is notified twice per event, and both notifications use the latest owner and source
        // type.
        listenerInfos.put(contentListener, listenerInfo);
    }

    public void removeContentChangedListener(ContentChangedListener listener)
    {
        if (contentListeners == null)
            return;
        contentListeners.removeElement(listener);
        listenerInfos.remove(listener);
    }

    public void fireContentChangedEvent()
    {
        // Delivery stops at the first node that has a listener list. Its listeners are called in
        // registration order, with that node as the event's first argument, and the call does not
        // continue to ancestors. Once every listener has been removed, the list stays non-null but
        // empty, so events stop here and no longer reach the parent.
        if (contentListeners != null)
        {
            for (int i = 0; i < contentListeners.size(); i++)
            {
                ContentChangedListener contentListener = (ContentChangedListener)contentListeners.elementAt(i);
				ListenerInfo listenerInfo = (ListenerInfo)listenerInfos.get(contentListener);
                ContentChangedEvent event = new ContentChangedEvent(this,
                                                    listenerInfo.owner,
                                                    listenerInfo.sourceType);
                contentListener.contentChanged(event);
            }
        }
		else if(parent != null)
		{
			parent.fireContentChangedEvent();
		}
    }

	public XMLNode getParent()
	{
		return parent;
	}

	public void setParent(XMLNode pNode)
	{
		parent = pNode;
	}

	/**
	 *	Create or update a document node which used to store a special document string;
	 *	The string such as "<document name=\"parameter_info\" desc=\"参数信息：\">" in theory should not be generated
	 *	into standard XML document, the Document 'document' is only used for internal use;
	 */
	public void setDocument(String docStr)
	{
		// Keeps the text in a child named "document", whose own "#text" child holds docStr through
		// the nodeValue route of setAttrValue. A new child is filled before it is attached, so
		// only this add's event reaches listeners.
		XMLNode docNode = this.getChild("document");
		if(docNode == null) {
			docNode = new XMLNode();
			docNode.setNodeName("document");
			docNode.setAttrValue("nodeValue", docStr);
			this.add(docNode);
		} else {
			docNode.setAttrValue("nodeValue", docStr);
		}
	}

	/**
	 *	Get the string stored in the 'document' child node, or "" if there is none;
	 *	The 'document' node is only used for internal use;
	 */
	public String getDocument()
	{
		// Reads the text of the document child's first "#text" child; a missing node and missing
		// text both give an empty string.
		XMLNode docNode = this.getChild("document");
		if(docNode == null)
			return "";
		String value = docNode.getNodeValue();
		if(value == null)
			value = "";
		return value;
	}

	/**
	 * Replace src node by dst node;
	 */
	public void replaceNode(XMLNode src, XMLNode dst)
	{
		// Matches by identity and replaces only the first occurrence, at the same index; when src
		// is not a direct child nothing changes and no event fires.
		for (int i = 0; i < childs.size(); i++)
	    {
			XMLNode aNode = (XMLNode)childs.elementAt(i);
			if(aNode == src) {
				childs.setElementAt(dst, i);
				dst.parent = this;
				fireContentChangedEvent();
				break;
			}
		}
	}

	/**
     * 获取整型属性值；
     */
    public int getIntAttrValue(String attrName) {

        // Reads the table directly, so "nodeValue" is not special here. A missing or unparsable
        // value gives 0: "12" gives 12, but "12px" or "" gives 0.
        String valueStr = (String)attributes.get(attrName);

        if(valueStr == null)
            return 0;

        try
        {
            return Integer.parseInt(valueStr);
        }
        catch(Exception e)
        {
            return 0;
        }
    }

	/**
     * 获取第一个不是text类型的子节点；
     */
    public XMLNode getFirstNode() {
        // Skips only children named "#text"; comment nodes and "document" children count and can
        // be returned.
        for (int i = 0; i < childs.size(); i++)
	    {
			XMLNode aNode = (XMLNode)childs.elementAt(i);
			if(!"#text".equals(aNode.getNodeName())) {
			    return aNode;
			}
		}

		return null;
    }

	/**
     * 清除所有子节点;
     */
    public void removeAllChilds()
    {
	    // Swaps in a new empty list rather than clearing the old one, so a Vector obtained earlier
	    // from getChilds keeps the former children; no content event is fired.
	    childs = new Vector(20);
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

}
