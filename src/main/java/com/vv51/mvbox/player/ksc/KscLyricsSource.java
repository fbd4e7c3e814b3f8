/*
 * Read access to parsed KSC lyrics: lines by index, time-to-line lookups, the duration, the
 * karaoke index and a renderer cursor.
 */
package com.vv51.mvbox.player.ksc;

import com.vv51.mvbox.selfview.lyrics.LyricsProvider;

public interface KscLyricsSource {
    int getKaraokeIndex();

    int getDuration();

    KscItem getLine(int position);

    int getLineCount();

    int binarySearchLine(int currentTime);

    int findLineIndex(int currentTime);

    void init();

    int getSize();

    LyricsProvider createCursor();
}
