/*
 * Turns the server's reply to a delete request into handler message 6, whose obj is true only when
 * the reply passes DeviceUtils.checkResponse and its retCode equals "1000".
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class DeletePhotoResponseCallback extends AbstractResponseListener {

	final PhotoRequestPresenter owner;
	final int position;
	
	DeletePhotoResponseCallback(PhotoRequestPresenter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onReponse(NetStatus status, String url, String result) {
		Message message = owner.handler.obtainMessage(6);
		
		if (DeviceUtils.checkResponse(owner.activity, status, url, result))
		{
			JSONObject json = JSON.parseObject(result);
			String resultJasonString = json.getString("retCode");
			if ("1000".equals(resultJasonString))
				message.obj = true;
			else
				message.obj = false;
		}else{
			message.obj = false;
		}
		// arg2 carries back the grid position given at construction, so the receiver knows which
		// photo the result refers to; arg1 tags the message with a layout id.
		message.arg1 = R.layout.activity_space_photo_manage;
		message.arg2 = this.position;
		owner.handler.sendMessage(message);
	}

}
