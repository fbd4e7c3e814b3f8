package com.vv51.mvbox.selfview;

/**
 * 刷新回调
 */
public interface PullRefreshListener {

	/**
	 * Called when the view is pulled to refresh.
	 */
	void onPullRefresh(PullToRefreshView view);
}
