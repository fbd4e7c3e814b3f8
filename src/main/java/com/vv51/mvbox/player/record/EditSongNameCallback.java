/*
 * Receives the result of the song-name input used before saving. Cancelling closes the input
 * activity and, if playback was on, posts 2017. Confirming passes the name on and starts the save.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

class EditSongNameCallback implements NameInputListener {
    final RecordSaveFragment owner;
    final boolean reopenSave;

    EditSongNameCallback(RecordSaveFragment fragment, boolean reopenSave) {
        owner = fragment;
        this.reopenSave = reopenSave;
    }

    @Override
    public void onNameCancelled(BaseFragmentActivity baseFragmentActivity) {
        baseFragmentActivity.finish();
        if (reopenSave) {
            owner.postMessage(2017, R.layout.record_mv_save_layout);
        }
    }

    @Override
    public void onNameConfirmed(BaseFragmentActivity baseFragmentActivity, String songName) {
        baseFragmentActivity.finish();
        // The name is posted before showSaveProgress and command 2018, the same progress-then-2018
        // order that onSaveStep uses for a direct save.
        owner.postMessage(2039, songName);
        owner.showSaveProgress();
        owner.sendCommand(2018);
    }
}
