/*
 * Tracks the network type (offline, wifi, or mobile) from connectivity broadcasts and turns it
 * into a per-slot NetState, where slots 1 and 2 may need user confirmation on mobile data
 * according to PlaySettings. On each type change it updates the cache, sends a report request and
 * an ISP config request when connected, and dispatches eNetStateChanged for each slot whose state
 * changed. checkNetwork answers a NetStateCallback at once or through a wifi confirmation dialog.
 * start must run before any other call, because it supplies the context, service container and
 * config.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.RequestParams;
import com.vv51.mvbox.analytics.StartupEvent;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.NetworkTypeHelper;

import java.util.ArrayList;

import net.m618070.k70e43.R;

/**
 * 网络状态监控
 */
public class NetworkMonitor {

    /**
     * Package-visible so that the receiver and the ISP callback can log through this monitor.
     */
    Logger logger = new Logger(this.getClass().getName());

    /**
     * 服务容器
     */
    private ServiceFactory serviceContainer = null;

    /**
     * 当前网络类型
     */
    private NetworkType networkType = NetworkType.eNone;

    /**
     * 应用上下文
     */
    private Context context = null;

    /**
     * 监听网络变化的广播接收器
     */
    private BroadcastReceiver receiver = null;

    /**
     * Isp的配置属性
     */
    private ConfigSource config = null;

    /**
     * 当前用户的ISP地址
     */
    private String ispCode = "";

    /**
     * 请求参数
     */
    private final RequestParams statusHolder = new RequestParams();

    /**
     * 请求网络空回调
     */
    private final AbstractResponseListener emptyCallback = new NoopNetCallback(this);

    /**
     * Convert the network type to data current state
     * @return
     */
    private NetState toDataState(NetworkType networkType, int slot) {
        // Example on mobile with isPlayInWifi true and isDownInWifi false: slot 1 gives ePrompt,
        // slot 2 gives eEnable, and slot 3 always gives eEnable.
        NetState dataState = NetState.eDisable;
        switch (networkType) {
        case eNone:
            dataState = NetState.eDisable;
            break;
        case eWifi:
            dataState = NetState.eEnable;
            break;
        case eNoWifi:
            // Slot 3 never asks for confirmation, so it skips the PlaySettings lookup.
            dataState = (slot == 3) ? NetState.eEnable
                    : (needsPrompt(slot) ? NetState.ePrompt : NetState.eEnable);
            break;
        default:
            dataState = NetState.eDisable;
            break;
        }

        return dataState;
    }

    /**
     * 通过事件中心通知网络状态变化
     * @param oState
     * @param nState
     */
    private void notifyDataStateChanged(NetState oState, NetState nState, int slot) {
        // As in HeadsetMonitor, the EventCenter comes from the application's container rather than
        // the injected serviceContainer.
        EventCenter eventCenter = VVApplication.from(context).getServiceContainer().getService(EventCenter.class);
        eventCenter.dispatchEvent(EventType.eNetStateChanged, new NetStateEvent(nState, oState, slot));
    }

    /**
     * 该slot在非Wifi下是否需要提示
     * @return
     */
    private boolean needsPrompt(int slot) {
        // PlaySettings is read on every call, so a changed setting takes effect at once. Slots
        // other than 1 and 2 never need a prompt, and checkNetwork reuses the callback's prompt
        // type as the slot number.
        boolean needsPrompt = false;
        switch (slot) {
        case 1:
            needsPrompt = getNetworkService().isPlayInWifi();
            break;
        case 2:
            needsPrompt = getNetworkService().isDownInWifi();
            break;
        default:
            break;
        }
        return needsPrompt;
    }

    /**
     * 检查wifi确认框
     * @param callback
     */
    private void showWifiConfirm(final NetStateCallback callback) {
        // Prompt type 1 shows the play-in-wifi text, 2 shows the download text, and any other type
        // shows the generic hint. The result reaches the callback later, through
        // WifiDialogListener.
        String songName = "";
        if (1 == callback.getPromptType()) {
            songName = context.getString(R.string.play_in_wifi);
        } else if (2 == callback.getPromptType()) {
            songName = context.getString(R.string.down_up_in_wifi);
        } else {
            songName = context.getString(R.string.hint);
        }
        // This cast requires the context given to start to be the VVApplication instance. The
        // dialog is attached to its current activity.
        BaseFragmentActivity topActivity = ((VVApplication) context).getCurrentActivity();
        final DialogBuilder dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, topActivity);

