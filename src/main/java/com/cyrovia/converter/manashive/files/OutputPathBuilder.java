/*
 * Computes a path only: the folder is created but no file, so repeated calls before a write return
 * the same name.
 */
package com.cyrovia.converter.manashive.files;

import android.os.Environment;

import java.io.File;

/**
 * Names the MP3 that a conversion writes: the app's music folder, "mp3-", the first number from one
 * more than the count of earlier outputs of the same video whose file does not exist, then the
 * video's base name, e.g. "mp3-2clip.mp3".
 */
public class OutputPathBuilder {

	public static String build(String input) {
		File musicDir = new File(Environment.getExternalStorageDirectory().getPath() + "/VideotoMP3Converter/music/");
		musicDir.mkdirs();
		String name = new File(input).getName();
		String[] earlier = musicDir.list(new Mp3FileFilter(name));
		// list returns null when the folder can't be read, which counts as no earlier outputs.
		int n = (earlier == null ? 0 : earlier.length) + 1;
		// The input name must contain a dot, or substring gets -1 and throws; "clip.mp4" becomes
		// "clip.mp3".
		String base = name.substring(0, name.lastIndexOf(".")) + ".mp3";
		// E.g. two earlier outputs give 3; if mp3-3clip.mp3 exists, 4 is tried next.
		while (new File(musicDir, "mp3-" + n + base).exists()) {
			n++;
		}
		return new File(musicDir, "mp3-" + n + base).getPath();
	}
}
