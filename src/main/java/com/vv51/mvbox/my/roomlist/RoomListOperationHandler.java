/*
 * Actions for a collected room's dialog. The first closes the dialog activity and then asks the
 * fragment to show the cancel-collect confirmation for the same room and position. The second does
 * nothing.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.RoomInfo;

class RoomListOperationHandler implements RoomOperationListener {
    final CollectedRoomListFragment fragment;
    final RoomInfo room;
    final int position;
    
    RoomListOperationHandler(CollectedRoomListFragment fragment, RoomInfo room, int position) {
        this.fragment = fragment;
        this.room = room;
        this.position = position;
    }

    @Override
    public void onFirstOperation(BaseFragmentActivity activity) {
        activity.finish();
        fragment.showCancelCollectDialog(room, position);
    }

    @Override
    public void onSecondOperation(BaseFragmentActivity activity) {
    }
}
