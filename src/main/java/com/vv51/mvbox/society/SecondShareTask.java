/*
 * A Runnable that shares through a RenrenShare bound to the controller's activity and its
 * shareListener. If a song is set it is sent with the text, else the message bundle is sent, and
 * with neither set the task does nothing.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.share.RenrenShare;

class SecondShareTask implements Runnable {

	final SendInfoController owner;
	
	final String shareText;
	
	SecondShareTask(SendInfoController owner, final String shareText) {
		this.owner = owner;
		this.shareText = shareText;
	}
	
	@Override
	public void run() {
		RenrenShare shareRenRen = new RenrenShare(owner.activity);
		shareRenRen.setListener(owner.shareListener);
		if (owner.song != null) {
			shareRenRen.share(owner.song, shareText);
		}else if (owner.msgBundle != null) {
			shareRenRen.share(owner.msgBundle);
		}
	}

}
