/*
 * Receives search result and singer image responses. A successful bitmap is set on the result
 * page, and a network failure or timeout shows a toast and sends message 9. Every other status
 * sends message 6 with the body. File and progress events are ignored.
 */
package com.vv51.mvbox.musicbox.search;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

/**
 * 搜索歌手列表时，使用的回调
 */
class SearchResponseCallback implements ResponseListener {
    final SearchPresenter presenter;

    SearchResponseCallback(SearchPresenter searchPresenter)
    {
        presenter = searchPresenter;
    }

    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bm) {
        // Failed image responses are ignored, so the singer image keeps whatever it showed before.
        if (status == NetStatus.eSuccessful) {
            presenter.assoView.setSingerImage(bm);
        }
    }

    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    public void onProgress(String url, float progress) {
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String jsonString) {
        switch (netStatus) {
            case eNetworkFailure :
            case eNetworkTimeOut :
                // Both network cases share one block; this check only picks the toast text.
                if(netStatus == NetStatus.eNetworkFailure)
                    ToastUtils.showToast(presenter.activity, 
                        presenter.networkFailureText, Toast.LENGTH_SHORT);
                else 
                    ToastUtils.showToast(presenter.activity, 
                        presenter.networkTimeoutText, Toast.LENGTH_SHORT);
                presenter.sendMessage(
                        presenter.handler.obtainMessage(
                                9, jsonString));
                break;
            default:
                // Default has no break: after the generic error toast it clears the body and falls
                // into eSuccessful, so the page still gets message 6, but with an empty string.
                ToastUtils.showToast(presenter.activity, 
                        presenter.noneErrorText, Toast.LENGTH_SHORT);
                jsonString = "";
            case eSuccessful:
                presenter.sendMessage(presenter.handler.obtainMessage(
                        6, jsonString));
                break;
        }
    }
 }
