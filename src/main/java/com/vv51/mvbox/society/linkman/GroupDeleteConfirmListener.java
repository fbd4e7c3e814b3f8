/*
 * Handles the two buttons of the delete-group confirmation for the group at a fixed list position.
 * Cancel only closes the dialog. Confirm makes that group the activity's currentGroup, deletes it,
 * and then closes.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class GroupDeleteConfirmListener implements ViewActivityListener {
    final LinkmanGroupActivity activity;
    /**
     * This is an index into activity.groups, taken when the dialog is built; confirm reads the
     * list at that index at click time.
     */
    final int position;

    GroupDeleteConfirmListener(LinkmanGroupActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        int id = view.getId();

        switch (id) {
            case R.id.rl_cancel: {
                activity.finish();
                break;
            }
            case R.id.rl_confirm: {
                // currentGroup is set before deleteGroup so that code reading currentGroup sees
                // the group being deleted.
                this.activity.currentGroup = (CareGroupInfo) this.activity.groups.get(this.position);
                this.activity.deleteGroup(this.activity.currentGroup);
                activity.finish();
                break;
            }
        }
    }
}
