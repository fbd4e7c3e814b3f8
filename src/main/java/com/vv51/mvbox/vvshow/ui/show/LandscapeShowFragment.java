/*
 * Runs the landscape show-room screen. It lays out two numbered seats with video images, a row of
 * control buttons and a camera preview surface. Each seat's remaining time is kept in leftTimeMap
 * and counted down by one-second delayed handler messages. When the logged-in user is found on a
 * seat, it starts audio capture through ShowMaster, plus either camera video or a static bitmap
 * stream, and it stops them on stop notifications, pause or destroy. onAttach must run first to
 * obtain ShowMaster; onViewCreated then builds the views and may start capture, and
 * onResume/onPause re-register observers and restart or suspend capture.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.master.relay.WheatSettingsStore;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomEventHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomInfoDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.toggle.ToggleFlags;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class LandscapeShowFragment extends BaseRoomFragment {
    static final Logger log = Logger.getLogger(LandscapeShowFragment.class);

    /**
     * Created only in onCaptureStart when the user's stored settings allow video capture, and set
     * back to null in onCaptureStop.
     */
    private CameraPreviewView capturer;
    ShowMaster showMaster;
    private ServiceFactory appComponent;
    private ImageView messageButton;
    private ImageView cameraSwitchButton;
    ImageView messageEdge;
    private ImageView portraitSwitchButton;
    private ImageView audioButton;

    ShowFragmentCallback activityCallback;

    private com.vv51.mvbox.login.LoginService accountManager;

    /**
     * Enabled flag drives the audio button icon and the all-voice switch; visible flag drives the
     * all-video switch on first load.
     */
    ToggleFlags avStatus = new ToggleFlags();

    Drawable placeholderDrawable = null;

    /**
     * Gates most lifecycle work (handler cleanup, observer registration, state caching, view
     * setup) and the portrait-orientation switch when capture starts.
     */
    boolean active = true;

    /**
     * Compared with each seat's speakerUserId to detect whether the current user is speaking; 0
     * until updateMyUserId runs, -1 when logged out.
     */
    int myUserId = 0;
    private boolean firstLoad = true;
    /**
     * Keys are decimal strings of seat numbers, values are seconds remaining; a value of 0 means
     * no countdown is running for that key.
     */
    private Map<String, Integer> leftTimeMap;

    private SurfaceView previewView;
    private ImageView[] viewImages;
    WheatSeatItem[] wheatViews;

    private View normalPlayView;
    /**
     * Every view update in this class is skipped while this is false, so data and streams keep
     * changing without touching views.
     */
    private boolean visible = true;

    /**
     * 1-based seat the user is capturing on; 0 until onCaptureStart finds the user on a seat.
     */
    int wheatIndex = 0;
    /**
     * Stays true across pauseCapture so onResume knows to restart the preview or bitmap stream;
     * only onCaptureStop clears it.
     */
    boolean capturing = false;

    private int screenWidth = 0;
    private int screenHeight = 0;
    private Handler handler;
    /**
     * Posted three seconds after the view is created and removed in onDestroy.
     */
    private Runnable delayedRunnable = new PlayViewsHideTask(this);
    View.OnClickListener clickListener = new ShowFragmentClickListener(this);
    private DataSetObserver privateMsgObserver;

    private boolean frontCamera = false;

    //是否支持采集功能(例如部分平板没有摄像头无法采集视频)
    private boolean deviceSupported = true;

    /**
     * Set when onCaptureStart finds the user on a seat; while it is set, onResume skips the
     * camera-error toast on a failed preview, and onResume clears it afterwards.
     */
    private boolean resumeFlag = false;

    /**
     * The handler is built here so it already exists when onViewCreated hands it to ShowMaster.
     */
    public LandscapeShowFragment() {
        super(log);

        handler = new ShowFragmentHandler(this);
    }

    private boolean isUserOnWheat(long userId) {
        RoomUserManager manager = showMaster.getShowManager().getAllDataSet();

        if ((null != manager) && (null != manager.getUserById(userId))) {
            // the lookup result is not used; this always reports false
        }

        return false;
    }

    /**
     * Sizes the play container to the room's video aspect at half the screen width, using integer
     * math with the multiply first. Example: video 640x480 on a 1920-pixel screen gives
     * 480*1920/(640*2) = 720. Without room info it uses a quarter of the width, 480 for 1920.
     * screenWidth must already be set, which setupDisplay does before calling this.
     */
    private void initPlayLayout() {
        LinearLayout plyaContainer = (LinearLayout) getActivity().findViewById(R.id.show_play_container);
        RelativeLayout.LayoutParams containerLayout = (RelativeLayout.LayoutParams) plyaContainer.getLayoutParams();

        RoomInfo roomInfo = showMaster.getShowManager().getRoomInfoDataSet().getRoomInfo();

        if (null != roomInfo) {
            containerLayout.height = roomInfo.videoHeight * screenWidth / (roomInfo.videoWidth * 2);
        } else {
            containerLayout.height = screenWidth / 4;
        }

        plyaContainer.setLayoutParams(containerLayout);

        normalPlayView = getActivity().findViewById(R.id.show_play_normal);

        initWheatViews();
        initControlButtons();
    }

    /**
     * Binds the control buttons and gives each its background. The camera-switch button and its
     * parent stay hidden until onCaptureStart opens a camera.
     */
    private void initControlButtons() {
        audioButton = (ImageView) getActivity().findViewById(R.id.brandscape_show_audio_btn);
        ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.lanscape_show_audio_btn);

        portraitSwitchButton = (ImageView) getActivity().findViewById(R.id.show_switch_portrait_btn);
        ViewDrawableHelper.setBackground(getActivity(), portraitSwitchButton, R.drawable.landscape_show_fullscreen_btn);

        ImageView mpdalSwitchButton = (ImageView) getActivity().findViewById(R.id.show_switch_1to2_btn);
        ViewDrawableHelper.setBackground(getActivity(), mpdalSwitchButton, R.drawable.show_switch_1to2_btn);

        cameraSwitchButton = (ImageView) getActivity().findViewById(R.id.landscape_show_camera_switch_btn);
        ViewDrawableHelper.setBackground(getActivity(), cameraSwitchButton, R.drawable.landscape_camera_switch_btn);

        messageButton = (ImageView) getActivity().findViewById(R.id.landscape_show_messaege_btn);
        ViewDrawableHelper.setBackground(getActivity(), messageButton, R.drawable.show_room_message_btn);

        messageEdge = (ImageView) getActivity().findViewById(R.id.landscape_show_messaege_edage);
        ViewDrawableHelper.setBackground(getActivity(), messageEdge, R.drawable.show_room_message_edage);

        cameraSwitchButton.setVisibility(View.INVISIBLE);
        ((View) cameraSwitchButton.getParent()).setVisibility(cameraSwitchButton.getVisibility());
        //初始化私信标识显示状态
        if (hasPrivateMsg()) {
            messageEdge.setVisibility(View.VISIBLE);
        } else {
            messageEdge.setVisibility(View.INVISIBLE);
        }
        audioButton.setOnClickListener(clickListener);
        portraitSwitchButton.setOnClickListener(clickListener);
        cameraSwitchButton.setOnClickListener(clickListener);
        // Brings the audio icon in line with the current avStatus instead of leaving the default
        // background set above.
        switchAudioButton(R.id.brandscape_show_audio_btn);
        messageButton.setOnClickListener(clickListener);
        messageEdge.setOnClickListener(clickListener);
    }

    /**
     * Fills the two parallel arrays: index 0 and 1 hold the views for seats numbered 1 and 2, so
     * callers holding a seat number subtract one.
     */
    private void initWheatViews() {
        View wheatContainer;

        WheatSeatItem wheatItem;

        viewImages = new ImageView[2];
        wheatViews = new WheatSeatItem[2];

        for (int i = 0; i < 2; i ++) {
            View rootView;
            ImageView videoImage;

            if (0 == i) {
                rootView = getActivity().findViewById(R.id.show_play_view1);
                rootView.setOnClickListener(clickListener);

                wheatContainer = rootView.findViewById(R.id.show_play_wheat_info);
                videoImage = (ImageView) rootView.findViewById(R.id.show_play_view);
                wheatItem = new WheatSeatItem(this, wheatContainer, i + 1);
            } else if (1 == i) {
                rootView = getActivity().findViewById(R.id.show_play_view2);
                rootView.setOnClickListener(clickListener);

                wheatContainer = rootView.findViewById(R.id.show_play_wheat_info);
                videoImage = (ImageView) rootView.findViewById(R.id.show_play_view);
                wheatItem = new WheatSeatItem(this, wheatContainer, i + 1);
            } else {
                rootView = null;
                videoImage = null;
                wheatContainer = null;
                wheatItem = null;
            }

            //数据初始化
            ViewDrawableHelper.setBackground(getActivity(), videoImage, R.drawable.room_show_default);
            // Clears any earlier frame so the default background set just above shows through.
            videoImage.setImageDrawable(null);

            viewImages[i] = videoImage;
            wheatViews[i] = wheatItem;
        }
    }

    /**
     * Seeds the map only once, so values already put by restoreLeftTimes survive the later call in
     * onViewCreated.
     */
    private void initLeftTimeMap() {
        if (leftTimeMap == null) {
            leftTimeMap = new HashMap<String, Integer>();
            for (int i = 0; i < 2; ++i) {
                String key = String.format("%d", i);

                leftTimeMap.put(key, 0);
            }
        }
    }

    /**
     * Releases the camera and stops the outgoing video but leaves capturing and capturer as they
     * are, so onResume can restart the preview on the same capturer.
     */
    private void pauseCapture() {
        log.debug("pauseVideoCapture");
        if (capturing) {
            if (capturer != null) {
                capturer.releaseCamera();
            }

            // wheatIndex is 1-based here, and stopSelfVideo receives the 1-based value as it does
            // elsewhere.
            if (wheatIndex > 0 && wheatIndex <= 2) {
                showMaster.stopSelfVideo(wheatIndex);
            }
        }
    }

    /**
     * The private-message marker follows the speaker data set's enabled flag. It returns false
     * when ShowMaster or its data center is missing.
     */
    private boolean hasPrivateMsg() {
        log.debug("isHavePrivateMsg");

        if (null != showMaster) {
            ShowRoomDataCenter showManager = showMaster.getShowManager();
            if (null != showManager) {
                return showManager.getSpeakerDataSet().isEnabled();
            }

        }

        return false;
    }

    /**
     * Re-reads the private-message state. It does nothing before initControlButtons has bound
     * messageEdge.
     */
    final void resetMsgCtrl() {
        log.debug("resetMsgCtrlStaus");

        if (visible && null != messageEdge) {
            if (hasPrivateMsg()) {
                messageEdge.setVisibility(View.VISIBLE);
            } else {
                messageEdge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A new observer is made on each resume; onPause removes it, so register and unregister run in
     * pairs.
     */
    private void registerPrivateMsgNotify() {
        log.debug("registerPrivateMsgNotify");

        if (null != showMaster) {
            ShowRoomDataCenter showManager = showMaster.getShowManager();
            if (null != showManager) {
                privateMsgObserver = new ShowFragmentDataObserver(this);
                showManager.getSpeakerDataSet().registerObserver(privateMsgObserver);
            }
        }
    }

    /**
     * Clearing the reference makes a second call without a new register a no-op.
     */
    private void unregisterPrivateMsgNotify() {
        log.debug("unregisterPrivateMsgNotify");

        if (null != showMaster) {
            RoomEventHandler speakerDataSet = showMaster.getShowManager().getSpeakerDataSet();
            if (null != speakerDataSet && null != privateMsgObserver) {
                speakerDataSet.unregisterObserver(privateMsgObserver);
                privateMsgObserver = null;
            }
        }
    }

    /**
     * Reads the display size first, because initPlayLayout sizes the container from screenWidth.
     * The preview surface stays hidden until capture starts.
     */
    public void setupDisplay() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;

        previewView = (SurfaceView) getActivity().findViewById(R.id.landscape_show_priview);
        previewView.setVisibility(View.INVISIBLE);

        initPlayLayout();

        normalPlayView.setVisibility(View.VISIBLE);

        visible = true;
    }

    /**
     * Stores the open or closed mic flag for the given seat on the room info data set. The index
     * is passed through unchanged; onMicSetResponse passes the 1-based mic index.
     */
    public void setWheatControl(int wheatIndex, boolean opened) {
        log.debug("setWheatCtrlStatus");

        ShowRoomDataCenter showManager = showMaster.getShowManager();

        ShowRoomInfoDataSet infoDataSet = showManager.getRoomInfoDataSet();
        if (null != infoDataSet) {
            infoDataSet.setMicFlag(wheatIndex, opened);
        }
    }

    public void setAvStatus(ToggleFlags value) {
        log.info("setAvStatus");
        if (value != null) {
            avStatus.setEnabled(value.getEnabled());
            avStatus.setVisible(value.getVisible());
        }
    }

    /**
     * Handles only responses whose result is 1. Operation -1 marks the seat open and -2 marks it
     * closed. For both, a positive time starts a countdown; any other time shows the manual (-1)
     * or auto (-2) label. For other operations the time itself chooses: -1 shows manual, -2 shows
     * auto, a positive value starts a countdown, and anything else changes nothing. The mic index
     * is 1-based for wheatViews.
     */
    public void onMicSetResponse(STRU_CL_CRS_SETTIME_MIC_RS micRs) {
        log.info("OnMicSetRsp");

        if (null == micRs) {
            return;
        }

        if (micRs.getMiResult() == 1) {
            int wheatIndex = micRs.getMiMicIndex();
            String key = String.format("%d", wheatIndex);
            int time = micRs.getMiMicTime();

            switch (micRs.getMiOper()) {
                case -1:
                    setWheatControl(wheatIndex, true);

                    if (time > 0) {
                        leftTimeMap.put(key, time);
                        // Removing pending tick messages before queuing one keeps a single tick
                        // chain, so countdowns drop one second per second rather than once per
                        // queued message.
                        handler.removeMessages(6);
                        handler.sendEmptyMessageDelayed(6, 1000);
                    } else {
                        leftTimeMap.put(key, 0);
                        if (visible) {
                            wheatViews[wheatIndex - 1].setLeftTime(getResString(R.string.manual));
                        }
                    }

                    break;
                case -2:
                    setWheatControl(wheatIndex, false);

                    if (time > 0) {
                        leftTimeMap.put(key, time);
                        handler.removeMessages(6);
                        handler.sendEmptyMessageDelayed(6, 1000);
                    } else {
                        leftTimeMap.put(key, 0);
                        if (visible) {
                            wheatViews[wheatIndex - 1].setLeftTime(getResString(R.string.auto));
                        }
                    }

                    break;
                default:
                    if (time == -1) {
                        leftTimeMap.put(key, 0);
                        if (visible) {
                            wheatViews[wheatIndex - 1].setLeftTime(getResString(R.string.manual));
                        }
                    } else if (time == -2) {
                        leftTimeMap.put(key, 0);
                        if (visible) {
                            wheatViews[wheatIndex - 1].setLeftTime(getResString(R.string.auto));
                        }
                    } else {
                        if (time > 0) {
                            leftTimeMap.put(key, time);
                            handler.removeMessages(6);
                            handler.sendEmptyMessageDelayed(6, 1000);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Converts the 1-based mic index to a 0-based view slot and ignores anything outside the two
     * seats. When the stopped speaker is the current user, it tears down local capture and reports
     * the up stat; otherwise it reports the down stat.
     */
    public void onWheatStopNotify(STRU_CL_CRS_SPEAK_STOP_ID idNotify) {
        log.info("OnWheatStopNotify");

        if (idNotify == null) {
            return;
        }

        int viewId = idNotify.getMiMicIndex() - 1;

        if (viewId >= 0 && viewId < 2) {

            if (visible) {
                ViewDrawableHelper.setBackground(getActivity(), viewImages[viewId], R.drawable.room_show_default);
                viewImages[viewId].setImageDrawable(null);
            }

            if (idNotify.getMi64UserID() == myUserId) {
                onCaptureStop(idNotify.getMiMicIndex());
                showMaster.reportUpStat(viewId);
            } else {
                showMaster.reportDownStat(viewId);
            }
        }

    }

    /**
     * Merges saved seat times into the map after making sure it exists. A null argument keeps the
     * current contents.
     */
    public void restoreLeftTimes(Map<String, Integer> times) {
        initLeftTimeMap();

        if (times != null) {
            for (Map.Entry<String, Integer> item : times.entrySet()) {
                String key = item.getKey();
                leftTimeMap.put(key, item.getValue());
            }
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Integer.parseInt throws NumberFormatException if the account number is not a decimal integer
     * that fits in an int.
     */
    public void updateMyUserId() {
        if (accountManager.isLoggedIn()) {
            myUserId = Integer.parseInt(accountManager.getAccountModule().getVvNum());
        } else {
            myUserId = -1;
        }
    }

    /**
     * Takes a 1-based seat number. A missing data set or seat resets that seat's countdown to 0.
     * For a seat with a positive speaker id, it shows the nickname if one is set, shows the seat,
     * and then picks the time display: auto or manual label, or a countdown when micTime is
     * positive. View slots come from sp.micIndex, not from the argument.
     */
    public void refreshWheat(int wheatIndex) {

        WheatOnlineDataSet onlineSet = showMaster.getShowManager().getWheatOnlineDataSet();

        if (null == onlineSet) {
            String key = String.format("%d", wheatIndex);
            leftTimeMap.put(key, 0);
            return;
        }

        SpeakerInfo sp = onlineSet.getWheatByMicIndex(wheatIndex);

        if (null == sp) {
            String key = String.format("%d", wheatIndex);
            leftTimeMap.put(key, 0);
            return;
        } else if (sp.speakerUserId > 0) {
            int position = sp.micIndex;
            String nickName = sp.userInfo.getText();

            if (!nickName.equals("")) {
                wheatViews[position - 1].setNick(nickName);
            }

            String key = String.format("%d", position);
            wheatViews[position - 1].showWheatPos();

            if (isUserOnWheat(sp.speakerUserId)) {
                leftTimeMap.put(key, 0);
                wheatViews[position - 1].setLeftTime(getResString(R.string.auto));
            } else if (sp.micTime == -1) {
                leftTimeMap.put(key, 0);
                wheatViews[position - 1].setLeftTime(getResString(R.string.manual));
            } else if (sp.micTime == -2) {
                leftTimeMap.put(key, 0);
                wheatViews[position - 1].setLeftTime(getResString(R.string.auto));
            } else if (sp.micTime > 0) {
                int time = sp.micTime;
                leftTimeMap.put(key, time);
                handler.removeMessages(6);
                handler.sendEmptyMessageDelayed(6, 1000);
            }

        }
    }

    /**
     * Position is a 0-based view slot; values outside the array are ignored.
     */
    public void onVoiceChanged(int position, boolean speaking) {
        log.debug("onVoiceChanged");
        if (position < 0 || wheatViews.length <= position) {
            return;
        }

        if (speaking) {
            if (visible) {
                wheatViews[position].startAnim();
            }
        } else {
            if (visible) {
                wheatViews[position].stopAnim();
            }
        }
    }

    /**
     * Clears and reloads both seats (seat numbers 1 and 2). On the first call after view creation
     * it also applies the saved audio and video flags to all streams. It then calls
     * onCaptureStart, so a seat change that puts the user on a seat begins capture.
     */
    public void onWheatOnlineChanged() {
        log.info("notifyWheatOnlineChanged");
        if (showMaster.getShowManager().getWheatOnlineDataSet() != null) {
            for (int i= 0; i < 2; ++i) {
                if (visible) {
                    wheatViews[i].clearText();
                    refreshWheat(i + 1);
                }
            }
        }


        if (firstLoad) {
            showMaster.enableAllVideo(avStatus.getVisible());
            showMaster.enableAllVoice(avStatus.getEnabled());
            firstLoad = false;
        }

        onCaptureStart();
    }

    /**
     * Takes a 0-based index and checks occupancy with the matching 1-based seat number; the
     * placeholder is drawn only on occupied seats.
     */
    public void drawWheatPlaceholder(int index) {
        if (index < 0 || index >= 2) {
            log.info("draw failed.");
            return;
        }

        boolean setup = isAliveInWheat(index + 1);

        if (Build.VERSION.SDK_INT >= 16) {
            if (visible && setup) {
                viewImages[index].setImageDrawable(placeholderDrawable);
            }
        } else {
            if (visible && setup) {
                viewImages[index].setImageDrawable(placeholderDrawable);
            }
        }
    }

    public ToggleFlags getAvStatus() {
        return avStatus;
    }

    /**
     * Only the audio button id is handled. It shows the normal icon when audio is enabled and the
     * mute icon otherwise; any other id does nothing.
     */
    public void switchAudioButton(int vid) {
        log.info("swithAvStatus");

        switch (vid) {
            case R.id.brandscape_show_audio_btn:
                if (avStatus.getEnabled()) {

                    if (audioButton != null) {
                        ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.lanscape_show_audio_btn);
                    }

                } else {

                    if (audioButton != null) {
                        ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.landscape_show_audio_mute_btn);
                    }
                }
                break;
        }

    }

    /**
     * Picks the largest whole unit and truncates. Examples: 7200 gives 2 hours, 90 gives 1 minute,
     * 45 gives 45 seconds. Anything from 1000 days up, such as 86,400,000 seconds, shows the 999+
     * days text, and zero or a negative value gives the auto label. The first assignment is always
     * replaced by one of the branches.
     */
    public String formatLeftTime(int sec) {
        log.info("leftTimeFormat");

        String timeString = null;

        timeString = getResString(R.string.auto);

        int day = sec / 86400;
        int hour;
        int minute;

        if (day > 999) {
            timeString = String.format("%s999+%s", getResString(R.string.left), getResString(R.string.day));
        } else if (day > 0 && day <= 999) {
            timeString = String.format("%s%d%s", getResString(R.string.left), day, getResString(R.string.day));
        } else {
            hour = sec / 3600;
            if (hour > 0) {
                timeString = String.format("%s%d%s", getResString(R.string.left), hour, getResString(R.string.hour));
            } else {
                minute = sec / 60;
                if (minute > 0) {
                    timeString = String.format("%s%d%s", getResString(R.string.left), minute, getResString(R.string.minutes));
                } else {
                    if (sec > 0) {
                        timeString = String.format("%s%d%s", getResString(R.string.left), sec, getResString(R.string.second));
                    } else {
                        timeString = getResString(R.string.auto);
                    }
                }
            }
        }

        return timeString;
    }

    /**
     * Decrements every positive entry by one and shows its new text; an entry reaching 0 shows the
     * auto label. Replacing the value of an existing key is not a structural change to a HashMap,
     * so the loop can keep iterating. The next tick is queued only while at least one entry was
     * still positive.
     */
    public void onLeftTimeTick() {
        log.info("OnLeftTime");

        boolean send = false;

        if (leftTimeMap != null) {
            for (Map.Entry<String, Integer> item : leftTimeMap.entrySet()) {
                // Keys hold 1-based seat numbers here, hence the minus one when indexing
                // wheatViews.
                int index = Integer.parseInt(item.getKey());
                int time = item.getValue().intValue();

                if (time > 0) {
                    time --;
                    leftTimeMap.put(item.getKey(), time);

                    String timeString = formatLeftTime(time);
                    if (visible && wheatViews != null) {
                        wheatViews[index - 1].setLeftTime(timeString);
                    }

                    send = true;
                }
            }
        }

        if (send) {
            handler.sendEmptyMessageDelayed(6, 1000);
        }
    }

    /**
     * Scans both seats for the current user; finding the user while active also locks the activity
     * to portrait. If the user is on no seat it returns. It also returns when capture is already
     * running, which keeps repeated seat updates from reopening devices.
     */
    public void onCaptureStart() {
        log.info("onCaptureStart");

        short wheatIndex = 0;

        WheatOnlineDataSet onlineSet = showMaster.getShowManager().getWheatOnlineDataSet();

        if (null != onlineSet) {
            for (int i = 0; i < 2; ++i) {
                SpeakerInfo speakerInfo = onlineSet.getWheatByMicIndex(i + 1);

                if (speakerInfo != null && speakerInfo.speakerUserId == myUserId) {
                    wheatIndex = speakerInfo.micIndex;

                    if (active) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }

        if (wheatIndex <= 0 || wheatIndex > 2) {
            return;
        }

        // Set before the capturing check, so a repeat call during capture still marks the resume
        // as expected.
        resumeFlag = true;

        if (capturing) {
            return;
        }

        this.wheatIndex = wheatIndex;

        // The speak call takes a 0-based index, while the audio and video calls below take the
        // 1-based seat number.
        showMaster.startSelfSpeak(this.wheatIndex - 1);

        capturing = true;
        //开启麦克风采集数据
        showMaster.stopSelfAudio(this.wheatIndex);
        boolean audioOpen = showMaster.startSelfAudio(this.wheatIndex);

        String userId = accountManager.getAccountModule().getVvNum();
        // Whether to try the camera comes from the user's stored seat settings, not from probing
        // the hardware.
        deviceSupported = WheatSettingsStore.loadWheatSettings(getActivity(), userId).getAllowVideoCapture();
        boolean cameraOpened = false;
        if (deviceSupported) {
            capturer = new CameraPreviewView(getActivity(), wheatIndex, previewView);
            previewView.setVisibility(View.VISIBLE);

            // The back camera is tried first; -1 means none was found, and then no camera is
            // opened.
            int cameraId = capturer.findBackCameraId();

            if (cameraId != -1) {
                cameraOpened = capturer.openCamera(cameraId);
            }

            if (cameraOpened) {
                if (visible) {
                    cameraSwitchButton.setVisibility(View.VISIBLE);
                    ((View) cameraSwitchButton.getParent()).setVisibility(cameraSwitchButton.getVisibility());
                }
                showMaster.enableVoice(this.wheatIndex - 1, false);
                showMaster.enableVideo(this.wheatIndex - 1, true);
                capturer.setPendingPreview(true);

                // Restarts the outgoing video with the opened preview's size, format and buffer
                // width.
                showMaster.stopSelfVideo(this.wheatIndex);
                showMaster.startSelfVideo(this.wheatIndex, capturer.getPreviewWidth(), capturer.getPreviewHeight(), capturer.getPreviewFormat(), capturer.getBufferWidth());
            }

            /*Toast*/
            if (!audioOpen && !cameraOpened) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_audio_record_and_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
            } else if (!audioOpen) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_audio_record_error_tip_ex),
                        Toast.LENGTH_SHORT);
            } else if (!cameraOpened) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
            }
        } else {
            // Without camera capture, the seat streams a fixed bitmap as its video while audio
            // still runs.
            if (!audioOpen) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_audio_record_error_tip),
                        Toast.LENGTH_SHORT);
            }

            previewView.setVisibility(View.INVISIBLE);

            showMaster.enableVoice(this.wheatIndex - 1, false);
            showMaster.enableVideo(this.wheatIndex - 1, true);

            showMaster.stopSelfVideo(this.wheatIndex);

            if (this.wheatIndex > 0 && this.wheatIndex <= 2) {
                if (visible) {
                    ViewDrawableHelper.setBackground(getActivity(), viewImages[this.wheatIndex - 1], R.drawable.room_show_voice_live);
                    viewImages[this.wheatIndex - 1].setImageDrawable(null);
                }

                Bitmap logoBitmap = BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.room_show_voice_live);
                showMaster.startSelfVideoFromBitmap(this.wheatIndex, logoBitmap);
            }
        }
    }

    /**
     * Takes a 1-based seat number. It is true only for a seat with a positive speaker id other
     * than 8001, 8002 or 8003.
     */
    public boolean isAliveInWheat(int wheatIndex) {
        log.info("isAliveInWheat");

        WheatOnlineDataSet onlineSet = showMaster.getShowManager().getWheatOnlineDataSet();

        if (null != onlineSet) {
            SpeakerInfo sp = onlineSet.getWheatByMicIndex(wheatIndex);
            if (sp != null &&
                    sp.speakerUserId > 0 &&
                    sp.speakerUserId != 8001 && sp.speakerUserId != 8002 && sp.speakerUserId != 8003) {
                return true;
            }
        }

        return false;
    }

    /**
     * Swaps between front and back cameras while capturing. The outgoing video is stopped before
     * reopening and restarted with the new camera's preview parameters. On any failure it returns
     * before the flag flips, so the next press targets the same camera again.
     */
    public void switchCamera() {
        log.debug("switchCamera");
        if (!capturing) {
            return;
        }

        if (capturer == null) {
            return;
        }

        if (!frontCamera) {
            int id = capturer.findFrontCameraId();
            if (id == -1) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
                return;
            }
            showMaster.stopSelfVideo(wheatIndex);
            if (!capturer.openCamera(id)) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
                return;
            }
            showMaster.startSelfVideo(wheatIndex, capturer.getPreviewWidth(), capturer.getPreviewHeight(), capturer.getPreviewFormat(), capturer.getBufferWidth());
        } else {
            int id = capturer.findBackCameraId();
            if (id == -1) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
                return;
            }
            showMaster.stopSelfVideo(wheatIndex);
            if (!capturer.openCamera(id)) {
                ToastUtils.showToast(getActivity(),
                        getResString(R.string.open_camera_error_tip_ex),
                        Toast.LENGTH_SHORT);
                return;
            }
            showMaster.startSelfVideo(wheatIndex, capturer.getPreviewWidth(), capturer.getPreviewHeight(), capturer.getPreviewFormat(), capturer.getBufferWidth());
        }

        frontCamera = !frontCamera;
    }

    /**
     * Takes a 1-based seat number. It releases and drops the camera, clears capturing, hides the
     * preview and the camera-switch button, stops speak, audio and video, and enables voice and
     * video on the seat again.
     */
    public void onCaptureStop(int wheatIndex) {
        log.debug("onCaptureStop");

        if (capturer != null) {
            capturer.releaseCamera();
            capturer.setPendingPreview(false);
            capturer = null;
        }

        capturing = false;

        previewView.setVisibility(View.INVISIBLE);

        if (wheatIndex > 0 && wheatIndex <= 2) {
            if (visible) {
                ViewDrawableHelper.setBackground(getActivity(), viewImages[wheatIndex - 1], R.drawable.room_show_default);
                viewImages[wheatIndex - 1].setImageDrawable(null);
            }
        }

        showMaster.stopSelfSpeak(this.wheatIndex - 1);

        showMaster.stopSelfAudio(wheatIndex);
        showMaster.stopSelfVideo(wheatIndex);

        cameraSwitchButton.setVisibility(View.INVISIBLE);
        ((View) cameraSwitchButton.getParent()).setVisibility(cameraSwitchButton.getVisibility());

        showMaster.enableVoice(wheatIndex - 1, true);
        showMaster.enableVideo(wheatIndex - 1, true);
    }

    /**
     * The host activity must implement ShowFragmentCallback or the cast throws ClassCastException.
     * ShowMaster is fetched here because every later callback uses it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        activityCallback = (ShowFragmentCallback) activity;
        appComponent = VVApplication.from(activity).getServiceContainer();

        showMaster = appComponent.getService(ShowMaster.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.debug("onCreateView");

        // The view is not attached here; the fragment manager adds it to the container itself.
        return inflater.inflate(R.layout.fragment_show_landscape, container, false);
    }

    /**
     * When active, it drops the delayed runnable and all queued handler messages, then hands
     * ShowMaster the now-null handler so nothing is posted to this fragment afterwards. Capture is
     * paused last either way.
     */
    @Override
    public void onDestroy() {
        log.debug("onDestroy");

        super.onDestroy();

        if (handler != null) {
            if (active) {
                handler.removeCallbacks(delayedRunnable);
                handler.removeMessages(6);
                handler.removeMessages(0);
                handler.removeMessages(7);
                handler.removeMessages(9);
                handler.removeMessages(10);
                handler.removeMessages(12);
                handler.removeMessages(13);
                handler.removeMessages(16);
                handler = null;
                showMaster.setHandler(handler);
            }
        }

        pauseCapture();
    }

    /**
     * Stops private-message updates and, when active, leaves the placeholder drawable and the
     * audio/video flags in ShowMaster for a later instance. Capture is paused whether or not the
     * fragment is active.
     */
    @Override
    public void onPause() {
        log.debug("onPause");

        super.onPause();

        //注销私信滑动通知
        unregisterPrivateMsgNotify();

        if (showMaster != null) {
            if (active) {
                showMaster.setCachedDrawable(placeholderDrawable);
                showMaster.setStateA(avStatus);
            }

            pauseCapture();
        }

    }

    /**
     * When active, it re-registers the private-message observer and reconnects if ShowMaster
     * reports that the room is not current. If capture was running, it restarts the camera preview
     * and video, or the bitmap stream when no camera is in use.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (active) {
            //启动时重新注册私信滑动通知
            registerPrivateMsgNotify();

            int roomId = showMaster.getRoomId();

            if (!showMaster.isCurrentRoom(roomId)) {
                showMaster.reconnectRoom(true);
            }

            if (capturing) {
                int wheatIndex = this.wheatIndex;

                if (capturer != null) {
                    // A failed preview returns early and leaves resumeFlag set only when
                    // resumeFlag was false; otherwise video restarts as normal.
                    if (!capturer.startPreview() && !resumeFlag) {
                        ToastUtils.showToast(getActivity(),
                                getResString(R.string.open_camera_error_tip_ex),
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    if (wheatIndex > 0 && wheatIndex <= 2) {
                        showMaster.startSelfVideo(wheatIndex, capturer.getPreviewWidth(), capturer.getPreviewHeight(), capturer.getPreviewFormat(), capturer.getBufferWidth());
                    }
                } else {
                    if (wheatIndex > 0 && wheatIndex <= 2) {
                        if (visible) {
                            ViewDrawableHelper.setBackground(getActivity(), viewImages[wheatIndex - 1], R.drawable.room_show_voice_live);
                            viewImages[wheatIndex - 1].setImageDrawable(null);
                        }

                        Bitmap logoBitmap = BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.room_show_voice_live);
                        showMaster.startSelfVideoFromBitmap(wheatIndex, logoBitmap);
                    }
                }
            }
            resumeFlag = false;
        }
    }

    /**
     * Order matters: saved mic times are restored before initLeftTimeMap so they are not replaced,
     * the user id is read before onWheatOnlineChanged compares it with seat speakers, and
     * ShowMaster gets the handler before any countdown is queued. setupDisplay builds the views
     * that onWheatOnlineChanged then fills.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        log.debug("onViewCreated");

        accountManager = VVApplication.from(getActivity()).getServiceContainer().getService(LoginService.class);

        if (active) {
            firstLoad = true;
            restoreLeftTimes(showMaster.getMicStates());
            updateMyUserId();
            initLeftTimeMap();
            showMaster.setHandler(handler);
            setupDisplay();
            onWheatOnlineChanged();

            if (visible) {
                handler.postDelayed(delayedRunnable, 3000);
            }
        }
    }

}
