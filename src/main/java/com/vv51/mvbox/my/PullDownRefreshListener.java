package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.a.a.a.h;

class PullDownRefreshListener implements HeaderRefreshListener
{
	final MySharesInfoActivity activity;
	
	PullDownRefreshListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(h arg0)
	{
		// The flag is set before reloadData, so it is already true while the reload runs.
		activity.needHeaderRefresh = true;
		activity.reloadData();
	}
}
