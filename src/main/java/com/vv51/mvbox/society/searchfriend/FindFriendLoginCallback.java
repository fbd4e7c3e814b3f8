/*
 * Opens AddressFriendActivity for the given friend type only when the result reports login. The
 * bind flag is not read, so a false login does nothing.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.login.oauth.UnbindResultListener;

class FindFriendLoginCallback implements UnbindResultListener {
    final FindFriendActivity activity;

    FindFriendLoginCallback(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnbindResult(boolean login, boolean bind, int type) {
        if (login) {
            AddressFriendActivity.launch(activity, type);
        }
    }
}
