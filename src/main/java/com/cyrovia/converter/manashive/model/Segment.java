/*
 * Holds a file path with start and end marks. The length is end minus start, and hasRange is true
 * only when end exceeds start, so the default zero marks give no range.
 */
package com.cyrovia.converter.manashive.model;

public class Segment {
	private String path;
	private int start = 0;
	private int end = 0;
	private int offset = 0;
	public String getPath() {
		return path;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public void setPath(String path) {
		this.path = path;
	}

	public int getStart() {
		return start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getLength() {
		return (end - start);
	}
	
	public boolean hasRange() {
		return end > start;
	}

}
