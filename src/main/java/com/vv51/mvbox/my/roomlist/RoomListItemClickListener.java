/*
 * Handles a tap on a collected room. It copies the tapped RoomInfo's id and name into a map under
 * the keys roomId and roomName and posts the map to the fragment as operation 1018. Adapter items
 * must be RoomInfo.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.RoomInfo;

import java.util.HashMap;
import java.util.Map;

class RoomListItemClickListener implements AdapterView.OnItemClickListener {
    final CollectedRoomListFragment fragment;
    
    RoomListItemClickListener(CollectedRoomListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> record = new HashMap<String, String>();
        record.put("roomId", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomId());
        record.put("roomName", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomName());
        fragment.postMessage(1018, record);
    }
}
