/*
 * Runs a BitmapFetcher's fetch off the main thread with AsyncTask. It then hands the resulting
 * bitmap, possibly null, back to that same fetcher.
 */
package com.vv51.mvbox.net.download;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class BitmapFetchTask extends AsyncTask<String, Void, Bitmap> {

    final BitmapFetcher owner;

    BitmapFetchTask(BitmapFetcher owner) {
        this.owner = owner;
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        return owner.fetchBitmap(args[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        owner.postResult(bmp);
    }
}
