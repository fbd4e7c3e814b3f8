/*
 * Routes clicks on the fans screen: the getGoodFriends view opens FindFriendActivity, and the
 * search field opens LinkmanSearchActivity started with mode 2.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.society.searchfriend.FindFriendActivity;

import net.m618070.k70e43.R;

class FansClickListener implements View.OnClickListener {
    final FansActivity activity;

    FansClickListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and is ignored, so a new clickable view needs its own
        // case here.
        switch(v.getId()) {
            case R.id.getGoodFriends: {
                Intent goToFindFriendIntent = new Intent(this.activity, FindFriendActivity.class);
                this.activity.startActivity(goToFindFriendIntent);
                break;
            }
            case R.id.et_social_linkman_search: {
                LinkmanSearchActivity.start(this.activity, 2);
                break;
            }
        }
    }
}
