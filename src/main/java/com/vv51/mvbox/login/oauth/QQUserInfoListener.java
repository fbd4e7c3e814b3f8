/*
 * Receives QQ user info for a token built by QQAuthListener. Cancel reports the token unchanged,
 * and an error only shows a toast, notifying no callback. Completion copies two avatar URLs and
 * the nickname into the token's slots and hands it to shareWithCode with type 1. It then reports
 * the token to callbacks and, unless bind-only, calls shareTo for each requested bind.
 */
package com.vv51.mvbox.login.oauth;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {
	final OAuthManager host;
	final ShareToken account;
	final boolean bindOnly;
	final boolean bindThirdPart;
	final boolean bindOther;

	QQUserInfoListener(OAuthManager instance, ShareToken token, boolean bind,
			boolean bindThird, boolean bindOtherPlatform) {
		host = instance;
		account = token;
		bindOnly = bind;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onCancel() {
		host.log.info("onCancel req QQ UserInfo");
		host.notifyCallbacks(account);
	}

	@Override
	public void onComplete(Object response) {
		host.log.info("onComplete ReqQQUerInfo: " + response.toString());
		JSONObject json = (JSONObject) response;
		String headIconUrl100 = "";
		String headIconUrl40 = "";
		String headIconUrl = "";
		// figureurl_qq_2 goes to the account-name slot and figureurl_qq_1 to the token-secret
		// slot; when a key is missing, the slot's current value is reused, so that field is left
		// as it was.
		try {
			headIconUrl100 = json.getString("figureurl_qq_2");
		} catch (Exception e) {
			e.printStackTrace();
			headIconUrl100 = account.getAccountName();
		}
		try {
			headIconUrl40 = json.getString("figureurl_qq_1");
		} catch (Exception e) {
			e.printStackTrace();
			headIconUrl40 = account.getTokenSecret();
		}
		try {
			headIconUrl = json.getString("nickname");
			host.log.info("QQ NICK NAME: " + headIconUrl);
		} catch (Exception e) {
			e.printStackTrace();
			headIconUrl = account.getTokenSecret();
		}
		account.setAccountName(headIconUrl100);
		// The ext slot is cleared on every completion.
		account.setExt("");
		account.setTokenSecret(headIconUrl40);
		// An empty nickname keeps the unique id already stored.
		if (!StringUtils2.isEmpty(headIconUrl)) {
			account.setUniqueId(headIconUrl);
		}
		host.shareWithCode(account, 1);
		// Both branches notify callbacks; bind-only only skips the shareTo calls.
		if (bindOnly) {
			host.notifyCallbacks(account);
		} else {
			host.notifyCallbacks(account);
			if (bindThirdPart) {
				host.log.info("QQ bind thirdPart");
				host.shareTo(1, account, 1);
			}
			if (bindOther) {
				host.shareTo(1, account, 2);
			}
		}
	}

	@Override
	public void onError(UiError uiError) {
		ToastUtils.showToast(host.context,
				host.context.getString(R.string.fail_to_send_login_request),
				Toast.LENGTH_SHORT);
	}
}
