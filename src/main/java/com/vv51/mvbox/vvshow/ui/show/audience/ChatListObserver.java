/*
 * Turns each change in the speaker data set that the public chat presenter registers it on into a
 * refresh of that presenter's list adapter.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class ChatListObserver extends DataSetObserver {
	final PublicChatPresenter owner;
	
	ChatListObserver(PublicChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		owner.notifyAdapterChanged();
	}
}
