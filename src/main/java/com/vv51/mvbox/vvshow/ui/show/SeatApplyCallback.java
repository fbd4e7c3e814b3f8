/*
 * Dialog callback for one user and seat index. Confirming records a timed statistics event, calls
 * sendPutMic with the room id, the user's sequence, seatIndex and 1, and closes the dialog.
 * Cancelling only closes the dialog.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class SeatApplyCallback implements DialogActionCallback {

    final ShowActivity activity;
    final UserFlags user;
    final int seatIndex;
    
    SeatApplyCallback(ShowActivity activity, UserFlags user, int seatIndex) {
        this.activity = activity;
        this.user = user;
        this.seatIndex = seatIndex;
    }
    
    @Override
    public void onConfirm(DialogActivity cactivity) {
        activity.statistics.logTimed(VvroomTag.getValue(), 5, 1L);
        activity.showMaster.sendPutMic(activity.showMaster.getRoomId(), user.getSequence(), seatIndex, 1);
        cactivity.finish();
    }

    @Override
    public void onCancel(DialogActivity cactivity) {
        cactivity.finish();
    }
}
