package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the pull-to-refresh library's list view (the project's customised fork). Besides
 * the pulls of PullToRefreshBase, scrolling the list to within the auto-load position of its last
 * item (or of its first item, in PULL_FROM_START auto-load mode) starts that direction's refresh by
 * itself.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private Mode autoLoadMode = Mode.PULL_FROM_END;
    private int autoLoadPos;
    private int lastFirst;
    private int lastTop;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                checkAutoLoad();
            }
        };
        list.setId(android.R.id.list);
        // The library's list keeps its loading row as the first header, so the app's item
        // listeners take one off the position.
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setAutoLoadMode(Mode mode) {
        autoLoadMode = mode;
    }

    /** How many items before the list's edge an auto-load starts; 0 means at the edge item. */
    public void setAutoLoadLastVisableItemPos(int pos) {
        autoLoadPos = pos;
    }

    /** Runs on each list scroll; a layout that leaves the scroll where it was starts nothing. */
    private void checkAutoLoad() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        if (list.getFirstVisiblePosition() == lastFirst && top == lastTop) {
            return;
        }
        lastFirst = list.getFirstVisiblePosition();
        lastTop = top;
        int count = list.getCount();
        int headers = list.getHeaderViewsCount();
        if (count <= headers) {
            return;
        }
        if (autoLoadMode == Mode.PULL_FROM_START) {
            if (list.getFirstVisiblePosition() <= autoLoadPos + headers) {
                autoRefresh(Mode.PULL_FROM_START);
            }
        } else if (list.getLastVisiblePosition() >= count - 1 - autoLoadPos) {
            autoRefresh(Mode.PULL_FROM_END);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() >= list.getCount() - 1
                && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
