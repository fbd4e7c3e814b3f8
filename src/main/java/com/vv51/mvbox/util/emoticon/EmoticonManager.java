/*
 * A single shared instance; apply removes old EmoticonSpans in a range, then scans it left to
 * right, matching EmojiData texts and covering each hit with an EmoticonSpan sized size by size.
 */
package com.vv51.mvbox.util.emoticon;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.vv51.mvbox.util.emoji.EmojiData;

/**
 * Turns the emoticon texts of EmojiData into image spans.
 */
public class EmoticonManager {
	private static final EmoticonManager INSTANCE = new EmoticonManager();

	public static EmoticonManager getInstance() {
		return INSTANCE;
	}

	public EmoticonItem[] getItems() {
		// Returns the table itself, not a copy.
		return EmojiData.ENTRIES;
	}

	/**
	 * 0 when the drawable is not in the package.
	 */
	public static int getResId(final Context context, final EmoticonItem item) {
		return context.getResources().getIdentifier(item.getDrawableName(), "drawable", context.getPackageName());
	}

	public void apply(final Context context, final Spannable sp, final int size) {
		apply(context, sp, 0, sp.length(), size);
	}

	public void apply(final Context context, final Spannable sp, final int start, final int end, final int size) {
		// Old spans in the range go first, so applying twice does not stack images.
		for (EmoticonSpan span : sp.getSpans(start, end, EmoticonSpan.class)) {
			sp.removeSpan(span);
		}
		final String text = sp.toString();
		int i = start;
		while (i < end) {
			int matched = 0;
			for (EmoticonItem item : EmojiData.ENTRIES) {
				final String code = item.getText();
				// The bound check keeps a match from running past end.
				if (i + code.length() <= end && text.startsWith(code, i)) {
					int resId = getResId(context, item);
					// A text whose drawable is missing gets no span but is still skipped whole.
					if (resId != 0) {
						sp.setSpan(new EmoticonSpan(context, resId, size), i, i + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					matched = code.length();
					break;
				}
			}
			// Without a match the scan moves one char: for "a" plus a two-char code plus "b", i
			// goes 0, 1, 3, 4.
			i += matched > 0 ? matched : 1;
		}
	}
}
