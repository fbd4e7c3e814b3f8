/*
 * Shows the progress bar in place of the title and disables the praise button while loading; it
 * changes views, so it must run on the UI thread.
 */
package com.vv51.mvbox.my;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

	final MyWorksInfoActivity activity;
	
	ShowLoadingRunnable(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.waitProgressBar.setVisibility(View.VISIBLE);
		activity.titleText.setVisibility(View.INVISIBLE);
		activity.praiseButton.setEnabled(false);
	}
	
}
