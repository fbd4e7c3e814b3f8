/*
 * Runs on CreateRoomPresenter's handler and turns its integer messages into actions. Message 1
 * sends the create request for a room whose cover has been uploaded. Messages 100, 101 and 102
 * record the create result on the activity. Message 0 hands control back to the view.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class CreateRoomHandlerCallback implements Handler.Callback {

    final CreateRoomPresenter presenter;

    CreateRoomHandlerCallback(CreateRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // End RoomSet activity...
                presenter.callback.onDataReady();
                break;
            case 1:
                // Upload completed - send the create request
                presenter.onUploaded((RoomInfo) message.obj);
                break;
            // The response callback posts these codes before message 0, so the result is set
            // before onDataReady finishes the activity.
            case 100:
            case 102:
                // The create request received a 1000 or 1043 response code
                presenter.activity.setResult(10101);
                break;
            // Code 101 comes from retCode 1005: the activity finishes here with 10102, and the
            // message 0 that follows still calls onDataReady.
            case 101:
                ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.create_room_error), Toast.LENGTH_SHORT);
                presenter.activity.setResult(10102);
                presenter.activity.finish();
                break;
        }
        // Returning true marks every message as handled, including unknown codes, which are
        // ignored.
        return true;
    }
}
