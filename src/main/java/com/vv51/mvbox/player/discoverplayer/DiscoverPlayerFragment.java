/*
 * Runs one page of the discover player: it finds its views in the host activity and fills them
 * with the current work's singer details, counters, KSC lyrics and seek progress. It also toggles
 * between an info view and a panel view, a controller strip, and a slid-down ("glided") lyric
 * position. A PlayerViewState passed to setViewState supplies the activity, the current song, the
 * host view and the seek listener, and it must arrive before onActivityCreated. On a fresh start,
 * onActivityCreated builds the services and animators, binds the static views, and then builds the
 * song-specific layout through showControls. Works with ExFileType 1 use a chorus layout with two
 * singers; every other type uses a solo layout. Click, touch, gesture, handler and image-load
 * events go to same-package helper objects built with this fragment, and a delayed
 * MSG_HIDE_CONTROLLER message auto-hides the controls.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatFromType;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.player.boxplayer.ModeCycler;
import com.vv51.mvbox.player.ksc.KSCView;
import com.vv51.mvbox.player.ksc.KscFileCallback;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.util.ViewAnimator;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageLoadListener;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

/**
 * The player side calls the PlayerInfoCallback methods, and most of them assume initSongView has
 * already bound the song views, except where a null check is shown.
 */
public class DiscoverPlayerFragment extends Fragment implements PlayerInfoCallback {
    
    final Logger logger = new Logger(getClass().getName());
    // constants;
    private static final int[] modeIcons = {R.drawable.player_mode0, R.drawable.player_mode1, R.drawable.player_mode2};
    /**
     * Indexed by the int given to setBufferProgress and setDuration: 0 selects the attention logo,
     * 1 and 2 both select the chat icon, and any value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] relationIcons = {R.drawable.cover_attention_logo,
            R.drawable.player_chat, R.drawable.player_chat};
    /**
     * Indexed by setChorusState's icon argument, so only 0 and 1 are valid; 1 also counts as a
     * praise added when the counter is updated.
     */
    private static final int[] praiseIcons = {R.drawable.player_praise_big, R.drawable.player_praise_true };
    /**
     * Message "what" for the delayed auto-hide; showLyric posts lyrics as message 0, so the two
     * never share a code.
     */
    private static final int MSG_HIDE_CONTROLLER = 1;
    /**
     * Delay in milliseconds; initViews passes the same 5000 as a literal.
     */
    private static final int HIDE_CONTROLLER_DELAY = 5000;
    // views and listeners;
    private TextView timeProgressText;
    private TextView timeMaxText;
    private ImageView playButton;
    private ImageView preButton;
    private ImageView nextButton;
    private ImageView modeButton;
    private ImageView praiseButton;
    private LinearLayout playerLayout;
    /**
     * Package-visible, like the other fields without a modifier, so same-package classes holding
     * this fragment can reach it.
     */
    LinearLayout glideLayout;
    private LinearLayout progressLayout;
    private SeekBar progressBar;
    KSCView kscView;

    private ImageView authSignIcon;
    private View infoView;
    private FrameLayout worksContainer;
    private LinearLayout chorusInfoLayoutPlaceholder;

    private ImageView headIcon;
    /**
     * Solo-layout views, bound only when initSongView inflates the solo layout; they stay null for
     * chorus works.
     */
    private TextView singerText;
    private TextView listenText;
    private TextView praiseText;
    private ImageView relationIcon;
    private LinearLayout worksLayout;
    private LinearLayout infoLayout;
    private LinearLayout flowerLayout;
    private TextView flowerText;
    private LinearLayout shareLayout;
    private TextView shareText;
    private LinearLayout commentLayout;
    private TextView commentText;

    View panelView;
    private RelativeLayout personalLayout;

    
    /**
     * Chorus-layout views, bound only when initSongView inflates the chorus layout; they stay null
     * for solo works.
     */
    private ImageView semiHeadIcon;
    private TextView semiSingerText;
    private ImageView semiRelationIcon;
    private ImageView semiAuthIcon;
    
    private ImageView chorusHeadIcon;
    private TextView chorusSingerText;
    private ImageView chorusRelationIcon;
    private ImageView chorusAuthIcon;
    // controllers;
    LinearLayout controllerLayout;
    /**
     * Follow states last reported through setVisible and setFavorite; this class only stores them.
     */
    boolean relationFollowed;
    boolean semiFollowed;
    /**
     * Created in initManagers with DiscoverHandlerCallback, which receives every message sent
     * here, including lyric posts and auto-hide.
     */
    Handler handler;
    private ViewAnimator viewAnim;
    private ViewAnimator playerAnim;
    GestureDetector gestureDetector;
    private ImageViewLoader imageLoader;
    private ExpressionManager imageTextLoader;
    private LoginService loginService;
    StatsReporter statService;
    ShareService shareService;
    /**
     * Cycles the play modes 0, 1 and 2, starting from the mode saved in PlaySettings.
     */
    ModeCycler playerModeService;
    private PlaySettings accountService;
    private KscFileManager kscHelper;
    
