/*
 * Builds a list of FlowerGift entries and a total from a reply and always posts exactly one
 * message. what is 124 on success, with the total in arg2 and the list in obj. It is 125 when the
 * check fails or parsing throws.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的空间-数据收到的鲜花-排行
 */
class SpaceFlowersCallback extends AbstractResponseListener {

	final PersonalSpacePresenter presenter;

	SpaceFlowersCallback(PersonalSpacePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		// The message is obtained and given arg1 first because every path ends at the single
		// sendMessage below.
		Message message = presenter.handler.obtainMessage();
		message.arg1 = R.layout.activity_personal_space;
		if(DeviceUtils.checkResponseWithToast(presenter.activity, status, url, msg, false)){
			presenter.log.info("reqSpaceFlowersStanding success!");
			// If the check passes but msg is empty, what stays 0 and the message is still sent,
			// with no obj.
			if(!StringUtils2.isEmpty(msg)) {	//如果返回消息非空
				try
				{
					JSONObject jSonObject = JSON.parseObject(msg);	//解析的Json对象
					message.what = 124;
					// If "total" is missing, getInteger returns null and unboxing into arg2
					// throws. The catch below turns that into a 125 message.
					message.arg2 = jSonObject.getInteger("total");
					JSONArray jsonArray = jSonObject.getJSONArray("spaceFlowersStandings");

					List<FlowerGift> list = new ArrayList<FlowerGift>();
					// A missing or empty array leaves the list empty, not null.
					if(jsonArray != null && jsonArray.size() > 0)
					{
						for(int i = 0;i<jsonArray.size();i++)
						{
							FlowerGift flowerGift = FlowerGift.fromJson(jsonArray.getJSONObject(i));
							list.add(flowerGift);
						}
					}
					// obj is assigned only after the whole list is built, so a 125 message from
					// the catch never carries a partial list.
					message.obj = list;
				} catch (Exception e) {
					e.printStackTrace();
					presenter.log.error("reqSpaceFlowersStandings parse JSON Error !");
					// Any exception, including one from FlowerGift.fromJson, switches the message
					// to 125.
					message.what = 125;
				}
			}

		}else{
			presenter.log.error("reqSpaceFlowersStandings parse JSON Error !");
			message.what = 125;
		}
		presenter.handler.sendMessage(message);
	}
}
