/*
 * Closes the activity's player background; PhotoListCallback posts it to that view when no photo
 * list can be used.
 */
package com.vv51.mvbox.player.discoverplayer;

class ClearPhotosTask implements Runnable {
    final PhotoListCallback activity;

    ClearPhotosTask(PhotoListCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.playerBackground.close();
    }
}
