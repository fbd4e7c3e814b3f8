/*
 * Draws an image view's drawable with rounded corners. The drawable is painted into an offscreen
 * layer stretched to the whole view, and the corner areas are then erased with a CLEAR-mode paint.
 * The corner radius is a seventh of the width. The drawable's own bounds are saved before the
 * draw, and lastBounds, which is cleared whenever a new drawable is set, decides whether they are
 * put back afterwards.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角imageView
 * 
 */
public class RoundCornerImageView extends ImageView {
	private Paint paint;
	private Rect lastBounds;

	public RoundCornerImageView(Context context) {
		super(context);
		initPaint();
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	protected void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// CLEAR erases whatever the path covers in the layer instead of adding color.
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
		int r = width;
		Path path = new Path();
		// With EVEN_ODD, the rounded rect plus the full rect fills only the area between them: the
		// four corners. For width 140, the radius is 140 / 7 = 20.
		path.setFillType(Path.FillType.EVEN_ODD);
		/* 设置圆角的弧度 */
		path.addRoundRect(new RectF(0, 0, width, height), r/7, r/7, Path.Direction.CCW);
		path.addRect(0, 0, width, height, Path.Direction.CCW);
		path.close();

		// Saves the bounds the image view computed before the drawable is stretched to the view
		// for this draw, which ignores the scale type.
		Rect rect = drawable.copyBounds();
		drawable.setBounds(0, 0, width, height);

		// The separate layer confines the clear to the drawable's pixels and leaves what lies
		// beneath the view intact.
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
		lastBounds = null;
		super.setImageDrawable(drawable);

	}
}
