/*
 * Declares the sharing entry points. A context setter binds the activity and the content, and
 * gotoShareSelect opens the channel picker. shareSong and shareByType share directly on an integer
 * channel code, while sendSongInfo and sendBundleInfo open a compose screen. onNewIntent and
 * onActivityResult pass platform callbacks back into the active share.
 */
package com.vv51.mvbox.login.share;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;

public interface ShareService {

	/**
	 * 将分享内容绑定到对象中，调用之后才能进行分享操作
	 * @param activity
	 * @param bundle
	 */
	 void setBundleContext(BaseFragmentActivity activity, Bundle bundle);

	/**
	 * 将分享内容绑定到对象中，调用之后才能进行分享操作
	 * @param activity
	 * @param songToShare
	 */
	 void setSongContext(BaseFragmentActivity activity, SongBase songToShare);

	/**
	 * 执行分享操作
	 *
	 */
	 void shareSong(SongBase songToShare, int shareType);

	 void setToUserId(String userId);

	 void setMessageFlag(boolean hasMsg);


	/**
	 * 打开分享选项界面
	 *
	 */
	 void gotoShareSelect(boolean isContainVVShare);


	 boolean isIgnorableError(int code);

	ShareBase getCurrentShare();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void sendSongInfo(SongBase songToShare, int shareType);

	void sendBundleInfo(Bundle bundle, int shareType);

	/**
	 * shareType uses the same channel codes as shareSong.
	 */
	void shareByType(Bundle bundle, int shareType);


}
