/*
 * Handles the save dialog buttons; the parameter activity is the dialog's host and shadows the
 * field. On confirm, the current groupId and groupOwner are copied onto groupRequest before
 * saveGroup sends it, and then the host is finished. Cancel only finishes the host.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

class SaveConfirmListener implements ViewActivityCallback {
    final LinkmanGroupManagementActivity activity;

    SaveConfirmListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
        case R.id.rl_confirm:
        	this.activity.groupRequest.setGroupId(this.activity.groupId);
        	this.activity.groupRequest.setOwner(this.activity.groupOwner);
        	this.activity.saveGroup(this.activity.groupRequest);
            activity.finish();
            break;

        case R.id.rl_cancel:
        	activity.finish();
            break;

        default:

            break;
        }
    }
}
