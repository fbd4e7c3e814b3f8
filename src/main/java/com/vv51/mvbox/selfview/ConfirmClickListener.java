/*
 * Confirm-button listener whose click only logs through the dialog list page's logger; no dialog
 * is closed or removed here.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 确定按钮的点击事件
 */
class ConfirmClickListener implements View.OnClickListener
{
    /**
     * 列表对话框页面
     */
    final DialogListViewActivity activity;

    /**
     * 创建初始信息
     * @param activity
     */
    ConfirmClickListener(DialogListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.logger.debug("onClick confirm");
    }
}
