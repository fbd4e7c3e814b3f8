/*
 * Passed to SongEditActivity.launch by SongFormClickListener. It casts the requested items to
 * FormInfo, has the song form activity delete them with the select-all flag, then logs and returns
 * that result.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

class SongFormDeleteCallback implements DeleteSongsCallback {
    final SongFormClickListener owner;

    SongFormDeleteCallback(SongFormClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean removeSongs(List<?> objs, boolean selectAll) {
        // The cast is unchecked, so elements of another type fail only when deleteSongForms reads
        // them.
        List<FormInfo> songForms = (List<FormInfo>) objs;
        boolean ret = this.owner.owner.deleteSongForms(songForms, selectAll);
        this.owner.owner.logger.debug("delete complete ret" + ret);
        return ret;
    }
}
