/*
 * Persists one ShareToken per platform type in SharedPreferences. getPreferences maps each type
 * from 0 to 4 to its own file, loadAccount builds a token from that file's keys with defaults, and
 * saveAccount writes the same keys back. Several keys differ from the fields they hold: account
 * name is "big_photo", ext "mid_photo", token secret "small_photo", avatar url "ex_token", status
 * "bindType", unique id "bindUserName" and last refresh time "src_expires_in".
 */
package com.vv51.mvbox.login.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.login.share.ShareToken;

public class ThirdPartAccountStore{
	
	final OAuthManager host;
	private Context context = null;

	public ThirdPartAccountStore(OAuthManager instance, Context context) {
		host = instance;
		this.context = context;
	}

	/**
	 * Any other type gives null, and loadAccount or saveAccount then throw a NullPointerException,
	 * so callers must pass 0 to 4.
	 */
	private SharedPreferences getPreferences(int type) {
		SharedPreferences sp = null;
		switch (type) {
		case 0:
			sp = context.getSharedPreferences("com_weibo_sdk_android",
					Context.MODE_APPEND);
			break;
		case 1:
			sp = context.getSharedPreferences("com_qqweibo_sdk_android",
					Context.MODE_APPEND);
			break;
		case 2:
			sp = context.getSharedPreferences("com_renren_sdk_android",
					Context.MODE_APPEND);
			break;
		case 3:
			sp = context.getSharedPreferences("com_phone_numbre_android",
					Context.MODE_APPEND);
			break;
		case 4:
			sp = context.getSharedPreferences("com_weixin_sdk_android",
					Context.MODE_APPEND);
			break;
		default:
			break;
		}
		return sp;
	}

	public ShareToken loadAccount(int type) {
		// A type never saved yields empty strings, user id "-1", expiry Long.MIN_VALUE, status -1,
		// last refresh 0 and not bound.
		ShareToken wvo = new ShareToken(type);
		SharedPreferences sp = getPreferences(type);
		wvo.setUserId(sp.getString("userId", "-1"));
		wvo.setOpenId(sp.getString("openid", ""));
		wvo.setAccessToken(sp.getString("access_token", ""));
		wvo.setExpiresIn(sp.getLong("expires_in", Long.MIN_VALUE));
		wvo.setBound(sp.getBoolean("be_binded", false));
		wvo.setAccountName(sp.getString("big_photo", ""));
		wvo.setExt(sp.getString("mid_photo", ""));
		wvo.setTokenSecret(sp.getString("small_photo", ""));
		wvo.setAvatarUrl(sp.getString("ex_token", ""));
		wvo.setType(type);
		wvo.setStatus(sp.getInt("bindType", -1));
		wvo.setUniqueId(sp.getString("bindUserName", ""));
		wvo.setLastRefreshTime(sp.getLong("src_expires_in", 0));
		return wvo;
	}

	public void saveAccount(ShareToken wvo, int type) {
		SharedPreferences sp = getPreferences(type);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userId", wvo.getUserId());
		editor.putString("openid", wvo.getOpenId());
		editor.putString("access_token", wvo.getAccessToken());
		editor.putLong("expires_in", wvo.getExpiresIn());
		editor.putBoolean("be_binded", wvo.isBound());
		editor.putString("big_photo", wvo.getAccountName());
		editor.putString("mid_photo", wvo.getExt());
		editor.putString("small_photo", wvo.getTokenSecret());
		editor.putString("ex_token", wvo.getAvatarUrl());
		editor.putInt("bindType", wvo.getStatus());
		editor.putString("bindUserName", wvo.getUniqueId());
		editor.putLong("src_expires_in", wvo.getLastRefreshTime());
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
