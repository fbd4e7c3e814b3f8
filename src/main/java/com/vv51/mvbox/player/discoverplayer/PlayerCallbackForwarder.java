/*
 * Forwards a ready lyric file path from the KSC file callback to the owning fragment's showLyric.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class PlayerCallbackForwarder implements KscFileCallback {
    final DiscoverPlayerFragment owner;

    PlayerCallbackForwarder(DiscoverPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(String path) {
        owner.showLyric(path);
    }
}
