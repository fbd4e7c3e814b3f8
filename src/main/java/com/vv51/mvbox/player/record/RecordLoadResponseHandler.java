/*
 * Reduces a network reply to a Boolean success flag and posts it as message 2059 on the
 * presenter's handler; RecordMessageHandler passes that message to showFeedbackResult.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class RecordLoadResponseHandler extends AbstractResponseListener {
	final RecordPresenter presenter;
	
	RecordLoadResponseHandler(RecordPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onReponse(NetStatus status,String url,String content) {
		// The message is obtained up front, so every path sends exactly one 2059.
		Message msg = presenter.handler.obtainMessage(2059);
        if (status == NetStatus.eSuccessful) {
            // A successful reply that is empty or not valid JSON counts as failure.
            JSONObject object = null;
            try {
                object = JSON.parseObject(content);
            } catch (Exception e) {
                object = null;
            }
            // Success needs both a parsed object and a retCode equal to the string "1000"; a
            // missing retCode or any other value gives false.
            if (object != null && "1000".equals(object.getString("retCode"))) {
                msg.obj = true;
            } else {
                msg.obj = false;
            }
        } else {
            msg.obj = false;
        }
        
        presenter.handler.sendMessage(msg);

	}
}
