/*
 * Holds a song and a timestamp, which start as null and 0 until set.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.SongBase;

class PendingPlay {
    SongBase song;
    long timestamp;

    PendingPlay() {
        timestamp = 0;
        song = null;
    }
}
