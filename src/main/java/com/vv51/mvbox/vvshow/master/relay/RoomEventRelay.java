/*
 * Dispatches each decoded room-connection message to the listener list held by a ShowMaster, then
 * applies the message to that master's show state. For most message types the relay first walks
 * showMaster.listeners, then updates the showManager datasets, posts numbered messages to
 * roomHandler, netHandler or uiHandler, shows toasts, or calls showOperationError. Many request,
 * hall and chat-server messages are only forwarded. The connection lifecycle lives in onIdle and
 * in the login, extrusion, out-of-room, kick-room and blacklist handlers, which share the
 * loginRequested, reconnecting, connecting, forceOffline, extraState, showState, inRoom and
 * reconnectCount fields: forceOffline, set on the forced-exit paths, stops onIdle from scheduling
 * a reconnect, and a successful login response clears it and zeroes the retry count. The
 * STRU_CL_CRS_OUT_ROOM_ID handler never forwards to listeners, and the extrusion handler forwards
 * only after disconnecting.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.widget.Toast;

import com.vv51.mvbox.analytics.BaseStaTag;
import com.vv51.mvbox.analytics.StatTag;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.vvim.roomcon.STRU_AUDIO_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_1v1_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_1v1_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_APPLY_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_RQ;
import com.vv51.vvim.roomcon.STRU_CL_CRS_BCAST_RS;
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
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO;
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
import com.vv51.vvim.roomcon.STRU_VIDEO_INFO;
import com.vv51.vvim.vvplayer.SAudioInfo;
import com.vv51.vvim.vvplayer.SVideoInfo;

import java.util.Iterator;

import net.m618070.k70e43.R;

/**
 * Forwards every room server message to the registered listeners and keeps the show state in sync.
 */
public class RoomEventRelay extends RoomMessageHandler {

	/**
	 * The relay's only field and its whole working state. Every handler reads the master's
	 * listeners, ids and datasets and writes its connection flags, so those fields must be set
	 * before messages arrive.
	 */
	final ShowMaster showMaster;

	/**
	 * Stores the master without checking it. A null master makes every later callback throw a
	 * NullPointerException on its first field access.
	 */
	public RoomEventRelay(ShowMaster showMaster){
		this.showMaster = showMaster;
	}

	/**
	 * This code treats the idle callback as a connection error. It writes a diagnostic stats row,
	 * tells the listeners, then decides whether to schedule a reconnect; showState is cleared in
	 * every case.
	 */
	@Override
	public void onIdle() {
		// The error code stays 0 when there is no room service, so a stats row with error 0 may
		// mean either no service or a zero error from the connection.
		int error = 0;
		if (showMaster.roomService != null) {
			error = showMaster.roomService.getRoomCon().GetError();
		}
		// A stats row is written only while a login is pending. The login-response handler clears
		// loginRequested before doing anything else, so an idle after any login response writes no
		// row. Fields are tab-separated in the order error, userId, roomId, useagent, roomip,
		// roomport, agentip, agentport, under event value 2L. The failed-login path writes the
		// same layout under 3L, with the login result in the first field.
		if (showMaster.loginRequested) {
			showMaster.cacheService.logTimedExtra(BaseStaTag.getValue(), StatTag.SHOW_ROOM, 2L, (String.valueOf(error) + "\t" + String.valueOf(showMaster.userId) + "\t" + showMaster.roomId
					+ "\t" + showMaster.loginInfo.useagent + "\t" + showMaster.loginInfo.roomip + "\t" + showMaster.loginInfo.roomport
					+ "\t" + showMaster.loginInfo.agentip + "\t" + showMaster.loginInfo.agentport));
		}

		// Listeners are notified before the reconnect decision, so they see reconnecting,
		// forceOffline and reconnectCount as they were when the connection dropped.
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onIdle();
		}

		ShowMaster.logger.error("ShowMaster:RoomConnect Error");

		// Cleared on every idle, whether or not a retry is scheduled below.
		showMaster.reconnecting = false;

		// No retry happens when no room is set (roomId 0) or when a forced-exit handler has set
		// forceOffline. In this class only a successful login response clears forceOffline again.
		if ((showMaster.roomId != 0) && (showMaster.forceOffline == false)) {
			ShowMaster.logger.error("ShowMaster:RoomConnect Error Auto ReConnect the Room");
			// retry at most 5 times, waiting 2s longer each attempt
			if (showMaster.reconnectCount < 5) {
				// The delay grows with reconnectCount, which this class only reads and resets to 0
				// on a successful login. Count 0 gives 2000 ms, count 3 gives 8000 ms, and from
				// count 5 on nothing is posted. Message 100 goes to masterHandler, which decides
				// what runs.
				showMaster.masterHandler.sendEmptyMessageDelayed(100, 2000 * (showMaster.reconnectCount + 1));

				// roomHandler receives code 13 only when a retry has actually been scheduled, and
				// is skipped when roomHandler is null.
				if (showMaster.roomHandler != null) {
					showMaster.roomHandler.sendEmptyMessage(13);
				}
			}
		}

