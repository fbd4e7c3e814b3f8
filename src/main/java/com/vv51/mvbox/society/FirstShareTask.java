/*
 * A Runnable that shares through a SocialSharePresenter built on the controller's activity and
 * reporting to its shareListener. A song is shared together with the text, otherwise the message
 * bundle is shared, and nothing is sent when both are null.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.share.SocialSharePresenter;

class FirstShareTask implements Runnable {

	final SendInfoController owner;
	
	final String shareText;
	
	FirstShareTask(SendInfoController owner, final String shareText) {
		this.owner = owner;
		this.shareText = shareText;
	}
	
	@Override
	public void run() {
		SocialSharePresenter presenter = new SocialSharePresenter(owner.activity);
		
		presenter.setListener(owner.shareListener);
		if (owner.song != null) {
			presenter.share(owner.song, shareText);
		}else if (owner.msgBundle != null) {
			presenter.share(owner.msgBundle);
		}
		
	}

}
