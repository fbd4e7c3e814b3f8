/*
 * Reacts to a checkbox toggle by logging a timed statistics event and then passing the new checked
 * state to the activity's showBottomMenu.
 */
package com.vv51.mvbox.player.boxplayer;

import android.widget.CompoundButton;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

class PlayActivityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MusicBoxPlayActivity activity;

    PlayActivityCheckListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean value) {
        activity.log.info("checkListener onCheckedChanged");
        activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.CATEGORY, PlayStatEvents.CHECKED_CHANGED);
        activity.showBottomMenu(value);
    }
}
