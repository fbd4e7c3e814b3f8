/*
 * Moves events from the native room connection onto an Android message queue. Each ON_ override
 * receives a SWIG proxy struct, makes the Java proxy own the native memory behind it, and posts
 * the struct as the obj of a Message whose what code names the struct type. OnError instead posts
 * code 0 with no payload. The RoomServiceHandler given to the constructor is the only state.
 * Decoding and reacting happen in that handler, on its Looper thread, after each callback has
 * returned. The RoomConnection argument is never passed on, so the handler sees only the code and
 * the struct.
 */
package com.vv51.mvbox.vvshow.services;

import android.os.Message;

import com.vv51.vvim.roomcon.RoomConnection;
import com.vv51.vvim.roomcon.RoomConnectionCallBack;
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
 * Extends the SWIG callback base so the connection can call these overrides. Each ON_ override
 * maps one struct type to one fixed integer. Those integers use each value from 100 to 241 exactly
 * once, and 0 is kept for errors. The handler has to switch on the same integers and cast obj to
 * the type that goes with each one, for example 161 to STRU_CL_CRS_MIC_INFO_LIST_ID. A new event
 * therefore needs a fresh code here and a matching case in the handler.
 */
public class RoomConnectionForwarder extends RoomConnectionCallBack{
    
    /**
     * Receives every Message posted from this class. It is set once in the constructor and never
     * checked for null, so a null here makes the first callback throw a NullPointerException from
     * obtainMessage.
     */
    private RoomServiceHandler handler;
    

    /**
     * Only stores the handler. Messages posted before the handler's Looper starts looping wait in
     * its queue, so callbacks may arrive before the handler side is ready.
     */
    public RoomConnectionForwarder(RoomServiceHandler handler) {
        this.handler = handler;
    }
    
    /**
     * Posts what code 0 with no obj, because no struct comes with an error. The handler must test
     * for 0 before touching obj, which is null in this case, and there is no ownership step to do.
     */
    @Override
    public void OnError(RoomConnection roomConnection)
    {
      Message msg = handler.obtainMessage(0);
      msg.sendToTarget();
    }
    
    /**
     * Code 100 is the first of the 100 to 108 block, used here by the data head and the login,
     * alive and extrusion structs. The handler reads obj as STRU_CL_CRS_DATA_HEAD.
     */
    @Override
    public void ON_STRU_CL_CRS_DATA_HEAD(RoomConnection roomConnection,STRU_CL_CRS_DATA_HEAD stru_cl_crs_data_head)
    {
      // swigTakeOwnership makes the Java proxy responsible for freeing the native struct, through
      // delete or finalization. That keeps the struct valid after this callback returns, while the
      // Message waits in the queue. Ownership is taken before the object is handed to the queue,
      // and every ON_ override below repeats this step.
      stru_cl_crs_data_head.swigTakeOwnership();
      // obtainMessage takes a pooled Message and sets what to 100, obj to the struct and the
      // target to this handler. sendToTarget then queues it with no delay. Handling therefore runs
      // later on the handler's thread, and messages arrive in the order these calls post them.
      Message msg = handler.obtainMessage(100, stru_cl_crs_data_head);
      msg.sendToTarget();
    }
  
    /**
     * Starts the 160 to 199 range used by the CL_CRS room structs. The user info list is 160, and
     * the next three list and queue structs follow as 161, 162 and 163.
     */
    @Override
    public void ON_STRU_CL_CRS_USER_INFO_LIST_ID(RoomConnection roomConnection,STRU_CL_CRS_USER_INFO_LIST_ID stru_cl_crs_user_info_list_id)
    {
      stru_cl_crs_user_info_list_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(160, stru_cl_crs_user_info_list_id);
      msg.sendToTarget();
    }

    /**
     * Code 161. The handler can tell this apart from 160 only by what, since both carry a struct
     * in obj that must be cast to the right type.
     */
    @Override
    public void ON_STRU_CL_CRS_MIC_INFO_LIST_ID(RoomConnection roomConnection,STRU_CL_CRS_MIC_INFO_LIST_ID stru_cl_crs_mic_info_list_id)
    {
      stru_cl_crs_mic_info_list_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(161, stru_cl_crs_mic_info_list_id);
      msg.sendToTarget();
    }

    /**
     * Code 162. Nothing in the struct is checked before posting, so any checks on its fields are
     * left to the handler.
     */
    @Override
    public void ON_STRU_CL_CRS_SPEAKER_INFO_LIST_ID(RoomConnection roomConnection,STRU_CL_CRS_SPEAKER_INFO_LIST_ID stru_cl_crs_speaker_info_list_id)
    {
      stru_cl_crs_speaker_info_list_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(162, stru_cl_crs_speaker_info_list_id);
      msg.sendToTarget();
    }

    /**
     * Code 163, for the mic queue struct. Because each code here is unique, changing this number
     * means changing the handler's matching case as well.
     */
    @Override
    public void ON_STRU_CL_CRS_MIC_QUEUE_ID(RoomConnection roomConnection,STRU_CL_CRS_MIC_QUEUE_ID stru_cl_crs_mic_queue_id)
    {
      stru_cl_crs_mic_queue_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(163, stru_cl_crs_mic_queue_id);
      msg.sendToTarget();
    }

    /**
     * The enter-room notice is 164. Exit (165), extrusion (166) and out-room (167) follow in
     * numbering as well as in position.
     */
    @Override
    public void ON_STRU_CL_CRS_ENTER_ROOM_ID(RoomConnection roomConnection,STRU_CL_CRS_ENTER_ROOM_ID stru_cl_crs_enter_room_id)
    {
      stru_cl_crs_enter_room_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(164, stru_cl_crs_enter_room_id);
      msg.sendToTarget();
    }

    /**
     * Code 165. Ownership is taken first because the Message lives longer than this call.
     */
    @Override
    public void ON_STRU_CL_CRS_EXIT_ROOM_ID(RoomConnection roomConnection,STRU_CL_CRS_EXIT_ROOM_ID stru_cl_crs_exit_room_id)
    {
      stru_cl_crs_exit_room_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(165, stru_cl_crs_exit_room_id);
      msg.sendToTarget();
    }

    /**
     * Code 166. Like its neighbours it posts the very object it received, without making a copy.
     */
    @Override
    public void ON_STRU_CL_CRS_EXTRUSION_ROOM_ID(RoomConnection roomConnection,STRU_CL_CRS_EXTRUSION_ROOM_ID stru_cl_crs_extrusion_room_id)
    {
      stru_cl_crs_extrusion_room_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(166, stru_cl_crs_extrusion_room_id);
      msg.sendToTarget();
    }

    /**
     * Code 167, the last of the four room-membership notices that start at 164.
     */
    @Override
    public void ON_STRU_CL_CRS_OUT_ROOM_ID(RoomConnection roomConnection,STRU_CL_CRS_OUT_ROOM_ID stru_cl_crs_out_room_id)
    {
      stru_cl_crs_out_room_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(167, stru_cl_crs_out_room_id);
      msg.sendToTarget();
    }

