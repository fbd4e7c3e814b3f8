/*
 * Builds Tencent SDK parameter bundles for QQ sharing and passes them, through doShareToQq, to the
 * static Tencent instance held by QqShareBase. The result arrives later through the inherited
 * uiListener. A Bundle share becomes a web-page share (req_type 1) built from its url, title, msg
 * and image keys. A song share becomes an audio share (req_type 2) whose fields come from the
 * song's online record, and the song is kept in shareItem so the listener can report it.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils2;

public class QqShare extends QqShareBase {
	Logger log = new Logger(getClass().getName());

	public QqShare(BaseFragmentActivity activity) {
		super(activity);
	}

	private String buildSummary(SongBase item) {
		String summary = null;
		// Extended file type 2 joins singer and song name with no separator; any other type gives
		// singer, "-", song name, and type 1 first appends "&" and the getSemiNickName() value,
		// e.g. "A&B-Song".
		if (item.getOnlineSong().getExFileType() == 2) {
			summary = item.getOnlineSong().getSinger()
					+ item.getOnlineSong().getSongName();
		} else {
			String username = item.getOnlineSong().getSinger();
			if (item.getOnlineSong().getExFileType() == 1) {
				username += ("&" + item.getOnlineSong().getIntermediateWorks().getSemiNickName());
			}
			summary = username + "-" + item.getOnlineSong().getSongName();
		}
		return summary;
	}

	/**
	 * Shares a web page to QQ.
	 * 
	 * @param data
	 *            holds url, title, msg and image
	 */
	private void shareNews(Bundle data) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", data.getString("url"));
		params.putString("title", data.getString("title"));
		params.putString("summary", data.getString("msg"));
		params.putString("imageUrl", data.getString("image"));
		params.putInt("cflag", 2);
		doShareToQq(params);
	}

	private void doShareToQq(final Bundle params) {
		tencent.shareToQQ(activity, params, uiListener);
	}

	@Override
	public void share(Bundle data) {
		switch (data.getInt("type", -1)) {
		case 1:
			// Type 1 sets needReport so a completed share also calls reportShare, then falls
			// through to the type 0 web share; any other type, including the missing-key default
			// -1, sends nothing.
			needReport = true;
			// falls through
		case 0:
			shareNews(data);
			break;
		}
	}

	/**
	 * share song type
	 */
	@Override
	public void share(SongBase item, String text) {
		shareItem = item;
		Bundle params = new Bundle();
		params.putInt("req_type", 2);
		params.putString("targetUrl", getShareLink(item));
		params.putString("audio_url", item.getOnlineSong()
				.getDisplayUrl());
		params.putString("title",
				item.getOnlineSong().getSongName());
		params.putString("summary", buildSummary(item));
		// imageUrl is added only when photo1 is non-empty, so songs without one are shared with no
		// image key.
		if (!StringUtils2.isEmpty(item.getOnlineSong().getPhoto1())) {
			params.putString(
					"imageUrl",
					SongJsonUtil.getMvboxImageUrl(activity, item
							.getOnlineSong().getPhoto1()));
		}
		params.putInt("cflag", 2);
		doShareToQq(params);
	}

	@Override
	protected int getStatEvent() {
		return MineStatEvents.QQ_SHARE;
	}

	@Override
	protected int getShareType() {
		return 0;
	}
}
