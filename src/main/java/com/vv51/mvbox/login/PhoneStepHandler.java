/*
 * Runs the phone-number step's actions on the host fragment's handler, chosen by message code. The
 * usual path is 2 (check and send the number), then SendPhoneNumCallback posting 106 (ask the
 * login service for a code), then PhoneStepCallback posting 101 (handle that reply). Code 100
 * reports that the number was refused, 1 goes back, and 16 hides the loading popup.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class PhoneStepHandler extends Handler {

    /**
     * 宿主
     */
    final RegainPasswordFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    PhoneStepHandler(RegainPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 回退并且关闭弹框
     */
    private void goBackAndDismiss() {
        // Pops back to the previous page and hides the keyboard, then closes the overlay if it is
        // still up.
        fragment.initData();
        fragment.hideKeyboard(fragment.phoneEdit);
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                goBackAndDismiss();
                break;

            case 2:
                fragment.hideKeyboard(fragment.phoneEdit);
                // Stored on the fragment because 106 and toNextFragment read phoneNum later.
                fragment.phoneNum = fragment.phoneEdit.getText().toString().trim();
                if (StringUtils2.isEmpty(fragment.phoneNum)) {
                    ToastUtils.showToast(fragment.activity, fragment.getString(R.string.please_input_your_phone_num), Toast.LENGTH_SHORT);
                } else if (fragment.phoneNum.length() != 11) {
                    ToastUtils.showToast(fragment.activity, fragment.getString(R.string.illegal_phone_num), Toast.LENGTH_SHORT);
                } else {
                    fragment.sendPhoneNum();
                }
                break;

            case 100:
                // Shows the same fixed tip whatever retCode SendPhoneNumCallback attached.
                ToastUtils.showToast(fragment.activity, fragment.noPhoneTip, Toast.LENGTH_SHORT);
                break;

            case 101:
                HashMap<String, String> renrenInfo = (HashMap<String, String>)msg.obj;
                String retCode = renrenInfo.get("retCode");
                if ("1000".equals(retCode)) {
                    // Each branch dismisses the overlay, so it never stays up after a reply.
                    fragment.handler.sendEmptyMessage(16);
                    fragment.toNextFragment();
                } else if ("1028".equals(retCode)) {
                    String verifyType = renrenInfo.get("verifyType");
                    fragment.handler.sendEmptyMessage(16);
                    fragment.jumpToVerify(verifyType);
                } else {
                    ToastUtils.showToast(fragment.activity, fragment.errorHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
                    fragment.handler.sendEmptyMessage(16);
                }
                break;

            case 106:
                if (fragment.isNetworkAvailable()){
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("phoneNum", fragment.phoneNum);
                    // Action 9 sends the number under "phoneNum"; the overlay stays until message
                    // 16.
                    fragment.verifyService.startPlatformAction(9, params, fragment.activity);
                    fragment.popupWindow.showAtLocation(fragment.popupView, -2, 0, 0);
                }else{
                    ToastUtils.showToast(fragment.activity, fragment.networkErrorMessage, Toast.LENGTH_SHORT);
                }
                break;

            case 16:
                if (fragment.popupWindow.isShowing()){
                    fragment.popupWindow.dismiss();
                }
                break;
        }
    }

}
