/*
 * Holds the song being timed and its start time in epoch milliseconds.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.module.SongBase;

class PlayState {
    public SongBase song = null;
    public long startTime = 0;
}
