/*
 * Adapts the generic delete callback to the album screen: the untyped list is cast to SongBase
 * items and handed to the activity, whose result is returned.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

class AlbumDeleteCallback implements DeleteSongsCallback
{

    final SongsOfAlbumActivity activity;

    AlbumDeleteCallback(SongsOfAlbumActivity activity) {
	this.activity = activity;
    }

    @Override
    public boolean removeSongs(List<?> values, boolean deleteAll)
    {
	List<SongBase> songBases = (List<SongBase>) values;
	return activity.deleteSongs(songBases, deleteAll);
    }
}
