/*
 * Owns one RoomConnection for the service's lifetime and passes its incoming packets to a single
 * RoomMessageHandler. connect() opens the socket, starts a RoomPollThread and schedules aliveTask
 * on handler 20 seconds later. Each handle() overload passes its message to callback.onMessage, or
 * drops it when no callback is set. stopRoomService() and onDestroy() both cancel the keep-alive
 * and clear connected, but only onDestroy() also drops the callback and closes the connection.
 * Clients reach the service through the binder returned by onBind().
 */
package com.vv51.mvbox.vvshow.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vv51.mvbox.log.Logger;
import com.vv51.vvim.roomcon.LibraryLoader;
import com.vv51.vvim.roomcon.RoomConnection;
import com.vv51.vvim.roomcon.STRU_CL_CRS_1v1_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_1v1_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_DATA_HEAD;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ENTER_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXIT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_EXTRUSION_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_FORBIDDEN_MSG_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_MIC_INFO_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_MIC_INFO_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_NEXT_RTP_PORT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIFT_PRIZE_MSG;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_FLOWER_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_FLOWER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_GIFT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_GIVE_GIFT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INSERT_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INSERT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INVITE_BUDDY_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_INVITE_BUDDY_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_ROOM_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RQ_V3;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MESSAGE_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_QUEUE_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_OUT_ROOM_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PAUSE_RECV_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_POINTS_EXCHANGE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_POINTS_EXCHANGE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PRIVATE_MIC_INFO_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_BLACK_LIST_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_BLACK_LIST_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_RTP_ALIVE_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_RTP_ENTER_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_RTP_ENTER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_RTP_EXIT_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO_CHANGED;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_IP_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_IP_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_USER_STATE_ID;
import com.vv51.vvim.roomcon.STRU_CL_TRANSFER_GIVE_FLOWER_RQ;
import com.vv51.vvim.roomcon.STRU_CL_TRANSFER_GIVE_FLOWER_RS;
import com.vv51.vvim.roomcon.STRU_CL_TRANSFER_MESSAGE_ID;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_ADD_MYROOM_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_DEL_MYROOM_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_EXTRUSION_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_BAR_INFO_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_RESOURCE_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_LOGIN_EX_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_LOGIN_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_LOGIN_RS;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROLE_DATA_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROLE_POWER_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROOM_INFO_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG;
import com.vv51.vvim.roomcon.STRU_CMSvr_HallSvr_ROOM_START_RS;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_ROOM_INFO_ID;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_USER_LOGIN_RQ;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_USER_LOGIN_RQ_V2;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_USER_LOGIN_RS;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_USER_MIC;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_USER_STATICS;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_ADD_MYROOM_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_ALIVE_MSG;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_DEL_MYROOM_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_RESOURCE_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_LOGIN_EX_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_LOGIN_RQ;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_LOGIN_RQ_V2;
import com.vv51.vvim.roomcon.STRU_ChatCl_CMSvr_LOGIN_RQ_V3;
import com.vv51.vvim.roomcon.STRU_HALL_RMS_ALIVE_ID;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_HALL_CLOSE_MSG;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_LOGIN_RQ;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_ROOM_START_RQ;
import com.vv51.vvim.roomcon.STRU_HallSvr_CMSvr_USER_ONLINE_MSG;

/**
 * Holds the one room-server connection: a poll thread pumps it, the forwarder posts each packet to
 * the handler on this service's main thread, and handle() hands it to the callback ShowMaster set.
 */
public class RoomService extends Service {
    /**
     * Static, so every instance of the service shares one logger.
     */
    private static final Logger logger = Logger.getLogger(RoomService.class);

    /**
     * Package-private; set in onCreate() and null again after onDestroy(), after which
     * getRoomCon() returns null and connect() would throw NullPointerException.
     */
    RoomConnection roomClient;
    /**
     * Receives both the forwarded packets and the delayed aliveTask; removeCallbacks on it cancels
     * every pending run of that task at once.
     */
    RoomServiceHandler handler;
    /**
     * Built once in onCreate() and reused across connects, which is why a single removeCallbacks
     * call stops it.
     */
    Runnable aliveTask;
    /**
     * Written by connect() before the connection attempt, so it holds the last room id passed in
     * even when Connect fails.
     */
    int hallId;
    /**
     * Replaced by a new thread on every successful connect().
     */
    private RoomPollThread pollThread;
    /**
     * Null until setCallback() and null again after onDestroy(); while it is null every handle()
     * drops its message.
     */
    private RoomMessageHandler callback;
    /**
     * Only connect() sets it true; stopRoomService() and onDestroy() reset it.
     */
    private boolean connected;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the RoomConnection is built, so whatever the loader prepares is in place for
        // its constructor.
        LibraryLoader.ensureInitialized(this);
        // The handler has to exist first because the forwarder below receives it at construction.
        handler = new RoomServiceHandler(this);
        roomClient = new RoomConnection(new RoomConnectionForwarder(handler));
        // Gets this service so it can report hallId when it runs.
        aliveTask = new RoomAliveTask(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder wrapping this service; none is cached.
        return new RoomServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        // Cancelled first so no keep-alive fires against a connection that is about to close.
        handler.removeCallbacks(aliveTask);
        // Cleared before closing, so packets still queued on the handler reach no one.
        callback = null;
        connected = false;
        // The field is nulled before Close() so getRoomCon() stops handing out a connection that
        // is shutting down, while the local copy keeps the close call working; if the field was
        // already null, Close() is skipped.
        RoomConnection client = roomClient;
        roomClient = null;
        if (client != null) {
            client.Close();
        }
        super.onDestroy();
    }

