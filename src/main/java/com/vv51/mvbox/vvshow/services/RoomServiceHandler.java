/*
 * Turns Android Message objects into typed calls on a RoomService. A sender puts a numeric code in
 * what and a protocol struct in obj. handleMessage, running on the Looper thread this Handler is
 * bound to, casts obj to the struct that code names and passes it to the matching overload of
 * roomService.handle. Code 0 stops the service instead, code 100 carries a bare data head, and
 * each code from 101 to 241 names one struct type. Because dispatch happens on that single thread
 * in queue order, calls made through this handler reach the service one at a time and in posting
 * order.
 */
package com.vv51.mvbox.vvshow.services;

import android.os.Handler;
import android.os.Message;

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
 * The implicit no-argument Handler constructor binds this handler to the Looper of the thread that
 * constructs it. Building one on a thread without a Looper throws a RuntimeException, and every
 * handleMessage call then runs on that thread, not on the thread that posted the message.
 */
public class RoomServiceHandler extends Handler {
	/**
	 * This is the target of every dispatch. It is set once in the constructor and never reassigned
	 * here, so a null passed there fails only when the first message arrives, as a
	 * NullPointerException on the Looper thread.
	 */
	private RoomService roomService;

	/**
	 * Stores the reference as given, with no check. Messages already queued keep calling this
	 * service until the queue drains, so it must stay usable for as long as messages can still be
	 * posted to this handler.
	 */
	public RoomServiceHandler(RoomService roomService) {
		this.roomService = roomService;
	}

