/*
 * Hides the wait progress bar as well as restoring the title and praise button. It changes views,
 * so it must run on the main thread.
 */
package com.vv51.mvbox.my;

import android.view.View;

/**
 * Undoes ShowLoadingRunnable: title back in view and praise enabled again.
 */
class HideWorksInfoLoadingRunnable implements Runnable {

	final MyWorksInfoActivity activity;
	
	HideWorksInfoLoadingRunnable(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.waitProgressBar.setVisibility(View.INVISIBLE);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.praiseButton.setEnabled(true);
	}

}
