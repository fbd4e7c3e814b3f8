/*
 * Closes the friend room list screen when the back icon is tapped. Clicks on any other view id
 * fall through to the default branch and do nothing.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;

import net.m618070.k70e43.R;

class FriendRoomBackClickListener implements View.OnClickListener {
    final FriendRommListActivity activity;
    
    FriendRoomBackClickListener(FriendRommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_back:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
