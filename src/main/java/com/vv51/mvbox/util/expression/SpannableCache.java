/*
 * Holds spannables in a grid indexed by page and slot and shows text in a TextView. A stored
 * spannable is used when present; otherwise the text is rendered through ExpressionManager. There
 * is always at least 1 page, and each page holds at least 2 slots.
 */
package com.vv51.mvbox.util.expression;

import android.text.Spannable;
import android.widget.TextView;

import java.lang.reflect.Array;

public class SpannableCache {
	private Spannable cache[][];
	private int capacity = 0;
	
	public SpannableCache(final int sz, int capacity) {
		final int len = sz > 0 ? sz : 1;
		this.capacity = capacity;
		ensureCapacity();
		
		cache = (Spannable[][]) Array.newInstance(Spannable.class, len, this.capacity);
	}
	
	private void ensureCapacity() {
		if (capacity <= 0) {
			capacity = 2;
		}
	}
	
	/**
	 * Replaces every page with a new empty array, dropping all stored spannables; a capacity of
	 * zero or less becomes 2.
	 */
	public void resize(int capacity) {
		this.capacity = capacity;
		ensureCapacity();
		
		for (int i = 0; i < cache.length; i++) {
			cache[i] = new Spannable[this.capacity];
		}
	}
	
	public void show(int page, int index, TextView tv, final String text, final ExpressionManager expression) {
		// An index at or past the page's capacity returns at once and leaves the view unchanged.
		if (index >= cache[page].length) {
			return;
		}
		
		Spannable sp = cache[page][index];
		if (sp == null) {
			expression.show(tv, text);
		} else {
			tv.setText(sp);
		}
	}
}
