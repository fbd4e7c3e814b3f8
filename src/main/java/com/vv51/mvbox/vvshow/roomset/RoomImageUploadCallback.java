/*
 * Handles the server reply to a room-image upload. A reply that passes DeviceUtils.checkResponse
 * is parsed: retCode "1000" stores the returned url as the room icon, any other code shows a
 * cover-error toast, and a parse exception is only logged. A reply that fails the check ends here,
 * and no message is sent.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RoomImageUploadCallback extends AbstractResponseListener {

    final RoomInfo roomInfo;
    final RoomImageUploader uploader;

    RoomImageUploadCallback(RoomImageUploader uploader, RoomInfo roomInfo) {
        this.uploader = uploader;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String json) {
        if (DeviceUtils.checkResponse(this.uploader.activity, netStatus, url, json)) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                String code = jsonObject.getString("retCode");
                if ("1000".equals(code)) {
                this.uploader.logger.info("upload" + code);
                this.roomInfo.setRoomIcon(jsonObject.getString("url"));
                } else {
                    ToastUtils.showToast(this.uploader.activity, this.uploader.activity.getString(R.string.set_roomCover_error), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                this.uploader.logger.error("reqUploadImage onResponse Exception!");
            }
            // Posted whether or not the icon was set, so code handling message 1 cannot assume
            // that the RoomInfo it carries has a new icon.
            this.uploader.getHandler().sendMessage(this.uploader.getHandler().obtainMessage(1, roomInfo));
        }
    }
}
