/*
 * Click handler for the title bar's btn_my_save button. It opens FriendRommListActivity only when
 * NetworkChecker reports a connection; otherwise it shows the network-timeout toast and stays on
 * the screen.
 */
package com.vv51.mvbox.my.roomlist;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FriendRoomClickListener implements View.OnClickListener {
    final RoomListActivity activity;
    FriendRoomClickListener(RoomListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall to default and are ignored.
        switch (v.getId()) {
            case R.id.btn_my_save:
                NetworkChecker networkChecker = activity.getService(NetworkChecker.class);
                if (!networkChecker.isConnected()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                    break;
                }
                Intent i = new Intent(activity, FriendRommListActivity.class);
                // The activity is started with a fresh Intent that carries no extras.
                activity.startActivity(new Intent(activity, FriendRommListActivity.class));
                break;
            default:
                break;
        }
    }
}
