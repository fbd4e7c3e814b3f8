/*
 * A Runnable that shares through a SinaWeiboShare made from the controller's activity and
 * reporting to its shareListener. A song is shared with the text in preference to the message
 * bundle, and if both are null nothing happens.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.share.SinaWeiboShare;

class ThirdShareTask implements Runnable {

	final SendInfoController owner;
	
	final String shareText;
	
	ThirdShareTask(SendInfoController owner, final String shareText) {
		this.owner = owner;
		this.shareText = shareText;
	}
	
	@Override
	public void run() {
		SinaWeiboShare shareSina = new SinaWeiboShare(owner.activity);
		shareSina.setListener(owner.shareListener);
		if (owner.song != null) {
			shareSina.share(owner.song, shareText);
		}else if (owner.msgBundle != null) {
			shareSina.share(owner.msgBundle);
		}
	}

}
