/*
 * Android Handler that turns message code 1, which IspFetchCallback sends on every path, into
 * config.pullConfig() on the handler's looper thread; other codes are dropped.
 */
package com.vv51.mvbox.config;

import android.os.Handler;
import android.os.Message;

class ConfigHandler extends Handler {

    final ServerConfig config;

    ConfigHandler(ServerConfig config) {
        this.config = config;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 拉取配置
                config.pullConfig();
                break;
            default:
                break;
        }
    }
}
