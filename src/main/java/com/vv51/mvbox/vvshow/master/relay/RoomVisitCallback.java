/*
 * Handles the visit-record response by logging success or failure only; it changes no state.
 */
package com.vv51.mvbox.vvshow.master.relay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class RoomVisitCallback extends AbstractResponseListener
{
    final RoomEnterController controller;

    RoomVisitCallback(RoomEnterController controller)
    {
        super();
        this.controller = controller;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        RoomEnterController.LOG.debug((new StringBuilder()).append("record visite room: ").append(response).toString());
        // The response is checked with its toast disabled through the last argument, and only
        // retCode 1000 counts as success.
        if (DeviceUtils.checkResponseWithToast(controller.activity, netStatus, url, response, false))
        {
            // A response that passes the check but is empty logs nothing.
            if (!StringUtils2.isEmpty(response))
            {
                JSONObject json = JSON.parseObject(response);
                String retCode = json.getString("retCode");
                if ("1000".equals(retCode))
                {
                    RoomEnterController.LOG.debug("record visit room success");
                } else
                {
                    RoomEnterController.LOG.error("record visit room failed");
                }
            }
        } else
        {
            RoomEnterController.LOG.error("record visit room failed");
        }
    }
}
