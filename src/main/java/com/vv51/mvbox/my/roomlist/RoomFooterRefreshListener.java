package com.vv51.mvbox.my.roomlist;

import com.a.a.a.h;

/**
 * Pull-up at the list footer asks for the next page, starting from the current beginIndex.
 */
class RoomFooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
    final ManagedRoomFragment roomFragment;
    RoomFooterRefreshListener(ManagedRoomFragment managedRoomFragment) {
        this.roomFragment = managedRoomFragment;
    }

    @Override
    public void onFooterRefresh(h refreshview) {
        roomFragment.requestRoomList(false);
    }
}
