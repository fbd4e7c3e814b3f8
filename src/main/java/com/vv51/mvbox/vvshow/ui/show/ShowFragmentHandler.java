/*
 * Runs room events for the landscape show fragment on the handler's thread, dispatching on
 * msg.what to fragment methods. These cover mic placeholder drawing, online and mic-time changes,
 * the time-left tick, re-applying audio and video state, stopping capture on a forced exit or
 * going offline, speak-stop and forbidden notices, and voice mode changes. Several cases read or
 * write fragment fields directly, such as placeholderDrawable, capturing, wheatIndex, active and
 * avStatus, so they share that state with the fragment's own code.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.vvim.roomcon.STRU_CL_CRS_FORBIDDEN_MSG_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;

import java.lang.ref.WeakReference;

import net.m618070.k70e43.R;

/*package*/ class ShowFragmentHandler extends Handler {

    final LandscapeShowFragment fragment;

    ShowFragmentHandler(LandscapeShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown what codes are ignored. Each case reads msg.obj as the type its sender
        // posted, so a mismatched obj throws ClassCastException here.
        switch (msg.what) {
            default:
                return;
            case 0:
                // obj holds the drawable only weakly; once it has been collected, get() returns
                // null and the seat is not drawn. Otherwise it is stored on the fragment, and
                // drawWheatPlaceholder is called with arg1 as the seat index.
                WeakReference<Drawable> drawable_ref = (WeakReference<Drawable>) msg.obj;
                fragment.placeholderDrawable = drawable_ref.get();
                if (fragment.placeholderDrawable != null) {
                    int index = msg.arg1;
                    fragment.drawWheatPlaceholder(index);
                } else {
                    LandscapeShowFragment.log.error("drawable_ref is null");
                }
                return;
            case 1:
                fragment.onWheatOnlineChanged();
                return;
            case 2:
                STRU_CL_CRS_SETTIME_MIC_RS seatset_content = (STRU_CL_CRS_SETTIME_MIC_RS) msg.obj;
                fragment.onMicSetResponse(seatset_content);
                return;
            case 9:
                LandscapeShowFragment.log.info("ShowFragment.MSG_SHOW_NET_CHANGED");
                // Portrait is requested only while the fragment is attached, because getActivity()
                // returns null after detach.
                if (null != (ShowActivity) fragment.getActivity())
                    (fragment.getActivity()).setRequestedOrientation(1);
                return;
            case 6:
                // Ticks that arrive while the fragment is inactive are dropped.
                if (!fragment.active)
                    return;
                fragment.onLeftTimeTick();
                return;
            case 8:
                // Re-applies the stored avStatus to the show master: the visible flag drives video
                // and the enabled flag drives voice.
                fragment.showMaster.enableAllVideo(fragment.avStatus.getVisible());
                fragment.showMaster.enableAllVoice(fragment.avStatus.getEnabled());
                return;
            case 7:
                // A running capture on the fragment's wheatIndex is stopped before the orientation
                // or toast step.
                if (fragment.capturing) {
                    fragment.onCaptureStop(fragment.wheatIndex);
                }

                ShowActivity _activiy = (ShowActivity) fragment.getActivity();
                // With an activity, portrait is requested. Without one, the toast text is built
                // with the application context from the show master, placing its room id between
                // two string resources through %s%d%s; for example, room 1234 gives part1 + "1234"
                // + part2.
                if (_activiy != null) {
                    _activiy.setRequestedOrientation(1);
                } else {

                    int errcode = fragment.showMaster.getRoomId();
                    Context context = fragment.showMaster.getContext().getApplicationContext();
                    String string_part1 = context.getString(R.string.force_quit_room_start);
                    String string_part2 = context.getString(R.string.force_quit_room_end);
                    String message = String.format("%s%d%s", string_part1, errcode, string_part2);
                    ToastUtils.showToast(fragment.showMaster.getContext(), message, Toast.LENGTH_SHORT);
                }
                return;
            case 10:
                LandscapeShowFragment.log.info("MSG_SHOW_WHEAT_STOP");
                STRU_CL_CRS_SPEAK_STOP_ID speak_stop_info = (STRU_CL_CRS_SPEAK_STOP_ID) msg.obj;
                fragment.onWheatStopNotify(speak_stop_info);
                return;
            case 13:
                LandscapeShowFragment.log.info("MSG_SHOW_NETWORK_OFFLINE");
                // Going offline only stops a capture that is running; otherwise this case does
                // nothing.
                if (fragment.capturing)
                    fragment.onCaptureStop(fragment.wheatIndex);
                return;
            case 12:
                LandscapeShowFragment.log.info("MSG_SHOW_FORBIDDEN");
                // This case is skipped when showMaster is null, and obj is checked for null before
                // its fields are read.
                if (null != fragment.showMaster) {
                    STRU_CL_CRS_FORBIDDEN_MSG_ID result = (STRU_CL_CRS_FORBIDDEN_MSG_ID) msg.obj;
                    // Operate 0 on the local user while capturing: stop the own mic
                    if (result != null && result.getMi64DestUserId() == fragment.myUserId
                            && result.getMiOperate() == 0 && fragment.capturing) {
                        fragment.showMaster.sendSpeakStop((long) fragment.myUserId);
                    }
                }
                return;
            case 16:
                // obj must be a Boolean because it is unboxed here, so a null obj throws
                // NullPointerException; arg1 carries the address passed to onVoiceChanged.
                boolean isFreeMode= (boolean) msg.obj;
                int addr = msg.arg1;
                fragment.onVoiceChanged(addr,isFreeMode);

                return;
        }
    }
}
