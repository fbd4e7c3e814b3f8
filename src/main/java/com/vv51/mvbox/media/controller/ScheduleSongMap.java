/*
 * Keeps at most one song per ScheduleMode in a SparseArray keyed by the enum ordinal, so
 * reordering the enum constants changes the keys.
 */
package com.vv51.mvbox.media.controller;

import android.util.SparseArray;

import com.vv51.mvbox.module.SongBase;

public class ScheduleSongMap {

    /**
     * Stays null until reset(), so the other methods need reset() called first.
     */
    private SparseArray<SongBase> songs = null;

    public SongBase getSong(ScheduleMode mode) {
        return songs.get(mode.ordinal());
    }

    public void reset() {
        songs = new SparseArray<>();
    }

    public void putSong(ScheduleMode mode, SongBase song) {
        songs.put(mode.ordinal(), song);
    }

    public void clear() {
        songs.clear();
    }
}
