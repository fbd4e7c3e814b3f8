/*
 * Response listener for uploads that only logs the returned NetStatus and never reads the message
 * or data strings.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class UploadCallback extends AbstractResponseListener {
    final ChatSessionServiceImpl service;

    UploadCallback(ChatSessionServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onReponse(NetStatus status, String msg, String data) {
        this.service.log.info(("upload state result is "+status));
    }
}
