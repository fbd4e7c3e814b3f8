package com.handmark.pulltorefresh.library.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.listener.OnSuperScrollViewScrollListener;

/**
 * Stand-in for the pull-to-refresh fork's scroll view: a ScrollView whose content is a header
 * over a list. Once the header has scrolled out, vertical drags that the list under the finger can
 * follow go to the list, unless setIngoreListViewScroll(true). It tells its
 * NotifyHeaderViewListener whether the header shows, its OnSuperScrollViewScrollListener the scroll
 * progress over the header, and its load-more listener when released at its bottom.
 */
public class BaseScrollView extends ScrollView {
    private boolean ignoreListViewScroll;
    private View ignoreHeaderView;
    private NotifyHeaderViewListener headerViewListener;
    private OnSuperScrollViewScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private Boolean headerShown;
    private boolean touching;
    private boolean atBottom;
    private float lastY;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIngoreListViewScroll(boolean ignore) {
        ignoreListViewScroll = ignore;
    }

    /** The view whose top ends the header, such as a menu that stays above the list. */
    public void setIgnoreHeaderView(View view) {
        ignoreHeaderView = view;
    }

    /** The listener hears of the header after the next layout: callers set the header up after this call. */
    public void setNotifyHeaderViewListener(NotifyHeaderViewListener listener) {
        headerViewListener = listener;
        headerShown = null;
        refresh();
    }

    public void setOnSuperScrollViewScrollListener(OnSuperScrollViewScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnSingleTapUpListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void initLayout() {
        refresh();
    }

    public void updateLayout() {
        refresh();
    }

    /** Lays the content out again and tells the listeners the scroll state that results. */
    public void refresh() {
        requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                notifyScroll();
            }
        });
    }

    public void resetScroll() {
        scrollTo(0, 0);
    }

    /** The scroll position at which the header has scrolled out. */
    private int headerHeight() {
        if (ignoreHeaderView != null && ignoreHeaderView.getParent() != null) {
            Rect rect = new Rect();
            ignoreHeaderView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(ignoreHeaderView, rect);
            return rect.top + getScrollY();
        }
        return maxScroll();
    }

    private int maxScroll() {
        View child = getChildAt(0);
        return child == null ? 0 : Math.max(0, child.getHeight() - getHeight());
    }

    private void notifyScroll() {
        int header = headerHeight();
        int y = getScrollY();
        boolean shown = y < header || header == 0;
        if (headerViewListener != null && (headerShown == null || headerShown != shown)) {
            headerShown = shown;
            headerViewListener.updateHeaderViewState(shown);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChange(y > 0, y, 0, Math.max(1, header));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScroll();
        boolean bottom = t >= maxScroll();
        // A fling that ends at the bottom loads more; a drag does so when the finger lifts.
        if (bottom && !atBottom && !touching && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
        atBottom = bottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!ignoreListViewScroll && dy != 0 && getScrollY() >= headerHeight()
                        && childCanScroll(this, (int) event.getX(), (int) event.getY() + getScrollY(), dy < 0 ? 1 : -1)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (action == MotionEvent.ACTION_UP && getScrollY() >= maxScroll() && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
        return super.onTouchEvent(event);
    }

    /** Whether a view under the point (in the group's content coordinates) can scroll that way. */
    private static boolean childCanScroll(ViewGroup group, int x, int y, int direction) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                return childCanScroll((ViewGroup) child, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY(), direction);
            }
            return false;
        }
        return false;
    }
}
