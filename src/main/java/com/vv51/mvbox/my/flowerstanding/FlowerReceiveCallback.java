/*
 * Turns the server's reply for the received-flowers list into messages on the activity's handler,
 * so that all screen updates happen in FlowerReceiveHandler and not in the network callback. A
 * reply that passes the device check and has retCode 1000 sends message 0, which carries the items
 * parsed by the activity. Any other retCode sends message 2. A failed check sends message 1.
 */
package com.vv51.mvbox.my.flowerstanding;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class FlowerReceiveCallback extends AbstractResponseListener
{
    final FlowerReceiveActivity activity;


    FlowerReceiveCallback(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onReponse(NetStatus netState, String url, String response)
    {
        if (DeviceUtils.checkResponse(activity, netState, url, response))
        {
            ResultHelper resultHelper = ResultHelper.getInstance(activity);
            JSONObject json = resultHelper.parseJson(response);
            if (json != null)
            {
                int retCode = json.getIntValue("retCode"); // 返回码：1000成功
                // The 1001 and 1005 cases send the same message as the default case, so every code
                // other than 1000 reaches the same business-error path.
                switch (retCode)
                {
                case 1000:
                    List items = activity.parseFlowers(json);
                    activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0, items));

                    break;

                case 1001:
                    activity.messageHandler.sendEmptyMessage(2);
                    break;

                case 1005:
                    activity.messageHandler.sendEmptyMessage(2);
                    break;

                default:
                    activity.messageHandler.sendEmptyMessage(2);
                    break;
                }
            }
        }
        else
        {
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}
