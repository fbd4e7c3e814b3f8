/*
 * Horizontal adapter view that holds only the children currently in view. onLayout does all the
 * work. The scroller, fed by flings or scrollTo, sets nextX, which is clamped to [0, maxX]. Then
 * children that left the screen are recycled, new ones are fetched from the adapter at each edge,
 * and all are placed from displayOffset. Touches pass through a gesture detector into onDown and
 * onFling. When the scroller is still running after a layout, a runnable holding this view is
 * posted so layouts keep coming until it stops.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * List that lays its adapter's items out from left to right and scrolls sideways. Only the items
 * in view are children; the ones scrolled out are recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** Adapter index just left of the first child. */
    int leftViewIndex = -1;
    /** Adapter index just right of the last child. */
    private int rightViewIndex = 0;
    /** Scroll position that the next layout moves to. */
    int nextX;
    /**
     * Scroll position the current children are laid out for. The gap between currentX and nextX is
     * how far they move on the next layout.
     */
    private int currentX;
    /**
     * Unknown until the last adapter item is measured. Until then scrolling right is unbounded.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child. */
    private int displayOffset;
    /**
     * When set, the next layout rebuilds every child.
     */
    boolean dataChanged = false;

    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Views removed at either edge. They are passed back to getView as the convert view, so a view
     * from any position may be reused for any other.
     */
    private final Queue<View> recycledViews = new LinkedList<View>();
    private final DataSetObserver dataObserver = new ListDataObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered so its data changes no longer reach this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: no selected view, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Scrolls so that the content's x position is at the left edge. */
    public void scrollTo(int x) {
        synchronized (this) {
            // Scrolls from nextX by the difference. Example: nextX 100 and x 40 start a scroll of
            // -60. onLayout clamps the result to [0, maxX].
            scroller.startScroll(nextX, 0, x - nextX, 0);
        }
        requestLayout();
    }

    synchronized void reset() {
        clearState();
        removeAllViewsInLayout();
        requestLayout();
    }

    private void clearState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
    }

    boolean onDown(MotionEvent e) {
        // Stops any fling so a touch halts the list. Returning true keeps the detector sending the
        // rest of the gesture.
        scroller.forceFinished(true);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated so a leftward swipe, which has negative velocity, moves x
            // forward. The fling range is 0 to maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first and the detector sees it too. The event counts as handled
        // if either used it.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild every child from the adapter, keeping the scroll position.
            int oldX = currentX;
            // clearState zeroes currentX, so the old value is saved and restored into nextX.
            // Example: oldX 300 gives dx -300. Children are then added from index 0 until they
            // cover the width plus 300, and placed starting at -300.
            clearState();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        // While a fling or scrollTo is running, the scroller supplies the next position.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Example: currentX 50 and nextX 80 give dx -30, so every child shifts left by 30.
        int dx = currentX - nextX;
        // Removal comes before filling so the edge children seen by fillChildren are the ones that
        // stay. Placement comes last so new children use the final displayOffset.
        removeHiddenChildren(dx);
        fillChildren(dx);
        placeChildren(dx);
        currentX = nextX;
        // Keeps laying out frame by frame while the scroller still moves.
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }

    private void addAndMeasure(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        // Children without params get full height and their own width.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // AT_MOST lets a child be at most as wide and high as the list.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillChildren(int dx) {
        int count = adapter.getCount();
        View last = getChildAt(getChildCount() - 1);
        int rightEdge = last != null ? last.getRight() : 0;
        // Adds items on the right until the shifted right edge reaches the width or the adapter
        // runs out.
        while (rightEdge + dx < getWidth() && rightViewIndex < count) {
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasure(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == count - 1) {
                // Set once the last item is added. Example: currentX 0, rightEdge 1500, width 1080
                // gives 420. The floor of 0 keeps a short list from scrolling at all.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
        View first = getChildAt(0);
        int leftEdge = first != null ? first.getLeft() : 0;
        // Adds earlier items on the left while a gap remains. displayOffset moves left by each
        // width so the new first child sits just before the old one.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasure(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        // Drops children whose shifted right edge is at or left of 0. displayOffset grows by each
        // width so the remaining children keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Drops children whose shifted left edge is at or past the right border, stepping
        // rightViewIndex back for each.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void placeChildren(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // The first child goes at displayOffset plus dx, and each next child abuts the one before.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            // Children are laid from the top at their measured height.
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }
}
