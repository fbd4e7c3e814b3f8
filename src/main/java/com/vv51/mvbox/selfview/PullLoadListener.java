package com.vv51.mvbox.selfview;

/**
 * 加载回调
 */

public interface PullLoadListener {
	/**
	 * Called when the view is pulled to load more.
	 */
	void onPullLoad(PullToRefreshView view);
}
