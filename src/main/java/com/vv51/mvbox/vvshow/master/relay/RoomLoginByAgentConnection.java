/*
 * Service connection that, once bound to the room service, opens a connection to the agent address
 * from the room login info and sends an agent-style V4 login request for the master's room. The
 * request is filled from master fields such as userId, roomId, roomIp, roomPort and context, plus
 * the saved wheat settings for userKey. Before sending, the master's room service gets a
 * RoomEventRelay callback and loginRequested is set. Nothing is sent if connect returns false, and
 * a disconnect clears master.roomService.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.vvshow.master.proto.rsp.RoomLoginInfoRsp;
import com.vv51.mvbox.vvshow.services.RoomServiceBinder;
import com.vv51.vvim.roomcon.RoomConConstants;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4;

class RoomLoginByAgentConnection
    implements ServiceConnection
{
    final ShowMaster master;
    final RoomLoginInfoRsp loginInfo;
    final String userKey;
    final String password;
    final String userPassword;

    RoomLoginByAgentConnection(ShowMaster master,
                               RoomLoginInfoRsp response,
                               String userKey,
                               String password,
                               String userPassword)
    {
        this.master = master;
        loginInfo = response;
        this.userKey = userKey;
        this.password = password;
        this.userPassword = userPassword;
    }

    public void onServiceConnected(ComponentName componentName, IBinder ibinder)
    {
        master.roomService = ((RoomServiceBinder)ibinder).getService();
        // The socket goes to the agent's ip and port rather than the room's own address.
        if (master.roomService.connect(loginInfo.agentip, loginInfo.agentport, master.roomId))
        {
            STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4 loginRequest =
                new STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4();
            loginRequest.setMi64UserId(master.userId);
            loginRequest.setMwPhotoNum(0);

            // The state always carries the reject-chat-video bit. The reject-put-mic bit is OR-ed
            // in when the saved settings do not allow taking the wheat. loadWheatSettings returns
            // null for an empty userKey, so userKey must be non-empty here.
            int userState = RoomConConstants.DEF_USER_VIP_STATE_REJECT_CHAT_VIDEO;
            WheatSettings wheatSettings = WheatSettingsStore.loadWheatSettings(master.getContext(), userKey);
            if (!wheatSettings.getAllowTakeWheat())
            {
                userState |= RoomConConstants.DEF_USER_STATE_REJECT_PUT_MIC;
            }
            loginRequest.setMlUserState(userState);

            loginRequest.setMacPassword(password);
            loginRequest.setMbySource((short)3);
            loginRequest.setMbyNetType((short)0);
            loginRequest.setMlRoomID(master.roomId);
            loginRequest.setMacVersion("3");
            loginRequest.setMbyAbility((short)1);
            loginRequest.setMacUserPwd(userPassword);
            loginRequest.setMszMac(SystemInformation.getMacAddress(master.getContext()));
            // The hardware serial field carries the user id in decimal.
            loginRequest.setMszHDSerial(Long.toString(master.userId));
            // The real room address travels inside the request, because the connection itself is
            // to the agent.
            loginRequest.setMulRoomIpAddr(NetInformation.ipToLong(master.roomIp));
            loginRequest.setMwRoomPort(master.roomPort);
            loginRequest.setMszPcId(DeviceUtils.getDeviceId(master.getContext()));
            loginRequest.setMbyVersion(NetInformation.versionToLong(DeviceUtils.getVersionName(master.context)));
            loginRequest.setMszSPcId(SystemInformation.getSMid(master.getContext()));
            // The callback is set before sending so the login response reaches the relay.
            master.roomService.setCallback(new RoomEventRelay(master));
            master.loginRequested = true;
            master.roomService.getRoomCon().SEND_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(loginRequest);
        }
    }

    public void onServiceDisconnected(ComponentName componentName)
    {
        master.roomService = null;
    }
}
