/*
 * KscFileCallback that receives the ready file's local path and ignores it, unlike
 * KscParseListener, which parses it.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscNoOpListener implements KscFileCallback {
    final MusicBoxPlayActivity activity;

    KscNoOpListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(String localFile)
    {
        //nop
    }
}
