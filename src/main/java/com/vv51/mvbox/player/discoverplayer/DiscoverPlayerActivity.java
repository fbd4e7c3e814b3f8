/*
 * A player screen whose three pager pages (play list, player, work details) all show the song that
 * the music scheduler is playing. initServices obtains the app services, initViews finds the views
 * and wires the pager. bindPlayer then takes the player, song list and current song from the
 * scheduler and copies the song into the parameter objects that the pages read. Network requests
 * send config-built URLs through NetRequest, and each reply goes to its own response handler
 * field. Those handlers and the fragments reach back into the package-private fields, so shared
 * state such as song, singerInfo, currentPage and fragmentShown lives here. The gift panel is
 * shown inside fillView and, while shown, takes the back key.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.discover.header.DiscoverCountService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.ActivityInfo;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.player.BitmapPlayerRegistry;
import com.vv51.mvbox.selfview.BubbleAnimationView;
import com.vv51.mvbox.selfview.dotsview.DotsView;
import com.vv51.mvbox.selfview.gift.GiftContext;
import com.vv51.mvbox.selfview.gift.GiftSelectListener;
import com.vv51.mvbox.selfview.playerbackground.AnimationListener;
import com.vv51.mvbox.selfview.playerbackground.PlayerBackgroundView;
import com.vv51.mvbox.socialservice.core.AutoWakeLock;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.LoadListener;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultListener;
import com.vv51.mvbox.util.SpaceAvWorkInfoLoader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPlayerActivity extends BaseFragmentActivity {
    final Logger logger;
    /**
     * Set false in onPause and true again in onResume.
     */
    boolean resumed;
    /**
     * Set by switchPage and cleared by requestPlayerInfo; refreshIfPending reads it to decide
     * whether a player-info request is still owed.
     */
    boolean pendingRefresh;
    private LoadListener loadListener;
    BubbleAnimationView bubbleAnimation;
    DotsView dotsView;
    View headerInfo;

    // Header views: top bar showing activity logo and song title.
    LinearLayout headerLayout;                                       // ll_player_head_view
    private View bottomBackground;
    TextView titleText;                                     // tv_player_head_title
    ImageView logoImage;                                    // iv_activity_logo
    private ImageView leftIcon;                                    // iv_player_head_left
    private ImageView rightIcon;                                    // iv_player_head_right

    // Pager containing the 3 fragment tabs.
    private ViewPager contentPager;                                     // vp_player_content
    private RelativeLayout holderLayout;                                           // player_holder
    PlayerBackgroundView playerBackground;                   // v_player_background_view

    // Host for the gift-panel fragment.
    FrameLayout fillView;                                     // fl_fillview
    GiftSendFragment giftFragment;
    private NotificationView notificationView;
    private NavigationTips startupDialog;
    private SharedPreferences prefs;

    // Currently playing song (null when nothing is loaded).
    SongBase song;
    // Current activity metadata (banner).
    ActivityInfo activityInfo;
    // Performer / sub-artist info.
    WorkInfo singerInfo;

    // Application service handles.
    private LoginService loginService;
    ConfigSource configSource;
    private EventCenter eventCenter;
    private DiscoverCountService countService;
    ResultHelper resultHelper;
    StatsReporter statsReporter;
    MusicScheduler musicScheduler;
    MediaPlayerControl mediaPlayer;
    private AutoWakeLock wakeLock;
    Handler handler;
    ListData listData;
    PendingPlay playRecord;

    /**
     * Set only by beforeFinish and cleared in onResume; onStop releases the music scheduler only
     * while it is true.
     */
    private boolean finishing;
    /**
     * Stays -1 until the first switchPage call, which adopts the requested page directly.
     */
    int currentPage;
    int pendingPage;
    int pageOffset;
    boolean followPending;
    boolean otherFollowPending;
    int followCount;
    int otherFollowCount;
    boolean playTimePending;
    /**
     * Background image paths; onResume passes them to the background view when the list is
     * non-empty and that view is not already animating.
     */
    List<String> pendingPaths;
    boolean fragmentShown;        // true while the gift panel is showing in fillView.
    int playIndex;

    /**
     * The parameter objects below are given the activity and its listeners in bindCallbacks and
     * the current song in bindPlayer; the view interfaces are the three page fragments made in the
     * constructor.
     */
    final GiftContext giftContext;
    final PlayListParams playListParams;
    final PlayListView playListView;
    final PlayerViewState viewState;
    final PlayerInfoCallback playerInfoCallback;
    final PlayerPanelParams panelParams;
    final PlayerPanelView panelView;

    /**
     * Pager pages in the order they are added in the constructor: 0 play list, 1 player, 2 work
     * details.
     */
    private final List<Fragment> fragments;
    private final PlayerPagerAdapter pagerAdapter;
    static final String[] typeCodes;

    /**
     * All fragments and listener objects are created here, before onCreate, so they are non-null
     * for every later lifecycle call; the listeners get this activity and read its fields only
     * once they fire.
     */
    public DiscoverPlayerActivity() {
        this.logger = new Logger(this.getClass().getName());
        this.resumed = true;
        this.pendingRefresh = false;
        this.finishing = false;
        this.currentPage = -1;
        this.pendingPage = 0;
        this.followPending = false;
        this.otherFollowPending = false;
        this.playTimePending = false;
        this.pageOffset = 0;
        this.playIndex = 0;
        this.fragmentShown = false;
        this.giftContext = new GiftContext();
        this.playListParams = new PlayListParams();
        this.playListView = new PlayListFragment();
        this.viewState = new PlayerViewState();
        this.playerInfoCallback = new DiscoverPlayerFragment();
        this.panelParams = new PlayerPanelParams();
        this.panelView = new CoverWorkDetailFragment();
        this.fragments = new ArrayList();
        // The order of these adds fixes the page indexes; setCurrentItem(1) in initViews and the
        // default of 1 in onRestoreInstanceState both point at the player fragment.
        this.fragments.add((PlayListFragment) this.playListView);
        this.fragments.add((DiscoverPlayerFragment) this.playerInfoCallback);
        this.fragments.add((CoverWorkDetailFragment) this.panelView);
        this.pagerAdapter = new PlayerPagerAdapter(this.getSupportFragmentManager(), this.fragments);
        this.activityInfo = null;
        this.pendingPaths = new ArrayList();
        this.backgroundListener = new PlayerBackgroundListener(this);
        this.handlerCallback = new PlayerMessageHandler(this);
        this.songSelectListener = new PlaySelectedSongListener(this);
        this.resultListener = new AdListener(this);
        this.coverView = new PlayerControlListener(this);
        this.spaceAvCallback = new PlayerStateListener(this);
        this.giftSelectListener = new GiftListener(this);
        this.pageChangeListener = new PageChangeListener(this);
        this.clickListener = new HeadClickListener(this);
        this.scheduleCallback = new DiscoverPlayerStateListener(this);
        this.eventListener = new DiscoverPlayerEventListener(this);
        this.singerInfoHandler = new ResultResponseHandler(this);
        this.singerFollowHandler = new RelationResponseHandler(this);
        this.ownerFollowHandler = new RelationStateResponseHandler(this);
        this.currentInfoHandler = new PhotoListCallback(this);
        this.activityInfoHandler = new ActivityInfoCallback(this);
        this.playerInfoHandler = new PraiseCallback(this);
        this.followStatusHandler = new LeftFollowCallback(this);
        this.otherFollowStatusHandler = new RightFollowCallback(this);
        this.seekBarListener = new SeekBarListener(this);
    }

    /**
     * Forwards one flag to the play list's visibility, the player fragment and, if it has been
     * created, the gift fragment.
     */
    void setControlsEnabled(boolean enabled) {
        this.playListView.setListVisible(enabled);
        this.playerInfoCallback.setEnabled(enabled);
        if (this.giftFragment != null) {
            this.giftFragment.setEnabled(enabled);
        }

    }

    /**
     * Work type 4 closes the background view and skips the photo request; any other type asks for
     * the space photos of the singer, whose user id the photo list takes.
     */
    private void requestCurrentInfo() {
        int workType;
        // The song must be loaded here, because its online data is read before any null check.
        if ((workType = this.song.getOnlineSong().getNetSongType()) == 4) {
            this.playerBackground.close();
        } else {
            ArrayList params;
            (params = new ArrayList()).add(this.song.getOnlineSong().getUserId());
            NetRequest request;
            (request = new NetRequest(true, true, this)).get(this.configSource.getPhotoListUrl(params), this.currentInfoHandler);
        }

    }

    /**
     * Fires the player-info request only while a switch is recorded and the current page differs
     * from the requested one; requestPlayerInfo clears the flag, so each recorded switch sends at
     * most one request from here.
     */
    final void refreshIfPending() {
        if (this.pendingRefresh && this.currentPage != this.pendingPage) {
            this.requestPlayerInfo();
        }

    }

    /**
     * The URL parameters are, in order, the song's av id, the account's vv number, 2 when
     * currentPage is 0 and 0 otherwise, and the singer's user id; when the song or login service
     * is missing, an empty string takes its place.
     */
    private void requestPlayerInfo() {
        // The flag is cleared before the request goes out, so a refreshIfPending call made while
        // it is in flight does not send a second one.
        this.pendingRefresh = false;
        ArrayList params;
        (params = new ArrayList()).add(this.song != null ? this.song.getOnlineSong().getAvId() : "");
        params.add(this.loginService != null ? this.loginService.getAccountModule().getVvNum() : "");
        params.add(this.currentPage == 0 ? 2 : 0);
        params.add(this.song != null ? this.song.getOnlineSong().getUserId() : "");
        NetRequest request;
        (request = new NetRequest(true, true, this)).get(this.configSource.getPlayerInfoUrl(params), this.playerInfoHandler);
    }

    /**
     * Needs a logged-in account and a loaded song. It asks about the account's relation to the
     * song's singer, with 1 as the last parameter, and the reply goes to followStatusHandler.
     */
    final void requestFollowStatus() {
        this.followPending = false;
        ArrayList params;
        (params = new ArrayList()).add(this.loginService.getAccountModule().getVvNum());
        params.add(this.song.getOnlineSong().getUserId());
        params.add(1);
        NetRequest request;
        (request = new NetRequest(true, true, this)).get(this.configSource.getFollowStatusUrl(params), this.followStatusHandler);
    }

    /**
     * Same request as requestFollowStatus, but the other user is the semi user id from the player
     * fragment's work info, so that info and its audio info must already be loaded.
     */
    final void requestOtherFollowStatus() {
        this.otherFollowPending = false;
        ArrayList params;
        (params = new ArrayList()).add(this.loginService.getAccountModule().getVvNum());
        params.add(this.playerInfoCallback.getSongInfo().getAudioInfo().getSemiUserId());
        params.add(Integer.valueOf(1));
        NetRequest request;
        (request = new NetRequest(true, true, this)).get(this.configSource.getFollowStatusUrl(params), this.otherFollowStatusHandler);
    }

    final void openAccountManager() {
        // Request code 123 is not the 10001 pair, so onActivityResult reloads singer info and
        // follow state once the account screen returns.
        this.startActivityForResult(new Intent(this, AccountManagerActivity.class), 123);
    }

    /**
     * Removes the gift fragment and calls its onDestroy directly. Any exception in these steps is
     * printed, and fragmentShown is then left as it was, yet fillView is still emptied and hidden
     * below.
     */
    final void closeFragment() {
        try {
            FragmentTransaction transaction;
            (transaction = this.getSupportFragmentManager().beginTransaction()).remove(this.giftFragment);
            transaction.commit();
            this.giftFragment.onDestroy();
            this.fragmentShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.fillView.removeAllViews();
        this.fillView.setVisibility(View.GONE);
    }

    /**
     * Width and height are set in pixels to 1, not 0; onCreate ends with this call, and
     * expandHolder undoes it.
     */
    final void shrinkHolder() {
        ViewGroup.LayoutParams layoutParams;
        (layoutParams = this.holderLayout.getLayoutParams()).width = 1;
        layoutParams.height = 1;
        this.holderLayout.setLayoutParams(layoutParams);
    }

    final void expandHolder() {
        ViewGroup.LayoutParams layoutParams;
        (layoutParams = this.holderLayout.getLayoutParams()).width = -1;
        layoutParams.height = -1;
        this.holderLayout.setLayoutParams(layoutParams);
    }

    /**
     * Runs only before singerInfo has arrived and only for a song with intermediate work data. The
     * semi av id, turned into a string, goes to the loader that initServices handed resultListener
     * to.
     */
    private void sendPlayerInfo() {
        if (this.singerInfo == null) {
            SemiWorkInfo semiWorkInfo = this.song.getOnlineSong().getIntermediateWorks();
            if (semiWorkInfo != null) {
                this.loadListener.onError(semiWorkInfo.getSemiAvId() + "");
            }
        }

    }

    /**
     * Works whose ex file type is not 1 branch on record mode: 0 opens the re-sing flow, 1 and 2
     * log a timed stat (24 or 25) and show a toast, and any other mode does nothing.
     */
    final void onRecordClick() {
        if (this.song.getOnlineSong().getExFileType() != 1) {
            switch (this.song.getOnlineSong().getRecordMode()) {
                case 0:
                    Navigator.launchResinger(this, this.song);
                    return;
                case 1:
                    this.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER_PAGE, 24L);
                    this.showToast(R.string.cappella_not_supported_record);
                    return;
                case 2:
                    this.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER_PAGE, 25L);
                    this.showToast(R.string.player_record_button);
                    return;
                default:
                    return;
            }
        } else if (this.singerInfo != null) {
            SongBase chorusSong;
            (chorusSong = this.singerInfo.fillSong((SongBase) null)).setSource(11);
            ArrayList songs;
            (songs = new ArrayList()).add(chorusSong);
            ListCacheManager cacheManager = this.getService(ListCacheManager.class);
            cacheManager.putSongList(6, songs);
            cacheManager.putValue(1000, ChatSummary.fromFriendInfo(this.singerInfo));
            PlayerLauncher.startPlayback(this, chorusSong);
            this.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.CHORUS_RECORD, 1L);
        }
    }

    void showToast(int resId) {
        ToastUtils.showToast(this, this.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * activityInfo and the logo, together with its parent, are cleared before the request goes
     * out. A stale logo is therefore never shown while waiting, and an empty av id leaves the
     * header hidden with no request sent.
     */
    private void requestActivityInfo(String avId) {
        this.logger.info("reqActivityInfo: " + avId);
        this.activityInfo = null;
        this.logoImage.setVisibility(View.GONE);
        ((View) this.logoImage.getParent()).setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(avId)) {
            ArrayList params;
            (params = new ArrayList()).add(avId);
            String url = this.configSource.getActivityInfoUrl(params);
            NetRequest request;
            (request = new NetRequest(true, true, this)).get(url, this.activityInfoHandler);
        }

    }

    /**
     * First call, currentPage -1, switchPage(1): currentPage becomes 1, the chorus state is set
     * for page 1, and no request is sent. A later switchPage(0) records page 0 but keeps
     * currentPage at 1, so requestPlayerInfo runs and sends 0 as its third parameter.
     */
    void switchPage(int page) {
        this.pendingPage = page;
        this.pendingRefresh = true;
        if (this.currentPage == -1 || this.pendingPage == this.currentPage) {
            this.currentPage = this.pendingPage;
            this.playerInfoCallback.setChorusState(false, page);
        }

        if (this.currentPage != -1 && this.pendingPage != this.currentPage) {
            this.requestPlayerInfo();
        }

    }

    /**
     * Logs the chat click, then opens a chat with the user picked by createOtherUserInfo.
     */
    final void openChat(boolean isPlaying) {
        this.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER_PAGE, PlayStatEvents.CHAT_CLICK);
        SocietyChatActivity.start(this, this.createOtherUserInfo(isPlaying));
    }

    /**
     * With isPlaying true the sender is the song's singer; otherwise it is the semi user from the
     * player fragment's work info. The receiver is always the logged-in account's vv number.
     */
    private ChatSession createOtherUserInfo(boolean isPlaying) {
        this.logger.info("createOtherUserInfo " + this.song.getSinger() + " userid " + this.song.getOnlineSong().getUserId());
        ChatSession session;
        (session = new ChatSession()).setLastTime(System.currentTimeMillis());
        session.setReceiverId(this.loginService.getAccountModule().getVvNum());
        if (isPlaying) {
            if (this.song != null) {
                session.setSenderNickName(this.song.getSinger());
                session.setSenderPhoto(this.song.getOnlineSong().getUserPhoto());
                session.setSenderId(String.valueOf(this.song.getOnlineSong().getUserId()));
            }
        } else {
            session.setSenderNickName(this.playerInfoCallback.getSongInfo().getAudioInfo().getSemiNickName());
            session.setSenderPhoto(this.playerInfoCallback.getSongInfo().getAudioInfo().getSemiUserPhoto());
            session.setSenderId(this.playerInfoCallback.getSongInfo().getAudioInfo().getSemiUserId() + "");
        }

        session.setMsgShowType(2);
        return session;
    }

    /**
     * Must run before initViews and bindPlayer, because bindPlayer posts to the handler built here
     * and reads musicScheduler, and onStart reads prefs.
     */
    private void initServices() {
        this.handler = new Handler(this.handlerCallback);
        this.wakeLock = AutoWakeLock.getInstance(this);
        this.notificationView = this.getService(NotificationView.class);
        this.notificationView.hide();
        this.resultHelper = ResultHelper.getInstance(this);
        this.countService = this.getService(DiscoverCountService.class);
        this.configSource = this.getService(ConfigSource.class);
        this.statsReporter = this.getService(StatsReporter.class);
        this.playRecord = new PendingPlay();
        this.loginService = this.getService(LoginService.class);
        this.eventCenter = this.getService(EventCenter.class);
        this.musicScheduler = this.getService(MusicScheduler.class);
        this.countService.refresh();
        // onStart checks this file for the key "DiscoverPlayerActivity" to decide whether to show
        // the navigation tips.
        this.prefs = this.getSharedPreferences("NavigationActivity", Context.MODE_PRIVATE);
        this.loadListener = new SpaceAvWorkInfoLoader(this);
        // resultListener is registered with the loader here, before sendPlayerInfo can pass an id
        // to it.
        this.loadListener.onLoaded(this.resultListener);
    }

    /**
     * Runs from initViews and again on every onStart. It sets only the activity and listener
     * links, while bindPlayer sets the song. The gift fragment is wired only if it already exists.
     */
    private void bindCallbacks() {
        this.playListParams.activity = this;
        this.playListParams.songSelectListener = this.songSelectListener;
        this.playListView.setParams(this.playListParams);
        this.viewState.activity = this;
        this.viewState.view = this.coverView;
        this.viewState.seekListener = this.seekBarListener;
        this.playerInfoCallback.setViewState(this.viewState);
        this.panelParams.activity = this;
        this.panelParams.panelCallback = this.spaceAvCallback;
        this.panelView.setPanelParams(this.panelParams);
        this.giftContext.activity = this;
        this.giftContext.listener = this.giftSelectListener;
        if (this.giftFragment != null) {
            this.giftFragment.setHost(this.giftContext);
        }

    }

    private void initViews() {
        this.headerLayout = (LinearLayout) this.findViewById(R.id.ll_player_head_view);
        this.headerInfo = this.findViewById(R.id.ll_top_header_info);
        this.bottomBackground = this.findViewById(R.id.discover_btm_bg);
        ViewDrawableHelper.setBackground(this, this.bottomBackground, R.drawable.player_bottom_background);
        this.titleText = (TextView) this.findViewById(R.id.tv_player_head_title);
        this.logoImage = (ImageView) this.findViewById(R.id.iv_activity_logo);
        this.leftIcon = (ImageView) this.findViewById(R.id.iv_player_head_left);
        this.rightIcon = (ImageView) this.findViewById(R.id.iv_player_head_right);
        this.dotsView = (DotsView) this.findViewById(R.id.v_dots_view);
        this.contentPager = (ViewPager) this.findViewById(R.id.vp_player_content);
        this.playerBackground = (PlayerBackgroundView) this.findViewById(R.id.v_player_background_view);
        this.holderLayout = (RelativeLayout) this.findViewById(R.id.player_holder);
        this.fillView = (FrameLayout) this.findViewById(R.id.fl_fillview);
        this.bubbleAnimation = (BubbleAnimationView) this.findViewById(R.id.bubbleAnimation);
        ViewDrawableHelper.setBackground(this, this.bubbleAnimation, R.drawable.circlebubble_bg);
        this.bubbleAnimation.startBubbles();
        this.bindCallbacks();
        this.leftIcon.setOnClickListener(this.clickListener);
        this.rightIcon.setOnClickListener(this.clickListener);
        this.logoImage.setVisibility(View.GONE);
        this.logoImage.setOnClickListener(this.clickListener);
        // Clears any child views the pager holds before the adapter is attached.
        this.contentPager.removeAllViews();
        this.contentPager.setAdapter(this.pagerAdapter);
        this.contentPager.setOnPageChangeListener(this.pageChangeListener);
        this.contentPager.setCurrentItem(1);
        // With three pages, a limit of 3 keeps every page alive whichever one is showing, so the
        // fragments keep their state while the user swipes.
        this.contentPager.setOffscreenPageLimit(3);
        this.playerBackground.setOnAnimationListener(this.backgroundListener);
        // fillView starts out showing the loading overlay, and stays that way until hideFillView
        // is called.
        this.showFillView();
    }

    /**
     * The overlay update runs only on an actual state change.
     */
    private void showFillView() {
        if (this.fillView.getVisibility() != View.VISIBLE) {
            this.showLoading(true, this.fillView);
            this.fillView.setVisibility(View.VISIBLE);
        }

    }

    final void hideFillView() {
        // Does nothing while the gift panel is in fillView, so ending the loading overlay cannot
        // remove the panel.
        if (this.fillView.getVisibility() == View.VISIBLE && !this.fragmentShown) {
            this.fillView.setVisibility(View.GONE);
            this.showLoading(false, this.fillView);
            this.fillView.removeAllViews();
        }

    }

    /**
     * Can run twice, from onCreate when the service is already connected and again from
     * onService. The listener is added each time and is also re-added from onNewIntent.
     */
    private void bindPlayer() {
        if (this.musicScheduler != null) {
            this.musicScheduler.setCallback(this.scheduleCallback);
            // 3 is the same value that onResume passes to onActivityResume.
            this.musicScheduler.init(3, this);
            this.mediaPlayer = this.musicScheduler.getPlayer();
            this.listData = this.musicScheduler.getListSongs();
            this.song = this.musicScheduler.getSong();
            if (this.song != null) {
                this.titleText.setText(this.song.getSongName());
            }

            // The list and song are copied into all the page parameter objects, even when the song
            // is null, so each page sees the scheduler's current state.
            this.playListParams.songAdapter = this.listData;
            this.viewState.song = this.song;
            this.panelParams.song = this.song;
            this.giftContext.module = this.song;
            if (this.song != null && this.song.getOnlineSong().getExFileType() == 1) {
                ViewDrawableHelper.setImageDrawable(this, this.rightIcon, R.drawable.player_head_chorus_singing);
            } else {
                ViewDrawableHelper.setImageDrawable(this, this.rightIcon, R.drawable.player_head_singing);
            }

            // Message 6 goes through handlerCallback, the PlayerMessageHandler built in the
            // constructor.
            this.handler.sendEmptyMessage(6);
        }

        if (this.eventCenter != null) {
            this.eventCenter.addGlobalListener(this.eventListener);
        }

    }

    /**
     * True only when a song is loaded and isNet reports it as a network song.
     */
    final boolean hasPlayer() {
        return this.song != null && this.song.isNet();
    }

    /**
     * Needs a loaded song. It resets state for the new song, reloads singer info and follow state,
     * and stops the background before requestCurrentInfo either closes it (work type 4) or asks
     * for new photos.
     */
    final void reloadPlayerData() {
        this.onPlayerChanged();
        this.playerInfoCallback.resetPanel();
        this.checkSingerFollow();
        this.requestSingerInfo();
        this.playerBackground.stop();
        this.requestCurrentInfo();
        this.requestActivityInfo(this.song.getOnlineSong().getAvId());
        // A new work: the details page fills its header, ranking and listeners anew, as in
        // onNewIntent.
        this.panelView.hidePanel();
    }

    final void onPlayerChanged() {
        // Clearing singerInfo makes sendPlayerInfo and onRecordClick treat it as not yet loaded
        // until the singer-info reply arrives.
        this.singerInfo = null;
        if (this.song != null) {
            // If copying the user id onto the song fails, the error is printed and the icon and
            // list updates below still run.
            try {
                this.song.setUserId(Long.valueOf(this.song.getOnlineSong().getUserId()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Ex file type 1 gets the chorus header icon, a follow check against the semi owner,
            // and a request for the intermediate work.
            if (this.song.getOnlineSong().getExFileType() == 1) {
                ViewDrawableHelper.setImageDrawable(this, this.rightIcon, R.drawable.player_head_chorus_singing);
                this.checkOwnerFollow();
                this.sendPlayerInfo();
            } else {
                ViewDrawableHelper.setImageDrawable(this, this.rightIcon, R.drawable.player_head_singing);
            }

            this.playListView.clearList();
        }

    }

    final boolean isLoggedIn() {
        return this.loginService.isLoggedIn();
    }

    /**
     * Sends nothing when logged out. With no song the av id is left out, so the vv number becomes
     * the first parameter, followed by 0.
     */
    private void requestSingerInfo() {
        if (this.isLoggedIn()) {
            ArrayList params = new ArrayList();
            if (this.song != null) {
                params.add(this.song.getOnlineSong().getAvId());
            }
            params.add(this.loginService.getAccountModule().getVvNum());
            params.add(Integer.valueOf(0));
            NetRequest request;
            (request = new NetRequest(true, true, this)).get(this.configSource.getSingerInfoUrl(params), this.singerInfoHandler);
        }

    }

    /**
     * Logged out, no song or a user id of 0 or less passes false to both views. Otherwise the vv
     * number string is compared with the user id as a string ("12345" against 12345 counts as
     * self). Self passes true and sends no request; another user passes false and asks for the
     * relation.
     */
    private void checkSingerFollow() {
        if (this.isLoggedIn() && this.song != null && this.song.getOnlineSong().getUserId() > 0) {
            boolean isSelf = this.loginService.getAccountModule().getVvNum().equals(String.valueOf(this.song.getOnlineSong().getUserId()));
            if (!isSelf) {
                ArrayList params;
                (params = new ArrayList()).add(this.loginService.getAccountModule().getVvNum());
                params.add(this.song.getOnlineSong().getUserId());
                NetRequest request;
                (request = new NetRequest(true, true, this)).get(this.configSource.getRelationUrl(params), this.singerFollowHandler);
            }
            this.playerInfoCallback.setVisible(isSelf);
            this.panelView.setPanelVisible(isSelf);
        } else {
            this.playerInfoCallback.setVisible(false);
            this.panelView.setPanelVisible(false);
        }
    }

    private void checkOwnerFollow() {
        SemiWorkInfo semiWorkInfo;
        // The semi owner comes from the song's intermediate works, or failing that from the player
        // fragment's audio info; if neither exists, both views get false and nothing is requested.
        if ((semiWorkInfo = this.song.getOnlineSong().getIntermediateWorks()) == null) {
            WorkInfo workInfoCallback;
            if ((workInfoCallback = this.playerInfoCallback.getSongInfo()) == null || workInfoCallback.getAudioInfo() == null) {
                this.playerInfoCallback.setFavorite(false);
                this.panelView.setPlayEnabled(false);
                return;
            }

            semiWorkInfo = workInfoCallback.getAudioInfo();
        }

        if (!this.isLoggedIn()) {
            this.playerInfoCallback.setFavorite(false);
            this.panelView.setPlayEnabled(false);
        } else {
            // True only when the logged-in account is the semi owner. In that case no relation
            // request is sent, because the reply from ownerFollowHandler is needed only for
            // another user.
            boolean semiUserId = this.loginService.getAccountModule().getVvNum().equals(semiWorkInfo.getSemiUserId() + "");
            if (!semiUserId) {
                ArrayList params;
                (params = new ArrayList()).add(this.loginService.getAccountModule().getVvNum());
                params.add(semiWorkInfo.getSemiUserId() + "");
                NetRequest request;
                (request = new NetRequest(true, true, this)).get(this.configSource.getRelationUrl(params), this.ownerFollowHandler);
            }
            this.playerInfoCallback.setFavorite(semiUserId);
            this.panelView.setPlayEnabled(semiUserId);
        }
    }

    @Override
    protected void onService() {
        super.onService();
        // Binds once the service connects; onCreate binds right away when it is already connected.
        this.bindPlayer();
    }

    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        this.logger.info("beforeFinish");
        BitmapPlayerRegistry.getInstance().unregister(this);
        // Lets the next onStop release the music scheduler; onResume clears this flag again.
        this.finishing = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.logger.info("onActivityResult --> " + requestCode + " " + resultCode);
        // Only the 10001/10002 pair refreshes the details panel. Every other result, including
        // request 123 from openAccountManager with any result code, reloads singer info and follow
        // state.
        if (requestCode == 10001 && resultCode == 10002) {
            this.panelView.refreshPanel();
        } else {
            this.requestSingerInfo();
            this.checkSingerFollow();
        }

    }

    @Override
    public void onBackPressed() {
        // While the gift panel is showing, back goes to it and the activity stays open.
        if (this.fragmentShown) {
            this.giftFragment.back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity finishes at once. Android then calls onDestroy without onStart, so
        // views and services are never set up, which the null checks in onDestroy cover.
        if (savedInstanceState != null) {
            this.finish();
        } else {
            this.logger.info("onCreate " + this);
            this.setContentView(R.layout.activity_discover_player);
            ViewDrawableHelper.setBackground(this, this.findViewById(R.id.rl_player_head_view), R.drawable.player_head_background);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) this.findViewById(R.id.iv_player_head_left), R.drawable.player_back);
            ViewDrawableHelper.setImageDrawable(this, (ImageView) this.findViewById(R.id.iv_player_head_right), R.drawable.player_head_singing);
            // -3 is PixelFormat.TRANSLUCENT.
            this.getWindow().setFormat(-3);
            this.initServices();
            this.initViews();
            // If the service is not connected yet, onService performs this bind later.
            if (this.isServiceCreated()) {
                this.bindPlayer();
            }

            this.shrinkHolder();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.logger != null) {
            this.logger.info("onDestroy");
        }

        super.onDestroy();
        // Removes the global listener that bindPlayer adds.
        if (this.eventCenter != null) {
            this.eventCenter.removeListener(this.eventListener);
        }

        if (this.playerBackground != null) {
            this.playerBackground.close();
        }

        if (this.notificationView != null) {
            this.notificationView.clear();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebinding picks up whatever song the scheduler now holds; the player controls, details
        // panel and play list are then reset to match.
        this.bindPlayer();
        this.playerInfoCallback.showControls();
        this.panelView.hidePanel();
        this.playListView.refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the wake lock that onResume acquires, so it is held only while the screen is in
        // the foreground.
        this.wakeLock.release();
        this.resumed = false;
        if (this.giftFragment != null) {
            this.giftFragment.hideInput();
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.logger.info("onRestoreInstanceState");
        // Reads the page saved in onSaveInstanceState under "cur", falling back to 1, the player
        // page.
        this.contentPager.setCurrentItem(savedInstanceState.getInt("cur", 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.logger.info("onResume");
        this.finishing = false;
        BitmapPlayerRegistry.getInstance().register(this);
        this.wakeLock.acquire();
        this.resumed = true;
        if (this.musicScheduler != null) {
            this.musicScheduler.onActivityResume(3, this.scheduleCallback);
        }

        if (this.mediaPlayer != null) {
            // Brings the player fragment up to date with the current playback position after the
            // screen returns.
            this.playerInfoCallback.setPlayState(this.mediaPlayer.getCurrentPosition(), true);
        }

        if (this.pendingPaths.size() != 0 && !this.playerBackground.isAnimating()) {
            this.playerBackground.initData(this.pendingPaths);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cur", this.contentPager.getCurrentItem());
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.logger.info("onStart");
        this.bindCallbacks();
        // The tips are shown, as page 10, on each start while the preference flag is false; the
        // dialog is created once and reused.
        if (!this.prefs.getBoolean("DiscoverPlayerActivity", false)) {
            if (this.startupDialog == null) {
                this.startupDialog = new NavigationTips(this);
            }

            this.startupDialog.showNav(10, true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.logger.info("onStop");
        if (this.playerBackground != null) {
            this.playerBackground.stop();
        }

        // A plain stop leaves the scheduler in place so onResume can reattach it. Only after
        // beforeFinish is it released and set to null, which onResume and bindPlayer then skip.
        if (this.finishing && this.musicScheduler != null) {
            this.musicScheduler.release();
            this.musicScheduler = null;
        }

    }

    static {
        typeCodes = new String[]{"SX", "DQ", "SJ"};
    }

    /** Drives the bubble animation from the background view's animation events. */
    private final AnimationListener backgroundListener;

    /** Callback for messages posted to {@link #handler}. */
    private final Handler.Callback handlerCallback;

    /**
     * Put into playListParams so the play list fragment can report a chosen song.
     */
    private final SongSelectListener songSelectListener;

    /**
     * Registered with the work-info loader in initServices.
     */
    private final ResultListener resultListener;

    /**
     * Handed to the player fragment through viewState.view.
     */
    private final CoverView coverView;

    /**
     * Handed to the details fragment as panelParams.panelCallback.
     */
    private final SpaceAvCallback spaceAvCallback;

    /**
     * Handed to the gift fragment through giftContext.
     */
    private final GiftSelectListener giftSelectListener;

    private final ViewPager.OnPageChangeListener pageChangeListener;

    /** Click handler for the header icons and the activity logo. */
    private final View.OnClickListener clickListener;

    /**
     * Set on the scheduler in bindPlayer and passed again to onActivityResume on every resume.
     */
    private final ScheduleCallback scheduleCallback;

    /**
     * Added as a global listener in bindPlayer and removed in onDestroy.
     */
    private final EventListener eventListener;

    /**
     * Receives the reply to requestSingerInfo.
     */
    private final AbstractResponseListener singerInfoHandler;

    /**
     * Receives the relation reply sent by checkSingerFollow.
     */
    private final AbstractResponseListener singerFollowHandler;

    /**
     * Receives the relation reply sent by checkOwnerFollow.
     */
    private final AbstractResponseListener ownerFollowHandler;

    /**
     * Receives the photo-list reply from requestCurrentInfo.
     */
    private final AbstractResponseListener currentInfoHandler;

    /**
     * Receives the reply from requestActivityInfo.
     */
    private final AbstractResponseListener activityInfoHandler;

    /**
     * Receives the reply from requestPlayerInfo.
     */
    private final AbstractResponseListener playerInfoHandler;

    /**
     * Receives the reply from requestFollowStatus.
     */
    private final AbstractResponseListener followStatusHandler;

    /**
     * Receives the reply from requestOtherFollowStatus.
     */
    private final AbstractResponseListener otherFollowStatusHandler;

    /**
     * Reaches the player fragment through viewState.seekListener.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener;

}
