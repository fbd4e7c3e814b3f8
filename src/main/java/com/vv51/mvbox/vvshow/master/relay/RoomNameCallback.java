/*
 * Handles the room-by-name lookup response. A valid response yields roomID and roomName from the
 * JSON, then posts what 1 with the id in arg1, or what 0 when the id is 0 or missing. An invalid
 * response posts what 3 with error code -1.
 */
package com.vv51.mvbox.vvshow.master.relay;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class RoomNameCallback extends AbstractResponseListener
{
    final RoomEnterController controller;
    final String roomName;

    RoomNameCallback(RoomEnterController controller, String roomName)
    {
        super();
        this.controller = controller;
        this.roomName = roomName;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(controller.context, netStatus, url, response))
        {
            JSONObject json = controller.jsonParser.parseJson(response);
            // Stays 0 when parsing yields no object, so the name is treated as having no room.
            int i = 0;
            if (json != null)
            {
                i = json.getIntValue("roomID");
                // Overwrites the controller's room name, while the posted message still carries
                // the name that was searched.
                controller.roomName = json.getString("roomName");
            }

            if (i == 0)
            {
                controller.mainHandler.sendMessage(controller.mainHandler.obtainMessage(0, i, 0, roomName));
            } else
            {
                controller.mainHandler.sendMessage(controller.mainHandler.obtainMessage(1, i, 0, roomName));
            }
        } else
        {
            controller.mainHandler.sendMessage(controller.mainHandler.obtainMessage(3, Long.valueOf(-1L)));
        }
    }
}
