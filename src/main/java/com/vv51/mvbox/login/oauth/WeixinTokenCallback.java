/*
 * Continues a Weixin login after the auth code is exchanged: it reads access_token, expires_in,
 * refresh_token and openid from the reply into the ShareToken, then asks OAuthManager for the user
 * info. needBindOnServer marks a verify-only flow, which fails with a null notification.
 * needBindOnVV and needUpdateToken pick bind actions 1 and 2 for platform 4.
 */
package com.vv51.mvbox.login.oauth;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class WeixinTokenCallback extends AbstractResponseListener {
  final OAuthManager manager;
  final boolean needBindOnServer;
  final ShareToken token;
  final String clientId;
  final boolean needBindOnVV;
  final boolean needUpdateToken;

  WeixinTokenCallback(OAuthManager oauthManager, boolean needBindOnServer, ShareToken token, String clientId, boolean needBindOnVV, boolean needUpdateToken) {
    manager = oauthManager;
    this.needBindOnServer = needBindOnServer;
    this.token = token;
    this.clientId = clientId;
    this.needBindOnVV = needBindOnVV;
    this.needUpdateToken = needUpdateToken;
  }

  @Override
  public void onReponse(NetStatus status, String url, String content) {
    // If DeviceUtils.checkResponse rejects the reply, nothing happens and no callback fires.
    if (DeviceUtils.checkResponse(manager.activity, status, url, content)) {
      ResultHelper helper = ResultHelper.getInstance(manager.activity);
      JSONObject object = helper.parseJson(content);

      if (object != null) {
        // In a verify-only flow the returned openid must equal the one already on the token, so
        // that openid must be non-null. A different account gets null.
        if (needBindOnServer && !token.getOpenId().equals(object.getString("openid"))) {
          manager.log.info("diff accesstoken");
          manager.notifyCallbacks(null);
        } else {
          token.setUserId(clientId);
          token.setAccessToken(object.getString("access_token"));
          long expiresIn = object.getLongValue("expires_in");
          // For expires_in 7200 the expiry becomes now + 7,200,000 ms.
          long expiresTime = expiresIn * 1000 + System.currentTimeMillis();
          token.setExpiresIn(expiresTime);
          // The refresh token is kept in the avatar URL field.
          token.setAvatarUrl(object.getString("refresh_token"));
          token.setOpenId(object
                  .getString("openid"));
          // Holds the raw seconds, 7200 in the example above, not a timestamp.
          token.setLastRefreshTime(expiresIn);
          manager.requestWeixinUserInfo(token, needBindOnVV, needUpdateToken, needBindOnServer);
        }
      } else {
        // When the reply cannot be parsed, a verify-only flow gets null. Otherwise the unchanged
        // token is saved in slot 4, callbacks are notified, and the chosen bind actions run.
        if (needBindOnServer) {
          manager.notifyCallbacks(null);
        } else {
          manager.tokenStore.saveAccount(token, 4);
          manager.notifyCallbacks(token);

          if (needBindOnVV) {
            manager.shareTo(4, token, 1);
          }
          if (needUpdateToken) {
            manager.shareTo(4, token, 2);
          }
        }
      }
    }
  }
}
