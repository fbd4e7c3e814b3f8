/*
 * Applies blacklist results on the handler's thread: message 0 replaces the adapter's items with
 * the List in obj, ends the refresh and hides loading, while message 1 appends the List and only
 * ends the refresh.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class BlackListMessageCallback implements Handler.Callback {

    final RoomBlackListActivity activity;

    BlackListMessageCallback(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            default:
                break;
            case 0:
                activity.adapter.setItems((List)msg.obj);
                activity.onLoadComplete();
                activity.showLoading(false, 0);
                break;
            case 1:
                activity.adapter.addItems((List)msg.obj);
                activity.onLoadComplete();
        }
        // Returning false lets the owning Handler's own handleMessage run after this callback.
        return false;
    }
}