    /**
     * Connects and starts pumping; the room id is the hall id the keep-alive reports.
     */
    public boolean connect(String ip, int port, int roomId) {
        // Stored before connecting; for example, connect(ip, port, 42) leaves hallId at 42 whether
        // or not the attempt succeeds.
        hallId = roomId;
        // The boolean result becomes the state that isConnected() reports.
        connected = roomClient.Connect(ip, port);
        logger.info("connect " + ip + ":" + port + " -> " + connected);
        // Polling and the keep-alive start only on success, so a failed attempt leaves no thread
        // and no pending task.
        if (connected) {
            pollThread = new RoomPollThread(this);
            pollThread.start();
            // The first keep-alive runs 20000 ms, or 20 s, after a successful connect; a second
            // successful connect posts the task again, so two runs may be pending.
            handler.postDelayed(aliveTask, 20000L);
        }
        return connected;
    }

    public void setCallback(RoomMessageHandler callback) {
        // A replacement takes effect on the next handle() call; passing null stops delivery
        // without closing the connection.
        this.callback = callback;
    }

    public boolean isConnected() {
        // Reflects the last connect() result until stopRoomService() or onDestroy() clears it; it
        // does not check the socket.
        return connected;
    }

    public RoomConnection getRoomCon() {
        // Null after onDestroy(), so callers have to check the result.
        return roomClient;
    }

    /**
     * The connection reported an error: keep-alives stop and the callback decides on a retry.
     */
    void stopRoomService() {
        // Dropped first so isConnected() already returns false while onIdle() runs.
        connected = false;
        // Unlike onDestroy(), this keeps roomClient open and the callback set, so a later
        // connect() reuses the same connection object and still delivers to the same callback.
        handler.removeCallbacks(aliveTask);
        // Skipped when no callback is registered; the stop itself still happens.
        if (callback != null) {
            callback.onIdle();
        }
    }

    /**
     * Java picks among these overloads by the argument's static type at compile time, so each
     * packet class lands in its own method without a runtime type test.
     */
    void handle(STRU_CL_CRS_1v1_RQ msg) {
        if (callback != null) {
            // The onMessage call is likewise bound by this parameter's type, so the callback
            // receives the exact message class.
            callback.onMessage(msg);
        }
    }

