/*
 * Response listener whose onReponse is empty. NetworkMonitor uses it for the report request, so
 * that request's status and body are ignored.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

// 空回调
class NoopNetCallback extends AbstractResponseListener {

    final NetworkMonitor networkMonitor;

    NoopNetCallback(NetworkMonitor _monitor) {
        networkMonitor = _monitor;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
    }
}
