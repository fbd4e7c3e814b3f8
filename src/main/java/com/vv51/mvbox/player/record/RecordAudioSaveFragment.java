/*
 * Drives the screen where a finished recording is reviewed, adjusted and saved. onShow reads the
 * launch song from the intent, builds the views and binds the click, panel and seek listeners.
 * onFragmentResume resends the stored effect settings, and onMessage keeps the play button, seek
 * bar, clocks and lyrics in step with posted messages. Actions that interrupt playback read the
 * play tag, post 2017 if playing and pass the earlier state to a dialog callback. showSaveProgress
 * locks exit and controls until command 2037, while 2049 and 2055 report a failed save.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.effect.ModeEffectState;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KSCSurfaceView;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * Save-and-review screen of the recorder. Playback state lives in playButton's tag_first tag: true
 * means playing.
 */
public class RecordAudioSaveFragment extends BaseViewAction implements FragmentLifecycleListener {

    Logger logger = new Logger(getClass().getName());
    /**
     * Cleared when a save starts and set again on command 2037.
     */
    private boolean canExit = true;
    private View rootView = null;
    /**
     * Effect state reused for every effect change the panel reports, so the last chosen index is
     * what showSaveProgress reports.
     */
    final ModeEffectState effectParams = new ModeEffectState(3);

    /**
     * Set in onShow from the intent bundle and null before then, so nothing that reads the record
     * mode may run earlier.
     */
    private SongBase launchConfig;

    private TextView currentTimeView;
    private TextView totalTimeView;
    private TextView songNameView;
    private ImageView backgroundView;
    private ImageView backButton;
    private ImageView feedbackButton;
    private ImageView recordAgainButton;
    private ImageView playButton;
    private RecordSoundPanelView controlPanel;
    private ImageView saveButton;
    private ImageView publishButton;

    /**
     * Counts seconds: its max comes from 2021 and its progress from 2014 divided by 1000.
     */
    SeekBar progressBar;
    /**
     * Private preferences file read in initRecorderEffect for the stored volumes, tune and effect.
     */
    private SharedPreferences effectPrefs;
    KSCSurfaceView lrcView;
    /**
     * The one confirmation dialog in use, replaced by the back, record-again, singing-page and
     * save-error dialogs.
     */
    DialogBuilder dialog;
    RightTopDialogController tipDialog;
    RecordActivity activity;
    /**
     * Created in initViews, shown by showSaveProgress, advanced by 2036 and dismissed by 2037 or a
     * save error.
     */
    private MakePackagePopup packageProgress;
    /**
     * Only message 2052 is acted on here; it resets the seek bar to a new max.
     */
    private Handler handler = new RecordSaveHandler(this);
    private FeedbackDialogHelper feedbackDialog;
    /**
     * Every stat this screen and its click listener log is a timed RECORD_SAVE event.
     */
    StatsReporter statsTracker;
    private RecordNameDialogHelper nameInputDialog;

