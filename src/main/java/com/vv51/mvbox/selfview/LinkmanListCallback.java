/*
 * After a group list loads, records where the newly created group sits and reloads groups; the
 * loaded list argument is not read.
 */
package com.vv51.mvbox.selfview;

import java.util.List;

import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.society.linkman.GroupListListener;

/**
 * 修改群的回调
 */
class LinkmanListCallback implements GroupListListener
{

    final GroupCareButton groupCareButton;

    LinkmanListCallback(GroupCareButton aButton)
    {
        groupCareButton = aButton;
    }

    @Override
    public void onGroupListLoaded(List<CareGroupInfo> datas)
    {
        // Set before requestGroups so message 19 can mark that entry.
        groupCareButton.newGroupIndex = groupCareButton.findNewGroupIndex(groupCareButton.newGroups, groupCareButton.groupList);
        groupCareButton.requestGroups();
    }

}
