/*
 * Dispatches every message on the presenter's handler. Request codes start the matching presenter
 * call, and result codes posted by the response callbacks go to routeMessage. Any other code is
 * ignored.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Handler;
import android.os.Message;

class RoomMessageHandler implements Handler.Callback {
    final RoomListPresenter presenter;
    RoomMessageHandler(RoomListPresenter roomListPresenter) {
        this.presenter = roomListPresenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // While the presenter has no dispatcher, all messages are dropped, including the results
        // of requests already sent.
        if ((null != presenter.dispatcher)) {
            switch (msg.what) {

                case 1000:
                    presenter.requestVisitedRooms(msg);
                    break;

                case 1001:
                    presenter.requestCollectionRooms(msg);
                    break;

                case 1002:
                    presenter.requestManagementRooms(msg);
                    break;

                case 1009:
                    presenter.collectVisitedRoom(msg);
                    break;

                case 1012:
                    presenter.removeCollectedRoom(msg);
                    break;

                // Codes 1015 and 1020 reach the same method and differ only in the isFriend flag.
                case 1015:
                    presenter.cancelCollectRoom(msg, false);break;

                case 1020:
                    presenter.cancelCollectRoom(msg, true);
                    break;
                case 1018:
                    presenter.enterRoom(msg);
                    break;

                // request results are passed on to the views
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                case 1008:
                case 1010:
                case 1011:
                case 1013:
                case 1014:
                case 1016:
                case 1017:
                case 1019:
                    presenter.routeMessage(msg);
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }
}
