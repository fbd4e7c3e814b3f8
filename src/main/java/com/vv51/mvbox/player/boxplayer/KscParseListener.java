/*
 * When a ksc file is ready, parses its local path with Tools and passes the result to the
 * activity's handleOnGetKsc.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscParseListener implements KscFileCallback {
    final MusicBoxPlayActivity activity;

    KscParseListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(String localFile)
    {
        activity.handleOnGetKsc(new Tools().parse(localFile));
    }

}
