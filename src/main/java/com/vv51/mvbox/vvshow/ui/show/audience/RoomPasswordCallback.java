/*
 * Handles the room info reply to a password change made in RoomPasswordFragment, and uses that
 * fragment's sentPassword field as its pending marker: non-null means a change is awaiting a
 * reply, and this handler clears it once a reply for the current user arrives. The fragment
 * registers it only while resumed.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RS;

import net.m618070.k70e43.R;

/**
 * The reply to the password change: on result 1 the cached room info takes the new password and
 * the page closes.
 */
class RoomPasswordCallback extends RoomMessageHandler {

    final RoomPasswordFragment owner;
    RoomPasswordCallback(RoomPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(STRU_CL_CRS_ROOM_INFO_RS response) {
        // Replies to other users' room changes are not ours.
        if (owner.sentPassword == null || response.getMi64UserId() != owner.roomManager.getShowUserId()) {
            return;
        }
        // Any result other than 1 counts as a failure and only shows a toast; the page stays open
        // so the user can try again.
        if (response.getMiResult() == 1) {
            RoomInfo roomInfo = owner.roomManager.getShowManager().getRoomInfoDataSet().getRoomInfo();
            // Without cached room info the success toast and finish still happen; only the local
            // copy stays unchanged.
            if (roomInfo != null) {
                roomInfo.needPassword = true;
                roomInfo.roomPassword = owner.sentPassword;
            }
            ToastUtils.showToast(owner.getActivity(), owner.getString(R.string.oper_result_ok), Toast.LENGTH_SHORT);
            owner.getActivity().finish();
        } else {
            ToastUtils.showToast(owner.getActivity(), owner.getString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
        }
        // Cleared on both outcomes, so later replies are ignored until sendPassword stores a new
        // value.
        owner.sentPassword = null;
    }
}
