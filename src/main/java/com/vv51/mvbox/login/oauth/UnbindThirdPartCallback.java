/*
 * Handles the server reply to unbinding the account of the given type. retCode "1000" marks the
 * manager's token for that type unbound, passes it to shareWithCode and reports success. 1042,
 * other codes and a reply refused by checkResponse report failure, each with its own message.
 * Every path ends with a toast of host.errorMessage, so a reply that parses to null tells no
 * listener and shows the message left from before.
 */
package com.vv51.mvbox.login.oauth;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class UnbindThirdPartCallback extends AbstractResponseListener {
	final OAuthManager host;
	final int type;

	UnbindThirdPartCallback(OAuthManager instance, int thirtType) {
		host = instance;
		type = thirtType;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		host.log.info("unbindThirdPart onResponse:" + msg);
		if (DeviceUtils.checkResponse(host.context, status, url, msg)) {
			JSONObject result = ResultHelper.getInstance(host.context)
					.parseJson(msg);
			if (result != null) {
				String retcode = result.getString("retCode");
				if (retcode.equals("1000")) {
					// The token is fetched through the static OAuthManager.instance, not through
					// host.
					ShareToken account = OAuthManager.instance.getShareItem(type);
					account.setBound(false);
					host.shareWithCode(account, type);
					if (host.listener != null) {
						// The second argument is false on every path.
						host.listener.onUnbindResult(true, false, type);
					}
					host.errorMessage = host.context
							.getString(R.string.unbind_success);
				} else if (Integer.valueOf(retcode) == 1042) {
					host.log.info("master account not bind : " + retcode);
					if (host.listener != null) {
						host.listener.onUnbindResult(false, false, type);
					}
					host.errorMessage = host.context
							.getString(R.string.master_account_not_bind);
				} else {
					if (host.listener != null) {
						host.listener.onUnbindResult(false, false, type);
					}
					host.errorMessage = host.context
							.getString(R.string.unbind_fail);
				}
			}
		} else {
			host.errorMessage = host.context.getString(R.string.unbind_fail);
			if (host.listener != null) {
				host.listener.onUnbindResult(false, false, type);
			}
		}
		ToastUtils.showToast(host.context, host.errorMessage,
				Toast.LENGTH_LONG);
	}
}
