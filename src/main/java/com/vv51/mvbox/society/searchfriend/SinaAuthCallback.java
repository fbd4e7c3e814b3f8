/*
 * Receives the Sina authorization result for AddressFriendActivity. A type-0 token is kept as the
 * activity's shareAccount, and code 1 is then posted so the handler fetches Sina friends.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;

class SinaAuthCallback implements ShareCallback {
    final AddressFriendActivity activity;

    SinaAuthCallback(AddressFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(ShareToken token) {
        // This runs before the token is checked, so it also happens for null tokens and for tokens
        // of other types, which post no message.
        activity.shareManager.startActivity(AddressFriendActivity.class);
        if (token != null) {
            activity.logger.info("onAuthComplete getSinaAuthon");
            if (token.getType() == 0) {
                activity.shareAccount = token;
            } else {
                return;
            }

            activity.logger.info("getSinaAuthon sendMessage GET_SINA_FRIENDS");
            activity.handler.sendEmptyMessage(1);
        }
    }
}
