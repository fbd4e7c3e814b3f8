/*
 * Events the console sends to its host activity, which the console casts to this type;
 * onPlaybackPaused receives true while playing.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.module.SongBase;

public interface DemondSongCallback {
    void onSongStarted(SongBase song);

    void onPlaybackPaused(boolean isPlaying);

    void onSongStopped();

    void onPageSelected(int position);

    void onListVisibilityChanged(boolean shown);

    void onSeek(int position, boolean isFinal);

    void onSourceChanged(SongSource source);

    void onProgressUpdate(int position);
}
