package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Tencent QQ open SDK's user-info request. As the SDK does, it asks QQ's open
 * API (user/get_user_info) for the token's account, off the main thread, and answers the listener
 * on it. The API's address is where Tencent Weibo's post goes (system property qq.weibo.url, the
 * stand-in server in runs); with none set nothing is asked, and the profile comes back empty.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        String api = System.getProperty("qq.weibo.url");
        if (api == null) {
            // Here the listener hears on the calling thread, before getUserInfo returns, unlike
            // the SDK and the branch below, which answer later on the main thread.
            listener.onComplete(new JSONObject());
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = URI.create(api).resolve("/user/get_user_info") + "?access_token=" + encode(token.getAccessToken())
                + "&oauth_consumer_key=" + encode(token.getAppId()) + "&openid=" + encode(token.getOpenId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject answer = new JSONObject(read(url));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (answer.optInt("ret", -1) == 0) {
                                listener.onComplete(answer);
                            } else {
                                listener.onError(new UiError(answer.optInt("ret", -1), answer.optString("msg"), null));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new UiError(-1, e.getMessage(), null));
                        }
                    });
                }
            }
        }).start();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(String url) throws java.io.IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
