/*
 * Pull-up on the visited room list calls loadRooms with false, which keeps the current beginIndex
 * and appends the returned page.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class VisitedRoomFooterRefreshListener implements FooterRefreshListener {
    final VisitedRoomListFragment fragment;
    
    VisitedRoomFooterRefreshListener(VisitedRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.loadRooms(false);
    }
}
