/*
 * Routes clicks on the page's back and chorus icons. Back finishes the activity. The chorus icon
 * logs a timed record-entry stat and opens recording for the page's song.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.view.View;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class ChorusClickListener implements View.OnClickListener {

    final WithStarsChorusPage owner;

    ChorusClickListener(WithStarsChorusPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                owner.activity.finish();
                break;
            case R.id.iv_chorus_icon:
                // A click judged too fast skips both the stat and the launch together. No branch
                // here checks owner.song for null, unlike initView and ReloadListener.
                if (!ViewUtils.isFastClick()) {
                    owner.activity.getService(StatsReporter.class).logTimed(
                            EntranceTag.getValue(), StatEvents.RECORD_ENTRY, 6L);
                    PlayerLauncher.launchRecordFromSong(owner.activity, owner.song);
                }
                break;
            default:
                break;
        }
    }

}
