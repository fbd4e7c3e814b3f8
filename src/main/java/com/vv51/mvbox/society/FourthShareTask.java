/*
 * A Runnable that shares through a QqWeiboShare built on the controller's activity. The song, with
 * the text, takes precedence over the message bundle, and the task does nothing if both are null.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.share.QqWeiboShare;

class FourthShareTask implements Runnable {

	final SendInfoController owner;
	
	final String shareText;
	
	FourthShareTask(SendInfoController owner, final String shareText) {
		this.owner = owner;
		this.shareText = shareText;
	}
	
	@Override
	public void run() {
		QqWeiboShare qqShare = new QqWeiboShare(owner.activity);
		qqShare.setListener(owner.shareListener);
		if (owner.song != null) {
			qqShare.share(owner.song, shareText);
		}else if (owner.msgBundle != null) {
			qqShare.share(owner.msgBundle);
		}
	}

}
