/*
 * Plays the tapped song of the singer list in the music box player.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;

class SingerItemClickListener implements AdapterView.OnItemClickListener
{
    final SongsOfSingerActivity activity;

    SingerItemClickListener(SongsOfSingerActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id)
    {
	activity.logger.info("onItemSelected");
	// The position is used directly as an index into the activity's songs list, so that list must
	// be in the order the adapter shows.
	SongBase song = (SongBase) activity.songs.get(position);
	PlayerLauncher.launchMusicBoxPlayer(activity, song);
    }

}
