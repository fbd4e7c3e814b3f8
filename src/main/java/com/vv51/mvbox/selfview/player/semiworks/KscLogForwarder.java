/*
 * Passes the path of each ready KSC file from the file callback straight to the owning
 * PlayerPresenter's loadKsc.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscLogForwarder implements KscFileCallback {

    final PlayerPresenter owner;

    KscLogForwarder(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(String path) {
        owner.loadKsc(path);
    }
}
