/*
 * Runnable that measures the config's cache size again and stores it in the holder, holding the
 * config directly rather than through a listener.
 */
package com.vv51.mvbox.config;

class ConfigRefreshTask implements Runnable {

    final ServerConfig config;

    ConfigRefreshTask(ServerConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        // 刷新缓存大小
        config.cacheSizeHolder.setCacheSize(config.cacheSize());
    }

}
