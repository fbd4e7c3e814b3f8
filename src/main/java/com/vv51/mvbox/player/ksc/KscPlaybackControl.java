package com.vv51.mvbox.player.ksc;

public interface KscPlaybackControl {

    /**
     * Parses and loads lyrics in KSC format.
     *
     * @param data the KSC lyrics text
     */
    void load(String data);


    /**
     * Moves the lyrics to the given playback time.
     *
     * @param seconds the playback time, in milliseconds.
     */
    void seekTo(int seconds);

    /**
     * Sets the playback time and requests a redraw.
     * If {@code useSmooth} is false, later calls to {@link #seekTo(int)} are ignored.
     *
     * @param useSmooth whether later calls to {@link #seekTo(int)} are still followed.
     */
    void seekSmooth(int seconds, boolean useSmooth);

    /**
     * Pause the lyric playback.
     */
    void pause();

    /**
     * Resume lyric playback.  No-op if not presently paused.
     */
    void resume();


    /**
     * Get the time, in milliseconds, of the current playback position.
     *
     * @return the last playback time that was set.
     */
    int getTime();


}
