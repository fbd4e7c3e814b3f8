/*
 * Opens a friend's room when its row is tapped. It reads the RoomInfo at the tapped position and
 * checks connectivity through the activity's NetworkChecker service, then either shows a network
 * timeout toast or asks the master manager to connect.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class FriendRoomItemClickListener implements AdapterView.OnItemClickListener {
    final FriendRommListActivity activity;
    
    FriendRoomItemClickListener(FriendRommListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> record = new HashMap<String, String>();
        // Adapter items must be RoomInfo or the cast throws ClassCastException.
        record.put("roomId", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomId());
        record.put("roomName", ((RoomInfo) parent.getAdapter().getItem(position)).getRoomName());
        NetworkChecker checker = activity.getService(NetworkChecker.class);
        if (!checker.isConnected()) {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
        } else {
            // Integer.valueOf throws NumberFormatException unless roomId is a decimal integer
            // string, e.g. "1024" becomes 1024.
            activity.masterManager.connectRoom(activity, Integer.valueOf(record.get("roomId")), record.get("roomName"));
        }
    }
}
