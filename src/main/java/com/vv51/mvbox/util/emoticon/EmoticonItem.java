/*
 * Immutable pair of an emoticon's text and its drawable name; the name is resolved to a resource
 * only when an image is needed.
 */
package com.vv51.mvbox.util.emoticon;

/**
 * One emoticon: the text it stands for and the name of the drawable that shows it.
 */
public class EmoticonItem {
	private final String text;
	private final String drawableName;

	public EmoticonItem(final String text, final String drawableName) {
		this.text = text;
		this.drawableName = drawableName;
	}

	public String getText() {
		return text;
	}

	public String getDrawableName() {
		return drawableName;
	}
}
