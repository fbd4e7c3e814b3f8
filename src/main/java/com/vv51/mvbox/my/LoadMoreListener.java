/*
 * Forwards the scroll view's load-more event to the status loader as command 1005, but only while
 * the loader reports its input focused.
 */
package com.vv51.mvbox.my;

import com.handmark.pulltorefresh.library.scrollview.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

	final MyWorksInfoActivity activity;
	
	LoadMoreListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		if (activity.statusLoader.isInputFocused()) {
			activity.statusLoader.onCommand(1005);
		}
	}

}
