/*
 * Forwards a loaded list of CareGroupInfo, unchanged, to the activity's updateGroups.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.module.CareGroupInfo;

import java.util.List;

class GroupListCallback implements GroupListListener {
    final LinkmanGroupActivity activity;

    GroupListCallback(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupListLoaded(List<CareGroupInfo> groupList) {
        this.activity.updateGroups(groupList);
    }
}
