/*
 * Ends the pull-to-refresh state of the activity's scroll view; it touches a view, so it belongs
 * on the UI thread.
 */
package com.vv51.mvbox.my;

class CommentRefreshTask implements Runnable {

	final MyWorksInfoActivity activity;
	
	CommentRefreshTask(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollView.onRefreshComplete();
	}

}
