/*
 * Pairs a BitmapLoader with one URL so a pool thread can load the bitmap and report it under that
 * same URL.
 */
package com.vv51.mvbox.net.download;

class BitmapLoadTask implements Runnable {

    final BitmapLoader owner;
    final String url;

    BitmapLoadTask(BitmapLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.postResult(owner.loadBitmap(url),url);
    }
}
