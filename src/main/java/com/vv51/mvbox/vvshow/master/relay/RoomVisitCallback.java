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

    public void onReponse(NetStatus netstatus, String tag, String request)
    {
        RoomEnterController.LOG.debug((new StringBuilder()).append("record visite room: ").append(request).toString());
        // The request is checked with its toast disabled through the last argument, and only
        // retCode 1000 counts as success.
        if (DeviceUtils.checkResponseWithToast(controller.activity, netstatus, tag, request, false))
        {
            // An empty body after a passed check logs nothing.
            if (!StringUtils2.isEmpty(request))
            {
                JSONObject json = JSON.parseObject(request);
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
