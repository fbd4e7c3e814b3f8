/*
 * Android Handler that forwards messages to a MicQueueListAdapter on the handler's looper thread.
 * Message code 1000 passes the whole message to applyMessage, and code 1001 sets a user's end
 * index.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.vvshow.ui.show.chat.session.SessionState;

class ListHandler extends Handler {
    final MicQueueListAdapter owner;

    ListHandler(MicQueueListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                owner.applyMessage(msg);
                break;
            case 1001:
                // For code 1001 the sender puts the user ID in obj and the new end index in arg1.
                String userID = (String) msg.obj;
                int index = msg.arg1;

                int pos = owner.indexOfUser(userID);
                // When getGroup gives null for the looked-up position, nothing changes and no
                // notification is sent.
                if (owner.getGroup(pos) != null) {
                    ((SessionState) owner.getGroup(pos)).getFlags().setEndIndex(index);
                    owner.showData.notifyDataChanged();
                }
                break;
        }
    }
}
