/*
 * Bundles a song with the scheduler current at posting time for message 3, which PlayerHandler
 * passes to onSongReady.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

/**
 * 描述歌曲的播放的请求相关参数
 */
class PlayRequest {
    final MusicPlayer outer;
    SongBase song = null;
    ListData scheduler = null;
    public PlayRequest(MusicPlayer outer, SongBase song, ListData scheduler) {
        this.outer = outer;
        this.song = song;
        this.scheduler = scheduler;
    }

}
