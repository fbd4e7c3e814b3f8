/*
 * Runs one room session for live shows. It logs into a room through a bound RoomService, sends
 * room protocol requests through that service's RoomCon, and drives a JAVClient media player for
 * two mic slots. Setup order is setContext, then onCreate, then startShow or
 * startShowWithPassword, which record the room details from the login response and bind the
 * service. startPlayer later builds the player from the room's RoomInfo, and stopShow, leaveRoom
 * and onDestory tear the session down. Room data uses 1-based mic slots while JAVClient channels
 * are 0-based, so many methods add or subtract one. Network changes and delayed masterHandler
 * messages drive capped automatic reconnects and a repeating RTT report that runs only while the
 * player exists.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AuthenManager;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.master.proto.rsp.RoomLoginInfoRsp;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.mvbox.vvshow.services.RoomService;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerVideoInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.model.TextMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.toggle.ToggleFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.toggle.ToggleGroup;
import com.vv51.mvbox.vvshow.ui.show.chat.session.SessionState;
import com.vv51.vvim.roomcon.RoomCon;
import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_COMP_ENV;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INSERT_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MAC;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MACHINE_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MESSAGE_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PAUSE_RECV_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_BLACK_LIST_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_RTT_REPORT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;
import com.vv51.vvim.vvplayer.IsongPlayer;
import com.vv51.vvim.vvplayer.JAVClient;
import com.vv51.vvim.vvplayer.RTTInfo;
import com.vv51.vvim.vvplayer.SAVConfig;
import com.vv51.vvim.vvplayer.SAudioInfo;
import com.vv51.vvim.vvplayer.SCAPVideoInfo;
import com.vv51.vvim.vvplayer.SVideoInfo;
import com.vv51.vvim.vvplayer.StatDown;
import com.vv51.vvim.vvplayer.StatUp;

import net.m618070.k70e43.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShowMaster implements ServiceFactoryAware, ServiceComponent {
    static int defaultMode = 1;
    static int defaultLevel = 38;
    static final Logger logger = Logger.getLogger(ShowMaster.class);
    ShowRoomDataCenter showManager;
    private RoomEnterController roomConnector;
    private ServiceFactory serviceFactory;
    StatsReporter cacheService;
    private LoginService loginManager;
    Activity activity;
    RoomLoginInfoRsp loginInfo;
    Drawable firstDrawable;
    Drawable secondDrawable;
    Drawable thirdDrawable;
    NetInformation.NetType netType;
    private Context appContext;
    String roomIp;
    int roomPort;
    int roomId;
    long userId;
    long showUserId;
    private String sessionKey;
    private String loginKey;
    private String roomBroadcast;
    private ServiceConnection roomConnection;
    private Intent serviceIntent;
    RoomService roomService;
    Context context = null;
    /**
     * True only while the client counts as inside the room. unbindRoomService and leaveRoom clear
     * it, and isCurrentRoom requires it, so leaveRoom sends the exit packet only while it is set.
     */
    boolean inRoom = false;
    /**
     * Non-null from a successful startPlayer until stopShow. isConnected tests only this field, so
     * "connected" here means the media player exists, not that the room socket is open.
     */
    JAVClient javClient = null;
    private IsongPlayer songPlayer = null;
    /**
     * Stream URL and mode for startPlayer, both set by setPlayParams. With a null or empty URL,
     * startPlayer refuses to start.
     */
    private String playUrl = "";
    int playMode = 0;
    /**
     * roomHandler is filled by setHandler and uiHandler by setRoomHandler. The code here posts
     * messages 8 and 9 only to roomHandler, and release clears it.
     */
    Handler roomHandler = null;
    Drawable cachedDrawable = null;
    Handler netHandler = null;
    Handler uiHandler = null;
    /**
     * Registered room message handlers. Because this is a HashSet, adding the same handler twice
     * keeps one entry, and one removeListener call drops it.
     */
    Set<RoomMessageHandler> listeners = new HashSet<RoomMessageHandler>();
    private final short micLimitLow;
    private final short micLimitHigh;
    /**
     * Counts automatic reconnect attempts, capped at 5. reconnectRoom(true) increments it and
     * gives up at 5, and onNetTypeChanged schedules no retry at 5. The constructor and leaveRoom
     * both leave it at 5, so automatic retries stay off until it is lowered elsewhere.
     */
    short reconnectCount;
    private ToggleGroup stateB;
    private ToggleFlags stateA;
    /**
     * Mic state keyed by slot string. It is null until loadMicStates first runs initMicStates,
     * which creates the keys "0" and "1"; loadMicStates then overlays the caller's entries.
     */
    private Map<String, Integer> micStates;
    /**
     * When true, an automatic reconnectRoom call returns without trying; leaveRoom resets it.
     */
    boolean forceOffline;
    boolean showState;
    /**
     * reconnecting keeps reconnectRoom from starting a second attempt while one is under way;
     * leaveRoom clears it. connecting is raised once a new room entry starts and cleared by
     * stopShow.
     */
    boolean reconnecting;
    boolean connecting;
    private boolean netSwitchNotified;
    /**
     * The 1-based mic slot the local user speaks on, 0 when none. stopShow stops own audio and
     * video only when this is 1 or 2, and audioSpeaking and videoSpeaking record which streams
     * were started on it.
     */
    private int currentSlot;
    private boolean audioSpeaking;
    private boolean videoSpeaking;
    boolean extraState;
    boolean loginRequested;
    Handler masterHandler;

    /**
     * Starts with reconnectCount already at its cap of 5, every flag false and no mic map. The
     * context fields stay null until setContext and onCreate run.
     */
    public ShowMaster()
    {
        micLimitLow = 3;
        micLimitHigh = 5;
        reconnectCount = 5;
        stateB = new ToggleGroup();
        stateA = new ToggleFlags();
        micStates = null;
        forceOffline = false;
        showState = false;
        reconnecting = false;
        connecting = false;
        netSwitchNotified = false;
        currentSlot = 0;
        audioSpeaking = false;
        videoSpeaking = false;
        extraState = false;
        // masterHandler receives the delayed reconnect (100) and RTT report (102) messages posted by
        // this class.
        masterHandler = new MasterHandler(this);
    }

    /**
     * Triggers an automatic reconnect only when the client is not inside its room and some network
     * is available. isCurrentRoom is given this.roomId, so the id test always matches and only
     * inRoom decides. The attempt is still subject to forceOffline and the reconnect cap.
     */
    final void reconnectIfNeeded() {
        if ((!isCurrentRoom(this.roomId)) && (NetInformation.getNetType(this.context) != NetInformation.NetType.NET_TYPE_NO)) {
            reconnectRoom(true);
        }
    }

    /**
     * One step of the RTT report loop: while the player exists, it sends a report and posts
     * message 102 again one second later. startPlayer posts the first 102 after ten seconds. Once
     * stopShow nulls the player, this step sends nothing and posts no further 102.
     */
    final void scheduleRttReport() {
        if (isConnected()) {
            logger.info("sendRttReportInfo");
            sendRttReport();
            this.masterHandler.sendEmptyMessageDelayed(102, 1000L);
        }
    }

    /**
     * Returns the context given to setContext. getAppContext returns the field onCreate copies
     * from it, so both are null before setup.
     */
    public final Context getContext()
    {
        return this.appContext;
    }

    /**
     * Builds the map only once, so later calls keep existing entries. It starts with two keys, "0"
     * and "1", each with value 0.
     */
    private void initMicStates() {
        if (this.micStates == null) {
            micStates = new HashMap<String, Integer>();
            for (int i = 0; i < 2; ++i) {
                String micName = String.format("%d", i);
                micStates.put(micName, 0);
            }
        }
    }

    /**
     * Adds the broadcast text saved from the login response as a local chat message in the speaker
     * data set; nothing is sent to the server. Before startShow or startShowWithPassword,
     * roomBroadcast is still null.
     */
    final void sendRoomBroadcast() {
        TextMessage chatMessage = new TextMessage();
        chatMessage.setText(this.roomBroadcast);
        this.showManager.getSpeakerDataSet().addMessage(chatMessage);
    }

    /**
     * Sends two packets over RoomCon. The first is machine info with the device MAC as the default
     * and as list entry 0, the device ids and, when found, the gateway MAC. The second is an
     * environment packet. Returns true whenever the connection exists, without checking either
     * send result, and false with nothing sent otherwise.
     */
    final boolean sendMachineInfo() {
        boolean result = false;
        if ((this.roomService != null) && (this.roomService.getRoomCon() != null)) {
            STRU_CL_CRS_MACHINE_INFO machineInfo = new STRU_CL_CRS_MACHINE_INFO();
            WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
            STRU_CL_CRS_MAC mac = new STRU_CL_CRS_MAC();
            String macAddr = SystemInformation.getMacAddress(this.context);
            mac.setMszMac(macAddr);

            machineInfo.setMszDefaultMac(macAddr);
            machineInfo.SetmiMacListCount((short) 1);
            machineInfo.AddmpMacList((short) 0, mac);
            machineInfo.setMlRoomId(this.roomId);
            machineInfo.setMi64UserId(this.showUserId);
            machineInfo.setMszPCID(SystemInformation.getMid(this.context));
            machineInfo.setMszSPCID(SystemInformation.getSMid(this.context));
            // The gateway IP comes from the Wi-Fi DHCP info and is looked up in the ARP table.
            // Only on a hit does the gateway list get one entry, with colons removed from its MAC;
            // otherwise that list is left unset.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            Map<String, String> arpInfo = NetInformation.getNetArpInfo();
            String gateway = NetInformation.intToIp(dhcpInfo.gateway);
            if (arpInfo.containsKey(gateway)) {
                machineInfo.SetmiGatewayMacListCount((short) 1);
                STRU_CL_CRS_MAC gatewayMac = new STRU_CL_CRS_MAC();
                String gatewayMacAddr = arpInfo.get(gateway).replace(":", "");
                gatewayMac.setMszMac(gatewayMacAddr);
                machineInfo.AddmpGatewayMacList((short) 0, gatewayMac);
            }
            roomService.getRoomCon().SEND_STRU_CL_CRS_MACHINE_INFO(machineInfo);
            STRU_CL_CRS_COMP_ENV env = new STRU_CL_CRS_COMP_ENV();
            env.setMi64UserID(this.showUserId);
            env.setMlRoomId(this.roomId);
            // The environment is one string of key=value pairs joined by tabs, in the order pcid,
            // spcid, mac, mm, osv, ssn, sn, with no tab after the last pair.
            StringBuilder envBuilder = new StringBuilder();
            envBuilder.append("pcid=").append(SystemInformation.getMid(this.context)).append("\t");
            envBuilder.append("spcid=").append(SystemInformation.getSMid(this.context)).append("\t");
            envBuilder.append("mac=").append(SystemInformation.getMacAddress(this.context)).append("\t");
            envBuilder.append("mm=").append(SystemInformation.getMobileModel()).append("\t");
            envBuilder.append("osv=").append(SystemInformation.getOSVersion()).append("\t");
            envBuilder.append("ssn=").append(SystemInformation.getSimSerialNumber(this.context)).append("\t");
            envBuilder.append("sn=").append(SystemInformation.getSerialNumber());
            env.setMszEnv(envBuilder.toString());
            this.roomService.getRoomCon().SEND_STRU_CL_CRS_COMP_ENV(env);
            result = true;
        }
        return result;
    }

    /**
     * Asks the server to open or pause receiving one speaker's stream on a channel. The operator
     * type encodes kind and direction: video open 1, video close 3, audio open 2, audio close 4.
     * For example, setAudioState(2, false) arrives with isVideo false and isOpen false, giving 4.
     * The speaker's id goes into the source field and this user's id into the this-user field.
     */
    private boolean sendPauseRecv(long dstUserId, int channelId, boolean isVideo, boolean isOpen) {
        boolean result = false;
        if ((this.roomService != null) && (this.roomService.getRoomCon() != null)) {
            STRU_CL_CRS_PAUSE_RECV_ID pauseRecv = new STRU_CL_CRS_PAUSE_RECV_ID();
            pauseRecv.setMi64SrcUserId(dstUserId);
            pauseRecv.setMi64ThisUserId(this.showUserId);
            if (isVideo) {
                int opType = isOpen ? 1 : 3;
                pauseRecv.setMiOperatorType(opType);
            } else {
                int opType = isOpen ? 2 : 4;
                pauseRecv.setMiOperatorType(opType);
            }
            pauseRecv.setMlChannelId(channelId);
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_PAUSE_RECV_ID(pauseRecv);
        }
        return result;
    }

    /**
     * Shows a short toast for a failed operation the server reports. It does nothing when the
     * report concerns another user or the code is 1. Each listed code maps to a fixed Chinese
     * message, and code 50 reads its text from a string resource. Codes 0, 3 and 255, and any
     * unlisted code, fall back to the generic failure message.
     */
    void showOperationError(int errorCode, long userId){
        if (this.showUserId != userId || errorCode == 1) {
            return;
        }
        String tip = "";
        if (errorCode == 2) {
            tip = "你的操作被拒绝。";
        }else if(errorCode == 3) {
            tip = "操作失败。";
        }else if(errorCode == 0) {
            tip = "操作失败。";
        }else if(errorCode == 4) {
            tip = "你的操作权限不够。";
        }else if(errorCode == 5) {
            tip = "你的余额不足。";
        }else if(errorCode == 6) {
            tip = "你没有权限上麦。";
        }else if(errorCode == 9) {
            tip = "你正在视频对聊。";
        }else if(errorCode == 11) {
            tip = "你已经在麦上。";
        }else if(errorCode == 13) {
            tip = "用户已经离开房间。";
        }else if(errorCode == 14) {
            tip = "对方已经离开房间。";
        }else if(errorCode == 15) {
            tip = "你没有权限发送小喇叭。";
        }else if(errorCode == 17) {
            tip = "你没有权限操作。";
        }else if(errorCode == 19) {
            tip = "你没有权限操作。";
        }else if(errorCode == 21) {
            tip = "房间当前不允许自由上麦。";
        }else if(errorCode == 22) {
            tip = "你没有权限操作。";
        }else if(errorCode == 24) {
            tip = "你没有权限进行视频对聊。";
        }else if(errorCode == 25) {
            tip = "你没有权限发布房间公告。";
        }else if(errorCode == 26) {
            tip = "你没有权限操作。";
        }else if(errorCode == 27) {
            tip = "对方设置了消息屏蔽。";
        }else if(errorCode == 28) {
            tip = "你已被禁言。";
        }else if(errorCode == 31) {
            tip = "你被禁止发送小喇叭。";
        }else if(errorCode == 30) {
            tip = "发送小喇叭币值不足。";
        }else if(errorCode == 34) {
            tip = "你没有权限任命管理员。";
        }else if(errorCode == 35) {
            tip = "你没有权限删除管理员。";
        }else if(errorCode == 29) {
            tip = "房间当前禁止公聊。";
        }else if(errorCode == 49) {
            tip = "指定的麦当前被占用。";
        }else if(errorCode == 100) {
            tip = "用户已被踢出房间。";
        }else if(errorCode == 101) {
            tip = "用户身份非法。";
        }else if(errorCode == 102) {
            tip = "用户在黑名单中。";
        }else if(errorCode == 103) {
            tip = "你没有权限插麦。";
        }else if(errorCode == 104) {
            tip = "指定麦序位置不存在。";
        }else if(errorCode == 105) {
            tip = "你没有权限操作。";
        }else if(errorCode == 106) {
            tip = "你没有权限操作。";
        }else if(errorCode == 122) {
            tip = "你没有权限公聊。";
        }else if(errorCode == 110) {
            tip = "当前麦序已满。";
        }else if(errorCode == 111) {
            tip = "当前房间禁止献花。";
        }else if(errorCode == 112) {
            tip = "你当前在隐身状态。";
        }else if(errorCode == 113) {
            tip = "对方当前在隐身状态。";
        }else if(errorCode == 114) {
            tip = "你没有权限使用该礼物。";
        }else if(errorCode == 115) {
            tip = "你没有权限操作。";
        }else if(errorCode == 116) {
            tip = "你已经是管麦状态。";
        }else if(errorCode == 117) {
            tip = "不在管麦状态。";
        }else if(errorCode == 118) {
            tip = "你已经上管。";
        }else if(errorCode == 119) {
            tip = "你已经下管。";
        }else if(errorCode == 120) {
            tip = "你已经隐身。";
        }else if(errorCode == 121) {
            tip = "你不是隐身状态。";
        }else if(errorCode == 255) {
            tip = "操作失败。";
        }else if(errorCode == 39) {
            tip = "你没有权限操作。";
        }else if(errorCode == 44) {
            tip = "你没有权限操作。";
        }else if(errorCode == 108) {
            tip = "对方没有权限公聊。";
        }else if(errorCode == 109) {
            tip = "对方没有权限私聊。";
        }else if(errorCode == 123) {
            tip = "你没有权限操作。";
        }else if(errorCode == 107) {
            tip = "对方无权上麦。";
        }else if(errorCode == 124) {
            tip = "你没有权限操作。";
        }else if(errorCode == 125) {
            tip = "你没有权限操作。";
        }else if(errorCode == 126) {
            tip = "你没有权限操作。";
        }else if(errorCode == 127) {
            tip = "对方已被禁止发言。";
        }else if(errorCode == 128) {
            tip = "你没有权限操作。";
        }else if(errorCode == 129) {
            tip = "对方已设置不允许递麦";
        }else if(errorCode == 130) {
            tip = "你刚进入房间，请稍候再发言。";
        }else if(errorCode == 131) {
            tip = "屏蔽用户数量已达上限。";
        }else if(errorCode == 132) {
            tip = "临官数量已达上限。";
        }else if(errorCode == 133) {
            tip = "对方屏蔽私聊";
        }else if(errorCode == 134) {
            tip = "对方屏蔽公聊。";
        }else if(errorCode == 137) {
            tip = "你发送的信息含有非法字符，请重新输入。";
        }else if(errorCode == 50){
            tip = context.getString(R.string.room_manage_full);
        }else{
            tip = "操作失败。";
        }
        if (tip.length() != 0) {
            ToastUtils.showToast(context, tip, Toast.LENGTH_SHORT);
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setActivity(Activity act) {
        activity = act;
    }

    /**
     * Hands room entry for a target user to the RoomEnterController built in onCreate, so onCreate
     * must have run first.
     */
    public void connectRoom(Activity activity, int targetUserId, String targetUserName) {
        roomConnector.enterRoom(activity, targetUserId, targetUserName);
    }

    /**
     * Keeps a separate Drawable made from the given one's constant state instead of holding the
     * caller's instance. A null argument leaves the previous cached drawable in place.
     */
    public void setCachedDrawable(Drawable drawable) {
        if (drawable != null)
            this.cachedDrawable = drawable.getConstantState().newDrawable();
    }

    public void setNetHandler(Handler handler) {
        this.netHandler = handler;
    }

    /**
     * Reacts to connectivity changes. Moving from Wi-Fi to another network type tears down the
     * service and player, then either toasts directly or, if roomHandler is set, raises
     * netSwitchNotified and posts message 9 with the new type. Any other change to a live network
     * may schedule a retry. Losing the network only toasts, and only while the player exists.
     * netType is not updated here; it keeps the value recorded at startShow.
     */
    public void onNetTypeChanged(NetInformation.NetType newNetType) {
        int i = 1;
        if (newNetType != NetInformation.NetType.NET_TYPE_NO) {
            if ((this.netType == NetInformation.NetType.NET_TYPE_WIFI)
                    && (newNetType != NetInformation.NetType.NET_TYPE_WIFI)) {
                stopAndDisconnect();
                if (this.roomHandler == null)
                    ToastUtils.showToast(this.context, "你已切换到运营商网络", Toast.LENGTH_SHORT);
                else {
                    this.netSwitchNotified = true;
                    this.roomHandler.obtainMessage(9, newNetType).sendToTarget();
                }
            }
            else
                i = 0;
            // This only runs while the network is up and the Wi-Fi-to-carrier teardown did not
            // happen. It posts message 100 to masterHandler with a backoff of (reconnectCount + 1) *
            // 2000 ms. For example, a count of 0 waits 2000 ms and a count of 4 waits 10000 ms. At
            // 5 nothing is scheduled.
            if ((i == 0) && (this.reconnectCount < 5))
                this.masterHandler.sendEmptyMessageDelayed(100,
                        (this.reconnectCount + 1) * 2000);
        }
        else if ((this.javClient != null)
                && (newNetType == NetInformation.NetType.NET_TYPE_NO))
            ToastUtils.showToast(this.context, "网络已断开", Toast.LENGTH_SHORT);
    }

    public void addListener(RoomMessageHandler handler) {
        this.listeners.add(handler);
    }

    /**
     * Copies the enabled and visible values into the owned ToggleFlags instead of keeping the
     * caller's object; null is ignored.
     */
    public void setStateA(ToggleFlags flags) {
        if (flags != null) {
            this.stateA.setEnabled(flags.getEnabled());
            this.stateA.setVisible(flags.getVisible());
        }
    }

    /**
     * Copies the three per-slot flags for slots 0 and 1, plus the master and extra flags, into the
     * owned ToggleGroup. The caller's object is not kept, and null is ignored.
     */
    public void setStateB(ToggleGroup group) {
        if (group != null) {
            for (int j = 0; j < 2; ++j) {
                stateB.setFlagA(j, group.getFlagA(j));
                stateB.setFlagB(j, group.getFlagB(j));
                stateB.setFlagC(j, group.getFlagC(j));
            }
            stateB.setMaster(group.getMaster());
            stateB.setExtra(group.getExtra());
        }
    }

    /**
     * reconnectRoom re-enters the room with this key, so it must be set before any reconnect.
     */
    public void setSessionKey(String key) {
        this.sessionKey = key;
    }

    /**
     * Must be called before startPlayer, which refuses a null or empty URL. The mode is narrowed
     * to short when passed to JAVClient.Init.
     */
    public void setPlayParams(String url, int mode) {
        this.playUrl = url;
        this.playMode = mode;
    }

    /**
     * Enters a room by name through the RoomEnterController, which exists only after onCreate.
     */
    public void loginAndConnect(String roomName, Activity act) {
        this.roomConnector.enterRoomByName(roomName, act);
    }

    /**
     * Records the room address, id, login key and broadcast from the login response, plus the
     * current network type, then picks credentials. A logged-in account uses its getVvNum value
     * and stored auth code; otherwise the response's visitor id and password are used. The id must
     * be numeric, since Long.parseLong throws NumberFormatException otherwise. The service is then
     * started and bound with a RoomLoginConnection built from the id, key and password.
     */
    public void startShow(String key, RoomLoginInfoRsp rsp) {
        this.loginInfo = rsp;
        this.netType = NetInformation.getNetType(this.context);
        this.roomIp = rsp.roomip;
        this.roomPort = rsp.roomport;
        this.roomId = rsp.roomid;
        this.loginKey = key;
        this.roomBroadcast = rsp.roomBroadcast;
        String fanId;
        String fanPwd;
        if (loginManager.isLoggedIn()) {
            fanId = this.loginManager.getAccountModule().getVvNum();
            fanPwd = AuthenManager.load(getContext()).getAuthenCode();
        } else {
            fanId = rsp.visitorID;
            fanPwd = rsp.visitorPWD;
        }
        logger.debug("startShow --> " + fanId);
        showUserId = Long.parseLong(fanId);
        // the room's login and every packet name the one who logs in, not the room's owner
        this.userId = showUserId;
        this.showManager.setUserId(this.showUserId);
        showManager.setRoomId(rsp.roomid);
        this.serviceIntent = new Intent(getContext(), RoomService.class);
        // The service is started as well as bound, so it keeps running until unbindRoomService
        // stops it with the same serviceIntent.
        this.getContext().startService(this.serviceIntent);
        this.roomConnection = new RoomLoginConnection(this, fanId, key, fanPwd);
        Intent bindIntent = new Intent(this.getContext(), RoomService.class);
        this.getContext().bindService(bindIntent, this.roomConnection, 1);
    }

    /**
     * Ensures the two default keys exist, then overwrites or adds every entry of the given map,
     * including keys other than "0" and "1". A null map leaves just the defaults.
     */
    public void loadMicStates(Map<String, Integer> states) {
        initMicStates();
        if (states != null) {
            for (Map.Entry<String, Integer> every : states.entrySet()) {
                String key = every.getKey();
                micStates.put(key, every.getValue());
            }
        }
    }

    public void setShowState(boolean state) {
        this.showState = state;
    }

    /**
     * Creates the media player at most once per session. It returns false if the URL is null or
     * empty, a player already exists, or no RoomInfo has arrived yet. Otherwise it copies the
     * room's audio and video settings into an SAVConfig and builds a JAVClient with an
     * AVCallbackHandler bound to this class. It then initialises the player, enables audio and
     * disables video on channels 0 and 1, posts message 8 to roomHandler, and schedules the first
     * RTT report (102) ten seconds later.
     */
    public boolean startPlayer(int index) {
        boolean result;
        if (this.playUrl == null) {
            result = false;
        } else if (this.playUrl.isEmpty()) {
            result = false;
        } else if (this.javClient != null) {
            result = false;
        } else {
            RoomInfo roomInfo = this.showManager.getRoomInfoDataSet().getRoomInfo();
            if (roomInfo == null) {
                result = false;
            } else {
                short audioCodecType = roomInfo.audioCodecType;
                int audioSamplesPerSec = roomInfo.audioSamplesPerSec;
                short audioBitsPerSample = (short) roomInfo.audioBitsPerSample;
                int audioKBitsPerSec = roomInfo.audioKbitsPerSec;
                int audioChannels = roomInfo.audioChannels;
                short videoCodecType = roomInfo.videoCodecType;
                short videoFramePerSec = roomInfo.videoFramePerSec;
                int videoBitCount = roomInfo.bitCount;
                short videoSizeType = roomInfo.videoSizeType;
                long videoBandwidth = roomInfo.videoBandwidth;
                long videoHeight = roomInfo.videoHeight;
                long videoWidth = roomInfo.videoWidth;
                SAVConfig config = new SAVConfig();
                config.setAudioCodecType(audioCodecType);
                config.setAudioSamplesPerSec(audioSamplesPerSec);
                config.setAudioBitsPerSample(audioBitsPerSample);
                config.setAudiokBitsPerSec(audioKBitsPerSec);
                config.setAudioChannels(audioChannels);
                config.setVideoCodeType(videoCodecType);
                config.setVideoFramePerSec(videoFramePerSec);
                config.setBitCount(videoBitCount);
                config.setVideoSizeType(videoSizeType);
                config.setVideoBandwidth((int) videoBandwidth);
                config.setVideoHeight((int) videoHeight);
                config.setVideoWidth((int) videoWidth);
                this.javClient = new JAVClient(this.showUserId, this.roomId, config, new AVCallbackHandler(this));
                this.songPlayer = this.javClient.GetSongPlayer();
                this.javClient.Init(this.playUrl, (short) this.playMode, roomInfo.roomProperty);
                this.javClient.EnableAudio(0L);
                this.javClient.EnableAudio(1L);
                this.javClient.DisableVideo(0L);
                this.javClient.DisableVideo(1L);
                if (this.roomHandler != null)
                    this.roomHandler.sendEmptyMessage(8);
                this.masterHandler.sendEmptyMessageDelayed(102, 10000L);
                result = true;
            }
        }
        return result;
    }

    /**
     * Requests the next RTP port for the given room and voice port, always with net type 0.
     * Returns false without a connection, else the send result.
     */
    public boolean sendNextRtpPort(int roomId, int voicePort) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ rq = new STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ();
            rq.setMlRoomID(roomId);
            rq.setMwVoicePort(voicePort);
            rq.setMbyNetType((short) 0);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(rq);
        }
        return result;
    }

    /**
     * Sets a mic time on the given slot as the given manager. Returns false without a connection,
     * else the send result.
     */
    public boolean sendSetTimeMic(int managerId, int micIndex, int micTime) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_SETTIME_MIC_RQ rq = new STRU_CL_CRS_SETTIME_MIC_RQ();
            rq.setMi64ManagerID(managerId);
            rq.setMiMicIndex(micIndex);
            rq.setMiMicTime(micTime);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_SETTIME_MIC_RQ(rq);
        }
        return result;
    }

    /**
     * Starts sending camera video on a 1-based mic slot. The frame size comes from the room's
     * videoSizeType: 1 or 2 give 176x144, 3 gives 320x240, 5 gives 352x288, 6 gives 640x480 and 99
     * uses the room's own size. Any other type, or a missing RoomInfo, keeps 256x210. Channel,
     * codec, bandwidth and bit count come from the speaker entry on that slot. For example, slot 2
     * with type 3 encodes 320x240 on JAVClient channel 1.
     */
    public boolean startSelfVideo(int micIndex, int capWidth, int capHeight, int capFormat, int framePerSecond) {
        int width = 256;
        int height = 210;
        boolean result = false;
        if (this.javClient != null) {
            RoomInfo roomInfo = this.showManager.getRoomInfoDataSet().getRoomInfo();
            if (roomInfo != null) {
                switch (roomInfo.videoSizeType) {
                    case 1:
                    case 2:
                        width = 176;
                        height = 144;
                        break;
                    case 3:
                        width = 320;
                        height = 240;
                        break;
                    case 5:
                        width = 352;
                        height = 288;
                        break;
                    case 6:
                        width = 640;
                        height = 480;
                        break;
                    case 99:
                        width = roomInfo.videoWidth;
                        height = roomInfo.videoHeight;
                        break;
                    default:
                        break;
                }
            }
            WheatOnlineDataSet wheatDataSet = this.showManager.getWheatOnlineDataSet();
            if (wheatDataSet != null) {
                SpeakerInfo speakerInfo = wheatDataSet.getWheatByMicIndex(micIndex);
                if (speakerInfo != null) {
                    SpeakerVideoInfo videoInfo = speakerInfo.videoInfo;
                    SCAPVideoInfo capInfo = new SCAPVideoInfo();
                    capInfo.setBandWidth(videoInfo.bandWidth);
                    capInfo.setBitCount(videoInfo.bitCount);
                    capInfo.setChannelID(videoInfo.channelId);
                    capInfo.setBandWidth(videoInfo.bandWidth);
                    capInfo.setCodecType(videoInfo.codecType);
                    capInfo.setBitCount(videoInfo.bitCount);
                    capInfo.setFramePerSecond(framePerSecond);
                    capInfo.setFrameHeight(height);
                    capInfo.setFrameWidth(width);
                    capInfo.setCapFrameHeight(capHeight);
                    capInfo.setCapFrameWidth(capWidth);
                    // Capture format 17 selects cap type 26; every other format, including
                    // 842094169, selects 0.
                    capInfo.setCapType(capFormat == 17 ? 26 : capFormat == 842094169 ? 0 : 0);
                    // Both fields are set before the start call, whatever it returns, so stopShow
                    // will later try to stop video on this slot.
                    this.videoSpeaking = true;
                    this.currentSlot = micIndex;
                    result = this.javClient.StartSelfSpeakVideo(micIndex - 1, capInfo);
                }
            }
        }
        return result;
    }

    /**
     * Sends a manager hide request for the given room and user, with oper passed through
     * unchanged.
     */
    public boolean sendManagerHide(int roomId, int userId, short oper) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_MANAGER_HIDE_RQ rq = new STRU_CL_CRS_MANAGER_HIDE_RQ();
            rq.setMiRoomId(roomId);
            rq.setMi64UserId(userId);
            rq.setMbyOper(oper);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_MANAGER_HIDE_RQ(rq);
        }
        return result;
    }

    /**
     * Asks that managerId take userId off the mic. Returns false without a connection, else the
     * send result.
     */
    public boolean sendKickMic(int managerId, long userId) {
        boolean result = false;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_KICK_MIC_RQ rq = new STRU_CL_CRS_KICK_MIC_RQ();
            rq.setMi64ManagerID(managerId);
            rq.setMi64UserID(userId);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_KICK_MIC_RQ(rq);
        }
        return result;
    }

    /**
     * Like startSelfVideo, but the source is a still Bitmap. Frame size and rate come from the
     * speaker's video info, and the bitmap is scaled to that frame size. Its ARGB pixels are read
     * row by row into a width*height int array and converted to bytes, then passed with cap type
     * 30. The capture size recorded is the scaled bitmap's actual size. A null bitmap, a missing
     * player or an empty slot returns false.
     */
    public boolean startSelfVideoFromBitmap(int micIndex, Bitmap bitmap) {
        boolean result = false;
        if ((this.javClient != null) && (bitmap != null)) {
            WheatOnlineDataSet wheatDataSet = this.showManager.getWheatOnlineDataSet();
            if (wheatDataSet != null) {
                SpeakerInfo speakerInfo = wheatDataSet.getWheatByMicIndex(micIndex);
                if (speakerInfo != null) {
                    SpeakerVideoInfo videoInfo = speakerInfo.videoInfo;
                    SCAPVideoInfo capInfo = new SCAPVideoInfo();
                    capInfo.setBandWidth(videoInfo.bandWidth);
                    capInfo.setBitCount(videoInfo.bitCount);
                    capInfo.setChannelID(videoInfo.channelId);
                    capInfo.setBandWidth(videoInfo.bandWidth);
                    capInfo.setCodecType(videoInfo.codecType);
                    capInfo.setBitCount(videoInfo.bitCount);
                    capInfo.setFramePerSecond(videoInfo.framePerSecond);
                    capInfo.setFrameHeight(videoInfo.frameHeight);
                    capInfo.setFrameWidth(videoInfo.frameWidth);
                    Bitmap scaled = BitmapUtil.scaleBitmap(
                            bitmap, videoInfo.frameWidth, videoInfo.frameHeight, false);
                    int width = scaled.getWidth();
                    int height = scaled.getHeight();
                    int[] pixels = new int[scaled.getWidth() * scaled.getHeight()];
                    scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0,
                            scaled.getWidth(), scaled.getHeight());
                    byte[] frameData = BitmapUtil.intArrayToBytes(pixels);
                    capInfo.setCapFrameHeight(height);
                    capInfo.setCapFrameWidth(width);
                    capInfo.setCapType(30);
                    this.videoSpeaking = true;
                    this.currentSlot = micIndex;
                    result = this.javClient.StartSelfSpeakVideo(micIndex - 1,
                            capInfo, frameData, frameData.length);
                }
            }
        }
        return result;
    }

    /**
     * Tells the player that a remote user is present on 0-based channel 0 or 1. Any other index,
     * or no player, returns false without calling it.
     */
    public boolean userOnline(int index, SAudioInfo audioInfo, SVideoInfo videoInfo) {
        boolean result;
        if ((this.javClient == null) || (index < 0) || (index >= 2))
            result = false;
        else {
            this.javClient.UserOnline(index, audioInfo, videoInfo);
            result = true;
        }
        return result;
    }

    /**
     * Returns true whenever the connection exists, whatever the send result. userId is unboxed, so
     * passing null throws NullPointerException.
     */
    public boolean sendGetRoomAccount(int roomId, Long userId) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ rq = new STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ();
            rq.setMlRoomId(roomId);
            rq.setMi64UserId(userId.longValue());
            this.roomService.getRoomCon().SEND_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(rq);
            result = true;
        }
        return result;
    }

    /**
     * Toggles local playback of one 0-based channel and reports it through setAudioState, which
     * takes the 1-based slot. The enable branch runs only for enable true with index 0 or 1;
     * anything else takes the disable branch with the index as given. For example, enableVoice(0,
     * false) calls DisableAudio(0) and setAudioState(1, false), which sends operator type 4.
     * Returns false only when the player is missing.
     */
    public boolean enableVoice(int index, boolean enable) {
        boolean result = true;
        logger.debug("enableVoice --> " + index + " " + enable);
        if (this.javClient == null)
            result = false;
        else {
            if ((enable) && (index >= 0) && (index < 2)) {
                this.javClient.EnableAudio(index);
                setAudioState(index + 1, true);
            } else {
                this.javClient.DisableAudio(index);
                setAudioState(index + 1, false);
            }
        }
        return result;
    }

    /**
     * Goes through checkNetwork, so a missing connection or network also shows the disconnected
     * toast. The request names this user as manager, the given user as target, and the current
     * room.
     */
    public boolean sendCancelMicQueue(long userId) {
        boolean result;
        if (!checkNetwork())
            result = false;
        else {
            STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ rq = new STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ();
            rq.setMi64ManagerId(showUserId);
            rq.setMi64UserId(userId);
            rq.setMlRoomId(this.roomId);
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(rq);
        }
        return result;
    }

    /**
     * Blacklists a user in the current room with operator 0, no IP or MAC lock, and this user as
     * manager. For example, a time of 30 is sent as 1800.
     */
    public boolean sendBlackList(long userId, int time) {
        boolean result = false;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_ROOM_BLACK_LIST_RQ rq = new STRU_CL_CRS_ROOM_BLACK_LIST_RQ();
            rq.setMiRoomId(this.roomId);
            rq.setMiOperator(0);
            rq.setMi64ManagerId(this.showUserId);
            rq.setMi64UserId(userId);
            rq.setMbyLockIP((short) 0);
            rq.setMbyLockMac((short) 0);
            // time is given in minutes, the request takes seconds
            rq.setMiTime(time * 60);
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(rq);
        }
        return result;
    }

    /**
     * The target is the session id of the first entry in the room data, or 0 when that list is
     * empty. Unlike most senders here, it does not check roomService or RoomCon first, so both
     * must exist before calling.
     */
    public boolean sendInsertMicOrder(long managerId, long userId) {
        logger.debug("sendInsertWheatOrder");
        STRU_CL_CRS_INSERT_MIC_RQ rq = new STRU_CL_CRS_INSERT_MIC_RQ();
        rq.setMi64ManagerID(managerId);
        rq.setMi64ScrUserID(userId);
        long tagetUserId = 0L;
        if (this.showManager.getRoomData().getEntries().size() > 0) {
            tagetUserId = ((SessionState) this.showManager.getRoomData().getEntries().get(0)).getSessionId();
        }
        rq.setMi64TarUserID(tagetUserId);
        return this.roomService.getRoomCon().SEND_STRU_CL_CRS_INSERT_MIC_RQ(rq);
    }

    /**
     * Puts a user on a mic slot with mic type 1 after checkNetwork; the slot number is passed
     * through unchanged.
     */
    public boolean sendPutMic(long managerId, long userId, int micIndex, int extra) {
        boolean result;
        if (!checkNetwork())
            result = false;
        else {
            STRU_CL_CRS_PUT_MIC_RQ rq = new STRU_CL_CRS_PUT_MIC_RQ();
            rq.setMi64ManagerID(managerId);
            rq.setMi64UserID(userId);
            rq.setMiMicIndex(micIndex);
            rq.setMiMicType(1);
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_PUT_MIC_RQ(rq);
        }
        return result;
    }

    /**
     * Sends a chat message from this user to userId in the current room, and isSecret sets the
     * private flag. When checkNetwork fails, it shows the disconnected toast and returns false.
     */
    public boolean sendMessage(long userId, String targetName, boolean isSecret, String text) {
        boolean result;
        if (!checkNetwork())
            result = false;
        else {
            STRU_CL_CRS_MESSAGE_ID message = new STRU_CL_CRS_MESSAGE_ID();
            message.setMlRoomId(this.roomId);
            message.setMi64UserId(showUserId);
            message.setMi64DestUserId(userId);
            message.setMbPrivate(isSecret);
            message.setMacText(text);
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_MESSAGE_ID(message);
        }
        return result;
    }

    /**
     * Grants (true, operator 1) or removes (false, operator 2) the ROLE_TMP_OP level for a user in
     * this room, with this user as manager. sendRoomOpManager sends the same request with
     * ROLE_ROOM_OP.
     */
    public boolean sendRoomManager(long userId, boolean isAlly) {
        boolean result;
        if (!checkNetwork())
            result = false;
        else {
            STRU_CL_CRS_ROOM_MANAGER_RQ rq = new STRU_CL_CRS_ROOM_MANAGER_RQ();
            rq.setMiRoomId(this.roomId);
            rq.setMi64UserId(userId);
            rq.setMi64ManagerId(this.showUserId);
            rq.setMiLevel(RoomCon.getROLE_TMP_OP());
            if (isAlly) {
                rq.setMiOperator(1);
            } else {
                rq.setMiOperator(2);
            }
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_ROOM_MANAGER_RQ(rq);
        }
        return result;
    }

    /**
     * Passes an encoded frame for the given user to the player; returns false with no player.
     */
    public boolean putVideoData(long userId, byte[] data, int length, boolean keyFrame) {
        boolean result;
        if (this.javClient != null) {
            result = this.javClient.PutVideoData(userId, data, length, keyFrame);
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the field onCreate sets from appContext, so this and getContext give the same object
     * after onCreate.
     */
    public Context getAppContext() {
        return this.context;
    }

    /**
     * Stores into uiHandler, not roomHandler. roomHandler, which receives messages 8 and 9 here,
     * is set through setHandler.
     */
    public void setRoomHandler(Handler handler) {
        this.uiHandler = handler;
    }

    public void removeListener(RoomMessageHandler handler) {
        this.listeners.remove(handler);
    }

    /**
     * Same setup as startShow, but it binds a RoomLoginByAgentConnection that also receives the
     * whole login response. The data center's room id comes from the stored roomId, which was just
     * copied from the response.
     */
    public void startShowWithPassword(String key, RoomLoginInfoRsp rsp) {
        this.loginInfo = rsp;
        this.netType = NetInformation.getNetType(this.context);
        this.roomIp = rsp.roomip;
        this.roomPort = rsp.roomport;
        this.roomId = rsp.roomid;
        this.loginKey = key;
        this.roomBroadcast = rsp.roomBroadcast;
        String fanId;
        String fanPwd;
        if (loginManager.isLoggedIn()) {
            fanId = loginManager.getAccountModule().getVvNum();
            fanPwd = AuthenManager.load(getContext()).getAuthenCode();
        } else {
            fanId = rsp.visitorID;
            fanPwd = rsp.visitorPWD;
        }
        SystemInformation.getMid(this.getContext());
        showUserId = Long.parseLong(fanId);
        // the room's login and every packet name the one who logs in, not the room's owner
        this.userId = showUserId;
        this.showManager.setUserId(showUserId);
        showManager.setRoomId(this.roomId);
        this.serviceIntent = new Intent(getContext(), RoomService.class);
        this.getContext().startService(this.serviceIntent);
        this.roomConnection = new RoomLoginByAgentConnection(this, rsp, fanId, key, fanPwd);
        Intent bindIntent = new Intent(this.getContext(), RoomService.class);
        this.getContext().bindService(bindIntent, this.roomConnection, 1);
    }

    public void setNetSwitchNotified(boolean notified) {
        this.netSwitchNotified = notified;
    }

    /**
     * Starts sending microphone audio on a 1-based slot using that speaker's audio channel id;
     * JAVClient gets the slot minus one. audioSpeaking and currentSlot are set before the call,
     * whatever it returns, so stopShow will stop it later. No player, no data set or no speaker on
     * the slot returns false.
     */
    public boolean startSelfAudio(int micIndex) {
        if (javClient != null) {
            WheatOnlineDataSet wheatDataSet = showManager.getWheatOnlineDataSet();
            if (wheatDataSet != null) {
                SpeakerInfo speakerInfo = wheatDataSet.getWheatByMicIndex(micIndex);
                if (speakerInfo != null) {
                    long speakerUserId = speakerInfo.speakerUserId;
                    long channelId = speakerInfo.audioInfo.channelId;
                    audioSpeaking = true;
                    currentSlot = micIndex;
                    return javClient.StartSelfSpeakAudio(micIndex - 1, channelId);
                }
            }
        }
        return false;
    }

    /**
     * Same guards and return rule as sendGetRoomAccount, but sends a query request; a null userId
     * throws on unboxing.
     */
    public boolean sendQueryRoomAccount(int roomId, Long userId) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ rq = new STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ();
            rq.setMlRoomId(roomId);
            rq.setMi64UserId(userId.longValue());
            this.roomService.getRoomCon().SEND_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(rq);
            result = true;
        }
        return result;
    }

    /**
     * Mirrors enableVoice for video. The 0-based channel is enabled only for enable true with
     * index 0 or 1, and disabled otherwise. sendVideoCtrl then reports slot index plus one with
     * operator type 1 or 3.
     */
    public boolean enableVideo(int index, boolean enable) {
        boolean result = true;

        logger.debug("enableVideo --> " + index + " " + enable);
        if (this.javClient == null)
            result = false;
        else {
            if ((enable) && (index >= 0) && (index < 2)) {
                this.javClient.EnableVideo(index);
                sendVideoCtrl(index + 1, true);
            } else {
                this.javClient.DisableVideo(index);
                sendVideoCtrl(index + 1, false);
            }
        }
        return result;
    }

    /**
     * Sends the exit packet for the given user; leaveRoom calls it only while inRoom is set.
     */
    public boolean sendExitRoom(long userId) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_EXIT_ROOM_ID exitRoom = new STRU_CL_CRS_EXIT_ROOM_ID();
            exitRoom.setMi64UserID(userId);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_EXIT_ROOM_ID(exitRoom);
        }
        return result;
    }

    public boolean sendRoomOpManager(long userId, boolean add) {
        boolean result;
        if (!checkNetwork())
            result = false;
        else {
            STRU_CL_CRS_ROOM_MANAGER_RQ rq = new STRU_CL_CRS_ROOM_MANAGER_RQ();
            rq.setMiRoomId(this.roomId);
            rq.setMi64UserId(userId);
            rq.setMi64ManagerId(this.showUserId);
            rq.setMiLevel(RoomCon.getROLE_ROOM_OP());
            if (add) {
                rq.setMiOperator(1);
            } else {
                rq.setMiOperator(2);
            }
            result = roomService.getRoomCon().SEND_STRU_CL_CRS_ROOM_MANAGER_RQ(rq);
        }
        return result;
    }

    /**
     * Sends a room-info request with mask 2, carrying the given password and the need-password
     * flag set. It targets the current room and the hall from RoomInfo, or hall 0 when RoomInfo is
     * missing. Returns true whenever the connection exists.
     */
    public boolean sendRoomInfoWithPassword(String password) {
        boolean result = false;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            RoomInfo roomInfo = getShowManager().getRoomInfoDataSet().getRoomInfo();
            int hallId = 0;
            if (roomInfo != null)
                hallId = roomInfo.hallId;
            STRU_CL_CRS_ROOM_INFO_RQ rq = new STRU_CL_CRS_ROOM_INFO_RQ();
            rq.setMiRoomType(0);
            rq.setMacRoomPwd(password);
            rq.setMi64UserId(showUserId);
            rq.setMbIsNeedPassword(true);
            rq.setMlRoomID(roomId);
            rq.setMlHallID(hallId);
            rq.setMlMask(2);
            roomService.getRoomCon().SEND_STRU_CL_CRS_ROOM_INFO_RQ(rq);
            result = true;
        }
        return result;
    }

    /**
     * Sets the handler that startPlayer, onForegroundChanged and onNetTypeChanged post to. With
     * none set, onNetTypeChanged shows a toast instead.
     */
    public void setHandler(Handler handler) {
        this.roomHandler = handler;
    }

    /**
     * Rebuilds the room connection, always stopping the song player first. While reconnecting is
     * true, nothing more happens. An automatic call also gives up when forceOffline is set or
     * reconnectCount is 5, and otherwise counts the attempt; a manual call skips both checks and
     * the count. For example, from a count of 3, two automatic calls (with reconnecting cleared
     * between them) raise it to 5, and a third returns early.
     */
    public void reconnectRoom(boolean auto) {
        logger.info("ShowMaster:reConnectRoom---------start");
        if (this.songPlayer != null) {
            this.songPlayer.stop();
        }
        if (this.reconnecting) {
            logger.info("ShowMaster:reConnectRoom cancel[because the is_reconnect_ing is true]");
        } else {
            if (auto) {
                if (this.forceOffline) {
                    logger.info("ShowMaster:reConnectRoom over[because the m_isForeceOffline is true]");
                    return;
                }
                if (this.reconnectCount == 5) {
                    logger.info("ShowMaster:reConnectRoom over[because the m_curAutoReConnect ==AUTO_RE_CONNECT_MAX]");
                    return;
                }
                this.reconnectCount++;
            }
            // Raised before the teardown so that any further call is refused until something
            // clears it; leaveRoom does.
            this.reconnecting = true;
            stopAndDisconnect();
            this.connecting = true;
            // LoginTimeoutCallback receives the result of re-entering the room with the stored room
            // id, session key and login key.
            this.roomConnector.enterRoom(this.activity, getRoomId(), getSessionKey(), this.loginKey, new LoginTimeoutCallback(this));
        }
    }

    public boolean isConnected() {
        return javClient != null;
    }

    /**
     * Takes the 1-based slot and stops JAVClient channel slot minus one. audioSpeaking is cleared
     * even if the stop fails.
     */
    public boolean stopSelfAudio(int micIndex) {
        boolean result = false;
        if (this.javClient != null) {
            this.audioSpeaking = false;
            result = this.javClient.StopSelfSpeakAudio(micIndex - 1);
        }
        return result;
    }

    /**
     * Tells the server to open or pause receiving audio from the speaker on a 1-based slot, using
     * that speaker's audio channel (operator 2 or 4). Returns false if the slot is empty.
     */
    public boolean setAudioState(int micIndex, boolean open) {
        boolean result = false;
        WheatOnlineDataSet wheatDataSet = this.showManager.getWheatOnlineDataSet();
        if (wheatDataSet != null) {
            SpeakerInfo speakerInfo = wheatDataSet.getWheatByMicIndex(micIndex);
            if (speakerInfo != null) {
                result = sendPauseRecv(speakerInfo.speakerUserId, (int) speakerInfo.audioInfo.channelId, false, open);
            }
        }
        return result;
    }

    /**
     * Applies for a mic with mic type 1 for the given user. It uses a plain connection check, so
     * there is no toast when disconnected.
     */
    public boolean sendApplyMic(long userId) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_APPLY_MIC_RQ rq = new STRU_CL_CRS_APPLY_MIC_RQ();
            rq.setMi64UserID(userId);
            rq.setMiMicType(1);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_APPLY_MIC_RQ(rq);
        }
        return result;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Video counterpart of stopSelfAudio: the 1-based slot becomes channel slot minus one, and
     * videoSpeaking is cleared regardless of the result.
     */
    public boolean stopSelfVideo(int micIndex) {
        boolean result = false;
        if (this.javClient != null) {
            this.videoSpeaking = false;
            result = this.javClient.StopSelfSpeakVideo(micIndex - 1);
        }
        return result;
    }

    /**
     * Video counterpart of setAudioState: operator type 1 to open or 3 to pause, on the video
     * channel of the speaker on the 1-based slot.
     */
    public boolean sendVideoCtrl(int micIndex, boolean open) {
        logger.debug("sendVideoCtrlCmd --> " + micIndex + " " + open);
        WheatOnlineDataSet wheatDataSet = this.showManager.getWheatOnlineDataSet();
        if (wheatDataSet != null) {
            SpeakerInfo speakerInfo = wheatDataSet.getWheatByMicIndex(micIndex);
            if (speakerInfo != null) {
                return sendPauseRecv(speakerInfo.speakerUserId, (int) speakerInfo.videoInfo.channelId, true, open);
            }
        }
        return false;
    }

    /**
     * Sends a speak-stop packet for the given user. Returns false without a connection, else the
     * send result.
     */
    public boolean sendSpeakStop(long userId) {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            STRU_CL_CRS_SPEAK_STOP_ID speakStop = new STRU_CL_CRS_SPEAK_STOP_ID();
            speakStop.setMi64UserID(userId);
            result = this.roomService.getRoomCon().SEND_STRU_CL_CRS_SPEAK_STOP_ID(speakStop);
        }
        return result;
    }

    /**
     * Mutes or unmutes both player channels 0 and 1, then sends the matching open or pause for
     * slots 1 and 2. Those server results are ignored, and an empty slot just yields false there.
     */
    public boolean enableAllVoice(boolean isOpen) {
        boolean result = true;
        logger.debug("enableAllVoice --> " + isOpen);
        if (this.javClient == null)
            result = false;
        else {
            if (isOpen) {
                javClient.EnableAudio(0L);
                javClient.EnableAudio(1L);
                setAudioState(1, true);
                setAudioState(2, true);
            } else {
                javClient.DisableAudio(0L);
                javClient.DisableAudio(1L);
                setAudioState(1, false);
                setAudioState(2, false);
            }
        }
        return result;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * The index goes straight to StartSelfSpeak. stopShow passes currentSlot minus one to
     * stopSelfSpeak, so callers use the same 0-based numbering here.
     */
    public boolean startSelfSpeak(int index) {
        boolean result;
        if (this.javClient == null)
            result = false;
        else {
            result = this.javClient.StartSelfSpeak(index);
        }
        return result;
    }

    /**
     * Video counterpart of enableAllVoice: both channels in the player, then sendVideoCtrl for
     * slots 1 and 2, with their results ignored.
     */
    public boolean enableAllVideo(boolean isOpen) {
        boolean result = true;
        logger.debug("enableAllVideo --> " + isOpen);
        if (this.javClient == null)
            result = false;
        else {
            if (isOpen) {
                javClient.EnableVideo(0L);
                javClient.EnableVideo(1L);
                sendVideoCtrl(1, true);
                sendVideoCtrl(2, true);
            } else {
                javClient.DisableVideo(0L);
                javClient.DisableVideo(1L);
                sendVideoCtrl(1, false);
                sendVideoCtrl(2, false);
            }
        }
        return result;
    }

    public void pauseSelfAudio(boolean pause) {
        if (this.javClient != null)
            this.javClient.PauseSelfSpeakAudio(pause);
    }

    public boolean isShowState() {
        return this.showState;
    }

    public boolean stopSelfSpeak(int index) {
        boolean result;
        if (this.javClient == null)
            result = false;
        else {
            result = this.javClient.StopSelfSpeak(index);
        }
        return result;
    }

    public void reportUpStat(int index) {
        if (this.javClient != null) {
            StatUp statUp = new StatUp();
            if (this.javClient.GetUpStat(index, statUp)) {
                SystemInformation.getMid(this.getContext());
            }
        }
    }

    /**
     * While the player exists, going to the background mutes all audio through
     * enableAllVoice(false), which also tells the server. Returning to the foreground only posts
     * message 8 to roomHandler, the same message startPlayer sends; it does not unmute here.
     */
    public void onForegroundChanged(boolean background) {
        if (isConnected()) {
            if (background)
                enableAllVoice(false);
            else if (this.roomHandler != null)
                this.roomHandler.sendEmptyMessage(8);
        }
    }

    public boolean isNetSwitchNotified() {
        return this.netSwitchNotified;
    }

    public JAVClient getJAVClient() {
        return this.javClient;
    }

    public void reportDownStat(int index) {
        if (this.javClient != null) {
            StatDown statDown = new StatDown();
            if (this.javClient.GetDownStat(index, statDown)) {
                SystemInformation.getMid(this.getContext());
            }
        }
    }

    /**
     * Same request as sendRoomInfoWithPassword, but with mask 128. The flag comes from
     * needPassword, and the password and hall come from RoomInfo, falling back to an empty
     * password and hall 0 when it is missing.
     */
    public boolean sendRoomPassword(boolean needPassword) {
        boolean result = false;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null))
            result = false;
        else {
            RoomInfo roomInfo = getShowManager().getRoomInfoDataSet().getRoomInfo();
            String password = "";
            int hallId = 0;
            if (roomInfo != null) {
                password = roomInfo.roomPassword;
                hallId = roomInfo.hallId;
            }
            STRU_CL_CRS_ROOM_INFO_RQ rq = new STRU_CL_CRS_ROOM_INFO_RQ();
            rq.setMiRoomType(0);
            rq.setMbIsNeedPassword(needPassword);
            rq.setMi64UserId(showUserId);
            rq.setMacRoomPwd(password);
            rq.setMlRoomID(roomId);
            rq.setMlHallID(hallId);
            rq.setMlMask(128);
            roomService.getRoomCon().SEND_STRU_CL_CRS_ROOM_INFO_RQ(rq);
            result = true;
        }
        return result;
    }

    public IsongPlayer getSongPlayer() {
        return songPlayer;
    }

    /**
     * Counterpart of userOnline, with the same 0-to-1 channel range and the same false result for
     * no player.
     */
    public boolean userOffline(int index) {
        boolean result;
        if ((this.javClient == null) || (index < 0) || (index >= 2)) {
            result = false;
        }else {
            this.javClient.UserOffline(index);
            result = true;
        }
        return result;
    }

    /**
     * Stops the player but keeps the service bound and the room fields set; leaveRoom does the
     * full teardown. Clearing roomHandler means later messages 8 and 9 are no longer posted.
     */
    public void release() {
        stopShow();
        this.roomHandler = null;
        this.cachedDrawable = null;
    }

    /**
     * True only when id equals the stored roomId and inRoom is set. After leaveRoom, roomId is 0
     * but inRoom is false, so even isCurrentRoom(0) fails.
     */
    public boolean isCurrentRoom(int id) {
        boolean result;
        if ((this.roomId == id) && (true == this.inRoom))
            result = true;
        else
            result = false;
        return result;
    }

    /**
     * Stops and forgets the player. When currentSlot is 1 or 2, it first stops own speaking with
     * the 0-based channel, then own audio and video, if started, with the 1-based slot, which
     * those methods convert. For example, slot 2 calls StopSelfSpeak(1), then
     * StopSelfSpeakAudio(1). currentSlot and the speaking flags keep their values. Nulling
     * javClient makes isConnected false, which ends the RTT report loop.
     */
    public void stopShow() {
        this.connecting = false;
        if (this.javClient != null)
        {
            if ((this.currentSlot > 0) && (this.currentSlot <= 2))
            {
                stopSelfSpeak(this.currentSlot - 1);
                if (this.audioSpeaking) {
                    stopSelfAudio(this.currentSlot);
                }
                if (this.videoSpeaking) {
                    stopSelfVideo(this.currentSlot);
                }
            }
            this.javClient.Stop();
            this.javClient = null;
            this.songPlayer = null;
        }
    }

    /**
     * Sets limit item 3 for the current room to a minimum role: level 0 maps to ROLE_USER, and 1
     * or any other value maps to ROLE_ROOM_OP. Like sendInsertMicOrder, it needs roomService and
     * RoomCon to exist.
     */
    public boolean sendRoomLimit(int userLevel) {
        STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ rq = new STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ();
        rq.setMiRoomId(getRoomId());
        rq.setMi64UserId(getShowUserId());
        rq.setMiLimitItem(3);
        int roomRole;
        switch (userLevel) {
            default:
                roomRole = RoomCon.getROLE_ROOM_OP();
                break;
            case 0:
                roomRole = RoomCon.getROLE_USER();
                break;
            case 1:
                roomRole = RoomCon.getROLE_ROOM_OP();
        }
        rq.setMiLimitUserLv(roomRole);
        return this.roomService.getRoomCon().SEND_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(rq);
    }

    /**
     * Full room teardown. The exit packet is sent while still inside, and this must come before
     * unbindRoomService because that clears inRoom. The service is then released, the room fields,
     * flags and toggle states are reset, and the data center is cleared. reconnectCount ends at 5,
     * so automatic reconnects stay off afterwards.
     */
    public void leaveRoom() {
        if (this.isCurrentRoom(this.roomId))
            sendExitRoom(this.showUserId);
        unbindRoomService();
        this.roomIp = null;
        this.roomPort = 0;
        this.roomId = 0;
        this.inRoom = false;
        this.showState = false;
        this.forceOffline = false;
        this.netSwitchNotified = false;
        this.resetStates();
        restoreMicStates();
        this.reconnectCount = 0;
        this.reconnecting = false;
        this.reconnectCount = 5;
        showManager.resetAll();
    }

    /**
     * Unbinds and stops the service only if this class bound or started it, then clears inRoom and
     * partly resets the data center. A second call skips the unbind and stop because both
     * references are nulled.
     */
    public void unbindRoomService() {
        if (this.roomConnection != null) {
            this.getContext().unbindService(this.roomConnection);
            this.roomConnection = null;
        }
        if (this.serviceIntent != null) {
            this.getContext().stopService(this.serviceIntent);
            this.serviceIntent = null;
        }
        this.inRoom = false;
        showManager.resetPartial();
    }

    public void restoreMicStates() {
        if (this.micStates != null) {
            for (Map.Entry<String, Integer> every : micStates.entrySet()) {
                String key = every.getKey();
                micStates.put(key, every.getValue());
            }
        }
    }

    public Map<String, Integer> getMicStates() {
        return this.micStates;
    }

    /**
     * Needs setContext first, since every step uses appContext. It creates the data center and the
     * RoomEnterController and fetches StatsReporter and LoginService from the application's
     * service container. That container replaces any factory given to setServiceFactory. Finally
     * it loads ShowConfig.
     */
    @Override
    public void onCreate() {
        this.context = this.appContext;
        this.showManager = new ShowRoomDataCenter(this.context);
        roomConnector = new RoomEnterController();
        roomConnector.setContext(appContext);
        roomConnector.initServices();
        serviceFactory = VVApplication.from(appContext).getServiceContainer();
        this.cacheService = this.serviceFactory.getService(StatsReporter.class);
        this.loginManager = serviceFactory.getService(LoginService.class);
        ShowConfig config = ShowConfig.getInstance();
        config.Init(this.appContext);
        config.loadConfig();
    }

    /**
     * Removes pending RTT report messages (102) and drops masterHandler before leaving the room.
     */
    @Override
    public void onDestory() {
        if (this.masterHandler != null)
            this.masterHandler.removeMessages(102);
        this.masterHandler = null;
        leaveRoom();
    }

    @Override
    public void onSave() {
    }

    public ToggleFlags getStateA() {
        return this.stateA;
    }

    public ToggleGroup getStateB() {
        return this.stateB;
    }

    /**
     * Sets every flag in the owned ToggleGroup to true: master, extra and the three flags of both
     * slots. The ToggleFlags from setStateA are not touched.
     */
    public void resetStates() {
        this.stateB.setExtra(true);
        this.stateB.setMaster(true);
        for (int j = 0; j < 2; ++j) {
            this.stateB.setFlagA(j, true);
            this.stateB.setFlagB(j, true);
            this.stateB.setFlagC(j, true);
        }
    }

    public boolean hasActivity() {
        boolean result;
        if (this.activity != null)
            result = true;
        else
            result = false;
        return result;
    }

    @Override
    public void setContext(Context context) {
        this.appContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        this.serviceFactory = factory;
    }

    /**
     * Unbinds the room service first, then stops the player. reconnectRoom and the
     * Wi-Fi-to-carrier branch of onNetTypeChanged use it.
     */
    public void stopAndDisconnect() {
        this.unbindRoomService();
        this.stopShow();
    }

    public long getShowUserId() {
        return this.showUserId;
    }

    public ShowRoomDataCenter getShowManager() {
        return this.showManager;
    }

    /**
     * True only when some network is present and both the service and its RoomCon exist; otherwise
     * it shows the disconnected toast and returns false. Send methods that use it therefore toast
     * on failure, while those with a plain null check fail silently.
     */
    public boolean checkNetwork() {
        int i = 1;
        boolean result;
        if (NetInformation.getNetType(this.context) == NetInformation.NetType.NET_TYPE_NO)
            i = 0;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null) || (i == 0))
        {
            Toast.makeText(this.context, "网络中断，请联网后重试", Toast.LENGTH_SHORT).show();
            result = false;
        }else{
            result = true;
        }
        return result;
    }

    /**
     * Copies the player's RTT statistics into a report for this user and room: stat time, average,
     * max and min RTT, payload size, and received and total packets. It needs the service, RoomCon
     * and player, and returns true without checking the send result.
     */
    public boolean sendRttReport() {
        boolean result;
        if ((this.roomService == null) || (this.roomService.getRoomCon() == null) || (this.javClient == null))
            result = false;
        else {
            RTTInfo rttInfo = new RTTInfo();
            this.javClient.GetRTTInfo(rttInfo);
            STRU_CL_CRS_RTT_REPORT_RQ rq = new STRU_CL_CRS_RTT_REPORT_RQ();
            rq.setMlRoomId(this.roomId);
            rq.setMi64UserID(showUserId);
            rq.setMiStatTime(rttInfo.getStatTime());
            rq.setMiAvgRTT(rttInfo.getAvgRTT());
            rq.setMiMaxRTT(rttInfo.getMaxRTT());
            rq.setMiMinRTT(rttInfo.getMinRTT());
            rq.setMiPayloadSize(rttInfo.getPayloadSize());
            rq.setMiRecvPacket(rttInfo.getRecvPacket());
            rq.setMiTotalPacket(rttInfo.getTotalPacket());
            this.roomService.getRoomCon().SEND_STRU_CL_CRS_RTT_REPORT_RQ(rq);
            result = true;
        }
        return result;
    }
}
