/*
 * Reads the cache size from ConfigSource and forwards it to the settings layout. The handler's
 * Handler uses CacheSizeMessageCallback, which calls refreshCacheSize on message 0.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.ui.action.ActionHandler;

import net.m618070.k70e43.R;

public class CacheSizeHandler extends ActionHandler {

    com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(this.getClass().getName());

    private BaseFragmentActivity activity = null;
    private Handler.Callback messageCallback;


    public CacheSizeHandler(BaseFragmentActivity activity){
        messageCallback = new CacheSizeMessageCallback(this);

        this.activity = activity;
        this.handler = new Handler(messageCallback);
    }

    @Override
    public void onInit() {}

    @Override
    public void onShow() {}

    /**
     * Sends message 0 with arg1 set to the settings layout id and arg2 holding the size from
     * getCacheSize. The dispatcher must already be set, since it is used here without a check.
     */
    final void refreshCacheSize() {
        ConfigSource configManager = activity.getService(ConfigSource.class);
        int sz = configManager.getCacheSize();
        logger.info("getCacheSize : " + sz);
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = R.layout.activity_setting;
        msg.arg2 = sz;
        dispatcher.dispatchMessage(msg);}
}
