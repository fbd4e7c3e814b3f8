/*
 * Opens the sender's personal space when an avatar in the greet list is tapped, after logging a
 * click event and a timed social event with codes 7 and 5.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

/**
 * 打招呼列表
 *
 * 点击头像，打开对方的个人空间
 *
 */
class GreetAvatarClickListener implements View.OnClickListener {
    final MessageGreetAdapter adapter;

    GreetAvatarClickListener(MessageGreetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.statistics.logExtra(EntranceTag.getValue(), StatEvents.CLICK, ActionConstants.GREET_AVATAR);
        this.adapter.statistics.logTimed(SocialTag.getValue(), 7, 5L);

        // The tag is the sender id string set by MessageGreetAdapter.getView.
        PersonalSpaceActivity.start(this.adapter.activity, (String) v.getTag());
    }
}
