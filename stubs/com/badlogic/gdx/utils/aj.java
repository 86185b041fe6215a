// Stand-in for libGDX's XmlReader.Element (obfuscated name aj): an element's children, attributes and text.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class aj {
	private final Element element;
	private final List<aj> children = new ArrayList<>();

	aj(Element element) {
		this.element = element;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				children.add(new aj((Element) node));
	}

	/** getChildCount */
	public final int b() {
		return children.size();
	}

	/** getChild */
	public final aj a(int index) {
		return children.get(index);
	}

	/** getAttribute, null when missing */
	public final String a(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** getText: the element's own text, trimmed */
	public final String c() {
		StringBuilder text = new StringBuilder();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(node.getNodeValue());
		return text.toString().trim();
	}
}

