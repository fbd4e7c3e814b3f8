/*
 * Reads the minutes typed into a dialog field and sends them as seconds for the selected wheat's
 * time limit. The dialog activity is finished before any check, so each rejection shows a toast
 * rather than keeping the dialog open. The text passes an emptiness check, integer parsing, a zero
 * check, a 60-minute cap, a network check and a selected-wheat check, in that order. Only then is
 * roomMaster.sendSetTimeMic called.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;

import net.m618070.k70e43.R;

class WheatTimeSetConfirmListener implements DialogActionListener {

    final ShowFragment showFragment;
    final EditText timeInput;

    WheatTimeSetConfirmListener(ShowFragment showFragment, EditText timeInput) {
        this.showFragment = showFragment;
        this.timeInput = timeInput;
    }

    @Override
    public void onConfirm(DialogActivity hostActivity) {
        hostActivity.finish();
        String time = this.timeInput.getText().toString();
        if (time.isEmpty()) {
            ToastUtils.showToast(showFragment.getActivity(),
                    showFragment.getResString(R.string.time_is_empty_tip), 0);
        } else {
            int sec = 0;
            try {
                // Minutes become seconds here, so 15 gives 900. Text that is not an integer, or is
                // too large for int, throws and gets the maximum-time tip.
                sec = Integer.parseInt(time) * 60;
            } catch (Exception e) {
                ToastUtils.showToast(showFragment.getActivity(),
                        showFragment.getResString(R.string.show_wheat_time_is_max_tip),
                        0);
                return;
            }

            // 0 minutes gives 0 and is refused. 60 gives 3600, the largest value accepted; 61
            // gives 3660 and is refused as too long.
            if (sec == 0) {
                ToastUtils.showToast(showFragment.getActivity(),
                        showFragment.getResString(R.string.time_is_error_tip), 0);
            } else if (sec > 60 * 60) {
                ToastUtils.showToast(showFragment.getActivity(),
                        showFragment.getResString(R.string.wheat_time_max_out), 0);
            } else {
                // 无网络显示
                if (NetInformation.getNetType(showFragment.getActivity())
                        == NetInformation.NetType.NET_TYPE_NO) {
                    String err = showFragment.getResString(R.string.login_error_no_net_connect);
                    ToastUtils.showToast(showFragment.getActivity(), err, Toast.LENGTH_SHORT);
                    return;
                }

                // The network is checked before the wheat selection, so an offline user sees the
                // network toast even with no wheat chosen.
                if (showFragment.selectedWheat > 0) {
                    showFragment.roomMaster.sendSetTimeMic(showFragment.myUserId,
                            showFragment.selectedWheat, sec);
                } else {
                    ToastUtils.showToast(showFragment.getActivity(),
                            showFragment.getResString(R.string.oper_result_failed), 0);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogActivity hostActivity) {
        hostActivity.finish();
    }
}
