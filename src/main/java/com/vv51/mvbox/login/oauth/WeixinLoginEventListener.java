/*
 * Waits for an eWeiXinLogin event, passes its token and error code with the weixinAuthHandler's
 * success, retry and silent flags to handleWeixinResult, then removes host.eventListener from the
 * event bus when one is set. Other event types are ignored.
 */
package com.vv51.mvbox.login.oauth;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.wxapi.WeixinLoginResult;

class WeixinLoginEventListener implements EventListener {
	final OAuthManager host;

	WeixinLoginEventListener(OAuthManager instance) {
		host = instance;
	}

	@Override
	public void onEvent(EventType eventType, EventData data) {
		if (eventType == EventType.eWeiXinLogin) {
			WeixinLoginResult result = (WeixinLoginResult) data;
			host.handleWeixinResult(result.getToken(), result.getErrCode(),
					host.weixinAuthHandler.isSuccessful(),
					host.weixinAuthHandler.isRetryable(),
					host.weixinAuthHandler.isSilent());
			if (host.eventBus != null) {
				host.eventBus.removeListener(host.eventListener);
			}
		}
	}
}
