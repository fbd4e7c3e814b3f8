/*
 * Draws a ring-shaped progress indicator. A full circle is drawn in the background colour, then an
 * arc starts at the top and sweeps progress / max of 360 degrees in the progress colour, clockwise
 * or counter-clockwise depending on an attribute. Colours, stroke width and direction are read
 * once at construction. setProgress redraws immediately, while setMax only stores the value.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.ResourceStyles;

/**
 * 自定义圆形进度条 控件
 * 
 * 使用时的注意事项： 1.对应xml文件中使用的layout_width 和layout_height属性，因为在内部会进行比较，选择宽高中较小的值。
 * 所以推荐使用match_parent属性。
 */

public class CustomCircleProgressBar extends View {

	/**
	 * Starts at 0 and changes only through setMax. onDraw divides by it, so it should be set
	 * before any progress is drawn.
	 */
	private float maxProgress;
	private float progress = 0;
	private int backgroundColor;
	private int progressColor;
	private int strokeWidth;
	/**
	 * The initializer is overwritten by the attribute read, whose default is false.
	 */
	private boolean clockwise = true;
	private Paint backgroundPaint;
	private Paint progressPaint;

	public CustomCircleProgressBar(Context context) {
		this(context, null);
	}

	public CustomCircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomCircleProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	/**
	 * 初始化属性值
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ResourceStyles.CustomCircleProgressBar);
		// Styleable indices: 0 is the background colour, 1 the progress colour, 2 the clockwise
		// flag and 3 the stroke width.
		backgroundColor = typedArray.getColor(
				0,
				Color.GRAY);
		progressColor = typedArray.getColor(
				1, Color.GREEN);
		strokeWidth = typedArray.getDimensionPixelSize(
				3, 2);
		clockwise = typedArray.getBoolean(
				2, false);
		typedArray.recycle();

		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(backgroundColor);

		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(progressColor);
	}

	public float getMax() {
		return maxProgress;
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int mWidth = getMeasuredWidth();
		int mHeight = getMeasuredHeight();

		// 绘制背景圆环
		int cx = mWidth / 2;
		int cy = mHeight / 2;
		// For a 200 x 200 view the centre is (100, 100) and the radius is 98. A default 2 px
		// stroke centred on that radius reaches only to 99 px, which stays inside the bounds.
		int radius = (int) (Math.min(mWidth, mHeight) * 0.49);
		canvas.drawCircle(cx, cy, radius, backgroundPaint);

		// 调用 canvas.drawArc绘制圆弧时 涉及到的坐标系 与Math中的坐标系不同。
		// Android Graphics坐标系的第一象限在右下角，第二象限在左下角，第三象限在左上角，第四象限在右上角。
		// 所以在Android Graphics坐标系中 -90度 表示逆时针方向去最上面，-180度 表示逆时针方向去到最左边，
		// 90度 表示顺时针方向去到最下面， 180度 表示顺时针方向去到最左边。

		// 定义绘制圆环的方框。这里为绘图核心功能，具体会在很多属性结合使用上才能呈现出来。
		RectF progressRectF = new RectF();// 制定绘制进度条的圆环/弧的 的圆形方框 四边所处的位置。
		progressRectF.left = cx - radius;
		progressRectF.top = cy - radius;
		progressRectF.right = cx + radius;
		progressRectF.bottom = cy + radius;
		// For example, progress 25 with max 100 gives a 90 degree sweep.
		float actualAngle = 360 * progress / maxProgress;
		if (clockwise) {
			// -90 is the top of the circle. A positive sweep of 90 ends at the right-hand side.
			canvas.drawArc(progressRectF, -90, actualAngle, false, progressPaint);
		} else {
			// A negative sweep runs counter-clockwise, so 90 degrees ends at the left-hand side.
			canvas.drawArc(progressRectF, -90, -actualAngle, false, progressPaint);
		}

	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		int minMode = Math.min(MeasureSpec.getMode(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(minMode, minMode);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMax(float max) {
		this.maxProgress = max;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		// invalidate schedules onDraw with the new value.
		invalidate();
	}

}
