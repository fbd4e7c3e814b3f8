/*
 * Posts a text status to Tencent Weibo over HTTP using the QQ token that
 * ShareAccountStore.loadAccount returns for key 1. Both share entry points load the token, work
 * out the seconds left before its expiry, and then either post or show a bind-error toast. The
 * text is built in the content field with a link appended after ">>". It is sent as a form with
 * the access token, app ID and open ID. WeiboCallback handles the reply and notifies the listener.
 * currentItem is set only on the song path.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class QqWeiboShare extends ShareBase {

	Logger log = new Logger(getClass().getName());

	private QQAuth qqAuth = null;
	private Tencent tencent=null;
	protected String shareUrl=null;
	protected String shareTitle=null;
	private String content="";
	protected long tokenExpiry=-1;

	private ShareToken tokenInfo=null;
	/**
	 * One callback instance serves both the page and the song posts.
	 */
	private final AbstractResponseListener callback = new WeiboCallback(this);
	SongBase currentItem;

	public QqWeiboShare(BaseFragmentActivity activity){
		super(activity);
	}
	
	/** Tencent Weibo's post address; the system property qq.weibo.url points it at another server. */
	private static String addTUrl() {
		return System.getProperty("qq.weibo.url", "https://graph.qq.com/t/add_t");
	}

	private String buildText(SongBase item){
		String summary = null;

		// Type 2 formats singer and song name into share_qqwb_text_chorus; any other type uses
		// share_qq_text, and type 1 first appends "&" and the getSemiNickName() value to the
		// singer.
		if (item.getOnlineSong().getExFileType() == 2) {
			summary = String.format(
					activity.getString(R.string.share_qqwb_text_chorus), item
							.getOnlineSong().getSinger(), item
							.getOnlineSong().getSongName());
		} else {
			String username = item.getOnlineSong().getSinger();
			if (item.getOnlineSong().getExFileType() == 1) {
				username += ("&" + item.getOnlineSong().getIntermediateWorks().getSemiNickName());
			}

			summary = String.format(activity.getString(R.string.share_qq_text), username,
					item.getOnlineSong().getSongName());
		}
		return summary;
	}
	
	private void postMessage(Bundle data){
		// Page shares replace content entirely with the message, ">>", then the page URL, e.g.
		// "msg>>url".
		content=data.getString("msg")+">>"+data.getString("url");
		NetRequest nr2 = new NetRequest(true, false, activity);

		Map<String, String> map = new HashMap<String, String>();
		map.put("access_token", tokenInfo.getAccessToken());
		map.put("oauth_consumer_key", shareConfig.getQqAppId());
		map.put("openid", tokenInfo.getOpenId());
		map.put("content", content);
		map.put("Content-Type", "application/x-www-form-urlencoded");
		nr2.postForm(addTUrl(), map, true, callback);
	}

	private void doShare(SongBase data) {
		currentItem = data;
		log.debug("doShare");
		// content already holds the text set by share(SongBase, String), so the link is appended,
		// giving "text>>link".
		content += (">>" + getShareLink(data));
		log.debug("content:" + content);

		NetRequest nr = new NetRequest(true, false, activity);
		Map<String, String> map = new HashMap<String, String>();

		map.put("access_token", tokenInfo.getAccessToken());
		map.put("oauth_consumer_key", shareConfig.getQqAppId());
		map.put("openid", tokenInfo.getOpenId());
		map.put("content", content);
		map.put("Content-Type", "application/x-www-form-urlencoded");

		nr.postForm(addTUrl(), map, true, callback);
	}

	@Override
	public void share(Bundle data) {
		log.debug("loggerinByQQ");
		tokenInfo = ShareAccountStore.loadAccount(activity, 1);
		tokenExpiry = tokenInfo.getExpiresIn();
		// Expiry is compared with the current epoch milliseconds and integer-divided to seconds,
		// so an expiry less than one second away gives 0 and is treated as expired.
		long valid = (tokenExpiry - System.currentTimeMillis()) / 1000;
		log.debug("isvalid:" + valid);
		if (valid > 0) {
			// Only type 0 posts; any other type, including a missing key (-1), does nothing after
			// the token check.
			switch (data.getInt("type", -1)) {
			case 0:
				postMessage(data);
				break;
			}
		} else {
			ToastUtils.showToast(
					activity,
					activity.getString(R.string.share_bind_error),
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void share(SongBase item, String text) {
		log.debug("loggerinByQQ");
		// An empty caller text falls back to the formatted song text from buildText.
		if (StringUtils2.isEmpty(text)) {
			content = buildText(item);
		} else {
			content = text;
		}
		tokenInfo = ShareAccountStore.loadAccount(activity, 1);
		tokenExpiry = tokenInfo.getExpiresIn();
		long valid = (tokenExpiry - System.currentTimeMillis()) / 1000;
		log.debug("isvalid:" + valid);
		if (valid > 0) {
			doShare(item);
		} else {
			ToastUtils.showToast(
					activity,
					activity.getString(R.string.share_bind_error),
					Toast.LENGTH_SHORT);
		}
	}
}
