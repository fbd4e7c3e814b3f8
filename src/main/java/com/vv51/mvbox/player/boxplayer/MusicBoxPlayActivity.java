/*
 * Runs the full-screen music box player: a playlist taken from the music scheduler service drives
 * a two-page pager (song list and lyrics), play, seek and volume controls, and a background of
 * singer photos, local album photos or a camera preview. onCreate and onNewIntent run the same
 * chain: initUtils, initParams, initPlay, initView, setup. That chain fetches services, normalises
 * the saved background state, connects the scheduler and its callback, builds the views and
 * attaches listeners. onStart loads albums from the database and applies the background; onResume
 * re-attaches to the scheduler and refreshes play state and volume. The saved background index is
 * shared by initParams, loadFromDB, changeToCamera and initBackground: 0 selects network photos, 1
 * the camera and 2 a local photo album.
 */
package com.vv51.mvbox.player.boxplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.Tools;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.media.effect.DefaultEffectState;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.ItemInfo;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.player.BitmapPlayerRegistry;
import com.vv51.mvbox.player.ksc.KscFileCallback;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.playstate.PlayStateService;
import com.vv51.mvbox.playstate.PlayStateServiceImpl;
import com.vv51.mvbox.selfview.DotsView;
import com.vv51.mvbox.selfview.LrcLinearLayout;
import com.vv51.mvbox.selfview.SongClickListener;
import com.vv51.mvbox.selfview.SongListView;
import com.vv51.mvbox.selfview.playerbackground.PlayerBackgroundView;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ViewAnimator;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Many fields are package-visible rather than private, and listener and runnable helpers receive
 * this activity in their constructors. Keep those fields and methods reachable from the package
 * when changing them.
 */
public class MusicBoxPlayActivity extends BaseFragmentActivity {
    private ImageView nextButton;
    private ImageView backButton;
    private TextView currentTimeText;
    TextView endTimeText;
    View infoPanel;
    private ImageView showPictureView;
    private ScheduleCallback scheduleCallback;
    private SongClickListener songClickListener;
    ImageView playButton;
    private ProgressSeekListener progressSeekListener;
    private SeekBar.OnSeekBarChangeListener volumeSeekListener;
    PlayerBackgroundView playerBackgroundView;
    View bottomMenu;
    CheckBox effectCheckBox;
    ViewAnimator bottomMenuAnimator;
    private LinearLayout playMenu;
    private ImageView downloadButton;
    private NavigationTips navigationTips;
    private EventCenter eventCenter;
    private LoginService loginService;
    private SongFilter songFilter;
    private SharedPreferences navigationPrefs;
    private KscFileManager kscFileManager;
    private KscFileCallback kscFileCallback;
    private ImageView recordButton;
    private ImageButton pulldownButton;
    private RelativeLayout switchPlayBgLayout;
    private ImageView switchCameraButton;
    ImageView defaultAlbumImage;
    LinearLayout defaultAlbumItem;
    /**
     * Index into photoAlbums of the selected album, or -1 for the default entry whose background
     * comes from the network. loadFromDB and initParams both reset it to -1 before choosing.
     */
    int curPhotoAlbum;
    /**
     * Saved background state from PlayStateService. Its index is 0, 1 or 2 as described above, and
     * when the index is 2 its note holds the album name that loadFromDB matches against.
     */
    ItemInfo playBgInfo;
    private PlayStateService playStateService;
    LinearLayout photoAlbumList;
    CameraBackgroundPreview cameraPreview;
    private ImageView cameraButton;
    private ImageView photoAlbumButton;
    private LocalDataService localDataService;
    List<PhotoAlbum> photoAlbums;
    private ImageView vocalButton;
    View panelView;
    private ImageView pitchButton;
    private Button completeButton;
    private SongDataService songDataService;
    private SeekBar volumeSeekBar;
    AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    private View playAllControl;
    private ImageView playModeButton;
    private ImageView addButton;
    /**
     * Cycles through the play modes built in initPlayMode; updatePlayMode reads its current mode.
     */
    ModeCycler modeCycler;
    /**
     * Cached screen rectangle of the info panel, refreshed on every getPanelLocation call.
     */
    private int[] panelLocation;
    PlaySettings playSettings;
    private int playMode;
    StatsReporter statsReporter;
    TimedModuleHolder timedModuleHolder;
    private ViewPager viewPager;
    private ArrayList<View> pagerViews;
    ListData listData;
    private SongListView songListView;
    private ViewPagerAdapter pagerAdapter;
    LrcLinearLayout lrcLayout;
    private ViewPager.OnPageChangeListener pageChangeListener;
    DotsView dotsView;
    private ImageView shadingTop;
    private ImageView shadingBottom;
    private View panelToggleArea;
    private ViewAnimator panelAnimator;
    ViewAnimator fadeAnimator;
    SeekBar progressSeekBar;
    /**
     * Scheduler service set in initScheduler; initPlayerCore, initUI and onResume all read it, so
     * initScheduler must run first.
     */
    MusicScheduler scheduler;
    MediaPlayerControl player;
    private ImageView previousButton;
    Logger log = new Logger(getClass().getName());
    int displayMode = 0;
    int lastDisplayMode = 0;
    long lastActionTime = 0L;
    /**
     * Pager page currently shown. It starts at 1, the lyric page, because pagerViews holds the
     * song list at 0 and lrcLayout at 1. dispatchTouchEvent toggles the panel only while this is
     * 1.
     */
    int currentPage = 1;
    /**
     * Last MotionEvent action seen in dispatchTouchEvent: 0 for down, 1 for up, 2 for move.
     */
    private int touchAction = 1;
    boolean touchDown = false;
    private boolean lrcMoving = false;
    /**
     * True between a touch-down or onResume and the next onPause.
     */
    boolean isActive = false;
    private ImageCacheConfig imageCacheConfig = null;
    ImageViewLoader imageLoader = null;
    private String testKscPath = Environment.getExternalStorageDirectory() + "/test/\u6700\u521d\u7684\u4fe1\u4ef0.ksc";
    private boolean firstShow = true;
    boolean isCameraMode = false;
    private List<Integer> songBackgrounds = new ArrayList<>();
    /**
     * Read from the intent extra "player_rein_status". When true, initScheduler skips
     * scheduler.init and loads lyrics at once. The next onResume restores the time texts once and
     * then sets it back to false.
     */
    private boolean reinStatus = false;
    /**
     * Fades from fully opaque to transparent. initView sets its duration to 300 ms, which matches
     * the 300 ms delay hidePanel waits before posting HideViewRunnable.
     */
    AlphaAnimation hideAnimation = new AlphaAnimation(1.0F, 0.0F);
    private boolean firstResume = true;
    int selectedIndex = -1;
    private String baseUrl = null;
    protected ViewAnimator playControlAnimator = null;
    private ImageDisplayer imageDisplayer = null;
    private ImageView singersButton = null;
    String currentTitle = "";
    private ImageView shareButton = null;
    private int retryCount = 0;
    private int maxRetryCount = 10;
    /**
     * Registered as a global listener in setListenerEvent and removed in onDestroy.
     */
    private EventListener eventListener = new PlayerEventHandler(this);
    /**
     * Updated through setNetworkState; isBlockedWithoutNetwork reads it to refuse network-only
     * actions.
     */
    private boolean hasNetwork = true;
    int lrcMode = 1;
    /**
     * Time of the last accepted panel toggle, written only by canChangePanelState.
     */
    private long lastPanelToggleTime = 0L;
    ShareService shareService = ShareServiceImpl.getInstance(this);
    /**
     * Starts at 3, and isCameraBackground is true only for 1. The value changes only through
     * setBackgroundType.
     */
    private int backgroundType = 3;
    /**
     * Effect and pitch states sent to the scheduler by setSchedulerEffect; both are created fresh
     * in initScheduler.
     */
    DefaultEffectState effectState = null;
    DefaultEffectState pitchState = null;
    /**
     * Rectangle of the progress bar, captured in hidePanel when the lyrics move down to it.
     */
    int[] seekBarLocation = null;
    int songDuration = 0;

