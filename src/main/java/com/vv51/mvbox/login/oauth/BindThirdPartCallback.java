/*
 * Handles the server's reply to a bind request that OAuthManager.shareTo sends. It turns retCode
 * into a message in the manager's shared errorMessage, saves the token on success, shows that
 * message as a toast, and reports the outcome to the manager's UnbindResultListener. bindType is
 * the action that shareTo sent.
 */
package com.vv51.mvbox.login.oauth;

import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class BindThirdPartCallback extends AbstractResponseListener {
  final OAuthManager manager;
  final int bindType;
  final int platform;
  final ShareToken token;

  BindThirdPartCallback(OAuthManager oauthManager, int bindType, int platform, ShareToken token) {
    manager = oauthManager;
    this.bindType = bindType;
    this.platform = platform;
    this.token = token;
  }

  @Override
  public void onReponse(NetStatus status, String url, String content) {
    boolean isSuc = false;
    manager.log.info("bindThirdPart onReponse:" + content);

    manager.errorMessage = "";
    // Any action other than 0 reports isBinded as true, and on success the token is saved with
    // that bound flag.
    boolean isBinded = bindType != 0 ? true : false;

    ResultHelper helper = ResultHelper.getInstance(manager.context);
    JSONObject object = helper.parseJson(content);

    // An unparseable reply shows the busy toast and reports failure, but only when a listener is
    // set; with no listener nothing is shown.
    if (object == null) {
      if (null != manager.listener) {
        ToastUtils.showToast(manager.context, manager.context.getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        manager.listener.onUnbindResult(isSuc, isBinded, platform);
      }
      return;
    }

    String code = object.getString("retCode");
    // retCode must be present and numeric: a null value fails at trim() and text fails at
    // Integer.valueOf, and either way no listener is told.
    if (Integer.valueOf(code.trim()) == 1031) {
      manager.errorMessage = manager.context.getString(R.string.has_not_login);
    }

    if (Integer.valueOf(code.trim()) == 1037) {
      manager.errorMessage = manager.context.getString(R.string.phone_number_error);
    }

    if (Integer.valueOf(code.trim()) == 1011) {
      manager.errorMessage = manager.context.getString(R.string.account_has_be_binded);
    }

    // Success writes the token into the store slot for platform. Only action 1 sets a success
    // message; other successful actions leave errorMessage empty, so no toast appears.
    if (Integer.valueOf(code.trim()) == 1000) {
      token.setBound(isBinded);
      manager.shareWithCode(token, platform);
      if (bindType == 1) {
        isSuc = true;
        manager.errorMessage = manager.context.getString(R.string.bind_success);
      } else {
        isSuc = true;
      }

    } else {
      // A failure code that matched none of the messages above still gets the generic bind-failed
      // text.
      if (StringUtils2.isEmpty(manager.errorMessage)) {
        manager.errorMessage = manager.context.getString(R.string.bind_fail);
      }
    }

    // With no listener set, the result is dropped and no toast appears.
    if (null != manager.listener) {
      if (!StringUtils2.isEmpty(manager.errorMessage)) {
        ToastUtils.showToast(manager.context, manager.errorMessage, Toast.LENGTH_LONG);
      }
      manager.listener.onUnbindResult(isSuc, isBinded, platform);
    }

  }
}
