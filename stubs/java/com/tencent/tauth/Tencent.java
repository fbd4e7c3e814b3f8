package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent QQ open SDK's entry point. It acts as an installed QQ client: a login
 * completes at once with a token and an open id made from the app id, and a share with QQ's
 * success answer ({"ret":0}), through the listener the caller gives. Nothing contacts the network.
 */
public class Tencent {
    private final String appId;
    private final QQToken token;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No request went to a QQ client, so no result waits to be handed on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", "qq-openid-" + appId);
            answer.put("access_token", "qq-token-" + appId);
            answer.put("expires_in", "7776000");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        token.setOpenId(openId);
    }

    /**
     * The expiry is dropped here, where the SDK keeps it to tell whether the session is still
     * valid.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The params are never read, so even an empty bundle answers success, where the SDK reports an
     * error for missing share fields.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    private static void shared(IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(answer);
    }

    public void releaseResource() {
        openId = null;
        accessToken = null;
    }
}
