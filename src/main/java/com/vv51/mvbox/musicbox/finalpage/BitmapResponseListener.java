/*
 * Receives network results for the activity's cover image and song list, and turns them into
 * activity state and messages for its UI handler. A successful bitmap becomes coverBitmap and is
 * posted to uiHandler as message 3. If that bitmap arrived for a URL other than imageUrl, imageUrl
 * is switched to secImageUrl first. A failed bitmap for a URL other than imageUrl starts a new
 * fetch of imageUrl. A text response is either parsed by resolveSongsListJson or shown as a toast,
 * and in both cases it ends with sendRefreshMessages.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

/**
 * 歌曲图片和歌曲列表请求的响应监听器
 *
 */
class BitmapResponseListener implements ResponseListener {

    final MusicboxFinalPageActivity activity;

    BitmapResponseListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized on this listener, so concurrent bitmap callbacks delivered here update imageUrl
     * and coverBitmap one at a time.
     */
    @Override
    public synchronized void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
        if (status == NetStatus.eSuccessful) {
            // A result for the current imageUrl is stored as the cover and sent to the UI handler
            // as message 3, with the bitmap in obj.
            if (url.equals(activity.imageUrl)) {
                activity.coverBitmap = bitmap;
                Message msg = activity.uiHandler.obtainMessage();
                msg.what = 3;
                msg.obj = bitmap;
                activity.uiHandler.sendMessage(msg);
            } else {
                // Any other successful URL causes imageUrl to be set to secImageUrl before the
                // same message 3 is sent, so later comparisons against imageUrl see the new value.
                activity.imageUrl = activity.secImageUrl;
                activity.coverBitmap = bitmap;
                Message msg = activity.uiHandler.obtainMessage();
                msg.what = 3;
                msg.obj = bitmap;
                activity.uiHandler.sendMessage(msg);
            }
        } else {// 加载失败
            // A retry happens only when a URL other than imageUrl fails; a failure of imageUrl
            // itself does nothing here.
            if (!url.equals(activity.imageUrl)) {
                // The retry uses a fresh BitmapFetcher for imageUrl and reports to
                // activity.songListCallback rather than to this instance.
                BitmapFetcher bitmapFetcher = new BitmapFetcher(
                        true, true, activity);
                bitmapFetcher.httpGet(activity.imageUrl,
                        activity.songListCallback);
            }
        }
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.logger.info("onReponse success --> " + status + " url --> " + url + " msg --> " + msg);
        // Success sets loadingFinished to false and parses msg; each failure status sets it to
        // true and shows the matching network toast.
        switch (status) {
            case eSuccessful:
                activity.loadingFinished = false;
                activity.resolveSongsListJson(msg);
                break;
            case eNetworkFailure:
                activity.loadingFinished = true;
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
                        Toast.LENGTH_SHORT);
                break;
            case eNetworkTimeOut:
                activity.loadingFinished = true;
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout),
                        Toast.LENGTH_SHORT);
                break;
            default:
                activity.loadingFinished = true;
                ToastUtils.showToast(activity, activity.getString(R.string.http_none_error),
                        Toast.LENGTH_SHORT);
                break;
        }
        // Runs for every status, once loadingFinished has its new value.
        activity.sendRefreshMessages();
    }

    /**
     * File and progress callbacks are not used by this listener and do nothing.
     */
    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {

    }

    @Override
    public void onProgress(String url, float progress) {

    }
}
