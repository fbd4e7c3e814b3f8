/*
 * Plays the tapped song. The click position indexes the fragment's songs list directly, so that
 * list must match the adapter's order. The song goes to launchMusicBoxPlayer along with the
 * fragment's activity.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;

class SongItemClickListener implements AdapterView.OnItemClickListener
{
    final LocalSongsFragment fragment;

    SongItemClickListener(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.logger.info("onItemSelected");
        final SongBase song = fragment.songs.get(position);
        PlayerLauncher.launchMusicBoxPlayer(fragment.activity, song);
    }
}
