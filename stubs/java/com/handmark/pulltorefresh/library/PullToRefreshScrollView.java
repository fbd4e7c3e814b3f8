package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.listener.OnSuperScrollViewScrollListener;
import com.handmark.pulltorefresh.library.scrollview.BaseScrollView;
import com.handmark.pulltorefresh.library.scrollview.OnLoadMoreListener;

/**
 * Stand-in for the pull-to-refresh library's scroll view (the project's customised fork):
 * PullToRefreshBase around the fork's BaseScrollView, whose settings it hands on.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        BaseScrollView scrollView = new BaseScrollView(context, attrs);
        // This stub leaves the scroll view without an id, whereas the public library gives it the
        // id R.id.scrollview.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    private BaseScrollView scrollView() {
        return (BaseScrollView) getRefreshableView();
    }

    public void setIngoreListViewScroll(boolean ignore) {
        scrollView().setIngoreListViewScroll(ignore);
    }

    public void setIgnoreHeaderView(View view) {
        scrollView().setIgnoreHeaderView(view);
    }

    public void setOnSingleTapUpListener(OnLoadMoreListener listener) {
        scrollView().setOnSingleTapUpListener(listener);
    }

    public void setOnSuperScrollViewScrollListener(OnSuperScrollViewScrollListener listener) {
        scrollView().setOnSuperScrollViewScrollListener(listener);
    }

    public void refreshLayout() {
        scrollView().refresh();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no child, this stub reports ready for a pull from the end, whereas the public
        // library returns false.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
