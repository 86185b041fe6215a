// Stand-in for libGDX's Files: internal files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** internal: a file in the assets folder */
	FileHandle b(String path);
}
