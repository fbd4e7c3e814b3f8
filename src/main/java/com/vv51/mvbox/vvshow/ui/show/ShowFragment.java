/*
 * Runs the room screen with two speaking slots ("wheats"). It keeps the top bar, the bottom
 * speaker panel, the two wheat views, the A/V buttons, the lyric player and a feature pop-up in
 * step with room state held by the ShowMaster service. onViewCreated gets the services and calls
 * loadRoomData, which reads the intent, restores saved toggles, builds the views and picks a slot.
 * After that, a data-set observer, the server reply callbacks and handler messages push updates
 * in; message 6 ticks a per-slot countdown once a second. Going on wheat opens audio and either a
 * camera preview or a still-image feed and streams them through the master; onPause saves toggles
 * and releases the camera, and onResume restarts the feed.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.player.ksc.KscPlaybackControl;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;
import com.vv51.mvbox.vvshow.config.ShowConfig;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.master.relay.WheatSettingsStore;
import com.vv51.mvbox.vvshow.roomset.RoomInfo;
import com.vv51.mvbox.vvshow.roomset.RoomSetActivity;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.common.dialog.CommonDialogBuilder;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogType;
import com.vv51.mvbox.selfview.RoundImage;
import com.vv51.mvbox.vvshow.ui.personal.WhetSetActivity;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomInfoDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.toggle.ToggleGroup;
import com.vv51.mvbox.vvshow.ui.show.dialog.ShowManageDialog;
import com.vv51.mvbox.vvshow.ui.show.dialog.ShowShareDialog;
import com.vv51.vvim.roomcon.STRU_CL_CRS_KICK_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_HIDE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_PUT_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SETTIME_MIC_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowFragment extends BaseRoomFragment implements ViewPager.OnPageChangeListener {

    static final Logger log = Logger.getLogger(ShowFragment.class);

    /** All parent views */
    private View topContainer;
    private View bottomContainer;
    private View personHeadFrame;
    private RoundImage personHead;
    private HeadImageLoader avatarLoader = null;
    private TextView personNick;
    private TextView wheatPosView;
    private TextView wheatLeftTimeView;
    private ImageView playBarOnButton;
    private ImageView playWheatOnButton;
    private ImageView cameraSwitchButton;
    private ImageView managerButton;
    private ImageView audioButton;
    private ImageView videoButton;
    private ImageView fullScreenButton;
    private TextView popTips;
    private ImageView attentionButton;
    /**
     * Whether the viewer wants the top and bottom panels shown; onWheatViewClick flips it, and it
     * is the argument passed to setWheatPanelVisible almost everywhere.
     */
    boolean bottomShown = true;
    ImageView collectButton;
    /** Second level feature buttons */
    ImageView onWheatSetButton, roomSetButton, kickNamelistButton, roomHelpButton, roomHelpInsteadButton;
    ImageView report0Button, report1Button, report2Button;
    ImageView cancelHideButton;
    ImageView voiceAnimView;
    AnimationDrawable voiceAnim;
    View featureContainer;
    ImageView featureCloseButton;
    private SurfaceView previewView;
    private ImageView[] wheatViews;
    /**
     * Layout ids for the two wheat views, indexed by 0-based slot, so slot 1 uses the first id and
     * slot 2 the second.
     */
    private final int[] wheatViewIds = {R.id.show_land_play_view1, R.id.show_land_play_view2};
    /** Show page buttons */
    ImageView backButton;
    private ImageViewLoader imageLoader;
    private KscPlaybackControl kscPlayerView;
    private View loadingAnim;
    /** Show page context */
    int roomId;
    private String roomName;
    private String roomCoverUrl;
    private TextView roomNameView;
    private TextView roomIdView;
    /**
     * Room collection state. requestRoomState resets it to false before asking the server,
     * onCollectClick reads it to choose collect or uncollect, and updateFeatureIcon picks the
     * collect icon and label from it.
     */
    boolean collected = false;

    /** Audio and video state */
    private boolean kscPlaying;
    /**
     * Whether this user is hidden in the room. It is set from the user flag bit in
     * initFeatureViews and from hide replies, and onRoomHideClick uses it to choose the operation
     * it sends.
     */
    private boolean hidden = false;
    /**
     * Checked by onRoomHideClick before a hide is sent; set by role in initFeatureViews and
     * changed by manager-convert replies.
     */
    private boolean managerFlag = true;
    DialogBuilder quitDialog;
    ShareService shareManager;
    // Use for player control panel
    int selectedWheat = 0;
    /**
     * 1-based slot this user speaks on. selectedWheat above is also 1-based, with 0 meaning no
     * slot is selected, while wheatViews and the ToggleGroup flag indices are 0-based, so slot n
     * maps to index n - 1.
     */
    int myWheatIndex = 1;
    /**
     * Viewer's account number parsed as an int, or -1 when logged out; every server reply handler
     * compares ids against it to decide whether the reply concerns this user.
     */
    int myUserId;

    private LoginService accountManager;
    private ServiceFactory componentContainer;
    private IVVRoomConfig roomConfig;

    /**
     * Frame that drawWheat puts into a wheat view; onPause hands it to the master.
     */
    Drawable wheatDrawable = null;
    private List<Object> wheatList = null;
    /**
     * Remaining countdown seconds per slot, keyed by the decimal slot number; an entry of 0 means
     * no countdown is running for that slot.
     */
    private Map<String, Integer> countdownMap = null;
    /**
     * Stays true until refreshWheatStatus finds a slot with a speaker to select on its own.
     */
    private boolean firstLoad = true;
    private StatsReporter statsReporter;
    private ConfigSource requestFactory;
    /** Flag to indicate weather the states of wheat flag & extra & audio & video are OK */
    ToggleGroup toggleGroup = new ToggleGroup();
    ShowMaster roomMaster;
    private CameraPreviewView wheatCapture;
    /**
     * When false, onViewCreated setup, onResume work, the handler cleanup in onDestroy and
     * hideFeaturePanel are skipped, and onQuitClick exits without a dialog.
     */
    private boolean active = true;
    /**
     * True between onWheatOn and onWheatOff. It decides which set of bottom buttons
     * setWheatPanelVisible shows, and it makes a second onWheatOn call return at once.
     */
    boolean onWheat = false;
    /**
     * Camera choice flipped by switchCamera after a successful reopen; while it is false, the next
     * switch opens the back camera.
     */
    private boolean frontCamera = false;
    private boolean captureAvailable = true;
    /**
     * Set by onWheatOn and cleared at the end of onResume, so the first resume after going on
     * wheat does not show a camera error toast.
     */
    private boolean wheatJustOn = false;

    private DataSetObserver dataObserver = null;
    /**
     * Receives room messages; the master gets it in loadRoomData, and onDestroy drops its messages
     * and sets it to null.
     */
    Handler handler = new RoomMessageHandler(this);
    /**
     * Posted 3 seconds after loadRoomData and removed in onDestroy.
     */
    private Runnable delayedTask = new ClearPendingFlagTask(this);
    View.OnClickListener clickListener = new ShowPageClickListener(this);

    public ShowFragment() {
        super(log);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.debug("onCreateView");
        View v = inflater.inflate(R.layout.fragment_show, container, false);
        return v;
    }

    // start accountManager activity
    private void startAccountManager() {
        getActivity().startActivity(new Intent(getActivity(), AccountManagerActivity.class));
    }

    /**
     * Handler cleanup runs only while active. It drops the delayed task and pending messages 0 to
     * 16, detaches the master by handing it the now-null handler, and unregisters the observer
     * that onViewCreated registered. releaseWheat runs in either case, so the camera and own video
     * are stopped even for an inactive fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && active) {
            handler.removeCallbacks(delayedTask);
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
            handler.removeMessages(6);
            handler.removeMessages(7);
            handler.removeMessages(8);
            handler.removeMessages(9);
            handler.removeMessages(10);
            handler.removeMessages(11);
            handler.removeMessages(12);
            handler.removeMessages(13);
            handler.removeMessages(14);
            handler.removeMessages(15);
            handler.removeMessages(16);
            handler = null;
            // Called after handler is set to null, so the master is given null and stops posting
            // to this fragment.
            roomMaster.setHandler(handler);
            if (roomMaster.getShowManager().getWheatOnlineDataSet() != null && dataObserver != null) {
                roomMaster.getShowManager().getWheatOnlineDataSet().unregisterObserver(dataObserver);
                dataObserver = null;
            }
        }
        releaseWheat();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // left blank
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // left blank
    }

    /**
     * ViewPager positions are 0-based, which matches selectWheat's parameter, so page 0 selects
     * slot 1.
     */
    @Override
    public void onPageSelected(int position) {
        selectWheat(position);
    }

    /**
     * Clears the lyric player first so the previous song does not linger, and marks playback
     * active. It then asks KscFileManager for the song's encoded ksc data; the listener gets later
     * player messages. If the result is empty, playSongUrl does nothing and the player stays
     * cleared.
     */
    public void playSelectedSong(SongBase songBase) {
        kscPlayerView.load("");
        log.debug("onSelectPlaySong --> " + songBase.getSongName());
        kscPlaying = true;
        KscFileManager kscManager = new KscFileManager(getActivity());
        String playSongUrl = kscManager.getKscFile(songBase, new KscPlayerMessageListener(this));
        playSongUrl(playSongUrl);
    }

    /**
     * Prefers the host activity's network tip. When the fragment has no activity, getActivity() is
     * null, so a toast is raised through the master's context instead.
     */
    public void onNetTypeChanged(NetInformation.NetType type) {
        ShowActivity showActivity = (ShowActivity) getActivity();
        if (showActivity != null) {
            showActivity.showNetTip();
        } else {
            ToastUtils.showToast(roomMaster.getContext(), getResString(R.string.net_tip_detail3),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * The name is stored even before the views exist, so initTopViews can show it later; the label
     * is updated only once it has been found.
     */
    public void setRoomName(RoomInfo roomInfo) {
        roomName = roomInfo.getRoomName();
        if (roomNameView != null) {
            roomNameView.setText(roomName);
        }
    }

    /**
     * Copies the per-slot A, B and C flags for both slots, plus the master and extra flags, into
     * the existing group instead of replacing it, so references already handed out keep seeing the
     * values. A null group leaves the current flags as they are.
     */
    public void restoreToggle(ToggleGroup groupA) {
        if (groupA != null) {
            for (int i = 0; i < 2; ++i) {
                toggleGroup.setFlagA(i, groupA.getFlagA(i));
                toggleGroup.setFlagB(i, groupA.getFlagB(i));
                toggleGroup.setFlagC(i, groupA.getFlagC(i));
            }
            toggleGroup.setMaster(groupA.getMaster());
            toggleGroup.setExtra(groupA.getExtra());
        }
    }

    /**
     * Ensures the default map exists, then lays the given entries over it: keys in the argument
     * replace defaults, and other keys keep their values. A null map only creates the defaults.
     */
    public void restoreCountdownMap(Map<String, Integer> map) {
        initCountdownMap();
        if (map != null) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                countdownMap.put(key, entry.getValue());
            }
        }
    }

    // 踢人回调
    public void onKickMicRsp(STRU_CL_CRS_KICK_MIC_RS rs) {
        // Ignores replies where this user was not the acting manager. A result of 1 redraws the
        // wheat panel for the current bottomShown state and shows the success toast; any other
        // result shows the failure toast.
        if (rs == null || rs.getMi64ManagerID() != myUserId) {
            return;
        }
        log.info("OnBackMicRsp ok");
        if (rs.getMiResult() == 1) {
            setWheatPanelVisible(bottomShown);
            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_ok), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
        }
    }

    // 管理员升降级回调
    public void onManagerConvertRsp(STRU_CL_CRS_MANAGER_CONVERT_RS rs) {

        // Handles only replies about this user. Result 1 applies the operation: oper 0 sets
        // managerFlag and oper 1 clears it, and both redraw the up-manager icon. Result 4 only
        // shows a tip chosen by oper, and any other result shows the failure toast. Example:
        // result 1 with oper 2 matches neither branch and changes nothing.
        if (rs == null || rs.getMi64UserId() != myUserId) {
            return;
        }
        log.info("OnManagerConvertRsp ok");
        int result = rs.getMiResult();
        short io = rs.getMbyOper();
        switch (result) {
            case 1:
                if (io == 0) {
                    managerFlag = true;
                    updateFeatureIcon(R.id.show_feature_up_manager);
                    ToastUtils.showToast(getActivity(), getResString(R.string.up_manager_tip), Toast.LENGTH_SHORT);
                } else if (rs.getMbyOper() == 1) {
                    managerFlag = false;
                    updateFeatureIcon(R.id.show_feature_up_manager);
                    ToastUtils.showToast(getActivity(), getResString(R.string.down_manager_tip), Toast.LENGTH_SHORT);
                }
                break;
            case 4:
                if (io == 0) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.show_up_manager_oper_tip), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(getActivity(), getResString(R.string.show_down_manager_oper_tip2), Toast.LENGTH_SHORT);
                }
                break;
            default:
                ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
                break;
        }
    }

    // 隐藏房间
    public void onManagerHideRsp(STRU_CL_CRS_MANAGER_HIDE_RS rs) {

        // Result 1 with oper 0 marks this user hidden and oper 1 clears it, matching the oper
        // values that onRoomHideClick sends; the cancel-hide icon and label then follow the new
        // state. Results other than 1 only show the failure toast.
        if (rs == null || rs.getMi64UserId() != myUserId) {
            return;
        }
        log.info("OnManagerHidetRsp ok");
        if (rs.getMiResult() == 1) {
            if (rs.getMbyOper() == 0) {
                hidden = true;
                updateFeatureIcon(R.id.show_feature_cancel_hide);
                ToastUtils.showToast(getActivity(), getResString(R.string.hide_tip), Toast.LENGTH_SHORT);
            } else if (rs.getMbyOper() == 1) {
                hidden = false;
                updateFeatureIcon(R.id.show_feature_cancel_hide);
                ToastUtils.showToast(getActivity(), getResString(R.string.cancel_hide_tip), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Acts only when this user is both the manager and the target. The reply's slot is 1-based and
     * is turned 0-based before the range check, so success needs slot 1 or 2 with result 1.
     * Results 128 and 129 have their own toasts. Every other case, including result 1 with slot 3,
     * gets the generic failure toast.
     */
    public void onPutMicRsp(STRU_CL_CRS_PUT_MIC_RS rs) {
        if (rs != null && rs.getMi64ManagerID() == myUserId && rs.getMi64UserID() == myUserId) {
            int micIndex = rs.getMiMicIndex();
            int result = rs.getMiResult();
            micIndex = micIndex - 1;
            if (micIndex >= 0 && micIndex < 2 && result == 1) {
                ToastUtils.showToast(getActivity(), getResString(R.string.operate_success), Toast.LENGTH_SHORT);
            } else if (result == 128) {
                ToastUtils.showToast(getActivity(), getResString(R.string.def_less_power_force_public_mic), Toast.LENGTH_SHORT);
            } else if (result == 129) {
                ToastUtils.showToast(getActivity(), getResString(R.string.def_result_failed_peer_reject_mic), Toast.LENGTH_SHORT);
            }
            else {
                ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Applies a set-time reply for one 1-based slot. Oper -1 sets the slot's mic flag, which
     * isWheatLocked reads, and oper -2 clears it. With a positive time, both store it on the
     * speaker and in countdownMap and restart the tick; otherwise they zero the countdown and
     * label the selected slot manual (-1) or auto (-2). Other opers read the mode from the time
     * itself. Only the acting manager sees a toast.
     */
    public void onSetTimeMicRsp(STRU_CL_CRS_SETTIME_MIC_RS rs) {
        if (rs != null) {
            if (rs.getMiResult() == 1) {
                int index = rs.getMiMicIndex();
                // Looked up before the null checks below. If the data set is null, speakerInfo
                // stays null and the later dataA checks skip it.
                WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
                SpeakerInfo speakerInfo = dataA != null ? dataA.getWheatByMicIndex(index) : null;
                // Countdown keys are the decimal slot number, so slot 2 uses "2", the same form
                // that refreshWheatInfo, updateCountdown and tickCountdown use.
                String key = String.format("%d", index);
                int time = rs.getMiMicTime();
                switch (rs.getMiOper()) {
                    case -1:
                        setMicState(index, true);
                        if (rs.getMi64ManagerID() == myUserId) {
                            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_ok),
                                    Toast.LENGTH_SHORT);
                        }
                        if (time > 0) {
                            if (dataA != null && speakerInfo != null) {
                                speakerInfo.micTime = time;
                            }
                            countdownMap.put(key, time);
                            // Removing any pending message 6 before posting keeps one tick in
                            // flight; without this, each reply would start another chain and the
                            // countdown would drop faster than once a second.
                            handler.removeMessages(6);
                            handler.sendEmptyMessageDelayed(6, 1000L);
                        } else {
                            if (dataA != null && speakerInfo != null) {
                                // Storing -1 on the speaker lets later refreshWheatInfo and
                                // updateCountdown calls show the manual label again; the -2 branch
                                // below does the same for auto.
                                speakerInfo.micTime = -1;
                            }
                            countdownMap.put(key, 0);
                            if (index == selectedWheat) {
                                wheatLeftTimeView.setText(getResString(R.string.manual));
                            }
                        }
                        break;
                    case -2:
                        setMicState(index, false);
                        if (rs.getMi64ManagerID() == myUserId) {
                            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_ok),
                                    Toast.LENGTH_SHORT);
                        }
                        if (time > 0) {
                            if (dataA != null && speakerInfo != null) {
                                speakerInfo.micTime = time;
                            }
                            countdownMap.put(key, time);
                            handler.removeMessages(6);
                            handler.sendEmptyMessageDelayed(6, 1000L);
                        } else {

                            if (dataA != null && speakerInfo != null) {
                                speakerInfo.micTime = -2;
                            }

                            countdownMap.put(key, 0);
                            if (index == selectedWheat) {
                                wheatLeftTimeView.setText(getResString(R.string.auto));
                            }
                        }
                        break;
                    default:

                        // Here the time alone carries the mode: -1 and -2 zero the countdown and
                        // set the label, a positive value starts a countdown, and 0 or any other
                        // negative changes nothing but the toast.
                        if (time == -1) {
                            countdownMap.put(key, 0);
                            if (index == selectedWheat) {
                                wheatLeftTimeView.setText(getResString(R.string.manual));
                            }
                        } else if (time == -2) {
                            countdownMap.put(key, 0);
                            if (index == selectedWheat) {
                                wheatLeftTimeView.setText(getResString(R.string.auto));
                            }
                        } else if (time > 0) {
                            if (dataA != null && speakerInfo != null) {
                                speakerInfo.micTime = time;
                            }
                            countdownMap.put(key, time);
                            handler.removeMessages(6);
                            handler.sendEmptyMessageDelayed(6, 1000L);
                        }
                        if (rs.getMi64ManagerID() == myUserId) {
                            ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_ok),
                                    Toast.LENGTH_SHORT);
                        }
                        break;
                }
            } else if (rs.getMi64ManagerID() == myUserId) {
                ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed),
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Slot numbers arrive 1-based, and anything outside 1 to 2 is dropped before wheatViews is
     * indexed. The slot's countdown is zeroed first. If this user stopped, the own-wheat teardown
     * runs and own speaking stops; otherwise the master marks the slot offline, and the view goes
     * back to the default image unless this user is on wheat in that same slot.
     */
    public void onSpeakStopId(STRU_CL_CRS_SPEAK_STOP_ID rs) {
        if (rs == null) {
            return;
        }
        int wheat = rs.getMiMicIndex();
        if ((wheat - 1 < 0) || (wheat - 1 >= 2)) {
            return;
        }
        countdownMap.put("" + wheat, 0);
        // me?
        if (rs.getMi64UserID() == myUserId) {
            onWheatOff(wheat);
            roomMaster.stopSelfSpeak(wheat - 1);
        } else {
            roomMaster.userOffline(wheat - 1);
            if (!(onWheat && myWheatIndex == wheat)) {
                wheatViews[wheat - 1].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                        R.drawable.room_show_default));
            }
        }
    }

    /**
     * Order matters. The room id and name come from the intent before initViews writes them to the
     * top bar, and the user id is set before requests and id checks use it. The countdown map
     * exists before refreshWheatStatus writes to it, and toggleGroup comes from the master before
     * initControlViews draws icons from it. showLoadingTip and refreshWheatStatus need the views,
     * so they follow initViews.
     */
    public void loadRoomData(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            roomId = bundle.getInt("room_id");
            roomName = bundle.getString("room_name");
        }
        initUserId();
        requestRoomState();
        initCountdownMap();
        roomMaster.setHandler(handler);
        // Takes the group the master saved in onPause, so toggles survive pause and reload.
        toggleGroup = roomMaster.getStateB();
        initViews();
        showLoadingTip();
        refreshWheatStatus();
        setWheatPanelVisible(bottomShown);
        handler.postDelayed(delayedTask, 3000L);
        // The share service is fetched without an activity; shareRoom later supplies the activity
        // together with the share bundle.
        shareManager = ShareServiceImpl.getInstance((BaseFragmentActivity) null);
        resetMediaState();
    }

    /**
     * Enables video for all slots, lets voice follow the restored master flag, then selects slot
     * 1, which also redraws the speaker info, A/V icons and panels.
     */
    private void resetMediaState() {
        roomMaster.enableAllVideo(true);
        if (toggleGroup.getMaster()) {
            roomMaster.enableAllVoice(true);
        } else {
            roomMaster.enableAllVoice(false);
        }
        selectWheat(0);
    }

    /**
     * Writes into popTips, which initControlViews looks up, so it must run after initViews.
     */
    private void showLoadingTip() {
        popTips.setText(getResString(R.string.show_loading_tip));
    }

    void gotoLogin() {
        log.debug("gotoLogin");
        Intent reg = new Intent();
        reg.setClass(getActivity(), AccountManagerActivity.class);
        startActivity(reg);
    }

    /**
     * Creates the map only when it is missing, so later calls keep countdowns that are already
     * running or were restored.
     */
    private void initCountdownMap() {
        if (countdownMap == null) {
            countdownMap = new HashMap<>();
            for (int key = 0; key < 2; ++key) {
                String str = String.format("%d", key);
                countdownMap.put(str, 0);
            }
        }
    }

    /**
     * Looks up this user in the room user list and tests the flag bit; a missing list or user
     * gives false.
     */
    private boolean checkManagerFlag() {
        boolean flag = false;
        RoomUserManager userManager = roomMaster.getShowManager().getAllDataSet();
        if (userManager != null) {
            UserFlags data = userManager.getUserById(myUserId);
            // attribute bit 2 marks the user as hidden in the room
            if (data != null && (data.getFlags() & 2) == 2) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Clears collected before asking, so the room counts as not collected until
     * CollectStatusResponseHandler answers. Logged-out users send nothing and get false. The URL
     * is built from the account number and the room id, in that order.
     */
    private boolean requestRoomState() {
        boolean requested = false;
        collected = false;
        if (accountManager.isLoggedIn()) {
            List<Object> args = new ArrayList<>();
            args.add(accountManager.getAccountModule().getVvNum());
            args.add(roomId);
            NetRequest request = new NetRequest(true, true, getActivity());
            String url = requestFactory.getCollectStateUrl(args);
            CollectStatusResponseHandler bfhr = new CollectStatusResponseHandler(ShowFragment.this);
            request.get(url, bfhr);
            requested = true;
        }
        return requested;
    }

    /**
     * The button's parent also holds its label, so both are hidden together.
     */
    private void hideAttentionButton() {
        attentionButton.setVisibility(View.INVISIBLE);
        ((View) attentionButton.getParent()).setVisibility(View.INVISIBLE);
    }

    /**
     * Logged-out users go to the account screen. Otherwise the feature panel closes and the host
     * shows its play-bar item for this room.
     */
    final void onManagerClick() {
        if (!accountManager.isLoggedIn()) {
            startAccountManager();
        } else {
            hideFeaturePanel();
            ((ShowActivityHost) getActivity()).showPlayBarItem(roomId);
        }
    }

    // 房间设置
    final void onRoomSetClick() {
        // Closes the feature panel before opening room settings for this room id.
        featureContainer.setVisibility(View.INVISIBLE);
        RoomSetActivity.startForRoom(getActivity(), roomId);
    }

    // 麦序设置
    final void onWheatSettingClick() {
        // Logged-out users go to the account screen instead of the wheat settings.
        if (!accountManager.isLoggedIn()) {
            startAccountManager();
        } else {
            getActivity().startActivity(new Intent(getActivity(), WhetSetActivity.class));
        }
    }

    // 主播帮帮我
    final void onHelpClick() {
        // Opens the configured help page in a web dialog titled with the help string.
        Navigator.openWebPage(new DialogParams(getActivity(), getResString(R.string.room_help_info),
                requestFactory.getRoomHelpUrl(), 0));
    }

    // 黑名单管理
    final void onBlackListClick() {
        RoomBlackListActivity.start(getActivity(), roomId);
    }

    // 退出直播间
    final void exitRoom() {
        // Does nothing without an activity; otherwise the host prepares its exit before the
        // activity finishes.
        ShowActivity showActivity = (ShowActivity) getActivity();
        if (showActivity != null) {
            showActivity.prepareExit();
            getActivity().finish();
        }
    }

    /**
     * Finds the selected slot and refreshes the countdown label from its speaker.
     */
    private void updateCountdown() {
        // The loop finds the 0-based index whose 1-based slot equals selectedWheat. Manager
        // speakers always show auto. A positive micTime starts a countdown only when the slot's
        // entry is missing or zero, so a countdown that is already running keeps its remaining
        // value; for example, an entry of 45 is not reset to a micTime of 300.
        SpeakerInfo speakerInfo = null;
        int index;
        WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
        for (index = 0; index < 2; ++index) {
            if (index + 1 == selectedWheat) {
                speakerInfo = dataA.getWheatByMicIndex(index + 1);
                break;
            }
        }
        if (speakerInfo != null) {
            String key = String.format("%d", index + 1);
            if (isManagerUser(speakerInfo.speakerUserId)) {
                countdownMap.put(key, 0);
                wheatLeftTimeView.setText(getResString(R.string.auto));
            } else if (speakerInfo.micTime == -1) {
                countdownMap.put(key, 0);
                wheatLeftTimeView.setText(getResString(R.string.manual));
            } else if (speakerInfo.micTime == -2) {
                countdownMap.put(key, 0);
                wheatLeftTimeView.setText(getResString(R.string.auto));
            } else if (speakerInfo.micTime > 0) {
                int time = speakerInfo.micTime;
                Integer num = countdownMap.get(key);
                if (num == null || num == 0) {
                    countdownMap.put(key, time);
                }
                handler.removeMessages(6);
                handler.sendEmptyMessageDelayed(6, 1000L);
            }
        }
    }

    /**
     * The lyric player appears only when a song is playing, the view exists, this user is on wheat
     * and the feature panel is closed; in other cases its state is left as it is.
     */
    final void showPlayer() {
        if (kscPlaying && kscPlayerView != null && onWheat
                && featureContainer.getVisibility() != View.VISIBLE) {
            ((View) kscPlayerView).setVisibility(View.VISIBLE);
            kscPlayerView.resume();
        }
    }

    /**
     * Pauses before hiding so playback does not run on behind an invisible view.
     */
    private void hidePlayer() {
        if (kscPlayerView != null) {
            kscPlayerView.pause();
            ((View) kscPlayerView).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from onPause and onDestroy, and acts only while on wheat. It frees the camera but
     * keeps wheatCapture and onWheat, so onResume can restart the preview on the same object.
     */
    private void releaseWheat() {
        if (onWheat) {
            if (wheatCapture != null) {
                wheatCapture.releaseCamera();
            }
            // Guards the 1-based slot before it is passed to stopSelfVideo, matching the other
            // callers of stopSelfVideo.
            if (myWheatIndex > 0 && myWheatIndex <= 2) {
                roomMaster.stopSelfVideo(myWheatIndex);
            }
        }
    }

    /**
     * Logged-out users see the button. A logged-in user sees it only for a speaker who is someone
     * else and outside the reserved id range tested below. The start index sets its look: 1
     * followed and 2 mutual are dimmed and disabled, 0 is the active follow button. Any other
     * index disables it and asks the server for the follow and blacklist relations, whose
     * callbacks redraw it. All other cases hide it.
     */
    private void updateAttentionButton(SpeakerInfo speakerInfo, int wheatIndex) {
        log.debug("showAttentinoBTN");
        if (!accountManager.isLoggedIn()) {
            attentionButton.setVisibility(View.VISIBLE);
        } else if (!accountManager.getAccountModule().getVvNum().equals(String.valueOf(speakerInfo.userInfo.getSequence()))
                && (speakerInfo.userInfo.getSequence() < 8000L || speakerInfo.userInfo.getSequence() >= 9000L)) {
            // ids from 8000 to 8999 are not ordinary users
            attentionButton.setVisibility(View.VISIBLE);
            UserFlags userFlags = speakerInfo.userInfo;
            if (userFlags.getStartIndex() == 1) {
                ViewDrawableHelper.setImageDrawable(getActivity(), attentionButton,
                        R.drawable.room_attentioned_btn);
                ((TextView) ((ViewGroup) attentionButton.getParent()).getChildAt(1)).setText(R.string.my_space_followed);
                // Alpha 80 out of 255 dims the button for states that cannot be clicked; state 0
                // restores full 255.
                attentionButton.setAlpha(80);
                attentionButton.setClickable(false);
            } else if (userFlags.getStartIndex() == 2) {
                ViewDrawableHelper.setImageDrawable(getActivity(), attentionButton,
                        R.drawable.room_attention_together);
                ((TextView) ((ViewGroup) attentionButton.getParent()).getChildAt(1)).setText(R.string.my_space_mutual_followed);
                attentionButton.setAlpha(80);
                attentionButton.setClickable(false);
            } else if (userFlags.getStartIndex() == 0) {
                ViewDrawableHelper.setImageDrawable(getActivity(), attentionButton,
                        R.drawable.room_attention_btn);
                ((TextView) ((ViewGroup) attentionButton.getParent()).getChildAt(1)).setText(R.string.rooms_follow);
                attentionButton.setAlpha(255);
                attentionButton.setClickable(true);
            } else {
                attentionButton.setClickable(false);
                requestFollowState(accountManager.getAccountModule().getVvNum(), String.valueOf(userFlags.getSequence()), wheatIndex);
                requestBlackListRelation(accountManager.getAccountModule().getVvNum(), String.valueOf(userFlags.getSequence()), wheatIndex);
            }
        } else {
            attentionButton.setVisibility(View.INVISIBLE);
        }
        ((View) attentionButton.getParent()).setVisibility(attentionButton.getVisibility());
    }

    /** Decodes the ksc data and loads it into the player */
    void playSongUrl(String urlEncoded) {
        // Empty input does nothing. A decode exception is printed and handled like an empty
        // result: a toast plus a cleared player. A decoded path is loaded after pausing, and the
        // player is shown only for on-wheat users.
        if (!StringUtils2.isEmpty(urlEncoded)) {
            String urlDecoded = null;
            try {
                urlDecoded = KscUtil.decodeKsc(urlEncoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils2.isEmpty(urlDecoded)) {
                ToastUtils.showToast(getActivity(), getActivity().getString(R.string.ksc_load_error), Toast.LENGTH_SHORT);
                kscPlayerView.load("");
            } else {
                kscPlayerView.pause();
                kscPlayerView.load(urlDecoded);
                if (onWheat) {
                    showPlayer();
                } else {
                    hidePlayer();
                }
            }
        }
    }

    /**
     * my records whether the visited user is the viewer; it and the slot are passed to
     * FollowRelationCallback so the answer can update the right slot.
     */
    private void requestFollowState(final String userId, String visitedId, int wheat) {
        final boolean my = userId.equals(visitedId);
        List<Object> args = new ArrayList<>();
        args.add(userId);
        args.add(visitedId);
        String url = requestFactory.getFollowStateUrl(args);
        NetRequest request = new NetRequest(true, true, getActivity());
        FollowRelationCallback resHandler = new FollowRelationCallback(ShowFragment.this, my, wheat);
        request.get(url, resHandler);
    }

    /**
     * Leaves the role test to the popdom ability config, using the user's type code; unknown users
     * or a missing user list count as non-managers.
     */
    private boolean isManagerUser(long id) {
        boolean isManager = false;
        RoomUserManager userManager = roomMaster.getShowManager().getAllDataSet();
        if (userManager != null) {
            UserFlags data = userManager.getUserById(id);
            if (data != null) {
                isManager = ShowConfig.getInstance().getmUserPopdomAbilityConfig().IsManager(data.getTypeCode());
            }
        }
        return isManager;
    }

    /**
     * Asks for the blacklist relation between the viewer and the speaker;
     * BlacklistRelationCallback gets the slot so it can update the matching view.
     */
    private void requestBlackListRelation(String userId, String visitedId, int wheatPos) {
        log.debug("reqBlackListRelation");
        List<Object> args = new ArrayList<>();
        args.add(userId);
        args.add(visitedId);
        String url = requestFactory.getBlackListRelationUrl(args);
        NetRequest request = new NetRequest(true, true, getActivity());
        BlacklistRelationCallback resHandler = new BlacklistRelationCallback(ShowFragment.this, wheatPos);
        request.get(url, resHandler);
    }

    /**
     * A user counts as high level when the type code is above 20; a missing list or user gives
     * false.
     */
    private boolean isHighLevelUser(long id) {
        boolean highLevel = false;
        RoomUserManager userManager = roomMaster.getShowManager().getAllDataSet();
        if (userManager != null) {
            UserFlags data = userManager.getUserById(id);
            if (data != null) {
                if (data.getTypeCode() > 20) {
                    highLevel = true;
                }
            }
        }
        return highLevel;
    }

    /**
     * true shows the top bar, the manager button for managers only, and the bottom bar. Speaker
     * details appear only when the selected slot, or slot 1 when none is selected, holds a user id
     * above 0. The lower buttons follow onWheat: a speaker gets camera switch and the two play
     * buttons, a listener gets audio, video and full screen. false hides them all and collapses
     * the bottom bar to GONE.
     */
    void setWheatPanelVisible(boolean foo) {
        if (foo) {
            topContainer.setVisibility(View.VISIBLE);
            if (isManagerUser(myUserId)) {
                managerButton.setVisibility(View.VISIBLE);
            } else {
                managerButton.setVisibility(View.GONE);
            }
            ((View) managerButton.getParent()).setVisibility(managerButton.getVisibility());
            personHeadFrame.setVisibility(View.INVISIBLE);
            personHead.setVisibility(View.INVISIBLE);
            personNick.setVisibility(View.INVISIBLE);
            wheatPosView.setVisibility(View.INVISIBLE);
            wheatLeftTimeView.setVisibility(View.INVISIBLE);
            voiceAnimView.setVisibility(View.INVISIBLE);
            WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
            if (dataA != null) {
                SpeakerInfo speakerInfo = null;
                if (selectedWheat <= 0) {
                    speakerInfo = dataA.getWheatByMicIndex(selectedWheat + 1);
                } else {
                    speakerInfo = dataA.getWheatByMicIndex(selectedWheat);
                }
                if (speakerInfo != null && speakerInfo.speakerUserId > 0) {
                    personHeadFrame.setVisibility(View.VISIBLE);
                    personHead.setVisibility(View.VISIBLE);
                    personNick.setVisibility(View.VISIBLE);
                    wheatPosView.setVisibility(View.VISIBLE);
                    wheatLeftTimeView.setVisibility(View.VISIBLE);
                    voiceAnimView.setVisibility(View.VISIBLE);
                }
            }
            bottomContainer.setVisibility(View.VISIBLE);
            if (onWheat) {
                cameraSwitchButton.setVisibility(View.VISIBLE);
                playBarOnButton.setVisibility(View.VISIBLE);
                playWheatOnButton.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.INVISIBLE);
                videoButton.setVisibility(View.INVISIBLE);
                fullScreenButton.setVisibility(View.INVISIBLE);
            } else {
                cameraSwitchButton.setVisibility(View.INVISIBLE);
                playBarOnButton.setVisibility(View.INVISIBLE);
                playWheatOnButton.setVisibility(View.INVISIBLE);
                audioButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);
            }
        } else {
            topContainer.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
            cameraSwitchButton.setVisibility(View.INVISIBLE);
            playBarOnButton.setVisibility(View.INVISIBLE);
            playWheatOnButton.setVisibility(View.INVISIBLE);
            audioButton.setVisibility(View.INVISIBLE);
            videoButton.setVisibility(View.INVISIBLE);
            fullScreenButton.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the type code with the manager role constant, so any higher role also passes;
     * missing data gives false.
     */
    private boolean isRoleAtLeastManager(long id) {
        boolean atLeastManager = false;
        RoomUserManager userManager = roomMaster.getShowManager().getAllDataSet();
        if (userManager != null) {
            UserFlags data = userManager.getUserById(id);
            if (data != null) {
                if (data.getTypeCode() >= UserPopdomAbilityConfig.kROLE_MANAGER) {
                    atLeastManager = true;
                }
            }
        }
        return atLeastManager;
    }

    // 直播间收藏
    private void collectRoom(int visited) {
        // Logged-out users are sent to login. Otherwise a GET carrying the account number and the
        // visited room id is issued, and RoomManagerResponseHandler handles the reply.
        log.debug("reqCollectVisitedRoom");
        if (!accountManager.isLoggedIn()) {
            gotoLogin();
        } else {
            List<Object> args = new ArrayList<>();
            args.add(accountManager.getAccountModule().getVvNum());
            args.add(visited);
            NetRequest request = new NetRequest(true, true, getActivity());
            String url = requestFactory.getCollectRoomUrl(args);
            RoomManagerResponseHandler resHandler = new RoomManagerResponseHandler(ShowFragment.this);
            request.get(url, resHandler);
        }
    }

    /**
     * Same request shape as collectRoom, but uses the uncollect URL and RoomActionResponseHandler
     * handles the reply.
     */
    final void uncollectRoom(int visited) {
        if (!accountManager.isLoggedIn()) {
            gotoLogin();
        } else {
            List<Object> args = new ArrayList<>();
            args.add(accountManager.getAccountModule().getVvNum());
            args.add(visited);
            NetRequest request = new NetRequest(true, true, getActivity());
            String url = requestFactory.getUncollectRoomUrl(args);
            RoomActionResponseHandler resHandler = new RoomActionResponseHandler(ShowFragment.this);
            request.get(url, resHandler);
        }
    }

    /**
     * wheat is 0-based while selectedWheat is 1-based, so tapping view 0 while slot 1 is selected
     * toggles the panels instead of selecting again. A toggle also closes the feature panel and
     * may bring back the lyric player.
     */
    final void onWheatViewClick(int wheat) {
        log.debug("clickShowView --> " + wheat + ", " + myWheatIndex);
        if (selectedWheat != wheat + 1) {
            selectWheat(wheat);
        } else {
            bottomShown = !bottomShown;
            setWheatPanelVisible(bottomShown);
            featureContainer.setVisibility(View.INVISIBLE);
            showPlayer();
        }
    }

    /**
     * Stores the slot 1-based, so 0 becomes 1, then redraws speaker info, A/V icons and panels for
     * it; all slot changes in this class go through here.
     */
    private void selectWheat(int wheat) {
        log.debug("onSelectedWheat");
        selectedWheat = wheat + 1;
        refreshWheatInfo(selectedWheat);
        refreshAvIcons();
        setWheatPanelVisible(bottomShown);
    }

    /**
     * Logs stat 4 under the room tag. It then collects the room, or, if the room is already
     * collected, asks for confirmation before uncollecting.
     */
    final void onCollectClick() {
        if (!accountManager.isLoggedIn()) {
            startAccountManager();
        } else {
            statsReporter.logTimed(VvroomTag.getValue(), 4, 1L);
            if (!collected) {
                collectRoom(roomId);
            } else {
                ArrayList<Integer> roomIds = new ArrayList<>();
                roomIds.add(roomId);
                showUncollectDialog(roomIds);
            }
        }
    }

    /**
     * Builds the top, bottom, wheat, control and feature views in that order. initFeatureViews
     * reads the viewer's role, and initControlViews draws icons from toggleGroup, so the user id
     * and the group must be set beforehand.
     */
    public void initViews() {
        initTopViews();
        initBottomViews();
        initWheatViews();
        initControlViews();
        initFeatureViews();
        loadingAnim = getActivity().findViewById(R.id.item_show_loading_anim);
    }

    /**
     * Does nothing when the room info data set is not loaded yet.
     */
    public void setMicState(int wheat, boolean foo) {
        ShowRoomInfoDataSet micStates = roomMaster.getShowManager().getRoomInfoDataSet();
        if (micStates != null) {
            micStates.setMicFlag(wheat, foo);
        }
    }

    /**
     * The minutes field is handed to WheatTimeSetConfirmListener, which reads it on confirm; the
     * dialog closes on an outside touch or the back key.
     */
    public void showWheatTimeDialog(Context context) {
        CommonDialogBuilder builder = CommonDialogBuilder.create(DialogType.STANDARD, context);
        View content = getLayoutInflater(null).inflate(R.layout.dialog_set_wheat_time, null, false);
        EditText editText = (EditText) content.findViewById(R.id.minutes_edit);
        builder.setCancelable(true);
        builder.setContentView(content);
        builder.showCancel(true);
        builder.enableCancel(true);
        builder.setFinishOnOutsideTouch(true);
        builder.setFinishOnBackTouch(true);
        builder.enableConfirm(true);
        builder.showConfirm(true);
        builder.setListener(new WheatTimeSetConfirmListener(ShowFragment.this, editText));
        builder.show();
    }

    /**
     * Shows the given text in a dialog activity whose single got-it button is handled by
     * GotItDialogListener, without animation.
     */
    public void showDeviceErrorDialog(Context context, String foo) {
        CommonDialogBuilder builder = CommonDialogBuilder.create(DialogType.STANDARD, context);
        View content = getLayoutInflater(null).inflate(R.layout.dialog_show_open_deive_error, null, false);
        ((TextView) content.findViewById(R.id.show_device_error_tip)).setText(foo);
        builder.showConfirm(true);
        int[] clickIds = new int[]{R.id.room_got_it};
        int defStyle = R.style.dialogStyle_noanimation;
        DialogActivity.setDialogOptions(content, clickIds, new GotItDialogListener(ShowFragment.this), defStyle, true);
        DialogActivity.show(getActivity());
    }

    /**
     * Builds the prompt as the current-wheat string, then nick and id in red, then the confirm
     * question; for example, id 123 appears as "<nick>(123)". Confirm goes to
     * WheatInviteConfirmListener.
     */
    public void showBackWheatDialog(Context context, String nick, long id) {
        CommonDialogBuilder builder = CommonDialogBuilder.create(DialogType.STANDARD, context);
        View view = getLayoutInflater(null).inflate(R.layout.dialog_back_wheat, null, false);
        TextView tv = (TextView) view.findViewById(R.id.back_wheat_tip);
        String str = String.format("%s(%d)", nick, id);
        tv.setText(Html.fromHtml(String.format("%s <font color=\"#ff0000\">%s</font>，%s?",
                getResString(R.string.cur_wheat_is), str,
                getResString(R.string.sure_back_wheat))));
        builder.setContentView(view);
        builder.showCancel(true);
        builder.enableCancel(true);
        builder.setFinishOnOutsideTouch(true);
        builder.setFinishOnBackTouch(true);
        builder.enableConfirm(true);
        builder.showConfirm(true);
        builder.setListener(new WheatInviteConfirmListener(ShowFragment.this));
        builder.show();
    }

    /**
     * Same layout as the back-wheat prompt, but the name is shown in green and confirm goes to
     * WheatKickConfirmListener.
     */
    public void showTakeWheatDialog(Context context, String nick, long id) {
        CommonDialogBuilder builder = CommonDialogBuilder.create(DialogType.STANDARD, context);
        View view = getLayoutInflater(null).inflate(R.layout.dialog_take_wheat, null, false);
        TextView tv = (TextView) view.findViewById(R.id.back_wheat_tip);
        String str = String.format("%s(%d)", nick, id);
        tv.setText(Html.fromHtml(String.format("%s <font color=\"#00FF00\">%s</font>，%s?",
                getResString(R.string.cur_wheat_is), str, getResString(R.string.sure_take_wheat))));
        builder.setContentView(view);
        builder.showCancel(true);
        builder.enableCancel(true);
        builder.setFinishOnOutsideTouch(true);
        builder.setFinishOnBackTouch(true);
        builder.enableConfirm(true);
        builder.showConfirm(true);
        builder.setListener(new WheatKickConfirmListener(ShowFragment.this));
        builder.show();
    }

    /**
     * Asks for confirmation before removing the room from the collection; LeaveRoomDialogListener
     * handles the answer.
     */
    public void showUncollectDialog(ArrayList<Integer> roomIds) {
        CommonDialogBuilder builder = CommonDialogBuilder.create(DialogType.STANDARD, getActivity());
        builder.setContentView(getLayoutInflater(null).inflate(R.layout.dialog_uncollect_room, null, false));
        builder.showCancel(true);
        builder.enableCancel(true);
        builder.setFinishOnOutsideTouch(true);
        builder.setFinishOnBackTouch(true);
        builder.enableConfirm(true);
        builder.showConfirm(true);
        builder.setListener(new LeaveRoomDialogListener(ShowFragment.this));
        builder.show();
    }

    /**
     * Logs stat 3 and closes the feature panel, then packs the share bundle: room id as content,
     * room name, invite text, image, page URL, type 1 and the master's user id. The image is the
     * room icon, or the default cover from the room config when the icon is empty. The bundle goes
     * to the share service and to the dialog's click listener before the dialog activity starts.
     */
    public void shareRoom(RoomInfo info) {
        statsReporter.logTimed(VvroomTag.getValue(), 3, 1L);
        featureContainer.setVisibility(View.INVISIBLE);
        int[] ids = new int[]{
                R.id.share_vv_frient_logo,
                R.id.share_weixin_friend_logo,
                R.id.share_weixin_friend_channel_logo,
                R.id.share_qq_logo,
                R.id.share_vv_friend_circle,
                R.id.share_cancel
        };
        Bundle extra = new Bundle();
        extra.putString("content", Integer.toString(roomId));
        extra.putString("title", roomName);
        extra.putString("msg",
                String.format(roomMaster.getContext().getApplicationContext().getString(R.string.share_room_invite)));
        String url = StringUtils2.isEmpty(info.getRoomIcon()) ? roomCoverUrl : info.getRoomIcon();
        extra.putString("image", url);
        extra.putString("url", getShareUrl(roomId));
        extra.putInt("type", 1);
        extra.putLong("userId", roomMaster.getUserId());
        ShareService manager = shareManager;
        manager.setBundleContext((BaseFragmentActivity) getActivity(), extra);
        ShowShareDialog.setup(ids, new ShareItemClickListener(ShowFragment.this, extra));
        Intent intent = new Intent(getActivity(), ShowShareDialog.class);
        getActivity().startActivity(intent);
    }

    /**
     * Changes nothing when the player view is missing. Stopping pauses and then seeks to the
     * current time with fade on; starting resumes.
     */
    public void setKscPlaying(boolean foo) {
        if (kscPlayerView != null) {
            kscPlaying = foo;
            if (!foo) {
                kscPlayerView.pause();
                kscPlayerView.seekSmooth(kscPlayerView.getTime(), true);
            } else {
                kscPlayerView.resume();
            }
        }
    }

    /**
     * The preview surface starts hidden until a camera opens. Both wheat views get the default
     * image and the shared click listener, and they are stored at indices 0 and 1 to match slots 1
     * and 2.
     */
    public void initWheatViews() {
        SurfaceView sView = (SurfaceView) getActivity().findViewById(R.id.show_priview);
        previewView = sView;
        previewView.setVisibility(View.INVISIBLE);
        getActivity().findViewById(R.id.item_show_paly);
        wheatViews = new ImageView[2];
        for (int i = 0; i < 2; ++i) {
            ImageView imgView = (ImageView) getActivity().findViewById(wheatViewIds[i]);
            imgView.setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                    R.drawable.room_show_default));
            imgView.setOnClickListener(clickListener);
            wheatViews[i] = imgView;
        }
        if (selectedWheat > 0) --selectedWheat;
    }

    /**
     * micIndex is 1-based. With no data set nothing happens. With no record the empty tip shows,
     * the view is reset and, if it was this user's slot, the listener buttons come back. A record
     * with id 0 or below also shows the tip. Otherwise the attention button, nick, head, slot
     * label and countdown label are filled and the panels redrawn. The host refresh runs for empty
     * slots and when the speaker is the viewer.
     */
    public void refreshWheatInfo(int micIndex) {
        log.debug("setWheatInfo");
        WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
        if (dataA != null) {
            SpeakerInfo speakerInfo = dataA.getWheatByMicIndex(micIndex);
            if (speakerInfo != null) {
                if (speakerInfo.speakerUserId <= 0) {
                    popTips.setText(getResString(R.string.cur_wheat_empty_tip));
                    popTips.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.INVISIBLE);
                    hideAttentionButton();
                    ((ShowActivityHost) getActivity()).onRoomRefresh();
                } else {
                    updateAttentionButton(speakerInfo, micIndex);
                    popTips.setVisibility(View.INVISIBLE);
                    if (accountManager.isLoggedIn()
                            && String.valueOf(speakerInfo.userInfo.getSequence()).equals(accountManager.getAccountModule().getVvNum())) {
                        ((ShowActivityHost) getActivity()).onRoomRefresh();
                    }
                    String str = speakerInfo.userInfo.getText();
                    // An empty nick keeps the previous text in the label.
                    if (!str.equals("")) {
                        personNick.setText(str);
                    }
                    String url = roomMaster.getShowManager().getChatMemberCache().getHeadIcon(speakerInfo.userInfo.getSequence());
                    // A cached head URL is loaded by the image loader; without one, the kind code
                    // from the user flags goes to HeadImageLoader.
                    if (url != null) {
                        imageLoader.displayImage(personHead, url);
                    } else {
                        int headIcon = speakerInfo.userInfo.getKind();
                        avatarLoader.loadHeadImage(headIcon);
                    }
                    // The label is the slot number followed by the wheat string, so slot 2 gives
                    // "2" and then that text.
                    String wheatLabel = String.format("%d%s", micIndex, getResString(R.string.wheat));
                    wheatPosView.setText(wheatLabel);
                    String key = String.format("%d", micIndex);
                    // Manager speakers show auto whatever their micTime is, and their countdown is
                    // cleared.
                    if (isManagerUser(speakerInfo.speakerUserId)) {
                        countdownMap.put(key, 0);
                        wheatLeftTimeView.setText(getResString(R.string.auto));
                    } else if (speakerInfo.micTime == -1) {
                        countdownMap.put(key, 0);
                        wheatLeftTimeView.setText(getResString(R.string.manual));
                    } else if (speakerInfo.micTime == -2) {
                        countdownMap.put(key, 0);
                        wheatLeftTimeView.setText(getResString(R.string.auto));
                    } else if (speakerInfo.micTime > 0) {
                        int time = speakerInfo.micTime;
                        // A countdown that is already running is kept, so a refresh does not push
                        // the remaining time back to micTime.
                        Integer num = countdownMap.get(key);
                        if (num == null || num == 0) {
                            countdownMap.put(key, time);
                        }
                        handler.removeMessages(6);
                        handler.sendEmptyMessageDelayed(6, 1000L);
                    }
                    setWheatPanelVisible(bottomShown);
                }
            } else {
                popTips.setText(getResString(R.string.cur_wheat_empty_tip));
                hideAttentionButton();
                ((ShowActivityHost) getActivity()).onRoomRefresh();
                if (micIndex > 0 && micIndex <= 2) {
                    wheatViews[micIndex - 1].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                            R.drawable.room_show_default));
                    if (myWheatIndex == micIndex && onWheat) {
                        previewView.setVisibility(View.INVISIBLE);
                        cameraSwitchButton.setVisibility(View.INVISIBLE);
                        playBarOnButton.setVisibility(View.INVISIBLE);
                        playWheatOnButton.setVisibility(View.INVISIBLE);
                        videoButton.setVisibility(View.VISIBLE);
                        audioButton.setVisibility(View.VISIBLE);
                        fullScreenButton.setVisibility(View.VISIBLE);
                    }
                }
                popTips.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The wheat argument is passed to the player as the seek position, and fade chooses a smooth
     * seek.
     */
    public void seekTo(int wheat, boolean fade) {
        log.debug("seekTo --> " + wheat + ", " + fade);
        kscPlayerView.seekSmooth(wheat, fade);
    }

    /**
     * The voice animation is set to loop but stays stopped until updateVoiceAnim starts it. The
     * head starts with the default image, and HeadImageLoader is bound to that view. The attention
     * button and its label start hidden, and the whole bottom bar stays hidden until a speaker is
     * found.
     */
    public void initBottomViews() {
        bottomContainer = getActivity().findViewById(R.id.show_bottom_container);
        ViewDrawableHelper.setBackground(getActivity(), bottomContainer,
                R.drawable.icon_landscape_show_wheat_bk);
        voiceAnimView = (ImageView) bottomContainer.findViewById(R.id.item_show_voice_anim);
        ViewDrawableHelper.setBackground(getActivity(), voiceAnimView,
                R.drawable.animation_show_wheat_play);
        voiceAnim = (AnimationDrawable) voiceAnimView.getBackground();
        voiceAnim.setOneShot(false);
        voiceAnim.stop();
        personHeadFrame = bottomContainer.findViewById(R.id.show_person_head_frame);
        personHead = (RoundImage) bottomContainer.findViewById(R.id.show_person_head);
        ViewDrawableHelper.setImageDrawable(getActivity(), personHead,
                R.drawable.login_head_new);
        ImageView ivImg = (ImageView) bottomContainer.findViewById(R.id.iv_show_person_head_frame);
        ViewDrawableHelper.setImageDrawable(getActivity(), ivImg, R.drawable.show_person_head_frame);
        avatarLoader = new HeadImageLoader(ShowFragment.this, personHead);
        personNick = (TextView) bottomContainer.findViewById(R.id.show_person_nick);
        wheatPosView = (TextView) bottomContainer.findViewById(R.id.show_wheat_pos);
        wheatLeftTimeView = (TextView) bottomContainer.findViewById(R.id.show_wheat_lefttime);
        managerButton = (ImageView) bottomContainer.findViewById(R.id.show_manager_btn);
        ViewDrawableHelper.setBackground(getActivity(), managerButton,
                R.drawable.show_manager_btn);
        attentionButton = (ImageView) bottomContainer.findViewById(R.id.show_attention_btn);
        ViewDrawableHelper.setImageDrawable(getActivity(), attentionButton,
                R.drawable.room_attention_btn);
        attentionButton.setVisibility(View.INVISIBLE);
        ((View) attentionButton.getParent()).setVisibility(View.INVISIBLE);
        personHeadFrame.setOnClickListener(clickListener);
        managerButton.setOnClickListener(clickListener);
        attentionButton.setOnClickListener(clickListener);
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws wheatDrawable into the slot only when video is flagged on for it, or it is this user's
     * own slot while on wheat, and hasOnWheatUser reports a user there; the loading animation is
     * hidden either way once a slot is selected.
     */
    public void drawWheat(int slot) {
        // slot is 0-based; a frame is drawn only after a slot is selected.
        if (selectedWheat > 0) {
            loadingAnim.setVisibility(View.INVISIBLE);
            toggleGroup.getExtra();
            boolean videoOn = toggleGroup.getFlagB(slot);
            if (!videoOn && onWheat && myWheatIndex - 1 == slot) {
                videoOn = true;
            }
            boolean occupied = hasOnWheatUser(slot + 1);
            if (slot == slot && videoOn && occupied) {
                if (Build.VERSION.SDK_INT >= 16) {
                    wheatViews[slot].setImageDrawable(wheatDrawable);
                } else {
                    wheatViews[slot].setImageDrawable(wheatDrawable);
                }
            }
        } else {
            log.error("draw failed.");
        }
    }

    /**
     * Picks the largest whole unit. Examples: 100,000,000 / 86,400 = 1157 days, which is above
     * 999, so "999+" days is shown; 90,061 gives 1 day; 7,200 gives 2 hours; 125 gives 2 minutes;
     * 59 gives 59 seconds; 0 or a negative value gives the auto label.
     */
    public String formatCountdown(int time) {
        String str = getResString(R.string.auto);
        if (time / (24 * 3600) > 999) {
            str = String.format("%s999+%s", getResString(R.string.left), getResString(R.string.day));
        } else if (time / (24 * 3600) > 0
                && time / (24 * 3600) <= 999) {
            str = String.format("%s%d%s", getResString(R.string.left), time / (24 * 3600),
                    getResString(R.string.day));
        } else {
            if (time / 3600 > 0) {
                str = String.format("%s%d%s", getResString(R.string.left), time / 3600,
                        getResString(R.string.hour));
            } else {
                if (time / 60 > 0) {
                    str = String.format("%s%d%s", getResString(R.string.left), time / 60,
                            getResString(R.string.minutes));
                } else if (time > 0) {
                    str = String.format("%s%d%s", getResString(R.string.left), time,
                            getResString(R.string.second));
                } else {
                    str = getResString(R.string.auto);
                }
            }
        }
        return str;
    }

    /**
     * Reads roomName and roomId, so the intent must be loaded first. The id label is the prefix
     * string followed by the decimal id. The bar starts hidden until setWheatPanelVisible shows
     * it.
     */
    public void initTopViews() {
        topContainer = getActivity().findViewById(R.id.show_top_container);
        ViewDrawableHelper.setBackground(getActivity(), topContainer,
                R.drawable.show_top_shadow);
        backButton = (ImageView) topContainer.findViewById(R.id.show_back);
        ViewDrawableHelper.setImageDrawable(getActivity(), backButton, R.drawable.show_back_btn);
        backButton.setOnClickListener(clickListener);
        ImageView iv = (ImageView) topContainer.findViewById(R.id.show_more_feature);
        ViewDrawableHelper.setImageDrawable(getActivity(), iv, R.drawable.show_more_btn);
        iv.setOnClickListener(clickListener);
        roomNameView = (TextView) topContainer.findViewById(R.id.show_room_name);
        roomIdView = (TextView) topContainer.findViewById(R.id.show_room_id);
        roomNameView.setText(roomName);
        String str = String.format("%s%d", getResString(R.string.room_id_tip), roomId);
        roomIdView.setText(str);
        topContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets hidden and managerFlag from the role before any icon is drawn. Non-managers get both
     * false; managers get hidden from their flag bit and managerFlag true. The panel starts
     * hidden, and every button in it shares clickListener.
     */
    public void initFeatureViews() {
        if (!isManagerUser(myUserId)) {
            managerFlag = false;
            hidden = false;
        } else {
            hidden = checkManagerFlag();
            managerFlag = true;
        }
        featureContainer = getActivity().findViewById(R.id.item_show_feature_container);
        ViewDrawableHelper.setBackground(getActivity(), featureContainer,
                R.drawable.icon_show_feature_pop_bk);
        featureContainer.setVisibility(View.INVISIBLE);
        featureContainer.setOnClickListener(clickListener);
        collectButton = (ImageView) featureContainer.findViewById(R.id.show_feature_collect);
        ViewDrawableHelper.setImageDrawable(getActivity(), collectButton,
                R.drawable.show_feature_collect_room_bg);
        onWheatSetButton = (ImageView) featureContainer.findViewById(R.id.show_feature_on_wheat_set);
        ViewDrawableHelper.setBackground(getActivity(), onWheatSetButton,
                R.drawable.show_feature_on_wheat_set_bg);
        roomSetButton = (ImageView) featureContainer.findViewById(R.id.show_feature_room_set);
        ViewDrawableHelper.setBackground(getActivity(), roomSetButton,
                R.drawable.show_feature_room_set_bg);
        kickNamelistButton = (ImageView) featureContainer.findViewById(R.id.show_feature_kick_namelist);
        ViewDrawableHelper.setBackground(getActivity(), kickNamelistButton,
                R.drawable.show_feature_kick_namelist_bg);
        roomHelpButton = (ImageView) featureContainer.findViewById(R.id.show_feature_room_help);
        ViewDrawableHelper.setBackground(getActivity(), roomHelpButton,
                R.drawable.show_feature_room_help_bg);
        roomHelpInsteadButton = (ImageView) featureContainer.findViewById(R.id.show_feature_room_help_instead);
        ViewDrawableHelper.setBackground(getActivity(), roomHelpInsteadButton,
                R.drawable.show_feature_room_help_bg);
        cancelHideButton = (ImageView) featureContainer.findViewById(R.id.show_feature_cancel_hide);
        ViewDrawableHelper.setBackground(getActivity(), cancelHideButton,
                R.drawable.show_feature_cancel_hide);
        report0Button = (ImageView) featureContainer.findViewById(R.id.show_feature_report0);
        ViewDrawableHelper.setBackground(getActivity(), report0Button,
                R.drawable.show_feature_report);
        report1Button = (ImageView) featureContainer.findViewById(R.id.show_feature_report1);
        ViewDrawableHelper.setBackground(getActivity(), report1Button,
                R.drawable.show_feature_report);
        report2Button = (ImageView) featureContainer.findViewById(R.id.show_feature_report2);
        ViewDrawableHelper.setBackground(getActivity(), report2Button,
                R.drawable.show_feature_report);
        featureCloseButton = (ImageView) featureContainer.findViewById(R.id.show_fature_close);
        ViewDrawableHelper.setImageDrawable(getActivity(), featureCloseButton,
                R.drawable.show_feature_close_btn);
        updateFeatureIcon(R.id.show_feature_collect);
        updateFeatureIcon(R.id.show_feature_open_video);
        updateFeatureIcon(R.id.show_feature_open_voice);
        updateFeatureIcon(R.id.show_feature_cancel_hide);
        updateFeatureIcon(R.id.show_feature_up_manager);
        collectButton.setOnClickListener(clickListener);
        onWheatSetButton.setOnClickListener(clickListener);
        roomSetButton.setOnClickListener(clickListener);
        kickNamelistButton.setOnClickListener(clickListener);
        roomHelpButton.setOnClickListener(clickListener);
        cancelHideButton.setOnClickListener(clickListener);
        featureCloseButton.setOnClickListener(clickListener);
        roomHelpInsteadButton.setOnClickListener(clickListener);
        report0Button.setOnClickListener(clickListener);
        report1Button.setOnClickListener(clickListener);
        report2Button.setOnClickListener(clickListener);
    }

    /**
     * A slot counts as taken when its record has a positive user id other than 8001, 8002 and
     * 8003; a missing data set or record gives false.
     */
    public boolean hasOnWheatUser(int wheat) {
        boolean has = false;
        WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
        if (dataA != null) {
            SpeakerInfo speakerInfo = dataA.getWheatByMicIndex(wheat);
            if (speakerInfo != null) {
                long userId = speakerInfo.speakerUserId;
                if (userId > 0 && userId != 8001 && userId != 8002 && userId != 8003) {
                    has = true;
                }
            }
        }
        return has;
    }

    /**
     * Appends the decimal id to the configured share base, so id 1024 adds "1024" at the end.
     */
    public String getShareUrl(int id) {
        return String.format("%s%d", requestFactory.getRoomShareUrl(), id);
    }

    /**
     * Only cancel_hide and collect are handled. Each swaps the icon, and the label in the parent's
     * second child, according to its flag, and does nothing while the button has not been built
     * yet.
     */
    public void updateFeatureIcon(int id) {
        switch (id) {
            case R.id.show_feature_cancel_hide:
                if (hidden) {
                    if (cancelHideButton != null) {
                        ViewDrawableHelper.setBackground(getActivity(), cancelHideButton,
                                R.drawable.show_feature_cancel_hide);
                        ((TextView) ((ViewGroup) cancelHideButton.getParent()).getChildAt(1)).setText(R.string.rooms_show_me);
                    }
                } else {
                    if (cancelHideButton != null) {
                        ViewDrawableHelper.setBackground(getActivity(), cancelHideButton,
                                R.drawable.show_feature_hide_bg);
                        ((TextView) ((ViewGroup) cancelHideButton.getParent()).getChildAt(1)).setText(R.string.rooms_hide_me);
                    }
                }
                break;
            case R.id.show_feature_collect:
                if (collected) {
                    if (collectButton != null) {
                        ViewDrawableHelper.setImageDrawable(getActivity(), collectButton,
                                R.drawable.show_feature_collected_btn);
                        ((TextView) ((ViewGroup) collectButton.getParent()).getChildAt(1)).setText(R.string.rooms_uncollect);
                    }
                } else {
                    if (collectButton != null) {
                        ViewDrawableHelper.setImageDrawable(getActivity(), collectButton,
                                R.drawable.show_feature_collect_room_bg);
                        ((TextView) ((ViewGroup) collectButton.getParent()).getChildAt(1)).setText(R.string.rooms_collect);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The isRunning checks avoid repeated start and stop calls when the same speaking state is
     * reported again.
     */
    void updateVoiceAnim(int slot, boolean speaking) {
        // slot is 0-based; only the selected slot drives the shared animation.
        if (selectedWheat == slot + 1) {
            if (speaking) {
                if (!voiceAnim.isRunning()) {
                    voiceAnim.start();
                }
            } else if (voiceAnim.isRunning()) {
                voiceAnim.stop();
            }
        }
    }

    /**
     * Sets button visibility by role, then opens or closes the panel. Checked over the four role
     * combinations, exactly one report button ends visible: report0 for high-level managers,
     * report1 for high-level non-managers, and report2 otherwise, including managers who are not
     * high level, since the second block hides report0 again. Opening the panel hides the lyric
     * player, and closing it lets showPlayer bring it back.
     */
    public void updateFeatureVisibility() {
        updateFeatureIcon(R.id.show_feature_collect);
        updateFeatureIcon(R.id.show_feature_cancel_hide);
        if (isRoleAtLeastManager(myUserId)) {
            cancelHideButton.setVisibility(View.VISIBLE);
            report0Button.setVisibility(View.VISIBLE);
            report1Button.setVisibility(View.GONE);
            report2Button.setVisibility(View.GONE);
        } else {
            cancelHideButton.setVisibility(View.INVISIBLE);
            report0Button.setVisibility(View.GONE);
            report1Button.setVisibility(View.GONE);
            report2Button.setVisibility(View.GONE);
        }
        if (isHighLevelUser(myUserId)) {
            roomSetButton.setVisibility(View.VISIBLE);
            kickNamelistButton.setVisibility(View.VISIBLE);
            roomHelpInsteadButton.setVisibility(View.INVISIBLE);
            report2Button.setVisibility(View.GONE);
            report0Button.setVisibility(View.GONE);
            if (!isRoleAtLeastManager(myUserId)) {
                report1Button.setVisibility(View.VISIBLE);
            } else {
                report1Button.setVisibility(View.GONE);
                report0Button.setVisibility(View.VISIBLE);
            }
        } else {
            roomSetButton.setVisibility(View.INVISIBLE);
            kickNamelistButton.setVisibility(View.INVISIBLE);
            roomHelpInsteadButton.setVisibility(View.VISIBLE);
            report1Button.setVisibility(View.GONE);
            report2Button.setVisibility(View.VISIBLE);
            report0Button.setVisibility(View.GONE);
        }
        // each word goes with its button
        ((View) cancelHideButton.getParent()).setVisibility(cancelHideButton.getVisibility());
        ((View) roomSetButton.getParent()).setVisibility(roomSetButton.getVisibility());
        ((View) kickNamelistButton.getParent()).setVisibility(kickNamelistButton.getVisibility());
        // The two help buttons are alternatives, so only one of them shows at a time.
        if (roomHelpInsteadButton.getVisibility() == View.VISIBLE) {
            roomHelpButton.setVisibility(View.INVISIBLE);
        } else {
            roomHelpButton.setVisibility(View.VISIBLE);
        }
        if (featureContainer.getVisibility() != View.VISIBLE) {
            featureContainer.setVisibility(View.VISIBLE);
            hidePlayer();
        } else {
            featureContainer.setVisibility(View.INVISIBLE);
            showPlayer();
        }
    }

    /**
     * Skipped for an inactive fragment; otherwise it closes the panel and may show the lyric
     * player again.
     */
    public void hideFeaturePanel() {
        if (active) {
            featureContainer.setVisibility(View.INVISIBLE);
            showPlayer();
        }
    }

    /**
     * A slot outside 1 to 2, or an already on-wheat state, returns at once. Otherwise it flags own
     * audio for the slot, selects the slot, starts speaking and restarts own audio. For a
     * logged-in user whose settings allow capture, it opens the front camera and streams it;
     * without capture, it streams a still voice-live image. A logged-out user gets audio only and
     * no device dialog.
     */
    public void onWheatOn(int wheat) {
        if (wheat > 0 && wheat <= 2 && !onWheat) {
            onWheat = true;
            wheatJustOn = true;
            myWheatIndex = wheat;
            toggleGroup.setFlagC(wheat - 1, true);
            selectWheat(wheat - 1);
            if (popTips.getText() == getResString(R.string.cur_wheat_empty_tip)) {
                popTips.setVisibility(View.INVISIBLE);
            }
            roomMaster.startSelfSpeak(myWheatIndex - 1);
            loadingAnim.setVisibility(View.INVISIBLE);
            // Stopping own audio first means the start below begins from a clean state if audio
            // was left running.
            roomMaster.stopSelfAudio(myWheatIndex);
            boolean audioSuccess = roomMaster.startSelfAudio(myWheatIndex);
            if (bottomShown) {
                playBarOnButton.setVisibility(View.VISIBLE);
                playWheatOnButton.setVisibility(View.VISIBLE);
            }
            videoButton.setVisibility(View.INVISIBLE);
            audioButton.setVisibility(View.INVISIBLE);
            fullScreenButton.setVisibility(View.INVISIBLE);
            showPlayer();
            if (accountManager.isLoggedIn()) {
                String userId = accountManager.getAccountModule().getVvNum();
                captureAvailable = WheatSettingsStore.loadWheatSettings(getActivity(), userId).getAllowVideoCapture();
                if (captureAvailable) { // 具备录像能力
                    wheatCapture = new CameraPreviewView(getActivity(), wheat, previewView);
                    previewView.setVisibility(View.VISIBLE);
                    int frontId = wheatCapture.findFrontCameraId();
                    boolean videoSuccess = false;
                    if (frontId != -1) {
                        videoSuccess = wheatCapture.openCamera(frontId);
                    }
                    if (videoSuccess) {
                        if (bottomShown) {
                            cameraSwitchButton.setVisibility(View.VISIBLE);
                        }
                        wheatCapture.setPendingPreview(true);
                        roomMaster.stopSelfVideo(myWheatIndex);
                        // The width sent is the preview width times the capture's scale, so 0.75
                        // times 640 gives 480; height comes first in the argument list. The same
                        // formula is used in switchCamera and onResume.
                        double ratio = wheatCapture.getScale();
                        roomMaster.startSelfVideo(myWheatIndex, wheatCapture.getPreviewHeight(),
                                (int) (ratio * wheatCapture.getPreviewWidth()), wheatCapture.getPreviewFormat(),
                                wheatCapture.getBufferWidth());
                    }
                    // The dialog names whichever devices failed: both, audio only, or camera only.
                    // No dialog appears when both succeed.
                    if (!audioSuccess && !videoSuccess) {
                        showDeviceErrorDialog(getActivity(), getResString(R.string.open_audio_record_and_camera_error_tip));
                    } else if (!audioSuccess) {
                        showDeviceErrorDialog(getActivity(), getResString(R.string.open_audio_record_error_tip));
                    } else if (!videoSuccess) {
                        showDeviceErrorDialog(getActivity(), getResString(R.string.open_camera_error_tip));
                    }
                } else { // 不具备录像能力
                    if (!audioSuccess) {
                        showDeviceErrorDialog(getActivity(), getResString(R.string.open_audio_record_error_tip));
                    }
                    // Without capture, the local view and the outgoing feed both use the
                    // voice-live image, which is decoded from resources for the feed.
                    previewView.setVisibility(View.INVISIBLE);
                    roomMaster.stopSelfVideo(myWheatIndex);
                    if (myWheatIndex > 0 && myWheatIndex <= 2) {
                        wheatViews[myWheatIndex - 1].setImageDrawable(ViewDrawableHelper.getDrawable(
                                getActivity(), R.drawable.room_show_voice_live));
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.room_show_voice_live);
                        roomMaster.startSelfVideoFromBitmap(myWheatIndex, bitmap);
                    }
                }
            }
        }
    }

    /**
     * On wheat, only the own-slot play button is redrawn, from FlagC of myWheatIndex. Off wheat,
     * the audio button follows the master flag and the video button follows the extra flag.
     */
    public void refreshAvIcons() {
        if (onWheat) {
            int index = myWheatIndex - 1;
            boolean flag = toggleGroup.getFlagC(index);
            log.debug("swithAvPopStatus --> " + flag + " " + myWheatIndex);
            if (flag) {
                ViewDrawableHelper.setBackground(getActivity(), playWheatOnButton, R.drawable.show_play_wheat_btn);
            } else {
                ViewDrawableHelper.setBackground(getActivity(), playWheatOnButton, R.drawable.show_play_no_wheat_btn);
            }
        } else {
            if (toggleGroup.getMaster()) {
                ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.show_audio_btn);
            } else {// 语音
                ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.show_audio_mute_btn);
            }
            if (toggleGroup.getExtra()) {
                ViewDrawableHelper.setBackground(getActivity(), videoButton, R.drawable.show_video_btn);
            } else {
                ViewDrawableHelper.setBackground(getActivity(), videoButton, R.drawable.show_video_mute_btn);
            }
        }
    }

    /**
     * Tears down in order: the camera is released and dropped, the preview and speaker controls
     * are hidden, the player is hidden, and the slot view is reset for a slot in 1 to 2. onWheat
     * is cleared before setWheatPanelVisible so the panel switches to listener buttons. Speaking
     * stops for myWheatIndex, while audio and video stop for the given slot.
     */
    public void onWheatOff(int wheat) {
        if (wheatCapture != null) {
            wheatCapture.releaseCamera();
            wheatCapture.setPendingPreview(false);
            wheatCapture = null;
        }
        previewView.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        playBarOnButton.setVisibility(View.INVISIBLE);
        playWheatOnButton.setVisibility(View.INVISIBLE);
        hidePlayer();
        if (bottomShown) {
            cameraSwitchButton.setVisibility(View.INVISIBLE);
        }
        if (wheat > 0 && wheat <= 2) {
            wheatViews[wheat - 1].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                    R.drawable.room_show_default));
        }
        onWheat = false;
        roomMaster.stopSelfSpeak(myWheatIndex - 1);
        roomMaster.stopSelfAudio(wheat);
        roomMaster.stopSelfVideo(wheat);
        cameraSwitchButton.setVisibility(View.INVISIBLE);
        setWheatPanelVisible(bottomShown);
    }

    /**
     * Returns the live map rather than a copy, so callers read and change the same countdowns.
     */
    public Map<String, Integer> getCountdownMap() {
        return countdownMap;
    }

    /**
     * Ignored when the player view is missing.
     */
    public void setPlayerProgress(int progress) {
        if (kscPlayerView != null) {
            kscPlayerView.seekTo(progress);
        }
    }

    /**
     * With no network a toast appears and nothing is sent. When hidden, only managers may unhide,
     * sending oper 1. When visible, hiding needs manager status and managerFlag and sends oper 0.
     * The reply arrives in onManagerHideRsp.
     */
    public void onRoomHideClick() {
        int oper = 0;
        if (NetInformation.getNetType(getActivity()) == NetInformation.NetType.NET_TYPE_NO) {
            String tip = getResString(R.string.login_error_no_net_connect);
            ToastUtils.showToast(getActivity(), tip, Toast.LENGTH_SHORT);
        } else {
            boolean isManager = isManagerUser(myUserId);
            if (hidden) {
                if (!isManager) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.show_cancel_hide_oper_tip),
                            Toast.LENGTH_SHORT);
                    return;
                }
                oper = 1;
            } else {
                if (!isManager) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.show_hide_oper_tip2),
                            Toast.LENGTH_SHORT);
                    return;
                }
                if (!managerFlag) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.show_hide_oper_tip),
                            Toast.LENGTH_SHORT);
                    return;
                }
            }
            roomMaster.sendManagerHide(roomId, myUserId, (short) oper);
        }
    }

    /**
     * An inactive fragment exits directly. Otherwise the back button is disabled against repeat
     * taps and any old dialog is dismissed. Users who are not logged in, have no wheat data or
     * hold no slot exit at once with the button enabled again; speakers get a non-cancelable
     * confirmation handled by ExitDialogListener.
     */
    public void onQuitClick() {
        if (!active) {
            exitRoom();
        } else {
            backButton.setEnabled(false);
            if (quitDialog != null) {
                quitDialog.dismiss();
                quitDialog = null;
            }
            WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
            if (!accountManager.isLoggedIn() || dataA == null
                    || !dataA.hasSpeaker(Long.valueOf(accountManager.getAccountModule().getVvNum()).longValue())) {
                backButton.setEnabled(true);
                exitRoom();
            } else {
                if (quitDialog != null) {
                    quitDialog.dismiss();
                }
                quitDialog = null;
                quitDialog = DialogBuilder.create(ModeConstants.MODE_FIRST,
                        getActivity()).setTitleText(getResString(R.string.hint)).setSongName(
                        getResString(R.string.quit_room_hint)).setConfirmText(
                        getResString(R.string.confirm)).setCancelText(getResString(R.string.cancel)).setListener(new ExitDialogListener(ShowFragment.this)).setCancelable(false).show();
            }
        }
    }

    /**
     * Sends -2 when the selected slot's flag is set and -1 otherwise, and onSetTimeMicRsp then
     * clears or sets that flag, so each tap flips it. Nothing is sent when offline, and with no
     * slot selected only the failure toast shows.
     */
    public void onLockWheatClick() {
        if (NetInformation.getNetType(getActivity()) == NetInformation.NetType.NET_TYPE_NO) {
            String tip = getResString(R.string.login_error_no_net_connect);
            ToastUtils.showToast(getActivity(), tip, Toast.LENGTH_SHORT);
        } else {
            boolean locked = isWheatLocked();
            int time = locked ? -2 : -1;
            if (selectedWheat > 0) {
                roomMaster.sendSetTimeMic(myUserId, selectedWheat, time);
            } else {
                ToastUtils.showToast(getActivity(), getResString(R.string.oper_result_failed),
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Logged-out users get -1, which no positive reply id matches, so the self checks in the reply
     * handlers do not fire for them.
     */
    public void initUserId() {
        if (accountManager.isLoggedIn()) {
            myUserId = Integer.parseInt(accountManager.getAccountModule().getVvNum());
        } else {
            myUserId = -1;
        }
    }

    /**
     * On first load it selects the first slot with a speaker. If there is none, it shows the empty
     * tip and selects slot 1, and firstLoad stays true so later calls try again. It then refreshes
     * the selected slot and the countdown, marks each slot whose record id is not 8001, 8002 or
     * 8003, and calls onWheatOn for a record that is this user. The views and selection are then
     * laid out from the two marks.
     */
    public void refreshWheatStatus() {
        log.debug("notifyWheatOnlineChanged");
        WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
        if (dataA != null) {
            if (firstLoad) {
                int wheatPos = dataA.getFirstSpeakerMicIndex();
                if (wheatPos > 0 && wheatPos <= 2) {
                    selectedWheat = wheatPos;
                    selectWheat(selectedWheat - 1);
                    firstLoad = false;
                } else {
                    popTips.setText(getResString(R.string.cur_wheat_empty_tip));
                    popTips.setVisibility(View.VISIBLE);
                    hideAttentionButton();
                    selectWheat(0);
                }
            }
            if (selectedWheat > 0 && selectedWheat <= 2) {
                refreshWheatInfo(selectedWheat);
            }
            updateCountdown();
            boolean[] states = new boolean[2];
            for (int i = 0; i < 2; ++i) {
                SpeakerInfo speakerInfo = dataA.getWheatByMicIndex(i + 1);
                if (speakerInfo != null) {
                    long userId = speakerInfo.speakerUserId;
                    states[i] = userId != 8001 && userId != 8002 && userId != 8003;
                    if (userId == myUserId) {
                        // onWheatOn returns at once while already on wheat, so calling it on every
                        // refresh starts capture only once.
                        onWheatOn(speakerInfo.micIndex);
                    }
                }
            }
            // Slot 2 marked: its view shows, and slot 1's view shows only if it is marked too,
            // otherwise slot 2 is selected. Slot 2 unmarked: its view is hidden and slot 1 is
            // selected, with the empty tip when neither slot is marked.
            if (states[1]) {
                wheatViews[1].setVisibility(View.VISIBLE);
                if (states[0]) {
                    wheatViews[0].setVisibility(View.VISIBLE);
                } else {
                    wheatViews[0].setVisibility(View.GONE);
                    selectWheat(1);
                }
            } else {
                if (!states[0]) {
                    popTips.setText(getResString(R.string.cur_wheat_empty_tip));
                    popTips.setVisibility(View.VISIBLE);
                }
                wheatViews[1].setVisibility(View.GONE);
                wheatViews[0].setVisibility(View.VISIBLE);
                selectWheat(0);
            }
        }
    }

    // one countdown step per second, driven by handler message 6
    public void tickCountdown() {
        // Lowers every positive entry whose slot still has a record, updates the label for the
        // selected slot, and posts the next tick only if something was lowered. Example: slot 1 at
        // 2 goes to 1, then to 0 with one more post since it was lowered, and the following tick
        // finds no positive entry, so the chain ends.
        boolean foo = false;
        if (countdownMap != null) {
            for (Map.Entry<String, Integer> entry : countdownMap.entrySet()) {
                int wheat = Integer.parseInt(entry.getKey());
                int left = entry.getValue();

                SpeakerInfo speakerInfo = roomMaster.getShowManager().getWheatOnlineDataSet().getWheatByMicIndex(wheat);
                if (speakerInfo != null) {
                    if (left > 0) {
                        foo = true;
                        left--;
                        countdownMap.put(entry.getKey(), left);
                        if (selectedWheat == wheat) {
                            String str = formatCountdown(left);
                            wheatLeftTimeView.setText(str);
                        }
                    }
                }
            }
        }
        if (foo) {
            handler.sendEmptyMessageDelayed(6, 1000L);
        }
    }

    public ToggleGroup getToggleGroup() {
        return toggleGroup;
    }

    /**
     * Reads the flag for selectedWheat as stored by setMicState; with no room info loaded it
     * reports false.
     */
    public boolean isWheatLocked() {
        ShowRoomInfoDataSet micStates = roomMaster.getShowManager().getRoomInfoDataSet();
        return micStates != null ? micStates.getMicFlag(selectedWheat) : false;
    }

    /**
     * For a valid speaker on the selected slot, passes the speaker's user flags to the host's
     * removeWheatStateListener; empty slots and the ids 8001, 8002 and 8003 are skipped.
     */
    public void onSpeakerInfoClick() {
        WheatOnlineDataSet dataA = roomMaster.getShowManager().getWheatOnlineDataSet();
        if (dataA != null) {
            SpeakerInfo speakerInfo = dataA.getWheatByMicIndex(selectedWheat);
            if (speakerInfo != null) {
                long userId = speakerInfo.speakerUserId;
                if (userId > 0 && userId != 8001 && userId != 8002 && userId != 8003) {
                    ((ShowActivityHost) getActivity()).removeWheatStateListener(speakerInfo.userInfo);
                }
            }
        }
    }

    public void setActive(boolean foo) {
        active = foo;
    }

    /**
     * Every A/V button starts hidden; setWheatPanelVisible later decides which set appears. The
     * closing refreshAvIcons call needs toggleGroup already set, and reads onWheat to choose which
     * icons to draw.
     */
    public void initControlViews() {
        kscPlayerView = (KscPlaybackControl) getActivity().findViewById(R.id.v_player_kscview);
        playBarOnButton = (ImageView) getActivity().findViewById(R.id.show_play_bar_on);
        ViewDrawableHelper.setBackground(getActivity(), playBarOnButton,
                R.drawable.show_play_bar_btn);
        playWheatOnButton = (ImageView) getActivity().findViewById(R.id.show_play_wheat_on);
        ViewDrawableHelper.setBackground(getActivity(), playWheatOnButton,
                R.drawable.show_play_wheat_btn);
        cameraSwitchButton = (ImageView) getActivity().findViewById(R.id.show_camera_switch_btn);
        ViewDrawableHelper.setBackground(getActivity(), cameraSwitchButton,
                R.drawable.camera_switch_btn);
        audioButton = (ImageView) getActivity().findViewById(R.id.show_audio_btn);
        ViewDrawableHelper.setBackground(getActivity(), audioButton, R.drawable.show_audio_btn);
        videoButton = (ImageView) getActivity().findViewById(R.id.show_video_btn);
        ViewDrawableHelper.setBackground(getActivity(), videoButton, R.drawable.show_video_btn);
        fullScreenButton = (ImageView) getActivity().findViewById(R.id.full_screen_btn);
        ViewDrawableHelper.setBackground(getActivity(), fullScreenButton,
                R.drawable.portrait_show_fullscreen_btn);
        ImageView iv = (ImageView) getActivity().findViewById(R.id.quit_room_btn);
        ViewDrawableHelper.setBackground(getActivity(), iv, R.drawable.show_room_quit_btn);
        popTips = (TextView) getActivity().findViewById(R.id.show_pop_tips);
        playBarOnButton.setVisibility(View.INVISIBLE);
        playWheatOnButton.setVisibility(View.INVISIBLE);
        cameraSwitchButton.setVisibility(View.INVISIBLE);
        audioButton.setVisibility(View.INVISIBLE);
        videoButton.setVisibility(View.INVISIBLE);
        fullScreenButton.setVisibility(View.INVISIBLE);
        playBarOnButton.setOnClickListener(clickListener);
        playWheatOnButton.setOnClickListener(clickListener);
        cameraSwitchButton.setOnClickListener(clickListener);
        audioButton.setOnClickListener(clickListener);
        videoButton.setOnClickListener(clickListener);
        fullScreenButton.setOnClickListener(clickListener);
        refreshAvIcons();
    }

    /**
     * Fast repeated taps are dropped. The dialog gets the button ids, the selected slot's flag and
     * a click listener before its activity starts.
     */
    public void showManageDialog() {
        if (ViewUtils.isFastClick()) {
            return;
        }
        boolean locked = isWheatLocked();
        ShowManageDialog.setup(new int[]{
                R.id.show_back_wheat_btn,
                R.id.show_take_wheat_btn,
                R.id.show_set_manage_wheat_btn,
                R.id.show_set_wheat_time_btn,
                R.id.show_manage_cancel_btn
        }, locked, new WheatOperateClickListener(ShowFragment.this));
        Intent intent = new Intent(getActivity(), ShowManageDialog.class);
        getActivity().startActivity(intent);
    }

    /**
     * Does nothing unless on wheat with a capture. While the flag is false the back camera is
     * opened, and while it is true the front one. Own video is stopped before the reopen and
     * started again after it. The flag flips only after a successful reopen, so a missing or
     * failed camera leaves it unchanged, leaves video stopped, and the next tap tries the same
     * camera again.
     */
    public void switchCamera() {
        if (onWheat && wheatCapture != null) {
            if (!frontCamera) {
                int id = wheatCapture.findBackCameraId();
                if (id == -1) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_camera_error_tip_ex),
                            Toast.LENGTH_SHORT);
                    return;
                }
                roomMaster.stopSelfVideo(myWheatIndex);
                if (!wheatCapture.openCamera(id)) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_camera_error_tip_ex),
                            Toast.LENGTH_SHORT);
                    return;
                }
                double rate = wheatCapture.getScale();
                roomMaster.startSelfVideo(myWheatIndex, wheatCapture.getPreviewHeight(),
                        (int) (rate * wheatCapture.getPreviewWidth()), wheatCapture.getPreviewFormat(),
                        wheatCapture.getBufferWidth());
            } else {
                int id = wheatCapture.findFrontCameraId();
                if (id == -1) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_camera_error_tip_ex),
                            Toast.LENGTH_SHORT);
                    return;
                }
                roomMaster.stopSelfVideo(myWheatIndex);
                if (!wheatCapture.openCamera(id)) {
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_camera_error_tip_ex),
                            Toast.LENGTH_SHORT);
                    return;
                }
                double rate = wheatCapture.getScale();
                roomMaster.startSelfVideo(myWheatIndex, wheatCapture.getPreviewHeight(),
                        (int) (rate * wheatCapture.getPreviewWidth()), wheatCapture.getPreviewFormat(),
                        wheatCapture.getBufferWidth());
            }
            frontCamera = !frontCamera;
        }
    }

    /**
     * Needs a selected slot. On wheat, it flips FlagC for the own slot and pauses or resumes own
     * audio from the old value. Off wheat, it flips room voice through the master and sets both
     * FlagA entries to the new value. Example: master true means voice is turned off, both FlagA
     * become false, and the master then becomes false. The host's full-screen state follows FlagA
     * of the index used.
     */
    public void toggleAudio() {
        log.debug("operAudio --> " + onWheat + "-->" + myWheatIndex + "-->" + selectedWheat);
        int index = 0;
        if (onWheat) {
            // The index is 0-based: the own slot while on wheat, otherwise the selected slot.
            index = myWheatIndex - 1;
        } else {
            index = selectedWheat - 1;
        }
        if (selectedWheat > 0) {
            if (onWheat) {
                boolean audioOn = toggleGroup.getFlagC(index);
                boolean videoOn = toggleGroup.getFlagB(index);
                roomMaster.pauseSelfAudio(audioOn);
                if (audioOn) {
                    ViewDrawableHelper.setBackground(getActivity(), playWheatOnButton,
                            R.drawable.show_play_no_wheat_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.close_voice_device_output),
                            Toast.LENGTH_SHORT);
                    popTips.setVisibility(View.INVISIBLE);
                } else {
                    ViewDrawableHelper.setBackground(getActivity(), playWheatOnButton,
                            R.drawable.show_play_wheat_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_voice_device_output),
                            Toast.LENGTH_SHORT);
                    if (!videoOn) {
                        popTips.setText(getResString(R.string.voice_type_top_tip));
                        popTips.setVisibility(View.VISIBLE);
                    }
                }
                toggleGroup.setFlagC(index, !audioOn);
            } else {// 非排麦语音控制
                boolean audioFlag = toggleGroup.getMaster();
                boolean extraFlag = toggleGroup.getExtra();
                roomMaster.enableAllVoice(!audioFlag);
                if (audioFlag) {
                    ViewDrawableHelper.setBackground(getActivity(), audioButton,
                            R.drawable.show_audio_mute_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.room_voice_close),
                            Toast.LENGTH_SHORT);
                    popTips.setVisibility(View.INVISIBLE);
                } else {
                    ViewDrawableHelper.setBackground(getActivity(), audioButton,
                            R.drawable.show_audio_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.room_voice_open),
                            Toast.LENGTH_SHORT);
                    if (!extraFlag) {
                        popTips.setText(getResString(R.string.voice_type_top_tip));
                        popTips.setVisibility(View.VISIBLE);
                    }
                }
                toggleGroup.setFlagA(0, !audioFlag);
                toggleGroup.setFlagA(1, !audioFlag);
            }
            // The master flag is the OR of both FlagA entries, so false and true gives true; the
            // on-wheat branch changes no FlagA, so there it only recomputes the same value.
            boolean of = toggleGroup.getFlagA(0);
            boolean oc = toggleGroup.getFlagA(1);
            if (!of && !oc) {
                toggleGroup.setMaster(false);
            } else {
                toggleGroup.setMaster(true);
            }
            updateFeatureIcon(R.id.show_feature_open_voice);
            ((ShowActivityHost) getActivity()).setFullScreen(toggleGroup.getFlagA(index));
        }
    }

    /**
     * Needs a selected slot. On wheat, only autofocus and the button icon change. Off wheat, all
     * incoming video is switched through the master, and turning it off resets both wheat views to
     * the default image. Both FlagB entries get the flipped value, so extra, their OR, ends equal
     * to that value.
     */
    public void toggleVideo() {
        if (selectedWheat > 0) {
            boolean videoOn = toggleGroup.getExtra();
            boolean micOn = toggleGroup.getMaster();
            if (onWheat) {
                if (wheatCapture != null) {
                    wheatCapture.setAutoFocus(!videoOn);
                }
                if (videoOn) {
                    ViewDrawableHelper.setBackground(getActivity(), videoButton,
                            R.drawable.show_video_mute_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.close_video_device_output),
                            Toast.LENGTH_SHORT);
                    if (micOn) {
                        popTips.setText(getResString(R.string.voice_type_top_tip));
                        popTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewDrawableHelper.setBackground(getActivity(), videoButton,
                            R.drawable.show_video_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.open_video_device_output),
                            Toast.LENGTH_SHORT);
                    popTips.setVisibility(View.INVISIBLE);
                }
            } else {
                roomMaster.enableAllVideo(!videoOn);
                if (videoOn) {
                    ViewDrawableHelper.setBackground(getActivity(), videoButton,
                            R.drawable.show_video_mute_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.room_video_close),
                            Toast.LENGTH_SHORT);
                    wheatViews[0].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                            R.drawable.room_show_default));
                    wheatViews[1].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                            R.drawable.room_show_default));
                    if (micOn) {
                        popTips.setText(getResString(R.string.voice_type_top_tip));
                        popTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewDrawableHelper.setBackground(getActivity(), videoButton,
                            R.drawable.show_video_btn);
                    ToastUtils.showToast(getActivity(), getResString(R.string.room_video_open),
                            Toast.LENGTH_SHORT);
                    popTips.setVisibility(View.INVISIBLE);
                }
            }
            toggleGroup.setFlagB(0, !videoOn);
            toggleGroup.setFlagB(1, !videoOn);
            boolean bf = toggleGroup.getFlagB(0);
            boolean cf = toggleGroup.getFlagB(1);
            if (!bf && !cf) {
                toggleGroup.setExtra(false);
            } else {
                toggleGroup.setExtra(true);
            }
            updateFeatureIcon(R.id.show_feature_open_video);
        }
    }

    /**
     * Clearing kscPlaying keeps showPlayer from bringing the player back until playSelectedSong
     * sets it again.
     */
    public void onPlayStop() {
        log.debug("onPlayStop");
        kscPlaying = false;
        hidePlayer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Work runs only for an active fragment. It shows the player if allowed and reconnects when
     * the master is on another room. On wheat with a capture, it restarts the preview and the
     * video feed; without one, it streams the still voice-live image again. The early return after
     * a failed preview can happen only when wheatJustOn is already false, so skipping the reset
     * below loses nothing.
     */
    @Override
    public void onResume() {
        log.debug("onResume");
        super.onResume();
        if (active) {
            showPlayer();
            if (!roomMaster.isCurrentRoom(roomId)) {
                roomMaster.reconnectRoom(true);
            }
            if (onWheat) {
                if (wheatCapture != null) {
                    if (!wheatCapture.startPreview() && !wheatJustOn) {
                        ToastUtils.showToast(getActivity(), getResString(R.string.open_camera_error_tip_ex),
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    if (myWheatIndex > 0 && myWheatIndex <= 2) {
                        double rate = wheatCapture.getScale();
                        roomMaster.startSelfVideo(myWheatIndex, wheatCapture.getPreviewHeight(),
                                (int) (rate * wheatCapture.getPreviewWidth()), wheatCapture.getPreviewFormat(),
                                wheatCapture.getBufferWidth());
                    }
                } else {
                    if (myWheatIndex > 0 && myWheatIndex <= 2) {
                        wheatViews[myWheatIndex - 1].setImageDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                                R.drawable.room_show_voice_live));
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.room_show_voice_live);
                        roomMaster.startSelfVideoFromBitmap(myWheatIndex, bitmap);
                    }
                }
            }
            wheatJustOn = false;
        }
    }

    /**
     * Saves the toggle group and the current frame into the master, where loadRoomData later reads
     * the group back through getStateB, then releases the camera and own video through
     * releaseWheat.
     */
    @Override
    public void onPause() {
        log.debug("onPause");
        super.onPause();
        hidePlayer();
        if (roomMaster != null) {
            roomMaster.setStateB(toggleGroup);
            roomMaster.setCachedDrawable(wheatDrawable);
        }
        releaseWheat();
    }

    /**
     * Setup runs only for an active fragment. Services come from the application container, and
     * the image loader gets the default head image before loadRoomData runs. The observer is
     * registered only if the wheat data set already exists, and onDestroy unregisters it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        log.debug("onViewCreated");
        if (active) {
            componentContainer = VVApplication.from(getActivity()).getServiceContainer();
            accountManager = componentContainer.getService(LoginService.class);
            roomConfig = componentContainer.getService(IVVRoomConfig.class);
            roomCoverUrl = roomConfig.getRoomConfig().getDefaultCoverUrl();
            statsReporter = componentContainer.getService(StatsReporter.class);
            requestFactory = (ServerConfig) componentContainer.getService(ConfigSource.class);
            imageLoader = ImageCacheConfig.getInstance().build(getActivity());
            imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(getActivity(),
                    R.drawable.login_head_new));
            roomMaster = componentContainer.getService(ShowMaster.class);
            loadRoomData(getActivity().getIntent());
            if (roomMaster.getShowManager().getWheatOnlineDataSet() != null) {
                dataObserver = new ListAdapterChangeObserver(ShowFragment.this);
                roomMaster.getShowManager().getWheatOnlineDataSet().registerObserver(dataObserver);
            }
        }
    }
}
