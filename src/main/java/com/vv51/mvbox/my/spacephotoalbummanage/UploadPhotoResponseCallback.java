/*
 * Turns the server's reply to an upload into handler message 4, carrying true only when
 * checkResponse passes and retCode is "1000"; an empty JSON, a parse exception or a failed check
 * gives false. Nothing is sent when the presenter has no handler.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class UploadPhotoResponseCallback extends AbstractResponseListener {

	final PhotoRequestPresenter owner;
	
	UploadPhotoResponseCallback(PhotoRequestPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String result) {
		if (null != owner.handler) {
			Message message = owner.handler.obtainMessage(4);
			if (DeviceUtils.checkResponse(owner.activity, status, url, result)) {
				try {
					JSONObject json = JSON.parseObject(result);
					if (null == json) {
						message.obj = false;
					} else {
						String resultJasonString = json.getString("retCode");
						owner.log.info("retCode: " + resultJasonString);
						if ("1000".equals(resultJasonString))
							message.obj = true;
						else
							message.obj = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					owner.log.d("reqUploadPhotos exception onResponse !");
					message.obj = false;
				}
			} else {
				message.obj = false;
			}
			// arg1 tags the message with the album view's layout id, as the list reply does.
			message.arg1 = R.id.rl_space_photo_operation;
			owner.handler.sendMessage(message);
		}
	}

}
