/*
 * Applies room list load results on the handler's thread: what 1 is a finished load and what 2 a
 * failed request. It shares selectedIndex, adapter, roomList and the views with the activity.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.m618070.k70e43.R;

class FriendRoomListHandler extends Handler {
    final FriendRommListActivity activity;
    
    FriendRoomListHandler(FriendRommListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.showLoading(false, activity.contentLayout);
           // selectedIndex 1 marks a pull-down refresh in progress; clearing it here keeps a later
           // load from finishing a refresh again.
           if (activity.selectedIndex == 1) {
               activity.selectedIndex = 0;
               activity.listView.finishRefresh();
           }
           activity.adapter.notifyDataSetChanged();
           // An empty list shows the noroomlist text in place of the list.
           if (activity.roomList.size() == 0) {
               activity.emptyView.setText(activity.getString(R.string.noroomlist));
               activity.emptyView.setVisibility(View.VISIBLE);
               activity.listView.setVisibility(View.INVISIBLE);
            }
           break;
        case 2:
           activity.listView.finishRefresh(); 
           activity.showLoading(false, activity.contentLayout);
           break;
        default:
            break;
        }
    }
}
