/*
 * Parses the HTTP room-login response for RoomEnterController and turns it into a main-handler
 * message. A parsed retCode of 1000 copies the visitor and roomEnter fields into a
 * RoomLoginInfoRsp, stores the room name and id on the controller and sends message 2 with it.
 * Codes 1046 and 1047 schedule a delayed message 1 to retry, and every other outcome sends message
 * 3, some with a toast. Non-success results are logged as a ROOM_LOGIN stat event, using the
 * retCode when the body parsed and the network status ordinal otherwise.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.analytics.BaseStaTag;
import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.master.proto.rsp.RoomLoginInfoRsp;

import net.m618070.k70e43.R;

/**
 * Each instance serves one request: roomId and userId are fixed at construction and reused for the
 * retry and the stat log.
 */
class RoomLoginCallback extends AbstractResponseListener
{
    final RoomEnterController connector;
    final int roomId;
    final String userId;

    RoomLoginCallback(RoomEnterController thiz,int roomId,String userId)
    {
        this.connector = thiz;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        // checkResponse gates everything: a failed check skips parsing and goes straight to
        // message 3 with -1 and the network-status log at the end.
        if(DeviceUtils.checkResponse(this.connector.context, netStatus, url, response))
        {
            JSONObject job = this.connector.jsonParser.parseJson(response);
            if(job != null) {
                // fastjson's getIntValue gives 0 when retCode is absent, which falls into the
                // generic login_room_fail branch.
                int retCode = job.getIntValue("retCode");
                if(retCode == 1000) // 成功
                {
                    RoomLoginInfoRsp roomLoginInfoRsp = new RoomLoginInfoRsp();
                    roomLoginInfoRsp.visitorID = job.getString("visitorID");
                    roomLoginInfoRsp.visitorPWD = job.getString("visitorPWD");
                    JSONObject roomEnter = job.getJSONObject("roomEnter");
                    roomLoginInfoRsp.roomid = roomEnter.getIntValue("roomID");
                    roomLoginInfoRsp.roomip = roomEnter.getString("roomIP");
                    roomLoginInfoRsp.roomport = roomEnter.getIntValue("roomPort");
                    roomLoginInfoRsp.agentip = roomEnter.getString("agentIP");
                    roomLoginInfoRsp.agentport = roomEnter.getIntValue("agentPort");
                    roomLoginInfoRsp.useagent = roomEnter.getBooleanValue("useagent");
                    roomLoginInfoRsp.roomBroadcast = roomEnter.getString("broadCastInfo");
                    // roomName and roomId are written on the controller before message 2 is sent;
                    // RoomConnectNotifier later reads roomName as the session key and roomId for
                    // the visit record.
                    this.connector.roomName = roomEnter.getString("roomName");
                    roomLoginInfoRsp.userid = roomEnter.getLongValue("roomOwner");
                    this.connector.roomId = roomLoginInfoRsp.roomid;
                    this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(2, roomLoginInfoRsp));
                }
                else if(retCode == 1048)
                {
                    ToastUtils.showToast(this.connector.context, this.connector.context.getString(R.string.room_close), Toast.LENGTH_SHORT);
                    this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(-1L)));
                }
                else if(retCode != 1046 && retCode != 1047)
                {
                    // 1052, 1053 and 1054 end silently with their code; 1055 and all remaining
                    // codes also show a toast.
                    if(retCode == 1052)
                        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                    else if(retCode == 1053)
                        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                    else if(retCode == 1054)
                        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                    else if(retCode == 1055) {
                        ToastUtils.showToast(this.connector.context, this.connector.context.getString(R.string.login_room_access), Toast.LENGTH_SHORT);
                        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                    } else {
                        ToastUtils.showToast(this.connector.context, this.connector.context.getString(R.string.login_room_fail), Toast.LENGTH_SHORT);
                        this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                    }
                } else if(this.connector.enterState++ < 5) {
                    // The retry is delayed 400 ms and passes the original roomId in arg1.
                    this.connector.mainHandler.sendMessageDelayed(this.connector.mainHandler.obtainMessage(1, this.roomId, 0), 400L);
                } else {
                    // Once enterState reaches 5 the retries stop: the comparison happens before
                    // the increment, so a counter starting at 0 allows retries at 0 through 4,
                    // five in all, and the sixth 1046 or 1047 lands here.
                    this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(retCode)));
                }

                // Success is never reported; every other parsed code is reported with the user id
                // and room id, tab-separated.
                if(retCode != 1000)
                    this.connector.sessionService.logTimedExtra(BaseStaTag.getValue(), StatEvent.ROOM_LOGIN, 1L, String.valueOf(retCode) + "\t" + this.userId + "\t" + String.valueOf(this.roomId));
                // The return keeps parsed responses from also logging the network-status line
                // below, so each response logs at most once.
                return;
            }
            else
            {
                // A body that passed the check but did not parse is treated as a failure with -1.
                ToastUtils.showToast(this.connector.context,this.connector.context.getString(R.string.login_room_fail), Toast.LENGTH_SHORT);
                this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(-1L)));
            }
        }
        else
            this.connector.mainHandler.sendMessage(this.connector.mainHandler.obtainMessage(3, Long.valueOf(-1L)));

        // Reached only when the response check failed or the JSON did not parse; the first field
        // is the NetStatus ordinal, not a retCode.
        this.connector.sessionService.logTimedExtra(BaseStaTag.getValue(), StatEvent.ROOM_LOGIN, 1L, String.valueOf(netStatus.ordinal()) + "\t" + this.userId + "\t" + String.valueOf(this.roomId));
    }
}
