package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.vv51.mvbox.log.Logger;

/**
 * Image view with pinch zoom, drag and double-tap zoom, keeping the image covering a centered crop
 * region inset by the padding values.
 */
public class CropZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	private Logger log = new Logger(CropZoomImageView.class.getName());

	/**
	 * Never read or written in the shown code.
	 */
	private boolean touchLocked = false;

	/**
	 * 是否有拖动操作
	 */
	private boolean dragging;
	private int lastPointerCount;

	// history of the last known valid x coordinate of the last event
	private float lastX;
	// history of the last known valid y coordinate of the last event
	private float lastY;

	// viewport padding
	private int horizontalPadding = 0;
	private int verticalPadding = 0;

	private int regionHeight = -1;
	private int regionWidth = -1;

	private ScaleGestureDetector scaleDetector = null;
	private GestureDetector gestureDetector;
	final Matrix matrix = new Matrix();

	float minScale = 1.0F;
	private float maxScale = 4.0F;

	float doubleTapScale = 2.0F;

	boolean zooming;

	/**
	 * Reused buffer for Matrix.getValues, so getScale allocates nothing on each gesture event.
	 */
	private final float[] matrixValues = new float[9];

	/**
	 * Initial fitting runs once only; cleared at the end of onGlobalLayout.
	 */
	private boolean needsLayout = true;

	@SuppressWarnings("deprecation")
	public CropZoomImageView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public CropZoomImageView(Context context, AttributeSet attr) {
		super(context, attr);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	/** 是否开始拖动
	 * @param dragDistanceX
	 * @param dragDistanceY
	 * @return
	 */
	private boolean isDragStarted(float dragDistanceX, float dragDistanceY) {
		// Any distance is at least 0, so this returns true for every move and dragging starts at
		// once.
		return Math.sqrt((dragDistanceX * dragDistanceX) + (dragDistanceY * dragDistanceY)) >= 0.0;
	}

	/**
	 * Shifts the image so that, on each axis where it is at least as large as the crop region, no
	 * gap is left inside the region. The 0.01 tolerates float rounding after scaling. Example:
	 * view 1080 wide, padding 40, image left at 60: deltaX = -60 + 40 = -20.
	 */
	final void fixTranslation() {

		RectF rectF = getImageMatrixRectF();
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		float deltaX = 0.0f;
		float deltaY = 0.0f;

		log.debug("rectF.left: ----->> " + rectF.left);
		log.debug("rectF.right: ----->> " + rectF.right);
		log.debug("rectF.top: ----->> " + rectF.top);
		log.debug("rectF.bottom: ----->> " + rectF.bottom);
		log.debug("rectF.width(): ----->> " + rectF.width());
		log.debug("rectF.height(): ----->> " + rectF.height());
		log.debug("mHorizPadding: ----->> " + horizontalPadding);
		log.debug("mVertPadding: ----->> " + verticalPadding);
		log.debug("Region width: ----->> " + (viewWidth - (horizontalPadding * 2)));
		log.debug("Region height: ----->> " + (viewHeight - (verticalPadding * 2)));

		if (rectF.width() + 0.01 >= viewWidth - (horizontalPadding * 2)) {
			if (rectF.left > horizontalPadding) {
				deltaX = -rectF.left + horizontalPadding;
			}
			// When both edges are out, the right-edge correction replaces the left one.
			if (rectF.right < viewWidth - horizontalPadding) {
				deltaX = viewWidth - horizontalPadding - rectF.right;
			}
		}

		log.debug("rectF.height(): ----->> " + rectF.height());
		if (rectF.height() + 0.01 >= viewHeight - (verticalPadding * 2)) {
			if (rectF.top > verticalPadding) {
				deltaY = -rectF.top + verticalPadding;
			}
			if (rectF.bottom < viewHeight - verticalPadding) {
				deltaY = viewHeight - verticalPadding - rectF.bottom;
			}
		}

		log.debug("translateX x: ----->> " + deltaX);
		log.debug("translateY y: ----->> " + deltaY);

		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Returns an empty rect when there is no drawable, which makes callers see a zero-sized image.
	 */
	private RectF getImageMatrixRectF() {
		Matrix matrix = this.matrix;
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	final float getScale() {
		matrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Renders the whole view, then cuts out the padded region. Returns null if creation fails, for
	 * instance when the region width or height is zero or less.
	 */
	public Bitmap getCroppedBitmap() {
		Bitmap bitmap = null;
        try {
            Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bmp));
            bitmap = Bitmap.createBitmap(bmp, horizontalPadding, verticalPadding, getWidth()-horizontalPadding*2, getHeight()-verticalPadding*2);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return bitmap;
	}

	/**
	 * 获取窗口可见显示区域的顶部
	 * 
	 * @return
	 */
	public int getFrameTop() {
		Rect rect = new Rect();
		((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		log.debug("onGlobalLayout");
		// A view of zero size is treated as not yet laid out; the fitting waits for a
		// later layout pass.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (!needsLayout) {
			return;
		}
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}

		// 计算裁剪区域
		regionWidth = getWidth() - (horizontalPadding * 2);
		// With no region height set, the crop region is square: height equals width.
		if (regionHeight <= 0) {
			this.regionHeight = this.regionWidth;
		}
		// Centers the region vertically, e.g. view height 1600, region 1000 gives padding 300.
		verticalPadding = (getHeight() - this.regionHeight) / 2;

		float scale = 1;

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int intrinsicWidth = d.getIntrinsicWidth();
		int intrinsicHeight = d.getIntrinsicHeight();

		// 宽小高大时
		if (intrinsicWidth < viewWidth - horizontalPadding * 2 && intrinsicHeight > viewHeight - verticalPadding * 2) {
			scale = (1.0f * getWidth() - horizontalPadding * 2) / intrinsicWidth;
		}

		// 宽大高小时
		if (intrinsicHeight < viewHeight - verticalPadding * 2 && intrinsicWidth > viewWidth - horizontalPadding * 2) {
			scale = (1.0f * viewHeight - verticalPadding * 2) / intrinsicHeight;
		}

		// 宽高小
		if (intrinsicWidth <= viewWidth - horizontalPadding * 2 && intrinsicHeight <= viewHeight - verticalPadding * 2) {
			scale = Math.max((viewWidth * 1.0f - horizontalPadding * 2) / intrinsicWidth,
					(viewHeight * 1.0f - verticalPadding * 2) / intrinsicHeight);
		}

		// 宽高大
		if (intrinsicWidth > viewWidth - horizontalPadding * 2 && intrinsicHeight > viewHeight - verticalPadding * 2) {
			scale = Math.max((viewWidth * 1.0f - horizontalPadding * 2) / intrinsicWidth,
					(viewHeight * 1.0f - verticalPadding * 2) / intrinsicHeight);
		}

		// 设置双击可放大的比例
		minScale = scale;
		maxScale = minScale * 4;
		doubleTapScale = minScale * 2;

		// Centers the image first, then scales about the view center so it stays centered. The
		// integer division can leave a half-pixel offset.
		matrix.postTranslate((viewWidth - intrinsicWidth) / 2, (viewHeight - intrinsicHeight) / 2);
		matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
		setImageMatrix(matrix);
		postInvalidate();

		needsLayout = false;

	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		log.debug("onScale");
		float currentScale = getScale();
		float scaleFactor = detector.getScaleFactor();

		if (getDrawable() == null) {
			return true;
		}

		// Only scales while the scale can still grow or shrink. The factor is clamped so the
		// result stays in [minScale, maxScale].
		if ((currentScale < maxScale && scaleFactor > 1.0f) || (currentScale > minScale && scaleFactor < 1.0f)) {

			if (scaleFactor * currentScale < minScale) {
				scaleFactor = minScale / currentScale;
			}

			if (scaleFactor * currentScale > maxScale) {
				scaleFactor = maxScale / currentScale;
			}

			matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			fixTranslation();
			setImageMatrix(matrix);
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		log.debug("onTouch");
		// A gesture the detector consumed, such as a double tap, skips scaling and dragging for
		// this event.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		scaleDetector.onTouchEvent(event);

		int pointerCount = event.getPointerCount();

		float sumX = 0, sumY = 0;
		for (int i = 0; i < pointerCount; i++) {
			sumX += event.getX(i);
			sumY += event.getY(i);
		}
		// The centroid of all pointers drives dragging, so a pinch also pans with the fingers'
		// midpoint.
		float pX = sumX / pointerCount;
		float pY = sumY / pointerCount;
		// When the number of points change we reset the gesture
		if (pointerCount != lastPointerCount) {
			dragging = false;
			lastX = pX;
			lastY = pY;
		}

		lastPointerCount = pointerCount;

		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:
			float dx = pX - lastX;
			float dy = pY - lastY;

			if (!dragging) {
				dragging = isDragStarted(dx, dy);
			}

			if (dragging) {
				log.debug("bCanDrag");
				if (getDrawable() != null) {
					RectF rect = getImageMatrixRectF();
					float xMove = dx;
					float yMove = dy;

					// An axis where the image fits inside the region does not move.
					if (rect.width() <= getWidth() - horizontalPadding * 2) {
						xMove = 0;
					}
					if (rect.height() <= getHeight() - verticalPadding * 2) {
						yMove = 0;
					}
					log.debug("drag x: ----->> " + xMove);
					log.debug("drag y: ----->> " + yMove);
					matrix.postTranslate(xMove, yMove);
					fixTranslation();
					setImageMatrix(matrix);
				}
			}
			lastX = pX;
			lastY = pY;

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Forces the next gesture to reset its last position.
			lastPointerCount = 0;
			break;
		}

		return true;
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	public void setSelectRegionHeight(int regionHeight) {
		this.regionHeight = regionHeight;
	}

}
