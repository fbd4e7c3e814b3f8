/*
 * Adapts LocalSongsFragment.deleteSongs to DeleteSongsCallback; because the cast is unchecked, a
 * list of other types fails only when an element is read as SongBase.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

class LocalSongsDeleteCallback implements DeleteSongsCallback
{
    final LocalSongsFragment fragment;

    LocalSongsDeleteCallback(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public boolean removeSongs(List<?> deleteList, boolean deleteFile)
    {
        return fragment.deleteSongs((List<SongBase>) deleteList, deleteFile);
    }
}
