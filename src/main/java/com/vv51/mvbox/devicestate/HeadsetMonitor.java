/*
 * Keeps a cached headset state, inserted or pulled out, that is read from the audio route. It
 * dispatches eHeadsetCHanged through the application's EventCenter when a headset-plug broadcast
 * shows that the state really changed. start registers a HeadsetReceiver and seeds the cache
 * without firing an event. Each later broadcast calls refreshState, which compares a fresh query
 * with the cache. isHeadsetInserted reads only the cache, so it reflects the last broadcast or the
 * start call.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.AudioRouteManager;

/**
 *  耳机状态监控, 耳机接入或者拔出时触发
 *
 */
public class HeadsetMonitor {

    /**
     * Package-visible so that HeadsetReceiver can log through the same logger.
     */
    Logger logger = new Logger(this.getClass().getName());

    /**
     * 上下文
     */
    private Context context = null;

    /**
     * 耳机监听广播
     */
    private BroadcastReceiver receiver = null;

    /**
     * 耳机当前状态
     */
    private HeadsetState headsetState = HeadsetState.ePullOut;

    private ServiceFactory serviceContainer;

    /**
     * 耳机状态变更
     * @param preState
     * @param currentState
     */
    private void notifyStateChanged(HeadsetState preState, HeadsetState currentState) {
        // The EventCenter comes from the application's service container, not from the
        // serviceContainer passed to start.
        EventCenter eventCenter = VVApplication.from(context).getServiceContainer().getService(EventCenter.class);
        eventCenter.dispatchEvent(EventType.eHeadsetCHanged, new HeadsetEvent(currentState, preState));
    }

    public HeadsetMonitor(){

    }

    /**
     * 根据广播的通知刷新状态
     */
    final void refreshState() {
        // The state is queried again rather than read from the broadcast extras, and both outcomes
        // are logged even when nothing changed.
        HeadsetState preState = headsetState;
        HeadsetState currentState = queryHeadsetState();
        if (currentState == HeadsetState.eInsert) {
            logger.info("insert headset");
        } else {
            logger.info("pullout headset");
        }
        // An event goes out only on a real transition, for example ePullOut to eInsert, and the
        // cache is updated after the dispatch.
        if (preState != currentState) {
            notifyStateChanged(preState, currentState);
            headsetState = currentState;
        }
    }

    /**
     * 从系统接口中查询耳机当前的状态
     * @return
     */
    private HeadsetState queryHeadsetState() {
        // Any route other than 1 or 2 leaves this default, so an unknown route counts as pulled
        // out.
        HeadsetState currentState = HeadsetState.ePullOut;
        int route = AudioRouteManager.getInstance(context).getAudioRoute();
        switch (route) {
            case 1:
                currentState = HeadsetState.eInsert;
                break;
            case 2:
                currentState = HeadsetState.ePullOut;
            default:
                break;
        }

        return currentState;
    }

    /**
     * 启动耳机检测
     * @param context
     * @param serviceContainer
     */
    public void start(Context context, ServiceFactory serviceContainer) {
        // context and serviceContainer must be set before queryHeadsetState, which needs the
        // context for AudioRouteManager.
        this.context = context;
        this.serviceContainer = serviceContainer;
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        this.context.registerReceiver(receiver, filter);

        // 初始状态
        headsetState = queryHeadsetState();
    }

    /**
     * 查询耳机是否插入
     * @return
     */
    public boolean isHeadsetInserted() {
        return (this.headsetState == HeadsetState.eInsert);
    }

    /**
     * 停止耳机状态检测
     */
    public void stop() {
        // This works only after start, which creates and registers the receiver.
        context.unregisterReceiver(receiver);
    }
}
