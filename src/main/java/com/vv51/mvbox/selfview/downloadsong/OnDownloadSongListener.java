/*
 * Receives the song of a clicked download record whose state is 4.
 */
package com.vv51.mvbox.selfview.downloadsong;

import com.vv51.mvbox.module.SongBase;

public interface OnDownloadSongListener {
    void onSongSelected(SongBase song);
}
