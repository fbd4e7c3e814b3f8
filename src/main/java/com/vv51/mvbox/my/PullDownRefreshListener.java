/*
 * Starts a full reload when the list header is pulled down.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener implements HeaderRefreshListener
{
	final MySharesInfoActivity activity;
	
	PullDownRefreshListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshBase refreshView)
	{
		// Set before reloadData so the reload code can see the refresh came from the header.
		activity.needHeaderRefresh = true;
		activity.reloadData();
	}
}
