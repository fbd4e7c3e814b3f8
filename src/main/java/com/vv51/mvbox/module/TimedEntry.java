/*
 * Holds a name with a count and a long timestamp. The fields start at null, 0 and 0 and change
 * only through the setters.
 */
package com.vv51.mvbox.module;

public class TimedEntry {
	public long getTimestamp() {
		return timestamp;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
	private long timestamp;
	private String name;
	private int count;
}
