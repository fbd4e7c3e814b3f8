/*
 * Handles a dialog's confirm and cancel buttons, closing the dialog activity in both cases. On
 * confirm, it needs a selected wheat and a network. It then finds the speaker on that mic and
 * calls roomMaster.sendPutMic with the current user id in both user slots, the speaker's mic index
 * and 1. With no network or no speaker, it shows a toast instead.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.Toast;

import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;

import net.m618070.k70e43.R;

class WheatKickConfirmListener implements DialogActionListener {

    final ShowFragment showFragment;

    WheatKickConfirmListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onConfirm(DialogActivity hostActivity) {
        hostActivity.finish();
        // With selectedWheat at 0 or below, confirming only closes the dialog.
        if (showFragment.selectedWheat > 0) {
            // 无网络显示
            if (NetInformation.getNetType(showFragment.getActivity()) == NetInformation.NetType.NET_TYPE_NO) {
                String err = showFragment.getResString(R.string.login_error_no_net_connect);
                ToastUtils.showToast(showFragment.getActivity(), err, Toast.LENGTH_SHORT);
                return;
            }

            SpeakerInfo info = showFragment.roomMaster.getShowManager().getWheatOnlineDataSet()
                    .getWheatByMicIndex(showFragment.selectedWheat);
            if (info != null) {
                long userId = info.speakerUserId;
                // The mic index sent comes from the SpeakerInfo that was found, not directly from
                // selectedWheat.
                short index = info.micIndex;
                showFragment.roomMaster.sendPutMic(showFragment.myUserId, showFragment.myUserId, index, 1);
            } else {
                ToastUtils.showToast(showFragment.getActivity(),
                        showFragment.getResString(R.string.oper_result_failed), 0);
            }
        }
    }

    @Override
    public void onCancel(DialogActivity hostActivity) {
        hostActivity.finish();
    }
}
