/*
 * Shares to Weixin through the Weixin SDK. The constructor registers the app ID, and canShare
 * records whether that worked; both entry points check it and otherwise show a bind-error toast.
 * Song shares submit WeixinMediaTask and page shares submit WeixinWebTask to RunnableExecutor.
 * Each task downloads a thumbnail and then builds and sends the request on the UI thread through
 * sendRequest, using the scene set by setScene. shareMusicOrVideo is called separately and does
 * the scene's statistics, the share-event report and the optional reportShare.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.RunnableExecutor;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class WeixinShare extends ShareBase {
	Logger log = new Logger(getClass().getName());
	private IWXAPI api = null;
	private boolean canShare = false;

	int scene = SendMessageToWX.Req.WXSceneSession;

	public WeixinShare(BaseFragmentActivity activity) {
		super(activity);
		init();
	}

	void sendRequest(SendMessageToWX.Req req) {
		log.debug("winxin doShare");
		// A true result is passed to the listener as success with code 5 immediately; a false
		// result shows the not-installed toast and the listener is not called.
		boolean result = api.sendReq(req);
		log.debug("winxin  doShare result:" + result);
		if (result) {
			if (listener != null) {
				listener.onShareResult(true, shareItem, 5);
			}
		} else {
			ToastUtils.showToast(activity,
					activity.getString(R.string.not_install_weixin_client), Toast.LENGTH_LONG);
		}
	}

	String buildDescription(SongBase item) {
		String summary = null;
		// Type 2 puts only the singer into share_weixin_text_chorus; other types give the singer,
		// with "&" and the getSemiNickName() value appended for type 1. The song name is not
		// included here.
		if (item.getOnlineSong().getExFileType() == 2) {
			summary = String.format(
					activity.getString(R.string.share_weixin_text_chorus), item
							.getOnlineSong().getSinger());
		} else {
			summary = item.getOnlineSong().getSinger();
			if (item.getOnlineSong().getExFileType() == 1) {
				summary += ("&" + item.getOnlineSong().getIntermediateWorks().getSemiNickName());
			}
		}
		return summary;
	}

	String makeTransaction(String type) {
		// A null type gives just the millisecond time; otherwise the type prefixes it, e.g.
		// "music" followed by the digits.
		return (type == null ? String.valueOf(System.currentTimeMillis())
				: (type + System.currentTimeMillis()));
	}

	private void init() {
		log.debug("winxinInit");
		api = WXAPIFactory.createWXAPI(activity, shareConfig.getWeixinAppId());
		canShare = api.registerApp(shareConfig.getWeixinAppId());
		log.debug("winxinInit canShare:" + canShare);
	}

	public void setScene(int scene) {
		this.scene = scene;
	}

	@Override
	public void share(Bundle data) {
		// Recomputed on every page share; song shares leave the flag as it was.
		needReport = data.getInt("type", -1) == 1;
		if (canShare) {
			RunnableExecutor.submit(new WeixinWebTask(this, data));
		} else {
			log.error("winxin share  regist error & can not share");
			ToastUtils.showToast(activity,
					activity.getString(R.string.share_bind_error),
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void share(SongBase item, String text) {
		log.debug("winxin share");
		if (canShare) {
			log.debug("winxin share can share");
			shareItem = item;
			RunnableExecutor.submit(new WeixinMediaTask(this, item));
		} else {
			log.error("winxin share  regist error & can not share");
			ToastUtils.showToast(activity,
					activity.getString(R.string.share_bind_error),
					Toast.LENGTH_SHORT);
		}
	}

	public int getScene() {
		return scene;
	}

	public void shareMusicOrVideo() {
		int sceneC = this.getScene();

		int type;
		// The session scene maps to report type 1, and any other scene maps to 2.
		if (sceneC == SendMessageToWX.Req.WXSceneSession) {
			reportStat(MineStatEvents.WEIXIN_SESSION_SHARE, 1);
			type = 1;
		} else {
			reportStat(MineStatEvents.WEIXIN_TIMELINE_SHARE, 1);
			type = 2;
		}
		if (needReport) {
			reportShare(2L, type);
		}
		reportShareEvent(shareItem, 1);
	}

}
