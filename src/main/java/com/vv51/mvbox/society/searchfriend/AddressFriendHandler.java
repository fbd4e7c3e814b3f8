/*
 * Turns integer message codes into calls on the AddressFriendActivity it holds, so work posted
 * from network callbacks runs on this handler's thread. Response listeners and the Sina auth
 * callback post the codes. Each non-default case logs, then reads or calls the activity's
 * package-visible fields and methods directly.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.TaskState;

import java.util.List;

/**
 * Message codes: 0 adds the friends it carries to the list, 1 fetches Sina friends, 5 fetches
 * RenRen friends, 2 checks friends, 3 and 4 show and hide loading, and 6 rechecks authorization.
 */
class AddressFriendHandler extends Handler {
    final AddressFriendActivity activity;

    AddressFriendHandler(AddressFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logger.info("handleMessage");
        switch (msg.what) {
            case 0:
                activity.logger.info("handle refresh_data");
                // msg.obj must be the List<TaskState> that CheckFriendResponseListener sends with
                // code 0. The items are appended to contacts rather than replacing them.
                // notifyDataSetChanged follows so the adapter redraws with the new rows.
                activity.contacts.addAll((List<TaskState>) msg.obj);
                activity.adapter.notifyDataSetChanged();
                break;

            case 1:
                activity.logger.info("handle get_sina_friend");
                activity.getSinaFriend();
                break;
            case 5:
                activity.logger.info("handle get renren friends");
                activity.getRenRenFriend();
                break;

            case 2:
                activity.logger.info("handle getFriend_on_vv");
                activity.checkThirdPartFriends();
                break;
            case 3:
                activity.logger.info("handle show loading bar");
                // Codes 3 and 4 differ only in the flag, and both pass the activity's
                // searchContent view.
                activity.showLoading(true, activity.searchContent);
                break;
            case 4:
                activity.logger.info("handle hide loading bar");
                activity.showLoading(false, activity.searchContent);
                break;

            case 6:
                activity.logger.info("handle bind");
                activity.checkSinaAuth();
                break;
            default:
                break;
        }
    }
}
