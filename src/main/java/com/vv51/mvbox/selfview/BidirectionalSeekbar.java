/*
 * Draws a horizontal seekbar with a centre mark and lets the user drag its thumb; the track fills
 * from the centre toward the thumb on either side. onDraw recomputes the track length from the
 * current width, and touch handling uses that length to turn pixel drags into progress. An
 * editMode state links touch, setProgress and onDraw: 0 idle, 1 thumb pressed, 2 dragging, 3
 * programmatic change waiting for its callback. Reported values are progress and max times ten.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.ResourceStyles;

/**
 * 双向seekbar
 * 
 */
public class BidirectionalSeekbar extends View {
    private int maxProgress = 200;
    private int progress = 0;

    private int startOffset = 0;
    private int thumbHalfWidth = 0;
    private int thumbHalfHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Set only in onDraw, so hit-testing and drag scaling use the width from the last draw.
     */
    private int trackLength = 0;
    private int trackThickness = 0;

    private Drawable thumb;
    private Drawable center;
    private Drawable startDrawable;
    private Drawable endDrawable;
    private Drawable track;
    private Drawable progressFill;
    private int editMode = 0;

    private ProgressCallback seekBarListener = null;

    private float touchStartX = 0;

    public BidirectionalSeekbar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidirectionalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 thumb, 1 fill, 2 track, 3 centre, 4 both end caps, 5
        // max, 6 progress, 7 track thickness.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyles.BidirectionalSeekbar);
        if (a.hasValue(0)) {
            thumb = a.getDrawable(0);
        }
        if (a.hasValue(3)) {
            center = a.getDrawable(3);
        }
        if (a.hasValue(4)) {
            startDrawable = a.getDrawable(4);
            endDrawable = a.getDrawable(4);
        }
        if (a.hasValue(2)) {
            track = a.getDrawable(2);
        }
        if (a.hasValue(1)) {
            progressFill = a.getDrawable(1);
        }
        if (a.hasValue(5)) {
            maxProgress = a.getInt(5, 1);
        }
        if (a.hasValue(6)) {
            progress = a.getInt(6, 0);
        }
        if (a.hasValue(7)) {
            trackThickness =
                    a.getDimensionPixelSize(7, 15);
        }
        a.recycle();

