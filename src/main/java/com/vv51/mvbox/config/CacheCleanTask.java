/*
 * Runnable that reads the config's current cache size and stores it in the config's holder,
 * reaching the config through the listener.
 */
package com.vv51.mvbox.config;

class CacheCleanTask implements Runnable {

    final CacheCleanListener listener;

    CacheCleanTask(CacheCleanListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        // 刷新缓存大小
        listener.config.cacheSizeHolder.setCacheSize(listener.config.cacheSize());
    }

}
