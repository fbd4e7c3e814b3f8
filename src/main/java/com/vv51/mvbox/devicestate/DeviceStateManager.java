/*
 * Gathers the network, storage, headset and phone monitors behind the NetworkChecker service
 * interface, starting all four in onCreate and stopping them in onDestory. Most queries are
 * answered straight from a monitor's cached state. checkNetwork is instead posted as message 1 to
 * a DeviceStateHandler owned by the manager, so the check and any confirmation dialog run on that
 * handler's thread rather than the caller's. setContext and setServiceFactory must be called
 * before onCreate, because each monitor reads both values when it starts.
 */
package com.vv51.mvbox.devicestate;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;

/**
 * 硬件状态管理
 */
public class DeviceStateManager implements ServiceFactoryAware, NetworkChecker {

    private Context context = null;

    private ServiceFactory serviceContainer = null;

    /**
     * 网络状态监控
     */
    NetworkMonitor networkMonitor = new NetworkMonitor();

    /**
     * 存储卡监控
     */
    StorageMonitor storageMonitor = new StorageMonitor();

    /**
     * 耳机状态监控
     */
    private HeadsetMonitor headsetMonitor = new HeadsetMonitor();

    /**
     * 手机呼叫监控
     */
    private PhoneStateMonitor phoneMonitor = new PhoneStateMonitor();

    /**
     * 消息处理Handler.
     */
    private Handler handler = new DeviceStateHandler(this);

    @Override
    public void checkNetwork(NetStateCallback callback) {
        // The callback travels in msg.obj and is cast back to NetStateCallback in
        // DeviceStateHandler. This call returns at once, and the result comes later through
        // callback.onResult.
        handler.sendMessage(handler.obtainMessage(1, callback));
    }

    @Override
    public void promptDataSwitch(boolean authorized, int slot) {
        networkMonitor.promptDataSwitch(authorized, slot);
    }

    @Override
    public boolean isConnected() {
        return networkMonitor.isConnected();
    }

    /**
     * Unlike the other queries, this one re-reads the mount state before comparing sizes. See
     * StorageMonitor.hasEnoughSpace.
     */
    @Override
    public boolean hasEnoughSpace(long size) {
        return storageMonitor.hasEnoughSpace(size);
    }

    @Override
    public boolean isWifi() {
        return networkMonitor.isWifi();
    }

    @Override
    public boolean isMobileNetwork() {
        return networkMonitor.isMobileNetwork();
    }

    @Override
    public boolean isStorageMounted() {
        return storageMonitor.getMounted();
    }

    @Override
    public boolean isHeadsetInserted() {
        return headsetMonitor.isHeadsetInserted();
    }

    /**
     * Each monitor registers a broadcast receiver on the injected context, so a null context here
     * fails at the first start call.
     */
    @Override
    public void onCreate() {
        networkMonitor.start(context, serviceContainer);
        storageMonitor.start(context, serviceContainer);
        headsetMonitor.start(context, serviceContainer);
        phoneMonitor.start(context, serviceContainer);
    }

    /**
     * Each stop unregisters the receiver that start registered, so this must follow onCreate.
     */
    @Override
    public void onDestory() {
        networkMonitor.stop();
        storageMonitor.stop();
        headsetMonitor.stop();
        phoneMonitor.stop();
    }

    @Override
    public void onSave() {

    }

    @Override
    public void setContext(Context _context) {
        context = _context;
    }

    @Override
    public void setServiceFactory(ServiceFactory _factory) {
        serviceContainer = _factory;
    }
}
