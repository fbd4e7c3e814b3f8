/*
 * Each click asks ConfigSource for the phone verification code URL built from a fixed number and
 * posts it with a NetRequest. When the answer comes, the raw body is logged and toasted.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a verification code request for a test phone number and shows the reply.
 */
class SendMobileCodeClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ SendMobileCodeClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		ConfigSource config = owner.getService(ConfigSource.class);
		// The URL builder takes its arguments as a list; here the list holds just the number.
		List<Object> params = new ArrayList<Object>();
		params.add("13800000000");
		String url = config.getPhoneVerifyCodeUrl(params);
		new NetRequest(true, true, owner).postLikeGet(url, new AbstractResponseListener() {
			@Override
			public void onReponse(NetStatus status, String url, String response) {
				owner.logger.info("send code:" + response);
				// Concatenating with "" turns a null response into the text "null" instead of
				// failing.
				ToastUtils.showToast(owner, "" + response, Toast.LENGTH_SHORT);
			}
		});
	}

}
