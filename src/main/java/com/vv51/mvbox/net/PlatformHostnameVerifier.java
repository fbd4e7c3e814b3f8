/*
 * Hostname verifier that delegates to whatever default HttpsURLConnection held when this object
 * was created, and rejects every host if there was none.
 */
package com.vv51.mvbox.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {
    // captured before this verifier is installed as the default
    private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String urlHostName, SSLSession session) {
        return platformVerifier != null && platformVerifier.verify(urlHostName, session);
    }
}
