/*
 * Turns each change in the mic data set that the private chat presenter registers it on into a
 * refresh of that presenter's list adapter.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class GiftListObserver extends DataSetObserver {
	final PrivateChatPresenter owner;
	
	GiftListObserver(PrivateChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		owner.notifyAdapterChanged();
	}
}
