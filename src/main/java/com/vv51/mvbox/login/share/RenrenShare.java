/*
 * Posts a song or a bundle to Renren through the RennClient singleton. The constructor configures
 * the client from shareConfig and from stored share item 2 (user id and token), and registers a
 * RenrenLoginListener. Each share call clears and refills shareParams with URL-encoded fields,
 * then calls doShare if the client reports a login. doShare adds the token from item 2 and posts
 * over HTTPS, and RenrenResponseCallback reports the outcome. shareParams and shareInfo live on
 * the instance, so the login listener's later doShare call sends the last prepared request.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;
import android.widget.Toast;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class RenrenShare extends ShareBase {
	Logger logger = new Logger(this.getClass().getName());

	RennClient renrenClient = null;
	/**
	 * Song of the last share, or null after a bundle share. RenrenResponseCallback passes it to
	 * the share listener.
	 */
	SongBase shareInfo;
	private String shareMessage = "";
	/**
	 * Form body reused across shares. It is cleared at the start of each share, and doShare adds
	 * access_token last.
	 */
	private final Map<String, String> shareParams = new HashMap<String, String>();

	private RennClient.LoginListener loginListener;

	public RenrenShare(BaseFragmentActivity activity) {
		super(activity);
		logger.info("RenRenVVShare");

		initAccount();
	}

	/**
	 * Only the token string of share item 2 is copied into the AccessToken, and the client's uid
	 * comes from that item's open id.
	 */
	private void initAccount() {
		logger.info("rrinit");

		ShareToken shareItem = activity.getService(LoginService.class)
				.getThirdPartyLoginTask()
				.getShareItem(2);
		renrenClient = RennClient.getInstance(activity);
		renrenClient.init(shareConfig.getRenrenAppId(), shareConfig.getRenrenApiKey(),
				shareConfig.getRenrenSecretKey());
		renrenClient.setScope(shareConfig.getRenrenScope());
		renrenClient.setTokenType(shareConfig.rennTokenType());
		renrenClient.setUid(shareItem.getOpenId());

		AccessToken accessToken = new AccessToken();
		String tokenString = shareItem.getAccessToken();
		accessToken.accessToken = tokenString;
		renrenClient.setAccessToken(accessToken);
		loginListener = new RenrenLoginListener(this);
		renrenClient.setLoginListener(loginListener);
	}

	/**
	 * The bundle's url fills both actionTargetUrl and targetUrl. The message field always holds
	 * the default text, while msg (or the default when msg is empty) goes into description. When
	 * the client is not logged in, only a toast is shown, and the prepared params stay in place
	 * for a later doShare.
	 */
	private void shareFromBundle(Bundle shareBundle) {
		setShareMessage(shareBundle.getString("msg"));
		shareInfo = null;

		shareParams.clear();
		shareParams.put("message",
				urlEncode(activity.getString(R.string.share_default_msg)));
		shareParams.put("title", urlEncode(shareBundle.getString("title")));
		shareParams.put("actionTargetUrl",
				urlEncode(shareBundle.getString("url")));
		shareParams.put("imageUrl", urlEncode(shareBundle.getString("image")));
		shareParams.put("description", urlEncode(shareMessage));
		shareParams.put("subtitle",
				urlEncode(shareBundle.getString("title_sub")));
		shareParams.put("actionName", urlEncode("Tunebox-分享"));
		shareParams.put("targetUrl", urlEncode(shareBundle.getString("url")));
		if (renrenClient.isLogin()) {
			logger.info("share has login");
			doShare();
		} else {
			logger.info("share is not login");
			ToastUtils.showToast(activity, "not login", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Empty input, as judged by StringUtils2.isEmpty, falls back to share_default_msg.
	 */
	private void setShareMessage(String msg) {
		if (StringUtils2.isEmpty(msg)) {
			shareMessage = activity.getString(R.string.share_default_msg);
		} else {
			shareMessage = msg;
		}
	}

	/**
	 * UTF-8 form encoding of one value. If the charset is reported as unsupported, the value is
	 * returned unencoded.
	 */
	private String urlEncode(String paraString) {
		try {
			paraString = URLEncoder.encode(paraString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return paraString;
	}

	/**
	 * Called by both share paths and by RenrenLoginListener after a login. The token is read from
	 * share item 2 at post time, so a token the listener has just saved is the one sent. Unlike
	 * the other fields, it is not URL-encoded.
	 */
	final void doShare() {
		logger.info("doshare");
		NetRequest httpReq = new NetRequest(true, false, activity);
		ShareToken shareItem = activity.getService(LoginService.class)
				.getThirdPartyLoginTask()
				.getShareItem(2);
		String url = shareConfig
				.getRenrenShareUrl();
		shareParams.put("access_token", shareItem.getAccessToken());
		httpReq.httpsPost(url, shareParams, new RenrenResponseCallback(this));
	}

	/**
	 * The title is the singer and the subtitle the song name. Both actionTargetUrl and targetUrl
	 * get the share link, and imageUrl gets the large photo.
	 */
	@Override
	public void share(SongBase SBase, String shareMsg) {
		logger.info("share");

		setShareMessage(shareMsg);
		shareInfo = SBase;
		shareParams.clear();
		shareParams.put("message",
				urlEncode(activity.getString(R.string.share_default_msg)));
		shareParams.put("title", urlEncode(shareInfo.getSinger()));
		shareParams.put("actionTargetUrl",
				urlEncode(getShareLink(shareInfo)));
		shareParams.put("imageUrl",
				urlEncode(shareInfo.getOnlineSong().getPhoto1()));
		shareParams.put("description", urlEncode(shareMessage));
		shareParams.put("subtitle",
				urlEncode(shareInfo.getOnlineSong().getSongName()));
		shareParams.put("actionName", urlEncode("Tunebox-分享"));
		shareParams.put("targetUrl", urlEncode(getShareLink(shareInfo)));
		if (renrenClient.isLogin()) {
			logger.info("share has login");
			doShare();
		} else {
			logger.info("share is not login");
			ToastUtils.showToast(activity, "not login", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Only type 0 is handled. Any other type, or a missing one (read as -1), does nothing.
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