		// Set false on every idle, including those that schedule a retry. Only a successful login
		// response sets it back to true.
		showMaster.showState = false;
	}

	/**
	 * Forwards only. Like the other forwarding loops here, it walks showMaster.listeners with a
	 * raw Iterator and casts each element to RoomMessageHandler, so an element of another type
	 * would raise a ClassCastException and stop the remaining listeners from being called.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_1v1_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * After the listeners, the result goes to the all-users set. The manager set and room data are
	 * then refreshed, the room data with the current wall-clock time in milliseconds. showManager
	 * is used without a null check here. Every result, success or not, is passed to
	 * showOperationError with the user id from the response.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_1v1_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		showMaster.showManager.getAllDataSet().onOneToOneResult(msg);
		showMaster.showManager.getMgrDataSet().refresh();
		showMaster.showManager.getRoomData().onRefresh(System.currentTimeMillis());
		showMaster.showOperationError(msg.getMiResult(),msg.getMi64UserId());
	}

	/**
	 * The apply-mic request only reaches listeners; show state changes only when the response
	 * below arrives.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_APPLY_MIC_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The mic queue is updated only when the result equals ShowMaster.defaultMode, which is the
	 * success value here. Every result is passed to showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_APPLY_MIC_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (ShowMaster.defaultMode == msg.getMiResult()) {
			showMaster.showManager.getRoomData().onApplyMic(msg);
		}
		showMaster.showOperationError(msg.getMiResult(),msg.getMi64UserID());
	}

	/**
	 * The broadcast notice and broadcast request are forwarded without touching show state. Only
	 * the broadcast response goes on to showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_BCAST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_BCAST_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Forwards, then reports the result together with the user id carried in the response.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_BCAST_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	/**
	 * The result is compared with the literal 1, not with ShowMaster.defaultMode as the apply and
	 * insert responses are. On 1 the toast depends on who this client is: the manager sees
	 * oper_result_ok, the removed user sees removed_from_micseq_by_mgr, and any other client sees
	 * nothing. Any other result goes to showOperationError with the manager's id, not the removed
	 * user's.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_CANCEL_MIC_QUEUE_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (msg.getMiResult() == 1) {
			if (showMaster.userId == msg.getMi64ManagerId()) {
				ToastUtils.showToast(showMaster.context, showMaster.context.getString(R.string.oper_result_ok), Toast.LENGTH_SHORT);
			} else if (showMaster.userId == msg.getMi64UserId()) {
				ToastUtils.showToast(showMaster.context, showMaster.context.getString(R.string.removed_from_micseq_by_mgr), Toast.LENGTH_SHORT);
			}
		} else {
			showMaster.showOperationError(msg.getMiResult(),msg.getMi64ManagerId());
		}
	}

	/**
	 * The data-head message is forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_DATA_HEAD msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * After forwarding, the all-users and manager sets learn of the arrival when showManager
	 * exists. The branches below use showManager without that check.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ENTER_ROOM_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.showManager != null) {
			showMaster.showManager.getAllDataSet().onEnterRoom(msg);
			showMaster.showManager.getMgrDataSet().onEnterRoom(msg);
		}

		// For this client's own entry, the connecting flag decides the outcome. While it is set,
		// the entry only clears it, so no room broadcast is sent and the speaker set is not told.
		// Once it is clear, each own entry calls sendRoomBroadcast and updates the speaker set.
		// Other users' entries go to the mic set.
		if (showMaster.userId == msg.getMi64UserID()) {
			if (!showMaster.connecting) {
				showMaster.sendRoomBroadcast();
				showMaster.showManager.getSpeakerDataSet().onEnterRoom(msg);
			} else {
				showMaster.connecting = false;
			}
		} else {
			showMaster.showManager.getMicDataSet().onEnterRoom(msg);
		}
	}

	/**
	 * Order is mic set first, then netHandler code 1 with the message, then the all-users and
	 * manager sets, with room data last. The mic set and room data calls use showManager without
	 * the null check that guards the middle block.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_EXIT_ROOM_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		showMaster.showManager.getMicDataSet().onExitRoom(msg);
		if (showMaster.netHandler != null) {
			showMaster.netHandler.obtainMessage(1, msg).sendToTarget();
		}
		if (showMaster.showManager != null) {
			showMaster.showManager.getAllDataSet().onExitRoom(msg);
			showMaster.showManager.getMgrDataSet().onExitRoom(msg);
		}
		showMaster.showManager.getRoomData().onExitRoom(msg);
	}

	/**
	 * Unlike the other handlers, this one tells the listeners last, after this client has already
	 * been disconnected.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_EXTRUSION_ROOM_ID msg) {
		ShowMaster.logger.error("ShowMaster:ON_STRU_CL_CRS_EXTRUSION_ROOM_ID");
		// Setting forceOffline before stopAndDisconnect means any later onIdle skips its reconnect
		// branch. extraState is set with it, as on the other forced-exit paths.
		showMaster.forceOffline = true;
		showMaster.extraState = true;
		showMaster.stopAndDisconnect();

		// String.format gets no arguments here, so the fixed text is shown unchanged.
		String ss = String.format("房间已满，你已被高级别会员挤出房间！");
		ToastUtils.showToast(showMaster.context, ss, Toast.LENGTH_SHORT);

		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * roomHandler gets code 12 before any dataset changes. The speaker set takes the message when
	 * this client is either user in it, and the mic set otherwise; the all-users and manager sets
	 * always see it. Room data is then refreshed from the all-users record of the getMi64UserId
	 * user, looked up after those sets have processed the message.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_FORBIDDEN_MSG_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(12, msg).sendToTarget();
		}
		if (showMaster.userId == msg.getMi64UserId() || showMaster.userId == msg.getMi64DestUserId()) {
			showMaster.showManager.getSpeakerDataSet().onForbiddenMsg(msg);
		} else {
			showMaster.showManager.getMicDataSet().onForbiddenMsg(msg);
		}

		showMaster.showManager.getAllDataSet().onForbiddenMsg(msg);
		showMaster.showManager.getMgrDataSet().onForbiddenMsg(msg);

		showMaster.showManager.getRoomData().updateInfo(showMaster.showManager.getAllDataSet().getUserById(msg.getMi64UserId()));
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	/**
	 * The mic-info query and its response are only forwarded. In this class, mic lists reach the
	 * room info set only through STRU_CL_CRS_MIC_INFO_LIST_ID.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GET_MIC_INFO_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GET_MIC_INFO_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The port request is forwarded only; the response below reconfigures the client.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The voice port is narrowed to short for ReSetPort, so ports above 32767 arrive as negative
	 * values with the same low 16 bits; 40000 is passed as -25536. When javClient is null the port
	 * is dropped after the listeners have seen it.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GET_NEXT_RTP_PORT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		int port = msg.getMwVoicePort();
		if (showMaster.javClient != null) {
			showMaster.javClient.ReSetPort((short) port);
		}
	}

	/**
	 * The room account, room blacklist and limit-item queries below are forwarded with no local
	 * effect.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GET_ROOM_ACCOUNT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Only limit item 3 loads the room limit set. Responses for other item codes reach the
	 * listeners only and are never reported through showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		if (msg.getMiLimitItem() == 3) {
			showMaster.showManager.getRoomLimitDataSet().loadRoomLimit(msg);
		}
	}

	/**
	 * Gift prize notices and flower requests are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GIFT_PRIZE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GIVE_FLOWER_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The dataset block is skipped entirely when showManager is null, but showOperationError still
	 * runs. When this client is the sender or the receiver, the speaker set handles the message
	 * and the pair is recorded on micHub as recent. Flowers between other users go to the mic set,
	 * and no recent-user entry is made for them.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GIVE_FLOWER_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.showManager != null) {
			if (showMaster.userId == msg.getMi64UserId() || showMaster.userId == msg.getMi64DstUserId()) {
				showMaster.showManager.getSpeakerDataSet().onGiveFlower(msg);
				showMaster.showManager.getMicHub().addRecentUser(msg.getMi64UserId(), msg.getMi64DstUserId());
			} else {
				showMaster.showManager.getMicDataSet().onGiveFlower(msg);
			}
		}
		showMaster.showOperationError(msg.getMiResult(),msg.getMi64UserId());
	}

	/**
	 * Gift requests and gift responses are forwarded only. Unlike flower responses, gift responses
	 * reach no dataset and are not reported through showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_GIVE_GIFT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_GIVE_GIFT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Forwards the insert request only; the work happens on the response.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_INSERT_MIC_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Show state changes only when the result equals ShowMaster.defaultMode. Room data is updated
	 * first, then the message is routed by role: the manager goes to the speaker set, the user in
	 * getMi64ScrUserID gets an operate_success toast and the speaker set, and every other client
	 * goes to the mic set. When this client matches both ids, the manager branch wins and no toast
	 * appears. Every result reaches showOperationError with the manager id.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_INSERT_MIC_RS msg) {
		ShowMaster.logger.debug("on Insert Mic res:");
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (ShowMaster.defaultMode == msg.getMiResult()) {
			showMaster.showManager.getRoomData().onInsertMic(msg);
			if (showMaster.userId == msg.getMi64ManagerID()) {
				showMaster.showManager.getSpeakerDataSet().onInsertMic(msg);
			} else if (showMaster.userId == msg.getMi64ScrUserID()) {
				ToastUtils.showToast(showMaster.context, showMaster.context.getString(R.string.operate_success), Toast.LENGTH_SHORT);
				showMaster.showManager.getSpeakerDataSet().onInsertMic(msg);
			} else {
				showMaster.showManager.getMicDataSet().onInsertMic(msg);
			}
		}
		showMaster.showOperationError(msg.getMiResult(),msg.getMi64ManagerID());
	}

	/**
	 * The invite request is forwarded; the invite response below is also reported through
	 * showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_INVITE_BUDDY_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_INVITE_BUDDY_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	@Override
	public void onMessage(STRU_CL_CRS_KICK_MIC_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * There is no result check: every kick-mic response is posted to roomHandler as code 3 and
	 * applied to the datasets. The manager and the removed user both route to the speaker set,
	 * everyone else to the mic set, and room data is updated last.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_KICK_MIC_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(3, msg).sendToTarget();
		}
		if (showMaster.userId == msg.getMi64ManagerID()) {
			showMaster.showManager.getSpeakerDataSet().onKickMic(msg);
		} else if (showMaster.userId == msg.getMi64UserID()) {
			showMaster.showManager.getSpeakerDataSet().onKickMic(msg);
		} else {
			showMaster.showManager.getMicDataSet().onKickMic(msg);
		}
		showMaster.showManager.getRoomData().onKickMic(msg);
	}

	/**
	 * Kick notices and kick requests only reach listeners. Only the kick response below changes
	 * connection state.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_KICK_ROOM_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_KICK_ROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * forceOffline is set only when this client is the one kicked, so later disconnects are not
	 * retried for it; a client that only watches keeps its retries.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_KICK_ROOM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		if (showMaster.userId == msg.getMi64DstUserId()) {
			showMaster.forceOffline = true;
		    // netHandler gets code 2 with the message. For the kicked client that is the only
		    // action: no dataset update and no showOperationError, and when netHandler is null
		    // nothing is posted at all.
		    if(showMaster.netHandler!=null)
			showMaster.netHandler.obtainMessage(2, msg).sendToTarget();
		} else {
			// This branch runs only when this client is not the target, so the getMi64DstUserId
			// comparison cannot match and the speaker set is chosen only when this client is the
			// getMi64UserId user. Any other onlooker's mic set is updated, and the result is
			// reported with the getMi64UserId id.
			if (showMaster.userId == msg.getMi64UserId() || showMaster.userId == msg.getMi64DstUserId()) {
				showMaster.showManager.getSpeakerDataSet().onKickRoom(msg);
			} else {
				showMaster.showManager.getMicDataSet().onKickRoom(msg);
			}
			showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
		}
	}

	/**
	 * The four login request variants are forwarded only. The login response below carries the
	 * state changes.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RQ_V3 msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Every login response, whatever its result, clears loginRequested and reconnecting and passes
	 * the message to the role set through loadLogin. Only the three result branches differ.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_LOGIN_ROOM_RS msg) {
		ShowMaster.logger.error("ON_STRU_CL_CRS_LOGIN_ROOM_RS -- >");

		// Cleared before the listeners run, so that they, and any onIdle after this response, see
		// no pending login and write no idle stats row.
		showMaster.loginRequested = false;

		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// Success puts all connection flags into the in-room state and zeroes the retry count, so
		// the next drop starts again at the 2000 ms delay. Machine info is sent afterwards.
		if (msg.getMbyResult() == ShowMaster.defaultMode) {
			showMaster.showState = true;
			showMaster.inRoom = true;
			showMaster.forceOffline = false;
			showMaster.extraState = false;
			showMaster.reconnectCount = 0;

			showMaster.sendMachineInfo();
		} else if (msg.getMbyResult() == ShowMaster.defaultLevel) {
			ShowMaster.logger.error("ShowMaster:ON_STRU_CL_CRS_LOGIN_ROOM_RS---KResultFailedSameIdLogin ");
			showMaster.forceOffline = true;
			showMaster.extraState = true;
			showMaster.stopAndDisconnect();
			if (showMaster.roomHandler != null) {
				showMaster.roomHandler.obtainMessage(7, showMaster.userId).sendToTarget();
			} else {
				String ss = String.format("您的账号在其他终端登陆并进入%d房间,你被迫退出。", showMaster.roomId);
				ToastUtils.showToast(showMaster.context, ss, Toast.LENGTH_SHORT);
			}
		} else {
			// Any other result writes a stats row under 3L, with the login result in place of the
			// connection error and the same field order onIdle uses. forceOffline and
			// reconnectCount are left as they were, so a later onIdle can still retry.
			showMaster.cacheService.logTimedExtra(BaseStaTag.getValue(), StatTag.SHOW_ROOM, 3L, (String
					.valueOf(msg.getMbyResult()) + "\t" + String.valueOf(showMaster.userId) + "\t" + showMaster.roomId + "\t"
					+ showMaster.loginInfo.useagent + "\t" + showMaster.loginInfo.roomip + "\t"
					+ showMaster.loginInfo.roomport + "\t" + showMaster.loginInfo.agentip + "\t" + showMaster.loginInfo.agentport));
		}

		showMaster.reconnecting = false;

		// Runs after the branches for every result, and uses showManager without a null check.
		showMaster.showManager.getRoleDataSet().loadLogin(msg);
	}

	/**
	 * The convert request is forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MANAGER_CONVERT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Code 4 is posted to roomHandler before any dataset changes; it is delivered later through
	 * that handler's queue, not during this call. The role, all-users and manager sets are then
	 * updated in that order. Room data is refreshed from the all-users record fetched after those
	 * updates.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MANAGER_CONVERT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(4, msg).sendToTarget();
		}
		showMaster.showManager.getRoleDataSet().applyManagerConvert(msg);
		showMaster.showManager.getAllDataSet().onManagerConvert(msg);
		showMaster.showManager.getMgrDataSet().onManagerConvert(msg);
		showMaster.showManager.getRoomData().updateInfo(showMaster.showManager.getAllDataSet().getUserById(msg.getMi64UserId()));
	}

	/**
	 * The hide request is forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MANAGER_HIDE_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Here the manager set is updated before the all-users set, and roomHandler code 5 is posted
	 * only after the datasets and room data have changed, the reverse of the convert response.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MANAGER_HIDE_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		showMaster.showManager.getMgrDataSet().onManagerHide(msg);
		showMaster.showManager.getAllDataSet().onManagerHide(msg);

		showMaster.showManager.getRoomData().updateInfo(showMaster.showManager.getAllDataSet().getUserById(msg.getMi64UserId()));

		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(5, msg).sendToTarget();
		}
	}

	/**
	 * Only results equal to defaultMode reach the datasets; error results go only to
	 * showOperationError. Private messages go to the speaker set and public ones to the mic set,
	 * and both record the sender and target on micHub as recent. When showManager is null,
	 * successful messages reach only the listeners.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MESSAGE_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (msg.getMiResult() == ShowMaster.defaultMode) {
			if (showMaster.showManager != null) {
				if (msg.getMbPrivate()) {
					showMaster.showManager.getSpeakerDataSet().onMessage(msg);
					showMaster.showManager.getMicHub().addRecentUser(msg.getMi64UserId(), msg.getMi64DestUserId());
				} else {
					showMaster.showManager.getMicDataSet().onMessage(msg);
					showMaster.showManager.getMicHub().addRecentUser(msg.getMi64UserId(), msg.getMi64DestUserId());
				}
			}
		} else {
			showMaster.showOperationError(msg.getMiResult(),msg.getMi64UserId());
		}
	}

	/**
	 * The mic list is loaded into the room info set when showManager exists, while startPlayer(0)
	 * runs on every mic list, with or without showManager.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MIC_INFO_LIST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.showManager != null) {
			showMaster.showManager.getRoomInfoDataSet().loadMicList(msg);
		}
		showMaster.startPlayer(0);
	}

	/**
	 * Room data takes the queue update with showManager used unchecked.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_MIC_QUEUE_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showManager.getRoomData().onMicQueue(msg);
	}

	/**
	 * Never iterates the listeners, so no listener sees this message; the relay disconnects by
	 * itself. It sets the same forced-exit flags as extrusion, then posts code 7 with userId to
	 * roomHandler or, without one, shows a fixed toast through a format call with no arguments.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_OUT_ROOM_ID msg) {
		ShowMaster.logger.error("ShowMaster:ON_STRU_CL_CRS_OUT_ROOM_ID");
		showMaster.forceOffline = true;
		showMaster.extraState = true;
		showMaster.stopAndDisconnect();

		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(7, showMaster.userId).sendToTarget();
		} else {
			String ss = String.format("您的账号在其他终端登陆并进入其它房间,你被迫退出。");
			ToastUtils.showToast(showMaster.context, ss, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * The pause notice and the points-exchange request are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_PAUSE_RECV_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_POINTS_EXCHANGE_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The role set applies the exchange for every result, before the success check. On result 1 a
	 * toast shows the amount from getMi64Golden, turned into text with Long.toString and inserted
	 * through %s. Every result, 1 included, is also passed to showOperationError.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_POINTS_EXCHANGE_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showManager.getRoleDataSet().applyPointsExchange(msg);
		if (msg.getMiResult() == 1) {
			String ss = String.format("你已成功兑换%sV点", Long.toString(msg.getMi64Golden()));
			ToastUtils.showToast(showMaster.context, ss, Toast.LENGTH_SHORT);
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	/**
	 * Private mic notices and put-mic requests are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_PRIVATE_MIC_INFO_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_PUT_MIC_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Code 11 goes to roomHandler first. Routing to the speaker or mic set happens for any result,
	 * but room data changes only on result 1. The success toast appears only when this client put
	 * another user on the mic, meaning the manager id differs from the user id and equals this
	 * client. The result is reported with the manager id.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_PUT_MIC_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(11, msg).sendToTarget();
		}
		if (showMaster.userId == msg.getMi64ManagerID()) {
			showMaster.showManager.getSpeakerDataSet().onPutMic(msg);
		} else if (showMaster.userId == msg.getMi64UserID()) {
			showMaster.showManager.getSpeakerDataSet().onPutMic(msg);
		} else {
			showMaster.showManager.getMicDataSet().onPutMic(msg);
		}

		if (msg.getMiResult() == 1) {
			showMaster.showManager.getRoomData().onPutMic(msg);
			if (msg.getMi64ManagerID() != msg.getMi64UserID() && msg.getMi64ManagerID() == showMaster.userId) {
				ToastUtils.showToast(showMaster.context, "操作成功", Toast.LENGTH_SHORT);
			}
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64ManagerID());
	}

	/**
	 * The account query response and the blacklist request are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_ROOM_BLACK_LIST_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * forceOffline is set only when this client is the blacklisted user, so its retries stop
	 * afterwards; responses about other users leave it alone.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_BLACK_LIST_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		// The speaker set takes the message when this client is the blacklisted user or the
		// manager, and the mic set takes it otherwise.
		if (showMaster.userId == msg.getMi64UserId() || showMaster.userId == msg.getMi64ManagerId()) {
			showMaster.showManager.getSpeakerDataSet().onRoomBlackList(msg);
		} else {
			showMaster.showManager.getMicDataSet().onRoomBlackList(msg);
		}
		if (showMaster.userId == msg.getMi64UserId()) {
			showMaster.forceOffline = true;
			if (showMaster.netHandler != null) {
				showMaster.netHandler.obtainMessage(5, msg).sendToTarget();
			}
		} else {
			// When this client is neither the target nor the manager, nothing more happens. A
			// manager who blacklisted someone else gets kickout_room_success on result 1, or a
			// showOperationError report otherwise. That toast is built from showMaster.activity
			// rather than context, so activity must be set on this path.
			if (msg.getMi64ManagerId() != msg.getMi64UserId() && (msg.getMi64ManagerId() == showMaster.userId)) {
				if (msg.getMiResult() == 1) {
					ToastUtils.showToast(showMaster.activity, showMaster.activity.getString(R.string.kickout_room_success), Toast.LENGTH_SHORT);
				} else {
					showMaster.showOperationError(msg.getMiResult(), msg.getMi64ManagerId());
				}
			}
		}
	}

	/**
	 * The room-info request is forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_INFO_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Code 1 goes to uiHandler, the only use of uiHandler in this relay. The requester's response
	 * goes to the speaker set and every other client's to the mic set, and the result is reported
	 * with the requester's id.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_INFO_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.uiHandler != null) {
			showMaster.uiHandler.obtainMessage(1, msg).sendToTarget();
		}
		if (showMaster.userId == msg.getMi64UserId()) {
			showMaster.showManager.getSpeakerDataSet().onRoomInfo(msg);
		} else {
			showMaster.showManager.getMicDataSet().onRoomInfo(msg);
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	/**
	 * The room-manager request is forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_MANAGER_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The boolean returned by applyRoomManager decides whether the all-users and manager sets are
	 * refreshed a second time after their own onRoomManager calls. Room data is refreshed from the
	 * target's all-users record, and the speaker set handles the message when this client is the
	 * manager or the target. roomHandler code 14 is posted last.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_MANAGER_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		boolean isme = showMaster.showManager.getRoleDataSet().applyRoomManager(msg);

		showMaster.showManager.getAllDataSet().onRoomManager(msg);
		showMaster.showManager.getMgrDataSet().onRoomManager(msg);

		showMaster.showManager.getRoomData().updateInfo(showMaster.showManager.getAllDataSet().getUserById(msg.getMi64UserId()));

		if (isme) {
			showMaster.showManager.getAllDataSet().refresh();
			showMaster.showManager.getMgrDataSet().refresh();
		}

		if (showMaster.userId == msg.getMi64ManagerId()) {
			showMaster.showManager.getSpeakerDataSet().onRoomManager(msg);
		} else if (showMaster.userId == msg.getMi64UserId()) {
			showMaster.showManager.getSpeakerDataSet().onRoomManager(msg);
		} else {
			showMaster.showManager.getMicDataSet().onRoomManager(msg);
		}
		// A toast appears only for the manager on result 1. Every other case goes to
		// showOperationError, including result 1 seen by the target or by an onlooker.
		if (msg.getMiResult() == 1 && (showMaster.userId == msg.getMi64ManagerId())) {
			ToastUtils.showToast(showMaster.context, "操作成功", Toast.LENGTH_SHORT);
		} else {
			showMaster.showOperationError(msg.getMiResult(), msg.getMi64ManagerId());
		}
		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(14, msg).sendToTarget();
		}
	}

	/**
	 * Forwarded and logged at info level, with no dataset change.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		ShowMaster.logger.info("ON_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID");
	}

	/**
	 * The RTP keep-alive and enter requests are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_RTP_ALIVE_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_RTP_ENTER_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The enter outcome is read from getMusEnterResult rather than a result field, and reported
	 * with the user id.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_RTP_ENTER_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showOperationError(msg.getMusEnterResult(),msg.getMi64UserID());
	}

	/**
	 * The RTP exit and set-time requests are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_RTP_EXIT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_SETTIME_MIC_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_SETTIME_MIC_RS msg) {

		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// roomHandler gets code 2 for every set-time response, including failures and negative
		// values.
		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(2, msg).sendToTarget();
		}

		// Datasets are told only for result 1 with non-negative oper and mic time. Anything else
		// skips them, but still reaches showOperationError below.
		if (msg.getMiResult() == 1 && msg.getMiOper() >= 0 && msg.getMiMicTime() >= 0) {
			// The datasets get a copy carrying only the five fields they read, so filling in a
			// time below does not change msg, which the listeners have already seen and
			// roomHandler's queued message still references.
			STRU_CL_CRS_SETTIME_MIC_RS tmp = new STRU_CL_CRS_SETTIME_MIC_RS();
			tmp.setMiMicTime(msg.getMiMicTime());
			tmp.setMiMicIndex(msg.getMiMicIndex());
			tmp.setMi64ManagerID(msg.getMi64ManagerID());
			tmp.setMiOper(msg.getMiOper());
			tmp.setMiResult(msg.getMiResult());
			if (tmp.getMiMicTime() > 0) {
				// Routing here is keyed on the manager only: the mic set handles the message
				// unless this client is the manager, in which case the speaker set does.
				if (showMaster.userId != tmp.getMi64ManagerID()) {
					showMaster.showManager.getMicDataSet().onSetTimeMic(tmp);
				} else {
					showMaster.showManager.getSpeakerDataSet().onSetTimeMic(tmp);
				}
			} else {
				// no time in the response: take it from the speaker currently on that mic
				SpeakerInfo spk = showMaster.showManager.getWheatOnlineDataSet().getWheatByMicIndex(tmp.getMiMicIndex());
				// With no speaker on that mic index, or a reserved1 that is not positive, no
				// dataset is told. For example, time 0 on mic 2 with reserved1 300 dispatches with
				// 300, while reserved1 0 dispatches nothing.
				if (null != spk) {
					tmp.setMiMicTime(spk.reserved1);
					if (tmp.getMiMicTime() > 0) {
						if (showMaster.userId != tmp.getMi64ManagerID()) {
							showMaster.showManager.getMicDataSet().onSetTimeMic(tmp);
						} else {
							showMaster.showManager.getSpeakerDataSet().onSetTimeMic(tmp);
						}
					}
				}
			}
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64ManagerID());
	}

	@Override
	public void onMessage(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Only limit item 3 changes the room limit set and the speaker or mic set, the requester's own
	 * response going to the speaker set. The result for every item is reported with the
	 * requester's id.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS msg) {
		ShowMaster.logger.debug("ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS --> showMaster");
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		if (msg.getMiLimitItem() == 3) {
			showMaster.showManager.getRoomLimitDataSet().updateLimitUserLevel(msg);
			if (msg.getMi64UserId() == showMaster.userId) {
				showMaster.showManager.getSpeakerDataSet().onSetRoomLimitItem(msg);
			} else {
				showMaster.showManager.getMicDataSet().onSetRoomLimitItem(msg);
			}
		}
		showMaster.showOperationError(msg.getMiResult(), msg.getMi64UserId());
	}

	@Override
	public void onMessage(STRU_CL_CRS_SPEAKER_INFO_LIST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// The whole media setup is skipped when showManager is null. The speaker list is loaded
		// into the online set first, because the lookups below read from it.
		if (showMaster.showManager != null) {
			showMaster.showManager.getWheatOnlineDataSet().loadSpeakerList(msg);
			WheatOnlineDataSet wheatOnlineDataSet = showMaster.showManager.getWheatOnlineDataSet();
			int micIndex = wheatOnlineDataSet.getFirstSpeakerMicIndex();
			// Slots 0 to 2 of javClient are paired with mic indexes 1 to 3, so mic 1 maps to slot
			// 0. An empty mic leaves its slot's previous pair unchanged, and mics above 3 get no
			// pair.
			for(int i = 0 ;i< 3;i++){
				if(null != showMaster.javClient){
					SpeakerInfo wheat = wheatOnlineDataSet.getWheatByMicIndex(i+1);
					if(null != wheat){
						long audio = wheat.audioInfo.channelId;
						long video = wheat.videoInfo.channelId;
						showMaster.javClient.SetAVChannelPair(i, audio, video);
					}

				}
			}
			if (showMaster.javClient != null) {
				// The first speaker's mic index is converted to a zero-based slot the same way, so
				// a first speaker on mic 2 enables video slot 1.
				showMaster.javClient.EnableVideo(micIndex -1);
			}else{
				ShowMaster.logger.error("ShowMaster:ON_STRU_CL_CRS_SPEAKER_INFO_LIST_ID ==m_avUtil is null");
			}
			// Runs getMbySpeakerNum times, reading each entry by position. Each speaker's audio
			// and video description is copied field by field into the player's SAudioInfo and
			// SVideoInfo and passed to userOnline with the zero-based slot.
			for (int i = 0; i < msg.getMbySpeakerNum(); ++i) {
				final STRU_CL_CRS_SPEAKER_INFO speakerInfo = msg.getMpSpeakerUserInfo_getter().get(i);
				int index = speakerInfo.getMbyMicIndex() - 1;
				if (speakerInfo != null) {
					STRU_AUDIO_INFO au_info = speakerInfo.getMstrAudioInfo();
					STRU_VIDEO_INFO vd_info = speakerInfo.getMstrVideoInfo();
					SAudioInfo a_info = new SAudioInfo();
					SVideoInfo s_info = new SVideoInfo();
					a_info.setBitsPerSample(au_info.getMbyBitsPerSample());
					a_info.setBitsPerSec(au_info.getMlSamplesPerSec());
					a_info.setChannelID(au_info.getMulChannelID());
					a_info.setChannels(au_info.getMbyChannels());
					a_info.setCodecType(au_info.getMbyCodecType());
					a_info.setSamplesPerSec(au_info.getMlSamplesPerSec());
					s_info.setChannelID(vd_info.getMulChannelID());
					s_info.setCodecType(vd_info.getMbyCodecType());
					s_info.setBandWidth(vd_info.getMdwBandWidth());
					s_info.setBitCount(vd_info.getMwBitCount());
					s_info.setFrameHeight(vd_info.getMwFrameHeight());
					s_info.setFramePerSecond(vd_info.getMbyFramePerSecond());
					s_info.setFrameWidth(vd_info.getMwFrameWidth());
					s_info.setSizeType(vd_info.getMbySizeType());
					showMaster.userOnline(index, a_info, s_info);
				}
			}
		}

		// These lines are outside the showManager check above and use showManager directly.
		showMaster.showManager.getAllDataSet().onSpeakerInfoList(msg);
		showMaster.showManager.getMgrDataSet().onSpeakerInfoList(msg);

		// Room data drops speakers before applying the new list, in that order.
		showMaster.showManager.getRoomData().removeSpeakers(msg);
		showMaster.showManager.getRoomData().onSpeakerInfoList(msg);
	}

	@Override
	public void onMessage(STRU_CL_CRS_SPEAK_STOP_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// The online set is updated before userOffline is called with the zero-based slot,
		// matching userOnline: mic 3 frees slot 2.
		if (showMaster.showManager != null) {
			showMaster.showManager.getWheatOnlineDataSet().removeSpeaker(msg);
			showMaster.userOffline(msg.getMiMicIndex() - 1);
		}

		// Code 10 goes to roomHandler. The all-users and manager sets and room data follow, room
		// data removing the speaker before handling the stop.
		if (showMaster.roomHandler != null) {
			showMaster.roomHandler.obtainMessage(10, msg).sendToTarget();
		}

		showMaster.showManager.getAllDataSet().onSpeakStop(msg);
		showMaster.showManager.getMgrDataSet().onSpeakStop(msg);

		showMaster.showManager.getRoomData().removeSpeaker(msg);
		showMaster.showManager.getRoomData().onSpeakStop(msg);
	}

	/**
	 * The forwarded temp broadcast and user-info change notices leave all datasets untouched; only
	 * user state messages below refresh them.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_USER_INFO_CHANGED msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_USER_INFO_LIST_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// All three updates depend on showManager; without it, the user list reaches only the
		// listeners.
		if (showMaster.showManager != null) {
			showMaster.showManager.getAllDataSet().onUserInfoList(msg);
			showMaster.showManager.getMgrDataSet().onUserInfoList(msg);
			showMaster.showManager.getMemberCache().onUserListReceived(msg);
		}
	}

	/**
	 * User IP requests and responses are forwarded only.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_USER_IP_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_CRS_USER_IP_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Same refresh sequence as the one-to-one response, with onUserState in place of
	 * onOneToOneResult, and showManager used unchecked.
	 */
	@Override
	public void onMessage(STRU_CL_CRS_USER_STATE_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
		showMaster.showManager.getAllDataSet().onUserState(msg);
		showMaster.showManager.getMgrDataSet().refresh();
		showMaster.showManager.getRoomData().onRefresh(System.currentTimeMillis());
	}

	/**
	 * The forwarded flower request gets no local handling.
	 */
	@Override
	public void onMessage(STRU_CL_TRANSFER_GIVE_FLOWER_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CL_TRANSFER_GIVE_FLOWER_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		// Transferred flowers go to the mic set whoever sent or received them, and no recent user
		// is recorded. The result is reported even when showManager is null.
		if (showMaster.showManager != null) {
			showMaster.showManager.getMicDataSet().onTransferGiveFlower(msg);
		}
		showMaster.showOperationError(msg.getMiResult(),msg.getMi64UserId());
	}

	/**
	 * There is no result check. Private messages go to the speaker set and are recorded on micHub,
	 * while public ones go to the mic set without a recent-user entry, unlike
	 * STRU_CL_CRS_MESSAGE_ID, which records both kinds.
	 */
	@Override
	public void onMessage(STRU_CL_TRANSFER_MESSAGE_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.showManager != null) {
			if (msg.getMbPrivate()) {
				showMaster.showManager.getSpeakerDataSet().onTransferMessage(msg);
				showMaster.showManager.getMicHub().addRecentUser(msg.getMi64UserId(), msg.getMi64DestUserId());
			} else {
				showMaster.showManager.getMicDataSet().onTransferMessage(msg);
			}
		}
	}

	/**
	 * The chat-server responses from here through the resource type message are forwarded only;
	 * the relay keeps no state for them.
	 */
	@Override
	public void onMessage(STRU_CMSvr_ChatCl_ADD_MYROOM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_DEL_MYROOM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_EXTRUSION_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_BAR_INFO_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_RESOURCE_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_LOGIN_EX_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_LOGIN_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The hall-server login, role data, role power, room info, kick and room start messages are
	 * forwarded only.
	 */
	@Override
	public void onMessage(STRU_CMSvr_HallSvr_LOGIN_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROLE_DATA_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROLE_POWER_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROOM_INFO_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CMSvr_HallSvr_ROOM_START_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Inside the showManager check, the room info is loaded first and the room limit set is
	 * reloaded right after it; without showManager both are skipped.
	 */
	@Override
	public void onMessage(STRU_CRS_RMS_ROOM_INFO_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}

		if (showMaster.showManager != null) {
			showMaster.showManager.getRoomInfoDataSet().loadRoomInfo(msg);
			showMaster.showManager.getRoomLimitDataSet().reload();
		}

	}

	/**
	 * The user login, mic and statistics messages between these servers are forwarded with no
	 * local effect.
	 */
	@Override
	public void onMessage(STRU_CRS_RMS_USER_LOGIN_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CRS_RMS_USER_LOGIN_RQ_V2 msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CRS_RMS_USER_LOGIN_RS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CRS_RMS_USER_MIC msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_CRS_RMS_USER_STATICS msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * Client-to-server request types also arrive through this handler. They are passed to the
	 * listeners and change nothing here.
	 */
	@Override
	public void onMessage(STRU_ChatCl_CMSvr_ADD_MYROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_ALIVE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_DEL_MYROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_RESOURCE_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_LOGIN_EX_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ_V2 msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_ChatCl_CMSvr_LOGIN_RQ_V3 msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	/**
	 * The keep-alive and the hall-to-chat-server messages from here to the end are forwarded only;
	 * none of them alters connection flags or datasets.
	 */
	@Override
	public void onMessage(STRU_HALL_RMS_ALIVE_ID msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_HALL_CLOSE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_LOGIN_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_ROOM_START_RQ msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

	@Override
	public void onMessage(STRU_HallSvr_CMSvr_USER_ONLINE_MSG msg) {
		for (Iterator iterator = showMaster.listeners.iterator(); iterator.hasNext();) {
			RoomMessageHandler handler = (RoomMessageHandler) iterator.next();
			handler.onMessage(msg);
		}
	}

}
