/*
 * Runnable that just calls requestLayout on the given HorizontalListView, so a layout pass can be
 * posted for later.
 */
package com.vv51.mvbox.selfview;

/**
 * 重新布局
 */
class LayoutRunnable implements Runnable
{
    /**
     * 列表视图
     */
    final HorizontalListView view;

    /**
     * 创建相关列表变量
     * @param aView
     */
    LayoutRunnable(HorizontalListView aView)
    {
        view = aView;
    }

    @Override
    public void run()
    {
        view.requestLayout();
    }
}
