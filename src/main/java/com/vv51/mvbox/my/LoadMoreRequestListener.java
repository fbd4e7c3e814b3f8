package com.vv51.mvbox.my;

import com.widget.refresh.view.listener.LoadMoreListener;

/**
 * Every load-more request asks worksInfoLoader to load with code 1005.
 */
class LoadMoreRequestListener implements LoadMoreListener
{
	final MySharesInfoActivity	activity;
	
	LoadMoreRequestListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore()
	{
		//加载更多
		activity.worksInfoLoader.load(1005);
	}
}
