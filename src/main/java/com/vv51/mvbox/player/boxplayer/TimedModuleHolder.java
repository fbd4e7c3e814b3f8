/*
 * Mutable pair of a SongBase and a timestamp, starting at null and 0.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.module.SongBase;

class TimedModuleHolder {
    public SongBase module = null;
    public long timestamp = 0;
}
