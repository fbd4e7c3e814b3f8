/*
 * Handles a dialog's confirm and cancel buttons, and both close the dialog activity first. On
 * confirm, it needs a wheat to be selected and the device to have a network. It then finds the
 * speaker on that mic and calls roomMaster.sendKickMic from the current user against that
 * speaker's id. With no network or no speaker, it shows a toast instead.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.Toast;

import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;

import net.m618070.k70e43.R;

class WheatInviteConfirmListener implements DialogActionListener {

    final ShowFragment showFragment;

    WheatInviteConfirmListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onConfirm(DialogActivity hostActivity) {
        hostActivity.finish();
        // A selectedWheat of 0 or below means nothing is chosen, so confirming only closes the
        // dialog.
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
                showFragment.roomMaster.sendKickMic(showFragment.myUserId, userId);
            } else {
                // The duration 0 equals Toast.LENGTH_SHORT, the same length as the no-network
                // toast.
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
