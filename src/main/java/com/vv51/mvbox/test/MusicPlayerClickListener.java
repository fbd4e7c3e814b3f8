/*
 * Routes player test buttons by view id. The pause/resume button toggles the activity's player,
 * and the next button asks its controller for the next song. Other ids are ignored.
 */
package com.vv51.mvbox.test;

import android.view.View;

import net.m618070.k70e43.R;

class MusicPlayerClickListener implements View.OnClickListener {
    final TestMusicPlayerActivity activity;

    MusicPlayerClickListener(TestMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pause_resume:
                activity.player.pauseOrResume();
                break;
            case R.id.btn_next_song:
                activity.controller.next();
                break;
            default:
                break;
        }
    }
}
