/*
 * Handles the leave-room reminder dialog. Both buttons close the dialog, and only confirm then
 * calls uncollectRoom with the fragment's current room id.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;

/**
 * 退出观众直播间提醒框事件监听。
 */
class LeaveRoomDialogListener implements DialogActionListener {
    final ShowFragment fragment;

    LeaveRoomDialogListener(ShowFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm(DialogActivity diagAct) {
        // 退房
        diagAct.finish();
        fragment.uncollectRoom(fragment.roomId);
    }

    @Override
    public void onCancel(DialogActivity diagAct) {
        // 取消退房
        diagAct.finish();
    }
}
