/*
 * Tracks whether external storage is mounted and reports changes as StorageChangeEvent. start
 * registers a StorageReceiver for the media mount and removal broadcasts and seeds the mounted
 * flag. The receiver re-reads the state on each broadcast and dispatches an event only when the
 * flag changes. hasEnoughSpace refreshes the flag before checking free space, and
 * showStorageDialog shows a one-button warning over the current activity.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StorageUtil;

import net.m618070.k70e43.R;

/**
 * 存储器监控
 */
public class StorageMonitor {

    /**
     * Package-visible so that StorageReceiver can log through this monitor.
     */
    Logger logger = new Logger(this.getClass().getName());

    /**
     * 上下文
     */
    private Context context = null;

    private ServiceFactory serviceContainer = null;

    /**
     * 广播接收者
     */
    private BroadcastReceiver receiver = null;

    /**
     * 存储卡是否被挂载
     */
    boolean mounted = false;

    public StorageMonitor(){

    }

    /**
     * 存储器状态刷新
     */
    final void refreshMounted() {
        try {
            // Only the mounted state counts as usable. Any exception is printed, and the flag then
            // keeps its previous value.
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部存储卡状态通知
     */
    final void notifyMountedChanged() {
        // Unlike the headset, network and phone monitors, this one uses the injected
        // serviceContainer, so it must run after start.
        EventCenter eventCenter = serviceContainer.getService(EventCenter.class);
        eventCenter.dispatchEvent(EventType.eStorageChanged, new StorageChangeEvent(mounted));
    }

    /**
     * 显示SD卡不可用弹窗
     */
    public void showStorageDialog(int dialogType) {
        // Type 1 shows the storage-not-usable text, type 2 shows the space-error text, and any
        // other type shows the generic hint.
        String songName = "";
        if (1 == dialogType) {
            songName = context.getString(R.string.storage_not_can_use);
        } else if (2 == dialogType) {
            songName = context.getString(R.string.storage_space_error);
        } else {
            songName = context.getString(R.string.hint);
        }
        // This cast requires the context given to start to be the VVApplication instance.
        BaseFragmentActivity topActivity = ((VVApplication) context).getCurrentActivity();
        final DialogBuilder dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, topActivity);

        // No cancel text is set, so StorageDialogListener's onConfirm is the expected way to close
        // the dialog.
        dialog.setTitleText(context.getString(R.string.hint))
        .setConfirmText(context.getString(R.string.confirm))
        .setSongName(songName)
        .setListener(new StorageDialogListener(this, dialog))
        .show();
    }

    /**
     * 开始检测SD卡状态
     * @param _context
     * @param _serviceContainer
     */
    public void start(Context _context, ServiceFactory _serviceContainer) {
        context = _context;
        serviceContainer = _serviceContainer;

        receiver = new StorageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file-scheme data URI, and an IntentFilter with no data scheme
        // would not match intents that have data.
        filter.addDataScheme("file");
        context.registerReceiver(receiver, filter);

        // This seeds the flag without dispatching an event.
        refreshMounted();
    }

    /**
     * 获取当前外部存储器是否可用
     * @return
     */
    public boolean getMounted() {
        return mounted;
    }

    /**
     * 检查容量是否空间是否足够
     * @param requiredSize
     * @return
     */
    public boolean hasEnoughSpace(long requiredSize) {
        refreshMounted();
        // The check needs the storage to be mounted and available space strictly greater than
        // requiredSize + 10. For requiredSize 100, available 110 fails and available 111 passes.
        return (mounted && ((10L + requiredSize) < StorageUtil.getAvailableStorageSize()));
    }

    /**
     * 停止存储卡状态检测
     */
    public void stop() {
        // This works only after start, which registers the receiver.
        context.unregisterReceiver(receiver);
    }

}
