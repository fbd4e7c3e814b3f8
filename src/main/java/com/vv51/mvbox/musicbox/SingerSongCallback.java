/*
 * Receives the song-list response for the singer page and fills the SONG tab. On success, the
 * parsed songs replace the tab's items and, if there are any, a SongListRefresher is posted to the
 * activity's handler to redraw. Network failure, timeout and any other status each show a short
 * toast. Progress, bitmap and file callbacks are ignored.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

class SingerSongCallback implements ResponseListener {
    final NativeSingerActivity activity;

    SingerSongCallback(NativeSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String url, float persent) {
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String fileName, File content) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        this.activity.logger.info("SongCallBack success " + status);
        switch (status) {
        case eSuccessful:
            SingerTab.SONG.setHasMore(false);
            SingerTab.SONG.setItems(this.activity.parseSongs(result));
            // An empty result posts nothing, so this callback neither refills the view nor hides
            // the loading indicator.
            if (SingerTab.SONG.getItems().size() != 0) {
                this.activity.handler.post(new SongListRefresher(this));
            }
            return;
        case eNetworkFailure:
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        case eNetworkTimeOut:
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
            return;
        default:
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
            return;
        }
    }
}
