/*
 * Forwards a click on the private chat's emotion button to the presenter's chatListener as
 * onFinish, and skips the call while no listener is set.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class GiftEmotionClickListener implements View.OnClickListener {
	final PrivateChatPresenter owner;
	
	GiftEmotionClickListener(PrivateChatPresenter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.chatListener != null) {
			owner.chatListener.onFinish();
		}
	}
}
