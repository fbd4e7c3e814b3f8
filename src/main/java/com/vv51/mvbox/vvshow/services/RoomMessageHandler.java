/*
 * Receives decoded room-protocol message objects through one overloaded onMessage per message
 * class, and each handler does nothing but write one constant log line. No message field is read,
 * nothing is returned and nothing is sent back. Which handler runs is fixed at compile time by the
 * declared type of the argument, so a value declared as Object or as any type without a matching
 * overload will not compile against these methods until it is cast to its concrete class. The
 * class keeps no instance state; its one static logger is the only thing its methods share, and no
 * call order is required: any handler may run any number of times, in any sequence, with or
 * without onIdle between them.
 */
package com.vv51.mvbox.vvshow.services;

import com.vv51.mvbox.log.Logger;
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
 * Instances hold no fields, so any number of them can coexist and behave the same, all writing
 * through the one static logger. There is no catch-all onMessage(Object), so a new message class
 * needs both an import and its own overload before any caller can pass it here.
 */
public class RoomMessageHandler {
    /**
     * Created once, when the class is initialized, from RoomMessageHandler.class itself, so every
     * instance and every caller of every handler writes through this same logger object.
     */
    private static final Logger logger = Logger.getLogger(RoomMessageHandler.class);

    /**
     * Empty hook: it returns at once with no side effect. Unlike the onMessage handlers it writes
     * no log line, so the log cannot show whether or how often it was called.
     */
    public void onIdle() {

    }

    /**
     * Handlers from here through the STRU_CL_CRS_USER_STATE_ID overload take STRU_CL_CRS_ message
     * classes. Request (RQ) and response (RS) classes of the same operation each have their own
     * overload, so both sides of an exchange are logged separately. The msg argument is never
     * dereferenced, so a null passed through a typed variable logs the same line and does not
     * throw; a bare null literal needs a cast to the wanted class so the compiler can pick an
     * overload.
     */
    public void onMessage(STRU_CL_CRS_1v1_RQ msg) {
        logger.log("ON_STRU_CL_CRS_1v1_RQ");
    }

    public void onMessage(STRU_CL_CRS_1v1_RS msg) {
        logger.log("ON_STRU_CL_CRS_1v1_RS");
    }

    public void onMessage(STRU_CL_CRS_APPLY_MIC_RQ msg) {
        logger.log("ON_STRU_CL_CRS_APPLY_MIC_RQ");
    }

    public void onMessage(STRU_CL_CRS_APPLY_MIC_RS msg) {
        logger.log("ON_STRU_CL_CRS_APPLY_MIC_RS");
    }

    /**
     * The _ID, _RQ and _RS broadcast classes are distinct overloads. A value declared as
     * STRU_CL_CRS_BCAST_RQ binds to the BCAST_RQ overload below, because Java picks the most
     * specific applicable method for the declared type.
     */
    public void onMessage(STRU_CL_CRS_BCAST_ID msg) {
        logger.log("ON_STRU_CL_CRS_BCAST_ID");
    }

    public void onMessage(STRU_CL_CRS_BCAST_RQ msg) {
        logger.log("ON_STRU_CL_CRS_BCAST_RQ");
    }

    public void onMessage(STRU_CL_CRS_BCAST_RS msg) {
        logger.log("ON_STRU_CL_CRS_BCAST_RS");
    }

    /**
     * The text logged here and in the next handler is the bare class name with no ON_ prefix,
     * unlike the text its neighbours log, so a log search for "ON_STRU_" does not list
     * cancel-mic-queue traffic.
     */
    public void onMessage(STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ msg) {
        logger.log("STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ");
    }

    public void onMessage(STRU_CL_CRS_CANCEL_MIC_QUEUE_RS msg) {
        logger.log("STRU_CL_CRS_CANCEL_MIC_QUEUE_RS");
    }

