/*
 * Network listener for category song requests. On success it marks the current categoryType as
 * loaded, parses the body into songs and passes them to handleInitCateData. On failure it sends
 * message 8 with a localized error string as obj and the category layout as arg1. Nothing is
 * dispatched or marked while the dispatcher is null.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.graphics.Bitmap;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;
import java.util.List;

import net.m618070.k70e43.R;

class CategoryResponseListener implements ResponseListener {

    final MusicboxFinalPageCategoryAction categoryAction;

    CategoryResponseListener(MusicboxFinalPageCategoryAction categoryAction) {
        this.categoryAction = categoryAction;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        categoryAction.logger.info("onReponse success " + status + " msg " + msg);
        categoryAction.logger.info("url " + url);

        if (categoryAction.dispatcher != null) {
            switch (status) {
                case eSuccessful:
                    // categoryType is read when the response arrives, not when the request was
                    // sent, so a request that changes it in between moves this flag to that
                    // category.
                    categoryAction.loadedFlags[categoryAction.categoryType] = true;
                    // parseJsonToList keeps at most 50 songs; handleInitCateData forwards them and
                    // may also report that no more data exists.
                    List<SongBase> tempList = categoryAction.parseJsonToList(msg);
                    categoryAction.handleInitCateData(tempList);
                    break;
                case eNetworkFailure:
                    // All three error cases send what 8 and differ only in the string in obj.
                    Message message = new Message();
                    message.arg1 = R.layout.activity_musicbox_category;
                    message.what = 8;
                    message.obj = categoryAction.activity.getString(R.string.http_network_failure);
                    categoryAction.dispatcher.dispatchMessage(message);
                    break;
                case eNetworkTimeOut:
                    Message timeoutMessage = new Message();
                    timeoutMessage.arg1 = R.layout.activity_musicbox_category;
                    timeoutMessage.what = 8;
                    timeoutMessage.obj = categoryAction.activity.getString(R.string.http_network_timeout);
                    categoryAction.dispatcher.dispatchMessage(timeoutMessage);
                    break;
                default:
                    Message errorMessage = new Message();
                    errorMessage.arg1 = R.layout.activity_musicbox_category;
                    errorMessage.what = 8;
                    errorMessage.obj = categoryAction.activity.getString(R.string.http_none_error);
                    categoryAction.dispatcher.dispatchMessage(errorMessage);
                    break;
            }

        }
    }

    /**
     * Bitmap, file and progress callbacks do nothing for this listener.
     */
    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {

    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {

    }

    @Override
    public void onProgress(String url, float progress) {

    }
}
