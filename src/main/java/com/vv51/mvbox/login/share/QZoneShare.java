/*
 * Both share entry points build the same Qzone request, then pass it to shareToQzone. The request
 * holds req_type 1, a target link, a title, a summary and a two-entry imageUrl list. The song path
 * builds the summary from the singer and song name according to the file type, and also sends the
 * song's display URL as audio_url. The bundle path copies its fields straight from the bundle.
 * getShareType and getStatEvent give the base class the codes for this channel.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

/**
 * Builds a Qzone share request from a song or from a bundle and hands it to the inherited tencent
 * client with uiListener as the result listener.
 */
public class QZoneShare extends QqShareBase {
	Logger logger = new Logger("QQZoneVVShare");

	public QZoneShare(BaseFragmentActivity activity) {
		super(activity);
	}

	/**
	 * Records the song in shareItem, then builds the request. The image list holds the large photo
	 * first and the small photo second, and both are logged.
	 */
	@Override
	public void share(SongBase song, String msg) {
		shareItem = song;
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", getShareLink(song));
		params.putString("title", song.getOnlineSong()
				.getSongName());
		params.putString("summary", buildSummary(song));
		params.putString("audio_url", song
				.getOnlineSong().getDisplayUrl());
		ArrayList<String> songUrls = new ArrayList<String>();
		songUrls.add(song.getOnlineSong().getPhoto1());
		logger.info("share PhotoBig:" + song.getOnlineSong().getPhoto1());
		songUrls.add(song.getOnlineSong().getPhotoSmall());
		logger.info("share PhotoSmall:" + song.getOnlineSong().getPhotoSmall());

		params.putStringArrayList("imageUrl", songUrls);

		shareToQzone(params);
	}

	/**
	 * File type 2 joins the singer and song name with nothing between them. Any other type gives
	 * the singer, then "&" and the intermediate work's semi nickname when the type is 1, then "-"
	 * and the song name. Example with singer A, song B and nickname C: type 2 gives AB, type 1
	 * gives A&C-B and type 0 gives A-B.
	 */
	private String buildSummary(SongBase song) {
		String msg;
		if (song.getOnlineSong().getExFileType() == 2) {
			msg = song.getOnlineSong().getSinger() + song.getOnlineSong().getSongName();
		} else {
			msg = song.getOnlineSong().getSinger();
			if (song.getOnlineSong().getExFileType() == 1) {
				msg += "&" + song.getOnlineSong().getIntermediateWorks().getSemiNickName();
			}
			msg = msg + "-" + song.getOnlineSong().getSongName();
		}

		return msg;
	}

	private void shareToQzone(Bundle params) {
		tencent.shareToQzone(activity, params, uiListener);
	}

	/**
	 * Reads the bundle keys url, title, msg, image and image_sub; unlike the song path, no
	 * audio_url is sent.
	 */
	private void shareFromBundle(Bundle shareBundle) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl",
				shareBundle.getString("url"));
		params.putString("title",
				shareBundle.getString("title"));
		params.putString("summary",
				shareBundle.getString("msg"));
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(shareBundle.getString("image"));
		imageUrls.add(shareBundle.getString("image_sub"));
		params.putStringArrayList("imageUrl", imageUrls);

		shareToQzone(params);
	}

	@Override
	protected int getStatEvent() {
		return MineStatEvents.SHARE_QZONE;
	}

	/**
	 * 2 is also the code that ShareServiceImpl's channel switch maps to QZoneShare.
	 */
	@Override
	protected int getShareType() {
		return 2;
	}

	/**
	 * Only type 0 is shared. Any other type, or a missing one (read as -1), does nothing.
	 */
	@Override
	public void share(Bundle shareBundle) {
		switch (shareBundle.getInt("type", -1)) {
		case 0:
			shareFromBundle(shareBundle);
			break;
		default:
			break;
		}
	}

}
