/*
 * Handles the network reply for a work: a successful, non-empty response is parsed, its spaceav
 * object is wrapped in WorkInfo, and the result is passed to the player's setNetRealData.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 网络响应监听器
 */
class SpaceAvResponseHandler extends AbstractResponseListener {

	final PersonalInfo4FindPlayer player;

	SpaceAvResponseHandler(PersonalInfo4FindPlayer personalInfo4FindPlayer) {
		player = personalInfo4FindPlayer;
	}

	@Override
	public void onReponse(final NetStatus status, final String url, final String response) {
		player.logger.debug("getNetRealData onReponse:" + response);
		if (status == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(response)) {
				try {
					ResultHelper resultHelper = ResultHelper.getInstance(player.context);
					// 用通用方法获得 JSON 结果
					WorkInfo workInfo = new WorkInfo(resultHelper.parseResult(response, false).getJson()
							.getJSONObject("spaceav"));
					player.setNetRealData(workInfo);
				} catch (Exception e) {
					// Any parse failure, such as a missing spaceav key, is printed and dropped, so
					// the player keeps its old values.
					e.printStackTrace();
				}
			}
		}
	}
}
