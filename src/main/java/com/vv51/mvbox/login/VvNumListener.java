/*
 * Parses the reply to the VV number request and reports two fields to the presenter. The raw reply
 * is logged before DeviceUtils.checkResponse runs. On success with a non-empty body, fastjson
 * reads "retCode" and "userID" as strings, puts them into a HashMap and passes it to
 * presenter.callback.onVvNumberResult. A parsing exception is printed and the callback is skipped,
 * and the raw body is logged again afterwards in either case.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 解析获取VV号请求的响应 */
class VvNumListener implements ResponseListener {

  final RegistrationPresenter presenter;

  VvNumListener(RegistrationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onProgress(String url, float progressValue) {}

  @Override
  public void onGetFileReponse(NetStatus status, String url, File file) {}

  @Override
  public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {}

  @Override
  public void onReponse(NetStatus status, String url, String msg) {
    // Logged before checkResponse, so replies that are later rejected still appear in the log.
    presenter.log.info("getVVNum onReponse:" + msg);

    if (!DeviceUtils.checkResponse(presenter.context, status, url, msg))
      return;

    if (status == NetStatus.eSuccessful) {
      if (!StringUtils2.isEmpty(msg)) {
        try {
          JSONObject object = JSON.parseObject(msg);
          // JSONObject.getString returns null for an absent key, so the map can carry null values
          // to the callback.
          String retCode = object.getString("retCode");
          String userID = object.getString("userID");

          Map<String, String> map = new HashMap<String, String>();
          map.put("retCode", retCode);
          map.put("userID", userID);

          if (presenter.callback != null) {
            // The cast succeeds because map is always created as a HashMap just above.
            presenter.callback.onVvNumberResult((HashMap<String, String>) map);
          }
        } catch (Exception e) {
          // Any exception thrown in the try block, including one from the callback, is printed,
          // and execution continues to the log line below.
          e.printStackTrace();
        }
        presenter.log.info(msg);
      } else {
        presenter.log.error("msg is null.");
      }
    } else {
      presenter.log.error("Request failed, result: " + status);
    }
  }
}
