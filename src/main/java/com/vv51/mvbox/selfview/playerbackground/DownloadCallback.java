/*
 * Forwards each finished download, with the serial index it was started under, to
 * PlayerBackgroundView.onDownloadComplete.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.graphics.Bitmap;

class DownloadCallback implements com.vv51.mvbox.player.BitmapCallback{
    final PlayerBackgroundView owner;

    DownloadCallback(PlayerBackgroundView owner){
        this.owner = owner;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, int index) {
        owner.onDownloadComplete(bitmap, index);
    }
}
