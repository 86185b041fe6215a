/*
 * Loads the English strings from an XML file into a map and looks them up by name, marking missing
 * names instead of failing.
 */
package com.talmezo.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.HashMap;
import java.util.Map;

public final class Localization {
	
    /**
     * The translations are saved with XML.
     */
    private Map strings = new HashMap();

	private void loadLanguage (String fileName) {

		// load XML file with strings:
		XmlReader reader = new XmlReader();
		Element root;
		try {
			root = reader.parse(Gdx.files.internal("data/language/" + fileName + ".xml"));
		} catch (Exception e) {
			// A missing or unparsable file leaves the map empty, so every lookup takes the
			// not-found path.
			return;
		}

		// populate our map	
		for (int i = 0; i < root.getChildCount(); i++) {
			// Each child's name attribute becomes the key and its text the value, so a repeated
			// name keeps the later text.
			strings.put(root.getChild(i).getAttribute("name"), root.getChild(i).getText());
		}
		
	}

	public Localization () {
		// only the English strings are loaded:
		loadLanguage("english");
	}
	  
    public final String getString (String name) {
    	if (strings.containsKey(name)) {
    		return (String)strings.get(name);
    	} else {
    		System.out.println("String '" + name + "' not found!");
    		// A missing key title yields #title#.
    		return "#" + name + "#";
    	}
    }
}
