/*
 * On a pull-down refresh, sets the activity's selectedIndex to 1 and then requests the room list;
 * FriendRoomListHandler reads that flag to finish the refresh and resets it to 0.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class FriendRoomHeaderRefreshListener implements HeaderRefreshListener {
    final FriendRommListActivity activity;
    
    FriendRoomHeaderRefreshListener(FriendRommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        activity.selectedIndex = 1;
        activity.requestRoomList();
    }
}
