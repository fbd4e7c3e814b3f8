/*
 * Shows a bitmap through an image matrix that can be fitted, zoomed and panned. The bitmap comes
 * from setImageBitmap or is extracted from the drawable. Each layout records the view size and
 * refits the bitmap. Package-visible fields hold the shared state: scale, offset, displayed size,
 * pinch centre, blend and drag step. The touch listener given this instance can update them before
 * applyMatrix picks fit, zoom or move from drawMode. No matrix is applied while no bitmap is held.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.log.Logger;

public class ZoomImageView extends ImageView {
    int viewWidth, viewHeight;
    /**
     * Current offset of the bitmap's top-left corner in view pixels, written by initBitmap, zoom
     * and move.
     */
    float totalTranslateX, totalTranslateY;
    float totalRatio;
    /**
     * Weight of the previous offset against the pinch centre in zoom: 1 keeps the offset, and 0
     * moves the corner onto the centre point.
     */
    float blendFactor;
    /**
     * Fit scale from initBitmap; 1 when the bitmap already fits the view.
     */
    float initialRatio;

    double distance;
    View.OnClickListener clickListener;
    Logger logger = new Logger(getClass().getName());
    private Bitmap bitmap;


    private Matrix matrix = new Matrix();

    float lastTouchX = -1, lastTouchY = -1;
    /**
     * Added to the offset on every move call, so it must hold the change since the previous call,
     * not since the gesture began.
     */
    float movedDistanceX, movedDistanceY;

    float pivotOffset = 0;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.info("new ZoomImageView");
        drawMode = 1;
        this.context = context;
        setup();
    }

    public ZoomImageView(Context context) {
        super(context);
        logger.info("new ZoomImageView");
        drawMode = 1;
        this.context = context;
        setup();
    }

    /**
     * Distance between the first two pointers; the event must carry at least two. Pointers at
     * (0,0) and (30,40) give 50.
     */
    double distanceBetweenFingers(MotionEvent event) {
        logger.info("distanceBetweenFingers");
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }


    private float centerX, centerY;

    /**
     * Stores the midpoint of the first two pointers, which zoom reads as the pinch focus.
     */
    final void centerPointBetweenFingers(MotionEvent event) {
        logger.info("centerPointBetweenFingers");
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);

        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);

        centerX = (xPoint0 + xPoint1) / 2;
        centerY = (yPoint0 + yPoint1) / 2;
    }

    //在ImageView构造方法中调用
    private void setup() {
        logger.info("setup");
        // The MATRIX scale type is needed for setImageMatrix to take effect instead of the view's
        // own fitting.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    private void zoom() {
        logger.info("zoom");
        // Rebuilt from scratch: scale first, then translation, so the offset is in scaled view
        // pixels.
        matrix.reset();
        float scaleRatio = totalRatio;
        matrix.postScale(scaleRatio, scaleRatio);// 縮放.
        if (bitmap != null) {
            float bitmapDrawWidth = bitmap.getWidth() * scaleRatio;
            float bitmapDrawHeight = bitmap.getHeight() * scaleRatio;
            float moveX, moveY;
            // An axis that was narrower than the view before this zoom is centred using the new
            // size.
            if (bitmapScaledWidth < viewWidth) {
                moveX = (viewWidth - bitmapDrawWidth) / 2;
            } else {
                // Otherwise the blended offset is clamped so no gap shows at either edge. With
                // view 1000, drawn width 2000, offset -400, centre 300 and blend 0.5, it gives
                // -50, while a raw -1200 clamps to -1000.
                moveX = totalTranslateX * blendFactor + centerX * (1 - blendFactor);
                if (moveX > 0) {
                    moveX = 0;
                } else if (viewWidth - moveX > bitmapDrawWidth) {
                    moveX = viewWidth - bitmapDrawWidth;
                }
            }
            if (bitmapScaledHeight < viewHeight) {
                moveY = (viewHeight - bitmapDrawHeight) / 2;
            } else {
                moveY = totalTranslateY * blendFactor + centerY * (1 - blendFactor);
                if (moveY > 0) {
                    moveY = 0;
                } else if (viewHeight - moveY > bitmapDrawHeight) {
                    moveY = (viewHeight - bitmapDrawHeight);
                }
            }
            matrix.postTranslate(moveX, moveY);
            // Saving the result lets the next zoom or move continue from it.
            totalTranslateX = moveX;
            totalTranslateY = moveY;
            bitmapScaledWidth = bitmapDrawWidth;
            bitmapScaledHeight = bitmapDrawHeight;
            setImageMatrix(matrix);
        }
    }

    private void move() {
        logger.info("move");
        if (bitmap != null) {
            matrix.reset();
            // No edge clamping is applied here, unlike zoom.
            float moveX = totalTranslateX + movedDistanceX;
            float moveY = totalTranslateY + movedDistanceY;
            logger.info("move totalTranslateX:" + totalTranslateX + ";movedDistanceX:" + movedDistanceX + "  translateX:" + moveX);
            logger.info("move totalTranslateY:" + totalTranslateY + "movedDistanceY:" + movedDistanceY + "  translateY:" + moveY);
            matrix.postScale(totalRatio, totalRatio);
            logger.info("move totalRatio:" + totalRatio);
            matrix.postTranslate(moveX, moveY);
            totalTranslateX = moveX;
            totalTranslateY = moveY;
            setImageMatrix(matrix);
        }
    }

    public Bitmap getBitmapFromDrawable(Drawable sourceDrawable) {
        logger.info("getBitmapFromDrawable");
        // A zero intrinsic width counts as no image.
        if (sourceDrawable == null || sourceDrawable.getIntrinsicWidth() == 0) {
            return null;
        } else if (sourceDrawable instanceof TransitionDrawable) {
            TransitionDrawable tDrawable = (TransitionDrawable) sourceDrawable;
            int length = tDrawable.getNumberOfLayers();
            BitmapDrawable bitmapDrawable = null;
            // Takes the second of exactly two layers as a BitmapDrawable.
            if (length == 2) {
                Drawable drawable = tDrawable.getDrawable(1);
                bitmapDrawable = (BitmapDrawable) drawable;
                logger.info("sourceBitmap!=null");
            }

            return bitmapDrawable.getBitmap();
        } else if (sourceDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) sourceDrawable;

            return bitmapDrawable.getBitmap();
        } else {
            return null;    //其他格式的Drawable不转换
        }
    }

    /**
     * Selects what applyMatrix does: 1 fits, 2 and 3 zoom, 4 moves. Both constructors start at 1.
     */
    int drawMode;

    /**
     * Any other drawMode leaves the matrix as it is.
     */
    protected void applyMatrix() {
        logger.info("setMatrix4onDraw");
        switch (drawMode) {
            case 2:
                zoom();
                break;
            case 4:
                move();
                break;
            case 1:
                initBitmap();
                break;
            case 3:
                zoom();
                break;
            default:
                break;
        }
    }

    float bitmapScaledWidth;//当前图片缩放的幅度.
    float bitmapScaledHeight;

    private final int animaDelay = 120;
    private Context context;

    public void initBitmap() {
        logger.info("initBitmap");
        if (bitmap != null) {
            matrix.reset();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Fits a large bitmap along the axis that overflows more in proportion. E.g. a 2000x1000 bitmap in a
            // 1000x1000 view gives ratio 0.5 and a vertical offset of 250.
            if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
                logger.info("bitmapWidth > width || bitmapHeight > height");
                // Cross-multiplied aspect test without division: true when the bitmap is
                // proportionally wider than the view.
                if (bitmapWidth * (float) viewHeight > bitmapHeight * (float) viewWidth) {//以宽度来计算出对应的比例
                    logger.info("initBitmap bitmapWidth - width > bitmapHeight - height");
                    logger.info("initBitmap bitmapWidth:" + bitmapWidth + ";   width" + viewWidth + ";  bitmapHeight " + bitmapHeight + ";  height" + viewHeight);
                    float ratio = viewWidth / (bitmapWidth * 1.0f);
                    matrix.postScale(ratio, ratio);// 縮放.
                    float translateY = (viewHeight - bitmapHeight * ratio) / 2f;
                    matrix.postTranslate(0, translateY);// 偏移量
                    totalTranslateY = translateY;
                    totalTranslateX = 0;
                    initialRatio = ratio;
                    totalRatio = ratio;
                    logger.info("totalTranslateY:" + totalTranslateY);
                } else {
                    logger.info("initBitmap bitmapWidth - width < bitmapHeight - height");
                    logger.info("initBitmap bitmapWidth:" + bitmapWidth + ";   width" + viewWidth + ";  bitmapHeight " + bitmapHeight + ";  height" + viewHeight);
                    // For example, 1000x2000 in a 1000x1000 view gives ratio 0.5 and a horizontal
                    // offset of 250.
                    float ratio = viewHeight / (bitmapHeight * 1.0f);
                    matrix.postScale(ratio, ratio);// 縮放.
                    float translateX = (viewWidth - bitmapWidth * ratio) / 2f;
                    matrix.postTranslate(translateX, 0);// 偏移量
                    totalTranslateX = translateX;
                    totalTranslateY = 0;
                    initialRatio = ratio;
                    totalRatio = ratio;
                    logger.info("totalTranslateX:" + totalTranslateX);
                    logger.info("totalTranslateY:" + totalTranslateY);
                }
                bitmapScaledWidth = bitmapWidth * initialRatio;
                bitmapScaledHeight = bitmapHeight * initialRatio;
            } else {//图片很小,直接居中
                logger.info("!  bitmapWidth > width || bitmapHeight > height 图片很小,直接居中");
                // For example, a 400x300 bitmap in a 1000x1000 view is drawn unscaled at (300,
                // 350).
                float translateX = (viewWidth - bitmap.getWidth()) / 2f;
                float translateY = (viewHeight - bitmap.getHeight()) / 2f;
                matrix.postTranslate(translateX, translateY);
                totalTranslateX = translateX;
                totalTranslateY = translateY;
                bitmapScaledWidth = bitmapWidth;
                bitmapScaledHeight = bitmapHeight;
                initialRatio = 1;
                totalRatio = initialRatio;

            }
            setImageMatrix(matrix);
            logger.info("initBitmap-successful");
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        logger.info("onDraw");
        // A new ZoomIdleRunnable is posted 500 ms after every draw, so repeated draws queue one
        // each.
        Runnable runnable = new ZoomIdleRunnable(this);
        postDelayed(runnable, 500);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        logger.info("onLayout");
        // Size is recorded before initBitmap uses it; the refit on each layout pass discards any
        // zoom or pan in progress.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        logger.info("width:" + viewWidth);
        logger.info("height:" + viewHeight);
        initBitmap();
        super.onLayout(changed, left, top, right, bottom);
    }


    public void setClick(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        logger.info("setFrame");
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        logger.info("setImageBitmap");
        // The matrix is not refitted here; the new bitmap is fitted at the next layout or mode-1
        // applyMatrix.
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        logger.info("setImageDrawable");
        // Unsupported drawables yield a null bitmap, which turns the matrix methods into no-ops.
        this.bitmap = getBitmapFromDrawable(drawable);
        super.setImageDrawable(drawable);
    }

    Handler handler = new ZoomClickHandler(this);
}
