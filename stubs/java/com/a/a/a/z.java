package com.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.a.a.a.b.BaseScrollView;
import com.a.a.a.b.OnLoadMoreListener;

/**
 * Stand-in for the pull-to-refresh library's scroll view (the project's customised fork): h around
 * the fork's BaseScrollView, whose settings it hands on.
 */
public class z extends h<ScrollView> {

    public z(Context context) {
        super(context);
    }

    public z(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public z(Context context, m mode) {
        super(context, mode);
    }

    public z(Context context, m mode, l animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        BaseScrollView scrollView = new BaseScrollView(context, attrs);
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

    public void setOnSuperScrollViewScrollListener(com.a.a.a.a.h listener) {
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
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
