/*
 * Handles the Weibo post reply. A post succeeds only if it passes DeviceUtils.checkResponse and
 * the JSON msg field equals "ok". A success reports share event 4 and a success stat, and anything
 * else records a failure stat. The listener is told either way, with target code 4.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class WeiboCallback extends AbstractResponseListener {
	final QqWeiboShare owner;

	WeiboCallback(QqWeiboShare context) {
		owner = context;
	}

	@Override
	public void onReponse(NetStatus ns, String url, String result) {
		boolean succeess=false;
		owner.log.debug("msg:" + result);

		if (DeviceUtils.checkResponse(owner.activity, ns, url, result)) {
			JSONObject json = JSON.parseObject(result);
			String msg = json.getString("msg");
			if (msg!= null)succeess=(msg.equals("ok"));
			if (succeess) {
				owner.reportShareEvent(owner.currentItem, 4);
				owner.reportStat(MineStatEvents.QQ_WEIBO_SHARE, 1);
			}
		}
		
		if(!succeess) owner.reportStat(MineStatEvents.QQ_WEIBO_SHARE, 0);
		
		if(owner.listener!=null){
			owner.listener.onShareResult(succeess, owner.currentItem, 4);
		}
	}
}
