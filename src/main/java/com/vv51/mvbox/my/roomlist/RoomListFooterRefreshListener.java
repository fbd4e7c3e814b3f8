/*
 * When the collected room list is pulled up, calls requestRoomList with false, unlike the header
 * refresh, which passes true and rewinds the offset.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class RoomListFooterRefreshListener implements FooterRefreshListener {
    final CollectedRoomListFragment fragment;
    
    RoomListFooterRefreshListener(CollectedRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.requestRoomList(false);
    }
}
