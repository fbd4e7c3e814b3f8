/*
 * Mutable scratch record for one limiting pass: the source text, the result built so far, its
 * width in pixels and whether anything was cut.
 */
package com.vv51.mvbox.selfview.widthlimitedview;

import java.lang.ref.WeakReference;

class EllipsizeState {
	private CharSequence resultText = "";
	private float width = 0;
	private boolean ellipsized = false;
	private final CharSequence source;
	private WeakReference<char[]> charsRef = null;

	public EllipsizeState(CharSequence source) {
		this.source = null != source ? source : "";
	}

	/**
	 * Returns the source as a char array for Paint.measureText. The array is cached behind a weak
	 * reference, so it is rebuilt only after the garbage collector has cleared it.
	 */
	synchronized public char[] getChars() {
		char[] chars = null;
		if (charsRef != null) {
			chars = charsRef.get();
		}
		if (null == chars) {
			chars = getSource().toString().toCharArray();
			charsRef = new WeakReference<char[]>(chars);
		}
		return chars;
	}

	public CharSequence getSource() {
		return source;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setResultText(CharSequence text) {
		this.resultText = text;
	}

	public void setEllipsized(boolean ellipsized) {
		this.ellipsized = ellipsized;
	}

	public CharSequence getResultText() {
		return resultText;
	}

	public float getWidth() {
		return width;
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	/**
	 * Rounds up, so 99.2 px counts as 100 when compared with an integer limit.
	 */
	public int getWidthInt() {
		return (int)Math.ceil(width);
	}
}
