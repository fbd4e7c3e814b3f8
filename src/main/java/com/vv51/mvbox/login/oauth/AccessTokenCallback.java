/*
 * Handles the reply to a Sina Weibo token request: on a successful, parseable reply it puts the
 * new access token and absolute expiry on the ShareToken, then sends the bind request with action
 * 2 through the shared OAuthManager instance.
 */
package com.vv51.mvbox.login.oauth;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.util.ResultHelper;

class AccessTokenCallback extends AbstractResponseListener {
  final OAuthManager manager;
  final ShareToken token;

  AccessTokenCallback(OAuthManager oauthManager, ShareToken token) {
    manager = oauthManager;
    this.token = token;
  }

  @Override
  public void onReponse(NetStatus status, String url, String content) {
    if (status == NetStatus.eSuccessful) {
      ResultHelper helper = ResultHelper.getInstance(manager.context);
      JSONObject object = helper.parseJson(content);

      if (object != null) {
        token.setAccessToken(object.getString("access_token"));
        // expires_in is in seconds and is stored as an absolute time in milliseconds, so 7200
        // becomes now + 7,200,000.
        token.setExpiresIn(object.getLongValue("expires_in") * 1000L + System.currentTimeMillis());
        OAuthManager.instance.shareTo(token.getType(), token, 2);
      }
    }
  }
}
