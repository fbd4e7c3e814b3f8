/*
 * Routes delete requests from the song edit screen to FavourListActivity.deleteSongs, reached
 * through the click listener that created it, and logs and returns its result.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

class DeleteResultCallback implements DeleteSongsCallback {
    final SongEditClickListener listener;

    DeleteResultCallback(SongEditClickListener songEditClickListener) {
        listener = songEditClickListener;
    }

    @Override // com.vv51.mvbox.my.nativemusic.DeleteSongsCallback
    public boolean removeSongs(List<?> songs, boolean deleteAll) {
        // deleteAll is passed through unchanged.
        boolean deleteSongs = listener.activity.deleteSongs((List) songs, deleteAll);
        listener.activity.logger.info("delete complete ret" + deleteSongs);
        return deleteSongs;
    }
}
