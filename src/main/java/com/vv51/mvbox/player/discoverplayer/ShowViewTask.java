/*
 * Runnable that makes the player's controller layout visible when it runs.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

class ShowViewTask implements Runnable {

    // 内部的播放器对象
    final DiscoverPlayerFragment player;

    ShowViewTask(DiscoverPlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.controllerLayout.setVisibility(View.VISIBLE);
    }
}
