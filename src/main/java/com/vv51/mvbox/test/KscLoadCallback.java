/*
 * Finishes the lyrics load when the file manager reports that a file is ready. It decodes and
 * parses the file and, if any lines exist, gives a renderer to the lyrics view. It then resets the
 * seek bar to a 220-step range and starts the playback tick, the same steps KscClickListener runs
 * for a file that is already on hand.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.player.ksc.KscFileCallback;
import com.vv51.mvbox.player.ksc.KscLyricsParser;
import com.vv51.mvbox.player.ksc.KscLyricsRenderer;
import com.vv51.mvbox.player.ksc.KscUtil;

class KscLoadCallback implements KscFileCallback {
    final KscClickListener owner;

    KscLoadCallback(KscClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(String name) {
        String lrc = KscUtil.decodeKsc(name);
        owner.activity.kscPlayer = new KscLyricsParser(lrc);
        owner.activity.kscPlayer.init();
        KscLyricsRenderer renderer;
        // An empty parse sets no provider, but playback still starts.
        if (owner.activity.kscPlayer.getLineCount() > 0) {
            renderer = (KscLyricsRenderer) owner.activity.kscPlayer.createCursor();
            owner.activity.lyricsView.setLyricsProvider(renderer);
        }
        owner.activity.seekBar.setProgress(0);
        owner.activity.seekBar.setMax(220);
        owner.activity.playing = true;
        owner.activity.handler.removeMessages(0);
        // Message 0 is cleared first, so only one tick loop is pending.
        owner.activity.handler.sendEmptyMessageDelayed(0, owner.activity.lineCount);
    }
}
