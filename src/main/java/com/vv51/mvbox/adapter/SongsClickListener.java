/*
 * Routes clicks from a SongsListAdapter row: the clicked view's tag gives the song, and the view's
 * id picks the action. The record icon goes to the adapter's handleSongAction. The menu icon
 * registers a SongsMenuCallback for the song, sets its online song's source to 5 and opens
 * MenuDialogActivity with the adapter's context.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;

import net.m618070.k70e43.R;

class SongsClickListener implements View.OnClickListener {
    final SongsListAdapter adapter;

    SongsClickListener(SongsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SongBase sg = (SongBase) v.getTag();
        switch (v.getId()) {
            case R.id.iv_open_luyin:
                adapter.handleSongAction(sg);
                break;
            case R.id.iv_open_menu:
                MenuDialogActivity.setListener(new SongsMenuCallback(this, sg));
                sg.getOnlineSong().setSource(5);
                MenuDialogActivity.launch((BaseFragmentActivity) adapter.context, sg);
                break;
        }
    }
}
