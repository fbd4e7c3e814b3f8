/*
 * Runs the recording screen. It takes messages from the page, drives a RecordControllerImpl
 * through create, prepare, record, pause, resume, complete and release, and reports back to the
 * page's layouts through the dispatcher. A song moves from updateSongInfo (pendingSong,
 * recordType) to the accompaniment download (handleDownAccompany, queryDownloadState), then to the
 * lyrics download and recorder creation (handleDownKsc), then to countdown and recording. The
 * shared recordState field gates most steps: a cancelled countdown blocks any start, RECORDING and
 * RECORD_PAUSE decide pause and shake handling, and DOWNACCOMPANY decides what pausing and
 * resuming the fragment do. For cappella songs a RecordTimer runs beside the recording and is
 * paused and resumed under cappellaLock, while isVideoMode picks audio or MV layouts for most
 * replies.
 */
package com.vv51.mvbox.player.record;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.effect.ModeEffectState;
import com.vv51.mvbox.media.record.RecordControllerCallback;
import com.vv51.mvbox.media.record.RecordControllerImpl;
import com.vv51.mvbox.media.record.RecordMode;
import com.vv51.mvbox.media.record.RecordSource;
import com.vv51.mvbox.module.DeviceSettings;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.selfview.lyrics.ScrollStatusListener;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ConfigChecker;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.ShakeDetector;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.VocalTrackSwitcher;
import com.vv51.mvbox.videorecorder.EglSurfaceView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

public class RecordPresenter extends ActionHandler implements ScrollStatusListener
{
    com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(getClass().getName());
    SongBase song;
    String defaultSongPath = "/storage/emulated/0/51vv/mvbox/song/剑心.mka";
    /**
     * Accompaniment media file whose play URL is the key for its download task; the progress,
     * pause, resume and back handlers all read it, so it must be set before they run.
     */
    private MediaFile accompanyTask;
    BaseFragmentActivity activity = null;
    private NetworkChecker mediaService;
    String extraText = "";
    /**
     * True means the next play request starts the tone from the beginning through startTone; false
     * means it only toggles pause. completeRecording sets it back to true.
     */
    protected boolean readyToPlay = true;
    boolean toneChangePending = false;
    /**
     * Singleton consulted for the track type of the song's vocal id before a vocal track switch is
     * allowed.
     */
    VocalTrackSwitcher configManager = VocalTrackSwitcher.getInstance();
    private ServiceFactory appSettings;
    private SongFilter decoderSupport;
    /**
     * Currently selected track for changeVocalTrack: true selects track 2, false selects track 1.
     */
    boolean isVocalChanged = false;
    /**
     * While false, changeVocalTrack refuses to switch tracks and only shows the decoding toast.
     */
    boolean isOriginalDecoded = false;
    private DownloadTaskMgr downloadManager;
    private LocalDataService downloadChecker;
    private LoginService loginManager;
    boolean isRecording = false;
    com.vv51.mvbox.media.record.RecordControllerImpl recorder;
    /**
     * Keeps createRecorder to one creation per session; it is cleared only together with
     * releaseRecord.
     */
    boolean isRecorderCreated = false;
    /**
     * Field initializers run before either constructor body, so this callback already exists when
     * the constructors build the Handler.
     */
    private Handler.Callback handlerCallback = new RecordMessageHandler(this);
    private PlaySettings shakeDetector;
    EventCenter phoneStateManager;
    NotificationView notificationManager;
    private ConfigChecker audioCapability;
    /**
     * A fresh timer is made at each recording start; pause and resume only flip its running flag.
     */
    private RecordTimer cappellaTimer;
    StatsReporter statisticsReporter;
    com.vv51.mvbox.util.TaskCallback screenKeeper;
    DownloadTaskMgr uploadManager;
    /**
     * Song from updateSongInfo, separate from song: the mode choice in sendToneModes and the
     * empty-lyrics rule in downloadKsc read this one.
     */
    SongBase pendingSong;
    private ConfigSource jsonSerializer;
    /**
     * Last lyrics value received; restartRecord resends it so the page gets the lyrics again
     * without another download.
     */
    String kscContent;

    private Bundle savedState = null;
    int playProgress = 0;
    /**
     * Last level passed to setTuneLevel.
     */
    int tuneMode = 1;
    /**
     * Lyrics song id captured by handleDownKsc.
     */
    String songId = "";
    boolean isVideoMode = false;

    private RecordPresenter()
    {
        handler = new Handler(handlerCallback);
    }

    /**
     * Chains to the private constructor, then stores the activity before initUtils, which reads
     * every service from that activity.
     */
    public RecordPresenter(BaseFragmentActivity activity)
    {
        this();
        this.activity = activity;
        handler = new Handler(handlerCallback);
        initUtils();
    }

