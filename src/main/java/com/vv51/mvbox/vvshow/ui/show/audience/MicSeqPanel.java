/*
 * Drives the audience mic queue page: a queue list with an empty-state tip, a label showing the
 * mic mode or the user's queue position, one apply/stop button, and a song console. The
 * constructor resolves ShowMaster, init binds views and builds the adapter, onShow attaches the
 * adapter and registers five data-set observers, and onHide swaps the adapter out and unregisters
 * them. Observers call back into refreshAdapter and updateApplyMicButton; the latter sets
 * canApplyMic, which decides whether a button click applies for the mic or stops speaking.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;
import com.vv51.mvbox.vvshow.ui.show.chat.MicQueueListAdapter;
import com.vv51.mvbox.vvshow.ui.show.chat.MicQueue;
import com.vv51.mvbox.vvshow.ui.show.chat.RoleDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomLimitDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomInfoDataSet;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.view.DemondSongConsole;
import com.vv51.mvbox.vvshow.ui.show.view.SongSource;

import net.m618070.k70e43.R;

public class MicSeqPanel implements ChatPage {

    private Activity activity;
    private Logger logger = new Logger(MicSeqPanel.class.getName());
    private ShowMaster masterModel;
    private StatsReporter statsReporter;
    /**
     * Observer instances kept from registerObservers so unregisterObservers can detach the same
     * objects; each field is nulled once detached.
     */
    private DataSetObserver micQueueObserver, micInfoObserver, micStateObserver, micLimitObserver,
            micStatusObserver;
    /**
     * Package-private so SingleGroupExpandListener can read the group count and expansion state;
     * both are assigned in init.
     */
    MicQueueListAdapter adapter = null;
    ExpandableListView listView = null;
    private View rootView;
    private TextView micModeText = null;
    private TextView selfMicSeqNum = null;
    private ImageButton applyMicButton = null;
    private View emptyTipPanel = null;
    private AudienceCallback callback = null;
    /**
     * Set by updateApplyMicButton: true only when the user is neither speaking nor queued;
     * onApplyMicClick sends an apply request when true and a speak-stop when false.
     */
    boolean canApplyMic = true;

    public MicSeqPanel(Activity activity, View rootView) {
        this.activity = activity;
        // The activity must be a BaseFragmentActivity or this cast throws; a null ShowMaster makes
        // the update, register, unregister and click methods return early.
        this.masterModel = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
        this.rootView = rootView;
    }

    /**
     * Only cid 1 is handled; any other value just logs. For 1, the empty tip follows the adapter's
     * queue and the adapter is told to redraw.
     */
    void refreshAdapter(int cid) {
        logger.log("notifyDataSetChanged");
        // every observer requests a refresh with id 1
        switch (cid) {
            case 1: {
                MicQueue queue = adapter.getShowData();
                if (queue != null) {
                    // Zero entries shows the tip; otherwise INVISIBLE hides it but keeps its
                    // layout space. A null queue leaves the tip as it was.
                    if (queue.getEntries().size() == 0) {
                        if (emptyTipPanel != null) {
                            emptyTipPanel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (emptyTipPanel != null) {
                            emptyTipPanel.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
                break;
        }
    }

    /**
     * Picks one of three states from the current room data and writes the button image, mode label
     * and position label. It writes to views found in init, so it first runs at the end of init
     * and later from observers.
     */
    final void updateApplyMicButton() {
        logger.log("setApplyMicBtn");
        if (masterModel == null) {
            return;
        }
        ShowRoomDataCenter manager = masterModel.getShowManager();
        if (manager == null) {
            return;
        }
        MicQueue queue = manager.getRoomData();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        ShowRoomInfoDataSet showRoomInfoDataSet = manager.getRoomInfoDataSet();
        RoomLimitDataSet roomLimitDataSet = manager.getRoomLimitDataSet();
        // Missing room info counts as flags 0, so the 0x10 bit below reads as clear.
        int roomFlags =
                null == showRoomInfoDataSet.getRoomInfo() ? 0 : showRoomInfoDataSet.getRoomInfo().roomProperty;
        // Missing room limit counts as level 0, which matches no level branch and keeps the
        // default mode text.
        int limitLv =
                roomLimitDataSet.getRoomLimit() != null ? roomLimitDataSet.getRoomLimit()
                        .getMiLimitUserLv() : 0;
        boolean onMic = wheatOnlineDataSet.hasSpeaker(masterModel.getShowUserId());
        // Zero-based queue index of this user; any negative value is treated as not queued.
        int selfSeq = queue.indexOfUser(masterModel.getShowUserId());
        wheatOnlineDataSet.getMicIndexByUserId(masterModel.getShowUserId());
        // Already speaking: the button switches to the free-wheat image and a click will send a
        // speak-stop.
        if (onMic) {
            canApplyMic = false;
            micModeText.setText(activity.getResources()
                    .getText(R.string.ui_show_already_on_mic));
            ViewDrawableHelper.setImageDrawable(activity, applyMicButton,
                    R.drawable.show_chat_free_wheat_btn);
            selfMicSeqNum.setVisibility(View.INVISIBLE);
        } else if (selfSeq >= 0) {
            // Queued but not speaking: the label shows the one-based position, e.g. selfSeq 0
            // displays "1" and selfSeq 4 displays "5".
            canApplyMic = false;
            ViewDrawableHelper.setImageDrawable(activity, applyMicButton,
                    R.drawable.show_chat_free_wheat_btn);
            micModeText.setText(activity.getResources()
                    .getText(R.string.ui_show_self_mic_seq));
            selfMicSeqNum.setText(Integer.toString(selfSeq + 1));
            selfMicSeqNum.setVisibility(View.VISIBLE);
        } else {
            // Neither speaking nor queued, so a click will apply; the mode text starts as the
            // gotomic_all text and may be replaced below.
            canApplyMic = true;
            String modeStr = activity.getResources()
                    .getText(R.string.ui_show_gotomic_all).toString();
            // A set 0x10 bit in roomProperty overrides the level and picks the notfreedom text,
            // e.g. flags 0x12 & 0x10 = 0x10. With the bit clear, levels 23, 22, 21, 20 and 10 each
            // pick their own text and any other level keeps the default; e.g. flags 0x02 with
            // level 21 picks the mgr text.
            if ((roomFlags & 0x10) == 0x0) {
                if (limitLv == 23) {
                    modeStr = activity.getResources()
                            .getText(R.string.ui_show_gotomic_landlord).toString();
                } else if (limitLv == 22) {
                    modeStr = activity.getResources()
                            .getText(R.string.ui_show_gotomic_vice_landlord).toString();
                } else if (limitLv == 21) {
                    modeStr = activity.getResources().getText(R.string.ui_show_gotomic_mgr)
                            .toString();
                } else if (limitLv == 20) {
                    modeStr = activity.getResources().getText(R.string.ui_show_gotomic_tmpmgr)
                            .toString();
                } else if (limitLv == 10) {
                    modeStr = activity.getResources().getText(R.string.ui_show_gotomic_all)
                            .toString();
                }
            } else {
                modeStr = activity.getResources().getText(R.string.ui_show_gotomic_notfreedom)
                        .toString();
            }
            ViewDrawableHelper.setImageDrawable(activity, applyMicButton,
                    R.drawable.show_chat_apply_mic_btn);
            micModeText.setText(modeStr);
            selfMicSeqNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subscribes one new observer to each of five data sets, then hands the data to the adapter.
     * Called from onShow; onShow and onHide must alternate so the observers stored here are the
     * ones unregisterObservers later detaches.
     */
    private void registerObservers() {
        if (masterModel == null) {
            return;
        }
        ShowRoomDataCenter manager = masterModel.getShowManager();
        if (manager == null) {
            return;
        }
        MicQueue queue = manager.getRoomData();
        manager.getAllDataSet();
        RoleDataSet roleDataSet = manager.getRoleDataSet();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        RoomLimitDataSet roomLimitDataSet = manager.getRoomLimitDataSet();
        ChatMemberCache memberCache = manager.getChatMemberCache();
        micQueueObserver = new MicQueueObserver(this);
        queue.registerObserver(micQueueObserver);
        micInfoObserver = new MicInfoObserver(this);
        roleDataSet.registerObserver(micInfoObserver);
        micStateObserver = new MicStateObserver(this);
        wheatOnlineDataSet.registerObserver(micStateObserver);
        micLimitObserver = new MicLimitObserver(this);
        roomLimitDataSet.registerObserver(micLimitObserver);
        micStatusObserver = new MicStatusObserver(this);
        memberCache.registerObserver(micStatusObserver);
        // Gives the adapter the queue, role data, WheatOnline data and member cache fetched from
        // the manager, after the observers are attached.
        adapter.setData(manager.getRoomData(), manager.getRoleDataSet(),
                manager.getWheatOnlineDataSet(), manager.getChatMemberCache());
    }

    /**
     * Detaches each stored observer from its data set and nulls the field, so a repeated call, or
     * one before any registration, skips that observer.
     */
    private void unregisterObservers() {
        if (masterModel == null) {
            return;
        }
        ShowRoomDataCenter manager = masterModel.getShowManager();
        MicQueue queue = manager.getRoomData();
        manager.getAllDataSet();
        RoleDataSet roleDataSet = manager.getRoleDataSet();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        RoomLimitDataSet roomLimitDataSet = manager.getRoomLimitDataSet();
        ChatMemberCache memberCache = manager.getChatMemberCache();
        if (null != queue) {
            if (null != micQueueObserver) {
                queue.unregisterObserver(micQueueObserver);
                micQueueObserver = null;
            }
        }
        if (null != roleDataSet) {
            if (null != micInfoObserver) {
                roleDataSet.unregisterObserver(micInfoObserver);
                micInfoObserver = null;
            }
        }
        if (null != wheatOnlineDataSet) {
            if (null != micStateObserver) {
                wheatOnlineDataSet.unregisterObserver(micStateObserver);
                micStateObserver = null;
            }
        }
        if (null != roomLimitDataSet) {
            if (null != micLimitObserver) {
                roomLimitDataSet.unregisterObserver(micLimitObserver);
                micLimitObserver = null;
            }
        }
        if (null != memberCache) {
            if (null != micStatusObserver) {
                memberCache.unregisterObserver(micStatusObserver);
                micStatusObserver = null;
            }
        }
    }

    /**
     * Shared listener routing button clicks to onApplyMicClick; attached in init and again in
     * onShow.
     */
    private View.OnClickListener clickListener = new ApplyMicClickListener(this);

    /**
     * Acts on canApplyMic from the last updateApplyMicButton. It reads statsReporter and
     * cachedMasterModel, both set in init, which is also where this listener is first attached.
     */
    final void onApplyMicClick() {
        if (masterModel == null) {
            return;
        }
        if (true == canApplyMic) {
            // Logged on the apply path before the guest check, so guests who are sent to log in
            // are counted too.
            statsReporter.logTimed(VvroomTag.getValue(), 1, 1L);

            // A guest role opens the account manager screen instead of sending an apply request; a
            // null role data set goes straight to the request.
            if (cachedMasterModel.getShowManager().getRoleDataSet() != null
                    && cachedMasterModel.getShowManager().getRoleDataSet().getUserDataSet().getRole()
                    == UserPopdomAbilityConfig.kROLE_GUEST) {
                gotoAccountManager();
            } else {
                masterModel.sendApplyMic(masterModel.getShowUserId());
            }
        } else {
            // Not allowed to apply means already speaking or queued, so a click asks to stop
            // speaking for this user.
            masterModel.sendSpeakStop(masterModel.getShowUserId());
        }
    }

    /**
     * Copy of masterModel taken in init; onApplyMicClick reads the role data through it.
     */
    private ShowMaster cachedMasterModel;

    /**
     * 跳转到帐号管理界面
     */
    private void gotoAccountManager() {
        Intent it = new Intent();
        it.setClass(activity, AccountManagerActivity.class);
        activity.startActivity(it);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Created in init and rebuilt in onShow only if still null; every song-related method here
     * ignores calls while it is null.
     */
    private DemondSongConsole songConsole;

    public void onPopupEvent(SongSource source) {
        if (null != songConsole) {
            songConsole.selectSource(source);
        }
    }

    /**
     * Only a change to hidden acts, closing the song list; becoming visible does nothing here.
     */
    public void onVisibilityChanged(boolean isVisiable) {
        if (null != songConsole) {
            if (false == isVisiable) {
                songConsole.hideSongList();
            }
        }
    }

    @Override
    public void onShow() {
        logger.log("onResume");
        // Restores the live adapter that onHide swapped out, before the observers start notifying
        // it.
        listView.setAdapter(adapter);
        registerObservers();
        applyMicButton.setOnClickListener(clickListener);
        // init normally creates the console already, so on later shows this only reloads its data.
        if (null == songConsole) {
            songConsole = new DemondSongConsole(activity, rootView, this);
        } else {
            songConsole.initData();
        }
    }

    @Override
    public void onHide() {
        logger.log("onPause");
        // Replaces the live adapter with a newly built one that never gets setData, then
        // unsubscribes, so the list stops following room updates while hidden.
        listView.setAdapter(new MicQueueListAdapter(activity, activity.getLayoutInflater()));
        unregisterObservers();
    }

    @Override
    public void init() {
        // Must run once before onShow: it finds every view the other methods write to. The
        // activity must implement AudienceCallback and its application must be a VVApplication, or
        // the casts throw.
        logger.log("onViewCreated");
        statsReporter = ((VVApplication) activity.getApplication())
                .getServiceContainer().getService(StatsReporter.class);
        callback = (AudienceCallback) activity;
        songConsole = new DemondSongConsole(activity, rootView, this);
        listView = rootView.findViewById(R.id.micSeqList);
        emptyTipPanel = rootView.findViewById(R.id.micSeqEmptyTipPanel);
        micModeText = rootView.findViewById(R.id.micseqMode);
        selfMicSeqNum = rootView.findViewById(R.id.selfMicseqNum);
        applyMicButton = rootView.findViewById(R.id.applyMicBtn);
        ViewDrawableHelper.setBackground(activity, applyMicButton,
                R.drawable.show_chat_apply_mic_btn);
        applyMicButton.setPadding(0, 0, 0, 0);
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.imageTip), R.drawable.icon_my_rv_room_empty);
        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.tv_seektime),
                R.drawable.demond_time_bg);
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.tv_demond_song),
                R.drawable.iv_demond_icon);
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.iv_demond_song_switch),
                R.drawable.demond_song_accompany);
        ViewDrawableHelper.setImageDrawable(activity,
                (ImageView) rootView.findViewById(R.id.iv_demond_song_paly),
                R.drawable.demond_song_paly);
        // Captured here, before any click can reach onApplyMicClick, which reads it.
        cachedMasterModel = masterModel;
        applyMicButton.setOnClickListener(clickListener);
        // The listener reads adapter and listView; adapter is assigned just below, and the list
        // only gets it in onShow.
        listView.setOnGroupExpandListener(new SingleGroupExpandListener(this));
        listView.setGroupIndicator(null);
        final LayoutInflater inflater = activity.getLayoutInflater();
        adapter = new MicQueueListAdapter(activity, inflater);
        adapter.setActionListener(callback);
        // Sets the initial empty tip the same way refreshAdapter does; later changes arrive
        // through MicQueueObserver once onShow registers it.
        MicQueue queue = masterModel.getShowManager().getRoomData();
        if (queue.getEntries().size() == 0) {
            emptyTipPanel.setVisibility(View.VISIBLE);
        } else {
            emptyTipPanel.setVisibility(View.INVISIBLE);
        }

        // Initial button and label state, since no observer is registered until onShow.
        updateApplyMicButton();
    }

    public void onStart() {
        if (null != songConsole) {
            songConsole.updateSongListState();
        }
    }

    public void onStop() {
        if (null != songConsole) {
            songConsole.onShow();
        }
    }

    public View getPopupView() {
        if (null != this.songConsole) {
            return this.songConsole.getContentView();
        } else {
            return null;
        }
    }

}
