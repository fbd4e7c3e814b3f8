/*
 * Holds the QQ SDK instance shared by every QQ share object, plus the listener that receives its
 * results. The static Tencent instance is created only by the first construction, so later
 * instances reuse it.
 */
package com.vv51.mvbox.login.share;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.vv51.mvbox.BaseFragmentActivity;

public abstract class QqShareBase extends ShareBase {
	protected static Tencent tencent = null;
	protected IUiListener uiListener = new QqUiListener(this);

	public QqShareBase(BaseFragmentActivity activity) {
		super(activity);
		if (tencent == null) {
			tencent = Tencent.createInstance(shareConfig.getQqAppId(),
					activity.getApplicationContext());
		}
	}

	/**
	 * Hands the activity result to the SDK, which reports the share outcome to uiListener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
	}

	protected abstract int getStatEvent();

	protected abstract int getShareType();
}
