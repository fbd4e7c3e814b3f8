package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK's app registration (app key, redirect URL, scope).
 */
public class AuthInfo {
    private final String appKey;

    /**
     * Drops the redirect URL and scope, which the SDK keeps for the sign-in.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String appKey() {
        return appKey;
    }
}