    /**
     * Handled the same way as every other class: only the constant is logged, so none of the
     * header fields this object may carry reach the log.
     */
    public void onMessage(STRU_CL_CRS_DATA_HEAD msg) {
        logger.log("ON_STRU_CL_CRS_DATA_HEAD");
    }

    public void onMessage(STRU_CL_CRS_ENTER_ROOM_ID msg) {
        logger.log("ON_STRU_CL_CRS_ENTER_ROOM_ID");
    }

    public void onMessage(STRU_CL_CRS_EXIT_ROOM_ID msg) {
        logger.log("ON_STRU_CL_CRS_EXIT_ROOM_ID");
    }

    public void onMessage(STRU_CL_CRS_EXTRUSION_ROOM_ID msg) {
        logger.log("ON_STRU_CL_CRS_EXTRUSION_ROOM_ID");
    }

    public void onMessage(STRU_CL_CRS_FORBIDDEN_MSG_ID msg) {
        logger.log("ON_STRU_CL_CRS_FORBIDDEN_MSG_ID");
    }

    /**
     * The mic-info request and response are logged as two unrelated events; no pairing or timing
     * between them is tracked, so a response arriving without a prior request logs exactly the
     * same way.
     */
    public void onMessage(STRU_CL_CRS_GET_MIC_INFO_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GET_MIC_INFO_RQ");
    }

    public void onMessage(STRU_CL_CRS_GET_MIC_INFO_RS msg) {
        logger.log("ON_STRU_CL_CRS_GET_MIC_INFO_RS");
    }

    public void onMessage(STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ");
    }

    public void onMessage(STRU_CL_CRS_GET_NEXT_RTP_PORT_RS msg) {
        logger.log("ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RS");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_ACCOUNT_RS msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ");
    }

    public void onMessage(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS msg) {
        logger.log("ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS");
    }

    /**
     * One of the STRU_CL_CRS_ classes ending in _MSG rather than _RQ, _RS or _ID; the suffix plays
     * no part in dispatch, which depends only on the parameter type.
     */
    public void onMessage(STRU_CL_CRS_GIFT_PRIZE_MSG msg) {
        logger.log("ON_STRU_CL_CRS_GIFT_PRIZE_MSG");
    }

    public void onMessage(STRU_CL_CRS_GIVE_FLOWER_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GIVE_FLOWER_RQ");
    }

    public void onMessage(STRU_CL_CRS_GIVE_FLOWER_RS msg) {
        logger.log("ON_STRU_CL_CRS_GIVE_FLOWER_RS");
    }

    public void onMessage(STRU_CL_CRS_GIVE_GIFT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_GIVE_GIFT_RQ");
    }

    public void onMessage(STRU_CL_CRS_GIVE_GIFT_RS msg) {
        logger.log("ON_STRU_CL_CRS_GIVE_GIFT_RS");
    }

    public void onMessage(STRU_CL_CRS_INSERT_MIC_RQ msg) {
        logger.log("ON_STRU_CL_CRS_INSERT_MIC_RQ");
    }

    public void onMessage(STRU_CL_CRS_INSERT_MIC_RS msg) {
        logger.log("ON_STRU_CL_CRS_INSERT_MIC_RS");
    }

    public void onMessage(STRU_CL_CRS_INVITE_BUDDY_RQ msg) {
        logger.log("ON_STRU_CL_CRS_INVITE_BUDDY_RQ");
    }

    public void onMessage(STRU_CL_CRS_INVITE_BUDDY_RS msg) {
        logger.log("ON_STRU_CL_CRS_INVITE_BUDDY_RS");
    }

    public void onMessage(STRU_CL_CRS_KICK_MIC_RQ msg) {
        logger.log("ON_STRU_CL_CRS_KICK_MIC_RQ");
    }

    public void onMessage(STRU_CL_CRS_KICK_MIC_RS msg) {
        logger.log("ON_STRU_CL_CRS_KICK_MIC_RS");
    }

    public void onMessage(STRU_CL_CRS_KICK_ROOM_ID msg) {
        logger.log("ON_STRU_CL_CRS_KICK_ROOM_ID");
    }

