/*
 * Handles the single-song delete dialog. Confirm wraps the song in a one-element list and removes
 * it through the fragment's deleteSongs with deleteFile false. It then dismisses the dialog and
 * reports that songs changed. Cancel only dismisses. The dialog argument is ignored in favour of
 * the fragment's own dialog field.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

class SingleSongDeleteCallback implements DialogActionCallback
{
    final LocalSongsFragment fragment;
    final SongBase song;


    SingleSongDeleteCallback(LocalSongsFragment localSongsFragment, SongBase song)
    {
        fragment = localSongsFragment;
        this.song = song;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity)
    {
        List<SongBase> deleteSongs = new ArrayList<SongBase>();
        deleteSongs.add(song);
        fragment.deleteSongs(deleteSongs, false);
        fragment.dialog.dismiss();
        fragment.notifySongsUpdated();
    }

    @Override
    public void onCancel(DialogActivity dialogActivity)
    {
        fragment.dialog.dismiss();
    }
}
