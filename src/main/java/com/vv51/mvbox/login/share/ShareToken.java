/*
 * Mutable holder for one account's sharing credentials: user id, access token, expiry, open id,
 * bound flag and the client objects for each service. The type is fixed at construction, since the
 * no-argument constructor is private, and every other field is set through setters.
 * ShareAccountStore fills one from preferences, and PhoneVerifyFragment updates the type 3 entry
 * after binding.
 */
package com.vv51.mvbox.login.share;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.Tencent;

public class ShareToken {

    private String userId = "";
    private String accessToken = "";
    /**
     * Stored exactly as given; no unit conversion is applied here.
     */
    private long expiresIn = 0;
    private String openId = "";
    private boolean bound = false;
    
    private Oauth2AccessToken weiboToken = null;
    private AccessToken renrenToken = null;
    private QQToken qqToken = null;
    private String accountName = "";
    private String tokenSecret = "";
    private String ext = "";
    private String avatarUrl = "";
    private long lastRefreshTime;
    /**
     * Stays -1 only through the private constructor; the public constructor overwrites it.
     */
    private int type = -1;
    private int status = 0;
    private RennClient rennClient;
    private Tencent tencent;
    /**
     * Unlike the other strings this starts as null, so getUniqueId returns null until setUniqueId
     * is called.
     */
    private String uniqueId;
    
    private ShareToken() {
    }

    public String getAccountName() {
        return accountName;
    }

	public ShareToken(int type) {
		this.type = type;

	}

    public void setType(int type) {
        this.type = type;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

	public void setRennClient(RennClient mRennClient) {
		rennClient = mRennClient;
	}

    public void setTencent(Tencent tencent) {
        this.tencent = tencent;
    }

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

    public void setBound(boolean bound) {
        this.bound = bound;
    }

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public int getType() {
		return type;
	}

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

	public RennClient getRennClient() {
		return rennClient;
	}

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isBound() {
        return bound;
    }

    public String getUserId() {
        return userId;
    }

	public String getAvatarUrl() {
		return avatarUrl;
	}

    public int getStatus() {
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

	@Override
	public String toString() {
		// Fields are joined without separators: type 3, token "abc" and expiry 0 give
		// "type=3token=abcexpire=0".
		return "type=" + type + "token=" + accessToken + "expire=" + expiresIn;
	}

}
