/*
 * Receives the song a list page picked, along with that page's source.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.module.SongBase;

public interface SongSelectCallback {
    void onSongSelected(SongBase song, SongSource songSource);
}
