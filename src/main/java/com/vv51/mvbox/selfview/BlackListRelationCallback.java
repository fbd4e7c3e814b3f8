/*
 * Network listener that reads the blacklist relation for a CareButton and reports it to the
 * button's handler. A successful response with a body stores the parsed relation in button.counter
 * and sends message 12 carrying the flag given at construction. A transport failure sends -2 for a
 * network failure or -1 for a timeout, then 10.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class BlackListRelationCallback extends AbstractResponseListener {

	final CareButton button;
	final boolean flag;
	
	BlackListRelationCallback(CareButton button, boolean flag) {
		this.button = button;
		this.flag = flag;
	}
	
	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		button.logger.debug("getBlackListRelation msg:" + msg);
		// The message is obtained up front but sent only on the success-with-body path, so an
		// empty body sends nothing.
		Message message = button.handler.obtainMessage();
		message.what = 12;
		if (netStatus == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(msg)) {
				button.logger.debug("msg = " + msg);
				JSONObject object = JSON.parseObject(msg);
				message.obj = flag;
				// Integer.valueOf throws on a missing or non-numeric relation, so the message is
				// then never sent; counter is set before sending, so the handler reads the new
				// value.
				button.counter = Integer.valueOf(object.getString("relation"));
				button.handler.sendMessage(message);
			}
			else {
				message.obj = null;
				button.logger.warn("msg is null");
			}
		}
		else {
			if (NetStatus.eNetworkFailure == netStatus) {
				button.handler.sendEmptyMessage(-2);
				button.handler.sendEmptyMessage(10);
			}
			else if (NetStatus.eNetworkTimeOut == netStatus) {
				button.handler.sendEmptyMessage(-1);
				button.handler.sendEmptyMessage(10);
			}
			else {
				button.handler.sendEmptyMessage(10);
			}
		}
	}

}
