/*
 * Handles the server reply to a user login request. It reads the login code, its expiry, the first
 * account binding and the profile fields from the JSON body into a flat map of strings, and hands
 * that map to the owning presenter's callback. Every failed path ends by calling the same callback
 * with null, so the presenter always hears back once a callback is set.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 用户登陆回调
 *
 */
class AuthenCallback implements ResponseListener {
    /**
     * Presenter that supplies the context, the logger, the registration config that receives
     * bindings, and the callback that gets the result.
     */
    final RegistrationPresenter owner;
    AuthenCallback(RegistrationPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        owner.log.info("onReponse status:"+status);
        // When this check returns false, control skips to the bottom and the callback receives
        // null.
        if (DeviceUtils.checkResponse(owner.context, status, url, result)) {
            if (NetStatus.eSuccessful == status) {
                if (!StringUtils2.isEmpty(result)) {
                    JSONObject root = JSON.parseObject(result);
                    String retCode = root.getString("retCode");
                    // Only retCode "1000" yields a map. Any other code, a missing code
                    // ("1000".equals(null) is false) or an empty body falls through to the null
                    // notification.
                    if ("1000".equals(retCode)) {
                        String authenCode = root.getString("authenCode");
                        String authenExpire = root.getString("authenExpire");
                        JSONArray bindInfoJson = root.getJSONArray("userBinding");
                        // Empty strings are defaults for when the array or profile object is
                        // absent. A key missing inside them still gives null from getString.
                        String bindingUserID = "";
                        String type = "";
                        if (bindInfoJson != null && bindInfoJson.size() > 0) {
                            owner.registrationConfig.bindUsers(bindInfoJson);
                            // Every binding entry goes to bindUsers, but only the first entry's id
                            // and type reach the map. For example, with two entries both are
                            // stored, while "bindingUserID" and "type" come from entry 0.
                            bindingUserID = bindInfoJson.getJSONObject(0).getString("bindingUserID");
                            type = bindInfoJson.getJSONObject(0).getString("type");
                        }
                        JSONObject spaceUserJson = root.getJSONObject("spaceUser");
                        String birthday = "";
                        String gender = "";
                        String nickname = "";
                        String userID = "";
                        if (spaceUserJson != null) {
                            birthday = spaceUserJson.getString("birthday");
                            gender = spaceUserJson.getString("gender");
                            nickname = spaceUserJson.getString("nickName");
                            userID = spaceUserJson.getString("userID");
                        }
                        // Created as a HashMap, so the cast in the callback call below always
                        // succeeds.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("retCode", retCode);
                        params.put("authenCode", authenCode);
                        params.put("authenExpire", authenExpire);
                        params.put("bindingUserID", bindingUserID);
                        params.put("type", type);
                        params.put("birthday", birthday);
                        params.put("gender", gender);
                        params.put("nickname", nickname);
                        params.put("userID", userID);
                        if (owner.callback != null) {
                            owner.callback.onVerifyCodeSent((HashMap<String, String>) params);
                        }
                        // Returning here stops the null notification below from also firing after
                        // a successful reply.
                        return;
                    }
                }
            } else {
                owner.log.error("Request failed, result: " + status);
            }
        }
        // Reached on a failed check, a non-success status, an empty body or a retCode other than
        // "1000".
        if (owner.callback != null) {
            owner.callback.onVerifyCodeSent(null);
        }
    }

}
