/*
 * Forwards every click to the static presenter shared by DialogListViewActivity, passing along the
 * page instance captured at construction.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 将点击事件转交给页面的处理器
 */
class ActionClickListener implements View.OnClickListener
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
    ActionClickListener(DialogListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialogListViewActivity.presenter.onViewClick(v, this.activity);

    }

}
