/*
 * Receives the server's reply to EditRoomPresenter's room load request. On success it fills
 * presenter.currentRoom from the "room" object and posts message 100, after which the handler
 * shows the room in the view. Every failure posts 101, which ends the activity with result 10102.
 */
package com.vv51.mvbox.vvshow.roomset;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RoomSetLoadCallback extends AbstractResponseListener {

    final EditRoomPresenter presenter;

    RoomSetLoadCallback(EditRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        // The server should respond with a full room information object...
        if (DeviceUtils.checkResponse(presenter.activity, status, url, response)) {
            // A null result from parseJson means the reply could not be used; only that case shows
            // the init error toast, with duration 0, which is Toast.LENGTH_SHORT.
            JSONObject result = ResultHelper.getInstance(presenter.activity).parseJson(response);

            if (result != null) {
                JSONObject room = result.getJSONObject("room");
                // Populate...
                presenter.currentRoom.fillFromJson(room);
                // Send OK message...
                presenter.handler.sendEmptyMessage(100);
                // This early return keeps the 101 at the bottom from also being sent on success.
                return;
            }
            // We failed the operation - warn the user and finish off...
            ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.roomset_init_error),
                    0);
        }

        // Reached when checkResponse rejects the reply, with no toast, or when parsing fails,
        // after the toast.
        presenter.handler.sendEmptyMessage(101);
    }
}
