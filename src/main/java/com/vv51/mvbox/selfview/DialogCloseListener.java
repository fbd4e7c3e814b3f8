/*
 * Blacklist prompt callback: confirm posts 14 then 13, cancel posts nothing, and both dismiss and
 * clear the button's dialogBuilder.
 */
package com.vv51.mvbox.selfview;

/**
 * 对话框按钮的回调事件
 */
class DialogCloseListener implements DialogActionCallback
{
    /**
     * 关注按钮
     */
    final GroupCareButton button;

    /**
     * 创建对话框回调
     * @param aButton
     */
    DialogCloseListener(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onConfirm(DialogActivity activity)
    {
        // 从黑名单中移除
        button.handler.sendEmptyMessage(14);

        // Queued after 14, so removal is requested first; care does not wait for its reply.
        button.handler.sendEmptyMessage(13);

        button.dialogBuilder.dismiss();
        button.dialogBuilder = null;
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
        button.dialogBuilder.dismiss();
        button.dialogBuilder = null;
    }
}
