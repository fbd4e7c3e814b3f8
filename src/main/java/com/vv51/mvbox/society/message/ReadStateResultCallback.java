/*
 * Turns a network answer into message 1009 with a Boolean obj and hands it to the presenter's
 * dispatchMessage for the message list layout; it differs from the 1010 callback only in that
 * code.
 */
package com.vv51.mvbox.society.message;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultInfo;

import net.m618070.k70e43.R;

/**
 * Reports whether clearing the friends' messages succeeded to the page as message 1009 (obj a Boolean).
 */
class ReadStateResultCallback extends AbstractResponseListener {
    final SocietyMessagePresenter owner;

    ReadStateResultCallback(SocietyMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        // The body is parsed only after a successful status; any return code other than
        // CODE_SUCCESS counts as failure.
        boolean ok = status == NetStatus.eSuccessful
                && this.owner.contextHelper.parseResult(result, true).getRetCode() == ResultInfo.CODE_SUCCESS;
        Message msg = new Message();
        msg.what = 1009;
        msg.obj = Boolean.valueOf(ok);
        this.owner.dispatchMessage(R.layout.activity_message_baseui, msg);
    }
}
