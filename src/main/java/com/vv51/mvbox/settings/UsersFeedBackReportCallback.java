package com.vv51.mvbox.settings;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class UsersFeedBackReportCallback extends AbstractResponseListener {
  final UsersFeedBackActivity activity;


  UsersFeedBackReportCallback(UsersFeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReponse(NetStatus netStatus, String url, String msg) {
    activity.logger.debug("onReponse msg:" + msg);
    // The spinner is hidden before the response is checked, so it also goes away on network
    // errors.
    activity.handler.sendEmptyMessage(2);
    if (DeviceUtils.checkResponse(activity, netStatus, url, msg)) {
      // A reply without retCode gives null here and is treated as an error; only the code 1000
      // counts as success and closes the screen.
      if ("1000".equals(JSON.parseObject(msg).getString("retCode"))) {
        ToastUtils.showToast(activity, activity.getString(R.string.report_success)
            , Toast.LENGTH_SHORT);
        activity.finish();
      } else {
        ToastUtils.showToast(activity, activity.getString(R.string.report_err)
            , Toast.LENGTH_SHORT);
      }
    }
  }
}
