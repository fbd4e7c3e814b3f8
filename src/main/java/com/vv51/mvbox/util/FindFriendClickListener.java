/*
 * Click handler that starts FindFriendActivity from the owning helper's activity for any clicked
 * view, so the panel and its button behave the same.
 */
package com.vv51.mvbox.util;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.society.searchfriend.FindFriendActivity;

class FindFriendClickListener implements View.OnClickListener {

    final CheckViewHelper owner;

    FindFriendClickListener(CheckViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, FindFriendActivity.class);
        owner.activity.startActivity(intent);
    }
}
