/*
 * Opens the delete dialog for the long-pressed song of the singer list.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

class SingerLongClickListener implements AdapterView.OnItemLongClickListener
{
    final SongsOfSingerActivity activity;

    SingerLongClickListener(SongsOfSingerActivity activity) {
	this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
	activity.logger.info("onItemLongClick");
	final SongBase songBase = (SongBase) activity.songs.get(position);
	activity.showDeleteDialog(songBase);
	// Returning true consumes the long press, so no ordinary item click follows it.
	return true;
    }

}
