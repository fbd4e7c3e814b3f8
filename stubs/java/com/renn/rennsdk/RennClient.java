package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Renren SDK's client. There is no Renren client or service here: a login
 * completes at once, through the login listener, with a token and a uid made from the app id, and
 * the client counts as logged in while it holds a token. Nothing contacts the network.
 */
public class RennClient {
    private static RennClient instance;

    private final RennService service = new RennService();
    private LoginListener loginListener;
    private AccessToken accessToken;
    private Long uid;
    private String appId = "";

    private RennClient() {
    }

    public static synchronized RennClient getInstance(Context context) {
        if (instance == null) {
            instance = new RennClient();
        }
        return instance;
    }

    /**
     * Keeps only the app id; the API key and secret, which Renren's SDK keeps for its sign-in, are
     * dropped.
     */
    public void init(String appId, String apiKey, String secretKey) {
        this.appId = appId == null ? "" : appId;
    }

    /**
     * Does nothing, where Renren's SDK asks the login for this scope.
     */
    public void setScope(String scope) {
    }

    public void setTokenType(String tokenType) {
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void login(Activity activity) {
        AccessToken token = new AccessToken();
        token.accessToken = "renren-token-" + appId;
        token.expiresIn = 7776000;
        token.requestTime = System.currentTimeMillis();
        accessToken = token;
        // A Renren uid is a number: the app id's own, else one made from it.
        setUid(appId);
        if (uid == null) {
            uid = (long) (appId.hashCode() & Integer.MAX_VALUE);
        }
        if (loginListener != null) {
            loginListener.onLoginSuccess();
        }
    }

    public boolean isLogin() {
        return accessToken != null && accessToken.accessToken != null && accessToken.accessToken.length() > 0;
    }

    public Long getUid() {
        return uid;
    }

    /** An id that is not a number leaves the client without one. */
    public void setUid(String uid) {
        try {
            this.uid = Long.valueOf(uid);
        } catch (NumberFormatException e) {
            this.uid = null;
        }
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public RennService getRennService() {
        return service;
    }

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }
}
