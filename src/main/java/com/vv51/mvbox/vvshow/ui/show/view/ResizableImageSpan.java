/*
 * Image span that loads a drawable by resource id and forces its bounds to the given width and
 * height. It draws the image bottom-aligned within the line, lifted by the font descent when
 * baseline alignment is used.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import java.lang.ref.WeakReference;

// 图片span
public class ResizableImageSpan extends DynamicDrawableSpan {
	private final View view;
	private final int alignOffset;
	private final Context context;
	private Drawable drawable;
	private WeakReference<Drawable> drawableRef;
	private int width;
	private int height;
	private int paddingLeft = 0;
	private int paddingTop = 0;

	public ResizableImageSpan(Context context, View view, int resId, int width, int height, int paddingLeft,
							  int paddingTop, int alignOffset) {
		super(DynamicDrawableSpan.ALIGN_BASELINE);
		this.context = context;
		this.view = view;
		this.width = width;
		this.height = height;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.alignOffset = alignOffset;
		Drawable d = ViewDrawableHelper.getDrawable(this.context, resId);
		ResizableImageSpan.this.setDrawable(d);
	}

	private Drawable getCachedDrawable() {
		return drawableRef.get();
	}

	/**
	 * Bounds are set here because draw positions the image from getBounds().bottom; the weak
	 * reference is created only for a non-null drawable.
	 */
	private void setDrawable(Drawable d) {
		this.drawable = d;
		if (this.drawable != null) {
			this.drawable.setBounds(0, 0, width, height);
			drawableRef = new WeakReference<Drawable>(this.drawable);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getCachedDrawable();
		if (d != null) {
			canvas.save();
			// Example: a line bottom of 60 and an image height of 40 give transY 20; with baseline
			// alignment and a descent of 8, the image is drawn at 12.
			int transY = bottom - d.getBounds().bottom;
			if (mVerticalAlignment == ALIGN_BASELINE) {
				transY -= paint.getFontMetricsInt().descent;
			}
			canvas.translate(x, transY);
			d.draw(canvas);
			canvas.restore();
		} else {
			// If the weakly held drawable has been cleared, drawing falls back to
			// DynamicDrawableSpan, which uses getDrawable.
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		}
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}

}
