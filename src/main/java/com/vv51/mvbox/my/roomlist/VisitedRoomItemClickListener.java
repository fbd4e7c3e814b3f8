/*
 * Copies the tapped RoomInfo's id and name into a map under roomId and roomName and posts it to
 * the fragment as operation 1018. The collected list's item listener posts the same code. Adapter
 * items must be RoomInfo.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.RoomInfo;

import java.util.HashMap;
import java.util.Map;

class VisitedRoomItemClickListener implements AdapterView.OnItemClickListener {
    final VisitedRoomListFragment fragment;
    
    VisitedRoomItemClickListener(VisitedRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> record = new HashMap<String, String>();
        record.put("roomId", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomId());
        record.put("roomName", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomName());

        // enter the selected room
        fragment.postMessage(1018, record);
    }
}
