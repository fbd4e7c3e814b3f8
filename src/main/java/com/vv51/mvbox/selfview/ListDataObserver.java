/*
 * Adapter observer for HorizontalListView: a change sets dataChanged under the view's lock and
 * redraws, while invalidation resets the view before redrawing.
 */
package com.vv51.mvbox.selfview;

import android.database.DataSetObserver;

/**
 * HorizontalListView的数据观察者
 */
class ListDataObserver extends DataSetObserver
{
    /**
     * 列表视图
     */
    final HorizontalListView listView;

    /**
     * 创建数据
     * @param aListView
     */
    ListDataObserver(HorizontalListView aListView)
    {
        this.listView = aListView;
    }

    @Override
    public void onChanged()
    {
        // Only the flag write is inside the lock; the invalidate and layout requests are not.
        synchronized (this.listView)
        {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated()
    {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

}
