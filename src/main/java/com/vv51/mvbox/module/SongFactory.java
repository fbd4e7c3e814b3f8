/*
 * Builds songs from a network flag and optionally wraps them by activity type. Only SONG_ACTIVITY
 * gets a wrapper; every other type returns the song unchanged.
 */
package com.vv51.mvbox.module;

public class SongFactory {
    public static SongBase wrapSong(ActivityType type, SongBase song) {
        // A null song yields null without looking at the type.
        return song != null ? decorate(type, song) : null;
    }

    public static SongBase createSong(boolean isNet) {
        SongBase song = isNet ? new SongItem() : new LocalMusicItem();
        return song;
    }

    private static SongBase decorate(ActivityType type, SongBase song) {
        switch (type) {
        case SONG_ACTIVITY:
            song = new ActivitySong(song);
            break;
        default:
            break;
        }
        return song;
    }
}
