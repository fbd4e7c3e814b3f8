package com.vv51.mvbox.my.roomlist;

import com.a.a.a.h;

/**
 * Pull-down at the header reloads from the start. requestRoomList(true) also resets beginIndex.
 */
class RoomHeaderRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener {
    final ManagedRoomFragment roomFragment;
    RoomHeaderRefreshListener(ManagedRoomFragment managedRoomFragment) {
        this.roomFragment = managedRoomFragment;
    }

    @Override
    public void onHeaderRefresh(h refreshview) {
        roomFragment.beginIndex = 0;
        roomFragment.requestRoomList(true);
    }
}