    /**
     * The kick-room _ID, _RQ and _RS classes each have their own overload, and none changes any
     * state, so a kick delivered here leaves this object exactly as it was.
     */
    public void onMessage(STRU_CL_CRS_KICK_ROOM_RQ msg) {
        logger.log("ON_STRU_CL_CRS_KICK_ROOM_RQ");
    }

    public void onMessage(STRU_CL_CRS_KICK_ROOM_RS msg) {
        logger.log("ON_STRU_CL_CRS_KICK_ROOM_RS");
    }

    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ");
    }

    /**
     * The _V3 login request has its own overload and its own log text, separate from the base
     * TCPAGENT request above. A V3 object declared with its own class is logged under this text
     * and not under the base one, so totals of login attempts have to add both entries, and the
     * same split applies to the plain LOGIN_ROOM request pair below.
     */
    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 msg) {
        logger.log("ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3");
    }

    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RQ msg) {
        logger.log("ON_STRU_CL_CRS_LOGIN_ROOM_RQ");
    }

    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RQ_V3 msg) {
        logger.log("ON_STRU_CL_CRS_LOGIN_ROOM_RQ_V3");
    }

    public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RS msg) {
        logger.log("ON_STRU_CL_CRS_LOGIN_ROOM_RS");
    }

    public void onMessage(STRU_CL_CRS_MANAGER_CONVERT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_MANAGER_CONVERT_RQ");
    }

    public void onMessage(STRU_CL_CRS_MANAGER_CONVERT_RS msg) {
        logger.log("ON_STRU_CL_CRS_MANAGER_CONVERT_RS");
    }

    public void onMessage(STRU_CL_CRS_MANAGER_HIDE_RQ msg) {
        logger.log("ON_STRU_CL_CRS_MANAGER_HIDE_RQ");
    }

    public void onMessage(STRU_CL_CRS_MANAGER_HIDE_RS msg) {
        logger.log("ON_STRU_CL_CRS_MANAGER_HIDE_RS");
    }

    /**
     * Whatever content msg holds never reaches the log, because only the constant string is handed
     * to the logger; the same holds for every handler in this class.
     */
    public void onMessage(STRU_CL_CRS_MESSAGE_ID msg) {
        logger.log("ON_STRU_CL_CRS_MESSAGE_ID");
    }

    public void onMessage(STRU_CL_CRS_MIC_INFO_LIST_ID msg) {
        logger.log("ON_STRU_CL_CRS_MIC_INFO_LIST_ID");
    }

    public void onMessage(STRU_CL_CRS_MIC_QUEUE_ID msg) {
        logger.log("ON_STRU_CL_CRS_MIC_QUEUE_ID");
    }

    public void onMessage(STRU_CL_CRS_OUT_ROOM_ID msg) {
        logger.log("ON_STRU_CL_CRS_OUT_ROOM_ID");
    }

    public void onMessage(STRU_CL_CRS_PAUSE_RECV_ID msg) {
        logger.log("ON_STRU_CL_CRS_PAUSE_RECV_ID");
    }

    /**
     * Points-exchange requests and responses only produce log lines; no amount is read, checked or
     * stored, so no balance exists anywhere in this class.
     */
    public void onMessage(STRU_CL_CRS_POINTS_EXCHANGE_RQ msg) {
        logger.log("ON_STRU_CL_CRS_POINTS_EXCHANGE_RQ");
    }

    public void onMessage(STRU_CL_CRS_POINTS_EXCHANGE_RS msg) {
        logger.log("ON_STRU_CL_CRS_POINTS_EXCHANGE_RS");
    }

    public void onMessage(STRU_CL_CRS_PRIVATE_MIC_INFO_ID msg) {
        logger.log("ON_STRU_CL_CRS_PRIVATE_MIC_INFO_ID");
    }

    public void onMessage(STRU_CL_CRS_PUT_MIC_RQ msg) {
        logger.log("ON_STRU_CL_CRS_PUT_MIC_RQ");
    }

    public void onMessage(STRU_CL_CRS_PUT_MIC_RS msg) {
        logger.log("ON_STRU_CL_CRS_PUT_MIC_RS");
    }

    public void onMessage(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ");
    }

    public void onMessage(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS msg) {
        logger.log("ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS");
    }

    public void onMessage(STRU_CL_CRS_ROOM_BLACK_LIST_RQ msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_BLACK_LIST_RQ");
    }

    public void onMessage(STRU_CL_CRS_ROOM_BLACK_LIST_RS msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_BLACK_LIST_RS");
    }

    public void onMessage(STRU_CL_CRS_ROOM_INFO_RQ msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_INFO_RQ");
    }

    public void onMessage(STRU_CL_CRS_ROOM_INFO_RS msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_INFO_RS");
    }

    public void onMessage(STRU_CL_CRS_ROOM_MANAGER_RQ msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_MANAGER_RQ");
    }

    public void onMessage(STRU_CL_CRS_ROOM_MANAGER_RS msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_MANAGER_RS");
    }

    public void onMessage(STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID msg) {
        logger.log("ON_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID");
    }

    /**
     * Nothing here throttles or merges repeats: each call writes one line, so if such requests
     * arrive every few seconds the log grows at that same rate, and two identical messages
     * delivered back to back give two identical lines.
     */
    public void onMessage(STRU_CL_CRS_RTP_ALIVE_RQ msg) {
        logger.log("ON_STRU_CL_CRS_RTP_ALIVE_RQ");
    }

    public void onMessage(STRU_CL_CRS_RTP_ENTER_RQ msg) {
        logger.log("ON_STRU_CL_CRS_RTP_ENTER_RQ");
    }

    public void onMessage(STRU_CL_CRS_RTP_ENTER_RS msg) {
        logger.log("ON_STRU_CL_CRS_RTP_ENTER_RS");
    }

    public void onMessage(STRU_CL_CRS_RTP_EXIT_RQ msg) {
        logger.log("ON_STRU_CL_CRS_RTP_EXIT_RQ");
    }

    /**
     * Set-time requests and responses carry no value that is used here; no timer is started or
     * cancelled as a result of either call.
     */
    public void onMessage(STRU_CL_CRS_SETTIME_MIC_RQ msg) {
        logger.log("ON_STRU_CL_CRS_SETTIME_MIC_RQ");
    }

    public void onMessage(STRU_CL_CRS_SETTIME_MIC_RS msg) {
        logger.log("ON_STRU_CL_CRS_SETTIME_MIC_RS");
    }

    public void onMessage(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ msg) {
        logger.log("ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ");
    }

    public void onMessage(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS msg) {
        logger.log("ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS");
    }

    public void onMessage(STRU_CL_CRS_SPEAKER_INFO_LIST_ID msg) {
        logger.log("ON_STRU_CL_CRS_SPEAKER_INFO_LIST_ID");
    }

    public void onMessage(STRU_CL_CRS_SPEAK_STOP_ID msg) {
        logger.log("ON_STRU_CL_CRS_SPEAK_STOP_ID");
    }

    public void onMessage(STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID msg) {
        logger.log("ON_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID");
    }

    /**
     * This notification changes no cached user data, because the class keeps none; any view of
     * users has to be updated by whoever calls this method.
     */
    public void onMessage(STRU_CL_CRS_USER_INFO_CHANGED msg) {
        logger.log("ON_STRU_CL_CRS_USER_INFO_CHANGED");
    }

    public void onMessage(STRU_CL_CRS_USER_INFO_LIST_ID msg) {
        logger.log("ON_STRU_CL_CRS_USER_INFO_LIST_ID");
    }

    public void onMessage(STRU_CL_CRS_USER_IP_RQ msg) {
        logger.log("ON_STRU_CL_CRS_USER_IP_RQ");
    }

    public void onMessage(STRU_CL_CRS_USER_IP_RS msg) {
        logger.log("ON_STRU_CL_CRS_USER_IP_RS");
    }

    public void onMessage(STRU_CL_CRS_USER_STATE_ID msg) {
        logger.log("ON_STRU_CL_CRS_USER_STATE_ID");
    }

    /**
     * The STRU_CL_TRANSFER_ classes sit outside the STRU_CL_CRS_ prefix, but they are dispatched
     * the same way, by declared parameter type, and logged with the same ON_ form.
     */
    public void onMessage(STRU_CL_TRANSFER_GIVE_FLOWER_RQ msg) {
        logger.log("ON_STRU_CL_TRANSFER_GIVE_FLOWER_RQ");
    }

    public void onMessage(STRU_CL_TRANSFER_GIVE_FLOWER_RS msg) {
        logger.log("ON_STRU_CL_TRANSFER_GIVE_FLOWER_RS");
    }

    public void onMessage(STRU_CL_TRANSFER_MESSAGE_ID msg) {
        logger.log("ON_STRU_CL_TRANSFER_MESSAGE_ID");
    }

    /**
     * Handlers from here through the ROOM_START_RS overload take STRU_CMSvr_ classes, with the
     * _ChatCl_ ones first and the _HallSvr_ ones after, in the same order as their imports.
     */
    public void onMessage(STRU_CMSvr_ChatCl_ADD_MYROOM_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_ADD_MYROOM_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_DEL_MYROOM_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_DEL_MYROOM_RS");
    }

    /**
     * This handler changes no state and returns normally, so the caller carries on exactly as it
     * does after any other message.
     */
    public void onMessage(STRU_CMSvr_ChatCl_EXTRUSION_MSG msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_EXTRUSION_MSG");
    }

    public void onMessage(STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_BAR_INFO_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_BAR_INFO_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_RESOURCE_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_RESOURCE_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS");
    }

    /**
     * LOGIN_EX_RS and LOGIN_RS are separate classes and separate overloads, so each login response
     * form reaches only its own handler.
     */
    public void onMessage(STRU_CMSvr_ChatCl_LOGIN_EX_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_LOGIN_EX_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_LOGIN_RS msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_LOGIN_RS");
    }

    public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG");
    }

    public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG");
    }

    public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG msg) {
        logger.log("ON_STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG");
    }

    /**
     * Start of the STRU_CMSvr_HallSvr_ overloads; like the rest, none of them reads its argument.
     */
    public void onMessage(STRU_CMSvr_HallSvr_LOGIN_RS msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_LOGIN_RS");
    }

    public void onMessage(STRU_CMSvr_HallSvr_ROLE_DATA_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROLE_DATA_MSG");
    }

    /**
     * The _VER class has its own overload, and no version value is read or compared here, so a
     * data message that arrives before or after its version message is logged the same way and
     * neither one is rejected.
     */
    public void onMessage(STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG");
    }

    public void onMessage(STRU_CMSvr_HallSvr_ROLE_POWER_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROLE_POWER_MSG");
    }

    /**
     * Role-power data and its version message follow the same rule as the role-data pair above:
     * two independent overloads with no ordering check between them.
     */
    public void onMessage(STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG");
    }

    public void onMessage(STRU_CMSvr_HallSvr_ROOM_INFO_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROOM_INFO_MSG");
    }

    public void onMessage(STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG");
    }

    public void onMessage(STRU_CMSvr_HallSvr_ROOM_START_RS msg) {
        logger.log("ON_STRU_CMSvr_HallSvr_ROOM_START_RS");
    }

    /**
     * Handlers from here through the USER_STATICS overload take STRU_CRS_RMS_ classes.
     */
    public void onMessage(STRU_CRS_RMS_ROOM_INFO_ID msg) {
        logger.log("ON_STRU_CRS_RMS_ROOM_INFO_ID");
    }

    public void onMessage(STRU_CRS_RMS_USER_LOGIN_RQ msg) {
        logger.log("ON_STRU_CRS_RMS_USER_LOGIN_RQ");
    }

    /**
     * The _V2 login request is a separate overload from the base one above; neither reads
     * credentials or produces a reply, and returning from either sends nothing.
     */
    public void onMessage(STRU_CRS_RMS_USER_LOGIN_RQ_V2 msg) {
        logger.log("ON_STRU_CRS_RMS_USER_LOGIN_RQ_V2");
    }

    public void onMessage(STRU_CRS_RMS_USER_LOGIN_RS msg) {
        logger.log("ON_STRU_CRS_RMS_USER_LOGIN_RS");
    }

    public void onMessage(STRU_CRS_RMS_USER_MIC msg) {
        logger.log("ON_STRU_CRS_RMS_USER_MIC");
    }

    public void onMessage(STRU_CRS_RMS_USER_STATICS msg) {
        logger.log("ON_STRU_CRS_RMS_USER_STATICS");
    }

    /**
     * Handlers from here through the LOGIN_RQ_V3 overload take STRU_ChatCl_CMSvr_ classes, whose
     * names mirror the STRU_CMSvr_ChatCl_ responses above, so both directions of these exchanges
     * end up in this one class.
     */
    public void onMessage(STRU_ChatCl_CMSvr_ADD_MYROOM_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_ADD_MYROOM_RQ");
    }

    /**
     * Repeated alive messages are not merged or timed, so each one adds a line, and the absence of
     * such messages triggers nothing, since no timeout is kept.
     */
    public void onMessage(STRU_ChatCl_CMSvr_ALIVE_MSG msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_ALIVE_MSG");
    }

    public void onMessage(STRU_ChatCl_CMSvr_DEL_MYROOM_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_DEL_MYROOM_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_RESOURCE_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_RESOURCE_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_LOGIN_EX_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_LOGIN_EX_RQ");
    }

    /**
     * Three login request forms (base, _V2, _V3) each have their own overload and log text; a
     * caller picks one by the class it declares, not by any field inside the message.
     */
    public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_LOGIN_RQ");
    }

    public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ_V2 msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V2");
    }

    public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ_V3 msg) {
        logger.log("ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V3");
    }

    /**
     * The upper-case HALL_RMS class is distinct from the HallSvr classes below; the two spellings
     * name different classes and so bind to different overloads.
     */
    public void onMessage(STRU_HALL_RMS_ALIVE_ID msg) {
        logger.log("ON_STRU_HALL_RMS_ALIVE_ID");
    }

    /**
     * Handlers from here to the end take STRU_HallSvr_CMSvr_ classes.
     */
    public void onMessage(STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG");
    }

    /**
     * Logging is the only outcome; no exception or return value tells the caller that a close
     * arrived, and the same holds for the room-close handler below.
     */
    public void onMessage(STRU_HallSvr_CMSvr_HALL_CLOSE_MSG msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_HALL_CLOSE_MSG");
    }

    public void onMessage(STRU_HallSvr_CMSvr_LOGIN_RQ msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_LOGIN_RQ");
    }

    public void onMessage(STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG");
    }

    /**
     * Count values in msg are not read, so a run of count messages leaves no running total or
     * latest figure anywhere in this class.
     */
    public void onMessage(STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG");
    }

    public void onMessage(STRU_HallSvr_CMSvr_ROOM_START_RQ msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_ROOM_START_RQ");
    }

    /**
     * Overloads follow the case-sensitive order of their class names, the same order as the
     * imports; for example SETTIME sorts before SET_ROOM because 'T' comes before '_'. A new class
     * placed at its sorted position keeps the two lists aligned.
     */
    public void onMessage(STRU_HallSvr_CMSvr_USER_ONLINE_MSG msg) {
        logger.log("ON_STRU_HallSvr_CMSvr_USER_ONLINE_MSG");
    }
}
