/*
 * Turns a tap on a managed-room row into message 1018, carrying the room's id and name, which
 * RoomMessageHandler passes to enterRoom.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.RoomInfo;

import java.util.HashMap;
import java.util.Map;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final ManagedRoomFragment roomFragment;

    RoomItemClickListener(ManagedRoomFragment managedRoomFragment) {
        this.roomFragment = managedRoomFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Map<String, String> params = new HashMap();
        // enterRoom parses roomId with Integer.valueOf, so it must hold a decimal integer.
        params.put("roomId", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomId());
        params.put("roomName", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomName());
        // enter the selected room
        roomFragment.postMessage(1018, params);
    }
}
