/*
 * Retry action for the fans tab: clears the loaded flag and the error view, shows the loading
 * indicator, then sends command 14 to load again.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ActionListener;

class FansLoadCallback implements ActionListener {
	final FansTabView owner;

	FansLoadCallback(FansTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		owner.loaded = false;
		CheckViewHelper.hideCheckView(owner.emptyLayout);
		owner.activity.showLoading(true, owner.emptyLayout);
		owner.sendCommand(14);
	}
}
