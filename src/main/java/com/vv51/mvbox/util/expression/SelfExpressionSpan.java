/*
 * Draws a drawable resource as a square image of a given size inside text. The drawable is loaded
 * on first request and reused after that.
 */
package com.vv51.mvbox.util.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.vv51.mvbox.util.ViewDrawableHelper;

public class SelfExpressionSpan extends DynamicDrawableSpan {
	private final Context context;
	private final int resId;
	private final int size;
	private Drawable drawable;

	public SelfExpressionSpan(final Context context, final int resId, final int size) {
		this.context = context;
		this.resId = resId;
		this.size = size;
	}
	
	@Override
	public Drawable getDrawable() {
		// Bounds are set once, size by size pixels. If the lookup returns null, it is tried again
		// on the next call.
		if (drawable == null) {
			drawable = ViewDrawableHelper.getDrawable(context, resId);
			if (null != drawable) {
				drawable.setBounds(0, 0, size, size);
			}
		}
		return drawable;
	}
}