	/**
	 * The cast in each branch is checked at run time. An obj of another type throws
	 * ClassCastException here on the Looper thread, while a null obj passes the cast and reaches
	 * handle as null. The cast also fixes at compile time which handle overload is called, so
	 * changing a cast changes which method runs.
	 */
	@Override
	public void handleMessage(Message msg) {
		// There is no default branch. A what value not listed, such as anything from 1 to 99 or
		// above 241, matches no case, and the message is dropped with no call and no error.
		switch (msg.what) {
		// Code 0 never reads obj, so an empty message with what set to 0 is enough to call
		// stopRoomService. Messages already queued behind it are still dispatched to roomService
		// afterwards, because this handler does not remove anything from its queue.
		case 0:
			roomService.stopRoomService();
			break;
		// Code 100 casts to STRU_CL_CRS_DATA_HEAD itself. Since Java picks overloads by the static
		// type, handle(STRU_CL_CRS_DATA_HEAD) is the method called here even if the object in obj
		// is of a subclass that has its own overload.
		case 100:
			roomService.handle((STRU_CL_CRS_DATA_HEAD) msg.obj);
			break;
		// 以下大厅消息
		case 101:
			// Codes 101 to 103 are three login request struct versions, each with its own
			// overload. Code 104 carries the login RS struct, so the sender must choose the code
			// that matches the exact version it built.
			roomService.handle((STRU_ChatCl_CMSvr_LOGIN_RQ) msg.obj);
			break;
		case 102:
			roomService.handle((STRU_ChatCl_CMSvr_LOGIN_RQ_V2) msg.obj);
			break;
		case 103:
			roomService.handle((STRU_ChatCl_CMSvr_LOGIN_RQ_V3) msg.obj);
			break;
		case 104:
			roomService.handle((STRU_CMSvr_ChatCl_LOGIN_RS) msg.obj);
			break;
		// Codes 105 and 106 carry single message structs rather than an RQ/RS pair.
		case 105:
			roomService.handle((STRU_ChatCl_CMSvr_ALIVE_MSG) msg.obj);
			break;
		case 106:
			roomService.handle((STRU_CMSvr_ChatCl_EXTRUSION_MSG) msg.obj);
			break;
		// Codes 107 and 108 are the extended login request and its RS struct, kept separate from
		// the 101 to 104 login codes.
		case 107:
			roomService.handle((STRU_ChatCl_CMSvr_LOGIN_EX_RQ) msg.obj);
			break;
		case 108:
			roomService.handle((STRU_CMSvr_ChatCl_LOGIN_EX_RS) msg.obj);
			break;
		// From 109 to 128 the hall codes alternate: each odd code carries an RQ struct and the
		// even code after it the RS struct of the same name. For example, 113 takes
		// STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ and 114 takes STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS.
		case 109:
			roomService.handle((STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ) msg.obj);
			break;
		case 110:
			roomService.handle((STRU_CMSvr_ChatCl_GET_BAR_INFO_RS) msg.obj);
			break;
		case 111:
			roomService.handle((STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ) msg.obj);
			break;
		case 112:
			roomService.handle((STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS) msg.obj);
			break;
		case 113:
			roomService.handle((STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ) msg.obj);
			break;
		case 114:
			roomService.handle((STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS) msg.obj);
			break;
		case 115:
			roomService.handle((STRU_ChatCl_CMSvr_ADD_MYROOM_RQ) msg.obj);
			break;
		case 116:
			roomService.handle((STRU_CMSvr_ChatCl_ADD_MYROOM_RS) msg.obj);
			break;
		case 117:
			roomService.handle((STRU_ChatCl_CMSvr_DEL_MYROOM_RQ) msg.obj);
			break;
		case 118:
			roomService.handle((STRU_CMSvr_ChatCl_DEL_MYROOM_RS) msg.obj);
			break;
		case 119:
			roomService.handle((STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ) msg.obj);
			break;
		case 120:
			roomService.handle((STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS) msg.obj);
			break;
		case 121:
			roomService.handle((STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ) msg.obj);
			break;
		case 122:
			roomService.handle((STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS) msg.obj);
			break;
		case 123:
			roomService.handle((STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ) msg.obj);
			break;
		case 124:
			roomService.handle((STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS) msg.obj);
			break;
		case 125:
			roomService.handle((STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ) msg.obj);
			break;
		case 126:
			roomService.handle((STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS) msg.obj);
			break;
		case 127:
			roomService.handle((STRU_ChatCl_CMSvr_GET_RESOURCE_RQ) msg.obj);
			break;
		case 128:
			roomService.handle((STRU_CMSvr_ChatCl_GET_RESOURCE_RS) msg.obj);
			break;
		// Codes 129 to 131 follow the GET_RESOURCE pair with three separate resource message
		// structs: type, info and title info. Each reaches its own overload.
		case 129:
			roomService.handle((STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG) msg.obj);
			break;
		case 130:
			roomService.handle((STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG) msg.obj);
			break;
		case 131:
			roomService.handle((STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG) msg.obj);
			break;
		// From 132 the parity flips: the even code now carries the RQ struct and the odd code
		// after it the RS struct. So 132 and 134 are requests, and 133 and 135 are their replies.
		case 132:
			roomService.handle((STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ) msg.obj);
			break;
		case 133:
			roomService.handle((STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS) msg.obj);
			break;
		case 134:
			roomService.handle((STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ) msg.obj);
			break;
		case 135:
			roomService.handle((STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS) msg.obj);
			break;
		// Codes 136 and 137 are the HallSvr login request and RS struct, distinct types from the
		// ChatCl login structs at 101 to 104.
		case 136:
			roomService.handle((STRU_HallSvr_CMSvr_LOGIN_RQ) msg.obj);
			break;
		case 137:
			roomService.handle((STRU_CMSvr_HallSvr_LOGIN_RS) msg.obj);
			break;
		// Code 138 is a single room info message placed between the 136/137 and 139/140 request
		// and reply pairs.
		case 138:
			roomService.handle((STRU_CMSvr_HallSvr_ROOM_INFO_MSG) msg.obj);
			break;
		case 139:
			roomService.handle((STRU_HallSvr_CMSvr_ROOM_START_RQ) msg.obj);
			break;
		case 140:
			roomService.handle((STRU_CMSvr_HallSvr_ROOM_START_RS) msg.obj);
			break;
		case 141:
			roomService.handle((STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG) msg.obj);
			break;
		// Codes 142 and 143 are two different close messages, one with HALL_CLOSE and one with
		// ROOM_CLOSE in its name, and each goes to a different overload.
		case 142:
			roomService.handle((STRU_HallSvr_CMSvr_HALL_CLOSE_MSG) msg.obj);
			break;
		case 143:
			roomService.handle((STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG) msg.obj);
			break;

		// Codes 144 to 147 pair a data message with a version message for role data and for role
		// power. Posting a version struct under a data code throws ClassCastException rather than
		// reaching the other handler.
		case 144:
			roomService.handle((STRU_CMSvr_HallSvr_ROLE_DATA_MSG) msg.obj);
			break;
		case 145:
			roomService.handle((STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG) msg.obj);
			break;
		case 146:
			roomService.handle((STRU_CMSvr_HallSvr_ROLE_POWER_MSG) msg.obj);
			break;
		case 147:
			roomService.handle((STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG) msg.obj);
			break;
		case 148:
			roomService.handle((STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG) msg.obj);
			break;
		case 149:
			roomService.handle((STRU_HallSvr_CMSvr_USER_ONLINE_MSG) msg.obj);
			break;
		// Code 150 is the last hall code. The room codes start directly at 151 with no gap.
		case 150:
			roomService.handle((STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG) msg.obj);
			break;
		// 以下房间消息
		case 151:
			// Codes 151 to 154 are four room login request structs: plain, by TCP agent, and the
			// _V3 form of each. Code 155 carries the one LOGIN_ROOM_RS struct listed for them.
			roomService.handle((STRU_CL_CRS_LOGIN_ROOM_RQ) msg.obj);
			break;
		case 152:
			roomService.handle((STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ) msg.obj);
			break;
		case 153:
			roomService.handle((STRU_CL_CRS_LOGIN_ROOM_RQ_V3) msg.obj);
			break;
		case 154:
			roomService.handle((STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3) msg.obj);
			break;
		case 155:
			roomService.handle((STRU_CL_CRS_LOGIN_ROOM_RS) msg.obj);
			break;
		case 156:
			// Codes 156 and 157 are two STRU_CRS_RMS user login request versions, and 158 is their
			// RS struct.
			roomService.handle((STRU_CRS_RMS_USER_LOGIN_RQ) msg.obj);
			break;
		case 157:
			roomService.handle((STRU_CRS_RMS_USER_LOGIN_RQ_V2) msg.obj);
			break;
		case 158:
			roomService.handle((STRU_CRS_RMS_USER_LOGIN_RS) msg.obj);
			break;
		// Code 159 carries the STRU_CRS_RMS room info struct, a different type from the
		// STRU_CL_CRS room info pair at 190 and 191.
		case 159:
			roomService.handle((STRU_CRS_RMS_ROOM_INFO_ID) msg.obj);
			break;
		// Codes 160 to 163 carry list and queue structs (user info, mic info, speaker info and mic
		// queue) as single messages with no request code.
		case 160:
			roomService.handle((STRU_CL_CRS_USER_INFO_LIST_ID) msg.obj);
			break;
		case 161:
			roomService.handle((STRU_CL_CRS_MIC_INFO_LIST_ID) msg.obj);
			break;
		case 162:
			roomService.handle((STRU_CL_CRS_SPEAKER_INFO_LIST_ID) msg.obj);
			break;
		case 163:
			roomService.handle((STRU_CL_CRS_MIC_QUEUE_ID) msg.obj);
			break;
		// Codes 164 to 167 are four separate room membership structs: enter, exit, extrusion and
		// out. Each is a single message with no paired reply code.
		case 164:
			roomService.handle((STRU_CL_CRS_ENTER_ROOM_ID) msg.obj);
			break;
		case 165:
			roomService.handle((STRU_CL_CRS_EXIT_ROOM_ID) msg.obj);
			break;
		case 166:
			roomService.handle((STRU_CL_CRS_EXTRUSION_ROOM_ID) msg.obj);
			break;
		case 167:
			roomService.handle((STRU_CL_CRS_OUT_ROOM_ID) msg.obj);
			break;
		// From 168 to 181 the codes run in pairs with the even code as request. For example, a
		// Message with what 170 and a STRU_CL_CRS_PUT_MIC_RQ in obj reaches
		// handle(STRU_CL_CRS_PUT_MIC_RQ), and the PUT_MIC_RS struct uses 171.
		case 168:
			roomService.handle((STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ) msg.obj);
			break;
		case 169:
			roomService.handle((STRU_CL_CRS_GET_NEXT_RTP_PORT_RS) msg.obj);
			break;
		case 170:
			roomService.handle((STRU_CL_CRS_PUT_MIC_RQ) msg.obj);
			break;
		case 171:
			roomService.handle((STRU_CL_CRS_PUT_MIC_RS) msg.obj);
			break;
		case 172:
			roomService.handle((STRU_CL_CRS_KICK_MIC_RQ) msg.obj);
			break;
		case 173:
			roomService.handle((STRU_CL_CRS_KICK_MIC_RS) msg.obj);
			break;
		case 174:
			roomService.handle((STRU_CL_CRS_INSERT_MIC_RQ) msg.obj);
			break;
		case 175:
			roomService.handle((STRU_CL_CRS_INSERT_MIC_RS) msg.obj);
			break;
		case 176:
			roomService.handle((STRU_CL_CRS_SETTIME_MIC_RQ) msg.obj);
			break;
		case 177:
			roomService.handle((STRU_CL_CRS_SETTIME_MIC_RS) msg.obj);
			break;
		case 178:
			roomService.handle((STRU_CL_CRS_GET_MIC_INFO_RQ) msg.obj);
			break;
		case 179:
			roomService.handle((STRU_CL_CRS_GET_MIC_INFO_RS) msg.obj);
			break;
		case 180:// 请求房间管理员
			roomService.handle((STRU_CL_CRS_ROOM_MANAGER_RQ) msg.obj);
			break;
		case 181:// 服务器返回房间管理员
			roomService.handle((STRU_CL_CRS_ROOM_MANAGER_RS) msg.obj);
			break;
		// Code 182 is a single ID struct sitting between the manager pair at 180/181 and the
		// kick-room codes.
		case 182:
			roomService.handle((STRU_CL_CRS_FORBIDDEN_MSG_ID) msg.obj);
			break;
		// Codes 183 to 185 are three kick-room structs, in RQ, RS and ID order, each with its own
		// overload.
		case 183:
			roomService.handle((STRU_CL_CRS_KICK_ROOM_RQ) msg.obj);
			break;
		case 184:
			roomService.handle((STRU_CL_CRS_KICK_ROOM_RS) msg.obj);
			break;
		case 185:
			roomService.handle((STRU_CL_CRS_KICK_ROOM_ID) msg.obj);
			break;
		// Codes 186 to 197 return to even-request, odd-reply pairs: black list, get black list,
		// room info, manager convert, manager hide and apply mic.
		case 186:
			roomService.handle((STRU_CL_CRS_ROOM_BLACK_LIST_RQ) msg.obj);
			break;
		case 187:
			roomService.handle((STRU_CL_CRS_ROOM_BLACK_LIST_RS) msg.obj);
			break;
		case 188:
			roomService.handle((STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ) msg.obj);
			break;
		case 189:
			roomService.handle((STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS) msg.obj);
			break;
		case 190:
			roomService.handle((STRU_CL_CRS_ROOM_INFO_RQ) msg.obj);
			break;
		case 191:
			roomService.handle((STRU_CL_CRS_ROOM_INFO_RS) msg.obj);
			break;
		case 192:
			roomService.handle((STRU_CL_CRS_MANAGER_CONVERT_RQ) msg.obj);
			break;
		case 193:
			roomService.handle((STRU_CL_CRS_MANAGER_CONVERT_RS) msg.obj);
			break;
		case 194:
			roomService.handle((STRU_CL_CRS_MANAGER_HIDE_RQ) msg.obj);
			break;
		case 195:
			roomService.handle((STRU_CL_CRS_MANAGER_HIDE_RS) msg.obj);
			break;
		case 196:
			roomService.handle((STRU_CL_CRS_APPLY_MIC_RQ) msg.obj);
			break;
		case 197:
			roomService.handle((STRU_CL_CRS_APPLY_MIC_RS) msg.obj);
			break;
		// Codes 198 and 199 carry single ID structs with no reply code.
		case 198:
			roomService.handle((STRU_CL_CRS_SPEAK_STOP_ID) msg.obj);
			break;
		case 199:
			roomService.handle((STRU_CL_CRS_MESSAGE_ID) msg.obj);
			break;
		// Codes 200 to 203 are the flower and gift request/reply pairs. Code 204 after them is a
		// single prize message.
		case 200:
			roomService.handle((STRU_CL_CRS_GIVE_FLOWER_RQ) msg.obj);
			break;
		case 201:
			roomService.handle((STRU_CL_CRS_GIVE_FLOWER_RS) msg.obj);
			break;
		case 202:
			roomService.handle((STRU_CL_CRS_GIVE_GIFT_RQ) msg.obj);
			break;
		case 203:
			roomService.handle((STRU_CL_CRS_GIVE_GIFT_RS) msg.obj);
			break;
		case 204:
			roomService.handle((STRU_CL_CRS_GIFT_PRIZE_MSG) msg.obj);
			break;
		// Codes 205 to 208 are two more even-request pairs: points exchange and 1v1.
		case 205:
			roomService.handle((STRU_CL_CRS_POINTS_EXCHANGE_RQ) msg.obj);
			break;
		case 206:
			roomService.handle((STRU_CL_CRS_POINTS_EXCHANGE_RS) msg.obj);
			break;
		case 207:
			roomService.handle((STRU_CL_CRS_1v1_RQ) msg.obj);
			break;
		case 208:
			roomService.handle((STRU_CL_CRS_1v1_RS) msg.obj);
			break;
		// Code 209 is a single private mic info ID struct.
		case 209:
			roomService.handle((STRU_CL_CRS_PRIVATE_MIC_INFO_ID) msg.obj);
			break;
		// Codes 210 to 212 are the broadcast RQ, RS and ID structs in that order.
		case 210:
			roomService.handle((STRU_CL_CRS_BCAST_RQ) msg.obj);
			break;
		case 211:
			roomService.handle((STRU_CL_CRS_BCAST_RS) msg.obj);
			break;
		case 212:
			roomService.handle((STRU_CL_CRS_BCAST_ID) msg.obj);
			break;
		// Code 213 takes STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID, while the transfer variant of that
		// struct has its own code, 235.
		case 213:
			roomService.handle((STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID) msg.obj);
			break;
		// Codes 214 and 215 carry STRU_CRS_RMS structs even though they sit in the room block
		// among STRU_CL_CRS codes.
		case 214:
			roomService.handle((STRU_CRS_RMS_USER_STATICS) msg.obj);
			break;
		case 215:
			roomService.handle((STRU_CRS_RMS_USER_MIC) msg.obj);
			break;
		// Codes 216 to 219 are the user IP and invite buddy request/reply pairs, with the even
		// code as request.
		case 216:
			roomService.handle((STRU_CL_CRS_USER_IP_RQ) msg.obj);
			break;
		case 217:
			roomService.handle((STRU_CL_CRS_USER_IP_RS) msg.obj);
			break;
		// Codes 220 to 222 are single structs. Code 221 uses the STRU_HALL_RMS alive type despite
		// falling in the room range.
		case 218:
			roomService.handle((STRU_CL_CRS_INVITE_BUDDY_RQ) msg.obj);
			break;
		case 219:
			roomService.handle((STRU_CL_CRS_INVITE_BUDDY_RS) msg.obj);
			break;
		case 220:
			roomService.handle((STRU_CL_CRS_USER_STATE_ID) msg.obj);
			break;
		case 221:
			roomService.handle((STRU_HALL_RMS_ALIVE_ID) msg.obj);
			break;
		case 222:
			roomService.handle((STRU_CL_CRS_PAUSE_RECV_ID) msg.obj);
			break;
		// Code 223 is an RTP enter request and 224 its RS struct. Codes 225 and 226 are RTP exit
		// and alive requests that have no reply code in this switch.
		case 223:
			roomService.handle((STRU_CL_CRS_RTP_ENTER_RQ) msg.obj);
			break;
		case 224:
			roomService.handle((STRU_CL_CRS_RTP_ENTER_RS) msg.obj);
			break;
		case 225:
			roomService.handle((STRU_CL_CRS_RTP_EXIT_RQ) msg.obj);
			break;
		case 226:
			roomService.handle((STRU_CL_CRS_RTP_ALIVE_RQ) msg.obj);
			break;
		// Code 227 carries the transfer message struct, a different type from the room message ID
		// at 199.
		case 227:
			roomService.handle((STRU_CL_TRANSFER_MESSAGE_ID) msg.obj);
			break;
		// Here the order is reversed: 228 carries the TRANSFER_GIVE_FLOWER RS struct and 229 the
		// RQ struct. Senders must use these exact codes rather than assume the even-request
		// pattern of the codes around them.
		case 228:
			roomService.handle((STRU_CL_TRANSFER_GIVE_FLOWER_RS) msg.obj);
			break;
		case 229:
			roomService.handle((STRU_CL_TRANSFER_GIVE_FLOWER_RQ) msg.obj);
			break;
		// Codes 230 to 233 are the get and set room limit item pairs, with the even code as
		// request.
		case 230:
			roomService.handle((STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ) msg.obj);
			break;
		case 231:
			roomService.handle((STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS) msg.obj);
			break;
		case 232:
			roomService.handle((STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ) msg.obj);
			break;
		case 233:
			roomService.handle((STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS) msg.obj);
			break;
		// Codes 234 and 235 are single structs: a user info change notice and the transfer temp
		// broadcast ID.
		case 234:
			roomService.handle((STRU_CL_CRS_USER_INFO_CHANGED) msg.obj);
			break;
		case 235:
			roomService.handle((STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID) msg.obj);
			break;
		// Codes 236 to 241 are three more even-request pairs: get room account, query room account
		// and cancel mic queue. Code 241 is the highest code handled, so any larger what value is
		// dropped.
		case 236:
			roomService.handle((STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ) msg.obj);
			break;
		case 237:
			roomService.handle((STRU_CL_CRS_GET_ROOM_ACCOUNT_RS) msg.obj);
			break;
		case 238:
			roomService.handle((STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ) msg.obj);
			break;
		case 239:
			roomService.handle((STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS) msg.obj);
			break;
		case 240:
			roomService.handle((STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ) msg.obj);
			break;
		case 241:
			roomService.handle((STRU_CL_CRS_CANCEL_MIC_QUEUE_RS) msg.obj);
			break;
		// 以上房间消息
		}
	}

}
