package com.vv51.mvbox;

import com.vv51.mvbox.net.NativeCallback;

/**
 * Passes the key bytes from the native response to Tools.setKey along with the response code.
 */
final class KeyResponseHandler implements NativeCallback {
    @Override
    public void onResponse(int responseCode, byte[] data) {
        // Fall back to an empty 10-byte key when the response is missing or not 200
        if (data == null || responseCode != 200) {
            data = new byte[10];
        }
        // data cannot be null here because of the fallback above, so this always logs a length.
        Tools.logger.info("onResponse len --> " + (data == null ? data : Integer.valueOf(data.length)) + " flag --> "
                + responseCode);
        Tools.setKey(responseCode, data, data.length);
        Tools.logger.info("setKey end");
    }
}
