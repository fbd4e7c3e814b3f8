/*
 * Routes the scroll view's load-more event to the activity's works info loader as command 1005.
 */
package com.vv51.mvbox.my;

import com.handmark.pulltorefresh.library.scrollview.OnLoadMoreListener;

class LoadMoreRequestListener implements OnLoadMoreListener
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
		activity.worksInfoLoader.onCommand(1005);
	}
}
