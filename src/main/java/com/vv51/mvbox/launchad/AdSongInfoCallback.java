/*
 * Handles the song or space AV detail reply for an ad click. A successful reply with retCode
 * "1000" stores a launch parameter in the presenter and posts message 1. Any failure, or a space
 * AV reply without "spaceav", posts message 0 for the welcome screen.
 */
package com.vv51.mvbox.launchad;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;

/**
 * 广告目标详情网络请求回调类
 */
class AdSongInfoCallback extends AbstractResponseListener {

    final AdLaunchPresenter owner;

    AdSongInfoCallback(AdLaunchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if (status == NetStatus.eSuccessful) {
            ResultHelper helper = ResultHelper.getInstance(owner.activity);
            JSONObject object = helper.parseJson(result);

            if (object != null && object.getString("retCode").equals("1000")) {
                if (owner.targetType == AdTargetType.eSpaceAV) {
                    if (object.getJSONObject("spaceav") != null) {
                        // The raw reply becomes the parameter, with the first "retCode" renamed to
                        // "category" and the first "1000" changed to "200": {"retCode":"1000",...}
                        // becomes {"category":"200",...}.
                        String launchParam = result.replaceFirst("retCode", "category");
                        launchParam = launchParam.replaceFirst("1000", "200");
                        owner.launchParam = launchParam;
                        owner.handler.sendEmptyMessage(1);
                    } else {
                        owner.handler.sendEmptyMessage(0);
                    }
                } else if (owner.targetType == AdTargetType.eSong) {
                    // Song replies are wrapped whole under songInfo. With targetType eNone, a
                    // successful reply posts nothing.
                    owner.launchParam = "{\"songInfo\":" + result + "}";
                    owner.handler.sendEmptyMessage(1);
                }
            } else {
                // A reply without retCode 1000 falls back to the welcome screen.
                owner.handler.sendEmptyMessage(0);
            }
        } else {
            owner.handler.sendEmptyMessage(0);
        }
    }

}
