// Stand-in for libGDX's XmlReader (obfuscated name ai): parses with the JDK's DOM parser.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import com.badlogic.gdx.files.FileHandle;

public final class ai {
	/** parse: the root element */
	public final aj a(FileHandle file) throws IOException {
		try (InputStream in = file.read()) {
			return new aj(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Error parsing file: " + file.path(), e);
		}
	}
}
