/*
 * Runs the audio recording page's views. It reads the song from the launching intent, builds the
 * controls, and then either prepares a type 1 or type 2 song directly or downloads the
 * accompaniment before recording. It talks to the rest of the page through integer codes: it sends
 * them with sendCommand and postMessage, receives them in onCommand and onMessage, and queues its
 * own steps on a RecordAudioHandler. Most confirmation dialogs first pause playback if the pause
 * button's tag shows it is running, then set pageState to 1 and pass the earlier play state to
 * their listener. pageState, saveAgain, recordPaused and downloadRequested together decide what
 * onFragmentResume and onFragmentPause do. onShow must run first, because it sets songInfo and the
 * view fields that every other method reads.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.selfview.BlinkImageView;
import com.vv51.mvbox.selfview.CustomCircleProgressBar;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.lyrics.LyricsSurfaceView;
import com.vv51.mvbox.selfview.record.MusicalNoteProgressBarView;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two songs are kept apart here. songInfo is the song from the intent and drives every type, mode
 * and source check. currentSong is the song handed to recording, and it is replaced as
 * preparation, download or a reset finishes.
 */
public class RecordFragment extends BaseViewAction implements FragmentLifecycleListener {
    /**
     * Services, the image loader and the preferences are fetched once here, so they are ready
     * before onShow builds the views. The "NavigationActivity" preferences are later read by
     * gotoAdjustTone for its "record" flag.
     */
    public RecordFragment(View rootView, RecordActivity activity) {
        // The base class's activity serves the listeners, as in the other record pages.
        super(activity);
        this.rootView = rootView;
        recordActivity = activity;
        // The ConfigSource service is cast to ServerConfig, so whatever is registered under
        // ConfigSource must be a ServerConfig, or construction throws ClassCastException.
        songService = (ServerConfig) recordActivity.getService(ConfigSource.class);
        headsetService = recordActivity.getService(NetworkChecker.class);
        statistics = recordActivity.getService(StatsReporter.class);
        imageLoader = ImageCacheConfig.getInstance().build(recordActivity);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(recordActivity, R.drawable.space_top_default_head));
        loginService = recordActivity.getService(LoginService.class);
        prefs = recordActivity.getSharedPreferences("NavigationActivity", Context.MODE_PRIVATE);
    }

    /**
     * 弹出录制页的右上角的设置菜单
     */
    void showRightTopDialog() {
        // Unlike the feedback and confirm dialogs, this menu does not pause playback before it
        // opens.
        log.info("showRecordRightTopOperationDialog");
        if (rightTopDialog != null) {
            rightTopDialog = null;
        }
        // A new controller is built on every call. The earlier one is only dropped here, not
        // dismissed.
        rightTopDialog = new RightTopDialogController(new RecordAudioRightTopDialogCallback(this));
        // While pageState is 1, onFragmentPause sends nothing and leaves the download animation
        // alone, so the dialog's own focus change does not count as the page pausing.
        pageState = 1;
        // True for a song sung over its accompaniment: not a cantata (1) or a local song (2).
        rightTopDialog.showDialog(recordActivity, isRecordable());
    }

    /**
     * 弹出进入演唱页确认对话框
     */
    void showConfirmSingingDialog() {
        if (currentDialog != null) {
            currentDialog = null;
        }

        // The tag is true while the pause picture shows, meaning playback is running. initView
        // sets it to true first, because a null tag would fail to unbox here. If it is running,
        // the view switches to the resume look and 2002 is sent, the same code onCommand treats as
        // a pause.
        Boolean playState = (Boolean)pauseButton.getTag(R.id.tag_first);
        if(playState){
            ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
            pauseWord.setText(R.string.library_resume);
            pauseButton.setTag(R.id.tag_first,false);

            sendCommand(2002);
        }

        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.confirm_into_Singing_Page))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordSwitchDialogListener(this,playState))
                .setCancelable(false)
                .show();
    }

    /**
     * 弹出反馈设置对话框
     */
    void showFeedbackDialog() {
        log.info("showRecordFeedbackDialog");
        if (feedbackDialog != null) {
            feedbackDialog = null;
        }

        // Same pause-if-running step as the confirm dialog, so feedback settings are changed while
        // playback is stopped.
        Boolean playState = (Boolean)pauseButton.getTag(R.id.tag_first);
        if(playState){
            ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
            pauseWord.setText(R.string.library_resume);
            pauseButton.setTag(R.id.tag_first,false);

            sendCommand(2002);
        }

        pageState = 1;
        // The earlier play state is handed on, as in the other dialogs that pause first.
        feedbackDialog = new FeedbackDialogHelper(new RecordAudioFeedbackListener(this,playState));
        feedbackDialog.show(recordActivity);
    }

    private void recordSong() {
        // currentSong must already be set by prepareOnlineSong, prepareLocalSong or a finished
        // download, or getFilePath fails.
        log.info("record songPath:" + currentSong.getFilePath());
        // 发消息开启录制
        postMessage(2001, currentSong);
        blinkFlash.startBlink();
    }

    private void play() {
        // This only logs. playRecord still calls it before recordSong.
        log.info("play");
    }

    /**
     * 显示歌词
     */
    private void showKsc() {
        log.info("showKSC");
        // Lyrics are hidden for a cantata (1) and a local song (2). A missing or absent kscPath file
        // keeps the view visible but leaves its source unchanged.
        if (!isRecordable()) {
            lyricsView.setVisibility(View.GONE);
        } else {
            if (lyricsView.getVisibility() != View.VISIBLE) {
                lyricsView.setVisibility(View.VISIBLE);
            }
            // With no lyrics path, the view stays visible but empty. No scroll happens in
            // onMessage 2014 either, because that case checks the same condition.
            if (kscPath == null || StringUtils2.isEmpty(kscPath)) {
                log.debug("ksc path is null");
                return;
            }
            File dir = new File(kscPath);
            if (!dir.exists() || !dir.isFile()) {
                return;
            }
            String ksc = KscUtil.decodeKsc(kscPath);
            log.info("onGlobalFocusChanged");
            lyricsView.setLyricsSource(ksc);
        }

    }

    /**
     * Used for a type 1 song in record mode 0. The song is new and takes no fields from songInfo,
     * only type 1, status 1 and page 5. The back button is enabled here because initUI disabled
     * it. The new song is posted with 2069, then songInfo with 2061.
     */
    private void prepareOnlineSong() {
        backButton.setEnabled(true);
        currentSong = SongFactory.createSong(true);
        currentSong.getOnlineSong().setNetSongType(1);
        currentSong.getOnlineSong().setStatus(1);
        currentSong.getOnlineSong().setFromPage(5);

        postMessage(2069, currentSong);
        postMessage(2061, songInfo);
    }

    /**
     * Used for a type 2 song in record mode 0. Album, names, duration, path, size, singer, year
     * and picture are copied from songInfo into a fresh song, which is marked type 2, status 1 and
     * page 5. It is posted with 2071, followed by songInfo with 2061.
     */
    private void prepareLocalSong() {
        log.info("recordLocalSong");
        backButton.setEnabled(true);
        currentSong = SongFactory.createSong(true);
        currentSong.getOnlineSong().setAlbum(songInfo.getAlbum());
        currentSong.getOnlineSong().setSongName(songInfo.getSongName());
        currentSong.getOnlineSong().setFileName(songInfo.getFileName());
        currentSong.getOnlineSong().setDuration(songInfo.getDuration());
        currentSong.getOnlineSong().setFilePath(songInfo.getFilePath());
        currentSong.getOnlineSong().setFileSize(songInfo.getFileSize());
        currentSong.getOnlineSong().setSongName(songInfo.getSongName());
        currentSong.getOnlineSong().setSinger(songInfo.getSinger());
        currentSong.getOnlineSong().setYear(songInfo.getYear());
        currentSong.getOnlineSong().setPic(songInfo.getPic());
        currentSong.getOnlineSong().setNetSongType(2);
        currentSong.getOnlineSong().setStatus(1);
        currentSong.getOnlineSong().setFromPage(5);
        postMessage(2071, currentSong);
        postMessage(2061, songInfo);
    }

    /**
     * pageState becomes 3 only when a dialog was actually open. The next onFragmentResume or
     * onFragmentPause then resets it to 0 instead of sending 2047 or 2046.
     */
    final void cancelDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
            pageState = 3;
        }
    }

    /**
     * fatalErr picks the fatal recording text (code 2055) over the storage-full text (code 2053).
     * The dialog has only a confirm button and cannot be cancelled.
     */
    private void showErrorDialog(boolean fatalErr) {
        log.info("handleClickBack");
        String exitHint = fatalErr ? recordActivity.getString(R.string.RECORD_FATA_ERROR_HINT) : recordActivity
                .getString(R.string.SD_CARD_SPACE_NOT_ENOUGH);
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(exitHint)
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setListener(new RecordDismissDialogListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * 更新伴唱歌曲服务器状态
     */
    private void updateCoverSongStatus(boolean isAccompany, SongBase songBase) {
        // Builds a two-value request: the song's kscSongId as an Integer, then 2 for accompaniment
        // or 1 otherwise. For example, id "123" with isAccompany true gives [123, 2]. A missing
        // song or an empty id skips the request. A non-numeric id makes Integer.valueOf throw.
        log.info("updateCoverSongStatus");

        if (songBase == null || StringUtils2.isEmpty(songBase.getOnlineSong().getKscSongId())) {
            return;
        }

        List<Object> reqParam = new ArrayList<>();
        reqParam.add(Integer.valueOf(songBase.getOnlineSong().getKscSongId()));

        if (isAccompany) {
            reqParam.add(Integer.valueOf(2));
        } else {
            reqParam.add(Integer.valueOf(1));
        }

        String url = songService.getCoverSongStatusUrl(reqParam);
        log.info(url);

        NetRequest request = new NetRequest(true, true, recordActivity);
        request.get(url, new CoverSongStatusCallback(this));
    }

    /**
     * Copied from songInfo in onShow. Together with getSource it decides chorus mode and which
     * buttons stay disabled.
     */
    private int recordMode;

    /**
     * Turns a DownloadTaskBase progress message into the progress view. When the state is 4, it
     * takes the finished folder and song. When the state is 3, it schedules a later check.
     */
    private void refreshDownProgress(Message msg) {
        log.info("refreshDownProgress");
        DownloadTaskBase task = (DownloadTaskBase) msg.obj;

        // Both sizes are narrowed to int before the percentage is worked out.
        int len = (int) task.getSizeOrOne();
        int dlen = (int) task.getLastUpdate();
        int percent;
        // A downloaded count larger than the size is treated as no progress: 0 out of 1, at 0
        // percent.
        if (dlen > len) {
            dlen = 0;
            len = 1;
            percent = 0;
        } else {
            // Integer percentage. For example, dlen 300 of len 1200 gives 300 * 100 / 1200 = 25.
            percent = (len > 0) ? (dlen * 100 / len) : 0;
        }

        // Only states 0 and 4 update the view. Inside this branch the state-2 test below can never
        // match, so state 0 always queues message 1 again.
        if (task.getState() == 0
                || task.getState() == 4) {
            log.info("refreshDownProgress task.getErrCode() == TaskStateCode.ErrCode.SUCCESS");
            downProgressView
                    .setText(String.format(recordActivity.getString(R.string.download_accompany),  percent));
            downProgressView.setMax(len);
            downProgressView.setProgress(dlen);
            log.info("refreshDownProgress progress-max:" + dlen + "-" + len);

            if (task.getState() == 4) {
                log.info("refreshDownProgress complete");
                // On completion, the task's folder and song become songPath and currentSong before
                // message 2 is queued.
                songPath = task.getFolder();
                currentSong = task.copySong();
                handler.sendEmptyMessage(2);
            } else if (task.getState() == 2){
                log.info("task pause");
            }else {
                handler.sendEmptyMessage(1);
            }

        } else {
            log.info("refreshDownProgress task.getErrCode() != TaskStateCode.ErrCode.SUCCESS");
            // Any other state clears pending message 1, so no further progress step runs. Only
            // state 3 schedules message 6, after 5000 ms.
            handler.removeMessages(1);
            if (task.getState() == 3) {
                log.info("delay query download state!");
                handler.sendEmptyMessageDelayed(6, 5000);
            }
        }
    }

    /**
     * Sets all six controls to enable, then turns some back off by song kind. Type 1 loses
     * original singing and tune. Type 2 loses original singing. Record mode 2 with a source other
     * than 1 or 3 loses both.
     */
    void enableCtrlButtons(boolean enable) {
        log.info("enableCtrlButton : ----->> " + enable);
        adjustTuneButton.setEnabled(enable);
        completeButton.setEnabled(enable);
        pauseButton.setEnabled(enable);
        srcSingButton.setEnabled(enable);
        reRecordButton.setEnabled(enable);
        feedbackButton.setEnabled(enable);

        // These overrides come after the bulk enable, so enable true never turns on a control that
        // this song kind forbids.
        if (songInfo.getOnlineSong().getNetSongType() == 1) {
            srcSingButton.setEnabled(false);
            adjustTuneButton.setEnabled(false);
        } else if (songInfo.getOnlineSong().getNetSongType() == 2) {
            srcSingButton.setEnabled(false);
        } else {
            if (recordMode == 2 && songInfo.getSource() != 1 && songInfo.getSource() != 3) {
                srcSingButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
            }
        }
    }

    private RecordModeDialog tuneDialog;

    /**
     * msg.obj must be a non-empty int array for the mode dialog. msg.arg2 equal to 1 asks for
     * playback to be paused first.
     */
    private void showTuneDialog(Message msg) {
        // The old dialog reference is dropped even when the checks below return early.
        if (tuneDialog != null) {
            tuneDialog = null;
        }

        if (msg.obj == null) {
            return;
        }

        int[] test = (int[]) msg.obj;
        if(test.length == 0){
            return;
        }

        // Starts as false, so without arg2 == 1 nothing is paused and the listener is told
        // playback was not running.
        Boolean playState = false;
        if(msg.arg2 == 1){
            playState =  (Boolean)(pauseButton.getTag(R.id.tag_first));
        }

        if(playState){
            ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
            pauseWord.setText(R.string.library_resume);
            pauseButton.setTag(R.id.tag_first, false);
            sendCommand(2002);
        }

        pageState = 1;
        tuneDialog = new RecordModeDialog(test,
                new RecordFinishListener(this,playState));
        tuneDialog.showModeDialog(recordActivity);
    }

    /**
     * Does nothing while the tune button is disabled. hide true always closes the panel. hide
     * false switches it between shown and hidden and swaps the button picture to match.
     */
    void toggleAdjustTune(boolean hide) {
        if (adjustTuneButton.isEnabled()) {
            if (hide) {
                ViewDrawableHelper.setImageDrawable(recordActivity,adjustTuneButton, R.drawable.record_adjust_tune);
                adjustControlLayout.setVisibility(View.GONE);
            } else {
                if (adjustControlLayout.getVisibility() == View.VISIBLE) {
                    ViewDrawableHelper.setImageDrawable(recordActivity,adjustTuneButton, R.drawable.record_adjust_tune);
                    adjustControlLayout.setVisibility(View.GONE);
                } else {
                    ViewDrawableHelper.setImageDrawable(recordActivity,adjustTuneButton, R.drawable.record_adjust_tune_checked);
                    adjustControlLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showGotoRecordDialog() {
        // Unlike the other dialogs, this one dismisses any open dialog before replacing it, and it
        // leaves pageState unchanged.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        String content = recordActivity.getString(R.string.sure_goto_record_mv);
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(content)
                .setConfirmText(recordActivity.getString(R.string.yes))
                .setCancelText(recordActivity.getString(R.string.no))
                .setListener(new RecordDialogListener(this))
                .setCancelable(false)
                .show();

    }

    private void showDecodingHint() {
        // The lyrics stay invisible until showKsc sets them visible again once recording starts.
        if (lyricsView.getVisibility() == View.VISIBLE) {
            lyricsView.setVisibility(View.INVISIBLE);
        }
        log.info(recordActivity.getString(R.string.recod_decoding));
        ToastUtils.showToast(recordActivity, recordActivity.getString(R.string.recod_decoding), Toast.LENGTH_LONG);
    }

    private void prepareToK() {
        log.info("prepareToK");
        // A missing headset only shows a short toast (duration 0, Toast.LENGTH_SHORT). Message 3
        // is queued either way.
        if (!headsetService.isHeadsetInserted()) {
            ToastUtils.showToast(recordActivity, recordActivity.getString(R.string.insert_headset_better),
                    0);
        }

        handler.sendEmptyMessage(3);
    }

    private ImageView backgroundImage;
    ImageView backButton;
    private ImageView downBackButton;
    private TextView saveSongNameText;
    private ImageView feedbackButton;
    private BlinkImageView blinkFlash;
    private TextView currentTimeText, totalTimeText;
    private ImageView srcSingButton;
    private ImageView adjustTuneButton;
    View adjustControlLayout;
    TextView addTuneButton;
    TextView subTuneButton;
    TextView currentTuneText;
    CustomCircleProgressBar progressBar;
    /**
     * Its tag_first tag holds the play state: true while the pause picture shows, false while the
     * play picture shows.
     */
    ImageView pauseButton;
    /** The pause button's word, which goes with its picture. */
    TextView pauseWord;
    View seekPreludeLayout;
    private ImageView seekPreludeClose;
    private ImageView reRecordButton;
    private ImageView completeButton;

    private void showDownloadFailed() {
        // Hides the download progress and offers a single confirm button, with
        // RecordCancelDialogListener handling it.
        downProgressView.setVisibility(View.GONE);
        log.info("handleClickBack");
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText("提示")
                .setSongName(recordActivity.getString(R.string.download_accompany_failed))
                .setConfirmText("确定")
                .setListener(new RecordCancelDialogListener(this))
                .setCancelable(false)
                .show();
    }

    private void showDownProgress() {
        // Shows the view at 0 percent with max 1, so the bar starts empty until
        // refreshDownProgress sets real sizes.
        log.info("showDownProgress");
        downProgressView.setSingingSkills(songService.singingSkillText());
        downProgressView.setVisibility(View.VISIBLE);
        downProgressView.setText(String.format(recordActivity.getString(R.string.download_accompany), 0));
        downProgressView.setMax(1);
        downProgressView.setProgress(0);
    }

    private void hideDownProgress() {
        downProgressView.setVisibility(View.GONE);
    }

    /**
     * Builds the media file for the accompaniment download. songInfo's file path is pointed at the
     * download directory on the way.
     */
    private MediaFile buildDownloadTask() {
        MediaFile file = new MediaFile();
        File path = new File(songService.getDownloadDir());
        // mkdir creates only the last folder level, so the parent of the download directory must
        // already exist.
        if (!path.exists()) {
            path.mkdir();
        }
        // mainSong is songInfo itself, so setFilePath below changes the intent's song as well.
        SongBase mainSong = songInfo;
        mainSong.setFilePath(songService.getDownloadDir());
        file.setSong(mainSong.getOnlineSong());
        file.getSong().getOnlineSong().setFileFormat(0);
        // The format starts at 0. Record mode 1 with source "3" gives 2. Record mode 2 gives 0 for
        // source "1", 2 for any source other than "1" or "3", and keeps 0 for "3". For example,
        // mode 2 with source "5" gives format 2.
        if (mainSong.getOnlineSong().getRecordMode() == 1) {
            if ("3".equals(mainSong.getOnlineSong().getSongSrc())) {
                file.getSong().getOnlineSong().setFileFormat(2);
            }
        }
        if (mainSong.getOnlineSong().getRecordMode() == 2) {
            if (!"3".equals(mainSong.getOnlineSong().getSongSrc())) {
                if ("1".equals(mainSong.getOnlineSong().getSongSrc())) {
                    file.getSong().getOnlineSong().setFileFormat(0);
                } else {
                    file.getSong().getOnlineSong().setFileFormat(2);
                }
            }
        }
        file.setFlags(1);
        file.setMode(1);
        return file;
    }

    /**
     * Disables the controls, then either finishes at once from an existing complete file or posts
     * code 2007 with the media file after one second to start or resume the download.
     */
    private void startDownload() {

    	log.info("downSong");
        enableCtrlButtons(false);
        LocalDataService db = recordActivity.getService(LocalDataService.class);
        MediaFile mediaFile = buildDownloadTask();

        // The song is taken before the database call, so it can be put back into mediaFile after
        // the lookup.
        SongBase song = mediaFile.copySong();
        // A true result means an entry for this media file exists, and its state and file decide
        // the path.
        if (db.deleteRecord(mediaFile)) {
            log.info("downSong 已有下载");
            // States other than 4 are resumed through the same delayed 2007 message as a new task.
            if (mediaFile.getState() != 4) {
                log.info("downSong 下载未完成");
    			try {
    				Message msg = dispatcher.obtainMessage();
    				msg.what = 2007;
    				msg.obj = mediaFile;
    				sendMessageDelayed(msg, 1000);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            } else if (!StreamFileWriter.fileExists(mediaFile.getFolder(), mediaFile.getSongName())) {
                log.info("downSong 文件不存在");
                mediaFile.setSong(song);
                try {
    				Message msg = dispatcher.obtainMessage();
    				msg.what = 2007;
    				msg.obj = mediaFile;
    				sendMessageDelayed(msg, 1000);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            } else {
                // A complete entry with its file present skips downloading. It sets currentSong
                // and queues message 2, as refreshDownProgress does when a download completes.
                log.info("downSong 下载完成");
                mediaFile.setSong(song);
                currentSong = mediaFile.copySong();
                log.debug("backImgSrc: " + mediaFile.getSong().getOnlineSong().getImageUrl());
                handler.sendEmptyMessage(2);
                log.info("downSong 下载完成 songPath:" + songPath);
            }
        } else {
            log.info("downSong 新建下载任务");
			try {
				Message msg = dispatcher.obtainMessage();
				msg.what = 2007;
				msg.obj = mediaFile;
				sendMessageDelayed(msg, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
    }



    /**
     * Finds and skins every view, then sets each one's first visibility from the song kind and
     * chorus mode. It ends with initUI, so buttons start disabled and the progress is reset.
     */
    private void initView() {
        log.info("initView");
        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_record_bg);
        ViewDrawableHelper.setBackground(recordActivity, backgroundImage, R.drawable.record_whole_bg);

        // 右上角
        feedbackButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_feedback);
        ViewDrawableHelper.setImageDrawable(recordActivity, feedbackButton, R.drawable.record_right_top_icon);

        saveSongNameText = (TextView) rootView.findViewById(R.id.tv_record_save_song_name);
        // A type 1 song shows the cantata label instead of its own name.
        if (songInfo.getOnlineSong().getNetSongType() == 1) {
            saveSongNameText.setText(recordActivity.getString(R.string.cantata));
        } else {
            saveSongNameText.setText(songInfo.getSongName());
        }

        backButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_back);
        ViewDrawableHelper.setImageDrawable(recordActivity, backButton, R.drawable.record_back_icon);
        
        blinkFlash = (BlinkImageView) rootView.findViewById(R.id.biv_flash);
        ViewDrawableHelper.setBackground(recordActivity, blinkFlash, R.drawable.recording_icon);

        currentTimeText = (TextView) rootView.findViewById(R.id.tv_record_current_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.tv_record_total_time);

        srcSingButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_src_sing);
        ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing);
        srcSingButton.setTag(R.id.tag_first, false);

        adjustTuneButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_adjust_tune);
        adjustTuneButton.setTag(R.id.tag_first, false);
        ViewDrawableHelper.setImageDrawable(recordActivity, adjustTuneButton, R.drawable.record_adjust_tune);
        progressBar = (CustomCircleProgressBar) rootView.findViewById(R.id.ccpb_record_fragment_progress);

        adjustControlLayout = rootView.findViewById(R.id.fl_record_adjust_control);
        adjustControlLayout.setVisibility(View.GONE);

        View ivAdjustTune = rootView.findViewById(R.id.iv_record_adjust_tune);
        ViewDrawableHelper.setBackground(recordActivity, ivAdjustTune, R.drawable.record_adjust_tune_bg);
        addTuneButton = (TextView) rootView.findViewById(R.id.tv_adjust_add_tune);

        subTuneButton = (TextView) rootView.findViewById(R.id.tv_adjust_sub_tune);
        currentTuneText = (TextView) rootView.findViewById(R.id.tv_record_current_tune);
        pauseButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_pause);
        pauseWord = (TextView) rootView.findViewById(R.id.tv_record_fragment_pause_word);
        // The pause button starts in the running state, the one the dialogs' pause-if-running step
        // checks.
        pauseButton.setTag(R.id.tag_first, true);
        ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_pause);

        seekPreludeLayout = rootView.findViewById(R.id.item_seek_prelude);
        ViewDrawableHelper.setBackground(recordActivity, seekPreludeLayout, R.drawable.seekprelude_bg);

        seekPreludeClose = (ImageView) rootView.findViewById(R.id.iv_seek_prelude_close);
        ViewDrawableHelper.setImageDrawable(recordActivity, seekPreludeClose, R.drawable.seekprelude_close);

        reRecordButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_re_record);
        ViewDrawableHelper.setImageDrawable(recordActivity, reRecordButton, R.drawable.record_record_again);

        completeButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_complete);
        ViewDrawableHelper.setImageDrawable(recordActivity, completeButton, R.drawable.record_complete);

        downProgressView = (MusicalNoteProgressBarView) rootView.findViewById(R.id.item_record_down_progress);
        downBackButton = (ImageView) rootView.findViewById(R.id.iv_down_song_back);
        ViewDrawableHelper.setImageDrawable(recordActivity, backButton, R.drawable.record_back_icon);
        secondAnimLayout = rootView.findViewById(R.id.rl_record_second_anim);
        rotatePointer = (ImageView) rootView.findViewById(R.id.iv_rotate_pointer);
        ViewDrawableHelper.setImageDrawable(recordActivity, rotatePointer, R.drawable.rotate_pointer);

        ImageView rotateBackground = (ImageView) rootView.findViewById(R.id.iv_rotate_bg);
        ViewDrawableHelper.setImageDrawable(recordActivity, rotateBackground, R.drawable.rotate_bg);

        secondValueText = (TextView) rootView.findViewById(R.id.tv_anim_second_value);
        secondAnim =
                AnimationUtils.loadAnimation(recordActivity, R.anim.record_second_anim);
        secondAnim.setInterpolator(new LinearInterpolator());
        secondAnim.setFillAfter(true);

        lyricsView = (LyricsSurfaceView) rootView.findViewById(R.id.item_record_lrc);
        // The tune offset starts at 0 for each new page. resetView and gotoAdjustTone read it
        // later.
        tuneValue = 0;

        //合唱
        chorusHintText = (TextView) rootView.findViewById(R.id.tv_chorus_hint_tips);

        switchModeButton = (ImageView) rootView.findViewById(R.id.iv_switch_record_mode);
        ViewDrawableHelper.setImageDrawable(recordActivity, switchModeButton, R.drawable.switch_record_mode);

        chorusHeadLayout = rootView.findViewById(R.id.rl_chorus_headicon_content);
        chorusHeadIcon = (ImageView)rootView.findViewById(R.id.riv_cover_chorus_headicon);
        ViewDrawableHelper.setImageDrawable(recordActivity, chorusHeadIcon, R.drawable.space_top_default_head);

        chorusPublisherIcon = (ImageView) rootView.findViewById(R.id.riv_cover_chorus_publisher_headion);
        ViewDrawableHelper.setImageDrawable(recordActivity, chorusPublisherIcon, R.drawable.space_top_default_head);

        // Type 1 in record mode 0 hides the chorus heads and leaves the switch button as laid out.
        if (songInfo.getOnlineSong().getNetSongType() == 1 && songInfo.getOnlineSong().getRecordMode() == 0) {
            chorusHeadLayout.setVisibility(View.GONE);
        } else {
            // In chorus mode, both head icons show, the switch button hides, and tune and original
            // singing are locked.
            if(isChorusMode()){
                chorusHeadLayout.setVisibility(View.VISIBLE);
                switchModeButton.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
                adjustTuneButton.setEnabled(false);

                // Avatars load only for a logged-in user. An empty URL cancels any pending load
                // and shows the default head.
                if(loginService.isLoggedIn()){
                    if(!StringUtils2.isEmpty(loginService.getAccountModule().getHeadIcon())){
                        imageLoader.displayImage(chorusHeadIcon, loginService.getAccountModule().getHeadIcon(), true);
                    }else{
                        imageLoader.cancelDisplay(chorusHeadIcon);
                        ViewDrawableHelper.setImageDrawable(recordActivity, chorusHeadIcon, R.drawable.space_top_default_head);
                    }

                    if(!StringUtils2.isEmpty(songInfo.getOnlineSong().getUserPhoto())){
                        imageLoader.displayImage(chorusPublisherIcon, songInfo.getOnlineSong().getUserPhoto());
                    }else{
                        imageLoader.cancelDisplay(chorusPublisherIcon);
                        ViewDrawableHelper.setImageDrawable(recordActivity, chorusPublisherIcon, R.drawable.space_top_default_head);
                    }
                }

            }else{
                chorusHeadLayout.setVisibility(View.GONE);
                // Outside chorus mode, the switch button hides only when record mode is 2, the
                // source is 1 and getStarChorus is not 1. In every other case it shows.
                if(recordMode == 2 && songInfo.getSource() == 1){
                    if (songInfo.getOnlineSong().getStarChorus() != 1) {
                        switchModeButton.setVisibility(View.GONE);
                    } else {
                        switchModeButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    switchModeButton.setVisibility(View.VISIBLE);
                }
            }
        }
        initUI();
    }

    /**
     * Chorus mode is true for record mode 2 with a source other than 1 or 3, or for record mode 1
     * with source 3. For example, mode 2 with source 2 is chorus, but mode 2 with source 1 is not.
     */
    private boolean isChorusMode(){
        if (recordMode == 2 && songInfo.getSource() != 1 &&  songInfo.getSource() != 3) {
            return true;
        }

        if (recordMode == 1 &&  songInfo.getSource() == 3) {
            return true;
        }

        return false;
    }

    /**
     * The back button stays disabled until a song is prepared. prepareOnlineSong and
     * prepareLocalSong enable it again.
     */
    private void initUI() {
        log.info("initUI");
        backButton.setEnabled(false);
        enableCtrlButtons(false);
        resetView();
    }

    final boolean isRecordable() {
        // Uses songInfo, so the answer stays fixed for the page no matter how currentSong changes.
        return (songInfo.getOnlineSong().getNetSongType() != 1 && songInfo
                .getOnlineSong().getNetSongType() != 2);
    }

    /**
     * Puts the page back to the start of a take. It clears the finished flag, empties the
     * progress, scrolls the lyrics to 0 and shows the running pause state. It then sets tune and
     * original-singing access by song kind, stops the blink, sends 2057, zeroes the tune and hides
     * the prelude skip.
     */
    private void resetView() {
        natureComplete = false;
        progressBar.setMax(1);
        progressBar.setProgress(0);
        lyricsView.scrollToTime(0);
        currentTimeText.setText(StringUtils2.formatDuration(0));
        ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_pause);
        pauseWord.setText(R.string.library_pause);
        pauseButton.setTag(R.id.tag_first, true);

        // Type 1 and chorus songs get disabled tune and original-singing pictures. Type 2 disables
        // only original singing. Other songs enable tune, and their picture resets to
        // accompaniment.
        if(songInfo.getOnlineSong().getNetSongType() == 1){
            adjustTuneButton.setEnabled(false);
            ViewDrawableHelper.setImageDrawable(recordActivity, adjustTuneButton, R.drawable.record_adjust_tune_enable);
            ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
            srcSingButton.setEnabled(false);
        }else if(songInfo.getOnlineSong().getNetSongType() == 2){
            ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
            srcSingButton.setEnabled(false);
        }else{
            if(isChorusMode()){
                adjustTuneButton.setEnabled(false);
                ViewDrawableHelper.setImageDrawable(recordActivity, adjustTuneButton, R.drawable.record_adjust_tune_enable);
                ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
                srcSingButton.setEnabled(false);
            }else{
                adjustTuneButton.setEnabled(true);
                ViewDrawableHelper.setImageDrawable(recordActivity, adjustTuneButton, R.drawable.record_adjust_tune);
                ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing);
            }
        }

        blinkFlash.stopBlink();
        sendCommand(2057);
        tuneValue = 0;
        currentTuneText.setText(tuneValue + "");
        seekPreludeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * One RecordControlClickListener serves every control, so it must tell the buttons apart by
     * the view it is given.
     */
    private void setupListeners() {
        log.info("setup");

        RecordControlClickListener rcc = new RecordControlClickListener(this);
        backButton.setOnClickListener(rcc);
        switchModeButton.setOnClickListener(rcc);
        // The switch button stays disabled until onMessage 2037 arrives.
        switchModeButton.setEnabled(false);

        downBackButton.setOnClickListener(rcc);
        feedbackButton.setOnClickListener(rcc);
        srcSingButton.setOnClickListener(rcc);
        adjustTuneButton.setOnClickListener(rcc);
        addTuneButton.setOnClickListener(rcc);
        subTuneButton.setOnClickListener(rcc);
        pauseButton.setOnClickListener(rcc);
        reRecordButton.setOnClickListener(rcc);
        completeButton.setOnClickListener(rcc);
        seekPreludeLayout.setOnClickListener(rcc);
        seekPreludeClose.setOnClickListener(rcc);
        rootView.setOnTouchListener(new RecordTouchOutsideListener(this));

        // Repeats the record-mode-2 rule from enableCtrlButtons, so original singing stays off
        // before any enable call.
        if (recordMode == 2 && songInfo.getSource() != 1 && songInfo.getSource() != 3) {
            srcSingButton.setEnabled(false);
        }
        lyricsView.setOnScrollStatusListener(recordActivity.getRecordPresenter());

    }

    void showRecordAgainDialog() {

        // Same pause-if-running step. RecordCloseDialogListener gets the earlier state.
        Boolean playState = (Boolean)pauseButton.getTag(R.id.tag_first);
        if(playState){
            ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
            pauseWord.setText(R.string.library_resume);
            pauseButton.setTag(R.id.tag_first,false);

            sendCommand(2002);
        }

        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.record_ragment_record_again_hint))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordCloseDialogListener(this,playState))
                .setCancelable(false)
                .show();

    }

    NavigationTips gotoAdjustHelper;

    /**
     * Called on code 2013. It stores the tune offset and headset state, closes both dialogs, shows
     * the navigation tips when the "record" flag is unset, logs the tune, and switches the
     * activity to type 1.
     */
    private void gotoAdjustTone() {
        log.info("gotoAdjustTone");
        SharedPreferences.Editor adjustSave = recordActivity.getSharedPreferences("RecordEffectArgs",
                0).edit();

        adjustSave.putInt("adjusttune", tuneValue);
        adjustSave.putBoolean("headIconState", headsetService.isHeadsetInserted());
        // commit writes synchronously, so the values are stored before setCurrentType changes the
        // page.
        adjustSave.commit();

        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }

        if(rightTopDialog != null){
            rightTopDialog.dismissDialog();
            rightTopDialog = null;
        }

        // The tips helper is created once and reused on later calls.
        if (!prefs.getBoolean("record", false)) {
            if (gotoAdjustHelper == null) {
                gotoAdjustHelper = new NavigationTips(recordActivity);
                gotoAdjustHelper.setNavListener(new RecordModeListener(this));
            }
            gotoAdjustHelper.removeNav();
        }
        statistics.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD_PAGE, CodeConstants.ADJUST_TUNE, tuneValue + "");
        recordActivity.setCurrentType(1);
    }

    /**
     * saveAgain is set by command 2033 and cleared by message 2003. While it is set,
     * onFragmentResume only resets the view.
     */
    private boolean saveAgain = false;
    /**
     * Cleared when recording completes (2013). While it is true, onFragmentResume skips sending
     * 2047 and starting a download.
     */
    boolean recordPaused = false;
    int tuneValue = 0;
    /**
     * Guards the one-time song preparation in onFragmentResume. onShow clears it, and command 2033
     * sets it so a re-record does not download again.
     */
    private boolean downloadRequested = false;
    /**
     * Set when playback ends on its own (2060) and cleared by resetView.
     */
    boolean natureComplete = false;
    ImageView switchModeButton;
    View chorusHeadLayout;
    private ImageView chorusHeadIcon;
    ImageView chorusPublisherIcon;
    @Override
    public void onCreate() {
        lyricsView.setOnScrollStatusListener(null);
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            // 2002 shows the stopped state: play picture, resume word, false tag and no blink.
            // 2020 shows the reverse.
            case 2002:
                statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PAGE, CodeConstants.PAUSE);
                ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
                pauseWord.setText(R.string.library_resume);
                pauseButton.setTag(R.id.tag_first,false);
                blinkFlash.stopBlink();
                break;
            case 2020:
                statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PAGE, CodeConstants.PAUSE);
                ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_pause);
                pauseWord.setText(R.string.library_pause);
                pauseButton.setTag(R.id.tag_first,true);
                blinkFlash.startBlink();
                break;
            case 2033:
                log.info("ViewMessageType.Record.RECORD_SAVE_RECORD_AGAIN");
                // A re-record marks the download as already done, returns the activity to type 0
                // and sends 2003. The view reset waits for onFragmentResume or message 2003.
                saveAgain = true;
                downloadRequested = true;
                recordActivity.setCurrentType(0);
                sendCommand(2003);
                break;
            case 2042:
                chorusHintText.setVisibility(View.GONE);
                break;
            case 2053:
                showErrorDialog(false);
                break;
            case 2055:
                showErrorDialog(true);
                break;
            // A failed accompaniment download stops pending progress message 1 and replaces any
            // open dialog with the failure dialog.
            case 2054:
                handler.removeMessages(1);
                cancelDialog();
                showDownloadFailed();
                break;
            case 2050:
                // Hides the countdown and stops its animation, the same as the COUNTDOWN case in
                // handleRecordState.
                secondAnimLayout.setVisibility(View.INVISIBLE);
                rotatePointer.clearAnimation();
                break;
            case 2073:
                showGotoRecordDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 2001:
                updateCoverSongStatus(false, (SongBase) msg.obj);
                break;
            case 2003:
                statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PAGE, CodeConstants.RESET);
                // The reset message clears saveAgain and takes the new song before resetting the
                // view.
                saveAgain = false;
                currentSong = (SongBase) msg.obj;
                resetView();
                break;
            case 2004:
                // Reports the cover status as accompaniment, then freezes playback controls in the
                // stopped state. Only the back, re-record and feedback buttons keep their state.
                updateCoverSongStatus(true, (SongBase) msg.obj);
                blinkFlash.stopBlink();
                ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
                pauseWord.setText(R.string.library_resume);
                pauseButton.setTag(R.id.tag_first,false);
                completeButton.setEnabled(false);
                pauseButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
                srcSingButton.setEnabled(false);
                break;
            case 2008:
                log.info("ViewMessageType.Record.RECORD_REFRESH_DOWN_PROGRESS");
                refreshDownProgress(msg);
                break;
            case 2009:
                showDownProgress();
                handler.sendEmptyMessageDelayed(1, 300);
                break;
            case 2011:
                // Lyrics are ready: the path is stored for showKsc and 2014, the download bar
                // hides and the decoding hint shows.
                kscPath = (String) msg.obj;
                hideDownProgress();
                showDecodingHint();
                break;
            case 2012:
                ToastUtils.showToast(recordActivity, recordActivity.getString(R.string.be_handling_record), Toast.LENGTH_LONG);
                recordActivity.showLoading(true, 2);
                break;
            case 2013:
                log.info("refresh RECORD_COMPLETE");
                // Recording completes: the paused flag clears, the loading view hides and the page
                // moves on through gotoAdjustTone.
                recordPaused = false;
                recordActivity.showLoading(false, 2);
                gotoAdjustTone();
                break;
            case 2014:
                // currentTime is in milliseconds. Progress and the time label use whole seconds.
                int currentTime = (Integer) msg.obj;

                if (kscPath != null && !StringUtils2.isEmpty(kscPath)) {
                    lyricsView.scrollToTime(currentTime);
                }

                // The prelude skip hides once playback is within 1000 ms of the seek point, or
                // past it.
                if(lyricsView.getDumpSeek() - currentTime <1000){
                    seekPreludeLayout.setVisibility(View.INVISIBLE);
                }

                // The complete button turns off in the last second. For example, max 240 with
                // currentTime 239500 gives process 239, and 240 - 239 = 1, which disables it.
                float totalTime = progressBar.getMax();
                int process = currentTime /1000;
                if(totalTime - process <= 1){
                    completeButton.setEnabled(false);
                }
                progressBar.setProgress(process);
                currentTimeText.setText(StringUtils2.formatDuration(process));
                break;
            case 2016:
                statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PAGE, CodeConstants.CHANGE_ACCOMPANY);

                // Type 1 and chorus songs re-enable controls if re-record is off, then keep
                // original singing and tune locked.
                if(songInfo.getOnlineSong().getNetSongType() == 1 || isChorusMode()){
                    if(!reRecordButton.isEnabled()){
                        enableCtrlButtons(true);
                    }
                    ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
                    adjustTuneButton.setEnabled(false);
                    ViewDrawableHelper.setImageDrawable(recordActivity, adjustTuneButton, R.drawable.record_adjust_tune_enable);

                }else if(songInfo.getOnlineSong().getNetSongType() == 2){
                    if(!reRecordButton.isEnabled()){
                        enableCtrlButtons(true);
                        ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_unenabled);
                    }

                } else {
                    // For other songs, msg.obj is the boolean original-singing flag. It sets both
                    // the button picture and its tag_first tag.
                    if (!srcSingButton.isEnabled()) {
                        enableCtrlButtons(true);
                    }
                    log.info("refresh RECORD_CHANGE_AUDIO_ACCOMPANY isOriginal:" + msg.obj);
                    if ((boolean) msg.obj) {
                        log.debug("set Image SRC SING");
                        ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing_checked);
                        srcSingButton.setTag(R.id.tag_first, true);
                    } else {
                        log.debug("set Image accompany SING");
                        ViewDrawableHelper.setImageDrawable(recordActivity, srcSingButton, R.drawable.record_src_sing);
                        srcSingButton.setTag(R.id.tag_first, false);
                    }
                }

                break;
            case 2067:
                showTuneDialog(msg);
                break;
            case 2015:
                // max is the total time in whole seconds, the unit 2014 compares progress against.
                // Progress is set to max as well, which fills the ring until 2014 writes the
                // current position.
                int max = (Integer) msg.obj;
                progressBar.setMax(max);
                progressBar.setProgress(max);
                totalTimeText.setText(StringUtils2.formatDuration(max));
                log.info("ViewMessageType.Record.RECORD_PROGRESS_MAX max:" + max);
                break;

            case 2065:
                int seekPostion = lyricsView.getDumpSeek();
                log.info("RECORD_SEEK_PREPARED getDumpSeek = "+seekPostion);
                // The prelude skip shows only when the seek point is beyond 15000 ms and beyond
                // msg.arg2.
                if(seekPostion > 15000 && seekPostion>msg.arg2){
                    seekPreludeLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 2037:
                // The switch button is enabled here, after being disabled in setupListeners.
                prepareToK();
                switchModeButton.setEnabled(true);
                break;
            case 2034:
                RecordState state = (RecordState) msg.obj;
                handleRecordState(state);
                break;
            case 2060:
                log.info("ViewMessageType.Record.RECORD_NATURE_COMPLETE");
                // Playback ending on its own closes any dialog and freezes the controls, as 2004
                // does, without a status report.
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                natureComplete = true;
                blinkFlash.stopBlink();
                ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
                pauseWord.setText(R.string.library_resume);
                pauseButton.setTag(R.id.tag_first,false);
                completeButton.setEnabled(false);
                pauseButton.setEnabled(false);
                adjustTuneButton.setEnabled(false);
                srcSingButton.setEnabled(false);
                break;
            case 2041:
                // way 2 shows the intermediate hint and way 1 the chorus hint. Any other value
                // leaves the hint text unchanged.
                int way = (Integer)msg.obj;
                if(way == 2 ){
                    chorusHintText.setText(recordActivity.getString(R.string.record_INTERMEDIATE_hint_tips));
                    chorusHintText.setVisibility(View.VISIBLE);
                }else if(way == 1){
                    chorusHintText.setText(recordActivity.getString(R.string.record_chorus_hint_tips));
                    chorusHintText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * COUNTDOWN only stops the countdown and sends 2043. Every other state opens an exit dialog.
     * DOWNACCOMPANY changes its text, and RECORDING sends 2002 first. cancelDialog sets pageState
     * to 3, but it is set straight back to 1 for the new dialog.
     */
    public void handleRecordState(RecordState state) {
        if (state == RecordState.COUNTDOWN) {
            secondAnimLayout.setVisibility(View.INVISIBLE);
            rotatePointer.clearAnimation();
            sendCommand(2043);
            return;
        }
        String exitInfo = recordActivity.getString(R.string.record_back_hint);
        if (state == RecordState.DOWNACCOMPANY) {
            exitInfo = recordActivity.getString(R.string.down_accompany_not_complete);
        } else if (state == RecordState.RECORDING) {
            sendCommand(2002);
        }
        cancelDialog();

        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(exitInfo)
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordExitDialogListener(this, state))
                .setCancelable(false)
                .show();

    }

    @Override
    public void onShow() {
        log.info("onCreateView");
        // songInfo comes from the intent's "lanuch_recorder" bundle, and it must exist before
        // initView reads it.
        songInfo = SongBase.fromBundle(recordActivity.getIntent().getBundleExtra("lanuch_recorder"));
        songInfo.getOnlineSong().setFromPage(5);
        recordMode = songInfo.getOnlineSong().getRecordMode();
        // Cleared so the next onFragmentResume prepares or downloads the song once for this show.
        downloadRequested = false;

        // Views must exist before setupListeners attaches listeners to them.
        initView();
        setupListeners();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_new;
    }

    @Override
    public void onFragmentResume() {
        if (saveAgain) {
            resetView();
        } else if (pageState == 2 || pageState == 3) {
            pageState = 0;
        } else if (!recordPaused) {
            sendCommand(2047);
            if (!downloadRequested) {
                log.info("onFragmentResume:  start downSong");
                downloadRequested = true;
                // Type 1 or type 2 in record mode 0 needs no download. Every other combination
                // goes through startDownload.
                if (songInfo.getOnlineSong().getNetSongType() == 1 && songInfo.getOnlineSong().getRecordMode() == 0) {
        			prepareOnlineSong();

                } else if (songInfo.getOnlineSong().getNetSongType() == 2 && songInfo.getOnlineSong().getRecordMode() == 0) {
                	prepareLocalSong();
                } else {
                	startDownload();
                }
            }
            downProgressView.tryStartFlakes();
        }
    }

    @Override
    public void onFragmentPause() {
        log.info("onFragmentPause");
        if (pageState != 1) {
            if (pageState == 2 || pageState == 3) {
                pageState = 0;
            } else {
                sendCommand(2046);
                if (downProgressView.getVisibility() == View.VISIBLE) {
                    downProgressView.resetFlakes();
                }
            }
        }
    }

    protected void changeTrack() {
        log.info("changeTrack");
        // Posts 2016 with the layout id as its object.
        postMessage(2016, Integer.valueOf(R.layout.fragment_record_new));
    }

    protected void showCompleteDialog() {
        // Same pause-if-running step. RecordSaveDialogListener gets the earlier state.
        Boolean playState = (Boolean)pauseButton.getTag(R.id.tag_first);
        if(playState){
            ViewDrawableHelper.setImageDrawable(recordActivity, pauseButton, R.drawable.iv_record_fragment_play);
            pauseWord.setText(R.string.library_resume);
            pauseButton.setTag(R.id.tag_first,false);

            sendCommand(2002);
        }

        pageState = 1;
        currentDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, recordActivity);
        currentDialog.setTitleText(recordActivity.getString(R.string.hint))
                .setSongName(recordActivity.getString(R.string.record_fragment_complete_hint))
                .setConfirmText(recordActivity.getString(R.string.confirm))
                .setCancelText(recordActivity.getString(R.string.cancel))
                .setListener(new RecordSaveDialogListener(this, playState))
                .setCancelable(false)
                .show();
    }

    ImageView rotatePointer;
    TextView secondValueText;
    /**
     * Starts the countdown only when its layout is hidden, so repeated calls do not restart the
     * animation. Command 2050 and handleRecordState hide it again.
     */
    protected void showCountdown() {
        log.info("showCountdown");
        if (secondAnimLayout.getVisibility() != View.VISIBLE) {
            secondAnimLayout.setVisibility(View.VISIBLE);
            secondAnim.setAnimationListener(new RecordAudioCountdownAnimationListener(this));
            rotatePointer.startAnimation(secondAnim);
        }
    }

    /**
     * Order matters: recording starts and the blink begins before showKsc reveals the lyrics.
     */
    protected void playRecord() {
        log.info("playRecord");
        play();
        recordSong();
        showKsc();
    }

    /**
     * Fast repeat clicks are ignored. Otherwise it sends 2034 and closes the tune panel.
     */
    public void onRecordStopped() {
        if (!ViewUtils.isFastClick()) {
            sendCommand(2034);
            toggleAdjustTune(true);
        }
    }

    Logger log = new Logger(this.getClass().getName());
    private View rootView = null;
    /**
     * Set to 1 while a dialog is open, set to 3 by cancelDialog, and cleared to 0 by the next
     * resume or pause.
     */
    int pageState = 0;
    private ConfigSource songService;
    private NetworkChecker headsetService;
    private String kscPath;
    RecordActivity recordActivity;
    RightTopDialogController rightTopDialog;
    private FeedbackDialogHelper feedbackDialog;
    View secondAnimLayout;
    private String songPath;
    SongBase songInfo;
    MusicalNoteProgressBarView downProgressView;
    private TextView chorusHintText;
    LyricsSurfaceView lyricsView;
    Animation secondAnim = null;
    SongBase currentSong;
    /**
     * Countdown pictures ordered 3, 2, 1.
     */
    final int[] pictrueIds = {R.drawable.number_3, R.drawable.number_2,
            R.drawable.number_1};
    StatsReporter statistics;
    /**
     * Receives this page's internal steps: what codes 1, 2, 3 and 6 are queued here.
     */
    Handler handler = new RecordAudioHandler(this);
    /**
     * One slot is shared by the confirm, error, exit and download-failed dialogs, so showing one
     * replaces the reference to another.
     */
    DialogBuilder currentDialog;
    ImageViewLoader imageLoader;
    LoginService loginService;
    SharedPreferences prefs;
}
