/*
 * Immutable holder: the constructor sets all five public fields once; duration is kept as text,
 * and both a content Uri and a file path are stored.
 */
package com.cyrovia.converter.manashive.model;

import android.net.Uri;

/**
 * One video of the device's media store, as listed on the select-video screen.
 */
public class VideoItem {
	public final String displayName;
	public final Uri uri;
	public final String filePath;
	public final String duration;
	public final String fileName;

	public VideoItem(String displayName, Uri uri, String filePath, String duration, String fileName) {
		this.displayName = displayName;
		this.uri = uri;
		this.filePath = filePath;
		this.duration = duration;
		this.fileName = fileName;
	}
}
