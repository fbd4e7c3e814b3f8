/*
 * Handles the login service's answer to the registration that RegisterInfoFragment submits; only
 * onAuthInfoReceived acts, and the other callbacks are empty. A null reply, an empty retCode or
 * any code other than "1000" posts message 16, which dismisses the loading popup. On "1000" the
 * returned profile and third-party binding are copied into the shared UserInfoManager. If
 * removeQueueItem then succeeds, it starts RegisterPerfectInformationActivity, begins a login with
 * the new number and password, and finishes the registration activity.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.widget.Toast;

import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class RegisterResultListener implements LoginListener {
    final RegisterInfoFragment fragment;

    RegisterResultListener(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginFinish(Boolean login_success, UserInfoManager userInfo,
                              String tag, Map<String, String> params) {
    }

    @Override
    public void onThirdPartyInfoReceived(HashMap<String, String> params) {
    }

    @Override
    public void onAuthCodeReceived(String pageContent) {
    }

    @Override
    public void onAuthInfoReceived(HashMap<String, String> info) {
        if (info == null) {
            fragment.handler.sendEmptyMessage(16);
            return;
        }
        fragment.logger.info("onRegisterFinish");
        String status = info.get("retCode");
        if (StringUtils2.isEmpty(status)) {
            fragment.handler.sendEmptyMessage(16);
            return;
        }
        try {
            if ("1000".equals(status)) {


                String bindingUserId = info.get("bindingUserID");
                String type = info.get("type");
                String birthDay = info.get("birthday");
                String gender = info.get("gender");
                String nickname = info.get("nickname");
                String userId = info.get("userID");
                // Values are copied as received, including nulls for keys the reply lacks; the
                // login state is stored as the string "true".
                fragment.userInfo.setBirthday(birthDay);
                fragment.userInfo.setSex(gender);
                fragment.userInfo.setNickName(nickname);
                fragment.userInfo.setVvNum(userId);
                fragment.userInfo.setIsLogin("true");
                // type selects the binding: 0, 1, 2 and 3 set the Sina Weibo, QQ, Renren and
                // Weixin flags and ids, and other numbers bind nothing. A missing or non-numeric
                // type makes parseInt throw, which lands in the catch below.
                switch (Integer.parseInt(type)) {
                    default:
                        break;

                    case 0:
                        fragment.userInfo.setIsBindSinaWeibo("true");
                        fragment.userInfo.setSinaWeiboUid(bindingUserId);
                        break;

                    case 1:
                        fragment.userInfo.setIsBindQQ("true");
                        fragment.userInfo.setQqUid(bindingUserId);
                        break;

                    case 2:
                        fragment.userInfo.setIsBindRenren("true");
                        fragment.userInfo.setRenrenUid(bindingUserId);
                        break;

                    case 3:
                        fragment.userInfo.setIsBindWeixin("true");
                        fragment.userInfo.setWeixinUid(bindingUserId);
                        break;
                }
                // The follow-up steps run only when removeQueueItem returns true; otherwise
                // nothing more happens in this method.
                if (fragment.userInfoStore.removeQueueItem(fragment.userInfo)) {
                    fragment.activity
                            .startActivity(new Intent(fragment.activity,
                                    RegisterPerfectInformationActivity.class));

                    Map<String, Object> loginParams = new HashMap<String, Object>();
                    loginParams.put("userID", fragment.vvNum);
                    loginParams.put("password", fragment.password);
                    // Logs in with the number and password just registered, which the fragment
                    // kept in vvNum and password, passing action code 14.
                    fragment.userService.startThirdPartyLogin(null, loginParams, null, 14);


                    fragment.activity.finish();
                    ToastUtils.showToast(fragment.activity, fragment.getString(R.string.register_complete),
                            Toast.LENGTH_SHORT);
                }

            } else {
                fragment.handler.sendEmptyMessage(16);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            // Any exception above, such as a bad type value, shows errorParser's message for this
            // status and dismisses the popup with message 16.
            ToastUtils.showToast(fragment.activity, fragment.errorParser.getErrorMessage(status),
                    Toast.LENGTH_SHORT);
            fragment.handler.sendEmptyMessage(16);
        }

    }

    @Override
    public void onWeiboInfoReceived(HashMap<String, String> weiboinfo) {
    }

    @Override
    public void onWeiboTokenReceived(String accessToken) {
    }

    @Override
    public void onQqInfoReceived(HashMap<String, String> extras) {
    }

    @Override
    public void onQqTokenReceived(String accessToken) {
    }

    @Override
    public void onRenrenInfoReceived(HashMap<String, String> extras) {
    }

    @Override
    public void onRenrenTokenReceived(String accessToken) {
    }
}
