/*
 * Holds a text value that starts empty and is exposed only through getText.
 */
package com.vv51.mvbox.musicbox;

public class SuggestText {
	private String text = "";

	public String getText() {
		return text;
	}
}
