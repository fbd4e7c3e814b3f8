/*
 * Routes clicks from a SingerAdapter row: the clicked view's tag gives the song, and the view's id
 * picks the action. The record icon hands the song to the adapter's handleSongAction. The menu
 * icon registers a SingerMenuCallback for that song, sets its online song's source to 5 and opens
 * MenuDialogActivity with the adapter's context.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;

import net.m618070.k70e43.R;

class SingerClickListener implements View.OnClickListener {
    final SingerAdapter adapter;

    SingerClickListener(SingerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final SongBase sg = (SongBase) v.getTag();
        switch (v.getId()) {
            case R.id.iv_songs_adapter_luyin:
                adapter.handleSongAction(sg);
                break;
            case R.id.iv_openMenu:
                MenuDialogActivity.setListener(new SingerMenuCallback(this, sg));
                sg.getOnlineSong().setSource(5);
                MenuDialogActivity.launch((BaseFragmentActivity) adapter.context, sg);
                break;
        }
    }
}
