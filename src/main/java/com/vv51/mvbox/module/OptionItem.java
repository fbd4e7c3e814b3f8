/*
 * Holds a selectable option's integer code and its title and content text; code starts at -1 and
 * both strings start empty.
 */
package com.vv51.mvbox.module;

public class OptionItem {
	private int code = -1;
	private String title = "";
	private String content = "";

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
