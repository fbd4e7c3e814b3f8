/*
 * Lists the songs of a ListData as FindPlayerItemView rows and marks as checked only the row whose
 * position equals the ListData's current position.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.FindPlayerItemView;

import java.util.List;

public class SongCheckAdapter extends BaseAdapter {
    Logger log = new Logger(getClass().getName());
    Context context = null;
    private List<com.vv51.mvbox.module.SongBase> songs = null;
    com.vv51.mvbox.module.SongBase currentSong = null;
    private com.vv51.mvbox.module.ListData songData;

    public SongCheckAdapter(Context context, com.vv51.mvbox.module.ListData songData) {
        this.context = context;
        this.songData = songData;
        // The song list is read once here, so songData must not be null, and a later swap of the
        // ListData's list is not picked up.
        this.songs = songData.getSongs();
    }

    @Override
    public int getCount() {
        if (songData != null && songs != null)
            return this.songs.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row view is built with the song at this position, then bound below like a
            // recycled one.
            convertView = new FindPlayerItemView(context, songs.get(position));
        }

        if (songs != null) {
            ((FindPlayerItemView) convertView).setData(songs.get(position));
        }

        if (songData != null) {
            ((FindPlayerItemView) convertView).setChecked(position == songData.getPosition());
            if (position == songData.getPosition())
                log.debug("position:" + position);
        }

        return convertView;
    }
}