    /**
     * Views are not looked up here but in onShow, so every view field stays null until then.
     */
    public RecordAudioSaveFragment(View rootView, RecordActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        // Cast assumes getService returns a StatsReporter for this class key.
        statsTracker = this.activity.getService(StatsReporter.class);
        effectPrefs = this.activity.getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);
    }

    /**
     * 合成失败
     */
    private void showSaveErrorDialog(boolean fatal) {
        // The progress popup is closed before the error dialog opens, and fatal only chooses the
        // wording.
        packageProgress.dismiss();
        logger.info("handleClickBack");
        // Read before the dialog opens, so confirming can bring playback back to this state.
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);

        String message;
        if (fatal) {
            message = activity.getString(R.string.RECORD_FATA_ERROR_HINT);
        } else {
            message = activity.getString(R.string.record_save_error_please_reRecord);
        }

        // No cancel text is set and the dialog is not cancelable, so confirm is its only button.
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        dialog.setTitleText(activity.getString(R.string.hint))
            .setSongName(message)
            .setConfirmText(activity.getString(R.string.confirm))
            .setListener(new RecordErrorDialogCallback(this, isPlaying))
            .setCancelable(false)
            .show();
    }

    /**
     * Runs on message 2072, whose int object is saveCategory. For example, mode 2 with category 0
     * opens the name dialog, while mode 2 with category 1, or mode 0 with any category, shows
     * progress and sends 2018.
     */
    private void handleSaveAction(int saveCategory) {
        // Mode 0, or save category 1, saves at once; every other case asks for a name first.
        if (launchConfig.getOnlineSong().getRecordMode() == 0 || saveCategory == 1) {
            showSaveProgress();
            sendCommand(2018);
        } else {
            showNameInputDialog();
        }
    }

    /**
     * Switches the save screen's controls together. The back button is left to the callers, and
     * the seek bar and lyrics are not touched.
     */
    private void setControlsEnabled(boolean enabled) {
        controlPanel.setAccompanyEnabled(enabled);
        saveButton.setEnabled(enabled);
        recordAgainButton.setEnabled(enabled);
        publishButton.setEnabled(enabled);
        playButton.setEnabled(enabled);
        
        // In mode 1 effect and offset stay off even when enabled is true; other modes follow the
        // flag and leave the offset control as it is.
        if (launchConfig.getOnlineSong().getRecordMode() == 1) {
            controlPanel.setAccompanyThumbEnabled(false);
            controlPanel.setMoveControlsEnabled(false);
        } else {
            controlPanel.setAccompanyThumbEnabled(enabled);
        }
    }

    /**
     * Looks up and skins every view from rootView and creates the progress popup. The play tag is
     * first set here, so any method that reads it must run after onShow.
     */
    private void initViews() {
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_record_bg);
        ViewDrawableHelper.setImageDrawable(activity, backgroundView, R.drawable.record_whole_bg);
        backButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_back);
        ViewDrawableHelper.setImageDrawable(activity, backButton, R.drawable.record_back_icon);
        feedbackButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_feedback);
        ViewDrawableHelper.setImageDrawable(activity, feedbackButton, R.drawable.record_right_top_icon);
        recordAgainButton = (ImageView) rootView.findViewById(R.id.iv_record_save_record_again);
        ViewDrawableHelper.setImageDrawable(activity, recordAgainButton, R.drawable.record_record_again);

        saveButton = (ImageView) rootView.findViewById(R.id.iv_record_save_save);
        ViewDrawableHelper.setImageDrawable(activity, saveButton, R.drawable.record_save_img);

        publishButton = (ImageView) rootView.findViewById(R.id.iv_record_save_record_publish);
        ViewDrawableHelper.setImageDrawable(activity, publishButton, R.drawable.record_save_publish);

        // The panel gets false in mode 1 and true otherwise.
        controlPanel = new RecordSoundPanelView(activity, rootView, true ^ (launchConfig.getOnlineSong().getRecordMode() == 1));
        controlPanel.initView();

        playButton = (ImageView) rootView.findViewById(R.id.iv_record_save_play);
        // Starts in the playing state with the pause icon, matching the tag.
        playButton.setTag(R.id.tag_first, true);
        ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.record_save_pause);

        progressBar = (SeekBar) rootView.findViewById(R.id.sb_record_save_play);
        progressBar.setThumb(ViewDrawableHelper.getDrawable(activity, R.drawable.record_progress_icon));
        progressBar.setProgress(0);
        // Max 1 until message 2021 or 2052 gives the real length, so the bar has a valid range
        // before that.
        progressBar.setMax(1);

        currentTimeView = (TextView) rootView.findViewById(R.id.tv_record_current_time);
        totalTimeView = (TextView) rootView.findViewById(R.id.tv_record_total_time);
        songNameView = (TextView) rootView.findViewById(R.id.tv_record_save_song_name);
        lrcView = (KSCSurfaceView) rootView.findViewById(R.id.item_record_lrc);

        packageProgress = new MakePackagePopup(activity);

        // Must run after launchConfig is set, because it reads the record mode.
        setControlsEnabled(true);
    }

    /**
     * Reached from the record-again click after 2031 with false. It pauses if playing, then opens
     * a confirm and cancel dialog whose callback gets the earlier playing state.
     */
    final void showRecordAgainDialog() {
        logger.info("showRecordAgainDialog");
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);
        // Playing is toggled off by posting 2017 while the dialog is up; the callback turns it
        // back on on cancel.
        if (isPlaying) {
            postMessage(2017, R.layout.fragment_record_save_new);
        }
        // Any open dialog is dismissed first so only one is shown.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        dialog.setTitleText(activity.getString(R.string.hint))
            .setSongName(activity.getString(R.string.record_save_fragment_record_again_hint))
            .setConfirmText(activity.getString(R.string.confirm))
            .setCancelText(activity.getString(R.string.cancel))
            .setListener(new RecordRecordAgainDialogCallback(this, isPlaying))
            .setCancelable(false)
            .show();
    }

    /**
     * One click listener serves all six buttons and tells them apart by id. This must follow
     * initViews, which creates the views it binds.
     */
    private void bindListeners() {
        RecordAudioSaveClickListener clickListener = new RecordAudioSaveClickListener(this);
        backButton.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        recordAgainButton.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);

        controlPanel.setCallback(new RecordAudioSaveEffectListener(this));

        RecordProgressSeekListener seekListener = new RecordProgressSeekListener(this);
        progressBar.setOnSeekBarChangeListener(seekListener);
    }

    /**
     * Unlike the other dialogs, this does not pause playback, but it still hands the playing state
     * to its callback.
     */
    private void showNameInputDialog() {
        logger.info("editSaveCantataName");
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);
        // A fresh helper is made each time so the callback holds the current playing state.
        if (nameInputDialog != null) {
            nameInputDialog = null;
        }
        nameInputDialog = new RecordNameDialogHelper(new RecordNameInputCallback(this, isPlaying));
        // Mode 1 has no song name to offer, so a prompt string is shown instead.
        if (launchConfig.getOnlineSong().getRecordMode() == 1) {
            nameInputDialog.showNameDialog(activity, false, activity.getString(R.string.input_song_name));
        } else {
            nameInputDialog.showNameDialog(activity, true, launchConfig.getSongName());
        }
    }

    /**
     * Order matters: stats first, then exit and controls are locked until command 2037 unlocks
     * them.
     */
    final void showSaveProgress() {
        logger.info("showSaveProgress");
        statsTracker.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.EFFECT, "" + effectParams.getIndex());
        // Joins person and accompaniment volume with a tab, so volumes 80 and 70 are logged as 80,
        // a tab, then 70.
        statsTracker.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE,
            StatAction.PANEL, controlPanel.getPersonVolume() + "\t" + controlPanel.getAccompanyVolume());

        lrcView.setVisibility(View.GONE);
        canExit = false;
        backButton.setEnabled(false);
        setControlsEnabled(false);

        // Marks playback as stopped with the play icon, since saving takes over.
        playButton.setTag(R.id.tag_first, false);
        ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.iv_record_save_play);
        // Progress runs 0 to 100; message 2036 updates it.
        packageProgress.setMaxProgress(100);
        packageProgress.setProgress(0);
        packageProgress.show();

        if (controlPanel != null) {
            // Sound settings are saved each time a save starts, after the stats have recorded
            // them.
            controlPanel.saveSoundSettings();
        }
    }

    /**
     * Pauses if playing and opens a new feedback helper; the previous helper is dropped, not
     * closed.
     */
    final void showFeedbackDialog() {
        logger.info("showRecordFeedbackDialog");
        if (feedbackDialog != null) {
            feedbackDialog = null;
        }
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);
        if (isPlaying) {
            postMessage(2017, R.layout.fragment_record_save_new);
        }
        feedbackDialog = new FeedbackDialogHelper(new RecordFeedbackListener(this, isPlaying));
        feedbackDialog.show(activity);
    }

    /**
     * Opens the top-right menu, passing true only in record mode 0, and leaves playback alone.
     */
    final void showTipDialog() {
        if (tipDialog != null) {
            tipDialog = null;
        }
        tipDialog = new RightTopDialogController(new RecordTipDialogCallback(this));
        tipDialog.showDialog(activity, launchConfig.getOnlineSong().getRecordMode() == 0);
    }

    /**
     * Pauses if playing and asks to confirm going to the singing page; the callback gets the
     * earlier playing state.
     */
    final void showSingingPageDialog() {
        // Unlike showRecordAgainDialog, the old dialog is dropped without dismiss.
        if (dialog != null) {
            dialog = null;
        }
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);
        if (isPlaying) {
            postMessage(2017, R.layout.fragment_record_save_new);
        }
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        dialog.setTitleText(activity.getString(R.string.hint))
            .setSongName(activity.getString(R.string.confirm_into_Singing_Page))
            .setConfirmText(activity.getString(R.string.confirm))
            .setCancelText(activity.getString(R.string.cancel))
            .setListener(new RecordSingingDialogCallback(this, isPlaying))
            .setCancelable(false)
            .show();
    }

    /**
     * Sends 2040, then restores the stored volumes and effect by posting the same codes the panel
     * uses for volume drags and effect picks, and finally lets the panel load its own saved
     * settings.
     */
    private void initRecorderEffect() {
        logger.info("initUBRecorderEffect");
        sendCommand(2040);
        // Stored defaults: microphone 80, accompaniment 70.
        postMessage(2029, 1, effectPrefs.getInt("microphoneVolum", 80));
        postMessage(2029, 2, effectPrefs.getInt("accompanyvolum", 70));
        // A fresh object is used, so effectParams keeps its own index and the stats in
        // showSaveProgress do not see the stored effect.
        ModeEffectState modeEffect = new ModeEffectState(3);
        // Stored tune is offset by 4, so the default 4 becomes level 0 and a stored 6 becomes
        // level 2.
        modeEffect.setLevel(effectPrefs.getInt("adjusttune", 4) - 4);
        // The effect index is 3 when none is stored.
        modeEffect.setIndex(effectPrefs.getInt("musiceffect", 3));
        postMessage(2025, modeEffect);

        if (controlPanel != null) {
            controlPanel.loadSoundSettings();
        }
    }

    /**
     * Nothing is set up at creation; the views are built in onShow.
     */
    @Override
    public void onCreate() {}

    /**
     * Only the save-outcome commands are handled, and any other code does nothing.
     */
    @Override
    public void onCommand(int messageType) {
        switch (messageType) {
            // Save finished: restores exit, back and controls, then passes 2037 on.
            case 2037:
                canExit = true;
                backButton.setEnabled(true);
                // On success the popup is dismissed here; on failure showSaveErrorDialog dismisses
                // it.
                packageProgress.dismiss();

                setControlsEnabled(true);

                sendCommand(2037);
                break;
            case 2049:
                showSaveErrorDialog(false);
                break;
            // 2055 shows the fatal wording; 2049 asks to record again.
            case 2055:
                showSaveErrorDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * Each obj is cast to the type its code carries, so a sender that used another type for one of
     * these codes would raise ClassCastException.
     */
    @Override
    public void onMessage(Message msg) {
        int progressValue;
        switch (msg.what) {
            case 2021:
                // Sets the length in seconds, so 185 gives a bar of 0 to 185 and a total time of
                // formatDuration(185).
                int max = (int) msg.obj;
                progressBar.setMax(max);
                progressBar.setProgress(0);
                currentTimeView.setText(StringUtils2.formatDuration(0));
                totalTimeView.setText(StringUtils2.formatDuration(max));
                logger.info("ViewMessageType.Record.RECORD_FILE_PROGRESS_MAX max:" + max);
                break;
            case 2026:
                // The path is decoded in every mode, but lyrics load only in mode 0.
                String lrcPath = KscUtil.decodeKsc((String) msg.obj);
                logger.info("ViewMessageType.Record.RECORD_FILE_KSC_PATH");
                if (launchConfig.getOnlineSong().getRecordMode() == 0) {
                    lrcView.load(lrcPath);
                }
                break;
            case 2027:
                songNameView.setVisibility(View.VISIBLE);
                break;
            case 2032:
                // In mode 1 the fixed cantata label replaces any name sent with the message.
                if (launchConfig.getOnlineSong().getRecordMode() == 1) {
                    songNameView.setText(activity.getString(R.string.cantata));
                } else {
                    String REFRESH_SHOW_SONGNAME = (String) msg.obj;
                    songNameView.setText(REFRESH_SHOW_SONGNAME);
                }
                break;
            case 2014:
                progressValue = (int) msg.obj;
                logger.info("ViewMessageType.Record.RECORD_REFRESH_PLAY_PROGRESS");
                logger.info("RECORD_REFRESH_PLAY_PROGRESS: " + progressValue);
                // Must come before the next line, which divides progressValue in place; the lyrics
                // need the raw milliseconds.
                lrcView.seekTo(progressValue);
                // Progress comes in milliseconds and the bar and clock use seconds, e.g. 65400
                // becomes 65.
                progressBar.setProgress(progressValue /= 1000);
                currentTimeView.setText(StringUtils2.formatDuration(progressValue));
                break;
            case 2052:
                logger.info("ViewMessageType.Record.RECORD_SAVE_FILE_DURATION:");
                // Shows the play icon without touching the tag, then posts 2017.
                ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.iv_record_save_play);
                postMessage(2017, R.layout.fragment_record_save_new);
                break;
            case 2036:
                // The same int is both the percent text and the bar value on the 0 to 100 scale.
                packageProgress.setTitle(String.format(activity.getString(R.string.make_record_package),
                    (int) msg.obj));
                packageProgress.setProgress((int) msg.obj);
                break;
            case 2039:
                // Playback reached the end: tag and icon return to play, and lyrics, clock and bar
                // go back to 0.
                logger.info("refresh record play finish");
                playButton.setTag(R.id.tag_first, false);
                ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.iv_record_save_play);
                lrcView.seekSmooth(0, true);
                currentTimeView.setText(StringUtils2.formatDuration(0));
                progressBar.setProgress(0);
                break;
            case 2017:
                // The play-state stat is logged for every 2017 received.
                statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.PLAY_STATE);
                // Only here is playing state set from the message; elsewhere 2017 is posted as a
                // toggle.
                boolean isPlaying = (boolean) msg.obj;
                logger.info("refresh play isPlaying:" + isPlaying);
                if (isPlaying) {
                    playButton.setTag(R.id.tag_first, true);
                    ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.record_save_pause);
                } else {
                    playButton.setTag(R.id.tag_first, false);
                    ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.iv_record_save_play);
                }
                break;
            case 2072:
                // The int object is the save category that handleSaveAction uses.
                handleSaveAction((int) msg.obj);
                break;
            case 2076:
                // True means paused, so the icon and tag show play.
                if ((boolean) msg.obj) {
                    ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.iv_record_save_play);
                    playButton.setTag(R.id.tag_first, false);
                } else {
                    ViewDrawableHelper.setImageDrawable(activity, playButton, R.drawable.record_save_pause);
                    playButton.setTag(R.id.tag_first, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point that builds the screen. Listeners are bound here, so no click or panel callback
     * reaches this fragment before it runs.
     */
    @Override
    public void onShow() {
        // launchConfig must be set before initViews, which reads its record mode.
        launchConfig = SongBase.fromBundle(activity.getIntent().getBundleExtra("lanuch_recorder"));
        initViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        // The same id is posted as the first argument of 2017 and 2031 from this screen and its
        // click listener.
        return R.layout.fragment_record_save_new;
    }

    @Override
    public void onFragmentResume() {
        logger.info("onFragmentResume");
        // Saved effect settings are sent again on every resume.
        initRecorderEffect();
    }

    /**
     * Pause does nothing here, so playback is not stopped by this method.
     */
    @Override
    public void onFragmentPause() {}

    /**
     * Asks the user to confirm leaving. It pauses first if playing, replaces any open dialog, logs
     * the back stat and hands the earlier playing state to the callback.
     */
    public void handleBackClick() {
        logger.info("handleClickBack");
        boolean isPlaying = (boolean) playButton.getTag(R.id.tag_first);
        if (isPlaying) {
            postMessage(2017, R.layout.fragment_record_save_new);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        statsTracker.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.BACK);
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        dialog.setTitleText(activity.getString(R.string.hint)).setSongName(activity.getString(R.string.record_back_hint))
            .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
            .setListener(new RecordBackDialogCallback(this, isPlaying)).setCancelable(false).show();
    }

    /**
     * False while a save is running.
     */
    public boolean canExit() {
        return canExit;
    }


}
