/*
 * Draws a drawable resource as an inline text span. The drawable is sized to the width and height
 * given at construction and placed so its bottom meets the bottom of the line. getDrawable loads
 * it lazily, once, and draw reaches it through a weak-reference cache.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.vv51.mvbox.util.ViewDrawableHelper;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends DynamicDrawableSpan {
    private final Context context;

    private final int resourceId;

    private Drawable drawable;

    private WeakReference<Drawable> cachedDrawable;

    private final int spanFlag;

    private int width;

    private int height;

    /**
     * The span is always built with bottom alignment, and width and height become the drawable's
     * bounds when it is first loaded.
     */
    public CenteredImageSpan(Context mContext, int resId, int width, int height, int spanFlag) {
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.context = mContext;
        this.resourceId = resId;
        this.width = width;
        this.height = height;
        this.spanFlag = spanFlag;
    }

    /**
     * Rebuilds the weak reference whenever it is missing or cleared, going back to getDrawable for
     * the object.
     */
    private Drawable loadDrawable() {
        if (cachedDrawable == null || cachedDrawable.get() == null) {
            cachedDrawable = new WeakReference<Drawable>(getDrawable());
        }
        return cachedDrawable.get();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = loadDrawable();
        canvas.save();
        // Shifts the drawable down so the bottom of its bounds lands on the line bottom: with
        // bottom 50 and a height of 40, transY is 10.
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            transY -= fontMetrics.descent;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        // If loading throws, the field stays null and the next call tries again.
        if (drawable == null) {
            try {
                drawable = ViewDrawableHelper.getDrawable(context, resourceId);
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
            }
        }
        return drawable;
    }
}
