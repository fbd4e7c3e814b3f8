/*
 * Connects the pull-to-refresh header of a ListView to AddressFriendActivity: each header refresh
 * calls the activity's loadData, so pulling down reloads the friend list.
 */
package com.vv51.mvbox.society.searchfriend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class AddressRefreshListener implements HeaderRefreshListener<ListView> {
    final AddressFriendActivity activity;

    AddressRefreshListener(AddressFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase<ListView> request) {
        activity.loadData();
    }
}
