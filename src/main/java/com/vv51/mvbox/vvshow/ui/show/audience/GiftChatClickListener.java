/*
 * Forwards a click on the private chat's chat button to the presenter's chatListener as onClose,
 * and does nothing until a listener is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class GiftChatClickListener implements View.OnClickListener {
	final PrivateChatPresenter owner;
	
	GiftChatClickListener(PrivateChatPresenter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onClose();
		}
	}
}
