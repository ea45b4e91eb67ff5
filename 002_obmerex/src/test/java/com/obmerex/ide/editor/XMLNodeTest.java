/*
 * Tests XMLLoader with XMLElementObjectMaker turning XML text or files into XMLNode trees. It also
 * covers lookups by name and id, writing XML, WML and HTML back, content-change events and the
 * loader's chain of object makers. Most tests load the XML deck: a comment, a card with escaped
 * text in a child, and a card holding an empty element.
 */
package com.obmerex.ide.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

import com.obmerex.util.xmlloader.XMLLoader;

class XMLNodeTest {
	static final String XML = "<?xml version=\"1.0\"?>\n<deck id=\"d\">\n\t<!-- menu -->\n"
			+ "\t<card id=\"c1\" name=\"first\" title=\"A &amp; B\">\n\t\t<p>Hello &lt;you&gt;</p>\n\t</card>\n"
			+ "\t<card id=\"c2\"><br/></card>\n</deck>\n";

	/**
	 * A new loader each call, so nothing from an earlier load carries over.
	 */
	static XMLLoader loader() {
		XMLLoader loader = new XMLLoader();
		loader.addObjectMaker(new XMLElementObjectMaker());
		return loader;
	}

	/**
	 * The bytes are made in the given charset; the reload of written output passes GB2312 because
	 * that is the encoding its declaration names.
	 */
	static XMLNode load(String xml, String charset) throws Exception {
		return (XMLNode) loader().loadXMLContent(new ByteArrayInputStream(xml.getBytes(charset)));
	}

	static String toXML(XMLNode node) {
		StringBuffer buf = new StringBuffer();
		node.toXMLContent(0, buf);
		return buf.toString();
	}

	@Test
	void fileLoadsIntoNodesThatFindAndWriteBack(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("deck.xml");
		Files.writeString(file, XML);
		XMLNode root = (XMLNode) loader().loadXMLFile(file.toString());

		assertEquals("deck", root.getNodeName());
		XMLNode comment = root.getFirstNode();
		assertEquals("#comment", comment.getNodeName());
		// A comment becomes a node named #comment whose text, spaces kept, is stored as the
		// attribute value.
		assertEquals(" menu ", comment.getAttrValue("value"));
		XMLNode card = root.findChildNode("c1");
		assertSame(card, root.findChildNodeNamed("card", "first"));
		assertSame(root, card.getParent());
		assertEquals("A & B", card.getAttrValue("title"));
		// findChild reaches the p inside card c1, a grandchild of root, and its entities come back
		// decoded.
		assertEquals("Hello <you>", root.findChild("p").getNodeValue());
		assertEquals("br", root.getChildNode("c2").getFirstNode().getNodeName());
		assertNull(root.findChildNode("card", "c3"));

		String xml = toXML(root);
		// The written declaration names GB2312 though the input named no encoding, and text is
		// escaped again.
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"GB2312\" ?>"), xml);
		assertTrue(xml.contains("<p>Hello &lt;you&gt;</p>"), xml);
		XMLNode again = load(xml, "GB2312");
		// Writing the reloaded tree gives the same text, so output is stable over a round trip.
		assertEquals(xml, toXML(again));
		assertEquals("Hello <you>", again.findChild("p").getNodeValue());

		Files.writeString(file, "<deck><card></deck>");
		assertThrows(Exception.class, () -> loader().loadXMLDocument(file.toString()));
	}

	@Test
	void changesFireToTheNearestAncestorWithListeners() throws Exception {
		XMLNode root = load(XML, "UTF-8");
		XMLNode card = root.findChildNode("c1");
		XMLNode p = card.getChild("p");
		List<ContentChangedEvent> rootEvents = new ArrayList<>();
		List<ContentChangedEvent> cardEvents = new ArrayList<>();
		root.addContentChangedListener(rootEvents::add, "editor", 7);

		p.setAttrValue("class", "x");
		assertEquals(1, rootEvents.size());
		ContentChangedEvent event = rootEvents.get(0);
		// The source is root, the ancestor holding the listener, not the p that changed; owner and
		// type are those given at registration.
		assertSame(root, event.getSource());
		assertEquals("editor", event.getOwner());
		assertEquals(7, event.getSourceType());
		assertEquals("x", p.getAttrValue("class"));

		card.addContentChangedListener(cardEvents::add, "view", 2);
		// An empty value removes the attribute; card is now the nearest ancestor with a listener,
		// so only it hears the change and root's count stays one.
		p.setAttrValue("class", "");
		assertNull(p.getAttrValue("class"));
		assertEquals(1, cardEvents.size());
		assertSame(card, cardEvents.get(0).getSource());
		assertEquals(1, rootEvents.size());
	}

	@Test
	void writesWMLAndHTML() throws Exception {
		XMLNode root = load(XML, "UTF-8");
		StringBuffer wml = new StringBuffer();
		root.toWMLContent(0, wml, false);
		// WML starts with the declaration and a blank CRLF line and ends with no line break after
		// the root; setEncoding changes the declared encoding.
		assertTrue(wml.toString().startsWith("<?xml version=\"1.0\" encoding=\"GB2312\" ?>\r\n\r\n<deck id=\"d\">"), wml.toString());
		assertTrue(wml.toString().endsWith("</card></deck>"), wml.toString());
		root.setEncoding("UTF-8");
		wml = new StringBuffer();
		root.toWMLContent(0, wml, false);
		assertTrue(wml.toString().startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"), wml.toString());

		StringBuffer html = new StringBuffer();
		root.toHTMLContent(0, html, false);
		assertTrue(html.toString().startsWith("<deck id=\"d\">"), html.toString());
		assertTrue(html.toString().contains("<!-- menu -->"), html.toString());
		// HTML has no declaration, keeps the comment and writes text unescaped.
		assertTrue(html.toString().contains("<p>Hello <you></p>"), html.toString());
		assertTrue(html.toString().contains("<card id=\"c2\"><br/></card>"), html.toString());
	}

	@Test
	void loaderAsksMakersInOrderAndDropsRefusedNodes() throws Exception {
		XMLLoader loader = new XMLLoader();
		// The first maker takes text nodes, the second elements; the comment is refused by both,
		// so it is left out of the tree.
		loader.addObjectMaker(node -> node.getNodeType() == Node.TEXT_NODE ? new XMLNode("text") : null);
		loader.addObjectMaker(node -> node.getNodeType() == Node.ELEMENT_NODE ? new XMLElementObjectMaker().createObject(node) : null);

		XMLNode a = (XMLNode) loader.loadXMLContent(new ByteArrayInputStream("<a><!--c-->x<b/></a>".getBytes("UTF-8")));
		assertEquals("[text:x, b]", a.getChilds().toString());
		assertNull(loader.findNode("c1"));

		loader.loadXMLDocument(new ByteArrayInputStream(XML.getBytes("UTF-8")));
		// readObject finds the card by element name and id; the p has no id, so findNode with p
		// and c1 gives null.
		assertEquals("A & B", ((XMLNode) loader.readObject("card", "c1")).getAttrValue("title"));
		assertNull(loader.findNode("p", "c1"));
	}
}
