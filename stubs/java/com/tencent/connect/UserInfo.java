package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent QQ open SDK's user-info request. There is no QQ account behind the
 * stand-in's token, so the request completes with a profile that has no fields; the caller keeps
 * what it already holds.
 */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onComplete(new JSONObject());
    }
}
