/*
 * Applies relation-query results on the handler's thread. Message 1000 stores a follow state
 * through the adapter. Message 1001 writes a blacklist state into the matching user's UserFlags as
 * its end index and refreshes the list.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class AudienceHandler extends Handler {
    final AudienceListAdapter owner;

    AudienceHandler(AudienceListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        int whatType = msg.what;
        String userId;
        int whichTargetUser;
        int state;
        switch (whatType) {
            case 1000:
            {
                owner.updateGroupState(msg);
            }
            break;

            case 1001:
            {
                userId = (String) msg.obj;
                state = msg.arg1;
                whichTargetUser = owner.findGroupIndex(userId);
                // Index -1, meaning the user left the list before the response arrived, is skipped
                // without changes.
                if (whichTargetUser >= 0 && whichTargetUser < owner.showData.getUsers().size()) {
                    ((UserFlags) owner.showData.getUsers().get(whichTargetUser)).setEndIndex(state);
                    owner.showData.refresh();
                }
            }
            break;

            default:
                break;
        }
    }
}
