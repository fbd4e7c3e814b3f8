/*
 * Callback that passes the path of a ready file straight to the fragment's playSongUrl.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscPlayerMessageListener implements KscFileCallback {

    final ShowFragment showFragment;

    KscPlayerMessageListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onFileReady(String filePath) {
        showFragment.playSongUrl(filePath);
    }

}
