/*
 * Drives the screen shown before a video recording: it reads the song from the launch intent, then
 * builds the camera preview, the filter items and the back, mode and record buttons, and gets an
 * accompaniment ready. On the first onFragmentResume it takes one of three paths: a cantata
 * accompaniment, one built from a local song, or a download task. Download progress runs as a
 * loop: handler message 20002 sends command 2008, a message 2008 runs refreshDownProgress, and
 * that posts 20002 again until the task finishes or fails; completion sends 20001, which turns the
 * controls back on. onShow must run before onCreate and onFragmentResume, since both use views
 * that it finds.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.record.MusicalNoteProgressBarView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.videorecorder.EglSurfaceView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class PrepareRecordFragment extends BaseViewAction implements FragmentLifecycleListener {
    Logger log = new Logger(PrepareRecordFragment.class.getName());
    ImageView backButton;
    private EglSurfaceView cameraView;
    private SurfaceView previewSurface;
    private RelativeLayout previewHolder;
    private RelativeLayout previewSurfaceHolder;
    /**
     * Surfaces posted with message 7000 by onMessage 2011 and by PreviewSurfaceCallback;
     * initCameraPreview replaces it with a new list holding cameraView and then previewSurface.
     */
    List<SurfaceView> surfaceViews = new LinkedList<SurfaceView>();
    private TextView songNameText;
    private ConfigSource resourceHelper;
    /**
     * Set on the first onFragmentResume or by command 8003, so the accompaniment setup in
     * onFragmentResume runs at most once per fragment.
     */
    private boolean downloadStarted = false;
    /**
     * Whether the progress bar was on screen at the last onFragmentPause; when true, onMessage
     * 2011 skips posting the surfaces.
     */
    private boolean resumeProgressVisible = false;

    private ImageView downloadBackButton; // 下载歌曲时后退按钮
    MusicalNoteProgressBarView downloadProgressView;

    private RecordModeDialog filterRenderer;
    private ImageView switchModeButton;
    private ImageView switchCameraButton;
    private ImageView beginRecordButton;

    private RecordActivity activity;

    /**
     * Set from the launch intent in onShow; the methods reached from onShow and onFragmentResume
     * read it without a null check.
     */
    SongBase song;
    private int recordMode;
    /**
     * prepareCantata and recordLocalSong build this and post it themselves, while startDownSong
     * and refreshDownProgress set it before sending 20001, whose handler posts it with message
     * 2010.
     */
    SongBase accompanySong;
    /**
     * Keyed by view id and filled in initViews; the click listener looks items up by the id of the
     * clicked view.
     */
    private Map<Integer, FilterItem> filterItems = new HashMap<Integer, FilterItem>();
    /**
     * The type returned by FilterItem.getType, not the view id used as the map key.
     */
    private int selectedFilterId = 0;
    private boolean recordStarted = false;
    private View rootView;
    /**
     * Package-visible so the dialog callbacks can dismiss and clear these.
     */
    DialogBuilder downloadFailDialog;
    DialogBuilder hintDialog;

    public PrepareRecordFragment(View v, RecordActivity act){
        this.rootView = v;
        this.activity = act;
    }

    // Lets the listener and handler classes reach the private helpers below.
    static void callSelectFilter(PrepareRecordFragment fragment, int id){
        fragment.selectFilter(id);
    }

    static void callSetControlsEnabled(PrepareRecordFragment fragment, boolean v){
        fragment.setControlsEnabled(v);
    }

    /**
     * Toggles the mode and record buttons and every filter item, leaving the back and
     * camera-switch buttons alone. startDownSong turns these off and the handler's 20001 case
     * turns them back on.
     */
    private void setControlsEnabled(boolean v){
        switchModeButton.setEnabled(v);
        beginRecordButton.setEnabled(v);
        for(Map.Entry<Integer, FilterItem> item : filterItems.entrySet()){
            item.getValue().setItemEnabled(v);
        }
    }

    /**
     * Marks only the clicked filter as selected and posts its type with message 7002. The id must
     * be one of the nine keys put in initViews, or filterItems.get returns null; the click
     * listener passes only those ids.
     */
    private void selectFilter(int id){
        for(Map.Entry<Integer, FilterItem> item : filterItems.entrySet()){
            item.getValue().setUnselected();
        }
        filterItems.get(id).setSelected();
        selectedFilterId = filterItems.get(id).getType();
        postMessage(7002, selectedFilterId);
    }

    private View.OnClickListener clickListener = new RecordPrepareClickListener(this);

    /**
     * Receives 20002 and 20003 from onMessage and refreshDownProgress, and 20001 from
     * startDownSong and refreshDownProgress.
     */
    Handler handler = new RecordPrepareHandler(this);

    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);

    /**
     * msg.obj must be an int[] of mode ids; each message builds a new RecordModeDialog, and
     * RecordExitCallback reports the chosen mode.
     */
    private void handleFilterData(Message msg){
        if(filterRenderer != null){
            filterRenderer = null;
        }
        int ids[] = (int[])msg.obj;
        filterRenderer = new RecordModeDialog(ids, new RecordExitCallback(this));
        filterRenderer.showModeDialog(activity);
    }


    // 刷新下载进度
    private void refreshDownProgress(Message msg) {
        log.debug("refreshDownProgress");
        DownloadTaskBase item = (DownloadTaskBase) msg.obj;

        // Turns the task's counts into a percentage: size 200 with 50 done gives 50 * 100 / 200 =
        // 25. If the done count passes the size, the bar is reset to 0 of 1 and shows 0 percent.
        int max = (int) item.getSizeOrOne();
        int current = (int) item.getLastUpdate();
        int perCent = 0;
        if (current <= max) {
            if (max > 0) {
                perCent = current * 100 / max;
            } else {
                perCent = 0;
            }
        } else {
            perCent = 0;
            current = 0;
            max = 1;
        }

        // Any state other than 0 or 4 ends the polling: pending 20002 messages are dropped, and
        // state 3 schedules a single 20003 state query five seconds later.
        if (item.getState() != 0 && item.getState() != 4) {
            log.debug("refreshDownProgress task.getErrCode() != TaskStateCode.ErrCode.SUCCESS");
            handler.removeMessages(20002);
            if (item.getState() == 3) {
                log.debug("delay query download state!");
                handler.sendEmptyMessageDelayed(20003, 5 * 1000);
            }
        } else {
            log.debug("refreshDownProgress task.getErrCode() == TaskStateCode.ErrCode.SUCCESS");
            // Only states 0 and 4 reach here and update the bar; state 4 takes the task's song as
            // the accompaniment and sends 20001, while state 0 sends 20002 at once to keep
            // polling.
            downloadProgressView.setText(String.format(activity.getString(R.string.download_accompany), perCent));
            downloadProgressView.setMax(max);
            downloadProgressView.setProgress(current);
            log.debug("refreshDownProgress progress-max:" + current + "-" + max);
            if (item.getState() == 4) {
                log.debug("refreshDownProgress complete");
                accompanySong = item.getSong();
                handler.sendEmptyMessage(20001);
            } else if (item.getState() == 2) {
                log.debug("task pause");
            } else {
                handler.sendEmptyMessage(20002);
            }
        }
    }

    /**
     * The record button's click lands here and asks the activity to switch to type 4.
     */
    final void startRecording(){
        activity.setCurrentType(4);
    }

    final void switchCamera(){
        sendCommand(7005);
    }

    /**
     * Dismisses the download-failure dialog if it is showing and clears the reference, so a new
     * dialog is not shown over it.
     */
    private void dismissHintDialog(){
        if(downloadFailDialog != null) {
            downloadFailDialog.dismiss();
            downloadFailDialog = null;
        }
    }

    /**
     * Hides the bar and shows a confirm-only, non-cancelable dialog; on confirm,
     * HintDialogCallback dismisses it and sends command 2043.
     */
    private void showDownloadFailed(){
        downloadProgressView.setVisibility(View.GONE);
        log.debug("handleClickBack");
        downloadFailDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        downloadFailDialog.setTitleText("提示").setSongName(activity.getString(R.string.download_accompany_failed)).setConfirmText("确定")
                .setListener(new HintDialogCallback(this)).setCancelable(false).show();
    }

    /**
     * Used on both back paths, right before command 8012.
     */
    final void clearPreviewViews(){
        previewHolder.removeAllViews();
        previewSurfaceHolder.removeAllViews();
    }

    /**
     * Resets the bar to 0 of 1 and 0 percent, so numbers from an earlier download are not shown
     * before the first refreshDownProgress.
     */
    private void showDownProgress() {
        log.debug("showDownProgress");
        downloadProgressView.setSingingSkills(resourceHelper.singingSkillText());
        downloadProgressView.setVisibility(View.VISIBLE);
        downloadProgressView.setText(String.format(activity.getString(R.string.download_accompany), 0));
        downloadProgressView.setMax(1);
        downloadProgressView.setProgress(0);
    }

    private void hideDownProgress() {
        downloadProgressView.setVisibility(View.GONE);
    }

    /**
     * Needs song and recordMode, which onShow sets just before calling this.
     */
    private void initViews() {
        ViewDrawableHelper.setBackground((Context)activity, (View)this.rootView.findViewById(R.id.iv_record_bg), R.drawable.record_mv_header_bg);
        ViewDrawableHelper.setBackground((Context)activity, this.rootView.findViewById(R.id.iv_re_header), R.drawable.record_prepare_mv_bg);
        ViewDrawableHelper.setImageDrawable((Context)activity, (ImageView)((ImageView)this.rootView.findViewById(R.id.iv_filter)), R.drawable.record_mv_filter);
        this.songNameText = (TextView)this.rootView.findViewById(R.id.tv_record_save_song_name);
        // netSongType 1 shows the R.string.cantata text instead of the song name.
        if(song.getOnlineSong().getNetSongType() == 1) {
            songNameText.setText(activity.getString(R.string.cantata));
        } else {
            songNameText.setText(song.getSongName());
        }

        backButton = (ImageView) rootView.findViewById(R.id.iv_record_fragment_back);
        ViewDrawableHelper.setImageDrawable((Context)activity, (ImageView) backButton, R.drawable.record_back_icon);

        downloadProgressView = (MusicalNoteProgressBarView)rootView.findViewById(R.id.item_record_down_progress);

        downloadBackButton = (ImageView)this.rootView.findViewById(R.id.iv_down_song_back);
        ViewDrawableHelper.setImageDrawable((Context)activity, downloadBackButton, R.drawable.record_back_icon);

        switchCameraButton = (ImageView)this.rootView.findViewById(R.id.iv_switch_camera);
        ViewDrawableHelper.setImageDrawable((Context)activity, switchCameraButton, R.drawable.record_switch_camera);

        switchModeButton = (ImageView)this.rootView.findViewById(R.id.iv_switch_record_mode);
        ViewDrawableHelper.setImageDrawable((Context)activity, switchModeButton, R.drawable.switch_record_mode);

        previewHolder = (RelativeLayout)this.rootView.findViewById(R.id.mv_prepare_play_holder);
        previewSurfaceHolder = (RelativeLayout)this.rootView.findViewById(R.id.mv_prepare_preview_surface);

        // Map keys are view ids, and the third argument is the filter type that selectFilter
        // posts; the types run 1 to 9, with Nostalgia as 6.
        filterItems.put(R.id.iv_filter_original, new FilterItem((Context)activity, this.rootView, 1, clickListener));
        filterItems.put(R.id.iv_filter_beauty, new FilterItem((Context)activity, this.rootView, 2, clickListener));
        filterItems.put(R.id.iv_filter_black_white, new FilterItem((Context)activity, this.rootView, 3, clickListener));
        filterItems.put(R.id.iv_filter_rich, new FilterItem((Context)activity, this.rootView, 4, clickListener));
        filterItems.put(R.id.iv_filter_elegant, new FilterItem((Context)activity, this.rootView, 5, clickListener));
        filterItems.put(R.id.iv_filter_freseh, new FilterItem((Context)activity, this.rootView, 7, clickListener));
        filterItems.put(R.id.iv_filter_funny, new FilterItem((Context)activity, this.rootView, 8, clickListener));
        filterItems.put(R.id.iv_filter_magic_mirror, new FilterItem((Context)activity, this.rootView, 9, clickListener));
        filterItems.put(R.id.iv_filter_Nostalgia, new FilterItem((Context)activity, this.rootView, 6, clickListener));

        beginRecordButton = (ImageView)this.rootView.findViewById(R.id.iv_begin_record_mv);
        ViewDrawableHelper.setImageDrawable((Context)activity, beginRecordButton, R.drawable.begin_record_mv);

        // && binds tighter than ||, so the button hides when modeSwitchFlag is 1 in any mode, or
        // when recordMode is 2 and the source is 1.
        if(recordMode == 2 && song.getSource() == 1
                || song.getOnlineSong().getModeSwitchFlag() == 1) {
            switchModeButton.setVisibility(View.GONE);
        } else {
            switchModeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after initViews, which finds the buttons and holders used here. The original filter
     * starts selected, but no 7002 message is posted for it.
     */
    private void initCameraPreview() {
        backButton.setOnClickListener(clickListener);
        downloadBackButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        beginRecordButton.setOnClickListener(clickListener);
        switchModeButton.setOnClickListener(clickListener);
        filterItems.get(R.id.iv_filter_original).setSelected();

        cameraView = new EglSurfaceView(activity);
        // Only the camera view's holder gets the callback, so only its size changes post message
        // 7000.
        cameraView.getHolder().addCallback(surfaceCallback);

        previewSurface = new SurfaceView(activity);
        previewHolder.removeAllViews();
        previewHolder.addView(cameraView);
        previewSurfaceHolder.removeAllViews();
        previewSurfaceHolder.addView(previewSurface);

        // A fresh list replaces the old one on each call, so a list handed out with an earlier
        // 7000 message is not changed.
        surfaceViews = new LinkedList<SurfaceView>();
        surfaceViews.add(cameraView);
        surfaceViews.add(previewSurface);
    }

    /**
     * Builds a new accompaniment marked netSongType 1 and posts it with 2069, then posts the song
     * with 2061; nothing is downloaded and back is enabled at once.
     */
    private void prepareCantata() {
        backButton.setEnabled(true);
        accompanySong = SongFactory.createSong(true);
        accompanySong.getOnlineSong().setNetSongType(1);
        accompanySong.getOnlineSong().setStatus(1);
        accompanySong.getOnlineSong().setFromPage(5);
        postMessage(2069, accompanySong);
        postMessage(2061, song);
    }

    /**
     * Uses the local song as its own accompaniment: its fields are set on a new song of
     * netSongType 2, which is posted with 2071 before the song itself goes out with 2061.
     */
    private void recordLocalSong() {
        log.debug("recordLocalSong");
        backButton.setEnabled(true);
        accompanySong = SongFactory.createSong(true);
        accompanySong.getOnlineSong().setAlbum(song.getAlbum());
        accompanySong.getOnlineSong().setSongName(song.getSongName());
        accompanySong.getOnlineSong().setFileName(song.getFileName());
        accompanySong.getOnlineSong().setDuration(song.getDuration());
        accompanySong.getOnlineSong().setFilePath(song.getFilePath());
        accompanySong.getOnlineSong().setFileSize(song.getFileSize());
        accompanySong.getOnlineSong().setSongName(song.getSongName());
        accompanySong.getOnlineSong().setSinger(song.getSinger());
        accompanySong.getOnlineSong().setYear(song.getYear());
        accompanySong.getOnlineSong().setPic(song.getPic());
        accompanySong.getOnlineSong().setNetSongType(2);
        accompanySong.getOnlineSong().setStatus(1);
        accompanySong.getOnlineSong().setFromPage(5);
        postMessage(2071, accompanySong);
        postMessage(2061, song);
    }
    /**
     * Points song at the download directory, creating the last folder of that path if it is
     * missing, and wraps the song's online song in a MediaFile with mode 1 and flags 1.
     */
    private MediaFile buildDownloadTask(){
        MediaFile mediaFile = new MediaFile();
        File saveDir = new File(resourceHelper.getDownloadDir());
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        song.setFilePath(resourceHelper.getDownloadDir());
        mediaFile.setSong(song.getOnlineSong());
        // Pick the download quality from the record mode and the song's file quality
        mediaFile.getSong().getOnlineSong().setFileFormat(0);
        // Example: recordMode 2 with songSrc "1" gives format 0 and with songSrc "2" gives 2;
        // recordMode 1 gives 2 only for songSrc "3"; every other case keeps 0.
        if (song.getOnlineSong().getRecordMode() == 1
                && "3".equals(song.getOnlineSong().getSongSrc())) {
            mediaFile.getSong().getOnlineSong().setFileFormat(2);
        }
        if (song.getOnlineSong().getRecordMode() == 2
                && !"3".equals(song.getOnlineSong().getSongSrc())) {
            if ("1".equals(song.getOnlineSong().getSongSrc())) {
                mediaFile.getSong().getOnlineSong().setFileFormat(0);
            } else {
                mediaFile.getSong().getOnlineSong().setFileFormat(2);
            }
        }
        mediaFile.setMode(1);
        mediaFile.setFlags(1);
        return mediaFile;
    }

    /**
     * Turns the controls off until the handler's 20001 case turns them back on. When deleteRecord
     * returns true (logged as an existing download), an unfinished task or a missing file is
     * queued again and a finished task with its file present completes at once; otherwise a new
     * task is queued.
     */
    private void startDownSong() {
        log.debug("downSong");
        setControlsEnabled(false);
        LocalDataService localDataService = activity.getService(LocalDataService.class);

        MediaFile file = buildDownloadTask();
        SongBase songBase = file.getSong();
        if (localDataService.deleteRecord(file)) {
            log.debug("downSong 已有下载");
            if (file.getState() != 4) {
                log.debug("downSong 下载未完成");
                try {
                    // Message 2007 carries the task and this layout's id and goes out after one
                    // second; the same message is built in all three queue branches.
                    Message msg = dispatcher.obtainMessage();
                    msg.what = 2007;
                    msg.obj = file;
                    msg.arg1 = R.layout.prepare_record_mv_layout;
                    sendMessageDelayed(msg, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!StreamFileWriter.fileExists(file.getFolder(), file.getSongName())) {
                log.debug("downSong 文件不存在");
                // Restores the song read before the deleteRecord call before the task is queued
                // again.
                file.setSong(songBase);
                try {
                    Message msg = dispatcher.obtainMessage();
                    msg.what = 2007;
                    msg.obj = file;
                    msg.arg1 = R.layout.prepare_record_mv_layout;
                    sendMessageDelayed(msg, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                log.debug("downSong 下载完成");
                file.setSong(songBase);
                accompanySong = file.getSong();
                log.info("backImgSrc: " + file.getSong().getOnlineSong().getImageUrl());
                handler.sendEmptyMessage(20001);
            }
        } else {
            log.debug("downSong 新建下载任务");
            try {
                Message msg = dispatcher.obtainMessage();
                msg.what = 2007;
                msg.obj = file;
                msg.arg1 = R.layout.prepare_record_mv_layout;
                sendMessageDelayed(msg, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        // Empties the holders that initViews finds, so onShow must have run first.
        previewHolder.removeAllViews();
        previewSurfaceHolder.removeAllViews();
    }

    @Override
    public void onCommand(int command) {
        // Command 2054 stops polling and replaces any failure dialog; command 8003 marks download
        // and recording as started, so a later resume starts nothing.
        switch (command) {
            case 2054:
                handler.removeMessages(20002);
                dismissHintDialog();
                showDownloadFailed();
                break;
            case 8003:
                downloadStarted = true;
                recordStarted = true;
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Shows the bar and starts polling after 300 ms.
            case 2009:
                log.debug("ViewMessageType.Record.RECORD_START_PROGRESS");
                showDownProgress();
                handler.sendEmptyMessageDelayed(20002, 300);
                break;
            case 2011:
                // Hides the bar and posts the surfaces with 7000, unless the bar was showing when
                // the fragment last paused.
                log.debug("ViewMessageType.Record.RECORD_DOWN_KSC_COMPLETE");
                hideDownProgress();
                if(!resumeProgressVisible) {
                    postMessage(7000, surfaceViews);
                }
                break;
            case 2008:
                refreshDownProgress(msg);
                break;
            case 8013:
                handleFilterData(msg);
                break;
            case 8011:
                onBackRequested((RecordState)msg.obj);
                break;
        }
    }

    /**
     * Only the DOWNACCOMPANY state asks first, through a dialog whose confirm also stops the
     * download display before doing the same clear and 8012 as the else branch; other states leave
     * at once.
     */
    public void onBackRequested(RecordState type){
        String hint = activity.getString(R.string.record_back_hint);
        if(type == RecordState.DOWNACCOMPANY){
            hint = activity.getString(R.string.down_accompany_not_complete);
            dismissHintDialog();
            hintDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
            hintDialog.setTitleText(activity.getString(R.string.hint)).setSongName(hint).setConfirmText(activity.getString(R.string.confirm))
                    .setCancelText(activity.getString(R.string.cancel)).setListener(new AccompanyExitDialogCallback(this, type))
                    .setCancelable(false).show();
        }else{
            clearPreviewViews();
            sendCommand(8012);
        }
    }

    @Override
    public void onShow() {
        // Reads the song from the launch intent first, since the view setup and camera preview
        // that follow both use it.
        song = SongBase.fromBundle(activity.getIntent().getBundleExtra("lanuch_recorder"));
        song.getOnlineSong().setFromPage(5);
        recordMode  = song.getOnlineSong().getRecordMode();
        resourceHelper = activity.getService(ConfigSource.class);
        initViews();
        initCameraPreview();
    }

    @Override
    public int getLayoutId() {
        return R.layout.prepare_record_mv_layout;
    }

    @Override
    public void onFragmentResume() {
        // Only the first resume starts the accompaniment; the progress animation is restarted on
        // every resume.
        if (!downloadStarted) {
            log.debug("onFragmentResume:  start downSong");
            downloadStarted = true;
            // netSongType 1 or 2 with recordMode 0 needs no download; everything else goes through
            // startDownSong.
            if (song.getOnlineSong().getNetSongType() == 1
                    && song.getOnlineSong().getRecordMode() == 0) {
                log.info("cantataRecord error");
                prepareCantata();
            } else if (song.getOnlineSong().getNetSongType() == 2
                    && song.getOnlineSong().getRecordMode() == 0){
                recordLocalSong();
                log.info("record local Song");
            }else {
                startDownSong();
            }
        }else{
            if(downloadProgressView.getVisibility() == View.VISIBLE) {
                resumeProgressVisible = false;
            }
        }
        downloadProgressView.tryStartFlakes();
    }

    @Override
    public void onFragmentPause() {
        // Remembers whether the bar was visible, so onMessage 2011 can skip posting the surfaces.
        if(downloadProgressView.getVisibility() == View.VISIBLE) {
            resumeProgressVisible = true;
        }else{
            resumeProgressVisible = false;
        }
    }

    public void onFragmentStop() {

    }
}
