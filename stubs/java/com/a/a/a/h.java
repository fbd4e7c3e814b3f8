package com.a.a.a;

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
 * q listener; j() or onRefreshComplete() ends the refresh.
 */
public abstract class h<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int threshold;
    private m mode;
    private m currentMode;
    private q<T> onRefreshListener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private int pullDistance;

    public h(Context context) {
        this(context, null, m.PULL_FROM_START);
    }

    public h(Context context, AttributeSet attrs) {
        this(context, attrs, m.PULL_FROM_START);
    }

    public h(Context context, m mode) {
        this(context, null, mode);
    }

    public h(Context context, m mode, l animStyle) {
        this(context, null, mode);
    }

    private h(Context context, AttributeSet attrs, m mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mode = mode;
        this.currentMode = mode.permitsStart() ? m.PULL_FROM_START : m.PULL_FROM_END;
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

    public final m getMode() {
        return mode;
    }

    public final void setMode(m mode) {
        this.mode = mode;
        if (!refreshing) {
            currentMode = mode.permitsStart() ? m.PULL_FROM_START : m.PULL_FROM_END;
        }
    }

    public final m getCurrentMode() {
        return currentMode;
    }

    /** Picks the direction that setRefreshing shows. */
    public final void setCurrentMode(m currentMode) {
        this.currentMode = currentMode;
    }

    public final void setOnRefreshListener(q<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh in the current direction, as a pull would: the listener is told. */
    public final void setRefreshing(boolean doScroll) {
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
        j();
    }

    /** Ends the running refresh, whichever direction started it. */
    public final void j() {
        refreshing = false;
        beingDragged = false;
        setPull(0);
        headerLayout.setState(LoadingLayout.PULL);
        footerLayout.setState(LoadingLayout.PULL);
    }

    /** Ends a refresh started from the start. */
    public final void m() {
        if (!refreshing || currentMode == m.PULL_FROM_START) {
            j();
        }
    }

    /** Ends a load started from the end. */
    public final void a() {
        if (!refreshing || currentMode == m.PULL_FROM_END) {
            j();
        }
    }

    /** Starts a refresh in the given direction as if the user had pulled, when the mode allows it. */
    protected final void autoRefresh(m direction) {
        if (!refreshing && (direction == m.PULL_FROM_START ? mode.permitsStart() : mode.permitsEnd())) {
            currentMode = direction;
            startRefreshing();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        setPull(threshold);
        (currentMode == m.PULL_FROM_END ? footerLayout : headerLayout).setState(LoadingLayout.REFRESHING);
        if (onRefreshListener != null) {
            if (currentMode == m.PULL_FROM_END) {
                onRefreshListener.b(this);
            } else {
                onRefreshListener.a(this);
            }
        }
    }

    private void setPull(int distance) {
        pullDistance = distance;
        LoadingLayout shown = currentMode == m.PULL_FROM_END ? footerLayout : headerLayout;
        LoadingLayout hidden = shown == headerLayout ? footerLayout : headerLayout;
        shown.getLayoutParams().height = distance;
        hidden.getLayoutParams().height = 0;
        shown.requestLayout();
        hidden.requestLayout();
    }

    /** Starts a drag once the finger has moved past the slop in a direction that may refresh. */
    private boolean startDrag(float y) {
        if (refreshing || mode == m.DISABLED) {
            return false;
        }
        float dy = y - initialY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && mode.permitsStart() && isReadyForPullStart()) {
            currentMode = m.PULL_FROM_START;
        } else if (dy < 0 && mode.permitsEnd() && isReadyForPullEnd()) {
            currentMode = m.PULL_FROM_END;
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
                return !refreshing && mode != m.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !startDrag(event.getY())) {
                    return false;
                }
                float dy = event.getY() - initialY;
                int distance = Math.round(Math.max(0, currentMode == m.PULL_FROM_END ? -dy : dy) / FRICTION);
                setPull(distance);
                (currentMode == m.PULL_FROM_END ? footerLayout : headerLayout)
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
                    j();
                }
                return true;
            default:
                return false;
        }
    }
}
