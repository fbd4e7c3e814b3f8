/*
 * Calls refreshPassword on the settings fragment each time the room info data set it is registered
 * on reports a change.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class RoomInfoObserver extends DataSetObserver {
	final RoomSettingFragment owner;
	RoomInfoObserver(RoomSettingFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onChanged() {
		super.onChanged();
		owner.refreshPassword();
	}
}
