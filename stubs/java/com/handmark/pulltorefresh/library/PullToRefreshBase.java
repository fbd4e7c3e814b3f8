package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's base view (the project's customised fork): a vertical
 * layout of a start label, the refreshable view and an end label. Pulling down at the view's start,
 * or up at its end, past a threshold and letting go puts it in the refreshing state and tells the
 * OnRefreshListener2; completeRefresh() or onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int threshold;
    private Mode mode;
    private Mode currentMode;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mode = mode;
        this.currentMode = mode.permitsStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Children given in a layout file go into the refreshable view when it can hold them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!refreshing) {
            currentMode = mode.permitsStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    /** Picks the direction that setRefreshing shows. */
    public final void setCurrentMode(Mode currentMode) {
        this.currentMode = currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh in the current direction, as a pull would: the listener is told. */
    public final void setRefreshing(boolean doScroll) {
        // The doScroll argument is ignored here, and the start or end label is set to its full
        // height at once, while the library, when doScroll is true, scrolls the label into view
        // with an animation before it tells the listener.
        if (!refreshing) {
            startRefreshing();
        }
    }

    public LoadingLayout.Proxy getLoadingLayoutProxy() {
        return getLoadingLayout(true, true);
    }

    public LoadingLayout.Proxy getLoadingLayout(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayout.Proxy(headerLayout, footerLayout);
        }
        return includeEnd ? new LoadingLayout.Proxy(footerLayout) : new LoadingLayout.Proxy(headerLayout);
    }

    public void onRefreshComplete() {
        // The label drops back to zero height at once here, while the library scrolls it back with
        // an animation.
        completeRefresh();
    }

    /** Ends the running refresh, whichever direction started it. */
    public final void completeRefresh() {
        refreshing = false;
        beingDragged = false;
        setPull(0);
        headerLayout.setState(LoadingLayout.PULL);
        footerLayout.setState(LoadingLayout.PULL);
    }

    /** Ends a refresh started from the start. */
    public final void completePullDownRefresh() {
        if (!refreshing || currentMode == Mode.PULL_FROM_START) {
            completeRefresh();
        }
    }

    /** Ends a load started from the end. */
    public final void completePullUpRefresh() {
        if (!refreshing || currentMode == Mode.PULL_FROM_END) {
            completeRefresh();
        }
    }

    /** Starts a refresh in the given direction as if the user had pulled, when the mode allows it. */
    protected final void autoRefresh(Mode direction) {
        if (!refreshing && (direction == Mode.PULL_FROM_START ? mode.permitsStart() : mode.permitsEnd())) {
            currentMode = direction;
            startRefreshing();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        setPull(threshold);
        (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).setState(LoadingLayout.REFRESHING);
        if (onRefreshListener != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void setPull(int distance) {
        pullDistance = distance;
        LoadingLayout shown = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        LoadingLayout hidden = shown == headerLayout ? footerLayout : headerLayout;
        shown.getLayoutParams().height = distance;
        hidden.getLayoutParams().height = 0;
        shown.requestLayout();
        hidden.requestLayout();
    }

    /** Starts a drag once the finger has moved past the slop in a direction that may refresh. */
    private boolean startDrag(float y) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        float dy = y - initialY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && mode.permitsStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.permitsEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        initialY = y;
        beingDragged = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDrag(event.getY());
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return !refreshing && mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !startDrag(event.getY())) {
                    return false;
                }
                float dy = event.getY() - initialY;
                int distance = Math.round(Math.max(0, currentMode == Mode.PULL_FROM_END ? -dy : dy) / FRICTION);
                setPull(distance);
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout)
                        .setState(distance >= threshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (pullDistance >= threshold) {
                    startRefreshing();
                } else {
                    completeRefresh();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Stand-in for the pull-to-refresh library's mode (the project's customised fork): the directions
     * in which a pull starts a refresh.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Stand-in for the pull-to-refresh library's loading animation style (the project's customised
     * fork). The stand-in's indicator is a text label, so both styles look the same.
     */
    public enum AnimationStyle {
        ROTATE,
        FLIP
    }

    /**
     * Stand-in for the pull-to-refresh library's two-way refresh listener (the project's customised
     * fork): onPullDownToRefresh() is called for a pull from the start, onPullUpToRefresh() for a
     * pull from the end.
     */
    public interface OnRefreshListener2<T extends View> {
        void onPullDownToRefresh(PullToRefreshBase<T> view);

        void onPullUpToRefresh(PullToRefreshBase<T> view);
    }
}
