/*
 * Receives the third-party avatar bitmap requested by RegisterInfoFragment.getThirdHeadPhoto,
 * stores it on the fragment and asks the fragment's handler to show it; the progress, file and
 * text callbacks do nothing.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class BitmapResultListener implements ResponseListener {
    final RegisterInfoFragment fragment;

    BitmapResultListener(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url,
                                   Bitmap bitmap) {
        // The field is written even when the bitmap is null; message 101 only goes out for a real
        // bitmap, and RegisterHandler then puts it on the head icon view.
        fragment.headBitmap = bitmap;
        if (fragment.headBitmap != null)
            fragment.handler.sendEmptyMessage(101);
    }

    @Override
    public void onProgress(String url, float progress) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
    }
}
