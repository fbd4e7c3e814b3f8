/*
 * On long press, looks up the song at that position in the fragment's list and asks the fragment
 * to confirm deleting it. Returning true consumes the long press, so no normal click follows.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

class SongLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LocalSongsFragment fragment;

    SongLongClickListener(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.logger.info("onItemLongClick");
        final SongBase song = fragment.songs.get(position);
        fragment.confirmDelete(song);
        return true;
    }
}