    /**
     * Marks the timer running and wakes any thread waiting on cappellaLock. notifyAll must run
     * while the lock is held, hence the synchronized block. A null timer raises an exception that
     * the catch prints.
     */
    private void resumeCappella()
    {
        log.info("resumeCappellaRecord");
        synchronized (cappellaLock)
        {
            try
            {
                cappellaTimer.setRunning(true);
                cappellaLock.notifyAll();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Drops pending 2070 messages and then stops the cappella timer through pauseCappellaMode.
     */
    private void cancelCappellaMessage()
    {
        handler.removeMessages(2070);
        pauseCappellaMode();
    }

    final void showRecordNotice()
    {
        // The upload happens only for a logged-in user, whose VV number is sent as the user id.
        if (loginManager.isLoggedIn())
        {
            String userId = loginManager.getAccountModule().getVvNum();
            ExpDataUploader.uploadExpData(activity, userId, ExpDataType.RECORD);
        }
    }

    /**
     * MV counterpart of handleStartRecord. Nothing happens before the recorder exists or after the
     * countdown was cancelled. Unlike the audio path, it first switches the media type to VIDEO.
     */
    final void startRecordMV()
    {
        log.info("startRecordMV");
        if (isRecorderCreated && recordState != RecordState.COUNTDOWN_CANCEL)
        {
            isVideoMode = true;
            recordState = RecordState.RECORDING;
            if (recorder != null)
            {
                recorder.setMediaType(RecordSource.VIDEO);
                // The video side starts once prepared; it then starts the recorder itself.
                recorder.prepareRecord();
            }

            // Cappella songs get a timer created with the limit 900000 and this presenter's
            // handler.
            if (isCappellaMode())
            {
                cappellaTimer = new RecordTimer(this, 900000, handler);
                cappellaTimer.start();
            }

            screenKeeper.isReady();
            // The phone-state listener added here is removed again in onShow.
            phoneStateManager.addListener(EventType.ePhoneState, phoneStateCallback);
        }
    }

    /**
     * Creates the recorder at most once, passing the song as a bundle under the "lanuch_recorder"
     * key. The source, VIDEO or AUDIO, follows isVideoMode at call time, and song must already be
     * set. Callers that arrive later with another mode are ignored once a recorder exists.
     */
    private void createRecorder(RecordMode recordMode)
    {
        log.info("createUBRecorder");
        if (!isRecorderCreated)
        {
            Intent songInfo = new Intent();
            songInfo.putExtra("lanuch_recorder", song.toBundle());
            log.warn((new StringBuilder()).append("m_UBRecorder == null: ----->> ").append(recorder == null).toString());
            if (isVideoMode)
                recorder.createRecord(songInfo, recordMode, RecordSource.VIDEO);
            else
                recorder.createRecord(songInfo, recordMode, RecordSource.AUDIO);
            isRecorderCreated = true;
        }
    }

    /**
     * Stores the lyrics and posts message 2011 aimed at the audio record layout through this
     * handler's own queue. Any failure is printed and swallowed.
     */
    void responseDownloadKsc(String ksc)
    {
        log.info("responseDownKSC");

        try
        {
            Message msg = obtainMessage();
            msg.arg1 = R.layout.fragment_record_new;
            msg.what = 2011;
            msg.obj = ksc;
            kscContent = ksc;
            sendMessage(msg);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * On the audio path, a running or finished countdown is first marked cancelled and a delayed
     * 2050 is sent. Example: isMv false with state COUNTDOWN gives state COUNTDOWN_CANCEL, a
     * delayed 2050, then 8013 with obj {0, 2} to record_mv_layout.
     */
    void sendPrepareMessage(boolean isMv)
    {
        int layout = R.layout.record_mv_layout;
        if (!isMv && (recordState == RecordState.COUNTDOWN || recordState == RecordState.COUNTDOWN_COMPLETE))
        {
            recordState = RecordState.COUNTDOWN_CANCEL;
            sendDelayed(R.layout.record_mv_layout, 2050);
        }
        Message msg = handler.obtainMessage(8013);
        msg.arg1 = isMv ? R.layout.prepare_record_mv_layout : layout;
        msg.obj = new int[] {
            0, 2
        };
        dispatcher.dispatchMessage(msg);
    }

    /**
     * The layout argument becomes the message's what and the type argument its arg1, with the
     * current recordState attached as obj.
     */
    final void sendRecordBack(int type, int layout)
    {
        log.info("ViewMessageType.Record.RECORD_BACK");
        Message backMsg = handler.obtainMessage();
        backMsg.what = layout;
        backMsg.arg1 = type;
        backMsg.obj = recordState;
        dispatcher.dispatchMessage(backMsg);
    }

    /**
     * A statistic is logged on every call, but the request is sent only when the song has a lyrics
     * song id. The id is parsed with Integer.valueOf, which throws on a non-numeric id. The list
     * order is feedback, id, song name.
     */
    void uploadRecordFeedback(String feedback)
    {
        log.info("uploadRecordFeedback: " + feedback);
        statisticsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD, CodeConstants.codeL, "1");
        if (!StringUtils2.isEmpty(song.getOnlineSong().getKscSongId()))
        {
            List<Object> info = new ArrayList<>();
            info.add(feedback);
            info.add(Integer.valueOf(song.getOnlineSong().getKscSongId()));
            info.add(song.getSongName());
            String url = jsonSerializer.buildFeedbackUrl(info);
            (new NetRequest(true, true, activity)).get(url, new RecordLoadResponseHandler(this));
        }
    }

    /**
     * Stores the level and hands it to setVideoRotation, the same recorder call onLineChanged
     * uses.
     */
    void setTuneLevel(int level)
    {
        tuneMode = level;
        recorder.setVideoRotation(level);
    }

    final void onCountdownComplete(int layout)
    {
        // A cancelled countdown stays cancelled, so the start methods keep refusing to record
        // after it completes.
        if (recordState != RecordState.COUNTDOWN_CANCEL)
            recordState = RecordState.COUNTDOWN_COMPLETE;
        dispatcher.dispatchCommand(layout, 2042);
    }

    /**
     * msg.obj must be a LinkedList, or the cast throws. It must hold the EglSurfaceView at index 0
     * and the SurfaceView at index 1. A shorter list or a null entry is only logged, and no
     * surfaces are set.
     */
    void initRecordMV(Message msg)
    {
        log.info("recordMVInit");
        List surfaceViews = (LinkedList)msg.obj;
        if (surfaceViews != null && surfaceViews.size() >= 2)
        {
            EglSurfaceView zoeSurfaceView = (EglSurfaceView)surfaceViews.get(0);
            SurfaceView surfaceView = (SurfaceView)surfaceViews.get(1);
            if (zoeSurfaceView != null && surfaceView != null)
                recorder.setMvSurface(zoeSurfaceView, surfaceView);
            else
                log.info("init MV parameter surface error");
        }
        else
        {
            log.info("init MV parameter list error");
        }
    }

    /**
     * Collects services from the activity and builds the recorder. The recorder receives
     * recorderCallback, declared at the bottom of the class but already initialized, since field
     * initializers run before the constructor body.
     */
    private void initUtils()
    {
        log.info("initUtil");
        loginManager = activity.getService(LoginService.class);
        downloadManager = activity.getService(DownloadTaskMgr.class);
        downloadChecker = activity.getService(LocalDataService.class);
        appSettings = activity.getVVApplication().getServiceContainer();
        recorder = new RecordControllerImpl(recorderCallback, activity, appSettings);
        notificationManager = activity.getService(NotificationView.class);
        // The same DownloadTaskMgr service again; on exit, finishActivity and handleBackClick use
        // it to resume pending tasks.
        uploadManager = activity.getService(DownloadTaskMgr.class);
        // The notification stays hidden while recording; it is cleared when the screen is left.
        notificationManager.hide();
        mediaService = activity.getService(NetworkChecker.class);
        statisticsReporter = activity.getService(StatsReporter.class);
        jsonSerializer = activity.getService(ConfigSource.class);
        decoderSupport = activity.getService(SongFilter.class);
        shakeDetector = activity.getService(PlaySettings.class);
        screenKeeper = new ShakeDetector(activity);
        // Shake-detector results are reported to a RecordRefreshListener bound to this presenter.
        screenKeeper.onResult(new RecordRefreshListener(this));
        recordState = RecordState.INIT;
        phoneStateManager = activity.getService(EventCenter.class);
        audioCapability = new ConfigChecker(activity.getVVApplication().getServiceContainer());
    }

    /**
     * MV completion goes down the same path as audio completion.
     */
    final void completeRecordMv(Message msg)
    {
        log.info("completeRecordMV");
        completeRecording(msg);
    }

    final void exitRecord()
    {
        finishActivity();
    }

    final void handleRecordStart(Message msg)
    {
        song = (SongBase)msg.obj;
        // The audio record layout in arg1 means audio mode; any other layout means MV.
        if (msg.arg1 == R.layout.fragment_record_new)
            isVideoMode = false;
        else
            isVideoMode = true;
        createRecorder(RecordMode.NATIVE);
        // The lyrics file, downloaded with the song or fetched now, is the path that onComPrepared
        // (audio) and onPlayerPrepared (MV) send to the page.
        kscContent = new KscFileManager(activity).getKscFile(song, path -> kscContent = path);
        // prepareCommon runs only if creation succeeded now or in an earlier call.
        if (isRecorderCreated && recorder != null)
            recorder.prepareCommon();
    }

    final void stopRecorder()
    {
        recorder.completeRecord();
    }

    /**
     * Forwards the progress value to the layout of the current mode. Example: a value of 900000
     * also posts 2004 to this handler, while 899999 does not, so the same 900000 used for the
     * cappella timer also caps progress. A null handler sends nothing.
     */
    final void sendRecordProgress(Message msg)
    {
        if (handler != null)
        {
            Message progressMsg = handler.obtainMessage();
            progressMsg.what = 2014;
            progressMsg.arg1 = isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
            progressMsg.obj = msg.obj;
            dispatcher.dispatchMessage(progressMsg);
            if (((Integer)msg.obj).intValue() >= 900000)
                handler.sendEmptyMessage(2004);
        }
    }

    /**
     * Resets to INIT with a VIDEO source and tells both MV layouts (8003) to start over. A running
     * cappella timer is paused first.
     */
    final void recordMvAgain()
    {
        log.info("recordMVAgain");
        if (isCappellaMode())
            pauseCappellaMode();
        recordState = RecordState.INIT;
        recorder.setMediaType(RecordSource.VIDEO);
        recorder.resetRecord();
        dispatcher.dispatchCommand(R.layout.prepare_record_mv_layout, 8003);
        dispatcher.dispatchCommand(R.layout.record_mv_layout, 8003);
    }

    /**
     * Same as handleRecordStart but creates an ACAPPELLA recorder and fetches no lyrics.
     */
    final void handleAcappellaRecord(Message msg)
    {
        song = (SongBase)msg.obj;
        if (msg.arg1 == R.layout.fragment_record_new)
            isVideoMode = false;
        else
            isVideoMode = true;
        createRecorder(RecordMode.ACAPPELLA);
        if (isRecorderCreated && recorder != null)
            recorder.prepareCommon();
    }

    final void sendSaveMessage()
    {
        // The save layout follows isVideoMode, and the current recordType travels as obj.
        Message saveMsg = handler.obtainMessage(2072);
        saveMsg.arg1 = isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        saveMsg.obj = Integer.valueOf(recordType);
        dispatcher.dispatchMessage(saveMsg);
    }

    /**
     * msg.obj holds a result code. A value of 3 keeps the mode: it restarts (8003) during
     * countdown or cancel, and otherwise sends 2073 to the audio layout. Any other value becomes
     * recordType and forces audio mode. Example: obj 2 from record_mv_layout logs the record-mode
     * statistic and sends 2033 to the audio layout, while obj 0 from the audio layout posts 2003
     * to this handler.
     */
    final void handleRecordResult(Message msg)
    {
        if (((Integer)msg.obj).intValue() == 3)
        {
            if (isCappellaMode() && cappellaTimer != null && msg.arg1 == R.layout.fragment_record_new)
                pauseCappellaMode();
            if (recordState == RecordState.COUNTDOWN || recordState == RecordState.COUNTDOWN_CANCEL)
                handler.sendEmptyMessage(8003);
            else
                dispatcher.dispatchCommand(R.layout.fragment_record_new, 2073);
        }
        else
        {
            if (isVideoMode && cappellaTimer != null && msg.arg1 == R.layout.record_mv_layout)
                pauseCappellaMode();
            isVideoMode = false;
            recordType = ((Integer)msg.obj).intValue();
            if (recordType == 2)
                statisticsReporter.logTimed(EntranceTag.getValue(), StatEvents.RECORD_MODE, 1L);
            if (msg.arg1 == R.layout.prepare_record_mv_layout || msg.arg1 == R.layout.record_mv_layout)
                dispatcher.dispatchCommand(R.layout.fragment_record_new, 2033);
            else
                handler.sendEmptyMessage(2003);
        }
    }

    final void sendToneModes()
    {
        statisticsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD, CodeConstants.codeM);
        // As in sendPrepareMessage, opening the mode list cancels a running or finished countdown.
        if (recordState == RecordState.COUNTDOWN || recordState == RecordState.COUNTDOWN_COMPLETE)
        {
            recordState = RecordState.COUNTDOWN_CANCEL;
            sendDelayed(R.layout.fragment_record_new, 2050);
        }
        Message modesMsg = handler.obtainMessage(2067);
        modesMsg.arg1 = R.layout.fragment_record_new;
        // Pick the record modes offered for the current song
        int[] modes;
        // Example: an extra-file type of 1 with capability allowed gives {3}. Otherwise, with
        // capability allowed, recordType 0 or 1 gives {3, 2} and recordType 2 gives {0, 3}.
        // Without capability they give {2} and {0}.
        if (pendingSong.getOnlineSong().getExFileType() == 1 && audioCapability.isAllowed())
        {
            modes = new int[] {3};
        }
        else
        {
            if (audioCapability.isAllowed())
                modes = new int[2];
            else
                modes = new int[1];
            if (recordType != 0 && recordType != 1)
            {
                if (modes.length > 1)
                {
                    modes[0] = 0;
                    modes[1] = 3;
                }
                else
                {
                    modes[0] = 0;
                }
            }
            else
            if (modes.length > 1)
            {
                modes[0] = 3;
                modes[1] = 2;
            }
            else
            {
                modes[0] = 2;
            }
        }
        modesMsg.obj = modes;
        // arg2 is 1 while recording or paused and 0 in every other state.
        modesMsg.arg2 = recordState != RecordState.RECORDING && recordState != RecordState.RECORD_PAUSE ? 0 : 1;
        dispatcher.dispatchMessage(modesMsg);
    }

    /**
     * Audio counterpart of startRecordMV, with the same gate but no media type change. The
     * incoming message is forwarded to the page on every call, even when the gate refused to
     * start.
     */
    final void handleStartRecord(Message msg)
    {
        song = (SongBase)msg.obj;
        if (isRecorderCreated && recordState != RecordState.COUNTDOWN_CANCEL)
        {
            recordState = RecordState.RECORDING;
            // The recorder starts once it reports itself prepared for recording.
            if (recorder != null)
                recorder.prepareRecord();
            if (isCappellaMode())
            {
                cappellaTimer = new RecordTimer(this, 900000, handler);
                cappellaTimer.start();
            }
            screenKeeper.isReady();
            phoneStateManager.addListener(EventType.ePhoneState, phoneStateCallback);
        }
        log.info("startRecord: setNotificationVisiable false");
        dispatcher.dispatchMessage(msg);
    }

    final void onRecordBackClick()
    {
        // After completion the activity type becomes 5 for MV. In audio mode it is then
        // overwritten with 1.
        if (recordState == RecordState.RECORDCOMPLET)
        {
            ((RecordActivity)activity).setCurrentType(5);
            if (!isVideoMode)
                ((RecordActivity)activity).setCurrentType(1);
        }
        else
        if (isVideoMode)
            sendEmptyMessage(8003);
        else
            sendEmptyMessage(2033);
    }

    /**
     * arg2 of 1 flags the take as a re-record before completion. The incoming message is reused:
     * its arg1 is rewritten to the mode's layout and its obj to the song, while what and arg2 stay
     * as received.
     */
    final void completeRecording(Message msg)
    {
        readyToPlay = true;
        if (isCappellaMode())
            cancelCappellaMessage();
        if (msg.arg2 == 1)
            recorder.setReRecordFlag(true);
        else
            recorder.setReRecordFlag(false);
        recorder.completeRecord();
        msg.arg1 = isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
        msg.obj = song;
        dispatcher.dispatchMessage(msg);
    }

    final void pauseRecord()
    {
        log.info("recordPause");
        if (recorder != null)
            recorder.pauseRecord();
        // The state becomes RECORD_PAUSE even when no recorder exists.
        recordState = RecordState.RECORD_PAUSE;
        if (isCappellaMode())
            pauseCappellaMode();
        dispatcher.dispatchCommand(R.layout.fragment_record_new, 2002);
    }

    final void handleDownAccompany(Message msg)
    {
        accompanyTask = (MediaFile)msg.obj;
        recordState = RecordState.DOWNACCOMPANY;
        // Only the prepare-MV layout in arg1 selects MV mode.
        isVideoMode = msg.arg1 == R.layout.prepare_record_mv_layout;
        downloadAccompany(accompanyTask);
    }

    /**
     * Resets the recorder to an AUDIO source at INIT. It then resends the song (2003) and the
     * stored lyrics (2011) so the audio page rebuilds without new downloads.
     */
    final void restartRecord()
    {
        log.info("ViewMessageType.Record.RECORD_AGAIN");
        if (isCappellaMode())
            pauseCappellaMode();
        recordState = RecordState.INIT;
        recorder.setMediaType(RecordSource.AUDIO);
        recorder.resetRecord();
        Message msg = handler.obtainMessage(2003);
        msg.arg1 = R.layout.fragment_record_new;
        msg.obj = song;
        dispatcher.dispatchMessage(msg);
        Message lyricMsg = handler.obtainMessage();
        lyricMsg.arg1 = R.layout.fragment_record_new;
        lyricMsg.what = 2011;
        lyricMsg.obj = kscContent;
        dispatcher.dispatchMessage(lyricMsg);
    }

    final void handleDownKsc(Message msg)
    {
        log.info("ViewMessageType.Record.RECORD_DOWN_KSC");
        song = (SongBase)msg.obj;
        // The layout is read from arg2 here, unlike handleDownAccompany, which reads arg1.
        isVideoMode = msg.arg2 == R.layout.prepare_record_mv_layout;
        songId = song.getOnlineSong().getKscSongId();
        recordState = RecordState.DOWNACCOMPANY_COMPLETE;
        // createRecorder runs only once per session, so the DEFAULT recorder made here is the one
        // later start messages prepare; their NATIVE or ACAPPELLA requests are skipped.
        createRecorder(RecordMode.DEFAULT);
        downloadKsc(song);
    }

    /**
     * The task is looked up by the accompaniment's play URL; no task means no update.
     * accompanyTask must be non-null.
     */
    final void refreshDownloadProgress()
    {
        log.info("ViewMessageType.Record.RECORD_REFRESH_DOWN_PROGRESS");
        DownloadTaskBase task = downloadManager.getTask(accompanyTask.getPlayUrl());
        if (task != null)
        {
            log.info((new StringBuilder()).append("task file size: ").append(task.getSizeOrOne()).toString());
            try
            {
                Message msg = obtainMessage();
                msg.arg1 = isVideoMode ? R.layout.prepare_record_mv_layout : R.layout.fragment_record_new;
                msg.obj = task;
                msg.what = 2008;
                dispatcher.dispatchMessage(msg);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The first request after a completion starts the tone and reports playing. Later requests
     * toggle pause and report the recorder's returned state. The target layout is msg.obj when
     * given, otherwise the save layout of the current mode.
     */
    final void handlePlayRecord(Message msg)
    {
        log.info((new StringBuilder()).append("ViewMessageType.Record.PLAYRECORD:  ").append(readyToPlay).toString());
        Boolean isPlaying;
        if (readyToPlay)
        {
            recorder.startTone();
            readyToPlay = false;
            isPlaying = Boolean.valueOf(true);
        }
        else
        {
            isPlaying = Boolean.valueOf(recorder.toggleTonePause());
        }
        Message playMsg = handler.obtainMessage(2017);
        playMsg.arg1 = msg.obj != null ? ((Integer)msg.obj).intValue() : isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
        playMsg.obj = isPlaying;
        dispatcher.dispatchMessage(playMsg);
    }

    /**
     * Checks getState before getStateCode. State 0 or 4 sends a progress update (2008) and
     * returns. State 2 restarts the task and begins polling through 2009. Otherwise a state code
     * of 13 polls again after 300 ms. Any remaining case stops polling, removes the task, logs the
     * lyrics id and state code separated by a tab, and sends 2054.
     */
    final void queryDownloadState()
    {
        log.info("ViewMessageType.Record.DELAY_QUERY_DOWNLOAD_STATE");
        DownloadTaskBase queryTask = downloadManager.getTask(accompanyTask.getPlayUrl());
        if (queryTask != null)
        {
            if (queryTask.getState() == 0 || queryTask.getState() == 4)
            {
                try
                {
                    Message msg = obtainMessage();
                    msg.arg1 = R.layout.fragment_record_new;
                    msg.obj = queryTask;
                    msg.what = 2008;
                    dispatcher.dispatchMessage(msg);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                return;
            }
            if (queryTask.getState() == 2)
            {
                log.info("queryTask.getState() == TaskStateCode.TaskState.PAUSE");
                if (downloadManager != null && accompanyTask != null)
                    downloadManager.startTask(accompanyTask.getPlayUrl());
                startFreshDownload();
            }
            else
            if (queryTask.getStateCode() == 13)
            {
                handler.sendEmptyMessageDelayed(2056, 300L);
            }
            else
            {
                handler.removeMessages(2056);
                log.info((new StringBuilder()).append("curretn taskstate: ---->> ").append(queryTask.getState()).toString());
                if (downloadManager != null & accompanyTask != null)
                    downloadManager.removeTask(accompanyTask.getPlayUrl(), true);
                statisticsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RECORD, CodeConstants.codeJ, (new StringBuilder()).append(queryTask.getSong().getOnlineSong().getKscSongId()).append("\t").append(queryTask.getStateCode()).toString());
                dispatcher.dispatchCommand(isVideoMode ? R.layout.prepare_record_mv_layout : R.layout.fragment_record_new, 2054);
            }
        }
    }

    final void adjustRecordTone(Message msg)
    {
        // The tone level comes from arg2 and is applied as a ModeEffectState of kind 2.
        int level = msg.arg2;
        log.info((new StringBuilder()).append("ViewMessageType.Record.RECORDING_ADJUST_TONE: ").append(level).toString());
        ModeEffectState state = new ModeEffectState(2);
        state.setLevel(level);
        recorder.selectEffect(state);
    }

    final void resumeRecording()
    {
        // The cappella timer is resumed before the recorder itself.
        if (isCappellaMode())
            resumeCappella();
        recordState = RecordState.RECORDING;
        recorder.resumeRecord();
        dispatcher.dispatchCommand(R.layout.fragment_record_new, 2020);
    }

    /**
     * msg.obj must be an Integer volume. arg2 of 1 sets the microphone, 2 sets the accompaniment,
     * and any other value is ignored.
     */
    final void setRecordEffect(Message msg)
    {
        int value = ((Integer)msg.obj).intValue();
        switch (msg.arg2)
        {
        case 1:
            recorder.setToneMicVolume(value);
            break;

        case 2:
            recorder.setToneAccVolume(value);
            break;

        default:
            break;
        }
    }

    final void onFragmentPause()
    {
        log.info("ViewMessageType.Record.RECORD_FRAGMENT_ONPAUSE");
        // Leaving the fragment while downloading pauses the task and drops pending progress
        // messages, so no updates arrive while hidden.
        if (recordState == RecordState.DOWNACCOMPANY)
        {
            downloadManager.pauseTask(accompanyTask.getPlayUrl());
            handler.removeMessages(2008);
        } else
        if (recordState == RecordState.RECORDING)
        {
            // The recorder is not paused here directly; 2002 is posted so the pause happens on the
            // handler.
            recordState = RecordState.RECORD_PAUSE;
            handler.sendEmptyMessage(2002);
        } else
        if (recordState == RecordState.COUNTDOWN)
        {
            recordState = RecordState.COUNTDOWN_CANCEL;
            dispatcher.dispatchCommand(R.layout.fragment_record_new, 2050);
        }
    }

    /**
     * msg.obj must be a Boolean; true shows the success toast and false the failure toast.
     */
    final void showFeedbackResult(Message msg)
    {
        log.info((new StringBuilder()).append("ViewMessageType.Record.RECORD_FEEDBACK_RESULT: ").append(msg.obj).toString());
        if (((Boolean)msg.obj).booleanValue())
            ToastUtils.showToast(activity, activity.getString(R.string.record_feed_back_success), Toast.LENGTH_SHORT);
        else
            ToastUtils.showToast(activity, activity.getString(R.string.record_feed_back_failed), Toast.LENGTH_SHORT);
    }

    final void onFragmentResume()
    {
        log.info("ViewMessageType.Record.RECORD_FRAGMENT_ONRESUME");
        if (recordState == RecordState.DOWNACCOMPANY)
        {
            if (accompanyTask != null)
            {
                DownloadTaskBase task = downloadManager.getTask(accompanyTask.getPlayUrl());
                // A paused (2) or state-0 task is restarted and progress polling resumes. If the
                // task has vanished, the screen closes.
                if (task != null && (task.getState() == 2 || task.getState() == 0))
                {
                    downloadManager.startTask(accompanyTask.getPlayUrl());
                    handler.sendEmptyMessage(2008);
                }
                if (task == null)
                    activity.finish();
            }
        } else
        if (recordState == RecordState.COUNTDOWN || recordState == RecordState.COUNTDOWN_CANCEL)
            handler.sendEmptyMessage(2003);
    }

    /**
     * Maps the song's record mode to recordType. A mode of 2 becomes 1 by default, 0 for source 1,
     * and 2 for source 3. Example: mode 2 with source 1 gives recordType 0. Other modes pass
     * through unchanged.
     */
    final void updateSongInfo(Message msg)
    {
        pendingSong = (SongBase)msg.obj;
        recordType = pendingSong.getOnlineSong().getRecordMode();
        if (recordType == 2)
        {
            recordType = 1;
            if (pendingSong.getSource() == 1)
                recordType = 0;
            if (pendingSong.getSource() == 3)
                recordType = 2;
        }
        if (recordType == 1 && pendingSong.getSource() == 3)
            recordType = 1;
    }

    final void handleBackClick()
    {
        log.info("ViewMessageType.Record.RECORD_HANDLE_BACK_CLICK");
        // The download is torn down only when deleteRecord returns true for the task and it is not
        // in state 4. Both pending polling messages are then removed.
        if (accompanyTask != null && downloadChecker.deleteRecord(accompanyTask) && accompanyTask.getState() != 4)
        {
            downloadManager.pauseTask(accompanyTask.getPlayUrl());
            downloadManager.removeTask(accompanyTask.getPlayUrl(), true);
            handler.removeMessages(2056);
            handler.removeMessages(2008);
        }
        // A recording in progress is paused and its pending progress messages dropped before
        // release.
        if (recordState == RecordState.RECORDING)
        {
            recorder.pauseRecord();
            handler.removeMessages(2014);
        }
        if (isRecorderCreated)
        {
            isRecorderCreated = false;
            recorder.releaseRecord();
        }
        recordState = RecordState.INIT;
        uploadManager.resumePendingTasks();
        notificationManager.clear();
        dispatcher.detachHandler(this);
        ((RecordActivity)activity).removeListeners();
        activity.finish();
    }

    /**
     * Releases the recorder before finishing, then resets the state, resumes pending tasks, clears
     * the notification and detaches from the dispatcher. The activity is cast to RecordActivity to
     * remove its listeners.
     */
    final void finishActivity()
    {
        if (isRecorderCreated)
        {
            isRecorderCreated = false;
            recorder.releaseRecord();
        }
        recordState = RecordState.INIT;
        uploadManager.resumePendingTasks();
        notificationManager.clear();
        dispatcher.detachHandler(this);
        ((RecordActivity)activity).removeListeners();
        activity.finish();
    }

    final void startCountdown()
    {
        // A cancelled countdown is not turned back into a running one.
        if (recordState != RecordState.COUNTDOWN_CANCEL)
            recordState = RecordState.COUNTDOWN;
        Message countdownMsg = handler.obtainMessage(2041);
        countdownMsg.arg1 = R.layout.fragment_record_new;
        countdownMsg.obj = Integer.valueOf(recordType);
        dispatcher.dispatchMessage(countdownMsg);
    }

    /**
     * Posts 2009 to this handler, aimed at the layout of the current mode, which starts progress
     * handling.
     */
    private void startFreshDownload()
    {
        log.info("startFresh");
        Message recordMsg = handler.obtainMessage(2009);
        recordMsg.arg1 = isVideoMode ? R.layout.prepare_record_mv_layout : R.layout.fragment_record_new;
        sendMessage(recordMsg);
    }

    /**
     * Reads saved effect settings. Absent keys fall back to microphone 80, accompaniment 70, music
     * effect 3, tune 0 and head icon false. Key spellings must match the stored ones exactly.
     */
    final DeviceSettings loadEffectArgs()
    {
        SharedPreferences sp = activity.getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);
        DeviceSettings effect = new DeviceSettings();
        effect.setDeviceType(1);
        effect.setDeviceName("Android");
        effect.setHeadIconState(sp.getBoolean("headIconState", false));
        log.info((new StringBuilder()).append("microphonevolum: ").append(sp.getInt("microphoneVolum", 80)).toString());
        log.info((new StringBuilder()).append("accompanyvolum: ").append(sp.getInt("accompanyvolum", 70)).toString());
        log.info((new StringBuilder()).append("musiceffect: ").append(sp.getInt("musiceffect", 3)).toString());
        effect.setRecordedMusicEffect(sp.getInt("musiceffect", 3));
        effect.setRecordingTune(sp.getInt("adjusttune", 0));
        effect.setVoiceValue(sp.getInt("microphoneVolum", 80));
        effect.setAccompanyValue(sp.getInt("accompanyvolum", 70));
        return effect;
    }

    final void handleShake()
    {
        log.info("handleShake");
        int func = shakeDetector.getShakeFunc();
        log.info((new StringBuilder()).append("shake function: ").append(func).toString());
        log.info((new StringBuilder()).append("isRecording: ").append(isRecording).toString());
        // Acts only when the shake function is 1 and the state is RECORDING or RECORD_PAUSE; it
        // posts 2016 with the current mode's layout in obj.
        if (func == 1 && (recordState == RecordState.RECORDING || recordState == RecordState.RECORD_PAUSE))
        {
            log.info("change audio from handleshake");
            Message nextMsg = handler.obtainMessage(2016);
            nextMsg.obj = isVideoMode ? R.layout.record_mv_layout : R.layout.fragment_record_new;
            handler.sendMessage(nextMsg);
        }
    }

    /**
     * True only for a loaded song with net song type 1 and record mode 0; a null song gives false.
     */
    final boolean isCappellaMode()
    {
        log.info("isCappellaMode");
        if (song != null && song.getOnlineSong().getNetSongType() == 1 && song.getOnlineSong().getRecordMode() == 0)
            return true;
        else
            return false;
    }

    /**
     * Removes pending 2070 messages and stops the timer if one exists; any exception is printed.
     */
    private void pauseCappellaMode()
    {
        log.info("pauseCallellaMode");
        try
        {
            handler.removeMessages(2070);
            if (cappellaTimer != null)
                cappellaTimer.setRunning(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInit()
    {
    }

    /**
     * Hands each lyric line value to the recorder's setVideoRotation.
     */
    @Override
    public void onLineChanged(int line)
    {
        if (recorder != null)
            recorder.setVideoRotation(line);
    }

    /**
     * A switch happens only when the track type is 1, the file format is in the decoder's list and
     * the original is decoded. Otherwise the unsupported toast shows and the selection resets to
     * false. The decoding case returns with no reply; every other case replies 2016 to the layout
     * taken from msg.obj, which must be an Integer.
     */
    protected void changeVocalTrack(Message msg)
    {
        log.info("changeTrack");
        if (recorder != null)
        {
            SongBase songToChange = song;
            int trackType = configManager.getTrackType(songToChange.getVocalId());
            if (trackType == 1)
                if (decoderSupport.isInListE(song.getOnlineSong().getFileFormat()))
                {
                    if (!isOriginalDecoded)
                    {
                        ToastUtils.showToast(activity, activity.getString(R.string.record_orig_decoding), Toast.LENGTH_SHORT);
                        return;
                    }
                    isVocalChanged = !isVocalChanged;
                    recorder.selectTrack(isVocalChanged ? 2 : 1);
                }
                else
                {
                    ToastUtils.showToast(activity, activity.getString(R.string.not_support_changeVocal_src), Toast.LENGTH_SHORT);
                    isVocalChanged = false;
                }
            else
            {
                ToastUtils.showToast(activity, activity.getString(R.string.not_support_changeVocal_src), Toast.LENGTH_SHORT);
                isVocalChanged = false;
            }
            Message msgResponse = handler.obtainMessage();
            msgResponse.arg1 = ((Integer)msg.obj).intValue();
            msgResponse.what = 2016;
            msgResponse.obj = Boolean.valueOf(isVocalChanged);
            dispatcher.dispatchMessage(msgResponse);
        }
    }

    protected void downloadKsc(SongBase song)
    {
        log.info("downKSC");
        KscFileManager kscManager = new KscFileManager(activity);
        // A lyrics file already available is returned at once; otherwise the KscDownloadListener
        // receives it later.
        String ksc = kscManager.getKscFile(song, new KscDownloadListener(this));

        if (!StringUtils.isEmpty(ksc))
        {
            log.info((new StringBuilder()).append("downKSC ksc is not empty ksc:").append(ksc).toString());
            kscContent = ksc;
            responseDownloadKsc(ksc);
        }
        else
        {
            log.warn((new StringBuilder()).append("downKSC ksc is empty ksc:").append(ksc).toString());
            // An empty result is still passed on for songs of net type 1 or 2 whose record mode is
            // not 0. These conditions test pendingSong, not the song argument.
            if (pendingSong.getOnlineSong().getNetSongType() == 1 && pendingSong.getOnlineSong().getRecordMode() != 0 || pendingSong.getOnlineSong().getNetSongType() == 2 && pendingSong.getOnlineSong().getRecordMode() != 0)
                responseDownloadKsc(ksc);
        }
    }

    protected void downloadAccompany(MediaFile task)
    {
        log.info("downloadAccompnay");
        accompanyTask = task;
        SongBase relatedSong = accompanyTask.getSong();
        // Branches on whether deleteRecord returns true for the task.
        if (downloadChecker.deleteRecord(accompanyTask))
        {
            log.info("downloadAccompany task exist");
            // A task in state 4 whose file is missing shows a toast and closes the screen. State 4
            // with the file present needs nothing. State 0 starts polling. Any other state starts
            // polling only if startTask returns true.
            if (accompanyTask.getState() == 4 && !StreamFileWriter.fileExists(accompanyTask.getFolder(), accompanyTask.getSongName()))
            {
                ToastUtils.showToast(activity, activity.getString(R.string.record_file_fail), Toast.LENGTH_SHORT);
                activity.finish();
            }
            else
            if (accompanyTask.getState() == 4)
                log.info("downloadAccompany taskState complete");
            else
            if (accompanyTask.getState() == 0)
                startFreshDownload();
            else
            if (downloadManager.startTask(task.getPlayUrl()))
            {
                log.info("downloadAccompany start download");
                startFreshDownload();
            }
        }
        else
        {
            log.info("downloadAccompany task not exist");
            accompanyTask.setSong(relatedSong);
            (new SongDownloader(activity, accompanyTask)).startDownload(false);
            startFreshDownload();
        }
    }

    /**
     * Removes the phone-state listener and drops the handler, after which sendRecordProgress sends
     * nothing because it checks for null.
     */
    @Override
    public void onShow()
    {
        if (phoneStateManager != null)
            phoneStateManager.removeListener(phoneStateCallback);
        handler = null;
    }

    public SongBase getRecordSong()
    {
        // Returns null until isSongReady is true.
        return isSongReady ? song : null;
    }

    com.vv51.mvbox.ui.action.RecordState recordState;
    EventListener phoneStateCallback = new RecordEventListener(this);
    int serviceState = 0;
    /**
     * Mode value 0, 1 or 2 from updateSongInfo or handleRecordResult; it travels with the
     * countdown and save messages and shapes the mode list.
     */
    int recordType = 0;
    private int selectedIndex = -1;
    private RecordControllerCallback recorderCallback = new RecordCallback(this);
    /**
     * Monitor for resumeCappella; its notifyAll wakes any thread waiting on this object.
     */
    Object cappellaLock = new Object();
    boolean isSongReady = false;
}
