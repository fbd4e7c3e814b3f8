/*
 * Handles the confirm and cancel buttons of a dialog for the group management screen. The
 * parameter activity is the dialog's host, while this.activity is the management screen. Confirm
 * saves through onSaveClicked; cancel clears dataChanged and finishes the management screen. The
 * host is finished after every click.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

class LeaveConfirmListener implements ViewActivityCallback {
    final LinkmanGroupManagementActivity activity;

    LeaveConfirmListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.rl_confirm:
            	this.activity.onSaveClicked();
                break;

            case R.id.rl_cancel:
            	activity.finish();
            	this.activity.dataChanged = false;
            	this.activity.finish();
                break;

            default:
                break;
        }
        activity.finish();
    }
}
