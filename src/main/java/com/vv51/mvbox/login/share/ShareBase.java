/*
 * Common base for the share targets. It looks up the config and login services from the activity,
 * builds song share links, sends statistics and share-event reports, and turns images into
 * thumbnail bytes. Subclasses implement two share entry points, one for a Bundle describing a web
 * page and one for a song. For their asynchronous callbacks they keep the song in shareItem and
 * the receiver in listener. needReport is set by subclasses before sharing and cleared by either
 * reportShare overload. downloadThumb does blocking network I/O and in the shown code runs only
 * inside worker tasks.
 */
package com.vv51.mvbox.login.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public abstract class ShareBase {
	protected final String typeA = "1";
	protected final String typeB = "4";
	protected final String typeC = "1";
	protected final String typeD = "2";

	protected String userId;
	protected SongBase shareItem; // 用于分享后的缓存。
	protected LoginController loginInfo;
	protected ShareListener listener;
	protected byte[] thumbData = null;
	Logger log = new Logger(ShareBase.class.getName());
	protected int thumbSize = 100;

	protected ConfigSource shareConfig = null;

	protected BaseFragmentActivity activity = null;
	protected LoginService loginManager = null;
	protected boolean needReport = false;

	public ShareBase() {
	}

	public ShareBase(BaseFragmentActivity activity) {
		this.activity = activity;
		initAccount();
	}

	/**
	 * Needs the activity to supply both services; userId and loginInfo stay null when there is no
	 * account module.
	 */
	private void initAccount() {
		shareConfig = (ServerConfig) activity.getService(ConfigSource.class);
		loginManager = activity.getService(LoginService.class);
		if (loginManager.getAccountModule() != null) {
			userId = loginManager.getAccountModule().getVvNum();
			loginInfo = loginManager.getThirdPartyLoginTask();
		}
		ConfigSource config = activity.getService(ConfigSource.class);
	}

	/**
	 * Builds the share link of a song.
	 */
	protected String getShareLink(SongBase item) {
		log.debug("getShareLink");
		// Falls back to looking the config up if it was never set.
		if (shareConfig == null) {
			shareConfig = (ServerConfig) activity.getService(ConfigSource.class);
		}
		String songId = "";
		String comeFrom = "";
		// Sources 2, 11 and 13, or any song with getAvId() set, are linked by that id with
		// comeFrom "2"; all others use getKscSongId() with comeFrom "1".
		if (2 == item.getSource() || 11 == item.getSource()
				|| 13 == item.getSource() || item.getOnlineSong().hasAvId()) {
			songId = item.getOnlineSong().getAvId();
			comeFrom = "2";
		} else {
			songId = item.getOnlineSong().getKscSongId();
			comeFrom = "1";
		}
		// File type 4 gives "2" and any other type gives "1"; the three values fill the config's
		// link format in the order song id, this value, comeFrom.
		String vv51TypeApp = item.getOnlineSong().getFileType() == 4 ? "2"
				: "1";
		String getUrl = String.format(shareConfig.getShareLinkFormat(), songId, vv51TypeApp, comeFrom);
		log.debug("getShareLink getUrl=" + getUrl);
		return getUrl;
	}

	protected void reportStat(int action, int result) {
		log.debug("reportStat --> " + action + " " + result);
		StatsReporter reporter = activity.getService(StatsReporter.class);
		LoginService loginManager = activity.getService(LoginService.class);
		// The user id stays empty unless the user is logged in with an account module; the extra
		// field is the user id, a tab, then the result, e.g. "123\t1".
		String userId = "";
		if (loginManager.isLoggedIn() && loginManager.getAccountModule() != null)
			userId = loginManager.getAccountModule().getVvNum();
		reporter.logTimedExtra(MineTag.getValue(), MineStatEvents.SHARE, action, userId + "\t"
				+ result);
	}

	protected void reportShare(long consume) {
		// Clearing the flag here keeps a later completion callback from reporting the same share
		// again.
		needReport = false;
		StatsReporter reporter = activity.getService(StatsReporter.class);
		reporter.logTimed(VvroomTag.getValue(), 3, consume);
	}

	protected void reportShare(long consume, int shareType) {
		needReport = false;

		StatsReporter reporter = activity.getService(StatsReporter.class);
		reporter.logTimedExtra(VvroomTag.getValue(), 3, consume,
				String.valueOf(shareType));
	}

	public abstract void share(Bundle bundle);

	public void setActivity(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	protected void reportShareEvent(SongBase item, int type) {
		// Null items, local songs and songs without an AV id are not reported. The params are the
		// AV id, the user number or "0" when logged out, and the type code, which is 1 for Weixin,
		// 3 for QQ and 4 for Weibo in the shown callers.
		if (item == null || item.isLocal()
				|| StringUtils2.isEmpty(item.getOnlineSong().getAvId())) {
			return;
		}
		List<Object> params = new ArrayList<Object>();
		params.add(item.getOnlineSong().getAvId());
		if (loginManager.isLoggedIn()) {
			params.add(loginManager.getAccountModule().getVvNum());
		} else {
			params.add("0");
		}
		params.add(type);
		String url = shareConfig.getShareReportUrl(params);
		NetRequest request = new NetRequest(true, true, activity);
		// ShareCallback ignores the reply, so this report never changes the share result.
		request.get(url, new ShareCallback(this));
	}

	public abstract void share(SongBase item, String text);

	public byte[] getDefaultThumb() {
		Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.vv_share_1);
		return bitmapToBytes(thumb);
	}

	public byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 80 has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
		return baos.toByteArray();
	}

	protected byte[] downloadThumb(String url) {
		byte[] thumbData = null;
		log.debug("photoUrl:" + url);
		// A null or empty URL, a malformed URL, an open failure, an undecodable image or a
		// conversion error all return null; the Weixin senders then use the launcher icon instead.
		if (!StringUtils.isEmpty(url)) {
			URL photoUrl;
			try {
				photoUrl = new URL(url);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				return thumbData;
			}
			InputStream in = null;
			try {
				in = photoUrl.openStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return thumbData;
			}
			// 获得bitmap
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// The stream is closed as soon as decoding ends; a close failure is only logged.
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap == null) {
				return thumbData;
			}
			// 计算缩放
			Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbSize,
					thumbSize, true);

			bitmap.recycle();
			try {
				thumbData = BitmapUtil.bitmapToByteArray(thumbBitmap, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return thumbData;
	}
}
