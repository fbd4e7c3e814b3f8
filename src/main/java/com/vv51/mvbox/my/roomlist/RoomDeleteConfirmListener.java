/*
 * Answers the confirm dialog for removing a collected room. Both answers dismiss the fragment's
 * dialog and clear its reference. Confirming also posts operation 1015 with the list position and
 * a parameter list holding the user's vvNum and the room id.
 */
package com.vv51.mvbox.my.roomlist;

import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;

import java.util.ArrayList;
import java.util.List;

class RoomDeleteConfirmListener implements DialogActionCallback {
    final CollectedRoomListFragment fragment;
    final RoomInfo room;
    final int position;
    
    RoomDeleteConfirmListener(CollectedRoomListFragment fragment, RoomInfo room, int position) {
        this.fragment = fragment;
        this.room = room;
        this.position = position;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // The reference is cleared even when it is already null, so the fragment never keeps a
        // dismissed dialog.
        fragment.dialog = null;

        // Parameter order is vvNum first, room id second.
        List<Object> paramList = new ArrayList<Object>();
        paramList.add(fragment.currentUser.getVvNum());
        paramList.add(room.getRoomId());
        fragment.postMessage(1015, position, paramList);
    }

    @Override
    public void onCancel(DialogActivity activity) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        fragment.dialog = null;
    }
}
