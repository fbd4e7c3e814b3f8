/*
 * Logs the tapped song's name and then hands the song to the activity's scheduler as the current
 * song.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.SongClickListener;

class SongSelectListener
    implements SongClickListener
{

    final MusicBoxPlayActivity activity;

    SongSelectListener(MusicBoxPlayActivity musicBoxPlayActivity)
    {
        activity = musicBoxPlayActivity;
    }

    @Override
    public void onSongClick(SongBase songBase)
    {
        // songBase must be non-null, because its name is read before the scheduler call.
        activity.log.info((new StringBuilder()).append("playSong song:").append(songBase.getSongName()).toString());
        activity.scheduler.setCurrentSong(songBase);
    }
}
