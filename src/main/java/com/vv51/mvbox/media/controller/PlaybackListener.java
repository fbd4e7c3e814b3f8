/*
 * onPlayPath, onSongReady and onError arrive through PlayerHandler; onPlayLocal and onPrepare are
 * called directly from MusicPlayer and PromptCallback.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

public interface PlaybackListener {
    public void onPrepare();

    public void onPlayPath(String path);

    public void onSongReady(SongBase song, ListData scheduler);

    public void onError(int code);

    void onPlayLocal();
}
