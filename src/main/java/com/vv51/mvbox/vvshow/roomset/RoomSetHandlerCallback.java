package com.vv51.mvbox.vvshow.roomset;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the edit flow on the handler: 0 checks whether the update is done, 1 sends the update, 100
 * and 101 are load results.
 */
class RoomSetHandlerCallback implements Handler.Callback {

    final EditRoomPresenter presenter;

    RoomSetHandlerCallback(EditRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // One of the update results arrived - check whether the update is finished.
                presenter.finishUpdate();

                break;
            case 1:
                // Upload completed - send the update request
                presenter.onUploaded((RoomInfo) message.obj);

                break;
            case 100:
                presenter.view.onRoomInfoLoaded(presenter.currentRoom);

                break;
            case 101:
                // Loading the room failed. Finish off.
                presenter.activity.setResult(10102);
                presenter.activity.finish();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
