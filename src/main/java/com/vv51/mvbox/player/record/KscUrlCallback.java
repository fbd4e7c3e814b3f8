/*
 * Receives a lyrics file path from KscFileManager and hands it to a LyricsUpdater posted onto the
 * activity's UI thread, since LyricsUpdater changes views.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscUrlCallback implements KscFileCallback {
    final RecordPlayView owner;

    KscUrlCallback(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(String path) {
        owner.mContext.runOnUiThread(new LyricsUpdater(owner, path));
    }
}
