/*
 * Room-config service: onCreate() starts the first fetch, and reGetRoomConfig() starts another
 * whenever callers find the config missing. A loading flag, guarded by this object's monitor,
 * keeps requests from overlapping. Only an answer with eSuccessful status and retCode 1000
 * replaces the cached RoomConfig. A failed answer keeps the previous one. setServiceFactory() must
 * come before onCreate(), because the fetch looks up ConfigSource through it.
 */
package com.vv51.mvbox.vvshow.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;

/**
 * Fetches the room config once at start; callers that find it missing ask again.
 */
public class VVRoomConfigImpl implements IVVRoomConfig, ServiceFactoryAware {
    private final Logger log = Logger.getLogger(VVRoomConfigImpl.class);
    private ServiceFactory serviceFactory;
    private Context context;
    /**
     * Volatile, so readers on other threads see the object the response callback stores.
     */
    private volatile RoomConfig roomConfig;
    private boolean loading;

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        reGetRoomConfig();
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public RoomConfig getRoomConfig() {
        return roomConfig;
    }

    @Override
    public synchronized void reGetRoomConfig() {
        // A call made while a request is in flight is dropped instead of queued.
        if (loading) {
            return;
        }
        loading = true;
        ConfigSource cfg = serviceFactory.getService(ConfigSource.class);
        new NetRequest(true, true).get(cfg.getRoomConfigUrl(), new AbstractResponseListener() {
            @Override
            public void onReponse(NetStatus status, String url, String response) {
                synchronized (VVRoomConfigImpl.this) {
                    // The flag is cleared before parsing, so a bad answer or a parse exception
                    // still allows the next retry.
                    loading = false;
                }
                try {
                    JSONObject job = status == NetStatus.eSuccessful ? JSON.parseObject(response) : null;
                    if (job != null && job.getIntValue("retCode") == 1000) {
                        roomConfig = new RoomConfig(job);
                        return;
                    }
                } catch (RuntimeException e) {
                    log.error("room config : " + e);
                }
                log.warn("room config not got : " + status);
            }
        });
    }
}
