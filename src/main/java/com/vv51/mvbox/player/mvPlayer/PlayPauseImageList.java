/*
 * Two-slot buffer for the play button: slot 0 shows btn_mv_pause while playing, and slot 1 shows
 * btn_mv_play while paused.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

class PlayPauseImageList extends CycleIntBuffer {

    public PlayPauseImageList() {
        super(2);
        this.items[0] = R.drawable.btn_mv_pause;
        this.items[1] = R.drawable.btn_mv_play;
    }
}
