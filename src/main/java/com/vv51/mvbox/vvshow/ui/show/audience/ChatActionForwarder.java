/*
 * Bridges row selections from the public chat adapter to the presenter's chatListener; only
 * onItemSelected acts.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class ChatActionForwarder implements ItemClickListener {
	final PublicChatPresenter owner;
	
	ChatActionForwarder(PublicChatPresenter caller) {
		this.owner = caller;
	}

	@Override
	public void onOpen() {

	}

	@Override
	public void onClose() {

	}

	@Override
	public void onReset() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onItemSelected(View v, long senderId, String senderName, int senderLevel, int senderType) {
		if (owner.chatListener != null) {
			// The clicked view v is swapped for owner.listView, and nothing is sent while
			// chatListener is still null, as it is before init.
			owner.chatListener.onItemSelected(owner.listView, senderId, senderName, senderLevel, senderType);
		}
	}
}
