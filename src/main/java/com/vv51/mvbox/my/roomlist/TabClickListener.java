/*
 * Handles taps on the room list screen's header. The three tab labels move the container's view
 * pager to page 0, 1 or 2, and the save button opens FriendRommListActivity from the container's
 * activity.
 */
package com.vv51.mvbox.my.roomlist;

import android.content.Intent;
import android.view.View;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener {
    final RoomListFragment container;

    TabClickListener(RoomListFragment fragment) {
        container = fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_select_friend:
            container.viewPager.setCurrentItem(0);
        break;
        case R.id.tv_select_attention:
            container.viewPager.setCurrentItem(1);
        break;
        case R.id.tv_select_fans:
            container.viewPager.setCurrentItem(2);
        break;
        case R.id.btn_my_save:
            // The intent is started from the container's activity, so that activity must be set
            // before any click arrives.
            Intent intent = new Intent(container.activity, FriendRommListActivity.class);
            container.activity.startActivity(intent);
        break;
        default:
            break;
        }
    }
}
