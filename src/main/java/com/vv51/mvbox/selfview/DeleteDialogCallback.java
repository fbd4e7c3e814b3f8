/*
 * Refresh hook that rebuilds the delete dialog by running initData, initView and setup in that
 * order.
 */
package com.vv51.mvbox.selfview;

class DeleteDialogCallback implements Refreshable {

	final DeleteDialogActivity activity;
	
	DeleteDialogCallback(DeleteDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void refresh() {
		activity.initData();
		activity.initView();
		activity.setup();
	}

}
