/*
 * Applies chorus list results on the UI thread. Message 0 replaces the list after a header refresh
 * or appends to it after a footer refresh, then updates paging and the empty view. Message 1 ends
 * both refresh states, and message 2 passes delete results to the activity.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;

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
			if (activity.refreshing) {
				activity.refreshListView.finishRefresh();
				activity.songList.clear();
			} else {
				activity.refreshListView.onRefreshComplete();
			}
			if (chorusList != null) {
				activity.songList.addAll(chorusList);
			}
			activity.chorusAdapter.notifyDataSetChanged();
			if (chorusList != null) {
				// The page size is 20. A page with fewer items, such as 13, turns footer refresh
				// off. A full page of 20 leaves it on.
				if (chorusList.size() < 20) {
					activity.refreshListView.setCanNotFootRefresh(true);
				} else {
					activity.refreshListView.setCanNotFootRefresh(false);
				}
			}
			// The next request's offset is the total loaded so far. For example, two full pages
			// give 40.
			activity.pageIndex = activity.songList.size();

			if (activity.noMoreData) {
				activity.noMoreData = false;
			}
			if (activity.songList.size() == 0) {
				CheckViewHelper.showNoChorus(activity, activity.contentLayout);
			} else {
				CheckViewHelper.hideCheckView(activity.contentLayout);
			}
			break;

		case 1:
			// The failure view with a retry button appears only while noMoreData is set. Message 0
			// clears that flag.
			if (activity.noMoreData) {
				CheckViewHelper.showNetworkFailure(activity, activity.contentLayout, new ChorusRetryListener(this));
			}
			activity.refreshListView.finishRefresh();
			activity.refreshListView.onRefreshComplete();
			break;
		case 2:
			activity.handleDeleteResult(msg);
			break;

		}
	}

}
