package com.vv51.mvbox.config;

/**
 * Holds the last measured cache size; written off the main thread by the refresh tasks.
 */
class ConfigHolder {

    private volatile int cacheSize = 0;

    void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    int getCacheSize() {
        return cacheSize;
    }
}
