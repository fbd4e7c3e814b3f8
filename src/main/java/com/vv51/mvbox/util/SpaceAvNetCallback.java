/*
 * Turns one network response for a space work into exactly one call on the owning loader's
 * callback. A WorkInfo built from the spaceav object goes to onSuccess. Otherwise onFailure
 * receives ERR_HTTP, ERR_JSON or ERR_REMOVE, depending on whether the response check, the JSON
 * parse or the spaceav lookup failed.
 */
package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * 网络数据的回调函数
 * 
 
 * 
 */
class SpaceAvNetCallback extends AbstractResponseListener {

	/** 逻辑所有者 */
	final SpaceAvWorkInfoLoader owner;

	SpaceAvNetCallback(SpaceAvWorkInfoLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String result) {

		if (DeviceUtils.checkResponse(owner.activity, status, url, result)) {

			// 正确得到响应,通知加载成功
			ResultHelper rh = ResultHelper.getInstance(owner.activity);
			JSONObject json = rh.parseJson(result);
			if (json != null) {
				// 取空间作品
				JSONObject ava = json.getJSONObject("spaceav");
				if (ava != null) {
					owner.callback.onSuccess(new WorkInfo(ava));
				} else {
					// 已被删除
					owner.callback.onFailure(ErrorType.ERR_REMOVE);
				}
			} else {
				// 响应内容非json格式
				owner.callback.onFailure(ErrorType.ERR_JSON);
			}

		} else {
			// 网络访问失败
			owner.callback.onFailure(ErrorType.ERR_HTTP);
		}
	}
}
