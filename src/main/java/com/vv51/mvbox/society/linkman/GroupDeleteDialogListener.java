/*
 * Handles clicks in the delete-group dialog: the confirm button asks the owning management
 * activity to delete the group held in its groupRequest field, and any click then finishes the
 * dialog activity.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

/**
 * Confirm deletes the group being edited; either button closes the dialog.
 */
class GroupDeleteDialogListener implements ViewActivityCallback {
    final LinkmanGroupManagementActivity activity;

    GroupDeleteDialogListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity dialogActivity) {
        if (v.getId() == R.id.rl_confirm) {
            this.activity.deleteGroup(this.activity.groupRequest);
        }
        dialogActivity.finish();
    }
}
