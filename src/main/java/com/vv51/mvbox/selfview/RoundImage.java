/*
 * Draws an image view's drawable clipped to a circle. The drawable is painted into an offscreen
 * layer stretched to the view, and everything outside a centred circle is then erased with a
 * CLEAR-mode paint. The circle's diameter is the smaller side, so a 200x100 view gets radius 50
 * centred at (100, 50). The drawable's bounds are saved before the draw, and lastBounds, cleared
 * whenever a new drawable is set, decides whether they are put back afterwards.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vv51.mvbox.log.Logger;

/**
 * 圆形imageView
 */
public class RoundImage extends ImageView {
	private Paint paint;
	private Rect lastBounds;

	public RoundImage(Context context) {
		super(context);
		initPaint();
	}

	public RoundImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RoundImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	protected void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// CLEAR makes the drawn path erase the layer's pixels rather than paint over them.
		paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		int r;
		if (width >= height) {
			r = height;
		} else {
			r = width;
		}
		Path path = new Path();
		// With EVEN_ODD, the circle plus the rectangle fills only the area inside the rectangle
		// and outside the circle, which is the part the CLEAR paint removes.
		path.setFillType(Path.FillType.EVEN_ODD);
		/* 圆以外的区域会被清除 */
		path.addCircle(width / 2.0f, height / 2.0f, r * 10.0f / 20.0f, Path.Direction.CCW);
		// The rectangle extends one pixel past every edge of the view.
		path.addRect(-1, -1, width + 1, height + 1, Path.Direction.CCW);
		path.close();

		// Saves the bounds the image view computed, since setBounds below stretches the drawable
		// to the full view for this draw.
		Rect rect = drawable.copyBounds();

		Logger.getLogger(getClass()).debug(rect.toString());
		drawable.setBounds(0, 0, width, height);

		// Drawing into a separate layer confines the clear to the drawable and leaves the
		// background below the view intact.
		canvas.saveLayerAlpha(0, 0, width, height, 255, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		drawable.draw(canvas);

		canvas.drawPath(path, paint);

		canvas.restore();

		if (lastBounds == null || !rect.equals(lastBounds)) {
			lastBounds = rect;
			drawable.setBounds(rect);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		/**
		 * 更换图片时清除记录的bounds
		 */
		lastBounds = null;
		super.setImageDrawable(drawable);
	}
}
