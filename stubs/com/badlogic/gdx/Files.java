// Stand-in for libGDX's Files: internal files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** A file in the assets folder */
	FileHandle internal(String path);
}
