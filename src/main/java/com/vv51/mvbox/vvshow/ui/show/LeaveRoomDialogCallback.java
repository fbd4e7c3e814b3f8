/*
 * Confirming closes the dialog first. It then finishes ShowActivity if the application reports it
 * as the current activity, and otherwise calls ShowActivity.jump2LastPage. onCancel does nothing.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;

class LeaveRoomDialogCallback implements DialogActionListener {

    final ShowActivity activity;
    
    LeaveRoomDialogCallback(ShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm(DialogActivity cactivity) {
        cactivity.finish();
        if (VVApplication.from((Context) activity).getCurrentActivity() == activity) {
            activity.finish();
        } else {
            ShowActivity.jump2LastPage(activity);
        }
    }
    
    @Override
    public void onCancel(DialogActivity dialogActivity) {}
}
