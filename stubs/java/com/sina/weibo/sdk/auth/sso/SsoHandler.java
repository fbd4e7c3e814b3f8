package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Sina Weibo SDK's sign-in handler. There is no Weibo client or service here, so
 * a sign-in completes at once, through the caller's listener, with a token and a uid made from the
 * app key. Nothing contacts the network.
 */
public class SsoHandler {
    private final String appKey;

    /**
     * The activity goes unused and only the app key is kept from the AuthInfo.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
        appKey = authInfo.appKey();
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", "weibo-uid-" + appKey);
        values.putString("access_token", "weibo-token-" + appKey);
        values.putString("refresh_token", "weibo-refresh-" + appKey);
        values.putString("expires_in", "7200");
        listener.onComplete(values);
    }

    /** No sign-in went to a Weibo client, so there is no result to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
