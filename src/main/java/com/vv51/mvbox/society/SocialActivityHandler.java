/*
 * A Handler for SocialActivity that fills its friendCircleItems list with care groups. Message 1
 * carries a fresh group list in msg.obj, and message 2 reloads the cached groups for the logged-in
 * account's number. Both paths clear the list first, then notify the adapter and recompute the
 * list height.
 */
package com.vv51.mvbox.society;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.CareGroupInfo;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 消息处理
 */
class SocialActivityHandler extends Handler {

    final SocialActivity activity;

    SocialActivityHandler(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<CareGroupInfo> groupInfos = (ArrayList<CareGroupInfo>) msg.obj;
                activity.friendCircleItems.clear();
                for (CareGroupInfo group : groupInfos) {
                    // Groups with no members are hidden, except the one whose title equals the
                    // special_attention string. For example, with counts 0 and 3 only the second
                    // group is kept, unless the first one is that special group.
                    if (group.getCount() > 0 ||
                            group.getTitle().equals(activity.getString(R.string.special_attention)))
                        activity.friendCircleItems.add(group);
                }
                activity.listAdapter.notifyDataSetChanged();
                // saveCareGroups gets the whole unfiltered list, not only the groups shown.
                activity.sessionService.saveCareGroups(groupInfos);
                activity.updateListHeight();
                break;
            case 2:
                LoginService loginService = activity.getService(LoginService.class);
                activity.friendCircleItems.clear();
                List<CareGroupInfo> cachedGroups = activity.localDataService.getFriendsByName(loginService.getAccountModule().getVvNum());
                // A null cache result leaves the list empty, but the adapter and the height are
                // still refreshed.
                if (cachedGroups != null) {
                    activity.friendCircleItems.addAll(cachedGroups);
                }
                activity.listAdapter.notifyDataSetChanged();
                activity.updateListHeight();
            default:
                break;

        }
    }
}
