/*
 * Receives the singer photo download and puts any non-null bitmap into the header icon; the
 * progress, file and text callbacks do nothing.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class SingerBitmapCallback implements ResponseListener {

    final MusicboxSingerPage owner;

    SingerBitmapCallback(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(String url, float progress) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
        // Whatever the status, a null bitmap leaves the icon unchanged.
        if (bitmap != null) {
            owner.headerHolder.getIconImage().setImageBitmap(bitmap);
        }
    }

    @Override
    public void onReponse(NetStatus status, String url, String content) {
    }
}
