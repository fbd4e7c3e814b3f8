/*
 * Reloads the managed-room list from the first page when the header is pulled down.
 */
package com.vv51.mvbox.my.roomlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomHeaderRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener {
    final ManagedRoomFragment roomFragment;
    RoomHeaderRefreshListener(ManagedRoomFragment managedRoomFragment) {
        this.roomFragment = managedRoomFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase refreshview) {
        // requestRoomList(true) also sets beginIndex to zero, so these two steps agree in either
        // order.
        roomFragment.beginIndex = 0;
        roomFragment.requestRoomList(true);
    }
}
