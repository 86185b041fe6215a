// Stand-in for libGDX's FileHandle: an internal file, read from the Android assets folder.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public final String path() {
		return path;
	}

	public final InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			// libGDX throws GdxRuntimeException here, so a catch written for that type misses this
			// plain RuntimeException.
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	public final String readString() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	/** The folder this file is in. */
	public final FileHandle parent() {
		int slash = path.lastIndexOf('/');
		return new FileHandle(assets, slash < 0 ? "" : path.substring(0, slash));
	}

	public final FileHandle child(String name) {
		return new FileHandle(assets, path.isEmpty() ? name : path + "/" + name);
	}
}
