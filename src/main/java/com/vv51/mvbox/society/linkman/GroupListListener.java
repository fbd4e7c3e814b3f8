/*
 * Notified by LinkmanGroupCreator with its group list after each successful server reply.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.module.CareGroupInfo;

import java.util.List;

public interface GroupListListener {
    public void onGroupListLoaded(List<CareGroupInfo> groups);
}
