/*
 * Dispatches clicks on the player header by view id. The activity logo logs a stats event and then
 * opens the activity's web page, the left header button finishes the activity, and the right one
 * starts recording.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;

import net.m618070.k70e43.R;

class HeadClickListener implements View.OnClickListener {
    final DiscoverPlayerActivity activity;

    HeadClickListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_logo:
                // activityInfo stays null until message 4 delivers parsed info, so logo clicks
                // before then do nothing.
                if (activity.activityInfo != null) {
                    activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.ACTIVITY_LOGO);
                    Navigator.openWebPage(new DialogParams(activity, activity.activityInfo.getActivityName(), activity.activityInfo.getActivityUrl(), 0));
                }
                break;
            case R.id.iv_player_head_left:
                activity.finish();
                break;
            case R.id.iv_player_head_right:
                activity.onRecordClick();
                break;
        }
    }
}