    /**
     * Enables or disables the action buttons for the current song. For a local song, share, add,
     * singers and download are all disabled and the lyric like button is hidden. For a network
     * song only download and share change, each decided by a song filter check; add and singers
     * are left as they were. With no current song, or one that is neither local nor network,
     * nothing changes.
     */
    private void setOperateState() {
        this.log.info("setOperateState");
        SongBase song = this.getCurrentSong();
        if(song != null) {
            if(song.isLocal()) {
                this.shareButton.setEnabled(false);
                this.addButton.setEnabled(false);
                this.singersButton.setEnabled(false);
                this.downloadButton.setEnabled(false);
                if(this.lrcLayout != null) {
                    this.lrcLayout.setLikeVisible(false);
                }
            } else if(song.isNet()) {
                // The song's auth flag is what both filter checks below receive.
                int songId = song.getOnlineSong().getAuthFlag();
                if(this.songFilter.isDownloadTagged(songId)) {
                    this.downloadButton.setEnabled(true);
                } else {
                    this.downloadButton.setEnabled(false);
                }

                if(this.songFilter.isInListC(songId)) {
                    this.shareButton.setEnabled(true);
                } else {
                    this.shareButton.setEnabled(false);
                }
            }
        }

    }

    /**
     * Builds a cycler over play modes 0, 1 and 2 and restores the saved mode from play settings.
     * updatePlayMode then applies it to the scheduler and the mode icon. initView calls this after
     * initPlay has set the scheduler, so the scheduler branch in updatePlayMode runs.
     */
    private void initPlayMode() {
        this.log.info("initPlayMode");
        List<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(0));
        list.add(Integer.valueOf(1));
        list.add(Integer.valueOf(2));
        this.modeCycler = new ModeCycler(list);
        this.playMode = this.playSettings.getPlaySetting();
        this.modeCycler.setMode(this.playMode);
        this.log.info("mode" + this.modeCycler.currentMode());
        this.updatePlayMode();
    }

    /**
     * Creates and initialises the camera preview. changeToPhotoAlbum and onPause call it without
     * null checks, so this must run in initView before either can happen.
     */
    private void initCamera() {
        this.log.info("initCamera");
        this.cameraPreview = new CameraBackgroundPreview(this);
        this.cameraPreview.init();
    }

    /**
     * Stops the camera preview and rebuilds the album strip. Index -1 reuses the default item
     * inflated once in initView, indices 0 to size-1 add one entry per non-empty album, and index
     * size adds an "add" entry that opens the album picker. With two albums the loop visits -1, 0,
     * 1 and 2, giving four entries. The background then comes from the network when curPhotoAlbum
     * is -1, otherwise from the local photos of the album named in playBgInfo's note. Synchronized
     * so two rebuilds of the same strip cannot interleave.
     */
    private synchronized void changeToPhotoAlbum() {
        this.log.info("changeToPhotoAlbum");
        this.cameraPreview.stopBackgroundPreview();
        // The strip is cleared first because each call re-adds every entry, including the reused
        // default item.
        this.photoAlbumList.removeAllViews();

        for(int i = -1; i <= this.photoAlbums.size(); ++i) {
            LinearLayout photoalbum;
            if(i == -1) {
                photoalbum = this.defaultAlbumItem;
            } else {
                photoalbum = (LinearLayout)View.inflate(this, R.layout.photoalbum_item_musicplay, (ViewGroup)null);
            }

            ImageView photoalbumImg = (ImageView)photoalbum.findViewById(R.id.photoalbum_item_image);
            TextView photoalbumName = (TextView)photoalbum.findViewById(R.id.photoalbum_item_name);
            if(this.curPhotoAlbum == i) {
                // Only the entry whose index equals curPhotoAlbum shows the selection frame, so -1
                // marks the default item.
                photoalbum.findViewById(R.id.photoalbum_select_frame).setVisibility(View.VISIBLE);
            }

            if(i == -1) {
                photoalbumName.setText(this.getResources().getString(R.string.mdefault));
                photoalbum.setOnClickListener(new PhotoAlbumClickListener(this));
            } else if(i == this.photoAlbums.size()) {
                ViewDrawableHelper.setImageDrawable(this, photoalbumImg, R.drawable.play_effect_add_2);
                photoalbumName.setText("");
                photoalbum.setOnClickListener(new OpenAlbumListener(this));
            } else {
                // Empty albums get no entry, which is why setBitmapIntoImageView can always read
                // the first photo.
                if(this.photoAlbums.get(i).getItems().size() == 0) {
                    continue;
                }

                photoalbumName.setText(this.photoAlbums.get(i).getName());
                this.setBitmapIntoImageView(this.photoAlbums.get(i), photoalbumImg);
                // The album index is stored as a tag on the entry view.
                photoalbum.setTag(Integer.valueOf(i));
                final List alsongs = new ArrayList();
                photoalbum.setOnClickListener(new AlbumSelectListener(this, alsongs));
            }

            // LayoutParams(-1, -1) means MATCH_PARENT in both directions.
            this.photoAlbumList.addView(photoalbum, new ViewGroup.LayoutParams(-1, -1));
            this.log.info("changeToPhotoAlbum photolist add position:" + i);
        }

        // Background source follows the selection: the default entry loads network photos, while
        // an album loads the local photos of the album named in the saved note.
        if(this.curPhotoAlbum == -1) {
            this.log.info("changeToPhotoAlbum m_curPhotoAlbum == -1 and to getNetBackgroundPic");
            this.getNetBackgroundPic();
        } else {
            this.log.info("changeToPhotoAlbum m_curPhotoAlbum != -1 and to getNativeBackgroundPic");
            this.getNativeBackgroundPic(this.getNativePhotoUrls(this.playBgInfo.getNote()));
        }

    }

    /**
     * Switches the strip to camera mode. It clears the album entries and adds a single "original"
     * filter entry; the loop body runs once, for i = 1. It then starts the camera preview and
     * saves background index 1 through writeDBPlayBg.
     */
    private void changeToCamera() {
        this.log.info("changeToCamera");
        this.photoAlbumList.removeAllViews();

        LinearLayout photoalbum;
        ImageView photoalbumImg;
        TextView photoalbumName;
        for(int i = 1; i < 2; ++i) {
            photoalbum = (LinearLayout)View.inflate(this, R.layout.photoalbum_item_musicplay, (ViewGroup)null);
            photoalbumImg = (ImageView)photoalbum.findViewById(R.id.photoalbum_item_image);
            ViewDrawableHelper.setImageDrawable(this, photoalbumImg, R.drawable.album_default);
            photoalbumName = (TextView)photoalbum.findViewById(R.id.photoalbum_item_name);
            photoalbumName.setText("原图");
            // This second drawable replaces the album_default image set a few lines above, so the
            // entry shows the original-filter icon.
            ViewDrawableHelper.setImageDrawable(this, photoalbumImg, R.drawable.filter_original);
            this.photoAlbumList.addView(photoalbum, new ViewGroup.LayoutParams(-1, -1));
        }

        this.log.info("before startBackgroundPreview");
        this.cameraPreview.startBackgroundPreview();
        this.playBgInfo.setIndex(1);
        this.writeDBPlayBg(this.playBgInfo);
        this.log.info("after startBackgroundPreview");
    }

    /**
     * Loads singer photos for the current song. A local song closes the background view. A song
     * whose singer matches the previous song keeps the photos already shown. Otherwise the view is
     * stopped and reloaded: for native flag 1 the semicolon-separated image paths are used only if
     * every file exists, and otherwise the photos are requested over HTTP. Native flag 0 always
     * goes to HTTP, and any other flag leaves the view stopped.
     */
    final void getNetBackgroundPic() {
        boolean http = true;
        this.log.info("getNetBackgroundPic");
        SongBase song = this.getCurrentSong();
        if(song != null) {
            if(song.isLocal()) {
                this.log.info("getNetBackgroundPic closeBackgroundPic()");
                this.playerBackgroundView.close();
            } else if(this.isSingerSameToLast()) {
                this.log.info("getBackgroundPic the two singer is the same");
            } else {
                this.playerBackgroundView.stop();
                if(song.getOnlineSong().getIsNative() == 1) {
                    String picUrls = song.getOnlineSong().getImageUrl();
                    List<String> list = null;
                    if(!StringUtils2.isEmpty(picUrls)) {
                        String[] par = picUrls.split(";");
                        if(par != null && par.length > 0) {
                            list = Arrays.asList(par);
                            if(list.size() > 0) {
                                // http is reset once there is at least one path and becomes true
                                // again if any file is missing. For "a.jpg;b.jpg" with b.jpg
                                // absent, http ends true and the HTTP request is made; if both
                                // exist, the local list is shown.
                                http = false;
                                for(String url : list) {
                                    http |= !(new File(url)).exists();
                                }
                            }
                        }
                    }

                    if(http) {
                        this.getHttpPhoto(song);
                    } else if(list != null) {
                        this.playerBackgroundView.initData(list);
                    }
                } else if(song.getOnlineSong().getIsNative() == 0) {
                    this.getHttpPhoto(song);
                }
            }
        }

    }

    /**
     * Animators must exist before any show or hide call, so initView calls this first.
     */
    private void initAnimators() {
        this.fadeAnimator = new ViewAnimator(1);
        this.bottomMenuAnimator = new ViewAnimator(1);
        this.playControlAnimator = new ViewAnimator(2);
    }

    /**
     * Attaches listeners to views found in initView, so it must run after initView. One
     * MusicBoxClickListener instance and one check listener are shared across the buttons. It
     * finishes by registering for global events and uploading experience data.
     */
    private void setup() {
        this.log.info("setup");
        this.pageChangeListener = new PageChangeListener(this);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        MusicBoxClickListener clickListener = new MusicBoxClickListener(this);
        PlayActivityCheckListener checkListener = new PlayActivityCheckListener(this);
        this.shareButton.setOnClickListener(clickListener);
        this.downloadButton.setOnClickListener(clickListener);
        this.singersButton.setOnClickListener(clickListener);
        this.addButton.setOnClickListener(clickListener);
        this.playModeButton.setOnClickListener(clickListener);
        this.playButton.setOnClickListener(clickListener);
        this.previousButton.setOnClickListener(clickListener);
        this.nextButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        this.vocalButton.setOnClickListener(clickListener);
        this.pitchButton.setOnClickListener(clickListener);
        this.cameraButton.setOnClickListener(clickListener);
        this.photoAlbumButton.setOnClickListener(clickListener);
        this.recordButton.setOnClickListener(clickListener);
        this.pulldownButton.setOnClickListener(clickListener);
        this.completeButton.setOnClickListener(clickListener);
        this.switchCameraButton.setOnClickListener(clickListener);
        this.progressSeekListener = new ProgressSeekListener(this);
        this.progressSeekBar.setOnSeekBarChangeListener(this.progressSeekListener);
        this.volumeSeekListener = new VolumeSeekListener(this);
        this.volumeSeekBar.setOnSeekBarChangeListener(this.volumeSeekListener);
        this.effectCheckBox.setOnCheckedChangeListener(checkListener);
        this.setListenerEvent();
        this.uploadExpData();
    }

    /**
     * Uploads music experience data for the logged-in account number; does nothing when logged
     * out.
     */
    final void uploadExpData() {
        if(this.loginService.isLoggedIn()) {
            ExpDataUploader.uploadExpData(this, this.loginService.getAccountModule().getVvNum(), ExpDataType.MUSIC);
        }

    }

    /**
     * Swaps the bottom menu back out for the play controls. The lyric layout moves to the info
     * panel's rectangle when the panel is showing, and to the progress bar's rectangle when it is
     * not.
     */
    private void hideBottomMenu() {
        this.log.info("checkListener false & hideBottomMenu");
        this.bottomMenuAnimator.hide(this.bottomMenu);
        this.playControlAnimator.show(this.playAllControl);
        if(this.infoPanel.getVisibility() == View.VISIBLE) {
            this.lrcLayout.moveTo(this.getPanelLocation(), true);
        } else {
            this.lrcLayout.moveTo(ViewUtils.getViewRect(this.progressSeekBar), true);
        }

    }

    /**
     * False when there is no current song as well as for a local song.
     */
    final boolean isOnlineSong() {
        SongBase song = this.getCurrentSong();
        return song != null && !song.isLocal();
    }

    private void setListenerEvent() {
        this.log.info("setListenerEvent");
        this.eventCenter = this.getService(EventCenter.class);
        this.eventCenter.addGlobalListener(this.eventListener);
    }

    private void openLogin() {
        this.log.info("dialog4Login");
        Intent intent = new Intent(this, AccountManagerActivity.class);
        this.startActivity(intent);
    }

    /**
     * Toggles the info panel by its current visibility; callers debounce through
     * canChangePanelState.
     */
    private void changePanelState() {
        this.log.info("changePanelState");
        if(this.infoPanel.getVisibility() != View.VISIBLE) {
            this.log.info("show ");
            this.showPanel();
        } else {
            this.hidePanel();
        }

    }

    // Ignores panel toggles that follow the previous one within 600 ms
    final boolean canChangePanelState() {
        // A passing call stamps the time and a rejected call does not. With toggles at 1000 ms and
        // 1400 ms the second is rejected (400 < 600); a toggle at 1700 ms is accepted because it
        // is measured from 1000. Two calls in the same gesture therefore let only the first
        // through.
        long currentTimeMillis = System.currentTimeMillis();
        if(currentTimeMillis - this.lastPanelToggleTime < 600L) {
            this.log.info("changePanelState duration < MinTouchDuration return");
            return false;
        } else {
            this.log.info("changePanelState duration > MinTouchDuration continue");
            this.lastPanelToggleTime = currentTimeMillis;
            return true;
        }
    }

    /**
     * Starts the 300 ms fade, posts HideViewRunnable after the same 300 ms, and moves the lyrics
     * down to the progress bar. The bar's rectangle is kept in seekBarLocation.
     */
    final void hidePanel() {
        this.log.info("hidePanel");
        this.infoPanel.startAnimation(this.hideAnimation);
        this.infoPanel.postDelayed(new HideViewRunnable(this), 300L);
        this.lrcLayout.moveTo(this.seekBarLocation = ViewUtils.getViewRect(this.progressSeekBar), true);
    }

    /**
     * Recomputes the panel rectangle on every call because the layout can move between calls.
     */
    final int[] getPanelLocation() {
        return this.panelLocation = ViewUtils.getViewRect(this.infoPanel);
    }

    /**
     * clearAnimation drops any fade still running before the panel is made visible and animated
     * in. The lyric repositioning is posted so it runs after the panel has been laid out.
     */
    private void showPanel() {
        this.log.info("showPanel");
        this.infoPanel.clearAnimation();
        this.infoPanel.setVisibility(View.VISIBLE);
        this.panelAnimator.show(this.infoPanel);
        this.lrcLayout.post(new SeekRunnable(this));
    }

    /**
     * Loads every album and its photos from the local database and drops albums with no photos. It
     * then selects the album whose name equals playBgInfo's note, but only when the saved index is
     * 2; otherwise curPhotoAlbum stays -1. For example, albums [A with 3 photos, B with 0, C with
     * 2], index 2 and note "C" leave [A, C] with curPhotoAlbum 1. If names repeat, the last match
     * wins.
     */
    private void loadFromDB() {
        int i = 0;
        this.log.info("loadFromDB");
        this.photoAlbums = this.localDataService.getAllAlbums();
        List<PhotoAlbum> removeList = new ArrayList<>();
        this.curPhotoAlbum = -1;

        for(int index = 0; index < this.photoAlbums.size(); ++index) {
            this.loadAlbumPhotos(this.photoAlbums.get(index));
            if(this.curPhotoAlbum == index && this.photoAlbums.get(index).getItems().size() <= 0) {
                this.playBgInfo.setIndex(0);
                this.curPhotoAlbum = -1;
            }

            if(this.photoAlbums.get(index).getItems().size() <= 0) {
                removeList.add(this.photoAlbums.get(index));
            }
        }

        // Empty albums are collected first and removed after the scan so the list is not changed
        // while it is being walked by index.
        for(PhotoAlbum album : removeList) {
            this.photoAlbums.remove(album);
        }

        for(; i < this.photoAlbums.size(); ++i) {
            if(this.playBgInfo.getIndex() == 2 && this.playBgInfo.getNote().equals(this.photoAlbums.get(i).getName())) {
                this.curPhotoAlbum = i;
            }
        }

        this.log.info("loadFromDB m_curPhotoAlbum=" + this.curPhotoAlbum);
    }

    /**
     * Asks the lyric file manager for the current song's file, passing a KscParseListener. A
     * non-empty path returned at once is parsed and handed straight to handleOnGetKsc; an empty
     * result does nothing here.
     */
    final void loadKsc() {
        this.log.info("loadKsc");
        SongBase song = this.getCurrentSong();
        if(song != null) {
            String kscPath = this.kscFileManager.getKscFile(song, new KscParseListener(this));
            if(!StringUtils.isEmpty(kscPath)) {
                this.log.info("loadKsc kscPath!=null");
                this.handleOnGetKsc(new Tools().parse(kscPath));
            }
        }

    }

    /**
     * Maps the cycler's mode 0 to 3 onto the scheduler mode with the same number and the matching
     * icon. The current mode is saved to play settings even when the scheduler is null.
     */
    final void updatePlayMode() {
        if(this.scheduler != null) {
            switch(this.modeCycler.currentMode()) {
                case 0:
                    this.scheduler.setPlayMode(0);
                    ViewDrawableHelper.setImageDrawable(this, this.playModeButton, R.drawable.button_list_of_circulation2);
                    break;
                case 1:
                    this.scheduler.setPlayMode(1);
                    ViewDrawableHelper.setImageDrawable(this, this.playModeButton, R.drawable.button_list_of_circulation1);
                    break;
                case 2:
                    this.scheduler.setPlayMode(2);
                    ViewDrawableHelper.setImageDrawable(this, this.playModeButton, R.drawable.button_list_of_circulation3);
                    break;
                case 3:
                    this.scheduler.setPlayMode(3);
                    ViewDrawableHelper.setImageDrawable(this, this.playModeButton, R.drawable.button_list_of_circulation);
                    break;
                default:
                    break;
            }
        }

        this.playSettings.setPlaySetting(this.modeCycler.currentMode());
    }

    /**
     * The song at the list's current position, or null when there is no list or the position is
     * out of range.
     */
    final SongBase getCurrentSong() {
        return this.getSongAt(0);
    }

    /**
     * True only when there is a previous entry (position > 0), both songs have singers, and the
     * singer values are equal. getNetBackgroundPic uses this to avoid reloading the same photos.
     */
    private boolean isSingerSameToLast() {
        boolean ret = false;
        if(this.listData != null && this.listData.getPosition() > 0) {
            SongBase song = this.getCurrentSong();
            SongBase lastSong = this.getSongAt(-1);
            if(song != null && lastSong != null && song.getSinger() != null && lastSong.getSinger() != null) {
                ret = song.getSinger().equals(lastSong.getSinger());
            }
        }

        this.log.info("isSingerSametoLast:isSame" + ret);
        return ret;
    }

    final boolean isCameraBackground() {
        return this.backgroundType == 1;
    }

    final void changeTrack() {
        this.scheduler.changeTrack();
    }

    /**
     * The media player argument is not consulted; the duration comes from the song.
     */
    int getSongDuration(MediaPlayerControl mediaPlayer, SongBase song) {
        return song.getDuration();
    }

    /**
     * The same currPos drives both the time text and the progress bar, so the bar's max must be in
     * the same unit. The lyric scroll uses the separate currMsgPos.
     */
    void updateProgress(int currPos, int currMsgPos) {
        this.currentTimeText.setText(StringUtils2.formatDuration(currPos));
        this.progressSeekBar.setProgress(currPos);
        this.lrcLayout.scrollLrc(currMsgPos);
    }

    private void loadAlbumPhotos(PhotoAlbum album) {
        album.setItems(this.localDataService.getPhotosByAlbum(album));
    }

    /**
     * Shows the album's first photo as its thumbnail; changeToPhotoAlbum calls this only for
     * albums that have photos.
     */
    private void setBitmapIntoImageView(PhotoAlbum album, ImageView itemImage) {
        this.log.info("setBitmapIntoImageView");
        this.imageDisplayer.display(itemImage, (PhotoItem)album.getItems().get(0));
    }

    /**
     * Builds the singer photo URL from the singer id through the server config. That config is
     * obtained by casting the ConfigSource service to ServerConfig. The URL is normalised and
     * fetched with a GET, and the song is passed to PhotoResponseHandler so the reply can be tied
     * to it.
     */
    private void getHttpPhoto(SongBase song) {
        this.log.info("getHttpPhoto song:");
        List<Object> list = new ArrayList<>();
        list.add(song.getOnlineSong().getSingerId());
        String url = ((ServerConfig)this.getService(ConfigSource.class)).getSingerPhotoUrl(list);
        NetRequest request = new NetRequest(true, true, this);
        this.log.info("request url:" + url);
        request.get(UrlUtils.normalizeUrl(url), new PhotoResponseHandler(this, song));
    }

    /**
     * A null list is ignored, so the background view keeps whatever it showed before.
     */
    void getNativeBackgroundPic(List<String> picUrls) {
        this.log.info("getNativeBackgroundPic picUrls:" + picUrls);
        if(picUrls != null) {
            this.playerBackgroundView.initData(picUrls);
        }

    }

    // Returns true when the click needs the network and there is none; shows a toast in that case
    boolean isBlockedWithoutNetwork(View view) {
        // The back button is never blocked. Recording is blocked offline unless the current song
        // is a network song with native flag 1. The play button is never blocked, and every other
        // view is blocked with a network-failure toast. For example, offline with a network song
        // whose native flag is 0, tapping record shows the record toast and returns true.
        boolean blocked = false;
        if(!this.hasNetwork && view.getId() != R.id.iv_back_findplayer) {
            if(view.getId() == R.id.img_record) {
                SongBase song = this.getCurrentSong();
                if(!song.isNet() || song.getOnlineSong().getIsNative() != 1) {
                    ToastUtils.showToast(this, this.getString(R.string.net_disconnect_record), Toast.LENGTH_SHORT);
                    blocked = true;
                }
            } else if(view.getId() != R.id.iv_play) {
                ToastUtils.showToast(this, this.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                blocked = true;
            }
        }

        return blocked;
    }

    /**
     * Returns null when there are no albums. Otherwise it finds the album with the given name and
     * returns the titles of its photos, which are used as image paths by getNativeBackgroundPic.
     */
    private List<String> getNativePhotoUrls(String albumName) {
        List<String> nativePhotoUrls = null;
        this.log.info("getNativePhotoUrls albumName:" + albumName);
        if(this.photoAlbums != null && this.photoAlbums.size() > 0) {
            nativePhotoUrls = new ArrayList<>();
            Iterator<PhotoAlbum> iterator = this.photoAlbums.iterator();
            PhotoAlbum album;
            // The loop stops at the first album whose name matches.
            do {
                if(!iterator.hasNext()) {
                    album = null;
                    break;
                }
                album = iterator.next();
            } while(!album.getName().equals(albumName));

            for(PhotoItem item : album.getItems()) {
                nativePhotoUrls.add(item.getTitle());
            }

            this.log.info("getNativePhotoUrls albumName after complete add count:" + nativePhotoUrls.size());
            return nativePhotoUrls;
        }

        return nativePhotoUrls;
    }

    /**
     * Only index 0 (network photos) triggers a reload; other indices leave the background to
     * initBackground.
     */
    private void getBackGroundPic(int index) {
        this.log.info("getBackGroundPic");
        if(index == 0) {
            this.getNetBackgroundPic();
        }

    }

    /**
     * Only network songs are written; local or null songs are skipped. The song data service is
     * fetched again if it is missing.
     */
    void writeRecentDB(SongBase recentSong) {
        this.log.info("writeRecentDB");
        if(recentSong != null && !recentSong.isLocal()) {
            if(this.songDataService == null) {
                this.songDataService = this.getService(SongDataService.class);
            }

            this.songDataService.updateSong(recentSong);
        }

    }

    /**
     * Resolves position plus offset with a bounds check. At position 0 with offset -1 the index is
     * -1, so the result is null rather than an exception.
     */
    private SongBase getSongAt(int offset) {
        SongBase song = null;
        if(this.listData != null && this.listData.getSongs() != null) {
            int index = this.listData.getPosition() + offset;
            if(index >= 0 && index < this.listData.getSongs().size()) {
                song = (SongBase)this.listData.getSongs().get(index);
            }
        }

        return song;
    }

    /**
     * Decodes Base64 lyric data using flag 0, the default alphabet. The decoded text is shown only
     * if it contains "karaoke.add". KscSeekRunnable then runs on the UI thread to bring the lyrics
     * in line with playback.
     */
    void handleOnGetKsc(String data) {
        this.log.info("handleOnGetKsc");
        if(StringUtils2.isEmpty(data)) {
            this.log.info("loadKsc ksc is empty");
        } else {
            String result = "";

            try {
                byte[] bytes = Base64.decode(data, 0);
                // The last byte marks the charset: -1 means UTF-8, anything else GBK
                String charset = "gbk";
                if(bytes[bytes.length - 1] == -1) {
                    charset = "UTF-8";
                }

                // The marker byte is zeroed so it decodes as a NUL character rather than as part
                // of the text.
                bytes[bytes.length - 1] = 0;
                result = new String(bytes, charset);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                result = "";
            } catch (Exception e2) {
                e2.printStackTrace();
                result = "";
            }

            if(result.contains("karaoke.add")) {
                this.lrcLayout.startShowLrc(result);
                this.runOnUiThread(new KscSeekRunnable(this));
            }

        }
    }

    void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * Swaps the selected icons between the camera and album buttons, and shows the switch-camera
     * button only in camera mode. It logs the background-switch statistics, then rebuilds the
     * strip through changeToCamera or changeToPhotoAlbum.
     */
    final void applyCameraEffect(boolean showCamera) {
        this.log.info("changeEffectData");
        if(showCamera) {
            ViewDrawableHelper.setImageDrawable(this, this.photoAlbumButton, R.drawable.play_photoalbum_normal);
            ViewDrawableHelper.setImageDrawable(this, this.cameraButton, R.drawable.play_camera_select);
            this.switchCameraButton.setVisibility(View.VISIBLE);
            this.statsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.MUSIC_BOX, PlayStatEvents.SWITCH_BACKGROUND);
            this.statsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.MUSIC_BOX, PlayStatEvents.CAMERA_BACKGROUND);
            this.changeToCamera();
        } else {
            ViewDrawableHelper.setImageDrawable(this, this.photoAlbumButton, R.drawable.play_photoalbum_select);
            ViewDrawableHelper.setImageDrawable(this, this.cameraButton, R.drawable.play_camera_normal);
            this.switchCameraButton.setVisibility(View.GONE);
            this.statsReporter.logExtra(PlayTag.getValue(), PlayStatEvents.MUSIC_BOX, PlayStatEvents.SWITCH_BACKGROUND);
            this.changeToPhotoAlbum();
        }

    }

    /**
     * Showing hides the play controls, shows the bottom menu and posts UpdateProgressRunnable so
     * it runs after layout. Hiding goes through hideBottomMenu. The return value is always true.
     */
    final boolean showBottomMenu(boolean show) {
        if(show) {
            this.log.info("checkListener true & showBottomMenu");
            this.playControlAnimator.hide(this.playAllControl);
            this.bottomMenuAnimator.show(this.bottomMenu);
            this.lrcLayout.post(new UpdateProgressRunnable(this));
        } else {
            this.hideBottomMenu();
        }

        return true;
    }

    /**
     * The button shows the pause icon while playing and the play icon otherwise.
     */
    final void refreshState(boolean isPlaying) {
        this.log.info("refreshState, isPlaying : " + isPlaying);
        if(isPlaying) {
            ViewDrawableHelper.setImageDrawable(this, this.playButton, R.drawable.pause);
        } else {
            ViewDrawableHelper.setImageDrawable(this, this.playButton, R.drawable.play);
        }

    }

    /**
     * Reads the saved background state and rewrites a saved camera index 1: it becomes 2 when the
     * note names an album and 0 when the note is empty. The change is saved at once. A saved
     * camera background is therefore never restored at launch; for example index 1 with note
     * "Trips" becomes 2 and reopens that album.
     */
    private void initParams() {
        this.log.info("initParams");
        this.curPhotoAlbum = -1;
        this.playBgInfo = null;
        this.playStateService = (PlayStateServiceImpl)this.getService(PlayStateService.class);
        this.playBgInfo = this.playStateService.getPlayState();
        if(this.playBgInfo != null && this.playBgInfo.getIndex() == 1) {
            if(StringUtils2.isEmpty(this.playBgInfo.getNote()))
                this.playBgInfo.setIndex(0);
            else
                this.playBgInfo.setIndex(2);
            this.playStateService.setPlayState(this.playBgInfo);
        }

    }

    /**
     * Fetches the services later steps depend on; for example setOperateState uses songFilter and
     * loadFromDB uses localDataService. This must run before initParams and initView.
     */
    private void initUtils() {
        this.log.info("initUtils");
        this.songDataService = this.getService(SongDataService.class);
        this.localDataService = this.getService(LocalDataService.class);
        this.imageLoader = ImageCacheConfig.getInstance().build(this);
        this.navigationPrefs = this.getSharedPreferences("NavigationActivity", Context.MODE_PRIVATE);
        this.loginService = this.getService(LoginService.class);
        this.songFilter = this.getService(SongFilter.class);
    }

    /**
     * Runs from onStart, so albums are reloaded from the database on every start.
     */
    private void initData() {
        this.log.info("initData");
        this.loadFromDB();
        this.songBackgrounds.add(Integer.valueOf(R.drawable.songbg_1));
        this.songBackgrounds.add(Integer.valueOf(R.drawable.songbg_2));
        this.songBackgrounds.add(Integer.valueOf(R.drawable.songbg_3));
    }

    /**
     * The lyric layout is created here because initView adds it to the pager. initCallbacks runs
     * before initScheduler because initScheduler hands scheduleCallback to the scheduler.
     * initPlayerCore runs last because it reads the player from that scheduler.
     */
    private void initPlay() {
        this.log.info("initPlay");
        this.lrcLayout = new LrcLinearLayout(this);
        this.initKsc();
        this.initCallbacks();
        this.initScheduler();
        this.initPlayerCore();
    }

    /**
     * Creates the lyric file manager and a KscNoOpListener callback.
     */
    private void initKsc() {
        this.kscFileManager = new KscFileManager(this);
        this.kscFileCallback = new KscNoOpListener(this);
    }

    /**
     * Re-reads the song list from the scheduler and scrolls the list view to the current position.
     * The lyric title is set only when that position is in range. It clears the lyrics and
     * background, reloads network photos only when the background index is 0, and refreshes the
     * action buttons.
     */
    final void initUI() {
        this.log.info("initUI");
        this.listData = this.scheduler.getListSongs();
        int curPos = this.listData.getPosition();
        this.songListView.setListViewPosition(curPos);
        if(curPos >= 0 && curPos < this.listData.getSongs().size()) {
            this.lrcLayout.setTitle((SongBase)this.listData.getSongs().get(curPos));
        }
        this.lrcLayout.stopShowLrc();
        this.playerBackgroundView.close();
        this.getBackGroundPic(this.playBgInfo.getIndex());
        this.setOperateState();
    }

    /**
     * Both callbacks take this activity; scheduleCallback must exist before initScheduler and
     * onResume hand it to the scheduler.
     */
    private void initCallbacks() {
        this.log.info("initCallback;");
        this.scheduleCallback = new MusicBoxPlayerListener(this);
        this.songClickListener = new SongSelectListener(this);
    }

    final void initPlayerCore() {
        this.log.info("initPlayerCore");
        this.player = this.scheduler.getPlayer();
    }

    /**
     * Resets the saved pitch to 0 and pushes the effect and pitch states to the scheduler. The
     * scheduler is initialised only on a fresh start, not when reentering. A missing or empty song
     * list shows an error toast and finishes the activity. On reentry with songs present, lyrics
     * load immediately.
     */
    private void initScheduler() {
        this.log.info("initScheduler start");
        this.scheduler = this.getService(MusicScheduler.class);
        this.playSettings = this.getService(PlaySettings.class);
        this.playSettings.setPlayPitch(0);
        this.effectState = new DefaultEffectState();
        this.pitchState = new DefaultEffectState();
        this.setSchedulerEffect();
        if(!this.reinStatus) {
            this.scheduler.init(1, this);
        }

        this.scheduler.setCallback(this.scheduleCallback);
        this.listData = this.scheduler.getListSongs();
        if(this.listData == null) {
            ToastUtils.showToast(this, this.getString(R.string.player_create_error), Toast.LENGTH_SHORT);
            this.finish();
        } else if(this.listData.getSongs() != null && this.listData.getSongs().size() >= 1) {
            if(this.reinStatus) {
                this.loadKsc();
            }

            this.log.info("initScheduler end");
        } else {
            ToastUtils.showToast(this, this.getString(R.string.player_create_error), Toast.LENGTH_SHORT);
            this.finish();
        }

    }

    /**
     * Copies the saved effect index and pitch level into the two state objects, sends both through
     * selectEffect, and starts a timed statistics event tagged with the effect index.
     * statsReporter is assigned in onCreate and onNewIntent before initPlay reaches this.
     */
    final void setSchedulerEffect() {
        this.effectState.setIndex(this.playSettings.getPlayEffect());
        this.pitchState.setLevel(this.playSettings.getPlayPitch());
        this.log.info("setSchedulerEffect Effect=:" + this.effectState.getIndex() + "/r/n pitch=:" + this.pitchState.getLevel());
        this.scheduler.selectEffect(this.effectState);
        this.scheduler.selectEffect(this.pitchState);
        this.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.MUSIC_BOX, PlayStatEvents.PLAY_EFFECT, "" + this.effectState.getIndex());
    }

    /**
     * Finds and styles every view. initAnimators runs first. The song list view uses listData and
     * songClickListener set during initPlay. initPlayMode follows the lookup of playModeButton.
     * setOperateState comes only after all four action buttons it touches have been found.
     */
    private void initView() {
        this.log.info("initView");
        this.initAnimators();
        this.showPictureView = (ImageView)this.findViewById(R.id.mshowPicture);
        ViewDrawableHelper.setImageDrawable(this, this.showPictureView, R.drawable.player_bg);
        this.shadingTop = (ImageView)this.findViewById(R.id.musicbox_shading_top);
        this.shadingBottom = (ImageView)this.findViewById(R.id.musicbox_shading_btm);
        this.infoPanel = this.findViewById(R.id.musicInfoPanel);
        ViewDrawableHelper.setBackground(this, this.infoPanel, R.drawable.transparent_black);
        this.hideAnimation.setDuration(300L);
        this.viewPager = (ViewPager)this.findViewById(R.id.viewPager);
        this.pagerViews = new ArrayList<>();
        this.songListView = new SongListView(this, this.listData, this.songClickListener);
        this.songListView.setListBackground(null);
        this.lrcLayout.setPanelview(this.infoPanel);
        // The title is set only for a non-empty list whose position lies inside it.
        if(this.listData != null && this.listData.getSongs() != null && this.listData.getSongs().size() > 0 && this.listData.getPosition() >= 0 && this.listData.getPosition() < this.listData.getSongs().size()) {
            this.lrcLayout.setTitle((SongBase)this.listData.getSongs().get(this.listData.getPosition()));
        }

        this.pagerViews.add(this.songListView);
        this.pagerViews.add(this.lrcLayout);
        this.pagerAdapter = new ViewPagerAdapter(this.pagerViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Opens on page 1, the lyric layout.
        this.viewPager.setCurrentItem(this.currentPage);
        this.dotsView = (DotsView)this.findViewById(R.id.dotsView);
        this.panelToggleArea = this.findViewById(R.id.rl_panel_isShow);
        this.panelAnimator = new ViewAnimator(2);
        // The panel fades in and out over 500 ms each.
        this.panelAnimator.setDurations(500, 500);
        this.playButton = (ImageView)this.findViewById(R.id.iv_play);
        ViewDrawableHelper.setImageDrawable(this, this.playButton, R.drawable.pause);
        this.previousButton = (ImageView)this.findViewById(R.id.iv_previous);
        ViewDrawableHelper.setImageDrawable(this, this.previousButton, R.drawable.previous);
        this.nextButton = (ImageView)this.findViewById(R.id.iv_next);
        ViewDrawableHelper.setImageDrawable(this, this.nextButton, R.drawable.next);
        this.backButton = (ImageView)this.findViewById(R.id.iv_back_findplayer);
        ViewDrawableHelper.setBackground((Context)this, (View)this.backButton, R.drawable.player_back);
        this.currentTimeText = (TextView)this.findViewById(R.id.tv_current);
        this.endTimeText = (TextView)this.findViewById(R.id.tv_end);
        this.progressSeekBar = (SeekBar)this.findViewById(R.id.seekBar);
        this.progressSeekBar.setProgress(0);
        this.vocalButton = (ImageView)this.findViewById(R.id.audio_vocal);
        ViewDrawableHelper.setImageDrawable(this, this.vocalButton, R.drawable.audio_vocal);
        this.pitchButton = (ImageView)this.findViewById(R.id.iv_tiaoyin);
        ViewDrawableHelper.setImageDrawable(this, this.pitchButton, R.drawable.tiaoyin);
        this.completeButton = (Button)this.findViewById(R.id.btn_complete);
        this.volumeSeekBar = (SeekBar)this.findViewById(R.id.seekbar_volume);
        this.volumeSeekBar.setThumb(ViewDrawableHelper.getDrawable(this, R.drawable.volume));
        this.bottomMenu = this.findViewById(R.id.ll_bottomMenu);
        // The bottom menu stays hidden until the effect box is checked.
        this.bottomMenu.setVisibility(View.GONE);
        this.effectCheckBox = (CheckBox)this.findViewById(R.id.cb_effect);
        ViewDrawableHelper.setBackground(this, this.effectCheckBox, R.drawable.more_play_new);
        this.effectCheckBox.setChecked(false);
        this.playerBackgroundView = (PlayerBackgroundView)this.findViewById(R.id.v_player_background_view);
        this.playMenu = (LinearLayout)this.findViewById(R.id.ll_playmenu);
        this.playAllControl = this.findViewById(R.id.playAllControl);
        this.photoAlbumList = (LinearLayout)this.findViewById(R.id.ll_photoalbum_list);
        this.cameraButton = (ImageView)this.findViewById(R.id.iv_play_camera);
        ViewDrawableHelper.setImageDrawable(this, this.cameraButton, R.drawable.play_camera_normal);
        this.photoAlbumButton = (ImageView)this.findViewById(R.id.iv_play_photoalbum);
        ViewDrawableHelper.setImageDrawable(this, this.photoAlbumButton, R.drawable.play_photoalbum_select);
        this.initCamera();
        this.isCameraMode = false;
        ViewDrawableHelper.setBackground((Context)this, (View)this.findViewById(R.id.musicInfoPanel), R.drawable.transparent_black);
        this.playModeButton = (ImageView)this.findViewById(R.id.playMode);
        this.addButton = (ImageView)this.findViewById(R.id.boxPlay_add);
        ViewDrawableHelper.setImageDrawable(this, this.addButton, R.drawable.bt_play_add);
        this.singersButton = (ImageView)this.findViewById(R.id.boxPlay_singers);
        ViewDrawableHelper.setImageDrawable(this, this.singersButton, R.drawable.bt_play_singers);
        this.downloadButton = (ImageView)this.findViewById(R.id.boxPlay_download);
        ViewDrawableHelper.setImageDrawable(this, this.downloadButton, R.drawable.bt_play_download);
        this.initPlayMode();
        this.shareButton = (ImageView)this.findViewById(R.id.boxPlay_share);
        ViewDrawableHelper.setImageDrawable(this, this.shareButton, R.drawable.bt_play_share);
        this.recordButton = (ImageView)this.findViewById(R.id.img_record);
        ViewDrawableHelper.setImageDrawable(this, this.recordButton, R.drawable.sound_recording);
        this.setOperateState();
        this.switchPlayBgLayout = (RelativeLayout)this.findViewById(R.id.rl_switch_play_bg);
        ViewDrawableHelper.setBackground(this, this.switchPlayBgLayout, R.drawable.play_bottommenu_effect_bg_2);
        this.pulldownButton = (ImageButton)this.findViewById(R.id.ib_play_pulldown);
        ViewDrawableHelper.setBackground((Context)this, (View)this.pulldownButton, R.drawable.play_pulldown_3);
        this.switchCameraButton = (ImageView)this.findViewById(R.id.img_switch_camera);
        ViewDrawableHelper.setBackground((Context)this, (View)this.switchCameraButton, R.drawable.bt_switch_camera);
        this.defaultAlbumItem = (LinearLayout)View.inflate(this, R.layout.photoalbum_item_musicplay, (ViewGroup)null);
        this.defaultAlbumImage = (ImageView)this.defaultAlbumItem.findViewById(R.id.photoalbum_item_image);
        ViewDrawableHelper.setImageDrawable(this, this.defaultAlbumImage, R.drawable.default_singer);
        ImageView select = (ImageView)this.defaultAlbumItem.findViewById(R.id.photoalbum_select_frame);
        ViewDrawableHelper.setImageDrawable(this, select, R.drawable.photo_select_frame);
        ViewDrawableHelper.setBackground((Context)this, (View)this.findViewById(R.id.ll_play_bottommenu_bg), R.drawable.play_bottommenu_bg);
    }

    /**
     * Stream 3 is AudioManager.STREAM_MUSIC. The volume bar's range is 0 to that stream's maximum,
     * starting at the current level. onResume calls this each time, so volume changes made
     * elsewhere are picked up.
     */
    void initVolume() {
        this.audioManager = (AudioManager)this.getSystemService("audio");
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        this.currentVolume = this.audioManager.getStreamVolume(3);
        this.volumeSeekBar.setMax(this.maxVolume);
        this.volumeSeekBar.setProgress(this.currentVolume);
    }

    /**
     * Indices 0 and 2 both build the album strip; changeToPhotoAlbum then picks network or local
     * photos from curPhotoAlbum. Index 1 enters camera mode, and any other value leaves the
     * background untouched.
     */
    void initBackground() {
        this.log.info("initBackground");
        switch(this.playBgInfo.getIndex()) {
            case 0:
                this.log.info("initBackground NETBG");
                this.isCameraMode = false;
                this.applyCameraEffect(false);
                break;
            case 1:
                this.log.info("initBackground CAMERA");
                this.isCameraMode = true;
                this.applyCameraEffect(true);
                break;
            case 2:
                this.log.info("initBackground PHOTOALBUM");
                this.isCameraMode = false;
                this.applyCameraEffect(false);
                break;
            default:
                break;
        }

    }

    protected void writeDBPlayBg(ItemInfo play) {
        this.log.info("writeDBPlayBg");
        this.playStateService.setPlayState(play);
    }

    protected void setVocalTrackIcon(boolean isVocal) {
        this.log.info("setTrackUI trackstatus:" + isVocal);
        ViewDrawableHelper.setImageDrawable(this, this.vocalButton, isVocal?R.drawable.audio_vocal:R.drawable.audio_music);
    }

    /**
     * Also passes the state to the song list view so its entries can reflect it.
     */
    protected void setNetworkState(boolean hasNetwork) {
        this.hasNetwork = hasNetwork;
        this.songListView.setNetState(hasNetwork);
    }

    /**
     * MotionEvent actions 0, 1 and 2 are down, up and move. An up inside the effect check box
     * within 600 ms of the last accepted toggle is consumed without dispatch. A passing up inside
     * the check box stamps the time, so the second check in the up branch then fails and the panel
     * does not toggle. Other ups toggle the panel only on the lyric page after a down, inside the
     * toggle area and outside the lyrics, bottom menu and switch-camera button.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        if(1 != ev.getAction() || !ViewUtils.isTouchInView(ev, this.effectCheckBox) || this.canChangePanelState()) {
            handled = super.dispatchTouchEvent(ev);
            switch(ev.getAction()) {
                case 0:
                    this.touchAction = 0;
                    this.touchDown = true;
                    this.isActive = true;
                    break;
                case 1:
                    this.log.info("action_up");
                    this.touchAction = 1;
                    if(this.currentPage == 1 && this.touchDown && ViewUtils.isTouchInView(ev, this.panelToggleArea) && !this.lrcLayout.isTouchInside(ev) && !ViewUtils.isTouchInView(ev, this.bottomMenu) && !ViewUtils.isTouchInView(ev, this.switchCameraButton)) {
                        this.log.info("before changePanelState");
                        if(this.canChangePanelState()) {
                            // While the bottom menu is open, the tap unchecks the effect box
                            // instead of toggling the panel.
                            if(this.bottomMenu.getVisibility() == View.VISIBLE && !ViewUtils.isTouchInView(ev, this.bottomMenu)) {
                                this.log.info("ll_bottomMenu visible");
                                this.effectCheckBox.setChecked(false);
                                this.log.info("cb_effect.setChecked(false)");
                                break;
                            }
                            this.changePanelState();
                            this.log.info("after changePanelState");
                        }
                    }
                    break;
                case 2:
                    this.touchAction = 2;
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    /**
     * Unregisters from the bitmap player registry, pairing the register call made in onResume.
     */
    @Override
    protected void release() {
        super.release();
        BitmapPlayerRegistry.getInstance().unregister(this);
    }

    /**
     * Shares the current song when logged in; otherwise opens the login screen instead.
     */
    protected void shareToThirdpart() {
        this.log.info("shareToThirdpart");
        if(this.loginService.isLoggedIn()) {
            this.shareService.setSongContext(this, this.getCurrentSong());
            this.shareService.gotoShareSelect(false);
        } else {
            this.openLogin();
        }

    }

    /**
     * A recreation with saved state finishes immediately instead of rebuilding. Orientation 1 is
     * SCREEN_ORIENTATION_PORTRAIT. The init chain must keep this order, because each step reads
     * fields the previous one set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.log.info("onCreate");
        if(savedInstanceState != null) {
            this.finish();
        } else {
            if(this.getRequestedOrientation() != 1) {
                this.setRequestedOrientation(1);
            }

            this.setContentView(R.layout.activity_musicbox_player);
            this.reinStatus = this.getIntent().getBooleanExtra("player_rein_status", false);
            this.imageDisplayer = new ImageDisplayer(this);
            this.baseUrl = this.getService(ConfigSource.class).getBaseUrl();
            NetworkChecker networkChecker = this.getService(NetworkChecker.class);
            this.statsReporter = this.getService(StatsReporter.class);
            this.timedModuleHolder = new TimedModuleHolder();
            this.initUtils();
            this.initParams();
            this.initPlay();
            this.initView();
            this.setup();
        }

    }

    /**
     * Closes the background slideshow and unregisters the global event listener. The field is then
     * cleared so a repeated call skips the removal.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.log != null) {
            this.log.info("onDestroy");
        }

        if(this.playerBackgroundView != null) {
            this.playerBackgroundView.close();
        }

        if(this.eventCenter != null) {
            this.eventCenter.removeListener(this.eventListener);
            this.eventCenter = null;
        }

    }

    /**
     * Key codes 24 and 25 are volume up and down, moving STREAM_MUSIC one step with direction 1 or
     * -1. Flag 4 only plays a sound, while 5 also shows the system volume UI, so the system UI
     * appears only when the play controls or info panel are hidden. The bar is resynced
     * afterwards; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch(keyCode) {
            case 24:
                int type = this.playAllControl.getVisibility() == View.VISIBLE && this.infoPanel.getVisibility() == View.VISIBLE?4:5;
                this.audioManager.adjustStreamVolume(3, 1, type);
                this.currentVolume = this.audioManager.getStreamVolume(3);
                this.log.info("currentVolum:" + this.currentVolume);
                this.volumeSeekBar.setProgress(this.currentVolume);
                b = true;
                break;
            case 25:
                type = this.playAllControl.getVisibility() == View.VISIBLE && this.infoPanel.getVisibility() == View.VISIBLE?4:5;
                this.audioManager.adjustStreamVolume(3, -1, type);
                this.currentVolume = this.audioManager.getStreamVolume(3);
                this.log.info("currentVolum:" + this.currentVolume);
                this.volumeSeekBar.setProgress(this.currentVolume);
                b = true;
                break;
            default:
                b = false;
                break;
        }

        return !b ?super.onKeyDown(keyCode, event):b;
    }

    /**
     * Rebuilds the whole screen for the new intent: layout, icons, then the same init chain as
     * onCreate. The share service sees the intent first. The existing TimedModuleHolder is kept
     * rather than recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        this.log.info("onNewIntent");
        super.onNewIntent(intent);
        this.shareService.onNewIntent(intent);
        if(this.getRequestedOrientation() != 1) {
            this.setRequestedOrientation(1);
        }

        this.setContentView(R.layout.activity_musicbox_player);
        ViewDrawableHelper.setBackground((Context)this, (View)this.findViewById(R.id.musicInfoPanel), R.drawable.transparent_black);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.playMode), R.drawable.button_list_of_circulation);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.boxPlay_add), R.drawable.bt_play_add);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.boxPlay_share), R.drawable.bt_play_share);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.boxPlay_singers), R.drawable.bt_play_singers);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.boxPlay_download), R.drawable.bt_play_download);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)this.findViewById(R.id.iv_tiaoyin), R.drawable.tiaoyin);
        ViewDrawableHelper.setBackground((Context)this, (View)this.findViewById(R.id.ll_play_bottommenu_bg), R.drawable.play_bottommenu_bg);
        this.reinStatus = this.getIntent().getBooleanExtra("player_rein_status", false);
        this.imageDisplayer = new ImageDisplayer(this);
        this.baseUrl = this.getService(ConfigSource.class).getBaseUrl();
        NetworkChecker networkChecker = this.getService(NetworkChecker.class);
        this.statsReporter = this.getService(StatsReporter.class);
        this.initUtils();
        this.initParams();
        this.initPlay();
        this.initView();
        this.setup();
    }

    /**
     * Pauses the camera preview and broadcasts eTabHostEnable.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.log.info("onPause");
        this.isActive = false;
        this.cameraPreview.onPause();
        this.getService(EventCenter.class).dispatchEvent(EventType.eTabHostEnable, new EventData());
    }

    /**
     * Registers with the bitmap player registry and re-attaches the scheduler callback. It resumes
     * the camera and moves the lyrics to the player position. After a reentry it restores time
     * texts and progress once; any exception there finishes the activity. It then refreshes the
     * play icon, rereads the volume, and posts CoverLoadRunnable one second later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BitmapPlayerRegistry.getInstance().register(this);
        this.log.info("onResume");
        if(this.scheduler != null) {
            this.scheduler.onActivityResume(1, this.scheduleCallback);
        }

        if(this.cameraPreview != null) {
            this.cameraPreview.onResume();
        }

        if(this.player != null) {
            this.lrcLayout.seekTo(this.player.getCurrentPosition(), true);
        }

        if(this.reinStatus) {
            try {
                if(this.scheduler != null && this.scheduler.getPlayer() != null) {
                    this.currentTimeText.setText(StringUtils2.formatDuration(this.scheduler.getPlayer().getCurrentPosition() / 1000));
                    this.endTimeText.setText(StringUtils2.formatDuration(this.scheduler.getPlayer().getDuration()));
                    // The reentry progress uses the player position divided by 1000, the same
                    // conversion used for the current-time text above.
                    this.progressSeekBar.setProgress(this.scheduler.getPlayer().getCurrentPosition() / 1000);
                }

                if(this.player != null) {
                    this.progressSeekBar.setMax(this.player.getDuration());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                this.finish();
            }

            this.reinStatus = false;
        }

        try {
            if(this.scheduler.getPlayer() != null) {
                this.refreshState(this.scheduler.getPlayer().isPlaying());
            } else {
                this.refreshState(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.finish();
        }

        this.initVolume();
        this.isActive = true;
        this.progressSeekBar.postDelayed(new CoverLoadRunnable(this), 1000L);
        this.log.info("after onResume");
    }

    /**
     * Each start reloads albums, applies the saved background and shows the navigation tips until
     * the "musicPlayBox" preference is true. The tips object is created only once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.log.info("onStart");
        this.initData();
        this.initBackground();
        if(!this.navigationPrefs.getBoolean("musicPlayBox", false)) {
            if(this.navigationTips == null) {
                this.navigationTips = new NavigationTips(this);
            }

            this.navigationTips.showNav(4, true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.log.info("onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus && this.seekBarLocation == null) {}
    }
}
