/*
 * On click, logs and removes the entry keyed by the current dialog's position from the static
 * dialogMap of DialogListViewActivity; the page is not finished here.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

/**
 * 取消按钮的点击事件
 */
class CancelClickListener implements View.OnClickListener
{
    /**
     * 列表对话框页面
     */
    final DialogListViewActivity activity;

    /**
     * 创建初始信息
     * @param activity
     */
    CancelClickListener(DialogListViewActivity activity)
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
