/*
 * Turns a click on the public chat button into an onClose call on the presenter's chatListener,
 * when one is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
	final PublicChatPresenter owner;
	
	ChatClickListener(PublicChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onClose();
		}
	}
}
