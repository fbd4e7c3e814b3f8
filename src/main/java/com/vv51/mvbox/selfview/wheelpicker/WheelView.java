/*
 * Vertical picker that draws adapter text around currentItem, shifted by offset pixels of partial
 * scroll. A drag feeds doScroll directly. Flings and scroll() drive a Scroller instead, and
 * stepAnimation turns its per-frame movement into doScroll deltas. Each whole item height of
 * offset moves currentItem by one and tells the changing listeners. When motion stops, justify
 * animates the leftover offset to a row boundary, and finishScrolling then tells the scroll
 * listeners. scrollingPerformed pairs the start and finish calls. The animation steps run as
 * delayed posts on this view.
 */
package com.vv51.mvbox.selfview.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: drag or fling it, and it settles on the item in its middle row.
 */
public class WheelView extends View {
    /**
     * Length in ms of the settling animation that justify starts.
     */
    private static final int JUSTIFY_TIME = 200;
    /** Time between animation steps, one display frame. */
    private static final int FRAME_TIME = 16;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** Pixels the items are pushed down from their rest position (negative: up). */
    private int offset;
    /**
     * True from the first startScrolling until finishScrolling, so scroll listeners hear one start
     * per session.
     */
    private boolean scrollingPerformed;
    /**
     * True while the settling animation runs, so its end finishes the session instead of settling
     * again.
     */
    private boolean justifying;
    /**
     * The scroller's last y. Every animation here starts the scroller at 0, so this is reset to 0
     * each time.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or settle so the finger catches the wheel.
                scroller.forceFinished(true);
                removeCallbacks(animationStep);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old position minus the new one, so it is negated. A finger
                // moving down gives a positive delta, pushing items down toward earlier indexes.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                justifying = false;
                // The fling starts at 0 with a wide range. The wheel's ends are enforced by
                // doScroll, which stops the scroller there.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postDelayed(animationStep, FRAME_TIME);
                return true;
            }
        });
        // Long press is turned off so a press held before dragging still produces scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 18 scaled by screen density. The item height follows as twice this size.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset is dropped and currentItem is clamped to the new last index. Example: item 10
        // with a new count of 5 becomes 4, and an empty adapter gives 0. Changing listeners are
        // not told about the clamp.
        offset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        offset = 0;
        // moveTo does not redraw when the index is unchanged or rejected, so the cleared offset is
        // drawn here instead.
        if (!moveTo(index)) {
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /** Spins the wheel by the given number of items (negative: back) over time ms. */
    public void scroll(int items, int time) {
        scroller.forceFinished(true);
        startScrolling();
        lastScrollY = 0;
        justifying = false;
        // Example: 2 items at height 72 is -144 px. That moves items up, so currentItem advances
        // by 2.
        scroller.startScroll(0, 0, 0, -items * getItemHeight(), time);
        removeCallbacks(animationStep);
        postDelayed(animationStep, FRAME_TIME);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // At least 1 so the divisions by item height never divide by zero. Example: text size 36
        // gives 72.
        return Math.max(1, (int) (textPaint.getTextSize() * 2));
    }

    /** Makes index current, wrapping it on a cyclic wheel; true when the item changed. */
    private boolean moveTo(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return false;
            }
            // Wraps into range. Example: count 12 maps -1 to 11 and 13 to 1.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return false;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners are called over a copy, so one may remove itself during the callback.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
        return true;
    }

    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        offset += delta;
        // Whole items scrolled, with integer division truncating toward zero. Example: height 72
        // and offset 150 give steps 2, target currentItem - 2, and offset 6 left over.
        int steps = offset / itemHeight;
        int target = currentItem - steps;
        if (!cyclic) {
            // The ends stop the wheel: at most half an item of overscroll is shown.
            if (target < 0) {
                steps = currentItem;
                target = 0;
            } else if (target >= count) {
                steps = currentItem - count + 1;
                target = count - 1;
            }
        }
        offset -= steps * itemHeight;
        if (!cyclic) {
            // At either end, overscroll is capped at half an item and the running fling is
            // stopped.
            if (target == 0 && offset > itemHeight / 2) {
                offset = itemHeight / 2;
                scroller.forceFinished(true);
            } else if (target == count - 1 && offset < -itemHeight / 2) {
                offset = -itemHeight / 2;
                scroller.forceFinished(true);
            }
        }
        // Listeners are told only if target differs from the current item.
        moveTo(target);
        invalidate();
    }

    private void stepAnimation() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Movement since the previous frame, passed to doScroll as a pixel delta.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
        }
        // Still moving: schedule the next frame. A finished settle clears the offset and ends the
        // session. A finished fling or scroll() settles next.
        if (!scroller.isFinished()) {
            postDelayed(animationStep, FRAME_TIME);
        } else if (justifying) {
            justifying = false;
            offset = 0;
            finishScrolling();
        } else {
            justify();
        }
    }

    /** Moves the nearest item into the middle row. */
    private void justify() {
        int itemHeight = getItemHeight();
        // By default the wheel slides back to rest on the current item. Past half an item toward a
        // reachable neighbor, it slides on to that neighbor. Example: height 72 and offset 40 give
        // distance 32, so doScroll reaches 72 and steps to the previous item. Offset 20 gives -20.
        int distance = -offset;
        boolean canGoBack = cyclic || currentItem > 0;
        boolean canGoOn = cyclic || currentItem < getItemsCount() - 1;
        if (offset > itemHeight / 2 && canGoBack) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && canGoOn) {
            distance = -itemHeight - offset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_TIME);
        postDelayed(animationStep, FRAME_TIME);
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        invalidate();
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches but ignores them.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // On release with no fling running, the wheel settles now. After a fling, stepAnimation
        // settles it when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                width = Math.max(width, (int) textPaint.measureText(text));
            }
        }
        // Width is the widest item text plus padding plus one item height of margin.
        width += getPaddingLeft() + getPaddingRight() + getItemHeight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines bracket the middle row, where the current item rests.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // The baseline is shifted so the text's ascent and descent center on the middle row.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        // One extra row is drawn beyond each side so items sliding in are visible. Example: 5
        // visible items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Rows are spaced one item height apart and shifted together by the partial-scroll
            // offset.
            float y = baseline + i * itemHeight + offset;
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(text, centerX, y, textPaint);
        }
    }
}
