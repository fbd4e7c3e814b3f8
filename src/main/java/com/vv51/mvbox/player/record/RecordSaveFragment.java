/*
 * Drives the post-recording screen where a take is played back, adjusted, and then saved or
 * published. Views are looked up in onShow, listeners attached in bindListeners, and stored effect
 * settings posted in onFragmentResume. The small listener classes hold this object and call back
 * through its package fields and methods, while player updates arrive through onMessage and
 * onCommand. The play button's R.id.tag_first tag holds whether playback is on. Each dialog copies
 * it as reopenSave so its cancel path can post 2017 again.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.effect.ModeEffectState;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KSCSurfaceView;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 保存录音片段
 */
public class RecordSaveFragment extends BaseViewAction implements FragmentLifecycleListener {

    /**
     * Record mode value for a cantata take. Mode 0 is the other value checked here; together they
     * decide lyric loading, the title, the name prompt and which controls stay active.
     */
    private final static int CANTATA = 1;

    /**
     * Package-visible so the click and touch listeners can hide and show it along with its parent
     * view.
     */
    ImageView adjustButton;

    private View rootView = null;

    private ImageView backButton, saveButton, feedbackButton, recordAgainButton, publishButton, playButton;

    private SeekBar progressBar;

    private TextView currentTimeText, totalTimeText, songNameText;

    /**
     * Cleared by showSaveProgress and set again by command 2037; read through isSaveEnabled.
     */
    private boolean saveEnabled = true;

    private MakePackagePopup packageProgress;

    /**
     * Single shared confirm dialog. The show methods replace it, and the dialog listeners dismiss
     * it and set it to null.
     */
    DialogBuilder dialog;

    private FeedbackDialogHelper feedbackDialog;

    private RecordNameDialogHelper songNameDialog;

    RecordAdjustPanel effectPanel;

    /**
     * Shared with RecordEffectListener, which sets its index before posting it; showSaveProgress
     * logs that index.
     */
    final ModeEffectState effectParams = new ModeEffectState(3);

    Logger log = new Logger(RecordSaveFragment.class.getName());

    /**
     * Read from the intent in onShow. Every record-mode check dereferences it, so those methods
     * rely on onShow having run first.
     */
    private SongBase launchParams;

    /**
     * Private preferences read by initRecorderEffect for the stored volumes, tune and effect.
     */
    private SharedPreferences effectPrefs;

    /**
     * Top-right menu controller; RecordSaveCallback sets it to null when any option is picked.
     */
    RightTopDialogController saveDialog;

    StatsReporter statsReporter;

    RecordActivity recordActivity;

    KSCSurfaceView lrcView;

    /**
     * Only the preferences and the stats service are looked up here; views are found later, in
     * onShow.
     */
    public RecordSaveFragment(View rootView,RecordActivity recordActivity) {
        super();
        this.rootView = rootView;
        this.recordActivity = recordActivity;
        effectPrefs = this.recordActivity.getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);

