/*
 * Confirmation dialog callback that NetworkMonitor.showWifiConfirm creates for one
 * NetStateCallback. Each button reports a result to that callback and dismisses the dialog.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;

/**
 * Dialog事件监听器
 */
class WifiDialogListener implements DialogActionCallback {

    final NetworkMonitor networkMonitor;

    final NetStateCallback callback;

    final DialogBuilder dialog;

    WifiDialogListener(NetworkMonitor _monitor,
                       NetStateCallback _callback,
                       DialogBuilder _dialog) {
        networkMonitor = _monitor;
        callback = _callback;
        dialog = _dialog;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        // Confirming allows the request and then turns off the matching wifi-only setting (type 1
        // for play, type 2 for download). Later mobile checks for that slot then pass without a
        // prompt, and other prompt types change no setting.
        callback.onResult(ListenerState.eTure);
        if (1 == callback.getPromptType()) {
            networkMonitor.getNetworkService().setPlayInWifi(false);
        } else if (2 == callback.getPromptType()) {
            networkMonitor.getNetworkService().setDownInWifi(false);
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogActivity activity) {
        // Cancelling refuses the request and leaves the settings unchanged.
        callback.onResult(ListenerState.eCancle);
        dialog.dismiss();
    }
}
