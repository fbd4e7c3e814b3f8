/*
 * Click handler that opens the music picker through MusicboxActivity.launch with the fixed
 * argument "room", whichever view was clicked.
 */
package com.vv51.mvbox.util;

import android.view.View;

import com.vv51.mvbox.musicbox.MusicboxActivity;

class MusicboxClickListener implements View.OnClickListener {

    final CheckViewHelper owner;

    MusicboxClickListener(CheckViewHelper owner) {
        this.owner = owner;
    }

    /**
     * 选取音乐界面去选歌
     */
    @Override
    public void onClick(View v) {
        MusicboxActivity.launch(owner.activity, "room");
    }
}
