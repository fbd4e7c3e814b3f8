/*
 * Routes the presenter's numbered messages: each msg.what code is mapped to a presenter method, or
 * to direct edits of the presenter's shared state (bindStatus, prevBindStatus, stepHistory,
 * newPhone). Page clicks and network callbacks post these codes, and this switch either acts on
 * the presenter or hands the message to its dispatcher, which targets a page by layout id. Codes
 * 106 and 109 branch on bindStatus, 2 for the old phone and 4 for the new phone per the inline
 * notes. Both codes stop with a network-failure toast when the data manager reports no connection.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class BindSecurityPhoneMessageHandler implements Handler.Callback {
    final BindSecurityPhonePresenter owner;

    BindSecurityPhoneMessageHandler(BindSecurityPhonePresenter presenter) {
        owner = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                // The bound state comes from the launching intent's "have_bind_phone" extra and
                // defaults to false when the extra is absent.
                boolean haveBindPhone = owner.activity.getIntent().getBooleanExtra("have_bind_phone", false);
                owner.refreshBindStatus(haveBindPhone);
            }
            break;
            case 102: {
                // prevBindStatus is captured before bindStatus is overwritten. Reversing these two
                // lines would store 3 in both fields. stepHistory records the new status as a
                // string.
                owner.prevBindStatus = owner.bindStatus;
                owner.bindStatus = 3;
                owner.stepHistory.add("" + owner.bindStatus);
                owner.sendStep(1);
            }
            break;
            case 103:
                owner.modifySecurityPhoneNum();
                break;
            case 104:
                owner.onGetOldVerifyCodeFinish(msg);

                break;
            case 105:
                owner.dispatcher.dispatchMessage(msg);
                break;
            case 106: {
                if (!owner.dataManager.isConnected()) {
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                } else {
                    if (owner.bindStatus == 2) {//获取旧手机验证码
                        owner.reqOldPhoneVerifyCode(owner.userInfo.getPhoneNum(), false);
                    } else if (owner.bindStatus == 4) {//获取新手机验证码
                        owner.reqNewPhoneVerifyCode(false);
                    }
                }
            }
            break;
            case 107:
                owner.operateNextStep();
                break;
            case 108:
                owner.operateBackStep();
                break;
            case 109:

                if (!owner.dataManager.isConnected()) {
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                } else {
                    // 验证旧手机验证码
                    if (owner.bindStatus == 2) {
                        owner.verifyCodeValidateForOld((String) msg.obj);
                    } else if (owner.bindStatus == 4) {// 验证新手机验证码
                        owner.verifyCodeValidateForNew((String) msg.obj);
                    }
                }
                break;
            case 110:
                owner.onVerifyCodeFinish(msg);

                break;
            case 111:
                owner.onBindPhoneSuccess(msg);
                break;
            case 112: {
                String oldPhone = owner.newPhone;
                owner.newPhone = (String) msg.obj;
                // A code is requested only when the number differs from the last one entered,
                // including the first entry, where oldPhone is null. Entering the same 11 digits
                // twice skips the request and goes straight to status 4, sending command 114 to
                // the code-entry layout.
                if (oldPhone == null || !oldPhone.equals(owner.newPhone)) {
                    // 如果与上一次不同，则先获取验证码
                    if (!owner.dataManager.isConnected()) {
                        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                        // Restores the previous number, so the next try with this number is still
                        // treated as new rather than as a repeat.
                        owner.newPhone = oldPhone;
                        break;
                    }
                    owner.reqNewPhoneVerifyCode(false);
                } else {
                    // 如果与上一次相同则直接输入验证码
                    owner.sendStep(2);
                    owner.prevBindStatus = owner.bindStatus;
                    owner.bindStatus = 4;
                    owner.stepHistory.add(String.valueOf(4));
                    owner.dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 114);
                    owner.handler.sendEmptyMessage(118);
                }
            }
            break;
            case 113:
                owner.onGetNewVerifyCodeFinish(msg);
                break;
            case 115:
                owner.dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 115);
                break;
            case 118: {
                // One message is reused. It first goes to the code-entry layout, then arg1 is
                // switched to the step page's layout and it is sent again. arg2 carries
                // bindStatus, and obj carries the phone to show: newPhone in status 4, else the
                // account's number.
                Message menssage = owner.handler.obtainMessage(118);
                menssage.arg1 = R.layout.item_send_vertifycode;
                menssage.arg2 = owner.bindStatus;
                if (owner.bindStatus == 4) {
                    menssage.obj = owner.newPhone;
                } else {
                    menssage.obj = owner.userInfo.getPhoneNum();
                }
                owner.dispatcher.dispatchMessage(menssage);
                menssage.arg1 = R.layout.activity_bind_security_phone;
                owner.dispatcher.dispatchMessage(menssage);
            }
            break;
            case 119:
                owner.handleActivityResult(msg);
                break;
            case 120:
                // Command 117 is sent only while a code step, status 2 or 4, is active.
                if (owner.bindStatus == 4 || owner.bindStatus == 2) {
                    owner.dispatcher.dispatchCommand(R.layout.item_send_vertifycode, 117);
                }
                break;
            default:
                break;
        }
        // Returning false tells the Handler this callback did not consume the message, so the
        // Handler's own handleMessage still runs afterwards.
        return false;
    }
}
