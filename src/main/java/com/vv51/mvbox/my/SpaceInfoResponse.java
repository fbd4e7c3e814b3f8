/*
 * Parses the space work info reply and stores its "spaceav" object as the activity's selectedWork.
 * The output action in ShareActionCallback reads that field.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 获取空间作品信息的回应
 */
class SpaceInfoResponse extends AbstractResponseListener
{
	final MySharesInfoActivity activity;
	
	SpaceInfoResponse(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReponse(NetStatus state, String url, String response) {
		
		// A failed status or an empty body changes nothing.
		if (state == NetStatus.eSuccessful && !StringUtils2.isEmpty(response)) {
			
			JSONObject json = ResultHelper.getInstance(activity).parseJson(response);
			if (json != null) {
				JSONObject jAv = json.getJSONObject("spaceav");
				// selectedWork is replaced only when both the JSON and its "spaceav" object are
				// present, so otherwise any earlier value stays.
				if (jAv != null) {
					activity.selectedWork = new WorkInfo(jAv);
				}
			}
		}
	}
}
