/*
 * Runs fragment updates for messages posted to it, switching on msg.what. Each case casts msg.obj
 * to the type it expects, so a sender must pair the code with the right object. Cases cover mic
 * slot drawing, mic state and timing replies, manager notices, network loss, gag notices, voice
 * animation, room collection results, and the blacklist and follow lookups. Codes 124 and 125 are
 * the ones BlacklistRelationCallback and FollowRelationCallback send. Unknown codes fall to the
 * default case and are ignored.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.vvim.roomcon.STRU_CL_CRS_FORBIDDEN_MSG_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;

import java.lang.ref.WeakReference;

import net.m618070.k70e43.R;

/**
 * ShowFragment的消息处理类。
 */
class RoomMessageHandler extends Handler {
    final ShowFragment fragment;

    RoomMessageHandler(ShowFragment f) {
        fragment = f;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 绘制麦位音量图
        case 0:
            // The drawable is held weakly and may already be cleared. It is stored on the fragment
            // first, and drawWheat(index) runs only if it is still there.
            WeakReference<Drawable> drawable_ref = (WeakReference<Drawable>) msg.obj;
            fragment.wheatDrawable = (Drawable)drawable_ref.get();

            if (fragment.wheatDrawable != null) {
                int index = msg.arg1;
                fragment.drawWheat(index);
            }
            else {
                ShowFragment.log.debug("drawable_ref is null");
            }
            break;

        case 1: {
            // 麦位状态改变
            fragment.refreshWheatStatus();
            break;
        }

        // 主播给麦上歌手分配了时长
        case 2:
            STRU_CL_CRS_SETTIME_MIC_RS rsp = (STRU_CL_CRS_SETTIME_MIC_RS)msg.obj;
            fragment.onSetTimeMicRsp(rsp);
            break;

        case 3:
            // 下麦响应消息
            STRU_CL_CRS_KICK_MIC_RS krsp = (STRU_CL_CRS_KICK_MIC_RS) msg.obj;
            fragment.onKickMicRsp(krsp);
            break;

        case 4: {
            // 管理员特权权限变更通知
            STRU_CL_CRS_MANAGER_CONVERT_RS convertRsp = (STRU_CL_CRS_MANAGER_CONVERT_RS)msg.obj;
            fragment.onManagerConvertRsp(convertRsp);
            break;
        }

        case 5: {
            // 管理员隐身通知
            STRU_CL_CRS_MANAGER_HIDE_RS hideRsp = (STRU_CL_CRS_MANAGER_HIDE_RS)msg.obj;
            fragment.onManagerHideRsp(hideRsp);
            break;
        }

        case 6:
            fragment.tickCountdown();
            break;

        case 7:
            // 网络超时断开连接
            if (fragment.onWheat) {
                // 用户在麦位上的，强制下麦
                fragment.onWheatOff(fragment.myWheatIndex);
            }
            // Leaving the mic happens before the activity check, so it runs whether or not the
            // fragment still has an activity.
            ShowActivity act = (ShowActivity) fragment.getActivity();
            if (act != null) {
            	act.onRoomLost(fragment.getActivity(), fragment.roomId);
            }
            // 如果 Activity 不存在，使用消息提示
            else {
                String strStart = fragment.roomMaster.getContext().getApplicationContext().getString(R.string.force_quit_room_start);
                String strEnd =  fragment.roomMaster.getContext().getApplicationContext().getString(R.string.force_quit_room_end);
                // The toast text is the start text, then the room id, then the end text. With room
                // id 1234 it reads strStart + "1234" + strEnd.
                String strShow = String.format("%s%d%s", strStart , fragment.roomId, strEnd);
                ToastUtils.showToast(fragment.roomMaster.getContext(),
                        strShow,
                        Toast.LENGTH_SHORT);
            }
            break;

        // 一次性绘制全部麦位
        case 8:
            // Applies the toggle group's A flags to voice and its B flags to video for mic indexes
            // 0 and 1.
            for(int i = 0;i < 2; ++i) {
                fragment.roomMaster.enableVoice(i, fragment.toggleGroup.getFlagA(i));
                fragment.roomMaster.enableVideo(i, fragment.toggleGroup.getFlagB(i));
            }
            break;

        case 9: {
            NetInformation.NetType net_type = (NetInformation.NetType)msg.obj;
            fragment.onNetTypeChanged(net_type);
            break;
        }

        case 10: {
            // 用户被禁言
            STRU_CL_CRS_SPEAK_STOP_ID id = (STRU_CL_CRS_SPEAK_STOP_ID)msg.obj;
            fragment.onSpeakStopId(id);
            break;
        }

        case 11:
            // 上麦响应消息
            STRU_CL_CRS_PUT_MIC_RS prsp = (STRU_CL_CRS_PUT_MIC_RS) msg.obj;
            fragment.onPutMicRsp(prsp);
            break;

        case 12:
            // 禁言或解禁响应消息
            if (fragment.roomMaster != null) {
                STRU_CL_CRS_FORBIDDEN_MSG_ID forbiddenRsp = (STRU_CL_CRS_FORBIDDEN_MSG_ID) msg.obj;

                // Only a notice aimed at the current user is acted on. A speak stop is sent only
                // when operate is 0, the notice is not private, and the user is on a mic; every
                // other combination does nothing.
                if (forbiddenRsp != null && forbiddenRsp.getMi64DestUserId() == fragment.myUserId) {
                    // 如果是禁言，且用户在麦位上
                    if (forbiddenRsp.getMiOperate() == 0 && !forbiddenRsp.getMbPrivate() && fragment.onWheat) {
                        fragment.roomMaster.sendSpeakStop(fragment.myUserId);
                    }
                }
            }
            break;

        case 13:
            // 用户在麦位上的，强制下麦
            if (fragment.onWheat) {
                fragment.onWheatOff(fragment.myWheatIndex);
            }
            break;

        case 14:
            // 管理员状态通知消息
            STRU_CL_CRS_ROOM_MANAGER_RS roomManagerRs = (STRU_CL_CRS_ROOM_MANAGER_RS) msg.obj;
            // 请求成功且是当前用户时跳转登录
            if (roomManagerRs != null) {
                // Only a result of 1 for the current user calls gotoLogin. Other results or users
                // are ignored.
                if (roomManagerRs.getMiResult() == 1 &&
                        roomManagerRs.getMi64UserId() == fragment.myUserId) {
                    fragment.gotoLogin();
                }
            }
            break;

        case 16:
            // 用户说话音量
            boolean voiceState = (Boolean) msg.obj;
            int wheatIndex = msg.arg1;
            fragment.updateVoiceAnim(wheatIndex, voiceState);
            break;
        // Codes 120 and 122 set the collected flag and refresh the collect icon before the toast.
        // Codes 121 and 123 only show a toast. Code 128 clears the flag without refreshing the
        // icon.
        case 120:
            // 收藏直播间成功
            fragment.collected = true;
            fragment.updateFeatureIcon(R.id.show_feature_collect);
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResString(R.string.collect_room_success), Toast.LENGTH_SHORT);
            break;
        case 122:
            // 取消收藏直播间成功
            fragment.collected = false;
            fragment.updateFeatureIcon(R.id.show_feature_collect);
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResString(R.string.cancel_collect_room_success), Toast.LENGTH_SHORT);
            break;
        case 121:
            // 收藏直播间失败
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResString(R.string.collect_room_failed), Toast.LENGTH_SHORT);
            break;
        case 128:
            // 收藏直播间列表溢出
            fragment.collected = false;
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResString(R.string.collect_room_overflow), Toast.LENGTH_SHORT);
            break;
        case 123:
            // 取消收藏直播间失败
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResString(R.string.cancel_collect_room_failed), Toast.LENGTH_SHORT);
            break;

        case 124:
            // 请求是否在黑名单状态成功
            int blacklistRelation = Integer.valueOf((String) msg.obj);
            int blacklistWheat = msg.arg1;
            WheatOnlineDataSet data_blacklist = fragment.roomMaster.getShowManager().getWheatOnlineDataSet();

            if (data_blacklist != null && data_blacklist.getWheatByMicIndex(blacklistWheat) != null) {
                data_blacklist.getWheatByMicIndex(blacklistWheat).userInfo.setEndIndex(blacklistRelation);
            }
            break;
        case 125:
            // 请求关注状态成功
            int followRelation = Integer.valueOf((String) msg.obj);
            int followWheat = msg.arg1;
            WheatOnlineDataSet data = fragment.roomMaster.getShowManager().getWheatOnlineDataSet();

            if (data != null && data.getWheatByMicIndex(followWheat) != null) {
                data.getWheatByMicIndex(followWheat).userInfo.setStartIndex(followRelation);
            }
            fragment.refreshWheatInfo(followWheat);
            break;

        case 126:
            // 请求直播间是否收藏成功
            ShowFragment.log.info("GET_IS_COLLECT_ROOM_SUCCESS: " + (Integer) msg.obj);
            // Any value other than 1 counts as not collected.
            fragment.collected = ((Integer) msg.obj == 1);
            fragment.updateFeatureIcon(R.id.show_feature_collect);
            break;

        default:
            break;
        }
    }
}
