/*
 * Handler callback that turns message 0 into a cache-size refresh. It returns true for every
 * message, so the Handler's own handleMessage is never reached.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

class CacheSizeMessageCallback implements Handler.Callback {
    final CacheSizeHandler handler;

    CacheSizeMessageCallback(CacheSizeHandler cacheSizeHandler) {
        this.handler = cacheSizeHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                handler.refreshCacheSize();
                break;
        }
        return true;
    }
}