        dialog.setTitleText(context.getString(R.string.hint)).setCancelText(context.getString(R.string.cancel))
                .setConfirmText(context.getString(R.string.confirm)).setSongName(songName)
                .setListener(new WifiDialogListener(this, callback, dialog)).show();
    }

    /**
     * 发送网络状态已经改变消息
     */
    final void onNetworkChanged() {
        // A broadcast that leaves the type unchanged does nothing, so repeated connectivity
        // broadcasts cause no requests or events.
        NetworkType preNetType = networkType;
        NetworkType curNetType = detectNetworkType();
        if (preNetType != curNetType) {
            // The cache is updated before the requests, because both requests check networkType
            // and skip when the new type is eNone.
            networkType = curNetType;

            requestIspInfo();

            // 网络切换时拉取ISP配置
            requestIspConfig();

            // 只需要发送状态发生了实际变化的消息
            for (int i = 1; i <= 3; i++) {
                NetState oState = toDataState(preNetType, i);
                NetState nState = toDataState(curNetType, i);

                if (oState != nState) {
                    // Example from wifi to mobile with isPlayInWifi true and isDownInWifi false:
                    // only slot 1 fires, eEnable to ePrompt. From mobile to offline, every slot
                    // whose old state was not already eDisable fires.
                    notifyDataStateChanged(oState, nState, i);
                }
            }
        }
    }

    /**
     * 请求Isp
     */
    private void requestIspInfo() {
        if (networkType != NetworkType.eNone) {
            // ispCode holds the report URL built in start, and the response goes to the no-op
            // callback, so only the request itself matters.
            new NetRequest(true, true, context).get(ispCode, emptyCallback);
        }
    }

    /**
     * 获取当前网络类型
     * @return
     */
    private NetworkType detectNetworkType() {
        // Mobile maps to eNoWifi, wifi maps to eWifi, and every other value the helper returns
        // maps to eNone. The initial value is always replaced by the switch.
        NetworkType nwType = NetworkType.eNoWifi;

        int netType = NetworkTypeHelper.getInstance(context).getNetworkType();
        switch (netType) {
        case ConnectivityManager.TYPE_MOBILE:
            nwType = NetworkType.eNoWifi;
            break;
        case ConnectivityManager.TYPE_WIFI:
            nwType = NetworkType.eWifi;
            break;
        default:
            nwType = NetworkType.eNone;
            break;
        }

        return nwType;
    }

    /**
     * 从服务容器获取播放设置
     * @return
     */
    final PlaySettings getNetworkService() {
        // serviceContainer is null until start, so this and needsPrompt must not run earlier.
        return serviceContainer.getService(PlaySettings.class);
    }

    /**
     * 在网络变化后, 拉取ISP配置
     */
    private void requestIspConfig() {
        // The URL is read even when offline, but the request is sent only when connected.
        // IspConfigCallback parses the reply.
        String isp = config.getIspConfigUrl();
        if (networkType != NetworkType.eNone) {
            new NetRequest(true, false).get(isp, new IspConfigCallback(this));
        }
    }

    public NetworkMonitor() {

    }

    /**
     * 停止
     */
    public void stop() {
        // This works only after start, which registers the receiver.
        context.unregisterReceiver(receiver);
    }

    /**
     * 启动网络管理器
     * @param context
     * @param serviceContainer
     */
    public void start(Context context, ServiceFactory serviceContainer) {
        this.context = context;
        this.serviceContainer = serviceContainer;
        this.config = this.serviceContainer.getService(ConfigSource.class);
        // statusHolder is marked with the eNetOk startup type, its parameters are filled into a
        // new list, and the report URL built from them is stored in ispCode for requestIspInfo.
        statusHolder.setType(StartupEvent.eNetOk.ordinal());
        ispCode = this.serviceContainer.getService(ConfigSource.class)
                .getReportUrl(statusHolder.fillParams(new ArrayList<>()));
        // 注册广播
        receiver = new NetworkReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(receiver, filter);

        // 初始化变量
        networkType = detectNetworkType();
    }

    /**
     * 获取当前网络类型, 如果当前无网络, 或者需要提示网络配置信息
     * @param callback
     */
    public void checkNetwork(NetStateCallback callback) {
        // A null callback is logged and ignored. Otherwise the answer is based on the cached type,
        // not on a fresh detection.
        logger.info("networkFilter");
        if (callback == null) {
            logger.info("callback is null, return");
            return;
        }
        switch (networkType) {
        case eNone:
            // When offline the request is refused at once with no dialog.
            callback.onResult(ListenerState.eCancle);
            break;
        case eWifi:
            callback.onResult(ListenerState.eTure);
            break;
        case eNoWifi:
            // On mobile data, a prompt type whose wifi-only setting is on opens a confirmation
            // dialog, and any other prompt type is allowed at once.
            if (needsPrompt(callback.getPromptType())) {
                showWifiConfirm(callback);
            } else {
                callback.onResult(ListenerState.eTure);
            }
            break;
        default:
            break;
        }

    }

    /**
     * 提示使用数据
     * @param authorized
     */
    public void promptDataSwitch(boolean authorized, int slot) {
        // Any other case does nothing. When it does fire, it dispatches an eEnable to ePrompt
        // event for the given slot and changes no setting.
        if (authorized && networkType == NetworkType.eNoWifi) {
            notifyDataStateChanged(NetState.eEnable, NetState.ePrompt, slot);
        }
    }

    /**
     * 是否存在网络
     * @return
     */
    public boolean isConnected() {
        // All three queries read the cached type from the last broadcast or from start, not a live
        // detection.
        return (networkType == NetworkType.eWifi || networkType == NetworkType.eNoWifi);
    }

    /**
     * 是否是Wifi
     * @return
     */
    public boolean isWifi() {
        return (networkType == NetworkType.eWifi);
    }

    /**
     * 是否是数据连接模式
     * @return
     */
    public boolean isMobileNetwork() {
        return (networkType == NetworkType.eNoWifi);
    }

}