    /**
     * True from glideDown until the next toggleController; while it is set, glideDown returns
     * early and toggleController undoes the glide instead of swapping views.
     */
    private boolean glided = false;
    /**
     * Display height in pixels, read once in initManagers and used only to size the glide.
     */
    private int screenHeight = 0;
    /**
     * Offset used by the last glideKscViewDown, kept so glideKscViewUp moves the lyrics back by
     * exactly the same amount.
     */
    private int glideDistance = 0;
    
    /**
     * Set through setViewState; initManagers and findView dereference host.activity, so it must be
     * set before onActivityCreated.
     */
    PlayerViewState host;
    /**
     * Written only by setEnabled in this class.
     */
    boolean flag = true;
    /**
     * Set by setPlayState and cleared by the next setTime, so exactly one time update after a seek
     * jumps the lyrics instead of scrolling them.
     */
    private boolean seekPending = false;
    /**
     * Control ids added by the instance initializer below; this class never reads the set itself.
     */
    final Set<Integer> touchIds = new HashSet<>();
    {
        touchIds.add(R.id.iv_player_next);
        touchIds.add(R.id.iv_player_pre);
        touchIds.add(R.id.iv_player_praise);
        touchIds.add(R.id.iv_discover_player_relation);
        touchIds.add(R.id.iv_discover_player_headicon);
        touchIds.add(R.id.ll_discover_player_comment);
        touchIds.add(R.id.ll_discover_player_flower);
    }
    
