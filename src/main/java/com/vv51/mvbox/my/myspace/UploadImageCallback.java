/*
 * Handles the reply to an image upload and posts one of two results to the presenter's handler.
 * retCode "1000" posts 102 with the "url" value in obj. A null parse result or any other retCode
 * posts 103. Every message carries the "dataType" entry of the request params, as an int, in arg2.
 * An exception during handling is logged and sends nothing.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.HashMap;

import net.m618070.k70e43.R;

/**
 * 我的空间-上传图片 回调
 */
class UploadImageCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;
    /**
     * params is a raw HashMap whose "dataType" value is cast to String and parsed on every path,
     * so it must hold a numeric string.
     */
    final HashMap params;

    /**
     * The map is kept by reference, so it is read only when the reply arrives.
     */
    UploadImageCallback(PersonalSpacePresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {

        // checkResponse runs first. If the presenter has no handler, the reply is dropped
        // silently.
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg) && presenter.handler != null){
            try
            {
                JSONObject jSonObject = JSON.parseObject(msg);	//解析的Json对象
                if(jSonObject == null){
                    Message message = presenter.handler.obtainMessage();
                    message.what = 103;
                    message.arg1 = R.layout.activity_personal_space;
                    // For example, dataType "2" gives arg2 2. A missing key or non-numeric text
                    // throws NumberFormatException, and a non-String value throws
                    // ClassCastException. Either one is caught below and no message is sent.
                    message.arg2 =
                            Integer.valueOf((String) params
                                    .get("dataType"));
                    presenter.handler.sendMessage(message);
                }else{
                    String retCode = jSonObject.getString("retCode");
                    if ("1000".equals(retCode)) {
                        presenter.log.info("upload");
                        // The "url" value may be null if absent, and it is sent as obj regardless.
                        String imageName = jSonObject.getString("url");
                        Message message = presenter.handler.obtainMessage();
                        message.what = 102;
                        message.obj = imageName;
                        message.arg1 = R.layout.activity_personal_space;
                        message.arg2 =
                                Integer.valueOf((String) params
                                        .get("dataType"));
                        presenter.handler.sendMessage(message);
                    }
                    else{
                        Message message = presenter.handler.obtainMessage();
                        message.what = 103;
                        message.arg1 = R.layout.activity_personal_space;
                        message.arg2 =
                                Integer.valueOf((String) params
                                        .get("dataType"));
                        presenter.handler.sendMessage(message);
                    }
                }
            }catch(Exception ex){
                presenter.log.error("reqUploadImage onResponse Exception!");
                ex.printStackTrace();
            }

        }
    }
}
