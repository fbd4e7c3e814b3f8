/*
 * A response listener that discards every result: onReponse has an empty body, so requests sent
 * with it get no follow-up.
 */
package com.vv51.mvbox.musicbox.finalpage;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * 空响应回调
 *
 */
class EmptyResponseCallback extends AbstractResponseListener {

    final MusicboxFinalPageActivity activity;

    EmptyResponseCallback(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {

    }
}
