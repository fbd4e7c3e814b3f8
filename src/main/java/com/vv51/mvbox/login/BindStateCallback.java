/*
 * Handles the server reply to the bind-state check sent by
 * RegainPasswordPresenter.checkPhoneBound. On a successful, non-empty body it parses the JSON into
 * a string map and hands that map to the presenter's onBindStateResult. Failed requests and empty
 * bodies are only logged, so the callback does not fire for them.
 */
package com.vv51.mvbox.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

import java.util.HashMap;

class BindStateCallback extends AbstractResponseListener {

    final RegainPasswordPresenter presenter;

    BindStateCallback(RegainPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        if (result == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                presenter.log.info("msg: " + msg);
                HashMap<String, String> map = new HashMap<>();
                JSONObject jsonObject = JSON.parseObject(msg);
                String retCode = jsonObject.getString("retCode");

                // Only retCode 1000 carries the bind fields. They are stored as strings, so a
                // missing bindState or type arrives as "0", the fastjson getIntValue default. Any
                // other code yields a map holding just retCode, which is null if the reply lacks
                // it.
                if("1000".equals(retCode))
                {
                    int bindState = jsonObject.getIntValue("bindState");
                    String mobile = jsonObject.getString("mobile");
                    int type = jsonObject.getIntValue("type");

                    map.put("bindState", ""+bindState);
                    map.put("mobile", mobile);
                    map.put("type", ""+type);
                    map.put("retCode", retCode);
                }
                else
                {
                    map.put("retCode", retCode);
                }

                // A null callback drops the parsed map without notice.
                if (presenter.callback != null) {
                    presenter.callback.onBindStateResult(map);
                }
            } else {
                presenter.log.error("msg is null");
            }
        } else {
            presenter.log.error("Send phone number request failed, result: " + result);
        }

    }
}
