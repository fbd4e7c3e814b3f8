/*
 * Handles the singer-table request sent by loadSingerList. On a successful result it stores the
 * returned newTime, fills singerData with tag, newTime and the numeric msg, and asks the song data
 * service how many cached groups match; unless that count is exactly 1 it requests the full list,
 * whose response SingerListCallback handles. Every other path, a failed result code, an existing
 * cache or a network error, posts an empty message 2 so the handler reads the list from the
 * database, with a toast for network errors.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class SingerTableCallback extends AbstractResponseListener {
	final SingerNamePresenter presenter;

	SingerTableCallback(SingerNamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onReponse(NetStatus netStatus, String requestURL, String strResult) {
		switch (netStatus) {
		case eSuccessful:
			ResultInfo result = ResultHelper.getInstance(presenter.activity).parseResult(strResult, true);
			if (result.getRetCode() != ResultInfo.CODE_SUCCESS) {
				presenter.sendEmptyMessage(2);
			} else {
				presenter.newTime = result.getJson().getString("newTime");
				presenter.logger.info("SingerTableInfo newTime: " + presenter.newTime);

				presenter.singerData.setValue(presenter.tag);
				presenter.singerData.setKey(presenter.newTime);
				presenter.singerData.setId(Integer.valueOf(presenter.msg));
				// A count of exactly 1 means this tag with this newTime is cached already; 0 or
				// more than 1 both lead to a fresh download.
				if (presenter.cacheManager.getCareGroupCount(presenter.singerData) != 1) {
					presenter.logger.info("time --> " + (System.currentTimeMillis() - presenter.startTime));
					List<Object> listURL = new ArrayList<Object>();
					listURL.add(Integer.valueOf(presenter.msg));
					listURL.add(0);
					listURL.add(20000);
					listURL.add(presenter.newTime);
					String singerListUrl = presenter.configApi.getSingerListUrl(listURL);
					presenter.logger.info("singer list url --> " + singerListUrl);
					NetRequest mRequest = new NetRequest(true, true, presenter.activity);
					mRequest.get(singerListUrl, presenter.listCallback);
					// This break skips the fallback message below, because the list callback posts
					// message 2 once its response arrives.
					break;
				}
				presenter.sendEmptyMessage(2);
			}
			break;
		case eNetworkFailure:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			presenter.sendEmptyMessage(2);
			break;
		case eNetworkTimeOut:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
			presenter.sendEmptyMessage(2);
			break;
		default:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
			presenter.sendEmptyMessage(2);
			break;
		}
	}
}
