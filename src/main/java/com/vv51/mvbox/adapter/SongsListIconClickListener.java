/*
 * Handles taps on a song row's record and menu icons. The song comes from the tapped view's tag.
 * The record icon goes to the adapter's handleSongClick; the menu icon installs a menu callback
 * for that song and then opens the menu dialog.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;

import net.m618070.k70e43.R;

/**
 * One instance serves both icons of every row and tells them apart by view id.
 */
class SongsListIconClickListener implements View.OnClickListener {
    final SongsListAdapter2 adapter;

    SongsListIconClickListener(SongsListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Each icon must carry its SongBase as tag; an id not listed below falls through the
        // switch and does nothing.
        SongBase song = (SongBase) view.getTag();
        switch (view.getId()) {
        case R.id.iv_open_luyin:
            adapter.handleSongClick(song);
            break;
        case R.id.iv_open_menu:
            // The callback is set before the launch so the menu sees this song's actions.
            MenuDialogActivity.setListener(new SongsListIconMenuCallback(this, song));
            // Sets source type 5 on the online song before the menu opens.
            song.getOnlineSong().setSourceType(5);
            // The adapter's context must be a BaseFragmentActivity, or this cast throws
            // ClassCastException.
            MenuDialogActivity.launch((BaseFragmentActivity) adapter.context, song);
            break;
        }
    }
}
