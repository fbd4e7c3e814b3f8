/*
 * Retry action for the friends tab: clears the loaded flag and the error view, then sends command
 * 1 to fetch the friends again.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;

class FriendLoadCallback implements ActionListener {
	final FriendTabView owner;

	FriendLoadCallback(FriendTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		owner.loaded = false;
		CheckViewHelper.hideCheckView(owner.emptyLayout);
		owner.sendCommand(1);
	}
}
