/*
 * Opens a user's personal space when a FriendSearchAdapter row is tapped. It does so only when the
 * TaskState's upload state is 2 or 3 and its user id is non-empty; otherwise the tap does nothing.
 * owner.context must be an Activity for the cast.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.StringUtils2;

class ProfileClickListener implements View.OnClickListener {

    final FriendSearchAdapter owner;
    final TaskState user;

    ProfileClickListener(FriendSearchAdapter owner, TaskState user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user.getUploadState() == 2 || user.getUploadState() == 3) {
            if (!StringUtils2.isEmpty(user.getUserId())) {
                PersonalSpaceActivity.start((Activity) owner.context, user.getUserId());
            }
        }
    }
}
