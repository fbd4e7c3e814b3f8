/*
 * Runs the auth-code step's actions on the host fragment's handler, chosen by message code. 1 goes
 * back; 2 checks the typed code and submits it; 7 asks for a new code and restarts the countdown;
 * 1000 interprets the server's reply; 16 hides the loading popup. Clicks, AuthCodeCallback and the
 * fragment's onActivityResult all feed messages in here, so the fragment's package-private fields
 * are read and written only from this handler's thread.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class AuthCodeHandler extends Handler {

    /**
     * 宿主
     */
    final SendAuthCodeFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    AuthCodeHandler(SendAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.initData();
                fragment.hideKeyboard(fragment.authCodeEdit);
                break;

            case 2:
                fragment.hideKeyboard(fragment.authCodeEdit);
                // Trimmed before checking, so "123456 " counts as six characters.
                fragment.authCode = fragment.authCodeEdit.getText().toString().trim();
                if (StringUtils2.isEmpty(fragment.authCode)) {
                    ToastUtils.showToast(fragment.activity, fragment.activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
                } else if (fragment.authCode.length() != 6) {
                    ToastUtils.showToast(fragment.activity, fragment.activity.getString(R.string.pls_input_sended_vertify_code_right), Toast.LENGTH_SHORT);
                } else {
                    if (fragment.isNetworkAvailable()) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("mobileCode", fragment.authCode);
                        // Action 12 carries the code under "mobileCode"; the reply comes back
                        // through AuthCodeCallback as message 1000.
                        fragment.verifyService.startPlatformAction(12,
                                params, fragment.activity);
                        // The full-screen popup acts as a loading overlay until message 16
                        // dismisses it.
                        fragment.popupWindow.showAtLocation(fragment.popupView, -2, 0, 0);
                    } else {
                        ToastUtils.showToast(fragment.activity, fragment.networkErrorMessage, Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 1000:
                // Dismissal is queued first so the overlay closes whatever retCode comes back.
                fragment.handler.sendEmptyMessage(16);
                JSONObject renrenResultJSONObject = JSON.parseObject((String) msg.obj);
                String renrenRetCode = renrenResultJSONObject.getString("retCode");
                // "1000" moves on to the new-password page, "1028" opens verification with the
                // returned verifyType, and any other code is turned into a toast through
                // errorHelper.
                if ("1000".equals(renrenRetCode)) {
                    fragment.toNextFragment();
                } else if ("1028".equals(renrenRetCode)) {
                    fragment.jumpToVerify(renrenResultJSONObject.getString("verifyType"));
                } else {
                    ToastUtils.showToast(fragment.activity, fragment.errorHelper.getErrorMessage(renrenRetCode), Toast.LENGTH_SHORT);
                }
                break;

            case 7:
                if (fragment.isNetworkAvailable()) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("phoneNum", fragment.phoneNum);
                    fragment.verifyService.startPlatformAction(9,
                            params, fragment.activity);
                    // clearInput cancels the running timer before a new one is made, so two timers
                    // never update the button at once.
                    fragment.clearInput();
                    // 60,000 ms with a 1,000 ms interval gives one label update per second for one
                    // minute.
                    fragment.countDownTimer = new AuthCodeCountDownTimer(fragment, 60 * 1000, 1 * 1000);
                    fragment.countDownTimer.start();
                } else {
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
