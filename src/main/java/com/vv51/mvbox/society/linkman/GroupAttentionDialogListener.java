/*
 * Once the dialog activity is ready, stores it in slot 0 of the activity's dialogHolder array so
 * the activity can reach it later. The cast requires the ready activity to be a
 * DialogListViewActivity.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityCallback;
import com.vv51.mvbox.selfview.DialogListViewActivity;

final class GroupAttentionDialogListener implements ActivityCallback {
    private final GroupAttentionActivity activity;

    GroupAttentionDialogListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityReady(BaseFragmentActivity dialogActivity) {
        activity.dialogHolder[0] = (DialogListViewActivity) dialogActivity;
    }

}