    /**
     * Requests and responses of a pair go through separate overloads, and nothing here matches a
     * response to its request.
     */
    void handle(STRU_CL_CRS_1v1_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * No field of this service changes on mic messages; any mic bookkeeping is left to the
     * callback.
     */
    void handle(STRU_CL_CRS_APPLY_MIC_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_APPLY_MIC_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * The broadcast is handed on as the same object.
     */
    void handle(STRU_CL_CRS_BCAST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_BCAST_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Broadcast replies are not held or counted here; each one is delivered once and then
     * forgotten.
     */
    void handle(STRU_CL_CRS_BCAST_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_CANCEL_MIC_QUEUE_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * The header message is forwarded whole; this service reads none of its fields.
     */
    void handle(STRU_CL_CRS_DATA_HEAD msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Enter and exit notices leave hallId alone, so it keeps the value connect() stored.
     */
    void handle(STRU_CL_CRS_ENTER_ROOM_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_EXIT_ROOM_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Even this notice leaves connected and the keep-alive unchanged; only stopRoomService() or
     * onDestroy() changes them.
     */
    void handle(STRU_CL_CRS_EXTRUSION_ROOM_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * When no callback is set this message is dropped without logging and is not queued for later.
     */
    void handle(STRU_CL_CRS_FORBIDDEN_MSG_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_MIC_INFO_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Mic info replies reach the callback one at a time in the order the handler runs them;
     * nothing here reorders them.
     */
    void handle(STRU_CL_CRS_GET_MIC_INFO_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * RTP-port messages open no socket here; roomClient is the only connection this service holds.
     */
    void handle(STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_NEXT_RTP_PORT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_ROOM_ACCOUNT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Runs on the handler's thread, the same thread that runs aliveTask, so the two never overlap.
     */
    void handle(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Limit-item replies are only forwarded; this service stores and enforces no limit.
     */
    void handle(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Gift and flower messages are not filtered by room, and hallId is never compared.
     */
    void handle(STRU_CL_CRS_GIFT_PRIZE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GIVE_FLOWER_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GIVE_FLOWER_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GIVE_GIFT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_GIVE_GIFT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_INSERT_MIC_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_INSERT_MIC_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_INVITE_BUDDY_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_INVITE_BUDDY_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_KICK_MIC_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_KICK_MIC_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * A kick notice does not close roomClient or stop the poll thread here; any reaction is up to
     * the callback.
     */
    void handle(STRU_CL_CRS_KICK_ROOM_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_KICK_ROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_KICK_ROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * The plain and _V3 login forms arrive through separate overloads, so the callback can tell
     * the version from the message class.
     */
    void handle(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_LOGIN_ROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_LOGIN_ROOM_RQ_V3 msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Login results do not set connected; that flag only mirrors what Connect() returned.
     */
    void handle(STRU_CL_CRS_LOGIN_ROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_MANAGER_CONVERT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_MANAGER_CONVERT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_MANAGER_HIDE_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_MANAGER_HIDE_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Message text passes through as it arrived; any reading of it happens in the callback.
     */
    void handle(STRU_CL_CRS_MESSAGE_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * A list message is handed over as one object; this service neither iterates it nor checks its
     * size.
     */
    void handle(STRU_CL_CRS_MIC_INFO_LIST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_MIC_QUEUE_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_OUT_ROOM_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * The poll thread keeps running after this is forwarded; nothing here pauses receiving.
     */
    void handle(STRU_CL_CRS_PAUSE_RECV_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_POINTS_EXCHANGE_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_POINTS_EXCHANGE_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_PRIVATE_MIC_INFO_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_PUT_MIC_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_PUT_MIC_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_BLACK_LIST_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_BLACK_LIST_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * A callback replaced in mid-session gets room info from the next packet on, and earlier
     * packets are not replayed.
     */
    void handle(STRU_CL_CRS_ROOM_INFO_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_INFO_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_MANAGER_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_MANAGER_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * This inbound alive request is separate from aliveTask; receiving it neither resets nor
     * delays the scheduled keep-alive.
     */
    void handle(STRU_CL_CRS_RTP_ALIVE_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_RTP_ENTER_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_RTP_ENTER_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_RTP_EXIT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SETTIME_MIC_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SETTIME_MIC_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SPEAKER_INFO_LIST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_SPEAK_STOP_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Transfer variants have their own overloads beside the direct ones, so the two reach the
     * callback as different types.
     */
    void handle(STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * After onDestroy() the callback is null, so user updates still queued on the handler are
     * discarded here.
     */
    void handle(STRU_CL_CRS_USER_INFO_CHANGED msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * The service keeps no user list; the callback is the only place these entries go.
     */
    void handle(STRU_CL_CRS_USER_INFO_LIST_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_USER_IP_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_USER_IP_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_CRS_USER_STATE_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_TRANSFER_GIVE_FLOWER_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_TRANSFER_GIVE_FLOWER_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CL_TRANSFER_MESSAGE_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_ADD_MYROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_DEL_MYROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Like the room-level extrusion notice above, this one is only forwarded, and connected stays
     * true.
     */
    void handle(STRU_CMSvr_ChatCl_EXTRUSION_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_BAR_INFO_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_RESOURCE_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * An agent reply does not trigger a reconnect here; connect() is the only place roomClient
     * connects.
     */
    void handle(STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_LOGIN_EX_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_LOGIN_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_LOGIN_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Role data and its version message arrive separately, and nothing here pairs them or compares
     * versions.
     */
    void handle(STRU_CMSvr_HallSvr_ROLE_DATA_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROLE_POWER_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROOM_INFO_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CMSvr_HallSvr_ROOM_START_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CRS_RMS_ROOM_INFO_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * This and the _V2 form below are separate overloads, and neither falls back to the other.
     */
    void handle(STRU_CRS_RMS_USER_LOGIN_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CRS_RMS_USER_LOGIN_RQ_V2 msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CRS_RMS_USER_LOGIN_RS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CRS_RMS_USER_MIC msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_CRS_RMS_USER_STATICS msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_ADD_MYROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * An alive message from the connection is only forwarded; here it has no link to aliveTask or
     * hallId.
     */
    void handle(STRU_ChatCl_CMSvr_ALIVE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_DEL_MYROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_RESOURCE_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_LOGIN_EX_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_LOGIN_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_LOGIN_RQ_V2 msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_ChatCl_CMSvr_LOGIN_RQ_V3 msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Forwarded even while connected is false, since handle() never checks that flag; only the
     * callback null check decides delivery.
     */
    void handle(STRU_HALL_RMS_ALIVE_ID msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * A hall-close notice leaves the keep-alive scheduled; only stopRoomService() or onDestroy()
     * removes it.
     */
    void handle(STRU_HallSvr_CMSvr_HALL_CLOSE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_HallSvr_CMSvr_LOGIN_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * roomClient stays open after this is forwarded; only onDestroy() calls Close().
     */
    void handle(STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * Counts are not cached here, so a callback set later never sees an earlier value.
     */
    void handle(STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    void handle(STRU_HallSvr_CMSvr_ROOM_START_RQ msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

    /**
     * As with every overload above, delivery depends only on callback being non-null at the moment
     * the handler runs this method.
     */
    void handle(STRU_HallSvr_CMSvr_USER_ONLINE_MSG msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }
}
