/*
 * Matches each network answer to the request message that the presenter cached under the answer's
 * URL, then builds a reply for the message list layout. The cached entry is removed, so a second
 * answer for the same URL is dropped. An unknown URL or a missing handler ends the call with
 * nothing sent. The cached arg2 tells a list load (-1) from a delete.
 */
package com.vv51.mvbox.society.message;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

/**
 * Answers the requests cached by URL: a list load (arg2 -1) hands the body to the page as 1001,
 * a delete hands the parsed result on as 1006 (comment), 1007 (invitation) or 1008 (work).
 */
class ChatRequestCallback extends AbstractResponseListener {
    final SocietyMessagePresenter owner;

    ChatRequestCallback(SocietyMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        Message cached = this.owner.pendingMessages.remove(url);
        if (cached == null || this.owner.handler == null) {
            return;
        }
        Message msg = this.owner.handler.obtainMessage();
        // Copied into the reply so the page still knows which kind of request this answers.
        msg.arg2 = cached.arg2;
        if (cached.arg2 == -1) {
            msg.what = 1001;
            // The page shows the network-failure view for "error".
            msg.obj = status == NetStatus.eSuccessful && result != null ? result : "error";
        } else {
            switch (this.owner.pendingMessage.arg2) {
                case 105:
                    msg.what = 1007;
                    break;
                case 106:
                    msg.what = 1008;
                    break;
                default:
                    msg.what = 1006;
                    break;
            }
            // The body is parsed whatever the network status was.
            msg.obj = this.owner.contextHelper.parseResult(result, true);
        }
        // The answer comes on the network thread: the handler routes it to the page on the main one.
        msg.arg1 = R.layout.activity_message_baseui;
        this.owner.sendMessage(msg);
    }
}
