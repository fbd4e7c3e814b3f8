/*
 * Applies the contacts chosen for the group. allMembers is replaced with the chosen users, then
 * the adapter's max count and the displayed members are refreshed and the grid is redrawn.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selectcontracts.ContractsSelectedListener;

import java.util.List;

class SelectedContactsListener implements ContractsSelectedListener {
    final LinkmanGroupManagementActivity activity;

    SelectedContactsListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContractsChanged(List<SpaceUser> users) {
        // Only a change in count sets dataChanged; choosing the same number of different users
        // does not.
        if (activity.allMembers.size() != users.size()) {
            activity.dataChanged = true;
        }
        activity.allMembers.clear();
        activity.allMembers.addAll(users);
        activity.memberAdapter.setMaxCount(activity.allMembers.size());
        activity.refreshDisplayedMembers();
        activity.memberAdapter.notifyDataSetChanged();
    }
}
