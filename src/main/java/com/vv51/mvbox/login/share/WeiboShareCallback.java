/*
 * Shows the result of a Weibo share as a toast: errCode 0 shows the success text, 2 shows the
 * response's error message, and any other code shows nothing.
 */
package com.vv51.mvbox.login.share;

import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import net.m618070.k70e43.R;

class WeiboShareCallback implements IWeiboHandler.Response {
	final SinaWeiboShare activity;
	WeiboShareCallback(SinaWeiboShare activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(activity.activity, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity.activity, 
					"2131101310Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
	}
	
}
