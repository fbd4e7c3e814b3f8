/*
 * Maps the network layer's answer for a sent chat message into a single handler message on
 * ChatPresenter: 1007 on success, 1008 with an error text otherwise. The file, bitmap and progress
 * callbacks do nothing.
 */
package com.vv51.mvbox.society.chat;

import android.graphics.Bitmap;
import android.os.Message;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ResultInfo;

import java.io.File;

import net.m618070.k70e43.R;

class ChatHttpListener implements ResponseListener {
    final ChatPresenter presenter;

    ChatHttpListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public synchronized void onReponse(NetStatus status, String mark, String response) {
        // Starts as 1008, so every path that is not a success reports failure; eLoginInvalid
        // leaves obj null.
        Message msg = presenter.handler.obtainMessage();
        msg.what = 1008;
        // arg2 carries mark's hash, the same kind of key that ChatPresenter.sendChatMessage uses
        // (url.hashCode()) for pendingMessages.
        msg.arg2 = mark.hashCode();
        switch (status) {
            case eSuccessful:
                msg.what = 1007;
                // A transport success can still fail at the server: the parsed return code
                // decides, and a code that is not a success sends 1008 with the server's own
                // message.
                ResultInfo result = presenter.resultHelper.parseResult(response, true);
                if (result.getRetCode() == ResultInfo.CODE_SUCCESS) {
                    msg.what = 1007;
                } else {
                    msg.what = 1008;
                    msg.obj = result.getMessage();
                }
                break;
            case eNetworkFailure:
                msg.obj = presenter.activity.getString(R.string.http_network_failure_social);
                break;
            case eNetworkTimeOut:
                msg.obj = presenter.activity.getString(R.string.http_network_timeout);
                break;
            case eLoginInvalid:
                break;
            default:
                msg.obj = presenter.activity.getString(R.string.http_none_error);
                break;
        }
        presenter.sendMessage(msg);
    }

    @Override
    public void onProgress(String url, float progress) {

    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {

    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {

    }
}
