/*
 * Handles the save button. Without a network it shows a toast and hides the loading view.
 * Otherwise it shows loading and calls the current presenter's release, which in
 * CreateRoomPresenter sends the create request.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RoomSetSaveClickListener implements View.OnClickListener {

    final RoomSetActivity activity;

    RoomSetSaveClickListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.networkMonitor.isConnected()) {
            ToastUtils.showToast(activity, activity.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
            // Loading is turned off here because no request was sent, so no reply will come back
            // to turn it off.
            activity.showLoading(false);
        }
        else {
            activity.showLoading(true);
            // Only CreateRoomPresenter does anything in release(); in EditRoomPresenter it is
            // empty.
            activity.roomSetPresenter.release();
        }
    }
}
