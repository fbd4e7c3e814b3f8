/*
 * Handles the dialog shown when the network drops during a show. Retry closes the dialog and
 * checks the network again. With no network it only shows a toast; otherwise it hides the mic
 * panel and deactivates the fragment. Cancel closes both the dialog and the show activity.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.content.Context;
import android.widget.Toast;

import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;

import net.m618070.k70e43.R;

/**
 * 直播过程网络突然断开时弹出的消息框响应事件
 */
class ShowNetDialogListener implements DialogActionListener {
    final Context context;
    final ShowActivity activity;

    ShowNetDialogListener(ShowActivity act, Context c) {
        activity = act;
        context = c;
    }

    @Override
    public void onConfirm(DialogActivity diagAct) {
        // 点击重试后，先重新检查一下是否有网
        diagAct.finish();
        if (NetInformation.getNetType(context) == NetInformation.NetType.NET_TYPE_NO) {
            ToastUtils.showToast(
                    diagAct,
                    activity.getString(R.string.login_error_no_net_connect),
                    Toast.LENGTH_SHORT);
        } else {
            activity.fragment.setWheatPanelVisible(false);
            activity.fragment.setActive(false);
        }
    }

    @Override
    public void onCancel(DialogActivity diagAct) {
        diagAct.finish();
        // Calling finish does not end this method, so the fragment is still deactivated
        // afterwards.
        activity.finish();
        activity.fragment.setActive(false);
    }
}
