/*
 * Passes each shake reported to this ShakeListener straight to the presenter's handleShake.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.util.ShakeListener;

class RecordRefreshListener implements ShakeListener {
	
	final RecordPresenter presenter;
	
	RecordRefreshListener(RecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onShake() {
		presenter.handleShake();
	}
}
