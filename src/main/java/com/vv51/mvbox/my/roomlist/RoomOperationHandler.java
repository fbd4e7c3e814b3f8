/*
 * Actions for a visited room's dialog. Both close the dialog activity first, then build a
 * parameter list of the user's vvNum followed by the room id and post it to the fragment with the
 * list position. The first posts 1012 to delete the visit record; the second chooses its operation
 * from the room's collect flag.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.RoomInfo;

import java.util.ArrayList;
import java.util.List;

class RoomOperationHandler implements RoomOperationListener {
    final VisitedRoomListFragment fragment;
    final RoomInfo room;
    final int position;
    
    RoomOperationHandler(VisitedRoomListFragment fragment, RoomInfo room, int position) {
        this.fragment = fragment;
        this.room = room;
        this.position = position;
    }
    
    @Override
    public void onFirstOperation(BaseFragmentActivity activity) {
        /*
         * 删除最近访问
         */
        activity.finish();
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(fragment.currentUser.getVvNum());
        paramList.add(room.getRoomId());
        fragment.postMessage(1012, position, paramList);
    }
    
    @Override
    public void onSecondOperation(BaseFragmentActivity activity) {
        activity.finish();
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(fragment.currentUser.getVvNum());
        paramList.add(room.getRoomId());
        // already collected: cancel the collect, otherwise collect the room
        if (room.getCollect() == 1) {
            // Collect flag 1 posts 1020; any other value, including 0, posts 1009.
            fragment.postMessage(1020, position, paramList);
        } else {
            fragment.postMessage(1009, position, paramList);
        }
    }
}
