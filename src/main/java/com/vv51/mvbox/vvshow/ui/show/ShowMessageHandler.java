/*
 * Routes message codes to ShowActivity methods: 2001 goes to updateUserRelation and 2002 to
 * updateBlacklist, each with the whole Message; 2003 goes to finishRoom and 2004 to
 * onRoomInfoLoaded. These match the codes posted by FollowResponseHandler,
 * BlacklistResponseHandler and RoomInfoResponse.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Handler;
import android.os.Message;

class ShowMessageHandler extends Handler {

    final ShowActivity activity;
    
    ShowMessageHandler(ShowActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2001:
            activity.updateUserRelation(msg);
            break;
        case 2002:
            activity.updateBlacklist(msg);
            break;
        case 2003:
            activity.finishRoom();
            break;
        case 2004:
            activity.onRoomInfoLoaded();
            break;
        default:
            break;
        }
    }
}
