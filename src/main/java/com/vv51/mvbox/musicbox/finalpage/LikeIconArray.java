/*
 * Two-slot cyclic buffer of like icons: slot 0 holds music_like_new and slot 1 holds
 * i_like_it_new.
 */
package com.vv51.mvbox.musicbox.finalpage;

import com.vv51.mvbox.util.view.CycleIntBuffer;

import net.m618070.k70e43.R;

/**
 * 喜欢歌曲按钮图标组
 *
 */
class LikeIconArray extends CycleIntBuffer {

    final MusicboxFinalPageActivity activity;

    public LikeIconArray(MusicboxFinalPageActivity activity) {
        super(2);
        this.activity = activity;
        items[1] = R.drawable.i_like_it_new;
        items[0] = R.drawable.music_like_new;
    }
}
