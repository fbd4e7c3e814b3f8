/*
 * Handles clicks on the record and tail icons of a SongItemAdapter row, first turning the clicked
 * view's tag into a song through the adapter's getSongFromView. The record icon launches recording
 * for that song and logs a timed stats event with the entrance tag through the activity's
 * StatsReporter. The tail icon registers a SongItemMenuCallback for the song and opens
 * MenuDialogActivity.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;

import net.m618070.k70e43.R;

class SongItemClickListener implements View.OnClickListener {
    final SongItemAdapter adapter;

    SongItemClickListener(SongItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SongBase sg = adapter.getSongFromView(v);
        switch (v.getId()) {
            case R.id.iv_songs_adapter_luyin: {
                PlayerLauncher.launchRecordFromSong(adapter.activity, sg);
                StatsReporter statsManager = (StatsReporter) adapter.activity
                    .getService(StatsReporter.class);
                statsManager.logTimed(EntranceTag.getValue(),
                        6,
                        10L);
                break;
            }
            case R.id.iv_songs_adapter_tail: {
                MenuDialogActivity.setListener(new SongItemMenuCallback(this, sg));
                MenuDialogActivity.launch(adapter.activity, sg);
                break;
            }

        }
    }
}
