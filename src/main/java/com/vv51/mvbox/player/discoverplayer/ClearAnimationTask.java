/*
 * Runnable that clears whatever animation is set on the player fragment's glideLayout when it
 * runs.
 */
package com.vv51.mvbox.player.discoverplayer;

class ClearAnimationTask implements Runnable {

    // 内部的播放器对象
    final DiscoverPlayerFragment player;

    ClearAnimationTask(DiscoverPlayerFragment player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.glideLayout.clearAnimation();
    }
}
