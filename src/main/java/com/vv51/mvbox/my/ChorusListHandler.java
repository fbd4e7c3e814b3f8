package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;

/**
 * Codes: 0 a page of choruses, 1 load failure, 2 delete result.
 */
class ChorusListHandler extends Handler {

	final MyChorusListActivity activity;

	ChorusListHandler(MyChorusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ArrayList<SongInfo> chorusList = (ArrayList<SongInfo>) msg.obj;
			// On a first load the old list is cleared; otherwise the page is appended to it.
			if (activity.firstLoad) {
				activity.pullToRefreshList.reset();
				activity.chorusList.clear();
			} else {
				activity.pullToRefreshList.completeLoad();
			}
			if (chorusList != null) {
				activity.chorusList.addAll(chorusList);
			}
			activity.chorusAdapter.notifyDataSetChanged();
			if (chorusList != null) {
				// Fewer than 20 items means the last page, so loading from the footer is turned
				// off.
				if (chorusList.size() < 20) {
					activity.pullToRefreshList.setCanNotFootRefresh(true);
				} else {
					activity.pullToRefreshList.setCanNotFootRefresh(false);
				}
			}
			// The next request starts after the items already held, e.g. 40 items means an index
			// of 40.
			activity.pageIndex = activity.chorusList.size();

			if (activity.hasMore) {
				activity.hasMore = false;
			}
			if (activity.chorusList.size() == 0) {
				CheckViewHelper.showNoChorus(activity, activity.refreshLayout);
			} else {
				CheckViewHelper.hideCheckView(activity.refreshLayout);
			}
			break;

		case 1:
			// The retry view is shown only when hasMore is set; it is cleared after any successful
			// load.
			if (activity.hasMore) {
				CheckViewHelper.showNetworkFailure(activity, activity.refreshLayout, new ChorusRetryListener(this));
			}
			activity.pullToRefreshList.reset();
			activity.pullToRefreshList.completeLoad();
			break;
		case 2:
			activity.handleDeleteResult(msg);
			break;

		}
	}

}
