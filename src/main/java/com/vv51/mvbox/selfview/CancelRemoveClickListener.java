/*
 * Logs the click and removes the current dialog's position from DialogListViewActivity's static
 * dialogMap; it does not finish the page.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 取消并移除对话框的点击事件
 */
class CancelRemoveClickListener implements View.OnClickListener
{
    /**
     * 列表对话框页面
     */
    final DialogListViewActivity activity;

    /**
     * 创建初始信息
     * @param activity
     */
    CancelRemoveClickListener(DialogListViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.logger.debug("onClick cancel");
        DialogListViewActivity.dialogMap.remove(Integer.valueOf(this.activity.dialog.getPosition()));
    }
}
