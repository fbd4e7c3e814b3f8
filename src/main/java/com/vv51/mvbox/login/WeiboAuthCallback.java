/*
 * Receives the Weibo authorization result that WeiboLogin.requestLogin started. A non-null token
 * is kept in owner.shareAccount, loginManager.startActivity(WeiboLogin.class) runs, and the
 * token's open ID, access token and expiry string go to fetchWeiboUserInfo to continue. A null
 * token reports NetStatus.eNone with empty strings, which needs a non-null listener.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetStatus;

class WeiboAuthCallback implements ShareCallback {
    final WeiboLogin owner;
    final ConfigSource account;
    final LoginResponseListener callback;

    WeiboAuthCallback(WeiboLogin owner, ConfigSource account,
                      LoginResponseListener callback) {
        this.owner = owner;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void onShareResult(ShareToken shareToken) {
        owner.weiboLogger.debug("onAuthComplete");
        if (null != shareToken) {
            owner.shareAccount = shareToken;
            owner.loginManager.startActivity(WeiboLogin.class);
            owner.fetchWeiboUserInfo(shareToken.getOpenId(), shareToken.getAccessToken(),
                    String.valueOf(shareToken.getExpiresIn()),
                    account, callback);
        } else {
            callback.onResult(NetStatus.eNone, "", "");
        }
    }
}
