/*
 * Turns a care-button click into an action chosen by the button's status, after skipping rapid
 * repeat clicks and users who are not logged in. Status 0 posts message 0 (care), 1 and 2 open the
 * cancel-care dialog, and 100, 101 and 102 post messages 2, 3 and 4 (invites); other statuses do
 * nothing.
 */
package com.vv51.mvbox.selfview;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.ToastUtils;

/**
 * 关注按钮的点击事件
 */
class CareButtonClickListener implements View.OnClickListener
{
    /**
     * 按钮对象
     */
    final GroupCareButton button;

    /**
     * 创建一个按钮事件
     * @param aButton
     */
    CareButtonClickListener(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onClick(View view)
    {
        // 快速点击处理
        if (ViewUtils.isFastClick())
        {
            return;
        }
        // Checked before the status switch so no request or dialog starts for a guest; a short
        // toast explains instead.
        if (!button.loginManager.isLoggedIn())
        {
            ToastUtils
                    .showToast(
                            button.hostContext,
                            "您尚未登录,请先登录再进行好友操作",
                            Toast.LENGTH_SHORT);
            return;
        }
        switch (button.status)
        {
            case 0:
                button.handler.sendEmptyMessage(0);
                break;
            case 1:
                button.showCancelCareDialog();
                break;
            case 2:
                button.showCancelCareDialog();
                break;
            case 100:
                button.handler.sendEmptyMessage(2);
                break;
            case 101:
                button.handler.sendEmptyMessage(3);
                break;
            case 102:
                button.handler.sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }
}
