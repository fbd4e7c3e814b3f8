/*
 * Handler that maps message codes to ShowActivity actions. Code 1 retargets the chat input to the
 * user id in an exit-room struct, codes 2 and 5 both call closeRoom, and code 4 and any other code
 * do nothing.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_GIFT_RS;

class ShowActivityHandler extends Handler {

    final ShowActivity activity;
    
    ShowActivityHandler(ShowActivity activity) {
        super();
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // msg.obj must be a STRU_CL_CRS_EXIT_ROOM_ID or null; any other type throws
            // ClassCastException here.
            STRU_CL_CRS_EXIT_ROOM_ID exRoom = (STRU_CL_CRS_EXIT_ROOM_ID) msg.obj;
            if(null != activity.chatInputFragment && exRoom != null){
                activity.chatInputFragment.onTargetChanged(exRoom.getMi64UserID());
            }
            break;
        case 4:
            if ((STRU_CL_CRS_GIVE_GIFT_RS) msg.obj != null) {
            }
            break;
        case 2:
            activity.closeRoom();
            break;
        case 5:
            activity.closeRoom();
            break;
        default:
            break;
        }
    }
}
