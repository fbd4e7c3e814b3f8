/*
 * Forwards a click on the public chat's invite button to the presenter's chatListener as onOpen,
 * if a listener has been set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final PublicChatPresenter owner;
	
	InviteClickListener(PublicChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onOpen();
		}
	}
}
