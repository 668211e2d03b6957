/*
 * Accepts names that start with mp3- and end with the base name's stem plus .mp3; for example,
 * clip.mp4 matches mp3-clip.mp3. A base name with no dot throws.
 */
package com.cyrovia.converter.manashive.files;

import java.io.File;
import java.io.FilenameFilter;

final class Mp3FileFilter implements FilenameFilter {
	final String baseName;

	Mp3FileFilter(String name) {
		this.baseName = name;
	}
	@Override
	public boolean accept(File dir, String name) {
		
		return name != null
				&& name.startsWith("mp3-")
				&& name.endsWith(baseName.substring(0,baseName.lastIndexOf("."))+".mp3");
	}

}
