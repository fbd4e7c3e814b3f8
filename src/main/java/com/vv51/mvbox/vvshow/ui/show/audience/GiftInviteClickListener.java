/*
 * Forwards a click on the private chat's invite button to the presenter's chatListener as onOpen,
 * and does nothing while no listener is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class GiftInviteClickListener implements View.OnClickListener {
	final PrivateChatPresenter owner;
	
	GiftInviteClickListener(PrivateChatPresenter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onOpen();
		}
	}
}
