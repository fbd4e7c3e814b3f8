/*
 * Opens a user's personal space when the avatar in PersonalInfo4FindPlayer is tapped, unless
 * shouldBlockClick rejects the click.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

class ProfileClickListener implements View.OnClickListener {
    final PersonalInfo4FindPlayer player;

    ProfileClickListener(PersonalInfo4FindPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        if (!player.shouldBlockClick(view)) {
            switch(view.getId()) {
                // This is the only handled id. It logs two stat events, then starts the space
                // activity with the user id as a string, so the context must be an Activity.
                case R.id.roundedImageView:
                    player.profileManager.logTimed(PlayTag.getValue(), PlayStatEvents.FIND_PLAYER, PlayStatEvents.AVATAR_CLICK);
                    player.profileManager.logTimed(EntranceTag.getValue(), StatEvents.PERSONAL_INFO, ActionConstants.CLICK_AVATAR);
                    PersonalSpaceActivity.start((Activity)player.context, "" + player.playerInfo.getUserId());
            }
        }
    }
}
