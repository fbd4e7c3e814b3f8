/*
 * Opens the delete confirmation for the long-pressed song of the album list.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

class AlbumLongClickListener implements AdapterView.OnItemLongClickListener
{
    final SongsOfAlbumActivity activity;

    AlbumLongClickListener(SongsOfAlbumActivity activity) {
	this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
	activity.log.info("onItemLongClick");
	final SongBase songBase = (SongBase) activity.songs.get(position);
	activity.confirmDelete(songBase);
	// Returning true consumes the long press, so no ordinary item click follows it.
	return true;
    }

}
