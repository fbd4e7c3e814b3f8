/*
 * Click listener that only writes a debug line to the owning DialogListViewActivity's logger; it
 * changes no state and starts no action.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 点击事件
 */
class ClickLogListener implements View.OnClickListener
{
    /**
     * 包含的ListViewActivity
     */
    final DialogListViewActivity activity;

    /**
     * 创建一个点击事件
     * @param activity
     */
    ClickLogListener(DialogListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.logger.debug("onClick");
    }
}
