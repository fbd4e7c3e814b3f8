/*
 * Service connection that, once bound to the room service, connects straight to the master's room
 * ip and port and sends a direct V4 login request. The request is built the same way as the agent
 * variant but carries no room address fields. The relay callback and the loginRequested flag are
 * set before the send. Nothing is sent when connect fails, and a disconnect clears
 * master.roomService.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.vvshow.services.RoomServiceBinder;
import com.vv51.vvim.roomcon.RoomConConstants;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RQ_V4;

class RoomLoginConnection
    implements ServiceConnection
{
    final ShowMaster master;
    final String userKey;
    final String password;
    final String userPassword;

    RoomLoginConnection(ShowMaster master, String userKey, String password, String userPassword)
    {
        this.master = master;
        this.userKey = userKey;
        this.password = password;
        this.userPassword = userPassword;
    }

    public void onServiceConnected(ComponentName componentName, IBinder ibinder)
    {
        master.roomService = ((RoomServiceBinder)ibinder).getService();
        if (master.roomService.connect(master.roomIp, master.roomPort, master.roomId))
        {
            STRU_CL_CRS_LOGIN_ROOM_RQ_V4 loginRequest = new STRU_CL_CRS_LOGIN_ROOM_RQ_V4();
            loginRequest.setMi64UserId(master.userId);
            loginRequest.setMwPhotoNum(0);

            // Same state bits as the agent login; a null result from loadWheatSettings for an
            // empty userKey would throw on the next line.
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
            loginRequest.setMszHDSerial(Long.toString(master.userId));
            loginRequest.setMszPcId(DeviceUtils.getDeviceId(master.getContext()));
            loginRequest.setMbyVersion(NetInformation.versionToLong(DeviceUtils.getVersionName(master.context)));
            loginRequest.setMszSPcId(SystemInformation.getSMid(master.getContext()));
            // Installed before the send so the response is routed to the master's relay.
            master.roomService.setCallback(new RoomEventRelay(master));
            master.loginRequested = true;
            master.roomService.getRoomCon().SEND_STRU_CL_CRS_LOGIN_ROOM_RQ_V4(loginRequest);
        }
    }

    public void onServiceDisconnected(ComponentName componentName)
    {
        master.roomService = null;
    }
}
