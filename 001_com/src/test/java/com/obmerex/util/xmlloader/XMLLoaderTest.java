/*
 * Checks that XMLLoader builds an object tree from element nodes only, passing each element to the
 * registered object maker and attaching the results under their parents. It also checks that
 * lookups by element name and id work after loadXMLDocument, and that a malformed file throws.
 */
package com.obmerex.util.xmlloader;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class XMLLoaderTest {
	static class Bean implements Externalizable {
		String name;
		List<Bean> children = new ArrayList<>();

		public Externalizable initializeFrom(Node node) {
			// Records the element name plus its attribute count; for example, item with id and b
			// gives item2.
			name = node.getNodeName() + node.getAttributes().getLength();
			// Returning null for leaf stops descent, so x under leaf never reaches the maker.
			return node.getNodeName().equals("leaf") ? null : this;
		}

		public void add(Externalizable obj) {
			children.add((Bean) obj);
		}

		public String toString() {
			return name + children;
		}
	}

	@Test
	void buildsObjectsFromElementNodesOnly() throws Exception {
		List<Short> seen = new ArrayList<>();
		XMLLoader loader = new XMLLoader();
		loader.addObjectMaker(node -> {
			seen.add(node.getNodeType());
			return node.getNodeName().equals("skip") ? null : new Bean();
		});
		// The text and the comment under root are skipped, and skip gets a null object, which
		// still appears as null among root's children.
		String xml = "<root a=\"1\">text<!-- c --><item id=\"i\" b=\"2\"><leaf><x/></leaf></item><skip/></root>";
		Externalizable root = loader.loadXMLContent(new ByteArrayInputStream(xml.getBytes("UTF-8")));

		assertEquals("root1[item2[leaf0[]], null]", root.toString());
		// Four elements reach the maker: root, item, leaf and skip, but not x.
		assertEquals(List.of(Node.ELEMENT_NODE, Node.ELEMENT_NODE, Node.ELEMENT_NODE, Node.ELEMENT_NODE), seen);

		loader.loadXMLDocument(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("item2[leaf0[]]", loader.readObject("item", "i").toString());
		// findNode and readObject are expected to give null for these names.
		assertNull(loader.findNode("leaf"));
		assertNull(loader.readObject("none"));
	}

	@Test
	void aMalformedLocalFileIsAnError(@TempDir Path dir) throws Exception {
		Path bad = Files.writeString(dir.resolve("bad.xml"), "<root><item></root>");
		// The unclosed item makes the file malformed, so loading it must throw.
		assertThrows(Exception.class, () -> new XMLLoader().loadXMLDocument(bad.toString()));
	}
}
