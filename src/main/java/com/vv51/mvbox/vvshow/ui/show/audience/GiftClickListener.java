/*
 * Forwards a click on the public chat's gift button to the presenter's chatListener as onReset, if
 * a listener is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
	final PublicChatPresenter owner;
	
	GiftClickListener(PublicChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onReset();
		}
	}
}