    /**
     * Starting here, request and response pairs take consecutive codes with the request even and
     * the response odd, up to 181. This request is 168, and its response below is 169.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(RoomConnection roomConnection,STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ stru_cl_crs_get_next_rtp_port_rq)
    {
      stru_cl_crs_get_next_rtp_port_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(168, stru_cl_crs_get_next_rtp_port_rq);
      msg.sendToTarget();
    }

    /**
     * Code 169, the response that pairs with the request posted as 168.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RS(RoomConnection roomConnection,STRU_CL_CRS_GET_NEXT_RTP_PORT_RS stru_cl_crs_get_next_rtp_port_rs)
    {
      stru_cl_crs_get_next_rtp_port_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(169, stru_cl_crs_get_next_rtp_port_rs);
      msg.sendToTarget();
    }

    /**
     * Code 170. The put-mic response follows as 171, so the handler can treat the two as a pair by
     * their codes.
     */
    @Override
    public void ON_STRU_CL_CRS_PUT_MIC_RQ(RoomConnection roomConnection,STRU_CL_CRS_PUT_MIC_RQ stru_cl_crs_put_mic_rq)
    {
      stru_cl_crs_put_mic_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(170, stru_cl_crs_put_mic_rq);
      msg.sendToTarget();
    }

    /**
     * Code 171, the put-mic response, one above its request.
     */
    @Override
    public void ON_STRU_CL_CRS_PUT_MIC_RS(RoomConnection roomConnection,STRU_CL_CRS_PUT_MIC_RS stru_cl_crs_put_mic_rs)
    {
      stru_cl_crs_put_mic_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(171, stru_cl_crs_put_mic_rs);
      msg.sendToTarget();
    }

    /**
     * Code 172 for the kick-mic request. Its response below is 173.
     */
    @Override
    public void ON_STRU_CL_CRS_KICK_MIC_RQ(RoomConnection roomConnection,STRU_CL_CRS_KICK_MIC_RQ stru_cl_crs_kick_mic_rq)
    {
      stru_cl_crs_kick_mic_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(172, stru_cl_crs_kick_mic_rq);
      msg.sendToTarget();
    }

    /**
     * Code 173, the kick-mic response, odd as in every pair of this run.
     */
    @Override
    public void ON_STRU_CL_CRS_KICK_MIC_RS(RoomConnection roomConnection,STRU_CL_CRS_KICK_MIC_RS stru_cl_crs_kick_mic_rs)
    {
      stru_cl_crs_kick_mic_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(173, stru_cl_crs_kick_mic_rs);
      msg.sendToTarget();
    }

    /**
     * Code 174 for the insert-mic request, which pairs with 175.
     */
    @Override
    public void ON_STRU_CL_CRS_INSERT_MIC_RQ(RoomConnection roomConnection,STRU_CL_CRS_INSERT_MIC_RQ stru_cl_crs_insert_mic_rq)
    {
      stru_cl_crs_insert_mic_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(174, stru_cl_crs_insert_mic_rq);
      msg.sendToTarget();
    }

    /**
     * Code 175. The struct is cast in the handler as STRU_CL_CRS_INSERT_MIC_RS.
     */
    @Override
    public void ON_STRU_CL_CRS_INSERT_MIC_RS(RoomConnection roomConnection,STRU_CL_CRS_INSERT_MIC_RS stru_cl_crs_insert_mic_rs)
    {
      stru_cl_crs_insert_mic_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(175, stru_cl_crs_insert_mic_rs);
      msg.sendToTarget();
    }

    /**
     * Code 176 for the settime-mic request. Its response follows as 177.
     */
    @Override
    public void ON_STRU_CL_CRS_SETTIME_MIC_RQ(RoomConnection roomConnection,STRU_CL_CRS_SETTIME_MIC_RQ stru_cl_crs_settime_mic_rq)
    {
      stru_cl_crs_settime_mic_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(176, stru_cl_crs_settime_mic_rq);
      msg.sendToTarget();
    }

    /**
     * Code 177, the settime-mic response.
     */
    @Override
    public void ON_STRU_CL_CRS_SETTIME_MIC_RS(RoomConnection roomConnection,STRU_CL_CRS_SETTIME_MIC_RS stru_cl_crs_settime_mic_rs)
    {
      stru_cl_crs_settime_mic_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(177, stru_cl_crs_settime_mic_rs);
      msg.sendToTarget();
    }

    /**
     * Code 178 for the get-mic-info request, which pairs with 179.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_MIC_INFO_RQ(RoomConnection roomConnection,STRU_CL_CRS_GET_MIC_INFO_RQ stru_cl_crs_get_mic_info_rq)
    {
      stru_cl_crs_get_mic_info_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(178, stru_cl_crs_get_mic_info_rq);
      msg.sendToTarget();
    }

    /**
     * Code 179. Ownership passes to Java here just as for the request, so neither struct is freed
     * when its callback returns.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_MIC_INFO_RS(RoomConnection roomConnection,STRU_CL_CRS_GET_MIC_INFO_RS stru_cl_crs_get_mic_info_rs)
    {
      stru_cl_crs_get_mic_info_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(179, stru_cl_crs_get_mic_info_rs);
      msg.sendToTarget();
    }

    /**
     * Code 180 for the room-manager request. Its response below is 181.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_MANAGER_RQ(RoomConnection roomConnection,STRU_CL_CRS_ROOM_MANAGER_RQ stru_cl_crs_room_manager_rq)
    {
      stru_cl_crs_room_manager_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(180, stru_cl_crs_room_manager_rq);
      msg.sendToTarget();
    }

    /**
     * Code 181 closes the run of even requests. The single notice at 182 shifts the pairs that
     * follow, so from 183 their requests take odd codes.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_MANAGER_RS(RoomConnection roomConnection,STRU_CL_CRS_ROOM_MANAGER_RS stru_cl_crs_room_manager_rs)
    {
      stru_cl_crs_room_manager_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(181, stru_cl_crs_room_manager_rs);
      msg.sendToTarget();
    }

    /**
     * Code 182, a single notice with no request or response beside it.
     */
    @Override
    public void ON_STRU_CL_CRS_FORBIDDEN_MSG_ID(RoomConnection roomConnection,STRU_CL_CRS_FORBIDDEN_MSG_ID stru_cl_crs_forbidden_msg_id)
    {
      stru_cl_crs_forbidden_msg_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(182, stru_cl_crs_forbidden_msg_id);
      msg.sendToTarget();
    }

