/*
 * Response listener for a CareButton request that runs only after DeviceUtils accepts the
 * response. In states 100 and 101 it shows an invite-success toast and leaves the state alone; in
 * any other state it replaces the state with the relation parsed from the body and copies it to
 * userInfo.
 */
package com.vv51.mvbox.selfview;

import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class CareInviteCallback extends AbstractResponseListener {

	final CareButton button;
	
	CareInviteCallback(CareButton button) {
		this.button = button;
	}
	
	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		button.logger.debug("onReponse msg:" + msg);
		if (DeviceUtils.checkResponseWithToast(button.activity, netStatus, url, msg, true)) {
			switch (button.state) {
			case 100:
			case 101:
				ToastUtils.showToast(button.activity,
						button.getContext().getString(R.string.invite_success), Toast.LENGTH_SHORT);
				break;
			default:
				button.state = ResponseParser.parseRelation(msg);
				if (button.userInfo != null) {
					button.userInfo.setRelation(button.state);
				}
				button.logger.debug("onReponse status:" + button.state);
				break;
			}
		}
		// Sent after the check whether it passed or failed, so the handler always gets message 10.
		button.handler.sendEmptyMessage(10);
	}

}