        // startOffset is the left cap's width, where the track begins.
        if (startDrawable != null) {
            startOffset = startDrawable.getIntrinsicWidth();
        }
        if (thumb != null) {
            // These hold one third of the thumb's intrinsic size, not half.
            thumbHalfWidth = thumb.getIntrinsicWidth() / 3;
            thumbHalfHeight = thumb.getIntrinsicHeight() / 3;
        }
    }

    private void updateEditMode(MotionEvent event) {

        // Thumb position along the track in pixels; trackLength 446, progress 100 and max 200 give
        // 223.
        float x = trackLength * progress * 1.0f / maxProgress;
        // A hit needs the touch inside the view's height and within one thumb width right of
        // startOffset + x. With startOffset 20, x 223 and a 30-pixel thumb, that means 243 < X <
        // 273.
        if (event.getY() > 0 && event.getY() < viewHeight
                && event.getX() > (x + startOffset)
                && event.getX() < (startOffset + x + thumb.getIntrinsicWidth())) {

            // A hit from idle enters pressed mode; a hit in any other mode goes straight to
            // dragging.
            if (editMode == 0) {
                editMode = 1;
            } else {
                editMode = 2;
            }

        } else {
            Log.i("CustomSeekBar", "m_editMode: ------------->> Mode.NONE");
            editMode = 0;
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();
        // With width 500, startOffset 20 and thumbHalfWidth 10, the track is 500 - 40 - 10 - 4 =
        // 446 pixels.
        trackLength = viewWidth - (2 * startOffset) - thumbHalfWidth - 4;
        // 左侧
        int top = (viewHeight - startDrawable.getIntrinsicHeight()) / 2;
        // The caps are centred vertically on their intrinsic height, and top is reused for the
        // right cap.
        int bottom = (viewHeight + startDrawable.getIntrinsicHeight()) / 2;
        startDrawable.setBounds(0, top, startDrawable.getIntrinsicWidth(), bottom);
        startDrawable.draw(canvas);

        // 右侧
        endDrawable.setBounds(viewWidth - endDrawable.getIntrinsicWidth(), top, viewWidth, bottom);
        endDrawable.draw(canvas);

        // 轨道
        int left = startDrawable.getIntrinsicWidth();
        int right = viewWidth - endDrawable.getIntrinsicWidth();
        top = (viewHeight - trackThickness) / 2;
        bottom = (viewHeight + trackThickness) / 2;
        track.setBounds(left, top, right, bottom);
        track.draw(canvas);

        // 中点
        top = (viewHeight - center.getIntrinsicHeight()) / 2;
        bottom = (viewHeight + center.getIntrinsicHeight()) / 2;
        left = (viewWidth - center.getIntrinsicWidth()) / 2;
        right = (viewWidth + center.getIntrinsicWidth()) / 2;
        center.setBounds(left, top, right, bottom);
        center.draw(canvas);

        // Integer arithmetic divides trackLength * progress by maxProgress before shifting left by
        // thumbHalfWidth, for example 20 + 446*100/200 - 10 = 233.
        left = startDrawable.getIntrinsicWidth() + (trackLength * progress / maxProgress) - thumbHalfWidth;
        right = left + thumb.getIntrinsicWidth();

        // 进度填充，与轨道同高
        int fillLeft = 0;
        // Above half, the fill runs from the centre mark's right edge to the thumb's middle. Below
        // half, it runs from the thumb's middle to the mark's left edge. At exactly half both
        // values stay 0, so the fill has no width.
        int fillRight = 0;
        if (progress > maxProgress * 0.5) {
            fillLeft = (viewWidth + center.getIntrinsicWidth()) / 2;
            fillRight = left + Math.round(thumb.getIntrinsicWidth() / 2);
        } else if (progress < maxProgress * 0.5) {
            fillRight = (viewWidth - center.getIntrinsicWidth()) / 2;
            fillLeft = right - Math.round(thumb.getIntrinsicWidth() / 2);
        }
        top = (viewHeight - trackThickness) / 2;
        bottom = (viewHeight + trackThickness) / 2;
        progressFill.setBounds(fillLeft, top, fillRight, bottom);
        progressFill.draw(canvas);

        // thumb
        top = 0;
        // The thumb spans the full view height, which onMeasure sets to the thumb's own height.
        bottom = viewHeight;
        thumb.setBounds(left, top, right, bottom);
        thumb.draw(canvas);

        // seekBarListener非空的话，执行回调
        if (null != seekBarListener) {

            // Dragging reports onProgress on each redraw; mode 3 from setProgress reports
            // onRangeChanged once and returns to idle.
            if (editMode == 2) {
                seekBarListener.onProgress(progress * 10, maxProgress * 10);

            } else if (editMode == 3) {
                editMode = 0;
                seekBarListener.onRangeChanged(progress * 10, maxProgress * 10);
            }

            if (progress <= 0) {
                // 执行onStart回调
                seekBarListener.onStart();
            } else if (progress >= maxProgress) {
                // These end callbacks fire on every redraw while progress sits at a limit, not
                // only when it arrives there.
                seekBarListener.onStop();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width comes from the parent spec, but height is fixed at the thumb's intrinsic height.
        setMeasuredDimension(getMeasuredWidth(), thumb.getIntrinsicHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;

        if (!isEnabled()) {
            // A disabled bar hands every event to the base View.
            ret = super.onTouchEvent(event);
        } else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    updateEditMode(event);
                    if (editMode == 1) {
                        // A thumb hit records the start x and consumes the event without calling
                        // the base View.
                        touchStartX = event.getX();
                        return ret;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (editMode == 0) {
                        // Drags that did not start on the thumb go to the base View.
                        return super.onTouchEvent(event);
                    }

                    editMode = 2;
                    float distance = event.getX() - touchStartX;
                    // The pixel delta is scaled to progress units and rounded per event. With
                    // trackLength 446 and max 200, a 22.3-pixel move adds 10 and a 1-pixel move
                    // adds 0.
                    progress += Math.round(distance / trackLength * maxProgress);

                    if (progress <= 0) {
                        progress = 0;
                    }
                    if (progress >= maxProgress) {
                        progress = maxProgress;
                    }

                    // Resetting the start x on each move measures every delta from the previous
                    // event.
                    touchStartX = event.getX();

                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchStartX = 0;
                    // Only a drag ends with onRangeChanged, plus onStart or onStop at the limits;
                    // a tap on the thumb reports nothing.
                    if (null != seekBarListener && editMode == 2) {
                        editMode = 0;
                        seekBarListener.onRangeChanged(progress * 10, maxProgress * 10);
                        if (progress <= 0) {
                            // 执行onStart回调
                            seekBarListener.onStart();
                        } else if (progress >= maxProgress) {
                            // 执行onStop回调
                            seekBarListener.onStop();
                        }
                    }
                    // Mode 3 survives the release, so a pending setProgress still reports on the
                    // next draw.
                    if (editMode != 3) {
                        editMode = 0;
                    }
                    break;
            }

            ret = super.onTouchEvent(event);
        }

        return ret;
    }

    public void setMax(int max) {
        // No redraw happens here; the new limit applies at the next draw or touch.
        this.maxProgress = max;
    }

    public void setOnSeekBarChangeListener(ProgressCallback listener) {
        seekBarListener = listener;
    }

    public void setProgress(int progress) {
        // The value is stored as given, not clamped to 0..maxProgress.
        this.progress = progress;
        // Mode 3 makes the next onDraw report onRangeChanged.
        editMode = 3;
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        this.thumb = drawable;
        // A null drawable triggers no redraw, and the previous thumb sizes stay in place.
        if (thumb != null) {
            thumbHalfWidth = thumb.getIntrinsicWidth() / 3;
            thumbHalfHeight = thumb.getIntrinsicHeight() / 3;
            invalidate();
        }
    }
}