    /**
     * Last WorkInfo given to setSongInfo, possibly null; openWorkInfo and setChorusState take
     * extra details and the praise count from it.
     */
    private WorkInfo songInfo = null;
    private BitmapDrawable bitmapDrawableM = null;
    private BitmapDrawable bitmapDrawableN = null;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // On a restore an empty View is returned, and onActivityCreated also skips all setup, so a
        // recreated fragment stays blank.
        if (savedInstanceState != null) {
            rootView = new View(getActivity());
            return rootView;
        }
        logger.log("onCreateView ");
        // Inflated without a parent; every later lookup goes through the host activity's
        // findViewById, not this root view.
        rootView = inflater.inflate(R.layout.fragment_discover_player, null);
        return rootView;
    }

    /**
     * Shows the first view with viewAnim and hides the second to INVISIBLE through hideDelayed;
     * clearing both animations first cancels whatever animation a previous toggle left running on
     * them.
     */
    private void switchViews(View viewOut, View viewIn) {
        viewOut.clearAnimation();
        viewIn.clearAnimation();
        viewAnim.show(viewOut);
        viewAnim.hideDelayed(viewIn, View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        logger.log("onActivityCreated " + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        // Setup runs only on a fresh start and in this order: initViews needs the handler,
        // imageLoader and ModeCycler from initManagers, and showControls needs the bound views.
        if (savedInstanceState == null) {
            initManagers();
            initViews();
            showControls();
        }
    }
    
    private void initManagers() {
        // Read once; nothing in this class reads the height again after a rotation.
        screenHeight = ((WindowManager) host.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
        gestureDetector = new GestureDetector(host.activity, gestureListener);
        handler = new Handler(handlerCallback);
        imageLoader = ImageCacheConfig.getInstance().build(host.activity);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(host.activity, R.drawable.login_head_new));
        imageLoader.setListener(seekBarListener);
        loginService = host.activity.getService(LoginService.class);
        accountService = host.activity.getService(PlaySettings.class);
        statService = host.activity.getService(StatsReporter.class);
        shareService = ShareServiceImpl.getInstance(host.activity);
        imageTextLoader = ExpressionManager.getInstance(getActivity());
        // The three modes match the three modeIcons entries; the saved setting picks the start
        // mode, which setMode in initViews then shows and saves back.
        List<Integer> modes = new ArrayList<>();
        modes.add(0);
        modes.add(1);
        modes.add(2);
        playerModeService = new ModeCycler(modes);
        playerModeService.setMode(accountService.getPlaySetting());
        kscHelper = new KscFileManager(host.activity);
        initAnimators();
    }
    
    private void initViews() {
        // Views are searched in the whole activity, so the activity's hierarchy must already hold
        // this fragment's inflated layout.
        playerLayout = (LinearLayout) findView(R.id.ll_discover_player);
        glideLayout = (LinearLayout) findView(R.id.ll_discover_player_glide);
        kscView = (KSCView) findView(R.id.v_player_kscview);
        progressLayout = (LinearLayout) findView(R.id.ll_player_progress);
        progressBar = (SeekBar) findView(R.id.sb_player_progress);
        progressBar.setThumb(ViewDrawableHelper.getDrawable(getActivity(), R.drawable.player_progress_dot));
        progressBar.setProgress(0);
        progressBar.setOnSeekBarChangeListener(host.seekListener);
        timeProgressText = (TextView) findView(R.id.tv_player_time_progress);
        timeMaxText = (TextView) findView(R.id.tv_player_time_max);
        controllerLayout = (LinearLayout) findView(R.id.ll_player_controller);
        playButton = (ImageView) findView(R.id.iv_player_play);
        ViewDrawableHelper.setImageDrawable(host.activity, playButton, R.drawable.player_play);
        preButton = (ImageView) findView(R.id.iv_player_pre);
        ViewDrawableHelper.setImageDrawable(host.activity, preButton, R.drawable.player_pre);
        nextButton = (ImageView) findView(R.id.iv_player_next);
        ViewDrawableHelper.setImageDrawable(host.activity, nextButton, R.drawable.player_next);
        modeButton = (ImageView) findView(R.id.iv_player_mode);
        ViewDrawableHelper.setImageDrawable(host.activity, modeButton, R.drawable.player_mode0);
        praiseButton = (ImageView) findView(R.id.iv_player_praise);
        ViewDrawableHelper.setImageDrawable(host.activity, praiseButton, R.drawable.player_praise_big);

        playButton.setOnClickListener(clickListener);
        preButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        
        // The player area, lyrics, controller strip and progress row share one
        // DiscoverTouchListener; the player area also takes the shared click listener.
        playerLayout.setOnClickListener(clickListener);
        playerLayout.setOnTouchListener(touchListener);
        kscView.setOnTouchListener(touchListener);
        controllerLayout.setOnTouchListener(touchListener);
        progressLayout.setOnTouchListener(touchListener);
        setMode(playerModeService.currentMode());
        // Restarts the auto-hide countdown, so the controls disappear 5000 ms after setup unless
        // the user toggles first.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
    }
    
    /**
     * Returns null when the activity has no view with this id; callers cast and use the result
     * without checking.
     */
    private View findView(int id) {
        return host.activity.findViewById(id);
    }

    /**
     * These helpers are created at construction with a reference to this fragment, so they already
     * exist when initManagers and initViews register them.
     */
    private final Handler.Callback handlerCallback = new DiscoverHandlerCallback(this);
    /* 手指接触屏幕的事件 */
    private final View.OnTouchListener touchListener = new DiscoverTouchListener(this);
    private final View.OnClickListener clickListener = new PlayerClickListener(this);
    /**
     * Only a song with a positive uploader id opens the detail screen. The SongInfo is built from
     * the playing song's online data. Creation time, description and flower amount come from the
     * last setSongInfo result when there is one; without it the flower amount is "0". Ranking is
     * fixed at 0, and the nickname fills both the nickname and the singer name.
     */
    final void openWorkInfo(){
    	SongBase songBase = host.song;
        if (songBase != null && songBase.getOnlineSong().getUserId() > 0) {
            SongInfo songInfo = new SongInfo();
            songInfo.setCommentTimes(String.valueOf(songBase.getOnlineSong().getCommentNum()));
            if (DiscoverPlayerFragment.this.songInfo != null) {
                songInfo.setCreateTimeByFormat(DiscoverPlayerFragment.this.songInfo.getCreateTimeByFormat());
                songInfo.setDescription(DiscoverPlayerFragment.this.songInfo.getDescription());
                songInfo.setCreateTime(DiscoverPlayerFragment.this.songInfo.getCreateTime());
            }
            songInfo.setUserPhoto(songBase.getOnlineSong().getUserPhoto());
            songInfo.setKscSongId(songBase.getOnlineSong().getKscSongId());
            songInfo.setNickName(songBase.getOnlineSong().getNickName());
            songInfo.setPlayTimes(String.valueOf(songBase.getOnlineSong().getPlayNum()));
            songInfo.setRanking(0);
            songInfo.setPraiseTimes(String.valueOf(songBase.getOnlineSong().getLovedNum()));
            songInfo.setShareTimes(String.valueOf(songBase.getOnlineSong().getShareNum()));
            songInfo.setDuration(songBase.getOnlineSong().getDuration());
            songInfo.setSongName(songBase.getOnlineSong().getSongName());
            songInfo.setUserId(String.valueOf(songBase.getOnlineSong().getUserId()));
            songInfo.setVocalId(String.valueOf(songBase.getOnlineSong().getVocalId()));
            songInfo.setKscLink(songBase.getOnlineSong().getKscUrl());
            songInfo.setFileUrl(songBase.getOnlineSong().getOlUrl());
            songInfo.setAccompanyLink(songBase.getOnlineSong().getSongUrl());
            songInfo.setSingerName(songBase.getOnlineSong().getNickName());
            songInfo.setArtistId((int) songBase.getOnlineSong().getUserId());
            songInfo.setFlowerAmount("" + (DiscoverPlayerFragment.this.songInfo == null ? 0
                    : DiscoverPlayerFragment.this.songInfo.getFlowerAmount()));
            // Starts the detail screen with the extra argument 1, then logs the entry with the
            // discover-player source tag.
            MyWorksInfoActivity.start(host.activity, songInfo, songBase, 1);
            statService.logExtra(EntranceTag.getValue(), StatEvents.WORKS_INFO, StatFromType.DISCOVER_PLAYER);
        }
    }

    /**
     * Declared below its use in initManagers, which is fine because all field initializers run at
     * construction, before onActivityCreated.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new PlayerGestureListener(this);
    
    final boolean isLoggedIn() {
        return loginService.isLoggedIn();
    }
    
    /**
     * The activity starts the screen, so request code 123 comes back to the host activity's
     * onActivityResult, not to this fragment.
     */
    final void openAccount() {
        Intent intent = new Intent(host.activity, AccountManagerActivity.class);
        host.activity.startActivityForResult(intent, 123);
    }
    
    /**
     * The mode indexes modeIcons, so only 0, 1 and 2 are valid. The mode is also saved through
     * PlaySettings, so it becomes the next start mode.
     */
    final void setMode(int mode) {
        ViewDrawableHelper.setImageDrawable(getActivity(), modeButton, modeIcons[mode]);
        accountService.setPlaySetting(mode);
    }
    
    /**
     * The argument is a string resource id, resolved through the current activity.
     */
    final void showToast(int message) {
        ToastUtils.showToast(getActivity(), getActivity().getString(message), Toast.LENGTH_SHORT);
    }

    /**
     * A tap within 200 ms of the previous one is ignored. Any pending auto-hide is cancelled
     * first, and it is scheduled again only when the panel view is brought in.
     */
    final void toggleController() {
        if (ViewUtils.isFastClickWithin(200L)) {
            return;
        }
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        // Undoes a glide. The lyrics slide back up; the controller strip goes from INVISIBLE to
        // VISIBLE, and any other state, including VISIBLE, becomes GONE; the glide layout is shown
        // again; and the host view's setBlurImage is called.
        if (glided) {
            glided = false;
            glideKscViewUp();
            if (controllerLayout != null) {
                if (controllerLayout.getVisibility() == View.INVISIBLE) {
                    controllerLayout.setVisibility(View.VISIBLE);
                } else {
                    controllerLayout.setVisibility(View.GONE);
                }
            }
            if (glideLayout != null) {
                viewAnim.show(glideLayout);
                // ShowViewTask runs 50 ms after the show animation's length, for example at 400 ms
                // when that animation lasts 350 ms.
                glideLayout.postDelayed(new ShowViewTask(this), viewAnim.showAnimation.getDuration() + 50);
            }
            if (host != null && host.view != null) {
                host.view.setBlurImage(playerAnim);
            }
        } else {
            // 切换上面两个view的状态
            if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                // Panel showing: infoView comes back and the panel hides, and no auto-hide is
                // scheduled in this direction.
                switchViews(infoView, panelView);
                if (host != null && host.view != null) {
                    host.view.loadCoverImage(playerAnim);
                }
            } else {
                // Panel hidden: the panel comes in, infoView hides, and the 5000 ms auto-hide
                // starts.
                switchViews(panelView, infoView);
                if (host != null && host.view != null) {
                    host.view.showCoverImage(playerAnim);
                }
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, HIDE_CONTROLLER_DELAY);
            }
            // Runs after either swap, so the lyrics and the controller strip change together with
            // the info and panel views.
            updateControllerVisibility();
        }
    }

    /* 根据controllerLayout是否visible来切换kscView与controllerLayout的动画 */
    private void updateControllerVisibility() {
        if (controllerLayout != null) {
            // A visible strip is passed to playerAnim.hideDelayed with an INVISIBLE end state, and
            // kscView to viewAnim.hideDelayed with VISIBLE. Otherwise both are shown.
            if (controllerLayout.getVisibility() == View.VISIBLE) {
                viewAnim.hideDelayed(kscView, View.VISIBLE);
                playerAnim.hideDelayed(controllerLayout, View.INVISIBLE);
            } else {
                viewAnim.show(kscView);
                playerAnim.show(controllerLayout);
            }
        }
    }
    
    /**
     * Runs once per glide: a second call is ignored until toggleController clears glided. This
     * path assumes host.view is non-null, unlike toggleController.
     */
    final void glideDown() {
        if (glided || ViewUtils.isFastClickWithin(200L)) {
            return;
        }
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        glided = true;
        glideKscViewDown();
        viewAnim.hideDelayed(glideLayout, View.INVISIBLE);
        host.view.setCoverImage(playerAnim);
        // An already hidden or gone strip gets a ClearAnimationTask posted 200 ms later; a visible
        // strip is set INVISIBLE at once.
        if (controllerLayout.getVisibility() == View.INVISIBLE || controllerLayout.getVisibility() == View.GONE) {
            controllerLayout.postDelayed(new ClearAnimationTask(this), 200);
        } else {
            controllerLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initAnimators() {
        // playerAnim drives the controller strip and the host cover calls; viewAnim drives the
        // info and panel views, the lyrics and the glide layout. toggleController reads viewAnim's
        // showAnimation duration.
        playerAnim = new ViewAnimator(2);
        playerAnim.setAnimationParams(true, true, 370, 370);
        viewAnim = new ViewAnimator(1);
        viewAnim.setAnimationParams(true, true, 350, 350);
    }
    
    /**
     * The slide distance is screenHeight minus the fourth value of ViewUtils.getViewRect(kscView)
     * minus kscView's bottom margin. Example: screen 1920, rect value 1500 and margin 20 give 400
     * px. If the controller is GONE and 150 px tall, it becomes 550 px.
     */
    private void glideKscViewDown() {
        /* 获取kscView的区域 */
        int[] kscViewRect = ViewUtils.getViewRect(kscView);
        /* 获取设定在LayoutParams的bottomMargin */
        int bottomMargin = ((ViewGroup.MarginLayoutParams) kscView.getLayoutParams()).bottomMargin;
        glideDistance = screenHeight - kscViewRect[3] - bottomMargin;
        /* if controller is gone */
        if (controllerLayout.getVisibility() == View.GONE) {
            glideDistance += controllerLayout.getHeight();
        }
        logger.log("glideMoveKscViewDown " + glideDistance + " margin " + bottomMargin);
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, glideDistance);
        ta.setDuration(500);
        // Fill-after keeps kscView drawn at the offset once the 500 ms animation ends; its layout
        // position does not change, so glideKscViewUp animates from glideDistance back to 0.
        ta.setFillAfter(true);
        kscView.startAnimation(ta);
    }
    
    /**
     * Reverses the last glide in 350 ms using the stored distance; with no earlier glide,
     * glideDistance is 0 and the view does not move.
     */
    private void glideKscViewUp() {
        logger.log("glideMoveKscViewUp " + glideDistance);
        TranslateAnimation ta = new TranslateAnimation(0, 0, glideDistance, 0);
        ta.setDuration(350);
        ta.setFillAfter(true);
        kscView.startAnimation(ta);
    }
    
    /**
     * Needs host.song to be set; the icon is updated only when the online song carries AuthInfo.
     */
    private void refreshAuthSign() {
        AuthInfo authInfo = host.song.getOnlineSong().getAuthInfo();
        if (authInfo != null) {
            authInfo.showAuthIcon(getActivity(), authSignIcon);
        }
    }
    
    /**
     * The semi work's icon is set only inside the AuthInfo branch, so a song without AuthInfo
     * leaves both the chorus and semi icons as they were.
     */
    private void refreshChorusAuth() {
        AuthInfo authInfo = host.song.getOnlineSong().getAuthInfo();
        if (authInfo != null) {
            authInfo.showAuthIcon(getActivity(), chorusAuthIcon);

            // In chorus works the semi work's auth info is assumed present whenever the semi work
            // exists.
            SemiWorkInfo semiWoek = host.song.getOnlineSong().getIntermediateWorks();
            if (semiWoek != null) {
                semiWoek.getExtra().showAuthIcon(getActivity(), semiAuthIcon);
            }
        }
    }

    /**
     * Refreshes lyrics, head icons, names and auth signs for host.song, but not the counters. A
     * lyric string that KscFileManager returns right away is shown here; an empty result shows
     * nothing in this method. ExFileType 1 fills the chorus and semi-work views, and any other
     * type fills the solo singer text.
     */
    @Override
    public void resetPanel() {
        SongBase song = host.song;
        if (song != null) {
            final String lyric = kscHelper.getKscFile(song, playerListener);
            if (!StringUtils.isEmpty(lyric)) {
                showLyric(lyric);
            }
            imageLoader.displayImage(headIcon, song.getOnlineSong().getUserPhoto());
            refreshAuthSign();
            if (song.getOnlineSong().getExFileType() == 1) {
                imageLoader.displayImage(chorusHeadIcon, song.getOnlineSong().getUserPhoto());
                imageTextLoader.show(chorusSingerText, song.getSinger());
                
                SemiWorkInfo semiWoek = song.getOnlineSong().getIntermediateWorks();
                if (semiWoek != null) {
                    imageLoader.displayImage(semiHeadIcon, semiWoek.getSemiUserPhoto());
                    imageTextLoader.show(semiSingerText, semiWoek.getSemiNickName());
                }
                refreshChorusAuth();
            } else {
                imageTextLoader.show(singerText, song.getSinger());
            }
        }
        
    }

    /**
     * Passed to KscFileManager.getKscFile in resetPanel.
     */
    private final KscFileCallback playerListener = new PlayerCallbackForwarder(this);
    
    @Override
    public void setProgress(int progress) {
        logger.log("refreshSeekBar pos " + progress);
        progressBar.setProgress(progress);
        timeProgressText.setText(StringUtils2.formatDuration(progress));
    }
    
    @Override
    public void setProgressAndMax(int progress, int max) {
        logger.log("refreshSeekBar max " + progress + " " + max);
        progressBar.setMax(progress);
        progressBar.setProgress(max);
        timeProgressText.setText(StringUtils2.formatDuration(max));
        timeMaxText.setText(StringUtils2.formatDuration(progress));
    }
    
    /**
     * Despite the parameter name, state is a lyric position handed to kscView.seekTo, and the
     * seekPending flag set here makes the following setTime call jump rather than scroll.
     */
    @Override
    public void setPlayState(int state, boolean play) {
        // Set before the null check, so a setTime that arrives after the views exist still jumps
        // even when this seek was skipped.
        logger.log("kscSeekTo " + state);
        seekPending = true;
        // The pager makes this page's views only after the screen's first resume.
        if (kscView != null) {
            kscView.seekTo(state, play);
        }
    }

    /**
     * Rebuilds the works area for the song's type. The container is emptied, the solo or chorus
     * (ExFileType 1) layout is inflated into it, and every view is looked up again, so references
     * from the previous song are replaced. This also decides which two views toggleController
     * swaps: worksLayout and personalLayout for solo, infoLayout and the chorus placeholder for
     * chorus.
     */
    public void initSongView(SongBase song){
        //use different layout depended on workType
        int workType = song.getOnlineSong().getExFileType();
        logger.log("initSongView --> " + workType);

        worksContainer = (FrameLayout) findView(R.id.fl_discover_player_works);

        if(worksContainer!=null) worksContainer.removeAllViews();//first,remove all views of container

        if(workType!=1){//different layout
            View.inflate(getActivity(), R.layout.item_discover_player_infomation,worksContainer);
        }else{
            View.inflate(getActivity(), R.layout.item_discover_player_infomation_chorus,worksContainer);
        }

        infoLayout = (LinearLayout) findView(R.id.ll_discover_player_infomation);
        // infoLayout uses the same touch listener as the player area, so touches on the info block
        // behave like touches on the page.
        infoLayout.setOnTouchListener(touchListener);
        headIcon = (ImageView) findView(R.id.iv_discover_player_headicon);
        ViewDrawableHelper.setImageDrawable(host.activity, headIcon, R.drawable.login_head_new);
        worksLayout = (LinearLayout) findView(R.id.ll_discover_player_works);
        flowerLayout = (LinearLayout) findView(R.id.ll_discover_player_flower);
        flowerText = (TextView) findView(R.id.tv_discover_player_flower);
        
        shareLayout = (LinearLayout) findView(R.id.ll_discover_player_share);
        shareText = (TextView) findView(R.id.tv_discover_player_share);
        commentLayout = (LinearLayout) findView(R.id.ll_discover_player_comment);
        commentText = (TextView) findView(R.id.tv_discover_player_comment);
        headIcon.setOnClickListener(clickListener);
        
        authSignIcon = (ImageView) findView(R.id.iv_authenticated_sign);
        ViewDrawableHelper.setImageDrawable(host.activity, authSignIcon, R.drawable.authenticated_sign);

        flowerLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        ViewDrawableHelper.setImageDrawable(host.activity, (ImageView) findView(R.id.iv_discover_player_flower), R.drawable.player_flower);
        ViewDrawableHelper.setImageDrawable(host.activity, (ImageView) findView(R.id.iv_discover_player_share), R.drawable.player_share);
        ViewDrawableHelper.setImageDrawable(host.activity, (ImageView) findView(R.id.iv_discover_player_comment), R.drawable.player_comment);

        if(workType!=1){//if not chorus works,use different layoutId
            personalLayout = (RelativeLayout) findView(R.id.rl_discover_player_personal);
            singerText = (TextView) findView(R.id.tv_discover_player_singer);
            listenText = (TextView) findView(R.id.tv_discover_player_listen);
            Drawable drawable = ViewDrawableHelper.getDrawable(host.activity, R.drawable.player_listen);
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's existing bounds, so each icon is first
                // sized to its minimum width and height; a null drawable leaves the text without
                // an icon.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listenText.setCompoundDrawables(drawable, null, null, null);
            }
            praiseText = (TextView) findView(R.id.tv_discover_player_praise);
            drawable = ViewDrawableHelper.getDrawable(host.activity, R.drawable.player_praise_small);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                praiseText.setCompoundDrawables(drawable, null, null, null);
            }
            relationIcon = (ImageView) findView(R.id.iv_discover_player_relation);
            ViewDrawableHelper.setImageDrawable(host.activity, relationIcon, R.drawable.player_relation_follow);
            // The follow icon and its parent start hidden; setVisible(false) reveals them.
            relationIcon.setVisibility(View.INVISIBLE);
            ((View) relationIcon.getParent()).setVisibility(View.INVISIBLE);
            relationIcon.setOnClickListener(clickListener);

            infoView = worksLayout;
            panelView = personalLayout;
        }else{
            // The chorus layout reuses the solo ids tv_discover_player_singer and
            // iv_discover_player_relation for the chorus singer's name and follow icon.
            chorusInfoLayoutPlaceholder = (LinearLayout) findView(R.id.ll_discover_player_chorus);

            semiHeadIcon = (ImageView) findView(R.id.iv_discover_player_headicon_semiworks);
            ViewDrawableHelper.setImageDrawable(host.activity, semiHeadIcon, R.drawable.login_head_new);
            semiAuthIcon = (ImageView) findView(R.id.iv_authenticated_semiworks);
            ViewDrawableHelper.setImageDrawable(host.activity, semiAuthIcon, R.drawable.authenticated_sign);
            semiSingerText = (TextView) findView(R.id.tv_discover_player_singer_semiworks);
            semiRelationIcon = (ImageView) findView(R.id.iv_discover_player_relation_semiworks);
            ViewDrawableHelper.setImageDrawable(host.activity, semiRelationIcon, R.drawable.cover_attention_logo);
            
            chorusHeadIcon = (ImageView) findView(R.id.iv_discover_player_headicon_chorus);
            ViewDrawableHelper.setImageDrawable(host.activity, chorusHeadIcon, R.drawable.login_head_new);
            chorusAuthIcon = (ImageView) findView(R.id.iv_authenticated_chorus);
            ViewDrawableHelper.setImageDrawable(host.activity, chorusAuthIcon, R.drawable.authenticated_sign);
            chorusSingerText = (TextView) findView(R.id.tv_discover_player_singer);
            chorusRelationIcon = (ImageView) findView(R.id.iv_discover_player_relation);
            ViewDrawableHelper.setImageDrawable(host.activity, chorusRelationIcon, R.drawable.cover_attention_logo);


            semiHeadIcon.setOnClickListener(clickListener);//semi
            semiRelationIcon.setOnClickListener(clickListener);//semi

            chorusHeadIcon.setOnClickListener(clickListener);//chorus
            chorusRelationIcon.setOnClickListener(clickListener);//chorus
            
            infoView = infoLayout;
            panelView = chorusInfoLayoutPlaceholder;
        }

    }

    @Override
    public void setSongInfo(WorkInfo workInfo) {
        this.songInfo = workInfo;
        if (songInfo == null || host.song == null) {
            return;
        }
        
        String fStr = host.activity.getString(R.string.discover_player_flower);
        String sStr = host.activity.getString(R.string.discover_player_share);
        String cStr = host.activity.getString(R.string.discover_player_comment);

        int flowerCount = 0;
        try {
            flowerCount = workInfo.getFlowerAmount();  //花的数量
            // Counts below 10000 are shown as plain numbers, so 9999 gives the flower label plus "
            // 9999"; 10000 and above are formatted by formatCountWan.
            if (flowerCount < 10000) {
                flowerText.setText(fStr + String.format(" %d", flowerCount));
            }else{
                flowerText.setText(fStr + StringUtils2.formatCountWan(getActivity(), flowerCount));
            }

            shareText.setText(sStr + String.format(" %s", workInfo.getShareTimes()));
            commentText.setText(cStr + String.format(" %s", workInfo.getCommentTimes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null headIcon means initSongView has not run, so the name and counter views are
        // skipped too.
        if (headIcon != null) {
            imageLoader.displayImage(headIcon, workInfo.getUserPhoto());
            
            int workType = workInfo.getExFileType();
            if (workType != 1) {
                imageTextLoader.show(singerText, workInfo.getNickName());
                listenText.setText(workInfo.getPlayTimes());
                praiseText.setText(workInfo.getPraiseTimes());
            } else {
                imageLoader.displayImage(chorusHeadIcon, workInfo.getUserPhoto());
                imageTextLoader.show(chorusSingerText, workInfo.getNickName());
                
                SemiWorkInfo semiWorkInfo = workInfo.getAudioInfo();
                imageLoader.displayImage(semiHeadIcon, semiWorkInfo.getSemiUserPhoto());
                imageTextLoader.show(semiSingerText, semiWorkInfo.getSemiNickName());
            }
        }
    }

    @Override
    public void setViewState(PlayerViewState state) {
        host = state;
    }
    
    /**
     * Decodes the KSC text on the calling thread, then posts it as message 0 so
     * DiscoverHandlerCallback handles it on the handler's thread. It needs the handler from
     * initManagers.
     */
    public void showLyric(String kscStr) {
        handler.sendMessage(handler.obtainMessage(0, KscUtil.decodeKsc(kscStr)));
    }
    
    @Override
    public void setLoading(boolean loading) {
        if (playButton != null) {
            if(loading)
                ViewDrawableHelper.setImageDrawable(getActivity(), playButton, R.drawable.player_play);
            else
                ViewDrawableHelper.setImageDrawable(getActivity(), playButton, R.drawable.player_pause);
        }
    }
    
    @Override
    public void setChorusState(boolean changeText, int icon) {
        ViewDrawableHelper.setImageDrawable(getActivity(), praiseButton, praiseIcons[icon]);
        if (changeText && songInfo != null) {
            int cnt = Integer.valueOf(songInfo.getPraiseTimes());
            if (icon == 1) {
                cnt++;
            }else{
                cnt--;
            }
            if(host.song.getOnlineSong().getExFileType()!=1) {
                praiseText.setText(String.valueOf(cnt));
                songInfo.setPraiseTimes(String.valueOf(cnt));
            }
        }
    }

    @Override
    public WorkInfo getSongInfo() {
        return songInfo;
    }
    
    @Override
    public void setTime(int time) {
        // A normal update scrolls the lyrics with updatePosition. The first update after
        // setPlayState consumes seekPending and jumps with seekTo(time, true) instead.
        logger.log("refreshKscView " + time);
        if (seekPending) {
            seekPending = false;
            kscView.seekTo(time, true);
        } else {
            kscView.updatePosition(time);
        }
    }
    
    @Override
    public void setFavorite(boolean isFavorite) {
        // False reveals the semi work's follow icon; true leaves its visibility unchanged instead
        // of hiding it.
        semiFollowed = isFavorite;
        if (!isFavorite) {
            semiRelationIcon.setVisibility(View.VISIBLE);
        }
    }

    /* 这个函数用于重置界面上的numbers与歌词 */
    @Override
    public void showControls() {
        // initSongView runs first, so every view used below belongs to the newly inflated layout.
        // An uploader id of 0 or less cancels any pending image load and shows the default head.
        // Counters reset to "0", both time labels to "00:00", the progress to 0, and the lyric
        // view is hidden.
        logger.log("initViewData");
        final SongBase song = host.song;
        if (song != null) {
            initSongView(song);
            if (host.song.getOnlineSong().getExFileType() != 1) {
                if (song != null) {
                    if (song.getOnlineSong().getUserId() <= 0) {
                        imageLoader.cancelDisplay(headIcon);
                        ViewDrawableHelper.setImageDrawable(getActivity(), headIcon, R.drawable.login_head_new);
                        imageTextLoader.show(singerText, song.getSinger());
                    } else {
                        imageLoader.displayImage(headIcon, song.getOnlineSong().getUserPhoto());
                        imageTextLoader.show(singerText, song.getSinger());
                    }
                }
                praiseText.setText("0");   //点赞数量
                listenText.setText("0"); //播放数量
                ViewDrawableHelper.setImageDrawable(getActivity(), praiseButton, R.drawable.player_praise_big);
                ViewDrawableHelper.setImageDrawable(getActivity(), relationIcon, R.drawable.player_relation_follow);
                refreshAuthSign();
            }else{
                if (song != null) {
                    if (song.getOnlineSong().getUserId() <= 0) {
                        imageLoader.cancelDisplay(chorusHeadIcon);
                        ViewDrawableHelper.setImageDrawable(getActivity(), chorusHeadIcon, R.drawable.login_head_new);
                        imageTextLoader.show(chorusSingerText, song.getSinger());
                        
                    } else {
                        imageLoader.displayImage(chorusHeadIcon, song.getOnlineSong().getUserPhoto());
                        imageTextLoader.show(chorusSingerText, song.getSinger());
                    }
                    SemiWorkInfo workInfo = song.getOnlineSong().getIntermediateWorks();
                    // A chorus without a semi work gets the default head and an empty name.
                    if(workInfo == null){
                        imageLoader.cancelDisplay(semiHeadIcon);
                        ViewDrawableHelper.setImageDrawable(getActivity(), semiHeadIcon, R.drawable.login_head_new);
                        semiSingerText.setText("");
                    }else{
                        imageLoader.displayImage(semiHeadIcon, workInfo.getSemiUserPhoto());
                        imageTextLoader.show(semiSingerText, workInfo.getSemiNickName());
                    }
                }
                refreshChorusAuth();
            }
            timeProgressText.setText("00:00");
            timeMaxText.setText("00:00");
            progressBar.setProgress(0);
            kscView.hideViews();
        }
    }
    
    @Override
    public void setBufferProgress(int progress) {
        // Chooses the solo relationIcon when a non-chorus song is set; otherwise
        // chorusRelationIcon, which also covers a null host.song.
        if (host.song != null && host.song.getOnlineSong().getExFileType() != 1) {
            ViewDrawableHelper.setImageDrawable(getActivity(), relationIcon, relationIcons[progress]);
        } else {
            ViewDrawableHelper.setImageDrawable(getActivity(), chorusRelationIcon, relationIcons[progress]);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        flag = enabled;
    }

    @Override public void setDuration(int duration) {
        // The argument indexes relationIcons, so only 0 to 2 are valid, and it sets the semi
        // work's follow icon.
        ViewDrawableHelper.setImageDrawable(getActivity(), semiRelationIcon, relationIcons[duration]);
    }

    @Override public void setVisible(boolean visible) {
        // Needs host.song. False reveals the follow icon, and also its parent in the solo layout;
        // true never hides them.
        relationFollowed = visible;
        if(host.song.getOnlineSong().getExFileType()!=1){
            if (!visible) {
                relationIcon.setVisibility(View.VISIBLE);
                ((View) relationIcon.getParent()).setVisibility(View.VISIBLE);
            }
        }else {
            if (!visible) {
                chorusRelationIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (logger != null) {
            logger.log("onDestroyView");
        }
    }
    
    /**
     * Field initializers run at construction, so this HeadIconLoadCallback already exists when
     * initManagers sets it as imageLoader's listener.
     */
    private final ImageLoadListener seekBarListener = new HeadIconLoadCallback(this);
}
