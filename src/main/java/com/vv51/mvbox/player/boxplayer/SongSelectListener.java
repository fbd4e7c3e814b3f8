package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.SongClickListener;

/**
 * Plays whichever song the user clicks through the activity's player controller.
 */
class SongSelectListener
    implements SongClickListener
{

    final MusicBoxPlayActivity activity;

    SongSelectListener(MusicBoxPlayActivity musicboxplayactivity)
    {
        activity = musicboxplayactivity;
    }

    @Override
    public void onSongClick(SongBase songbase)
    {
        activity.log.info((new StringBuilder()).append("playSong song:").append(songbase.getSongName()).toString());
        activity.scheduler.setCurrentSong(songbase);
    }
}
