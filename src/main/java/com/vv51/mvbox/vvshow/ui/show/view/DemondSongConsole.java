/*
 * Runs a song-playback panel inside a show screen. It finds its views under rootView, fills a
 * pager with three song-list pages and plays a picked song through SongPlayerController, while
 * player events come back into the buttons, bar and labels. The chosen song id and source, the
 * vocal choice, list visibility and last page are kept in the demond_song preferences and restored
 * by initData. The listener classes in this package hold the console and read and write its
 * package-private fields. The constructor runs initViews, bindListeners and initData in that
 * order, and preferences stays null until initData runs.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.VocalTrackSwitcher;
import com.vv51.mvbox.vvshow.services.SongPlayerController;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.audience.MicSeqPanel;
import com.vv51.vvim.vvplayer.IPlayerCallBack;
import com.vv51.vvim.vvplayer.JPlayerCallBack;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DemondSongConsole {
    /**
     * Must be a ShowActivity and a DemondSongCallback, because the constructor casts it to both.
     */
    Activity activity;
    private View rootView;
    private MicSeqPanel host;
    /**
     * The demond_song store, assigned only in initData; its keys are demond_song_ID, song_source,
     * isOriginal, show_slelct_song_content and last_select_page.
     */
    private SharedPreferences preferences;
    StatsReporter statsReporter;

    private ConfigSource dataManager;

    private SongFilter permissionManager;

    /**
     * The RoomTuneConsoleArgs store, from which SongPlayerListener reads volume and tune on
     * prepare.
     */
    SharedPreferences roomPrefs;

    SongPlayerController player;
    DemondSongCallback consoleCallback;
    private VocalTrackSwitcher accompanyHelper;

    private RelativeLayout contentLayout;

    private ImageView songToggle;

    private TextView noSongText;

    RelativeLayout songContentLayout;

    SwipeViewPager viewPager;

    private DownloadSongPanel downloadedPage;

    private NativeSongPanel localPage;

    private RecordPanel recordPage;

    private RelativeLayout infoLayout;

    private TextView songNameText;

    private TextView singerNameText;

    TextView currentTimeText;

    TextView totalTimeText;

    /**
     * Its max is the player duration in milliseconds, and its enabled state tells
     * ConsoleClickListener whether to prepare the song or resume it.
     */
    SeekBar progressBar;

    /**
     * Its tag holds a Boolean that is true while the song plays and false while it is stopped or
     * paused.
     */
    ImageView playButton;

    /** The play button's word, which goes with its picture. */
    TextView playWord;

    /**
     * Its tag is false when the original-vocal icon shows and true for the accompaniment icon.
     */
    ImageView switchButton;

    private LinearLayout seekTimeLayout;

    private FrameLayout progressFill;

    private TextView seekTimeText;

    /**
     * Pixel width that the seek fill spans at full progress, set each time showSeekTime opens the
     * overlay.
     */
    private int seekWidth;

    SongBase currentSong;

    /**
     * True when the original vocal is selected; saved under isOriginal after every refreshVocal
     * call on a set song.
     */
    boolean originalVocal;

    /**
     * The page order is 0 downloaded, 1 local and 2 recorded, matching toSongSource and
     * sourceToIndex.
     */
    private List<View> pages = new ArrayList<>();

    private boolean vocalLocked = false;

    Logger log = new Logger(DemondSongConsole.class.getName());

    /**
     * False only while the user drags the seek bar, so player progress reports don't move the bar
     * under the finger.
     */
    boolean userSeeking = true;

    public DemondSongConsole(Activity activity, View rootView, MicSeqPanel host) {
        this.activity = activity;
        this.rootView = rootView;
        this.host = host;
        ((ShowActivity) activity).setConsoleState(false);
        // The three services come from the application's service container, so the activity's
        // application must be a VVApplication.
        statsReporter = ((VVApplication) activity.getApplication()).getServiceContainer().getService(StatsReporter.class);

        dataManager = ((VVApplication) activity.getApplication()).getServiceContainer().getService(ConfigSource.class);

        permissionManager = (SongFilter) ((VVApplication) activity.getApplication()).getServiceContainer()
                .getService(SongFilter.class);

        // playerCallback is already built here because field initializers run before the
        // constructor body.
        player = new SongPlayerController(activity, playerCallback);
        consoleCallback = (DemondSongCallback) this.activity;
        accompanyHelper = VocalTrackSwitcher.getInstance();
        roomPrefs = this.activity.getSharedPreferences("RoomTuneConsoleArgs", Context.MODE_PRIVATE);
        initViews();
        bindListeners();
        // initViews must come first, because bindListeners and initData use the views it finds.
        initData();
    }

    /**
     * Maps a stored page index to a source; any other value, such as the -1 default read in
     * initData, gives Downloaded.
     */
    private SongSource toSongSource(int index) {
        switch (index) {
            case 0:
                return SongSource.Downloaded;
            case 1:
                return SongSource.Local;
            case 2:
                return SongSource.Record;
            default:
                return SongSource.Downloaded;
        }
    }

    void playSong(SongBase song, SongSource source) {
        // A rapid repeat pick and a song whose file is missing are both dropped before any state
        // changes.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (!PlayerLauncher.checkFileExists(activity, song.getFilePath() + song.getFileName())) {
            return;
        }
        currentSong = song;
        SharedPreferences.Editor editor = preferences.edit();
        // The stored id depends on the source: the online song id for downloads, the full path for
        // local files and the file name for recordings, matching what loadSong later passes to
        // each page. Each source also logs its own stats code.
        if (source == SongSource.Downloaded) {
            editor.putString("demond_song_ID", song.getOnlineSong().getKscSongId());
            statsReporter.logTimed(VvroomTag.getValue(), 1, 3L);
        } else if (source == SongSource.Local) {
            editor.putString("demond_song_ID", song.getFilePath() + song.getFileName());
            statsReporter.logTimed(VvroomTag.getValue(), 1, 4L);
        } else if (source == SongSource.Record) {
            editor.putString("demond_song_ID", song.getFileName());
            statsReporter.logTimed(VvroomTag.getValue(), 1, 5L);
        }
        editor.putInt("song_source", sourceToIndex(source));
        // commit writes synchronously, so the choice is on disk before playback is prepared.
        editor.commit();
        songNameText.setText(song.getSongName());
        singerNameText.setText(song.getSinger());
        player.preparePlaySong(song);

        // The controls become visible, but the bar and the vocal switch stay disabled until
        // onPrepare enables them.
        setSongControlsEnabled(true);
        progressBar.setEnabled(false);
        switchButton.setEnabled(false);

    }

    /**
     * Resolves the stored id back to a song through the page that owns that source; the id may be
     * null when nothing was saved.
     */
    private void loadSong(String songId, SongSource source) {
        if (source == SongSource.Downloaded) {
            currentSong = downloadedPage.requestSong(songId);
        } else if (source == SongSource.Local) {
            currentSong = localPage.findSong(songId);
        } else if (source == SongSource.Record) {
            currentSong = recordPage.findSong(songId);
        }
    }

    /**
     * Shown controls are fully opaque and dimmed ones use alpha 100 of 255. Hiding also disables
     * the bar, but showing leaves the bar and the switch's enabled state as they are.
     */
    private void setSongControlsEnabled(boolean visible) {
        log.info("haveDemondViewState: " + visible);
        if (visible) {
            switchButton.setAlpha(255);
            playButton.setAlpha(255);
            playButton.setEnabled(true);
            noSongText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            switchButton.setAlpha(100);
            playButton.setAlpha(100);
            playButton.setEnabled(false);
            noSongText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.INVISIBLE);
            progressBar.setEnabled(false);
        }
    }

    void showSeekTime(boolean show, int seekTime) {
        log.info("showSeekTime: " + show);
        if (show) {
            // The full-progress width is the bar's width less half the adjust-size dimension: a
            // 600 px bar and a 40 px dimension give 580.
            seekWidth = progressBar.getWidth()
                    - activity.getResources().getDimensionPixelSize(R.dimen.demond_adjust_size) / 2;
            seekTimeLayout.setVisibility(View.VISIBLE);
            updateSeekProgress(seekTime);
        } else {
            seekTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * force means the user pressed the switch button, so only then are toasts shown. reset forces
     * a toggle even when the song is already on the original vocal. Recorded and local songs are
     * always kept on the original vocal. Online songs toggle only when the track type is 1 and the
     * file format is in the decoder list. Otherwise they are fixed to the accompaniment.
     */
    void refreshVocal(boolean force, boolean reset) {
        int track;
        if (currentSong == null)
            return;
        // The source is read from preferences on every call, so it follows the last song passed to
        // playSong or restored by initData.
        if (toSongSource(preferences.getInt("song_source", 0)) == SongSource.Record) {
            originalVocal = true;
            if (force) {
                ToastUtils.showToast(activity, activity.getString(R.string.record_not_support_changeVocal), Toast.LENGTH_SHORT);
            }
        } else if (toSongSource(preferences.getInt("song_source", 0)) == SongSource.Local) {
            originalVocal = true;
            if (force) {
                ToastUtils.showToast(activity, activity.getString(R.string.localsong_not_support_changeVocal), Toast.LENGTH_SHORT);
            }
        } else if (accompanyHelper.getTrackType(this.currentSong.getVocalId()) == 1) {
            if (permissionManager.isInListE(currentSong.getOnlineSong().getExFileType())) {
                // Without force or reset, a song already on the original vocal stays there,
                // because false || false || false skips the toggle. A false value instead flips to
                // true and selects channel 1.
                if (force || !originalVocal || reset) {
                    originalVocal = !originalVocal;
                    // In player state 1 no channel is sent, but the flag still flips and is saved.
                    if (player.getState() != 1) {
                        // channel 1 carries the original vocal, channel 2 the accompaniment
                        track = originalVocal ? 1 : 2;
                        player.switchAudioChannel(track);
                    }
                }
            } else {
                if (player.getState() != 1) {
                    player.switchAudioChannel(2);
                }
                originalVocal = false;
                if (force) {
                    ToastUtils.showToast(activity, activity.getString(R.string.not_support_changeVocal), Toast.LENGTH_SHORT);
                }
            }
        } else {
            if (force) {
                ToastUtils.showToast(activity, activity.getString(R.string.not_support_changeVocal), Toast.LENGTH_SHORT);
            }
            originalVocal = false;
        }
        // Every path past the null check refreshes the icon and saves the flag.
        updateVocalIcon();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isOriginal", originalVocal);
        editor.commit();
    }

    /**
     * The inverse of toSongSource; Musicbox or null give -1, which toSongSource later turns into
     * Downloaded.
     */
    private int sourceToIndex(SongSource source) {
        if (SongSource.Downloaded == source) {
            return 0;
        } else if (SongSource.Local == source) {
            return 1;
        } else if (SongSource.Record == source) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Needs seekWidth from showSeekTime. Progress is in milliseconds: with seekWidth 580, max
     * 120000 and progress 30000, the fill is 145 px and both labels show 30 seconds.
     */
    void updateSeekProgress(int progress) {
        ViewGroup.LayoutParams layoutParams = progressFill.getLayoutParams();
        // Multiplying before dividing keeps the fraction from truncating to zero.
        layoutParams.width = seekWidth * progress / progressBar.getMax();
        progressFill.setLayoutParams(layoutParams);
        seekTimeText.setText(StringUtils2.formatDuration(progress / 1000));
        currentTimeText.setText(StringUtils2.formatDuration(progress / 1000));
    }

    /**
     * Only the page at the given index is refreshed. Any other index does nothing.
     */
    final void refreshPage(int pageIndex) {
        switch (pageIndex) {
            case 0:
                downloadedPage.release();
                break;
            case 1:
                localPage.notifySongsUpdated();
                break;
            case 2:
                recordPage.refreshEmptyState();
                break;
        }
    }

    /**
     * Called after each vocal change and from initData, so the icon and tag follow originalVocal.
     */
    private void updateVocalIcon() {
        if (originalVocal) {
            ViewDrawableHelper.setImageDrawable(activity, switchButton, R.drawable.demond_song_src);
            switchButton.setTag(false);
        } else {
            ViewDrawableHelper.setImageDrawable(activity, switchButton, R.drawable.demond_song_accompany);
            switchButton.setTag(true);
        }
    }

    /**
     * Finds the views under rootView and builds the three pages, each given songSelectCallback so
     * a pick reaches playSong.
     */
    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tune_consolue_content);
        contentLayout.setVisibility(View.VISIBLE);
        seekTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_seek_time);
        progressFill = (FrameLayout) rootView.findViewById(R.id.fl_empty);
        seekTimeText = (TextView) rootView.findViewById(R.id.tv_seektime);
        seekTimeLayout.setVisibility(View.GONE);
        songContentLayout = (RelativeLayout) rootView.findViewById(R.id.ll_demond_song_content);
        viewPager = (SwipeViewPager) rootView.findViewById(R.id.vp_demond_song);
        viewPager.setSwipe(false);
        downloadedPage = new DownloadSongPanel(activity, songSelectCallback);
        localPage = new NativeSongPanel(activity, songSelectCallback);
        recordPage = new RecordPanel(activity, songSelectCallback);
        pages.add(downloadedPage.getSongView());
        pages.add(localPage.getView());
        pages.add(recordPage.getView());
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        // A limit of 2 with three pages keeps every page alive while another is shown.
        viewPager.setOffscreenPageLimit(2);

        // consoleCallback is set before this runs, so page 0 is reported.
        if (consoleCallback != null)
            consoleCallback.onPageSelected(0);
        songToggle = (ImageView) rootView.findViewById(R.id.tv_demond_song);
        noSongText = (TextView) rootView.findViewById(R.id.tv_demond_none_song);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_demond_song_info);
        songNameText = (TextView) rootView.findViewById(R.id.tv_demond_song_name);
        singerNameText = (TextView) rootView.findViewById(R.id.tv_demond_songer_name);
        singerNameText.setVisibility(View.GONE);
        currentTimeText = (TextView) rootView.findViewById(R.id.tv_demond_song_current_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.tv_demond_song_total_time);
        progressBar = (SeekBar) rootView.findViewById(R.id.sb_demond_song);
        progressBar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.demond_pb_progressed));
        playButton = (ImageView) rootView.findViewById(R.id.iv_demond_song_paly);
        playWord = (TextView) rootView.findViewById(R.id.tv_demond_song_paly_word);
        ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.demond_song_play);
        // The starting tags mark not playing and accompaniment; initData replaces them from saved
        // and player state.
        playButton.setTag(false);
        switchButton = (ImageView) rootView.findViewById(R.id.iv_demond_song_switch);
        ViewDrawableHelper.setImageDrawable(activity, switchButton, R.drawable.demond_song_accompany);
        switchButton.setTag(true);
    }

    private void bindListeners() {
        // One ConsoleClickListener serves all three views and tells them apart by id.
        songToggle.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        progressBar.setOnSeekBarChangeListener(seekListener);
        playButton.setOnLongClickListener(new ConsoleLongClickListener(this));
        songContentLayout.setOnClickListener(new EmptyClickListener(this));
        viewPager.setOnPageChangeListener(new SongPageChangeListener(this));
    }

    public void showSongList() {
        // Persists the open flag so that initData reopens the list next time.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_slelct_song_content", true);
        editor.commit();
        songContentLayout.setVisibility(View.VISIBLE);
        // A fresh adapter is needed because hideSongList detaches the current one.
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.setCurrentItem(preferences.getInt("last_select_page", 0));
        consoleCallback.onPageSelected(preferences.getInt("last_select_page", 0));
        if (consoleCallback != null)
            consoleCallback.onListVisibilityChanged(true);
    }

    /**
     * Uses the same index mapping as sourceToIndex, but Musicbox or null select page 0. The jump
     * has no animation, and the page is saved without notifying the callback.
     */
    public void selectSource(SongSource songSource) {
        SharedPreferences.Editor editor = preferences.edit();
        int selectedIndex = 0;
        if (SongSource.Downloaded == songSource) {
            selectedIndex = 0;
        } else if (SongSource.Local == songSource) {
            selectedIndex = 1;
        } else if (SongSource.Record == songSource) {
            selectedIndex = 2;
        }
        viewPager.setCurrentItem(selectedIndex, false);
        editor.putInt("last_select_page", selectedIndex);
        editor.commit();
    }

    /**
     * Re-sends the current list visibility to the callback; any state other than VISIBLE counts as
     * hidden.
     */
    public void updateSongListState() {
        if (consoleCallback != null && songContentLayout.getVisibility() == View.VISIBLE) {
            consoleCallback.onListVisibilityChanged(true);
        }
        if (consoleCallback != null && songContentLayout.getVisibility() != View.VISIBLE) {
            consoleCallback.onListVisibilityChanged(false);
        }
    }

    public void hideSongList() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_slelct_song_content", false);
        editor.commit();
        // Views and adapter are dropped here, so showSongList must set a new adapter before the
        // list shows again.
        viewPager.removeAllViews();
        viewPager.setAdapter(null);
        songContentLayout.setVisibility(View.GONE);
    }

    /**
     * Reads preferences and reloads the saved song, vocal flag, list visibility and page, then
     * matches the controls to the player's current state.
     */
    public void initData() {
        log.info("initData");
        preferences = activity.getSharedPreferences("demond_song",
                Context.MODE_PRIVATE);
        // A missing song_source gives -1, which maps to Downloaded.
        loadSong(preferences.getString("demond_song_ID", null), toSongSource(preferences.getInt("song_source", -1)));
        originalVocal = preferences.getBoolean("isOriginal", false);
        // Restores visibility without touching the adapter set in initViews.
        if (preferences.getBoolean("show_slelct_song_content", false)) {
            songContentLayout.setVisibility(View.VISIBLE);
            consoleCallback.onListVisibilityChanged(true);
        } else {
            songContentLayout.setVisibility(View.GONE);
            consoleCallback.onListVisibilityChanged(false);
        }
        viewPager.setCurrentItem(preferences.getInt("last_select_page", 0), false);
        refreshPage(preferences.getInt("last_select_page", 0));
        consoleCallback.onPageSelected(preferences.getInt("last_select_page", 0));
        updateVocalIcon();
        if (currentSong != null) {
            songNameText.setText(currentSong.getSongName());
            // Duration is stored in milliseconds; dividing by 1000 gives the seconds that
            // formatDuration receives.
            totalTimeText.setText(StringUtils2.formatDuration(currentSong.getDuration() / 1000));
            setSongControlsEnabled(true);
            // State 2 shows the play icon and state 3 the pause icon, both with a working bar
            // sized to the player's duration. State 1 keeps the bar disabled, and other states
            // leave the controls as setSongControlsEnabled left them.
            if (player.getState() == 2) {
                progressBar.setEnabled(true);
                switchButton.setEnabled(true);
                ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.demond_song_play);
                playWord.setText(R.string.rooms_play);
                playButton.setTag(false);
                progressBar.setMax((int) player.getDuration());
            } else if (player.getState() == 3) {
                progressBar.setEnabled(true);
                switchButton.setEnabled(true);
                ViewDrawableHelper.setImageDrawable(activity, playButton,
                        R.drawable.demond_song_pause);
                playWord.setText(R.string.rooms_pause);
                playButton.setTag(true);
                progressBar.setMax((int) player.getDuration());
            } else if (player.getState() == 1) {
                progressBar.setEnabled(false);
                switchButton.setEnabled(true);
                vocalLocked = true;
            }
        } else {
            // With no song, the controls dim and the no-song text shows.
            setSongControlsEnabled(false);
        }
    }

    public void onShow() {
    }

    public View getContentView() {
        return contentLayout;
    }

    /**
     * These listeners are field initializers, so they exist before the constructor body builds the
     * player and binds views.
     */
    private SongSelectCallback songSelectCallback = new SongSelectForwarder(this);

    private View.OnClickListener clickListener = new ConsoleClickListener(
            this);

    /**
     * Player events reach SongPlayerListener through a JPlayerCallBack wrapper.
     */
    private IPlayerCallBack playerCallback = new JPlayerCallBack(
            new SongPlayerListener(this));

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

    @Override
    protected void finalize() throws Throwable {
        log.info("DemondSongConsole finalize");
        super.finalize();
    }
}
