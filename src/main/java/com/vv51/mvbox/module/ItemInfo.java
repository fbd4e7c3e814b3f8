/*
 * Holds a list entry's name, position index and note text; name and note start as empty strings
 * and index at 0.
 */
package com.vv51.mvbox.module;

public class ItemInfo {
	public String getName() {
		return name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setNote(String title) {
		this.note = title;
	}

	public String getNote() {
		return note;
	}

	private int code = 0;
	private String name = "";
	private int index = 0;
	private String note = "";
}
