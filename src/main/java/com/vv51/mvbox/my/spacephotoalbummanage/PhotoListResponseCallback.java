/*
 * Parses the reply to a photo-list request into PicInfo objects and posts the outcome to the
 * presenter's handler. Success sends message 1 with the list; a reply rejected by checkResponse
 * sends message 2 without data. Both carry the album view's layout id in arg1.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class PhotoListResponseCallback extends AbstractResponseListener {

	final PhotoRequestPresenter owner;
	
	PhotoListResponseCallback(PhotoRequestPresenter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReponse(NetStatus status, String url, String result) {
		owner.log.info("onResponse");
		
		if (DeviceUtils.checkResponse(owner.activity, status, url,result))
		{
			JSONObject json = JSON.parseObject(result);
			JSONArray photoArray = json.getJSONArray("spacephotos");
			List<PicInfo> fileInfos = new ArrayList<PicInfo>();
			PicInfo fileInfo = null;
			// A reply without a "spacephotos" array yields an empty list, which still goes out as
			// message 1.
			int count = photoArray == null ? 0 : photoArray.size();
			owner.log.info("onReponse photo size:"+count);
			JSONObject obj = null;
			for (int i = 0; i < count; i++) {
				obj = photoArray.getJSONObject(i);
				String fileUrl = obj.getString("fileURL");
				String fileId = obj.getString("photoID");
				fileInfo = new PicInfo();
				// fileURL goes into the pic path and photoID into the pic url, so getPicUrl later
				// returns the photo ID, the key used for duplicate checks and selection.
				fileInfo.setPicPath(fileUrl);
				fileInfo.setPicUrl(fileId);
				fileInfos.add(fileInfo);
			}
			Message msg = owner.handler.obtainMessage(1);
			msg.arg1 = R.id.rl_space_photo_operation;
			msg.obj = fileInfos;
			owner.handler.sendMessage(msg);
		}else{
			Message msg = owner.handler.obtainMessage(2);
			msg.arg1 = R.id.rl_space_photo_operation;
			owner.handler.sendMessage(msg);
		}
	}

}
