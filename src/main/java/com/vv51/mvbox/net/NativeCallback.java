package com.vv51.mvbox.net;

/**
 * Responsible for http request callback of native method
 */
public interface NativeCallback {
    /**
     * retCode is 200 on success; the other values are set by NativeHttpClient.
     */
    public void onResponse(int retCode, byte[] responseBody);
}
