/*
 * Click listener whose onClick is empty, so clicks have no effect; the activity is only stored.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 空的点击事件
 */
class NoopClickListener implements View.OnClickListener
{
    /**
     * 主页面
     */
    final DialogListViewActivity activity;

    /**
     * 创建点击事件
     * 
     * @param activity
     */
    NoopClickListener(DialogListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
       
    }
}
