/*
 * Inline text span that shows a fixed-size image with left and right padding. The constructor sets
 * a default drawable and starts an asynchronous load by item id through ShowImageLoader.
 * SpanImageLoadListener later replaces the drawable and invalidates the host view. draw reads the
 * drawable through a weak reference and falls back to DynamicDrawableSpan's own drawing when that
 * reference is empty. getSize reserves the padded width.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.ui.show.image.ShowImageLoader;

import java.lang.ref.WeakReference;

import net.m618070.k70e43.R;

public class UserIdSpan extends DynamicDrawableSpan {

    private final Context context;
    private WeakReference<Drawable> drawableRef;
    private Drawable drawable;
    private final int spacing;
    private int height;
    private int width;
    private int leftPadding = 0;
    private int rightPadding = 0;
    private final int itemId;
    final View view;

    public UserIdSpan(Context context, View textView, int itenId, int width, int height, int leftPadding, int rightPadding, int spacing) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.context = context;
        view = textView;
        this.itemId = itenId;
        this.width = width;
        this.height = height;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.spacing = spacing;
        // The default image is set first, so the span has something to draw until the load
        // completes.
        setDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.honor_default));
        ShowImageLoader.loadTitleImage(itenId, new SpanImageLoadListener(this,textView));
    }


    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        return wr.get();
    }


    final void setDrawable(Drawable d) {
        drawable = d;
        if (null != drawable) {
            // Bounds are fixed to the span's width and height, so a loaded bitmap is drawn at that
            // size whatever its own dimensions.
            drawable.setBounds(0, 0, width, height);
            drawableRef = new WeakReference(drawable);
        }
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        if (drawable != null) {
            canvas.save();
            // Aligns the image's bottom with the line bottom, then raises it by the font descent
            // for baseline alignment. Example: bottom 60, image height 40 and descent 8 give
            // transY 12.
            int transY = bottom - drawable.getBounds().bottom;
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= paint.getFontMetricsInt().descent;
            }

            canvas.translate(x + leftPadding, transY);
            drawable.draw(canvas);
            canvas.restore();

        } else {

            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Example: padding 4 + 4 around width 30 gives 38, and with height 48 the result is 48. fm
        // is not changed, so the line height comes from the text.
        int totalWidth = leftPadding + width + rightPadding;
        // the span is at least as wide as the drawable is high
        int resultWidth = totalWidth > height ? totalWidth : height;
        return resultWidth;
    }
}
