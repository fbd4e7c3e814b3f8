/*
 * Passes each lock switch toggle to roomManager.sendRoomPassword and shows the set-password row
 * only while the switch is on; INVISIBLE keeps the row's space in the layout.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

import com.vv51.mvbox.selfview.ToggleListener;

class RoomLockSwitchListener implements ToggleListener {
	final RoomSettingFragment owner;
	
	RoomLockSwitchListener(RoomSettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onToggle(boolean on) {
		owner.roomManager.sendRoomPassword(on);
		if (on) {
			owner.setPwdItem.setVisibility(View.VISIBLE);
		} else {
			owner.setPwdItem.setVisibility(View.INVISIBLE);
		}
	}
}
