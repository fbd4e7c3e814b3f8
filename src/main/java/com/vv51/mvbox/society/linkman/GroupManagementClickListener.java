/*
 * Routes clicks on the group management screen to saving, leaving manage mode from a blank area,
 * clearing the name field and asking to delete the group.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import net.m618070.k70e43.R;

class GroupManagementClickListener implements View.OnClickListener {
    final LinkmanGroupManagementActivity activity;

    GroupManagementClickListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_my_save:
                activity.onSaveClicked();
                break;

            case R.id.rl_blank:
                // A tap on the blank area only leaves manage mode, and the grid is redrawn only
                // when the mode actually changed.
                if (activity.memberAdapter.isManageMode()) {
                    activity.memberAdapter.setManageMode(false);
                    activity.memberAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.iv_clear_edit:
                // The clear icon hides itself along with the text, since nothing is left to clear.
                activity.groupNameEdit.getText().clear();
                activity.clearEditView.setVisibility(View.GONE);
                break;

            case R.id.iv_delete_group:
                // Deletion goes through a dialog first instead of being sent at once.
                activity.showDeleteDialog();
                break;
            default:
                break;
        }
    }

}
