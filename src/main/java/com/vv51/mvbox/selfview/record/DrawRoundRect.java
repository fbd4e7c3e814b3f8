/*
 * Draws a filled pill-shaped progress bar whose fill changes colour at the progress fraction. A
 * horizontal gradient with two stops only 0.001 apart acts as a hard edge: the first colour covers
 * the done part and the second covers the rest. setMax and setProgress only store the value and
 * invalidate, and onDraw recomputes the split on every draw.
 */
package com.vv51.mvbox.selfview.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class DrawRoundRect extends View {
	private Paint paint;
	private RectF rect;

	private int max;
	private int progress;

	/**
	 * colors[0] fills the part left of the split and colors[1] the part right of it; positions is
	 * refilled on each draw instead of being reallocated.
	 */
	private int[] colors = { 0xFFE65048, 0xFFFDD1C1 };
	private float[] positions = new float[2];

	public DrawRoundRect(Context context) {
		super(context);

		initPaint();
	}

	public DrawRoundRect(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public DrawRoundRect(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
	}

	@SuppressLint("NewApi")
	public DrawRoundRect(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);

		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFFDD1C1);
		paint.setStyle(Paint.Style.FILL);

		rect = new RectF();
	}

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(Color.TRANSPARENT);

		// The rectangle takes the view's size only while its bottom is still zero, so it is set on
		// the first draw that sees a non-zero height.
		if (rect.bottom == 0) {
			rect.left = 0;
			rect.top = 0;
			rect.right = getWidth();
			rect.bottom = getHeight();
		}

		// A progress at or above max, including any case where max is 0, leaves pos at 1 and draws
		// a full bar; for example, progress 30 of max 120 gives 0.25.
		float pos = 1;
		if (max > progress) {
			pos = (float) progress / max;
		}
		// Capping at 0.999 keeps the second stop at or below 1 so both stops stay ascending inside
		// [0, 1]; pos 0.25 gives stops 0.25 and 0.251.
		positions[0] = (pos > 0.999) ? 0.999f : pos;
		positions[1] = positions[0] + 0.001f;

		Shader mShader = new LinearGradient(rect.left, 0, rect.right, 0, colors,
				positions, Shader.TileMode.CLAMP);
		paint.setShader(mShader);

		// A corner radius of half the height gives semicircular ends.
		canvas.drawRoundRect(rect, rect.bottom / 2, rect.bottom / 2, paint);
	}

	public void setMax(int max) {
		this.max = max;

		this.invalidate();
	}

	public void setProgress(int progress) {
		// 滚动条起始必须有个最小值
		if (max > 1) {
			// When max is above 1, progress is raised to 5% of max rounded up: max 100 gives at
			// least 5 and max 30 gives ceil(1.5) = 2. Values above max are stored as given.
			int minPos = (int) Math.ceil(max * 0.05);
			if (progress < minPos) {
				progress = minPos;
			}
		}
		
		this.progress = progress;
		
		this.invalidate();
	}
}
