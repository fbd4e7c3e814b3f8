/*
 * Handles the response of the full singer-list request. On success it parses the body into artists
 * and, if the list is non-empty and caching it in the song data service succeeds, saves the group
 * record and posts message 2 carrying the list. Any other outcome posts an empty message 2 so the
 * handler reads the list from the database, with a toast for network failure, timeout or other
 * errors.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.widget.Toast;

import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class SingerListCallback extends AbstractResponseListener {
	final SingerNamePresenter presenter;

	SingerListCallback(SingerNamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onReponse(NetStatus netStatus, String requestURL, String strResult) {
		switch (netStatus) {
		case eSuccessful:
			presenter.logger.info("time --> " + (System.currentTimeMillis() - presenter.startTime));
			List<ArtistInfo> artists = presenter.listPresenter.parseSingerInfos(strResult);
			// The && order means the cache write runs only for a non-empty list, and a failed
			// write drops to the database fallback.
			if (artists != null && artists.size() > 0 && presenter.cacheManager.saveCareGroupSongs(presenter.singerData, artists)) {
				presenter.logger.info("time --> " + (System.currentTimeMillis() - presenter.startTime));
				presenter.cacheManager.saveCareGroup(presenter.singerData);
				presenter.logger.info("time --> " + (System.currentTimeMillis() - presenter.startTime));
				presenter.sendMessage(presenter.handler.obtainMessage(2, artists));
				return;
			}
			break;
		case eNetworkFailure:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			break;
		case eNetworkTimeOut:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
			break;
		default:
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
			break;
		}
		presenter.sendEmptyMessage(2);
	}
}
