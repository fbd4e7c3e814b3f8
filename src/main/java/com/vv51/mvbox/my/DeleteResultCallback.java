package com.vv51.mvbox.my;

import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

/**
 * Forwards deletion requests from the song editor to the favourites activity.
 */
class DeleteResultCallback implements DeleteSongsCallback {
    final SongEditClickListener listener;

    DeleteResultCallback(SongEditClickListener songEditClickListener) {
        listener = songEditClickListener;
    }

    @Override // com.vv51.mvbox.my.nativemusic.DeleteSongsCallback
    public boolean removeSongs(List<?> list, boolean z) {
        // The flag is passed unchanged, and the result is logged and returned to the editor.
        boolean deleteSongs = listener.activity.deleteSongs((List) list, z);
        listener.activity.logger.info("delete complete ret" + deleteSongs);
        return deleteSongs;
    }
}
