/*
 * Drives the MV recording screen. onShow reads the song arguments from the launching intent, then
 * initViews finds and styles the views, and then bindListeners attaches click handlers and two
 * recording surfaces; each step uses what the one before it set. Playback and recording events
 * arrive as numbered messages and commands in onMessage and onCommand, which update the timer,
 * lyrics and buttons and pass work to RecordMvHandler, such as starting the countdown that
 * CountdownAnimationListener runs. Most dialogs set pageState to 1 and the complete dialog's
 * listener sets it to 2 or 3, while onFragmentPause and onFragmentResume read pageState, stopped,
 * completeInProgress and returningFromSettings to decide whether to clear previews, send commands
 * or reattach surfaces.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.ksc.KSCSurfaceView;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.BlinkImageView;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.videorecorder.EglSurfaceView;

import net.m618070.k70e43.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class RecordMvFragment extends BaseViewAction implements FragmentLifecycleListener {
    Logger log = new Logger(RecordMvFragment.class.getName());
    private View rootView;
    private RecordActivity activity;
    private RelativeLayout contentLayout;
    private ImageView feedbackButton;
    private TextView songNameView;
    private ImageView backButton;
    BlinkImageView flashView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ImageView srcSingButton;
    private ImageView adjustTuneButton;
    View adjustControlLayout;
    TextView addTuneView;
    TextView subTuneView;
    TextView currentTuneView;
    private ImageView reRecordButton;
    private ImageView completeButton;
    private ImageView switchModeButton;
    /**
     * The lyric view is hidden during the countdown and shown by handler message 10002.
     */
    KSCSurfaceView lrcView;
    private String kscFilePath;
    /**
     * Pitch offset shown in currentTuneView; initPlayState resets it to 0 and gotoAdjustTone saves
     * it under "adjusttune".
     */
    int adjustTune = 0;
    private ConfigSource appConfig;
    private NetworkChecker headsetManager;
    private LoginService loginHelper;
    private SongBase recordArgs;
    private int recordMode;
    /**
     * Countdown overlay, rotating pointer, count text and their animation, left package-private
     * for CountdownAnimationListener and CountdownRunnable.
     */
    View secondAnimView;
    ImageView pointerView;
    TextView secondValueView;
    Animation secondAnimation;
    /**
     * Holds the two surfaces that bindListeners creates, recorder first and preview second; they
     * are posted with 8006 on resume.
     */
    private List<SurfaceView> surfaceViews = new LinkedList<>();
    private EglSurfaceView videoRecorderView = null;
    private SurfaceView previewSurface = null;
    private RelativeLayout playHolder;
    private RelativeLayout previewHolder;
    /**
     * The dialog currently shown through DialogBuilder, or null when none is open.
     */
    DialogBuilder currentDialog;
    RightTopDialogController rightTopDialog;
    private RecordModeDialog trackTask;
    private FeedbackDialogHelper feedbackDialog;
    /**
     * 0 when idle, 1 while one of this screen's dialogs is open, 2 or 3 after the complete dialog
     * is confirmed or cancelled (cancelDialog also sets 3); pause and resume branch on it.
     */
    int pageState = 0;
    /**
     * True from the complete confirm (handler 10004) until message 2013; while it is set,
     * onFragmentResume skips reattaching surfaces.
     */
    boolean completeInProgress = false;
    /**
     * Set by returnToRecord so that the next resume resets the play state in place of the
     * pageState handling.
     */
    private boolean returningFromSettings = false;
    /**
     * Set when recording has stopped (2060, 2013); the next pause then only clears it, rather than
     * removing previews and sending 2043.
     */
    boolean stopped = false;
    /**
     * Created during construction, so the no-argument Handler constructor binds it to the
     * constructing thread's Looper.
     */
    Handler uiHandler = new RecordMvHandler(this);

    public RecordMvFragment(View view, RecordActivity activity) {
        this.rootView = view;
        this.activity = activity;
    }

    /**
     * Turns all five controls to the given state, then forces some off by song type. exFileType 1
     * turns off source-sing and tune, exFileType 2 turns off source-sing, and otherwise record
     * mode 2 turns off both unless the source is 1 or 3. For example, enabled true with exFileType
     * 2 leaves tune, complete, re-record and feedback on but source-sing off.
     */
    void setControlsEnabled(boolean enabled) {
        srcSingButton.setEnabled(enabled);
        adjustTuneButton.setEnabled(enabled);
        completeButton.setEnabled(enabled);
        reRecordButton.setEnabled(enabled);
        feedbackButton.setEnabled(enabled);
        if (recordArgs.getOnlineSong().getExFileType() == 1) {
            srcSingButton.setEnabled(false);
            adjustTuneButton.setEnabled(false);
        } else if (recordArgs.getOnlineSong().getExFileType() == 2) {
            srcSingButton.setEnabled(false);
        } else if (recordMode == 2) {
            // Sources 1 and 3 keep both buttons as set above.
            if (recordArgs.getSource() == 1 || recordArgs.getSource() == 3) {
            } else {
                srcSingButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
            }
        }
    }

    /**
     * Replaces any open dialog with a confirm dialog whose callback receives mode; unlike the
     * other dialogs, it leaves pageState unchanged.
     */
    void showRecordAudioDialog(int mode) {
        log.info("isGotoRecordAudio");
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        String msg = activity.getString(R.string.sure_goto_record_audio);
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        currentDialog.setTitleText(activity.getString(R.string.hint)).setSongName(msg)
                .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
                .setListener(new RecordDialogCallback(this, mode)).setCancelable(false).show();
    }

    /**
     * msg.obj must be an int array, which is handed to RecordModeDialog; any other object throws
     * ClassCastException here.
     */
    private void startTrackTask(Message msg) {
        if (trackTask != null) {
            feedbackDialog = null;
        }
        int[] win = (int[]) msg.obj;
        pageState = 1;
        trackTask = new RecordModeDialog(win, new ActivityCloseCallback(this));
        trackTask.showModeDialog(activity);
    }

    /**
     * Acts only while the tune button is enabled. forceClose always hides the tune panel;
     * otherwise the call toggles the panel and swaps the button image to match.
     */
    void updateAdjustTuneState(boolean forceClose) {
        if (adjustTuneButton.isEnabled()) {
            if (forceClose) {
                ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune);
                adjustControlLayout.setVisibility(View.GONE);
            } else {
                if (adjustControlLayout.getVisibility() == View.VISIBLE) {
                    ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune);
                    adjustControlLayout.setVisibility(View.GONE);
                } else {
                    ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune_checked);
                    adjustControlLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    final void showRightTopDialog() {
        boolean isKSCExist = false;
        log.info("showRecordRightTopOperationDialog");
        if (rightTopDialog != null) {
            rightTopDialog = null;
        }
        rightTopDialog = new RightTopDialogController(new RecordStateCallback(this));
        pageState = 1;
        // Only exFileType 0 counts as having lyrics, the same test showKscLyric uses.
        if (recordArgs.getOnlineSong().getExFileType() == 0) {
            isKSCExist = true;
        }
        rightTopDialog.showDialog(activity, isKSCExist);
    }

    final void showIntoSingingDialog() {
        if (currentDialog != null) {
            currentDialog = null;
        }
        // pageState is set before the dialog shows, so a pause while it is up sends 8018.
        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        currentDialog.setTitleText(activity.getString(R.string.hint)).setSongName(activity.getString(R.string.confirm_into_Singing_Page))
                .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
                .setListener(new MvLayoutDialogCallback(this)).setCancelable(false).show();
    }

    final void showFeedbackDialog() {
        log.info("showRecordFeedbackDialog");
        if (feedbackDialog != null) {
            feedbackDialog = null;
        }
        pageState = 1;
        feedbackDialog = new FeedbackDialogHelper(new ActivityFinishCallback(this));
        feedbackDialog.show(activity);
    }

    /**
     * Flags the return so that onFragmentResume resets the play state, clears pageState, then
     * switches the activity to type 3.
     */
    private void returnToRecord() {
        returningFromSettings = true;
        pageState = 0;
        activity.setCurrentType(3);
    }

    /**
     * A missing headset only shows a hint; 10001 is sent either way, and the handler starts the
     * countdown.
     */
    private void prepareToSing() {
        log.info("prepareToK");
        if (!headsetManager.isHeadsetInserted()) {
            ToastUtils.showToast(activity, activity.getString(R.string.insert_headset_better), Toast.LENGTH_SHORT);
        }
        uiHandler.sendEmptyMessage(10001);
    }

    private void gotoAdjustTone() {
        log.info("gotoAdjustTone");
        SharedPreferences sp = activity.getSharedPreferences("RecordEffectArgs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("adjusttune", adjustTune);
        editor.putBoolean("headIconState", headsetManager.isHeadsetInserted());
        // commit writes synchronously, so both values are stored before the dialogs close and the
        // activity switches to type 5.
        editor.commit();
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (rightTopDialog != null) {
            rightTopDialog.dismissDialog();
            rightTopDialog = null;
        }
        activity.setCurrentType(5);
    }

    /**
     * An exFileType other than 0 hides the lyrics. With a non-empty path, the lyrics are decoded
     * and loaded only if the path is an existing regular file, but the view is shown in either
     * case; an empty path changes nothing.
     */
    private void showKscLyric() {
        log.info("showKSC");
        if (recordArgs.getOnlineSong().getExFileType() != 0) {
            lrcView.setVisibility(View.GONE);
        } else if (!StringUtils2.isEmpty(kscFilePath)) {
            File file = new File(kscFilePath);
            if (file.exists() && file.isFile()) {
                String lyric = KscUtil.decodeKsc(kscFilePath);
                log.info("onGlobalFocusChanged");
                lrcView.load(lyric);
            }
            if (lrcView.getVisibility() != View.VISIBLE) {
                lrcView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs recordArgs from onShow. Finds and styles every view, hides the tune panel and lyrics,
     * loads the countdown animation with linear timing and fill-after so the pointer holds its
     * last frame, then disables the controls and resets the play state.
     */
    private void initViews() {
        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.iv_record_mv_header),
                R.drawable.record_mv_header_bg);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_record_mv_content);
        feedbackButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_feedback);
        ViewDrawableHelper.setImageDrawable(activity, feedbackButton, R.drawable.record_right_top_icon);
        songNameView = (TextView) rootView.findViewById(R.id.tv_record_save_song_name);
        songNameView = (TextView) rootView.findViewById(R.id.tv_record_save_song_name);
        if (recordArgs.getOnlineSong().getExFileType() == 1) {
            songNameView.setText(activity.getString(R.string.cantata));
        } else {
            songNameView.setText(recordArgs.getSongName());
        }
        backButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_back);
        ViewDrawableHelper.setImageDrawable(activity, backButton, R.drawable.record_back_icon);
        flashView = (BlinkImageView) rootView.findViewById(R.id.biv_flash);
        ViewDrawableHelper.setBackground(activity, flashView, R.drawable.recording_icon);
        currentTimeView = (TextView) rootView.findViewById(R.id.tv_record_current_time);
        totalTimeView = (TextView) rootView.findViewById(R.id.tv_record_total_time);
        srcSingButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_src_sing);
        ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing);
        srcSingButton.setTag(R.id.tag_first, false);
        adjustTuneButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_adjust_tune);
        adjustTuneButton.setTag(R.id.tag_first, false);
        ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune);
        adjustControlLayout = rootView.findViewById(R.id.fl_record_adjust_control);
        adjustControlLayout.setVisibility(View.GONE);
        ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.iv_record_adjust_tune),
                R.drawable.record_adjust_tune_bg);
        addTuneView = (TextView) rootView.findViewById(R.id.tv_adjust_add_tune);
        subTuneView = (TextView) rootView.findViewById(R.id.tv_adjust_sub_tune);
        currentTuneView = (TextView) rootView.findViewById(R.id.tv_record_current_tune);
        reRecordButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_re_record);
        ViewDrawableHelper.setImageDrawable(activity, reRecordButton, R.drawable.record_record_again);
        completeButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_complete);
        ViewDrawableHelper.setImageDrawable(activity, completeButton, R.drawable.record_complete);
        lrcView = (KSCSurfaceView) rootView.findViewById(R.id.item_record_lrc);
        lrcView.setVisibility(View.GONE);
        switchModeButton = (ImageView) rootView.findViewById(R.id.iv_switch_record_mode);
        ViewDrawableHelper.setImageDrawable(activity, switchModeButton, R.drawable.switch_record_mode);
        secondAnimView = rootView.findViewById(R.id.rl_record_second_anim);
        pointerView = (ImageView) rootView.findViewById(R.id.iv_rotate_pointer);
        ViewDrawableHelper.setImageDrawable(activity, pointerView, R.drawable.rotate_pointer);
        ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.iv_rotate_bg),
                R.drawable.rotate_bg);
        secondValueView = (TextView) rootView.findViewById(R.id.tv_anim_second_value);
        secondAnimation = AnimationUtils.loadAnimation(activity, R.anim.record_second_anim);
        secondAnimation.setInterpolator(new LinearInterpolator());
        secondAnimation.setFillAfter(true);
        playHolder = (RelativeLayout) rootView.findViewById(R.id.mv_prepare_play_holder);
        previewHolder = (RelativeLayout) rootView.findViewById(R.id.mv_prepare_preview_surface);
        // && binds tighter than ||, so the button hides for record mode 2 with source 1, or for
        // any song whose modeSwitchFlag is 1.
        if (recordMode == 2 && recordArgs.getSource() == 1 || recordArgs.getOnlineSong().getModeSwitchFlag() == 1) {
            switchModeButton.setVisibility(View.GONE);
        } else {
            switchModeButton.setVisibility(View.VISIBLE);
        }
        setControlsEnabled(false);
        initPlayState();
    }

    /**
     * One RecordClickListener serves every button, and switch-mode starts disabled until
     * showCountdown or message 2037 enables it. New recorder and preview surfaces replace whatever
     * the holders contained, and surfaceViews is rebuilt from them.
     */
    private void bindListeners() {
        RecordClickListener listener = new RecordClickListener(this);
        backButton.setOnClickListener(listener);
        switchModeButton.setOnClickListener(listener);
        switchModeButton.setEnabled(false);
        feedbackButton.setOnClickListener(listener);
        srcSingButton.setOnClickListener(listener);
        adjustTuneButton.setOnClickListener(listener);
        addTuneView.setOnClickListener(listener);
        subTuneView.setOnClickListener(listener);
        reRecordButton.setOnClickListener(listener);
        completeButton.setOnClickListener(listener);
        rootView.setOnTouchListener(new RecordTouchListener(this));
        videoRecorderView = new EglSurfaceView(activity);
        previewSurface = new SurfaceView(activity);
        playHolder.removeAllViews();
        playHolder.addView(videoRecorderView);
        previewHolder.removeAllViews();
        previewHolder.addView(previewSurface);
        surfaceViews = new LinkedList<>();
        surfaceViews.add(videoRecorderView);
        surfaceViews.add(previewSurface);
        initPlayState();
    }

    /**
     * pageState becomes 3 only when a dialog was actually open.
     */
    final void cancelDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
            pageState = 3;
        }
    }

    final void showRecordAgainDialog() {
        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        currentDialog.setTitleText(activity.getString(R.string.hint))
                .setSongName(activity.getString(R.string.record_ragment_record_again_hint))
                .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
                .setListener(new RecordMvAgainDialogListener(this)).setCancelable(false).show();
    }

    /**
     * Resets a take to its start: clears stopped, seeks the lyrics and timer to 0, and sets the
     * tune and source-sing buttons by exFileType (1 disables both, 2 disables source-sing,
     * anything else enables tune). It then stops the blink, sends 2057 and zeroes the tune shown.
     */
    private void initPlayState() {
        log.info("initPlayState");
        stopped = false;
        lrcView.seekSmooth(0, true);
        currentTimeView.setText(StringUtils2.formatDuration(0));
        if (recordArgs.getOnlineSong().getExFileType() == 1) {
            adjustTuneButton.setEnabled(false);
            ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune_enable);
            ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing_unenabled);
            srcSingButton.setEnabled(false);
        } else if (recordArgs.getOnlineSong().getExFileType() == 2) {
            ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing_unenabled);
            srcSingButton.setEnabled(false);
        } else {
            adjustTuneButton.setEnabled(true);
            ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune);
            ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing);
        }
        flashView.stopBlink();
        sendCommand(2057);
        adjustTune = 0;
        currentTuneView.setText(adjustTune + "");
    }

    /**
     * Empties both surface holders; after this, surfaceViews still refers to surfaces that are no
     * longer in the layout until bindListeners adds new ones.
     */
    final void clearPreviewViews() {
        log.info("beforefinish");
        playHolder.removeAllViews();
        previewHolder.removeAllViews();
    }

    @Override
    public void onCreate() {
    }

    /**
     * 2060 stops the blink, disables complete, tune and source-sing, closes any dialog and sets
     * stopped. 8008 reaches prepareToSing only through 8016 after a 300 ms delay, and 8003 and
     * 8009 both return to recording.
     */
    @Override
    public void onCommand(int aciton) {
        switch (aciton) {
            case 2050:
                secondAnimView.setVisibility(View.INVISIBLE);
                pointerView.clearAnimation();
                break;
            case 2060:
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                stopped = true;
                flashView.stopBlink();
                completeButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
                srcSingButton.setEnabled(false);
                break;
            case 8008:
                sendDelayed(8016, 300);
                break;
            case 8003:
                returnToRecord();
                break;
            case 8016:
                prepareToSing();
                break;
            case 8009:
                log.info("ViewMessageType.Record.RECORD_SAVE_RECORD_AGAIN");
                returnToRecord();
                break;
        }
    }

    /**
     * The type of msg.obj depends on what: a String for 8001, a RecordState for 8002, an Integer
     * for 2014 and 2015, a Boolean for the 2016 default branch and an int array for 8013. A
     * mismatch throws on the cast or the unboxing.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 8001:
                kscFilePath = (String) msg.obj;
                showKscLyric();
                break;
            case 2037:
                // Prepares to sing only while the activity's current type is 4.
                if (activity.getCurrentType() == 4) {
                    prepareToSing();
                    switchModeButton.setEnabled(true);
                }
                break;
            case 8002:
                onRecordBackRequest((RecordState) msg.obj);
                break;
            case 2014:
                // The position arrives in milliseconds but the timer shows whole seconds, so 83500
                // becomes 83 before formatting.
                int ms = (int) msg.obj;
                lrcView.seekTo(ms);
                int s = ms / 1000;
                currentTimeView.setText(StringUtils2.formatDuration(s));
                break;
            case 2015:
                int max = (int) msg.obj;
                totalTimeView.setText(StringUtils2.formatDuration(max));
                log.info("ViewMessageType.Record.RECORD_PROGRESS_MAX max:" + max);
                break;
            case 2016:
                log.info("ViewMessageType.Record.RECORD_CHANGE_AUDIO_ACCOMPANY");
                // Types 1 and 2 re-enable the controls only while re-record is disabled, then keep
                // source-sing shown as unavailable; type 1 also forces tune off after the
                // re-enable.
                if (recordArgs.getOnlineSong().getExFileType() == 1) {
                    if (!reRecordButton.isEnabled()) {
                        setControlsEnabled(true);
                    }
                    ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing_unenabled);
                    adjustTuneButton.setEnabled(false);
                    ViewDrawableHelper.setImageDrawable(activity, adjustTuneButton, R.drawable.record_adjust_tune_enable);
                } else if (recordArgs.getOnlineSong().getExFileType() == 2) {
                    if (false == reRecordButton.isEnabled()) {
                        setControlsEnabled(true);
                        ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing_unenabled);
                    }
                } else {
                    // Other types test source-sing instead, then show it as checked or not from
                    // the boolean in msg.obj and record that choice in tag_first.
                    if (!srcSingButton.isEnabled()) {
                        setControlsEnabled(true);
                    }
                    log.info("refresh RECORD_CHANGE_AUDIO_ACCOMPANY isOriginal:" + msg.obj);
                    if ((boolean) msg.obj) {
                        log.d("set Image SRC SING");
                        ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing_checked);
                        srcSingButton.setTag(R.id.tag_first, true);
                    } else {
                        log.d("set Image accompany SING");
                        ViewDrawableHelper.setImageDrawable(activity, srcSingButton, R.drawable.record_src_sing);
                        srcSingButton.setTag(R.id.tag_first, false);
                    }
                }
                break;
            case 2013:
                log.info("refresh RECORD_COMPLETE");
                // Clearing completeInProgress lets later resumes reattach surfaces; setting
                // stopped makes the next pause skip preview removal.
                completeInProgress = false;
                stopped = true;
                activity.showLoading(false, 2);
                gotoAdjustTone();
                break;
            case 2012:
                ToastUtils.showToast(activity, activity.getString(R.string.be_handling_record), Toast.LENGTH_LONG);
                lrcView.setVisibility(View.GONE);
                activity.showLoading(true, 2);
                break;
            case 8013:
                startTrackTask(msg);
                break;
            // The same shutdown of controls as command 2060, but without closing the dialog or
            // setting stopped.
            case 8005:
                flashView.stopBlink();
                completeButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
                srcSingButton.setEnabled(false);
                break;
        }
    }

    /**
     * During the countdown, back cancels at once: the animation stops, the previews are removed
     * and 8012 is sent. In any other state, a confirm dialog handled by RecordExitDialogCallback
     * asks first.
     */
    public void onRecordBackRequest(RecordState state) {
        if (state == RecordState.COUNTDOWN) {
            secondAnimView.setVisibility(View.INVISIBLE);
            pointerView.clearAnimation();
            clearPreviewViews();
            sendCommand(8012);
        } else {
            String message = activity.getString(R.string.record_back_hint);
            cancelDialog();
            pageState = 1;
            currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
            currentDialog.setTitleText(activity.getString(R.string.hint)).setSongName(message)
                    .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
                    .setListener(new RecordExitDialogCallback(this)).setCancelable(false).show();
        }
    }

    @Override
    public void onShow() {
        // recordArgs must be set first because initViews and setControlsEnabled read it, and
        // initViews must run before bindListeners, which uses the holders it finds.
        recordArgs = SongBase.fromBundle(activity.getIntent().getBundleExtra("lanuch_recorder"));
        recordArgs.getOnlineSong().setFromPage(5);
        recordMode = recordArgs.getOnlineSong().getRecordMode();
        appConfig = (ServerConfig) activity.getService(ConfigSource.class);
        headsetManager = activity.getService(NetworkChecker.class);
        loginHelper = activity.getService(LoginService.class);
        initViews();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_mv_layout;
    }

    /**
     * After returnToRecord, resume resets the play state and leaves the controls disabled.
     * Otherwise a pageState of 1, 2 or 3 is cleared and 8017 sent, and a complete in progress
     * returns early. Only the remaining paths post 8006 with the surfaces and resume the lyrics.
     */
    @Override
    public void onFragmentResume() {
        log.info("onFragmentResume");
        if (returningFromSettings) {
            initPlayState();
            setControlsEnabled(false);
            lrcView.setVisibility(View.GONE);
            returningFromSettings = false;
        } else {
            if (pageState == 2 || pageState == 3 || pageState == 1) {
                pageState = 0;
                sendCommand(8017);
                return;
            }
            if (completeInProgress) {
                return;
            }
        }
        postMessage(8006, surfaceViews);
        lrcView.resume();
    }

    /**
     * Checks in order: an open dialog sends 8018, a finished complete dialog only resets
     * pageState, a stopped recording only clears stopped, and in any other case the previews are
     * removed and 2043 sent.
     */
    @Override
    public void onFragmentPause() {
        log.info("onFragmentPause");
        if (pageState == 1) {
            sendCommand(8018);
        } else if (pageState == 2 || pageState == 3) {
            pageState = 0;
        } else if (stopped) {
            stopped = false;
        } else {
            clearPreviewViews();
            sendCommand(2043);
        }
    }

    /**
     * Confirm and cancel go to RecordCompleteDialogListener, which sets pageState to 2 or 3.
     */
    protected void showCompleteDialog() {
        String msg = activity.getString(R.string.record_fragment_complete_hint);
        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        currentDialog.setTitleText(activity.getString(R.string.hint)).setSongName(msg)
                .setConfirmText(activity.getString(R.string.confirm)).setCancelText(activity.getString(R.string.cancel))
                .setListener(new RecordCompleteDialogListener(this)).setCancelable(false).show();
    }

    protected void changeTrack() {
        log.info("changeTrack");
        postMessage(2016, R.layout.record_mv_layout);
    }

    /**
     * The visibility check keeps a second call from restarting a running countdown, and a new
     * listener each time starts the count again at 3.
     */
    protected void showCountdown() {
        log.info("showCountdown");
        if (secondAnimView.getVisibility() != View.VISIBLE) {
            switchModeButton.setEnabled(true);
            secondAnimView.setVisibility(View.VISIBLE);
            secondAnimation.setAnimationListener(new CountdownAnimationListener(this));
            pointerView.startAnimation(secondAnimation);
        }
    }
}