        statsReporter = this.recordActivity.getService(StatsReporter.class);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int cmdId) {
        switch (cmdId) {
            case 2049: // 生成作品包失败
                showErrorDialog(false);
                break;

            case 2037: // 合成文件成功
                // On success the lock set by showSaveProgress is released: the back button and the
                // other controls are re-enabled, the popup closes, and 2037 is sent on.
                saveEnabled = true;
                backButton.setEnabled(true);
                packageProgress.dismiss();
                setControlsEnabled(true);
                sendCommand(2037);
                break;

            case 2055:// 合成失败
                showErrorDialog(true);
                break;

            default:
                break;
        }
    }


    /**
     * Shows a non-cancelable dialog with only a confirm button. The flag picks the hint: true for
     * the composition failure (2055), false for the package failure (2049).
     * SaveErrorDialogListener handles confirm.
     */
    private void showErrorDialog(boolean isRecordError) {
        packageProgress.dismiss();
        log.info("handleClickBack");
        // Snapshot of the play state. showSaveProgress sets the tag to false, so unless a later
        // message set it to true, confirm posts no 2017.
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        String hint = isRecordError ? recordActivity.getString(R.string.RECORD_FATA_ERROR_HINT) : recordActivity.getString(R.string.record_save_error_please_reRecord);
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        dialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(hint)
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setListener(new SaveErrorDialogListener(this, reopenSave))
                .setCancelable(false)
                .show();
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 2036: // 生成作品包进度

                // The same integer fills the popup's title format and its bar, whose maximum
                // showSaveProgress sets to 100.
                packageProgress.setTitle(String.format(recordActivity.getString(R.string.make_record_package), (Integer) msg.obj));
                packageProgress.setProgress((Integer) msg.obj);

                break;

            case 2072: // 保存或发布
                // The payload is the step value tested in onSaveStep.
                onSaveStep((Integer) msg.obj);
                break;

            case 2021:
                // Sets the bar's range in the same units that 2014 produces and resets position
                // and clock to zero. Until this message arrives, the maximum is the 1 set in
                // initViews.
                int maxProgress = (Integer) msg.obj;
                progressBar.setMax(maxProgress);
                progressBar.setProgress(0);

                currentTimeText.setText(StringUtils2.formatDuration(0));
                totalTimeText.setText(StringUtils2.formatDuration(maxProgress));
                log.info("ViewMessageType.Record.RECORD_FILE_PROGRESS_MAX max:" + maxProgress);
                break;

            case 2014:
                log.info("ViewMessageType.Record.RECORD_REFRESH_PLAY_PROGRESS");
                int progress = (Integer) msg.obj;
                log.info("RECORD_REFRESH_PLAY_PROGRESS: " + progress);
                // The lyric view gets the raw value; the bar and clock get it divided by 1000. For
                // example, 65400 gives lyrics 65400 and bar 65, with the remainder dropped.
                lrcView.seekTo(progress);
                progress = progress / 1000;
                progressBar.setProgress(progress);
                currentTimeText.setText(StringUtils2.formatDuration(progress));
                break;

            case 2017:
                // Logs a PLAY stat each time this message arrives. The boolean payload then sets
                // both the tag and the icon, which keeps later reopenSave snapshots in line with
                // the button.
                statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.PLAY);
                boolean isPlaying = (boolean) msg.obj;
                log.info("refresh play isPlaying:" + isPlaying);
                if (isPlaying) {
                    playButton.setTag(R.id.tag_first, true);
                    ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.record_save_pause);
                } else {
                    playButton.setTag(R.id.tag_first, false);
                    ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.iv_record_save_play);
                }

                break;

            case 2039:

                log.info("refresh record play finish");
                // Playback ended: the button returns to the play icon with tag false, and the
                // lyrics, clock and bar rewind to 0.
                playButton.setTag(R.id.tag_first, false);
                ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.iv_record_save_play);
                lrcView.seekSmooth(0, true);
                currentTimeText.setText(StringUtils2.formatDuration(0));
                progressBar.setProgress(0);

                break;

            case 2026:
                // The path is decoded in every mode, but lyrics load only in record mode 0.
                String path = KscUtil.decodeKsc((String) msg.obj);
                log.info("ViewMessageType.Record.RECORD_FILE_KSC_PATH");
                if (launchParams.getOnlineSong().getRecordMode() == 0) {
                    lrcView.load(path);
                }
                break;

            case 2027:
                songNameText.setVisibility(View.VISIBLE);
                break;

            case 2032: // 歌名
                // Cantata takes show a fixed title instead of the name in the payload.
                if (launchParams.getOnlineSong().getRecordMode() == CANTATA) {
                    songNameText.setText(recordActivity.getString(R.string.cantata));
                } else {
                    String name = (String) msg.obj;
                    songNameText.setText(name);
                }
                break;

            case 2052:
                // Shows the play icon, then posts 2017; the tag itself is not changed here.
                ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.iv_record_save_play);
                postMessage(2017, R.layout.record_mv_save_layout);
                break;

            case 2076:
                // Here true means the play icon with tag false, the opposite mapping from message
                // 2017.
                boolean b = (boolean) msg.obj;
                if (b) {
                    ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.iv_record_save_play);
                    playButton.setTag(R.id.tag_first, false);
                } else {
                    ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.record_save_pause);
                    playButton.setTag(R.id.tag_first, true);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Mode 0 takes, or step 1, save at once with the progress popup shown before command 2018.
     * Other cases first ask for a name, and EditSongNameCallback starts the save after
     * confirmation. For example, cantata mode with step 0 opens the name dialog.
     */
    private void onSaveStep(int step) {
        if (launchParams.getOnlineSong().getRecordMode() == 0 || step == 1) {
            showSaveProgress();
            sendCommand(2018);
        } else {
            editSaveSongName();
        }
    }

    @Override
    public void onShow() {
        // The bundle key is used as spelled. launchParams must be set before initViews, because
        // the adjust panel and setControlsEnabled read the record mode.
        launchParams = SongBase.fromBundle(recordActivity.getIntent().getBundleExtra("lanuch_recorder"));
        initViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_mv_save_layout;
    }

    @Override
    public void onFragmentResume() {
        // Runs on every resume, so stored effect settings are posted again each time the screen
        // returns.
        initRecorderEffect();
    }

    @Override
    public void onFragmentPause() {
    }

    /**
     * Asks for confirmation before leaving. If playback is on, 2017 is posted first, and the
     * snapshot is passed to the listener so cancel can post it again. Any open dialog is dismissed
     * before the new one replaces it, and confirm sends 8010 through RecordBackDialogListener.
     */
    public void onBackClicked() {
        log.info("handleClickBack");
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        if (reopenSave) {
            postMessage(2017, R.layout.record_mv_save_layout);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.BACK);
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        dialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.record_back_hint))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordBackDialogListener(this, reopenSave))
                .setCancelable(false)
                .show();
    }


    /**
     * Enables or disables the controls that must not be used during a save. Back and save are not
     * in this set; showSaveProgress and command 2037 toggle back on their own. In cantata mode the
     * accompaniment thumb and move controls stay disabled even when enabled is true.
     */
    private void setControlsEnabled(boolean enabled) {
        effectPanel.setAccompanyEnabled(enabled);
        feedbackButton.setEnabled(enabled);
        recordAgainButton.setEnabled(enabled);
        publishButton.setEnabled(enabled);
        playButton.setEnabled(enabled);
        if (launchParams.getOnlineSong().getRecordMode() == CANTATA) {
            effectPanel.setAccompanyThumbEnabled(false);
            effectPanel.setMoveControlsEnabled(false);
        } else {
            effectPanel.setAccompanyThumbEnabled(enabled);
        }
    }


    private void initViews() {
        ViewDrawableHelper.setBackground(recordActivity, rootView.findViewById(R.id.iv_re_mv_header), R.drawable.record_mv_header_bg);
        backButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_back);
        ViewDrawableHelper.setImageDrawable(recordActivity, backButton, R.drawable.record_back_icon);
        feedbackButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_feedback);
        ViewDrawableHelper.setImageDrawable(recordActivity, feedbackButton, R.drawable.record_right_top_icon);

        recordAgainButton = (ImageView) rootView.findViewById(R.id.iv_record_save_record_again);
        ViewDrawableHelper.setImageDrawable(recordActivity, recordAgainButton, R.drawable.record_record_again);

        saveButton = (ImageView) rootView.findViewById(R.id.iv_record_save_save);
        ViewDrawableHelper.setImageDrawable(recordActivity, saveButton, R.drawable.record_save_img);
        publishButton = (ImageView) rootView.findViewById(R.id.iv_record_save_record_publish);
        ViewDrawableHelper.setImageDrawable(recordActivity, publishButton, R.drawable.record_save_publish);

        adjustButton = (ImageView) rootView.findViewById(R.id.iv_adjust_mv_music_effect);
        ViewDrawableHelper.setImageDrawable(recordActivity, adjustButton, R.drawable.record_mv_save_adjust_sounds);
        // Hidden at start; OnRecordTouchListener is what shows it again.
        adjustButton.setVisibility(View.GONE);
        ((View) adjustButton.getParent()).setVisibility(View.GONE);
        // The last argument is false only in cantata mode.
        effectPanel = new RecordAdjustPanel(this.recordActivity, this.rootView, launchParams.getOnlineSong().getRecordMode() != CANTATA);
        effectPanel.initView();

        playButton = (ImageView) rootView.findViewById(R.id.iv_record_save_play);
        // Starts in the playing state, with tag true and the pause icon, so dialog snapshots
        // report playback on until a message changes the tag.
        playButton.setTag(R.id.tag_first, true);
        ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.record_save_pause);

        progressBar = (SeekBar) rootView.findViewById(R.id.sb_record_save_play);
        progressBar.setThumb(ViewDrawableHelper.getDrawable(recordActivity, R.drawable.record_progress_icon));
        progressBar.setProgress(0);
        // Placeholder maximum of 1 until message 2021 supplies the length.
        progressBar.setMax(1);

        currentTimeText = (TextView) rootView.findViewById(R.id.tv_record_current_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.tv_record_total_time);
        songNameText = (TextView) rootView.findViewById(R.id.tv_record_save_song_name);
        lrcView = (KSCSurfaceView) rootView.findViewById(R.id.item_record_lrc);

        packageProgress = new MakePackagePopup(this.recordActivity); // 浮层
        // Every control starts enabled, with the cantata exceptions applied.
        setControlsEnabled(true);
    }


    /**
     * Locks the screen for a save. It logs the effect index and the two volumes (tab-separated),
     * hides the lyrics, disables back and the other controls, marks playback off and shows the
     * popup at 0 of 100. It is called before command 2018 by onSaveStep and by
     * EditSongNameCallback. Command 2037 releases the lock, while the error paths close only the
     * popup.
     */
    final void showSaveProgress() {
        log.info("showSaveProgress");

        statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.SOUND_EFFECT, effectParams.getIndex() + "");
        statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_SAVE, StatAction.VOLUME, effectPanel.getPersonVolume() + "\t" + effectPanel.getAccompanyVolume());
        lrcView.setVisibility(View.GONE);
        saveEnabled = false;
        backButton.setEnabled(false);
        setControlsEnabled(false);
        playButton.setTag(R.id.tag_first, false);
        ViewDrawableHelper.setImageDrawable(recordActivity, playButton, R.drawable.iv_record_save_play);
        packageProgress.setMaxProgress(100);
        packageProgress.setProgress(0);
        packageProgress.show();

        if (effectPanel != null) {
            effectPanel.saveSoundSettings();
        }
    }

    /**
     * Opens the name input. Cantata takes pass false with the input hint string; other modes pass
     * true with the song name from the launch bundle. The play state snapshot goes to
     * EditSongNameCallback for its cancel path.
     */
    private void editSaveSongName() {

        log.info("editSaveCantataName");
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        if (songNameDialog != null) {
            songNameDialog = null;

        }
        songNameDialog = new RecordNameDialogHelper(new EditSongNameCallback(this, reopenSave));
        if (launchParams.getOnlineSong().getRecordMode() == CANTATA) { // 未设置歌名
            songNameDialog.showNameDialog(recordActivity, false, recordActivity.getString(R.string.input_song_name));
        } else
            songNameDialog.showNameDialog(recordActivity, true, launchParams.getSongName());

    }


    /**
     * Follows the same pattern as onBackClicked, with RecordAgainDialogListener sending 8009 on
     * confirm.
     */
    final void showRecordAgainDialog() {
        log.info("showRecordAgainDialog");
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        if (reopenSave) {
            postMessage(2017, R.layout.record_mv_save_layout);
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        dialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.record_save_fragment_record_again_hint))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordAgainDialogListener(this, reopenSave))
                .setCancelable(false)
                .show();
    }


    /**
     * One click listener serves all seven buttons and switches on the view id. This must run after
     * initViews, because every field used here is set there.
     */
    private void bindListeners() {
        OnRecordSaveClickListener clk = new OnRecordSaveClickListener(this);
        backButton.setOnClickListener(clk);
        feedbackButton.setOnClickListener(clk);
        saveButton.setOnClickListener(clk);
        playButton.setOnClickListener(clk);
        recordAgainButton.setOnClickListener(clk);
        publishButton.setOnClickListener(clk);
        adjustButton.setOnClickListener(clk);
        rootView.setOnTouchListener(new OnRecordTouchListener(this));
        effectPanel.setCallback(new RecordEffectListener(this));
        OnRecordSeekListener seekListener = new OnRecordSeekListener(this);
        progressBar.setOnSeekBarChangeListener(seekListener);
    }


    /**
     * Opens the top-right menu; the flag is true only in record mode 0. Playback state is not
     * copied here, and each option is handled by RecordSaveCallback.
     */
    final void showShareDialog() {
        if (saveDialog != null) {
            saveDialog = null;
        }
        saveDialog = new RightTopDialogController(new RecordSaveCallback(this));
        saveDialog.showDialog(recordActivity, launchParams.getOnlineSong().getRecordMode() == 0);
    }


    /**
     * Posts 2017 first if playback is on. FeedbackDialogCallback posts it again on cancel or
     * submit when the snapshot was true.
     */
    final void showRecordFeedbackDialog() {
        log.info("showRecordFeedbackDialog");
        if (feedbackDialog != null) {
            feedbackDialog = null;
        }
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        if (reopenSave) {
            postMessage(2017, R.layout.record_mv_save_layout);
        }
        feedbackDialog = new FeedbackDialogHelper(new FeedbackDialogCallback(this, reopenSave));
        feedbackDialog.show(recordActivity);
    }


    /**
     * Posts 2017 before the confirm dialog if playback is on. IntoSingingDialogListener posts it
     * again only on cancel.
     */
    final void showIntoSingingDialog() {
        if (dialog != null) {
            dialog = null;
        }
        boolean reopenSave = (boolean) playButton.getTag(R.id.tag_first);
        if (reopenSave) {
            postMessage(2017, R.layout.record_mv_save_layout);
        }

        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        dialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.confirm_into_Singing_Page))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new IntoSingingDialogListener(this, reopenSave))
                .setCancelable(false)
                .show();
    }


    /**
     * Sends 2040, then replays stored settings through the messages the sound panel uses: 2029
     * with channels 1 and 2 for the two volumes, and 2025 for tune and effect. The stored tune is
     * offset by 4, so the default of 4 gives level 0 and a stored 7 gives 3.
     */
    private void initRecorderEffect() {
        log.info("initUBRecorderEffect");
        sendCommand(2040);
        postMessage(2029, 1, effectPrefs.getInt("microphoneVolum", 80));
        postMessage(2029, 2, effectPrefs.getInt("accompanyvolum", 70));
        ModeEffectState params = new ModeEffectState(3);
        params.setLevel(effectPrefs.getInt("adjusttune", 4) - 4);
        params.setIndex(effectPrefs.getInt("musiceffect", 3));
        postMessage(2025, params);
        if (effectPanel != null) {
            effectPanel.loadSoundSettings();
        }
    }

    /**
     * True except between showSaveProgress and command 2037.
     */
    public boolean isSaveEnabled() {
        return saveEnabled;
    }
}
