/*
 * Main-looper callback behind the controller's mainHandler. It turns the four message kinds posted
 * by the network callbacks into UI steps and show-master calls.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvshow.master.proto.rsp.RoomLoginInfoRsp;

import net.m618070.k70e43.R;

class RoomMessageCallback
    implements Handler.Callback
{
    final RoomEnterController controller;

    RoomMessageCallback(RoomEnterController controller)
    {
        this.controller = controller;
    }

    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            // No room id was found for a name, and obj is the searched name. If the name is the
            // user's own number, a create-room reminder is shown; otherwise a toast is shown and
            // activity is cleared. Nothing happens if activity is already null.
            case 0:
                if (controller.activity != null)
                {
                    controller.hideProgress();
                    if (!controller.showReminderIfOwnRoom((String)message.obj))
                    {
                        ToastUtils.showToast(controller.context, controller.context.getString(R.string.user_no_room), Toast.LENGTH_SHORT);
                        controller.activity = null;
                    }
                }
                break;

            case 1:
                // arg1 carries the resolved room id.
                controller.requestRoomInfo(message.arg1);
                break;

            case 2:
                ShowMaster master = controller.master;
                // The listener is registered before starting, so it hears the connection outcome.
                master.addListener(controller.enterListener);
                RoomLoginInfoRsp roominfo = (RoomLoginInfoRsp)message.obj;
                if (controller.callback == null)
                {
                    master.leaveRoom();
                    master.release();
                }

                // A roomip that is not an IP address starts nothing, yet enterPending is still
                // cleared below.
                if (NetInformation.isIPAddress(roominfo.roomip))
                {
                    if (roominfo.useagent == true)
                    {
                        master.startShowWithPassword(controller.roomPassword, roominfo);
                    } else
                    {
                        master.startShow(controller.roomPassword, roominfo);
                    }
                }
                controller.enterPending = false;
                break;

            case 3:
                controller.hideProgress();
                controller.showEnterError(message);

                if (controller.callback != null)
                {
                    // obj must be a Long. The callback is cleared after one notification so it is
                    // not reported to twice.
                    controller.callback.onError(((Long)message.obj).longValue());
                    controller.callback = null;
                }
                controller.activity = null;
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
