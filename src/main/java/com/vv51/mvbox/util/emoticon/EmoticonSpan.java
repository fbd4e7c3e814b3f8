/*
 * Image span that loads its drawable lazily on the first getDrawable call, sets it to size by
 * size, and reuses it afterwards.
 */
package com.vv51.mvbox.util.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.vv51.mvbox.util.ViewDrawableHelper;

/**
 * Image span for one emoticon; its own class so that self-expression spans and emoticon spans are
 * removed apart.
 */
class EmoticonSpan extends DynamicDrawableSpan {
	private final Context context;
	private final int resId;
	private final int size;
	private Drawable drawable;

	EmoticonSpan(final Context context, final int resId, final int size) {
		this.context = context;
		this.resId = resId;
		this.size = size;
	}

	@Override
	public Drawable getDrawable() {
		if (drawable == null) {
			drawable = ViewDrawableHelper.getDrawable(context, resId);
			// When the helper returns null nothing is cached, so the next call tries again.
			if (drawable != null) {
				drawable.setBounds(0, 0, size, size);
			}
		}
		return drawable;
	}
}
