/*
 * Handles the quit-room dialog's buttons. Confirm exits the room first. Both buttons dismiss the
 * dialog, clear fragment.quitDialog, and post a runnable that re-enables the back button 150 ms
 * later on the button's thread.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

/**
 * 用于监听退出聊天室消息框的事件
 *
 */
class ExitDialogListener implements DialogActionCallback {
    final ShowFragment fragment;

    ExitDialogListener(ShowFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm(DialogActivity diagAct) {
        // 确定按钮事件
        // 退出房间
        fragment.exitRoom();

        if (fragment.quitDialog != null) {
            fragment.quitDialog.dismiss();
        }
        // The field is cleared even when it is already null, so afterwards it holds no dismissed
        // dialog.
        fragment.quitDialog = null;
        // 延迟重新启用返回按钮
        fragment.backButton.postDelayed(new EnableViewAfterExit(this), 150);
    }

    @Override
    public void onCancel(DialogActivity diagAct) {
        // 取消按钮事件
        // 关闭消息框
        if (fragment.quitDialog != null) {
            fragment.quitDialog.dismiss();
        }
        fragment.quitDialog = null;

        // 延迟重新启用返回按钮
        fragment.backButton.postDelayed(new EnableViewAfterCancel(this), 150);
    }
}
