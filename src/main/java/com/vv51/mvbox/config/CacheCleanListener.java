/*
 * Starts a new thread running CacheCleanTask when a cache-clean-complete event arrives, so the
 * cache size is measured again off the calling thread; every other event type is ignored.
 */
package com.vv51.mvbox.config;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class CacheCleanListener implements EventListener {

    final ServerConfig config;

    CacheCleanListener(ServerConfig config) {
        this.config = config;
    }

    @Override
    public void onEvent(EventType event, EventData data) {
        switch(event) {
        case eCleanCacheComplete:
            // 在新线程中刷新缓存大小
            new Thread(new CacheCleanTask(this)).start();
            break;
        default:
            break;
        }
    }

}