    /**
     * The kick-room family uses three consecutive codes: this request 183, the response 184 and
     * the notice 185.
     */
    @Override
    public void ON_STRU_CL_CRS_KICK_ROOM_RQ(RoomConnection roomConnection,STRU_CL_CRS_KICK_ROOM_RQ stru_cl_crs_kick_room_rq)
    {
      stru_cl_crs_kick_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(183, stru_cl_crs_kick_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 184, the kick-room response, even here because of the shift after 182.
     */
    @Override
    public void ON_STRU_CL_CRS_KICK_ROOM_RS(RoomConnection roomConnection,STRU_CL_CRS_KICK_ROOM_RS stru_cl_crs_kick_room_rs)
    {
      stru_cl_crs_kick_room_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(184, stru_cl_crs_kick_room_rs);
      msg.sendToTarget();
    }

    /**
     * Code 185, the kick-room notice that ends the three-code family.
     */
    @Override
    public void ON_STRU_CL_CRS_KICK_ROOM_ID(RoomConnection roomConnection,STRU_CL_CRS_KICK_ROOM_ID stru_cl_crs_kick_room_id)
    {
      stru_cl_crs_kick_room_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(185, stru_cl_crs_kick_room_id);
      msg.sendToTarget();
    }

    /**
     * Code 186 for the black-list request. Its response below is 187.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(RoomConnection roomConnection,STRU_CL_CRS_ROOM_BLACK_LIST_RQ stru_cl_crs_room_black_list_rq)
    {
      stru_cl_crs_room_black_list_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(186, stru_cl_crs_room_black_list_rq);
      msg.sendToTarget();
    }

    /**
     * Code 187, the black-list response.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_BLACK_LIST_RS(RoomConnection roomConnection,STRU_CL_CRS_ROOM_BLACK_LIST_RS stru_cl_crs_room_black_list_rs)
    {
      stru_cl_crs_room_black_list_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(187, stru_cl_crs_room_black_list_rs);
      msg.sendToTarget();
    }

    /**
     * Code 188 for fetching the black list, which pairs with 189. It is kept apart from the 186
     * and 187 pair even though the names are close.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ(RoomConnection roomConnection,STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ stru_cl_crs_get_room_black_list_rq)
    {
      stru_cl_crs_get_room_black_list_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(188, stru_cl_crs_get_room_black_list_rq);
      msg.sendToTarget();
    }

    /**
     * Code 189, the response to the get-black-list request.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS(RoomConnection roomConnection,STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS stru_cl_crs_get_room_black_list_rs)
    {
      stru_cl_crs_get_room_black_list_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(189, stru_cl_crs_get_room_black_list_rs);
      msg.sendToTarget();
    }

    /**
     * Code 190 for the room-info request. Its response below is 191.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_INFO_RQ(RoomConnection roomConnection,STRU_CL_CRS_ROOM_INFO_RQ stru_cl_crs_room_info_rq)
    {
      stru_cl_crs_room_info_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(190, stru_cl_crs_room_info_rq);
      msg.sendToTarget();
    }

    /**
     * Code 191. The handler casts obj to STRU_CL_CRS_ROOM_INFO_RS for this code.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_INFO_RS(RoomConnection roomConnection,STRU_CL_CRS_ROOM_INFO_RS stru_cl_crs_room_info_rs)
    {
      stru_cl_crs_room_info_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(191, stru_cl_crs_room_info_rs);
      msg.sendToTarget();
    }

    /**
     * Code 192 for the manager-convert request, which pairs with 193.
     */
    @Override
    public void ON_STRU_CL_CRS_MANAGER_CONVERT_RQ(RoomConnection roomConnection,STRU_CL_CRS_MANAGER_CONVERT_RQ stru_cl_crs_manager_convert_rq)
    {
      stru_cl_crs_manager_convert_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(192, stru_cl_crs_manager_convert_rq);
      msg.sendToTarget();
    }

    /**
     * Code 193, the manager-convert response.
     */
    @Override
    public void ON_STRU_CL_CRS_MANAGER_CONVERT_RS(RoomConnection roomConnection,STRU_CL_CRS_MANAGER_CONVERT_RS stru_cl_crs_manager_convert_rs)
    {
      stru_cl_crs_manager_convert_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(193, stru_cl_crs_manager_convert_rs);
      msg.sendToTarget();
    }

    /**
     * Code 194 for the manager-hide request. Its response follows as 195, which is the last pair
     * in this block.
     */
    @Override
    public void ON_STRU_CL_CRS_MANAGER_HIDE_RQ(RoomConnection roomConnection, STRU_CL_CRS_MANAGER_HIDE_RQ stru_cl_crs_manager_hide_rq) {
        stru_cl_crs_manager_hide_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(194, stru_cl_crs_manager_hide_rq);
        msg.sendToTarget();
    }

    /**
     * Code 195, the manager-hide response.
     */
    @Override
    public void ON_STRU_CL_CRS_MANAGER_HIDE_RS(RoomConnection roomConnection, STRU_CL_CRS_MANAGER_HIDE_RS stru_cl_crs_manager_hide_rs) {
        stru_cl_crs_manager_hide_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(195, stru_cl_crs_manager_hide_rs);
        msg.sendToTarget();
    }

    /**
     * Code 199 sits apart from 195. The apply-mic pair and the speak-stop notice further down use
     * 196 to 198, so every code from 160 to 199 is taken once those are counted.
     */
    @Override
    public void ON_STRU_CL_CRS_MESSAGE_ID(RoomConnection roomConnection, STRU_CL_CRS_MESSAGE_ID stru_cl_crs_message_id) {
        stru_cl_crs_message_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(199, stru_cl_crs_message_id);
        msg.sendToTarget();
    }

    /**
     * This override is declared before the login requests but posts 104, after the three request
     * variants at 101, 102 and 103. The handler sees only the codes, not the order of declaration.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_LOGIN_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_LOGIN_RS stru_chatcl_cmsvr_login_rs)
    {
      stru_chatcl_cmsvr_login_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(104, stru_chatcl_cmsvr_login_rs);
      msg.sendToTarget();
    }

    /**
     * Code 101, the first login request variant. The V2 and V3 variants follow as 102 and 103.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_LOGIN_RQ stru_chatcl_cmsvr_login_rq)
    {
      stru_chatcl_cmsvr_login_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(101, stru_chatcl_cmsvr_login_rq);
      msg.sendToTarget();
    }

    /**
     * Code 102. It is a different struct type from 101, so the handler must not cast one as the
     * other.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V2(RoomConnection roomConnection,STRU_ChatCl_CMSvr_LOGIN_RQ_V2 stru_chatcl_cmsvr_login_rq_v2)
    {
      stru_chatcl_cmsvr_login_rq_v2.swigTakeOwnership();
      Message msg = handler.obtainMessage(102, stru_chatcl_cmsvr_login_rq_v2);
      msg.sendToTarget();
    }

    /**
     * Code 103, the last login request variant before the response at 104.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V3(RoomConnection roomConnection,STRU_ChatCl_CMSvr_LOGIN_RQ_V3 stru_chatcl_cmsvr_login_rq_v3)
    {
      stru_chatcl_cmsvr_login_rq_v3.swigTakeOwnership();
      Message msg = handler.obtainMessage(103, stru_chatcl_cmsvr_login_rq_v3);
      msg.sendToTarget();
    }

    /**
     * Code 105, a single alive message with no paired response.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_ALIVE_MSG(RoomConnection roomConnection,STRU_ChatCl_CMSvr_ALIVE_MSG stru_chatcl_cmsvr_alive_msg)
    {
      stru_chatcl_cmsvr_alive_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(105, stru_chatcl_cmsvr_alive_msg);
      msg.sendToTarget();
    }

    /**
     * Code 106, for the extrusion message. It also sits in the 100 to 108 block.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_EXTRUSION_MSG(RoomConnection roomConnection,STRU_CMSvr_ChatCl_EXTRUSION_MSG stru_cmsvr_chatcl_extrusion_msg)
    {
      stru_cmsvr_chatcl_extrusion_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(106, stru_cmsvr_chatcl_extrusion_msg);
      msg.sendToTarget();
    }

    /**
     * Code 107 for the extended login request. Its response below is 108.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_LOGIN_EX_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_LOGIN_EX_RQ stru_chatcl_cmsvr_login_ex_rq)
    {
      stru_chatcl_cmsvr_login_ex_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(107, stru_chatcl_cmsvr_login_ex_rq);
      msg.sendToTarget();
    }

    /**
     * Code 108 ends the 100 to 108 block. The parameter is named like a request but is typed as
     * the response struct.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_LOGIN_EX_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_LOGIN_EX_RS stru_chatcl_cmsvr_login_ex_rs)
    {
      stru_chatcl_cmsvr_login_ex_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(108, stru_chatcl_cmsvr_login_ex_rs);
      msg.sendToTarget();
    }

    /**
     * Code 109 starts the CMSvr and ChatCl pairs from 109 to 128, where each request is odd and
     * its response even. The bar-info response below is 110.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ stru_chatcl_cmsvr_get_bar_info_rq)
    {
      stru_chatcl_cmsvr_get_bar_info_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(109, stru_chatcl_cmsvr_get_bar_info_rq);
      msg.sendToTarget();
    }

    /**
     * Code 110, the bar-info response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_BAR_INFO_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_BAR_INFO_RS stru_cmsvr_chatcl_get_bar_info_rs)
    {
      stru_cmsvr_chatcl_get_bar_info_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(110, stru_cmsvr_chatcl_get_bar_info_rs);
      msg.sendToTarget();
    }

    /**
     * Code 111 for the STRACT room request, which pairs with 112.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ stru_chatcl_cmsvr_get_stract_room_rq)
    {
      stru_chatcl_cmsvr_get_stract_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(111, stru_chatcl_cmsvr_get_stract_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 112, the STRACT room response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS stru_cmsvr_chatcl_get_stract_room_rs)
    {
      stru_cmsvr_chatcl_get_stract_room_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(112, stru_cmsvr_chatcl_get_stract_room_rs);
      msg.sendToTarget();
    }

    /**
     * Code 113 for the my-room list request. Its response below is 114.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ stru_chatcl_cmsvr_get_myroom_list_rq)
    {
      stru_chatcl_cmsvr_get_myroom_list_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(113, stru_chatcl_cmsvr_get_myroom_list_rq);
      msg.sendToTarget();
    }

    /**
     * Code 114, the my-room list response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS stru_cmsvr_chatcl_get_myroom_list_rs)
    {
      stru_cmsvr_chatcl_get_myroom_list_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(114, stru_cmsvr_chatcl_get_myroom_list_rs);
      msg.sendToTarget();
    }

    /**
     * Code 115 for adding a my-room entry, which pairs with 116.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_ADD_MYROOM_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_ADD_MYROOM_RQ stru_chatcl_cmsvr_add_myroom_rq)
    {
      stru_chatcl_cmsvr_add_myroom_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(115, stru_chatcl_cmsvr_add_myroom_rq);
      msg.sendToTarget();
    }

    /**
     * Code 116, the add response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_ADD_MYROOM_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_ADD_MYROOM_RS stru_cmsvr_chatcl_add_myroom_rs)
    {
      stru_cmsvr_chatcl_add_myroom_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(116, stru_cmsvr_chatcl_add_myroom_rs);
      msg.sendToTarget();
    }

    /**
     * Code 117 for deleting a my-room entry, which pairs with 118.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_DEL_MYROOM_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_DEL_MYROOM_RQ stru_chatcl_cmsvr_del_myroom_rq)
    {
      stru_chatcl_cmsvr_del_myroom_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(117, stru_chatcl_cmsvr_del_myroom_rq);
      msg.sendToTarget();
    }

    /**
     * Code 118, the delete response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_DEL_MYROOM_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_DEL_MYROOM_RS stru_cmsvr_chatcl_del_myroom_rs)
    {
      stru_cmsvr_chatcl_del_myroom_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(118, stru_cmsvr_chatcl_del_myroom_rs);
      msg.sendToTarget();
    }

    /**
     * Code 119 for the find-room-list request. Its response below is 120.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ stru_chatcl_cmsvr_find_room_list_rq)
    {
      stru_chatcl_cmsvr_find_room_list_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(119, stru_chatcl_cmsvr_find_room_list_rq);
      msg.sendToTarget();
    }

    /**
     * Code 120, the find-room-list response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS stru_cmsvr_chatcl_find_room_list_rs)
    {
      stru_cmsvr_chatcl_find_room_list_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(120, stru_cmsvr_chatcl_find_room_list_rs);
      msg.sendToTarget();
    }

    /**
     * Code 121 for the total-online-count request, which pairs with 122.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ stru_chatcl_cmsvr_get_total_online_count_rq)
    {
      stru_chatcl_cmsvr_get_total_online_count_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(121, stru_chatcl_cmsvr_get_total_online_count_rq);
      msg.sendToTarget();
    }

    /**
     * Code 122, the total-online-count response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS stru_cmsvr_chatcl_get_total_online_count_rs)
    {
      stru_cmsvr_chatcl_get_total_online_count_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(122, stru_cmsvr_chatcl_get_total_online_count_rs);
      msg.sendToTarget();
    }

    /**
     * Code 123 for the get-room-by-id request. Its response below is 124.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ stru_chatcl_cmsvr_get_room_byid_rq)
    {
      stru_chatcl_cmsvr_get_room_byid_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(123, stru_chatcl_cmsvr_get_room_byid_rq);
      msg.sendToTarget();
    }

    /**
     * Code 124, the response to get-room-by-id.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS stru_cmsvr_chatcl_get_room_byid_rs)
    {
      stru_cmsvr_chatcl_get_room_byid_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(124, stru_cmsvr_chatcl_get_room_byid_rs);
      msg.sendToTarget();
    }

    /**
     * Code 125 for the role-power request, which pairs with 126.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ stru_chatcl_cmsvr_get_role_power_rq)
    {
      stru_chatcl_cmsvr_get_role_power_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(125, stru_chatcl_cmsvr_get_role_power_rq);
      msg.sendToTarget();
    }

    /**
     * Code 126, the role-power response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS stru_cmsvr_chatcl_get_role_power_rs)
    {
      stru_cmsvr_chatcl_get_role_power_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(126, stru_cmsvr_chatcl_get_role_power_rs);
      msg.sendToTarget();
    }

    /**
     * Code 127 for the resource request, the last odd request in the 109 to 128 run. Its response
     * is 128.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_RESOURCE_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_RESOURCE_RQ stru_chatcl_cmsvr_get_resource_rq)
    {
      stru_chatcl_cmsvr_get_resource_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(127, stru_chatcl_cmsvr_get_resource_rq);
      msg.sendToTarget();
    }

    /**
     * Code 128 closes the request and response run. The three resource messages that follow have
     * no pairs.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_RESOURCE_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_RESOURCE_RS stru_cmsvr_chatcl_get_resource_rs)
    {
      stru_cmsvr_chatcl_get_resource_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(128, stru_cmsvr_chatcl_get_resource_rs);
      msg.sendToTarget();
    }

    /**
     * Code 129, the first of three consecutive resource messages (129 to 131).
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG(RoomConnection roomConnection,STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG stru_cmsvr_chatcl_resource_type_msg)
    {
      stru_cmsvr_chatcl_resource_type_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(129, stru_cmsvr_chatcl_resource_type_msg);
      msg.sendToTarget();
    }

    /**
     * Code 130, the middle resource message.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG(RoomConnection roomConnection,STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG stru_cmsvr_chatcl_resource_info_msg)
    {
      stru_cmsvr_chatcl_resource_info_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(130, stru_cmsvr_chatcl_resource_info_msg);
      msg.sendToTarget();
    }

    /**
     * Code 131, the last resource message before the 132 to 135 pairs.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG(RoomConnection roomConnection,STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG stru_cmsvr_chatcl_resource_title_info_msg)
    {
      stru_cmsvr_chatcl_resource_title_info_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(131, stru_cmsvr_chatcl_resource_title_info_msg);
      msg.sendToTarget();
    }

    /**
     * The monitor-room request is 134 although it is declared before the TCP agent pair at 132 and
     * 133. The codes do not follow declaration order here.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ stru_chatcl_cmsvr_get_monitor_room_rq)
    {
      stru_chatcl_cmsvr_get_monitor_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(134, stru_chatcl_cmsvr_get_monitor_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 135, the monitor-room response and the highest code before the HallSvr block at 136.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS stru_cmsvr_chatcl_get_monitor_room_rs)
    {
      stru_cmsvr_chatcl_get_monitor_room_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(135, stru_cmsvr_chatcl_get_monitor_room_rs);
      msg.sendToTarget();
    }

    /**
     * Code 132 for the room TCP agent request, which pairs with 133.
     */
    @Override
    public void ON_STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ(RoomConnection roomConnection,STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ stru_chatcl_cmsvr_get_room_tcp_agent_rq)
    {
      stru_chatcl_cmsvr_get_room_tcp_agent_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(132, stru_chatcl_cmsvr_get_room_tcp_agent_rq);
      msg.sendToTarget();
    }

    /**
     * Code 133, the TCP agent response.
     */
    @Override
    public void ON_STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS(RoomConnection roomConnection,STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS stru_cmsvr_chatcl_get_room_tcp_agent_rs)
    {
      stru_cmsvr_chatcl_get_room_tcp_agent_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(133, stru_cmsvr_chatcl_get_room_tcp_agent_rs);
      msg.sendToTarget();
    }

    /**
     * HallSvr structs use 136 to 150. This login response is 137, one above the login request that
     * is declared further down at 806.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_LOGIN_RS(RoomConnection roomConnection,STRU_CMSvr_HallSvr_LOGIN_RS stru_cmsvr_hallsvr_login_rs)
    {
      stru_cmsvr_hallsvr_login_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(137, stru_cmsvr_hallsvr_login_rs);
      msg.sendToTarget();
    }

    /**
     * Code 138, a single room-info message inside the HallSvr block.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROOM_INFO_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROOM_INFO_MSG stru_cmsvr_hallsvr_room_info_msg)
    {
      stru_cmsvr_hallsvr_room_info_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(138, stru_cmsvr_hallsvr_room_info_msg);
      msg.sendToTarget();
    }


    /**
     * The room-start response is 140, paired with the room-start request at 139 that is declared
     * just below.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROOM_START_RS(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROOM_START_RS stru_cmsvr_hallsvr_room_start_rs)
    {
      stru_cmsvr_hallsvr_room_start_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(140, stru_cmsvr_hallsvr_room_start_rs);
      msg.sendToTarget();
    }

    /**
     * Code 141, the room online-count message.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG(RoomConnection roomConnection,STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG stru_hallsvr_cmsvr_room_online_count_msg)
    {
      stru_hallsvr_cmsvr_room_online_count_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(141, stru_hallsvr_cmsvr_room_online_count_msg);
      msg.sendToTarget();
    }


    /**
     * Code 139, the room-start request. It is declared after its response at 140, but the
     * numbering keeps the request first.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_ROOM_START_RQ(RoomConnection roomConnection,STRU_HallSvr_CMSvr_ROOM_START_RQ stru_hallsvr_cmsvr_room_start_rq)
    {
      stru_hallsvr_cmsvr_room_start_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(139, stru_hallsvr_cmsvr_room_start_rq);
      msg.sendToTarget();
    }

    /**
     * The room-close message is 143, one above the hall-close message at 142 that is declared
     * next, so declaration and code order are reversed here.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG(RoomConnection roomConnection,STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG stru_hallsvr_cmsvr_room_close_msg)
    {
      stru_hallsvr_cmsvr_room_close_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(143, stru_hallsvr_cmsvr_room_close_msg);
      msg.sendToTarget();
    }

    /**
     * Code 142, the hall-close message.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_HALL_CLOSE_MSG(RoomConnection roomConnection,STRU_HallSvr_CMSvr_HALL_CLOSE_MSG stru_hallsvr_cmsvr_hall_close_msg)
    {
      stru_hallsvr_cmsvr_hall_close_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(142, stru_hallsvr_cmsvr_hall_close_msg);
      msg.sendToTarget();
    }

    /**
     * Code 136, the HallSvr login request and the lowest code of the 136 to 150 block.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_LOGIN_RQ(RoomConnection roomConnection,STRU_HallSvr_CMSvr_LOGIN_RQ stru_hallsvr_cmsvr_login_rq)
    {
      stru_hallsvr_cmsvr_login_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(136, stru_hallsvr_cmsvr_login_rq);
      msg.sendToTarget();
    }

    /**
     * Code 144 for the role-data message. Its version message follows as 145.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROLE_DATA_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROLE_DATA_MSG stru_cmsvr_hallsvr_role_data_msg)
    {
      stru_cmsvr_hallsvr_role_data_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(144, stru_cmsvr_hallsvr_role_data_msg);
      msg.sendToTarget();
    }

    /**
     * Code 145, the role-data version message.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG stru_cmsvr_hallsvr_role_data_ver_msg)
    {
      stru_cmsvr_hallsvr_role_data_ver_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(145, stru_cmsvr_hallsvr_role_data_ver_msg);
      msg.sendToTarget();
    }

    /**
     * Code 146 for the role-power message. Its version message follows as 147.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROLE_POWER_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROLE_POWER_MSG stru_cmsvr_hallsvr_role_power_msg)
    {
      stru_cmsvr_hallsvr_role_power_msg.swigTakeOwnership();
      Message msg= handler.obtainMessage(146, stru_cmsvr_hallsvr_role_power_msg);
      msg.sendToTarget();
    }

    /**
     * Code 147, the role-power version message.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG stru_cmsvr_hallsvr_role_power_ver_msg)
    {
      stru_cmsvr_hallsvr_role_power_ver_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(147, stru_cmsvr_hallsvr_role_power_ver_msg);
      msg.sendToTarget();
    }

    /**
     * Code 148, the auto-lock room message.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG(RoomConnection roomConnection,STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG stru_hallsvr_cmsvr_auto_lock_room_msg)
    {
      stru_hallsvr_cmsvr_auto_lock_room_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(148, stru_hallsvr_cmsvr_auto_lock_room_msg);
      msg.sendToTarget();
    }

    /**
     * The kick-user message posts 150, which is above the user-online message at 149 that is
     * declared after it.
     */
    @Override
    public void ON_STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG(RoomConnection roomConnection,STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG stru_cmsvr_hallsvr_room_kick_user_msg)
    {
      stru_cmsvr_hallsvr_room_kick_user_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(150, stru_cmsvr_hallsvr_room_kick_user_msg);
      msg.sendToTarget();
    }

    /**
     * Code 149. Together with 150 it completes the 136 to 150 block.
     */
    @Override
    public void ON_STRU_HallSvr_CMSvr_USER_ONLINE_MSG(RoomConnection roomConnection,STRU_HallSvr_CMSvr_USER_ONLINE_MSG stru_hallsvr_cmsvr_user_online_msg)
    {
      stru_hallsvr_cmsvr_user_online_msg.swigTakeOwnership();
      Message msg = handler.obtainMessage(149, stru_hallsvr_cmsvr_user_online_msg);
      msg.sendToTarget();
    }

    /**
     * RMS structs use 156 to 159. This first user-login request variant is 156.
     */
    @Override
    public void ON_STRU_CRS_RMS_USER_LOGIN_RQ(RoomConnection roomConnection,STRU_CRS_RMS_USER_LOGIN_RQ stru_crs_rms_user_login_rq)
    {
      stru_crs_rms_user_login_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(156, stru_crs_rms_user_login_rq);
      msg.sendToTarget();
    }

    /**
     * Code 157. The parameter shares its name with the 156 override but is the V2 struct type, so
     * the handler casts to STRU_CRS_RMS_USER_LOGIN_RQ_V2.
     */
    @Override
    public void ON_STRU_CRS_RMS_USER_LOGIN_RQ_V2(RoomConnection roomConnection,STRU_CRS_RMS_USER_LOGIN_RQ_V2 stru_crs_rms_user_login_rq)
    {
      stru_crs_rms_user_login_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(157, stru_crs_rms_user_login_rq);
      msg.sendToTarget();
    }

    /**
     * Code 158, the RMS user-login response that follows both request variants.
     */
    @Override
    public void ON_STRU_CRS_RMS_USER_LOGIN_RS(RoomConnection roomConnection,STRU_CRS_RMS_USER_LOGIN_RS stru_crs_rms_user_login_rs)
    {
      stru_crs_rms_user_login_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(158, stru_crs_rms_user_login_rs);
      msg.sendToTarget();
    }

    /**
     * Code 159 ends the RMS range, just below the 160 block.
     */
    @Override
    public void ON_STRU_CRS_RMS_ROOM_INFO_ID(RoomConnection roomConnection,STRU_CRS_RMS_ROOM_INFO_ID stru_crs_rms_room_info)
    {
      stru_crs_rms_room_info.swigTakeOwnership();
      Message msg = handler.obtainMessage(159, stru_crs_rms_room_info);
      msg.sendToTarget();
    }

    /**
     * Room-login structs use 151 to 155. This plain request is 151.
     */
    @Override
    public void ON_STRU_CL_CRS_LOGIN_ROOM_RQ(RoomConnection roomConnection,STRU_CL_CRS_LOGIN_ROOM_RQ stru_cl_crs_login_room_rq)
    {
      stru_cl_crs_login_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(151, stru_cl_crs_login_room_rq);
      msg.sendToTarget();
    }

    /**
     * The V3 request posts 153, while the TCP-agent request declared next posts 152, so code order
     * and declaration order differ.
     */
    @Override
    public void ON_STRU_CL_CRS_LOGIN_ROOM_RQ_V3(RoomConnection roomConnection,STRU_CL_CRS_LOGIN_ROOM_RQ_V3 stru_cl_crs_login_room_rq)
    {
      stru_cl_crs_login_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(153, stru_cl_crs_login_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 152, the room login by TCP agent.
     */
    @Override
    public void ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(RoomConnection roomConnection,STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ stru_cl_crs_login_room_rq)
    {
      stru_cl_crs_login_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(152, stru_cl_crs_login_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 154, the V3 variant of the TCP-agent login.
     */
    @Override
    public void ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(RoomConnection roomConnection,STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 stru_cl_crs_login_room_rq)
    {
      stru_cl_crs_login_room_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(154, stru_cl_crs_login_room_rq);
      msg.sendToTarget();
    }

    /**
     * Code 155, the room-login response shared by all four request variants above.
     */
    @Override
    public void ON_STRU_CL_CRS_LOGIN_ROOM_RS(RoomConnection roomConnection,STRU_CL_CRS_LOGIN_ROOM_RS stru_cl_crs_login_room_rs)
    {
      stru_cl_crs_login_room_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(155, stru_cl_crs_login_room_rs);
      msg.sendToTarget();
    }

    /**
     * Starts the 220 to 241 range. The user-state notice is 220.
     */
    @Override
    public void ON_STRU_CL_CRS_USER_STATE_ID(RoomConnection roomConnection,STRU_CL_CRS_USER_STATE_ID stru_cl_crs_user_state_id)
    {
      stru_cl_crs_user_state_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(220, stru_cl_crs_user_state_id);
      msg.sendToTarget();
    }

    /**
     * Code 221, the alive notice, posted here like any other event.
     */
    @Override
    public void ON_STRU_HALL_RMS_ALIVE_ID(RoomConnection roomConnection,STRU_HALL_RMS_ALIVE_ID stru_hall_rms_alive_id)
    {
      stru_hall_rms_alive_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(221, stru_hall_rms_alive_id);
      msg.sendToTarget();
    }

    /**
     * Code 222, the pause-receive notice.
     */
    @Override
    public void ON_STRU_CL_CRS_PAUSE_RECV_ID(RoomConnection roomConnection,STRU_CL_CRS_PAUSE_RECV_ID stru_cl_crs_pause_recv_id)
    {
      stru_cl_crs_pause_recv_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(222, stru_cl_crs_pause_recv_id);
      msg.sendToTarget();
    }


    /**
     * RTP structs take 223 to 226. This enter request is 223 and its response is 224.
     */
    @Override
    public void ON_STRU_CL_CRS_RTP_ENTER_RQ(RoomConnection roomConnection,STRU_CL_CRS_RTP_ENTER_RQ stru_cl_crs_rtp_enter_rq)
    {
      stru_cl_crs_rtp_enter_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(223, stru_cl_crs_rtp_enter_rq);
      msg.sendToTarget();
    }

    /**
     * Code 224, the RTP enter response.
     */
    @Override
    public void ON_STRU_CL_CRS_RTP_ENTER_RS(RoomConnection roomConnection,STRU_CL_CRS_RTP_ENTER_RS stru_cl_crs_rtp_enter_rs)
    {
      stru_cl_crs_rtp_enter_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(224, stru_cl_crs_rtp_enter_rs);
      msg.sendToTarget();
    }

    /**
     * Code 225, the RTP exit request, which has no response override here.
     */
    @Override
    public void ON_STRU_CL_CRS_RTP_EXIT_RQ(RoomConnection roomConnection,STRU_CL_CRS_RTP_EXIT_RQ stru_cl_crs_rtp_exit_rq)
    {
      stru_cl_crs_rtp_exit_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(225, stru_cl_crs_rtp_exit_rq);
      msg.sendToTarget();
    }

    /**
     * Code 226, the RTP alive request.
     */
    @Override
    public void ON_STRU_CL_CRS_RTP_ALIVE_RQ(RoomConnection roomConnection,STRU_CL_CRS_RTP_ALIVE_RQ stru_cl_crs_rtp_alive_rq)
    {
      stru_cl_crs_rtp_alive_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(226, stru_cl_crs_rtp_alive_rq);
      msg.sendToTarget();
    }
    
    /**
     * Code 227, the transfer message.
     */
    @Override
    public void ON_STRU_CL_TRANSFER_MESSAGE_ID(RoomConnection roomConnection,STRU_CL_TRANSFER_MESSAGE_ID stru_cl_transfer_message_id)
    {
      stru_cl_transfer_message_id.swigTakeOwnership();
      Message msg = handler.obtainMessage(227, stru_cl_transfer_message_id);
      msg.sendToTarget();
    }
    
    /**
     * The transfer flower response is 228, one below its request at 229 that is declared next.
     * This reverses the usual request-first order.
     */
    @Override
    public void ON_STRU_CL_TRANSFER_GIVE_FLOWER_RS(RoomConnection roomConnection,STRU_CL_TRANSFER_GIVE_FLOWER_RS stru_cl_transfer_give_flower_rs)
    {
      stru_cl_transfer_give_flower_rs.swigTakeOwnership();
      Message msg = handler.obtainMessage(228, stru_cl_transfer_give_flower_rs);
      msg.sendToTarget();
    }
    
    /**
     * Code 229, the transfer flower request.
     */
    @Override
    public void ON_STRU_CL_TRANSFER_GIVE_FLOWER_RQ(RoomConnection roomConnection,STRU_CL_TRANSFER_GIVE_FLOWER_RQ stru_cl_transfer_give_flower_rq)
    {
      stru_cl_transfer_give_flower_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(229, stru_cl_transfer_give_flower_rq);
      msg.sendToTarget();
    }
    
    /**
     * The user-info-changed notice is 234, outside the run 230 to 233 declared after it. Only the
     * code, not the position, matters to the handler.
     */
    @Override
    public void ON_STRU_CL_CRS_USER_INFO_CHANGED(RoomConnection roomConnection,STRU_CL_CRS_USER_INFO_CHANGED stru_cl_crs_user_info_changed)
    {
      stru_cl_crs_user_info_changed.swigTakeOwnership();
      Message msg = handler.obtainMessage(234, stru_cl_crs_user_info_changed);
      msg.sendToTarget();
    }
    
    /**
     * Code 230 for the get-limit-item request, which pairs with 231.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ(RoomConnection roomConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ stru_cl_crs_get_room_limit_item_rq)
    {
      stru_cl_crs_get_room_limit_item_rq.swigTakeOwnership();
      Message msg = handler.obtainMessage(230, stru_cl_crs_get_room_limit_item_rq);
      msg.sendToTarget();
    }
    
    /**
     * Code 231, the get-limit-item response.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS(RoomConnection roomConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS stru_cl_crs_get_room_limit_item_rs)
    {
        stru_cl_crs_get_room_limit_item_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(231, stru_cl_crs_get_room_limit_item_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 232 for the set-limit-item request, which pairs with 233.
     */
    @Override
    public void ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(RoomConnection roomConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ stru_cl_crs_set_room_limit_item_rq)
    {
        stru_cl_crs_set_room_limit_item_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(232, stru_cl_crs_set_room_limit_item_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 233, the set-limit-item response.
     */
    @Override
    public void ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS(RoomConnection roomConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS stru_cl_crs_set_room_limit_item_rs)
    {
        stru_cl_crs_set_room_limit_item_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(233, stru_cl_crs_set_room_limit_item_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 238 for the query-account request. Its response below is 239.
     */
    @Override
    public void ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(RoomConnection roomConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ stru_cl_crs_qry_room_account_rq)
    {
        stru_cl_crs_qry_room_account_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(238, stru_cl_crs_qry_room_account_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 239, the query-account response.
     */
    @Override
    public void ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS(RoomConnection roomConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS stru_cl_crs_qry_room_account_rs)
    {
        stru_cl_crs_qry_room_account_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(239, stru_cl_crs_qry_room_account_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 236 for the get-account request, which pairs with 237. It is declared after the 238 and
     * 239 pair.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(RoomConnection roomConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ stru_cl_crs_get_room_account_rq)
    {
        stru_cl_crs_get_room_account_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(236, stru_cl_crs_get_room_account_rq);
        msg.sendToTarget();
    }
    
    
    /**
     * Code 237, the get-account response.
     */
    @Override
    public void ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(RoomConnection roomConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RS stru_cl_crs_get_room_account_rs)
    {
        stru_cl_crs_get_room_account_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(237, stru_cl_crs_get_room_account_rs);
        msg.sendToTarget();
    	
    }
    
    /**
     * Code 235, the transfer temporary-broadcast notice. It fills the gap between 234 and 236.
     */
    @Override
    public void ON_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(RoomConnection roomConnection, STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID stru_cl_crs_transfer_room_temp_broadcast_id)
    {
        stru_cl_crs_transfer_room_temp_broadcast_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(235, stru_cl_crs_transfer_room_temp_broadcast_id);
        msg.sendToTarget();
    }
    
    /**
     * The points-exchange request posts 205 and its response 206. These codes sit in the 200 to
     * 208 block with the gift and flower structs.
     */
    @Override
    public void ON_STRU_CL_CRS_POINTS_EXCHANGE_RQ(RoomConnection roomConnection, STRU_CL_CRS_POINTS_EXCHANGE_RQ stru_cl_crs_points_exchange_rq)
    {
    	stru_cl_crs_points_exchange_rq.swigTakeOwnership();
    	Message msg = handler.obtainMessage(205, stru_cl_crs_points_exchange_rq);
    	msg.sendToTarget();
    }
    
    /**
     * Code 206, the points-exchange response.
     */
    @Override
    public void ON_STRU_CL_CRS_POINTS_EXCHANGE_RS(RoomConnection roomConnection, STRU_CL_CRS_POINTS_EXCHANGE_RS stru_cl_crs_points_exchange_rs)
    {
    	stru_cl_crs_points_exchange_rs.swigTakeOwnership();
    	Message msg = handler.obtainMessage(206, stru_cl_crs_points_exchange_rs);
    	msg.sendToTarget();
    }
    
    /**
     * Code 204, the gift-prize message, declared before the flower and gift pairs at 200 to 203.
     */
    @Override
    public void ON_STRU_CL_CRS_GIFT_PRIZE_MSG(RoomConnection roomConnection, STRU_CL_CRS_GIFT_PRIZE_MSG stru_cl_crs_gift_prize_msg)
    {
    	stru_cl_crs_gift_prize_msg.swigTakeOwnership();
    	Message msg = handler.obtainMessage(204, stru_cl_crs_gift_prize_msg);
    	msg.sendToTarget();
    }
    
    /**
     * Code 200 for the give-flower request, the lowest code in the 200 block. Its response below
     * is 201.
     */
    @Override
    public void ON_STRU_CL_CRS_GIVE_FLOWER_RQ(RoomConnection roomConnection, STRU_CL_CRS_GIVE_FLOWER_RQ stru_cl_crs_give_flower_rq)
    {
        stru_cl_crs_give_flower_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(200, stru_cl_crs_give_flower_rq);
    	msg.sendToTarget();
    }
    
    /**
     * Code 201, the give-flower response.
     */
    @Override
    public void ON_STRU_CL_CRS_GIVE_FLOWER_RS(RoomConnection roomConnection, STRU_CL_CRS_GIVE_FLOWER_RS stru_cl_crs_give_flower_rs)
    {
        stru_cl_crs_give_flower_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(201, stru_cl_crs_give_flower_rs);
    	msg.sendToTarget();
    }
    
    /**
     * Code 202 for the give-gift request, which pairs with 203.
     */
    @Override
    public void ON_STRU_CL_CRS_GIVE_GIFT_RQ(RoomConnection roomConnection, STRU_CL_CRS_GIVE_GIFT_RQ stru_cl_crs_give_gift_rq)
    {
        stru_cl_crs_give_gift_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(202, stru_cl_crs_give_gift_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 203, the give-gift response.
     */
    @Override
    public void ON_STRU_CL_CRS_GIVE_GIFT_RS(RoomConnection roomConnection, STRU_CL_CRS_GIVE_GIFT_RS stru_cl_crs_give_gift_rs)
    {
        stru_cl_crs_give_gift_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(203, stru_cl_crs_give_gift_rs);
    	msg.sendToTarget();
    }
    
    /**
     * Code 207 for the 1v1 request. Its response below is 208, which ends the 200 to 208 block.
     */
    @Override
    public void ON_STRU_CL_CRS_1v1_RQ(RoomConnection roomConnection, STRU_CL_CRS_1v1_RQ stru_cl_crs_1v1_rq)
    {
        stru_cl_crs_1v1_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(207, stru_cl_crs_1v1_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 208, the 1v1 response.
     */
    @Override
    public void ON_STRU_CL_CRS_1v1_RS(RoomConnection roomConnection, STRU_CL_CRS_1v1_RS stru_cl_crs_1v1_rs)
    {
        stru_cl_crs_1v1_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(208, stru_cl_crs_1v1_rs);
    	msg.sendToTarget();
    }
    
    /**
     * The apply-mic request is 196 and its response is 197. Together with the speak-stop notice at
     * 198 they fill the gap before 199 in the room block.
     */
    @Override
    public void ON_STRU_CL_CRS_APPLY_MIC_RQ(RoomConnection roomConnection, STRU_CL_CRS_APPLY_MIC_RQ stru_cl_crs_apply_mic_rq)
    {
        stru_cl_crs_apply_mic_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(196, stru_cl_crs_apply_mic_rq);
        msg.sendToTarget();
    	
    }
    
    /**
     * Code 197, the apply-mic response.
     */
    @Override
    public void ON_STRU_CL_CRS_APPLY_MIC_RS(RoomConnection roomConnection, STRU_CL_CRS_APPLY_MIC_RS stru_cl_crs_apply_mic_rs)
    {
        stru_cl_crs_apply_mic_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(197, stru_cl_crs_apply_mic_rs);
        msg.sendToTarget();
    	
    }
    
    /**
     * Code 198, the speak-stop notice. It completes the 160 to 199 range.
     */
    @Override
    public void ON_STRU_CL_CRS_SPEAK_STOP_ID(RoomConnection roomConnection, STRU_CL_CRS_SPEAK_STOP_ID stru_cl_crs_speak_stop_id)
    {
        stru_cl_crs_speak_stop_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(198, stru_cl_crs_speak_stop_id);
        msg.sendToTarget();
    }
    
    /**
     * The cancel-mic-queue request and response take 240 and 241, the two highest codes posted by
     * this class.
     */
    @Override
    public void ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(RoomConnection roomConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ stru_cl_crs_cancel_mic_queue_rq)
    {
        stru_cl_crs_cancel_mic_queue_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(240, stru_cl_crs_cancel_mic_queue_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 241, the cancel-mic-queue response. A new event would need a code outside 0 and 100 to
     * 241.
     */
    @Override
    public void ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(RoomConnection roomConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RS stru_cl_crs_cancel_mic_queue_rs)
    {
        stru_cl_crs_cancel_mic_queue_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(241, stru_cl_crs_cancel_mic_queue_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 209, the private-mic info notice, which starts the 209 to 219 block.
     */
    @Override
    public void ON_STRU_CL_CRS_PRIVATE_MIC_INFO_ID(RoomConnection roomConnection, STRU_CL_CRS_PRIVATE_MIC_INFO_ID stru_cl_crs_private_mic_info_id)
    {
        stru_cl_crs_private_mic_info_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(209, stru_cl_crs_private_mic_info_id);
        msg.sendToTarget();
    }
    
    /**
     * Broadcast structs take 210 to 212: this request is 210, then the response and the notice.
     */
    @Override
    public void ON_STRU_CL_CRS_BCAST_RQ(RoomConnection roomConnection, STRU_CL_CRS_BCAST_RQ stru_cl_crs_bcast_rq)
    {
        stru_cl_crs_bcast_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(210, stru_cl_crs_bcast_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 211, the broadcast response.
     */
    @Override
    public void ON_STRU_CL_CRS_BCAST_RS(RoomConnection roomConnection, STRU_CL_CRS_BCAST_RS stru_cl_crs_bcast_rs)
    {
        stru_cl_crs_bcast_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(211, stru_cl_crs_bcast_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 212, the broadcast notice.
     */
    @Override
    public void ON_STRU_CL_CRS_BCAST_ID(RoomConnection roomConnection, STRU_CL_CRS_BCAST_ID stru_cl_crs_bcast_id)
    {
        stru_cl_crs_bcast_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(212, stru_cl_crs_bcast_id);
        msg.sendToTarget();
    }
    
    /**
     * Code 213, the room temporary-broadcast notice. The transfer variant of it is 235.
     */
    @Override
    public void ON_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(RoomConnection roomConnection, STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID stru_cl_crs_room_temp_broadcast_id)
    {
        stru_cl_crs_room_temp_broadcast_id.swigTakeOwnership();
        Message msg = handler.obtainMessage(213, stru_cl_crs_room_temp_broadcast_id);
        msg.sendToTarget();
    }
    
    /**
     * Code 216 for the user-IP request. Its response below is 217.
     */
    @Override
    public void ON_STRU_CL_CRS_USER_IP_RQ(RoomConnection roomConnection, STRU_CL_CRS_USER_IP_RQ stru_cl_crs_user_ip_rq)
    {
        stru_cl_crs_user_ip_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(216, stru_cl_crs_user_ip_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 217, the user-IP response.
     */
    @Override
    public void ON_STRU_CL_CRS_USER_IP_RS(RoomConnection roomConnection, STRU_CL_CRS_USER_IP_RS stru_cl_crs_user_ip_rs)
    {
        stru_cl_crs_user_ip_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(217, stru_cl_crs_user_ip_rs);
        msg.sendToTarget();
    }
    
    /**
     * Code 218 for the invite-buddy request, which pairs with 219.
     */
    @Override
    public void ON_STRU_CL_CRS_INVITE_BUDDY_RQ(RoomConnection roomConnection, STRU_CL_CRS_INVITE_BUDDY_RQ stru_cl_crs_invite_buddy_rq)
    {
        stru_cl_crs_invite_buddy_rq.swigTakeOwnership();
        Message msg = handler.obtainMessage(218, stru_cl_crs_invite_buddy_rq);
        msg.sendToTarget();
    }
    
    /**
     * Code 219, the invite-buddy response.
     */
    @Override
    public void ON_STRU_CL_CRS_INVITE_BUDDY_RS(RoomConnection roomConnection, STRU_CL_CRS_INVITE_BUDDY_RS stru_cl_crs_invite_buddy_rs)
    {
        stru_cl_crs_invite_buddy_rs.swigTakeOwnership();
        Message msg = handler.obtainMessage(219, stru_cl_crs_invite_buddy_rs);
        msg.sendToTarget();
    }
    
    /**
     * The RMS user-statics struct posts 214, filling the gap between 213 and 216 although it is
     * declared last but one.
     */
    @Override
    public void ON_STRU_CRS_RMS_USER_STATICS(RoomConnection roomConnection, STRU_CRS_RMS_USER_STATICS stru_crs_rms_user_statics)
    {
        stru_crs_rms_user_statics.swigTakeOwnership();
        Message msg = handler.obtainMessage(214, stru_crs_rms_user_statics);
        msg.sendToTarget();
    }
    
    /**
     * Code 215, the RMS user-mic struct. With it, every code from 209 to 219 is used.
     */
    @Override
    public void ON_STRU_CRS_RMS_USER_MIC(RoomConnection roomConnection, STRU_CRS_RMS_USER_MIC stru_crs_rms_user_mic)
    {
        stru_crs_rms_user_mic.swigTakeOwnership();
        Message msg = handler.obtainMessage(215, stru_crs_rms_user_mic);
        msg.sendToTarget();
    }

}
