/*
 * Holds the song timed for play-duration stats and when its timing started.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.module.SongBase;

class PlayState
{
    public SongBase song = null;
    public long startTime = 0L;
}
