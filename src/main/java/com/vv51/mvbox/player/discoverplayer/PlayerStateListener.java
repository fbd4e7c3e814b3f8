/*
 * Handles SpaceAvCallback events. The two click callbacks log a stats event and then run the left
 * and right follow flows. A song info change updates the info display, copies the info into the
 * current song when the avids match, and notifies the activity that the player changed.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.module.WorkInfo;

class PlayerStateListener implements SpaceAvCallback {
    final DiscoverPlayerActivity activity;

    PlayerStateListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChorusClick() {
        activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.FOLLOW);
        if (!activity.isLoggedIn()) {
            activity.openAccountManager();
        } else if (activity.followPending) {
            // followPending gates this branch; the follow callbacks and message 2 set it back to
            // true.
            if (activity.followCount > 0) {
                activity.openChat(true);
            } else {
                activity.requestFollowStatus();
            }
        }
    }

    @Override
    public void onSongInfoChanged(WorkInfo info) {
        activity.playerInfoCallback.setSongInfo(info);
        // Binds the info only when it belongs to the current song; a null getAvid would throw
        // here.
        if (info != null && info.getAvid().equals(activity.song.getOnlineSong().getAvId())) {
            info.fillSong(activity.song);
        }
        // onPlayerChanged runs whether the info was null, matched or not.
        activity.onPlayerChanged();
    }

    @Override
    public void onPublishClick() {
        activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.FOLLOW);
        if (!activity.isLoggedIn()) {
            activity.openAccountManager();
        } else if (activity.otherFollowPending && activity.playerInfoCallback.getSongInfo() != null) {
            // Reached only when song info is loaded, a condition the left flow in onChorusClick
            // does not have.
            if (activity.otherFollowCount > 0) {
                activity.openChat(false);
            } else {
                activity.requestOtherFollowStatus();
            }
        }
    }
}
