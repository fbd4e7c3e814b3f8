/*
 * Applies relation replies on the handler's looper thread: message 124 stores the parsed value as
 * the user's start index, 125 as its end index, and both then redraw the follow button.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.os.Handler;
import android.os.Message;

class PopupHandler
        extends Handler {

    final UserPopupFragment fragment;

    PopupHandler(UserPopupFragment fragment) {
        this.fragment = fragment;
    }

    // 124: follow state reply, 125: relation reply
    public void handleMessage(Message msg) {
        int startIndex;

        switch (msg.what) {
            default:
                break;
            case 125:
                // Replies that arrive after the card was unbound with a null user are dropped.
                if (fragment.user == null) {
                    break;
                }
                // The callbacks always post a numeric string, "-1" when the reply had no relation
                // field.
                startIndex = Integer.valueOf((String) msg.obj);
                fragment.user.setEndIndex(startIndex);
                fragment.updateFollowButton();
                break;
            case 124:
                if (fragment.user == null) {
                    break;
                }
                startIndex = Integer.valueOf((String) msg.obj);
                fragment.user.setStartIndex(startIndex);
                fragment.updateFollowButton();
        }
    }
}
