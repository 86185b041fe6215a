// Stand-in for libGDX's TextureAtlas (obfuscated name v): reads the text pack format and its page images.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.n;

public final class v {
	private final List<n> pages = new ArrayList<>();
	private final List<x> regions = new ArrayList<>();

	/**
	 * Pages are separated by blank lines: the page image's file name (beside the pack file), its
	 * "key: value" lines (size, format, filter, repeat), then regions, each a name followed by its
	 * rotate, xy, size, orig, offset and index lines.
	 */
	public v(FileHandle packFile) {
		FileHandle folder = packFile.parent();
		n page = null;
		x region = null;
		int left = 0, top = 0, width = 0, height = 0;
		boolean rotate = false;
		for (String line : packFile.readString().split("\r?\n")) {
			String trimmed = line.trim();
			if (trimmed.isEmpty()) {
				page = null;
				region = null;
				continue;
			}
			if (page == null) {
				page = new n(folder.child(trimmed));
				pages.add(page);
				continue;
			}
			int colon = trimmed.indexOf(':');
			if (colon < 0) {
				region = new x(page, trimmed);
				regions.add(region);
				left = top = width = height = 0;
				rotate = false;
				continue;
			}
			if (region == null)
				continue; // a page line
			String key = trimmed.substring(0, colon).trim();
			String[] values = trimmed.substring(colon + 1).split(",");
			if (key.equals("rotate")) {
				rotate = values[0].trim().equals("true");
			} else if (key.equals("xy")) {
				left = Integer.parseInt(values[0].trim());
				top = Integer.parseInt(values[1].trim());
			} else if (key.equals("size")) {
				width = Integer.parseInt(values[0].trim());
				height = Integer.parseInt(values[1].trim());
			}
			region.setBounds(left, top, width, height, rotate);
		}
	}

	/** findRegion: the first region with the name, or null */
	public final x a(String name) {
		for (x region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	/** dispose */
	public final void b() {
		for (n page : pages)
			page.dispose();
	}
}
