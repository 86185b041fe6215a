// Stand-in for libGDX's XmlReader and its Element: parses with the JDK's DOM parser.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

import com.badlogic.gdx.files.FileHandle;

public final class XmlReader {
	/** The root element */
	public final Element parse(FileHandle file) throws IOException {
		try (InputStream in = file.read()) {
			return new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Error parsing file: " + file.path(), e);
		}
	}

	/** An element's children, attributes and text. */
	public static final class Element {
		private final org.w3c.dom.Element element;
		private final List<Element> children = new ArrayList<>();

		Element(org.w3c.dom.Element element) {
			this.element = element;
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
				if (node instanceof org.w3c.dom.Element)
					children.add(new Element((org.w3c.dom.Element) node));
		}

		public final int getChildCount() {
			return children.size();
		}

		public final Element getChild(int index) {
			return children.get(index);
		}

		/** Null when missing */
		public final String getAttribute(String name) {
			// A missing attribute gives null in this stub, unlike libGDX, whose one-argument
			// getAttribute throws instead.
			return element.hasAttribute(name) ? element.getAttribute(name) : null;
		}

		/** The element's own text, trimmed */
		public final String getText() {
			StringBuilder text = new StringBuilder();
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
				if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
					text.append(node.getNodeValue());
			return text.toString().trim();
		}
	}
}
