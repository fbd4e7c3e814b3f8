/*
 * Loads the next page of managed rooms when the list is pulled up at the footer. It calls
 * requestRoomList(false), so the current beginIndex is kept and the reply is appended.
 */
package com.vv51.mvbox.my.roomlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomFooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
    final ManagedRoomFragment roomFragment;
    RoomFooterRefreshListener(ManagedRoomFragment managedRoomFragment) {
        this.roomFragment = managedRoomFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshview) {
        roomFragment.requestRoomList(false);
    }
}
