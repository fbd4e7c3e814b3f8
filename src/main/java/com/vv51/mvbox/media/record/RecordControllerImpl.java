/*
 * Drives one recording session. createRecord builds the native recorder, tone player, save process
 * and video tools from the launch bundle. prepareCommon checks free space and starts decoding,
 * prepareRecord readies the recorder, and the handler then calls startRecord. completeRecord stops
 * the take and save hands off to RecordProcess. Helper objects built in the constructor get this
 * controller and read or update its package fields, while results are posted as messages to
 * RecordControllerHandler so listener calls arrive on one Looper thread. funcCode gates which
 * setters are allowed, and releaseRecord tears everything down and drops the listener.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;

import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.effect.EffectState;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.Pair;
import com.vv51.mvbox.videorecorder.EglSurfaceView;
import com.vv51.mvbox.videorecorder.FinishCallback;
import com.vv51.mvbox.videorecorder.RecordListener;
import com.vv51.mvbox.videorecorder.TimeSource;
import com.vv51.mvbox.videorecorder.VideoRecordTools;

/**
 * Recording session controller. funcCode tracks the stage: 1 common prepare, 2 recording, 3 tone,
 * 4 idle or released, 5 re-record. Results for the listener are posted to handler, which is bound
 * to the constructing thread's Looper, so construct this on a Looper thread.
 */
public class RecordControllerImpl implements RecordController {
    
    /**
     * Message what codes read by RecordControllerHandler's switch. The values must stay distinct,
     * or one case would swallow another's messages.
     */
    static final int MSG_RECORD_EVENT = 0x1;
    static final int MSG_RECORD_RECORD_COM_MIDk = 0x3;
    static final int MSG_RECORD_RECORD_COMPLETE = 0x4;
    static final int MSG_RECORD_PLAYER_REFRESH = 0x5;
    static final int MSG_TONE_PLAY_COMPLETE = 0x6;
    static final int MSG_SAVE_COMPLETE = 0x7;
    static final int MSG_SAVE_PERCENT = 0x8;
    static final int MSG_PLAYER_PREPARED = 0xa;
    static final int MSG_COM_PREPARED = 0xb;
    static final int MSG_RECORD_START = 0xc;
    static final int MSG_DECODED = 0xd;
    
    // 录制事件
    static final int ERROR_RECORD_BASE = 0x03000000;
    
    /**
     * Error codes are the base ORed with a small index. For example, FSPACE is 0x03000005.
     */
    static final int EVENT_RECORD_ERROR_FUNCODE  = ERROR_RECORD_BASE;	                // 功能码错误
    static final int EVENT_RECORD_ERROR_LAUNCH  = (ERROR_RECORD_BASE | 0x01);	    // 启动参数为空
    static final int EVENT_RECORD_ERROR_ARGS 	= (ERROR_RECORD_BASE | 0x02);	    // 参数错误
    static final int EVENT_RECORD_ERROR_RECORD   = (ERROR_RECORD_BASE | 0x03);       // 录制器未创建
    static final int EVENT_RECORD_ERROR_BGM      = (ERROR_RECORD_BASE | 0x04);
    static final int EVENT_RECORD_ERROR_FSPACE 	= (ERROR_RECORD_BASE | 0x05);     	// 磁盘空间不足
    /**
     * This is a separate literal, not base | 6. handleEvent compares against this exact value.
     */
    static final int EVENT_RECORD_ERROR_DECODE 	= 0x30000006;                     	// 解码失败(伴奏或人声)
    
    Logger logger = new Logger(getClass().getName());
    
    /**
     * Filled from the launch bundle in createRecord and nulled by releaseRecord. setSavePath
     * dereferences it, so it needs a successful createRecord first.
     */
    SongBase launchParams = null;
    // 音视频录制模式
    RecordMode recordMode = RecordMode.DEFAULT;
    // 录制控制转发
    RecordControllerCallback recordListener = null;

    /**
     * Created in createRecord and nulled by releaseRecord. Most entry points post
     * EVENT_RECORD_ERROR_RECORD instead of calling it when it is null.
     */
    NativeRecord nativeRecord = null;
    /**
     * Opened in startRecord and closed in releaseRecord, reRecord and resetRecord, in each case
     * only when featureConfig.isRecorderFeedback() is true.
     */
    RecordBackend effectHelper = null;
    RecordProcess recordProcess = null;
    private TonePlayer tonePlayer = null;
    // 录制参数提供者
    private com.vv51.mvbox.media.player.PlayerHost playerProvider = null;
    private RecordParams recordContext = null;
    
    // 音频/视频录制所需的磁盘空间
    private final long audioSpaceLimit = 200 * 1024 * 1024;
    /**
     * Computed in int: 500 * 1024 * 1024 = 524,288,000 bytes, under 2^31. Audio needs 209,715,200.
     */
    private final long videoSpaceLimit = 500 * 1024 * 1024;

    Context context = null;
    ServiceFactory serviceLocator = null;

    // 模块
    PlaySettings featureConfig = null;

    // 录制控制器状态
    volatile boolean recording = false;
    // 视频录制工具
    VideoRecordTools videoRecordTools = null;
    // 视频录制配置
    private EglSurfaceView mvSurfaceConfig = null;
    //音视频录制标志
    RecordSource mediaType = RecordSource.AUDIO;
    // 当前录制模式
    int funcCode = 4;
    // 当前视频图像渲染方向
    private int videoRotation = 0;
    // 音视频录制完成标记
    private boolean audioDone = false;
    /**
     * Set by markDecodeDone together with audioDone. Completion is posted only once both are true,
     * and startRecord clears both for each take.
     */
    private boolean videoDone = false;
    private boolean completeSent = false;
    // 录音时长(ms)
    int recordTime = 0;
    // 当前调整
    int pitch = 0;
    // 当前效果调整
    int effectValue = 0;
    // 伴奏音量
    float accVolume = 1.0f;
    // 人声音量
    float micVolume = 1.0f;
    // 音录音调整值
    int tonePitch = 0;
    /**
     * Passed to save as its effect-enabled slot through RecordConfigImpl. startRecord clears it.
     */
    boolean reRecordFlag = false;
    // 音乐解码线程
    volatile Thread decodeThread = null;
    
    /**
     * Callback adapters built once in the constructor, each given this controller. createRecord
     * hands them to the helpers, and releaseRecord does not clear them.
     */
    private ToneCallback toneCallback = null;
    private RecordCallback nativeCallback = null;
    private RecordProcessCallback processCallback = null;
    private RecordListener videoListener = null;
    private FinishCallback finishCallback = null;
    private TimeSource timeSource = null;
    // 录制事件回调线程
    Handler handler = new RecordControllerHandler(this);
    
    /**
     * Needs serviceLocator to be non-null. prepareCommon checks this before calling.
     */
    private NetworkChecker getRecordLimiter() {

        return serviceLocator.getService(NetworkChecker.class);
    }

    private void notifySwitchPlayer()
    {
        // Without a serviceLocator nothing is sent. eSwitchPlayer is dispatched with no payload.
        if (null != serviceLocator) {
            EventCenter eventCenter = serviceLocator.getService(EventCenter.class);
            eventCenter.dispatchEvent(EventType.eSwitchPlayer, (EventData) null);
        }

    }

    /**
     * The helpers read this controller's fields when called, so later changes to pitch, volumes or
     * paths reach them without copying.
     */
    public RecordControllerImpl()
    {
    	super();
		// Order matters: RecordConfigImpl is given the player host, so playerProvider must exist
		// before recordContext is built.
		playerProvider = new RecordPlayerHost(this);
		recordContext = new RecordConfigImpl(this, playerProvider);
		
		// Each adapter wraps this controller. createRecord passes toneCallback to TonePlayer,
		// nativeCallback to NativeRecord, processCallback to RecordProcess, and the last three to
		// the video tools.
		toneCallback = new PlayerOutCallbackHandler(this);
		nativeCallback = new RecorderCallbackHandler(this);
		processCallback = new RecordProcessCallbackHandler(this);
		videoListener = new VideoRecordListener(this);
		finishCallback = new RecordStartListener(this);
		timeSource = new PlayPositionProvider(this);
    }
    
    /**
     * serviceLocator must be non-null here, because getService is called on it below.
     */
    public RecordControllerImpl(RecordControllerCallback recordListener, Context context, ServiceFactory serviceLocator)
    {
    	// this() runs first, so the helpers exist before the listener, context and services they
    	// will read are stored.
    	this();
        this.recordListener = recordListener;
        this.context = context;
        this.serviceLocator = serviceLocator;

        funcCode = 4;

        // featureConfig must come back non-null. startRecord, releaseRecord, reRecord and
        // resetRecord call isRecorderFeedback on it without a check.
        featureConfig = serviceLocator.getService(PlaySettings.class);
        mediaType = RecordSource.AUDIO;
        
        // 通知切换播放器
        notifySwitchPlayer();
    }

    /**
     * A recordTime of 0 means unset, and the shorter duration wins. For audio at 61500 ms and
     * video at 61200 ms, 61200 is kept and 61 seconds is posted. completeSent allows only one
     * completion per take.
     */
    synchronized void markDecodeDone(int time, boolean isAudio)
    {
        if (recordTime == 0) {
            recordTime = time;
        } else if (recordTime > time){
            recordTime = time;
        }

        if (isAudio)
        {
            audioDone = true;
        }
        else
        {
            videoDone = true;
        }

        // The method is synchronized, so two callers cannot both pass this check and post
        // completion twice.
        if(audioDone && videoDone && !completeSent)
        {
        	completeSent = true;
        	// Division truncates toward zero: 61999 ms posts 61 seconds, and a take under one
        	// second posts 0.
        	handler.sendMessage(handler.obtainMessage(MSG_RECORD_RECORD_COMPLETE, recordTime / 1000, 0));
        }
    }
    
    // 录制线程事件后置处理
    final void postRecordEvent(int eventId)
    {
    	// Always goes through the handler, so handleEvent runs on its thread whichever thread
    	// reports the error.
    	handler.sendMessage(handler.obtainMessage(MSG_RECORD_EVENT, eventId, 0));
    }
    
    // 录制事件处理, 需要在事件回调线程中执行
    final void handleEvent(int eventId)
    {
    	// 通知外部回调
    	if(recordListener!=null)
    		recordListener.onError(eventId);
    	
    	// Drops a pending completion so onRecordCompleted does not follow a decode failure.
    	if(eventId==RecordControllerImpl.EVENT_RECORD_ERROR_DECODE)
    		handler.removeMessages(MSG_RECORD_RECORD_COMPLETE);
    	
    	// These events tear the session down. Other events only notify. After release,
    	// recordListener is null, so later handler messages find no listener.
    	if(eventId == 1
    		|| eventId==RecordControllerImpl.EVENT_RECORD_ERROR_DECODE
    		|| eventId == RecordControllerImpl.EVENT_RECORD_ERROR_BGM)
    	{
    		releaseRecord();
    	}
    }
    
    private void applyVideoSurface() 
	{
		// Video tools are initialized with the backup path, which save() later passes as
		// videoPath.
		if ((RecordSource.VIDEO == mediaType)) 
		{
			// A missing video tool is reported through the handler as an error event, not thrown,
			// so the caller returns normally.
			if (videoRecordTools == null) 
			{
				postRecordEvent(EVENT_RECORD_ERROR_RECORD);
			} 
			else 
			{
				// serviceLocator must still be set, which is not the case after releaseRecord. The
				// rotation used here is 1 from createRecord, or the last value given to
				// setVideoRotation.
				String backupFilePath = RecordPathManager.getInstance(serviceLocator).getBackupPath();
				videoRecordTools.init(backupFilePath, videoRotation);
			}
		}
	}
    
    // 启动音乐解码线程
    private void startDecode()
    {
    	// 偶唱你唱模式不做解码
    	if(recordMode==RecordMode.ACAPPELLA)
    	{
    		// Nothing needs decoding here, so accompaniment-ready status 0 is reported at once.
    		handler.sendMessage(handler.obtainMessage(MSG_DECODED, 0, 0));
    	}
    	else
    	{
    		// The task records itself in decodeThread only once it runs. A stop before that finds
    		// null and does not wait.
    		new Thread(new DecodeTask(this)).start();
    	}
    }
    
    /**
     * Runs on the caller's thread and blocks until the current decode task finishes. releaseRecord
     * calls it first, before any helper is released.
     */
    private void stopDecodeThread()
    {
    	if(decodeThread!=null)
    	{
    		// Clearing the field first tells the running task it is no longer current, so it stops
    		// posting results. join then waits for the ongoing decode call to return.
    		Thread temp = decodeThread;
    		decodeThread = null;
    		try {
				temp.join();
			} catch (InterruptedException e) {
				// An interrupt ends the wait early. The task may still be running, and
				// decodeThread is already null, so a second call will not wait for it.
				logger.error("stop decode thread error.");
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void prepareRecord()
    {
    	logger.info("prepareRecord");
    	
        // nativeRecord exists only after createRecord.
        if (nativeRecord == null)
        {
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
            return;
        }
        if (RecordSource.VIDEO == mediaType)
        {
            if (videoRecordTools == null)
            {
                postRecordEvent(EVENT_RECORD_ERROR_RECORD);
                return;
            }
            // In video mode the stage becomes 2 only after the tools are confirmed present, and
            // recording is not started here.
            funcCode = 2;
            videoRecordTools.prepare();
        }
        else
        {
            nativeRecord.prepare();

            funcCode = 2;
            // The cast applies before the division, giving milliseconds to seconds: 215340 becomes
            // 215. The handler starts recording when it sees funcCode 2. The video path posts no
            // such message.
            int duration = (int) nativeRecord.getDuration() / 1000;
            handler.sendMessage(handler.obtainMessage(MSG_PLAYER_PREPARED, duration, funcCode));
        }

    }

    @Override
    public void selectTrack(int track)
    {
    	logger.info("recordSelectTrack, track = " + track);
    	
        if (nativeRecord == null){
        	logger.info("m_Record is null, return");
        	return;
        }

        // track is passed through unchecked, and no stage check applies, so this works in any
        // funcCode.
        nativeRecord.switchAcc(track);

    }

    @Override
    public void createRecord(Intent intent, RecordMode recordMode, RecordSource mediaType) {
        logger.info("create");

        // recordMode is stored before the bundle check, so it stays set even when the launch data
        // is missing.
        this.recordMode = recordMode;

        // 从上层Activity传入的播放信息
        Bundle bundle = intent.getBundleExtra("lanuch_recorder");
        // The key must match the sender's spelling exactly.
        if (bundle == null)
        {
            logger.info("bundle is null");
            // On this path nativeRecord and the other helpers stay null, so later calls such as
            // prepareRecord and startRecord post EVENT_RECORD_ERROR_RECORD.
            postRecordEvent(EVENT_RECORD_ERROR_LAUNCH);

            return;
        }

        launchParams = SongBase.fromBundle(bundle);

        // 获取录音对象
        nativeRecord = new NativeRecord(recordContext, nativeCallback);
        // The recorder is created before RecordBackendFactory gets it and before the tone player
        // and save process are built on the same recordContext.
        nativeRecord.createRecorder();

        // 获取音效对象适配
        effectHelper = RecordBackendFactory.create(context, serviceLocator, nativeRecord);
        tonePlayer = new TonePlayer(recordContext, toneCallback);
        // RecordProcess reads serviceLocator and context through recordContext at construction, so
        // they must already be set.
        recordProcess = new RecordProcess(recordContext, processCallback);
        recordProcess.create();

        // init video tools
        Pair<Integer, Integer> size = RecordPathManager.getInstance(serviceLocator).getRecordSize();
        // Video tools are built in every mode, and mediaType decides whether they are used.
        videoRecordTools = new VideoRecordTools(this.context, size.getFirst(), size.getSecond());
        videoRecordTools.setListener(videoListener);
        videoRecordTools.setFrameListener(finishCallback);
        videoRecordTools.setTimeProvider(timeSource);

        this.mediaType = mediaType;
        // Rotation is reset to 1 on every create, overriding any earlier setVideoRotation value.
        videoRotation = 1;
    }

    /**
     * evaluate() returns 0 for invalid input, 1 for record pitch (funcCode 2), 2 for tone pitch
     * (funcCode 3) and 3 for effect index (funcCode 3). Other values are ignored.
     */
    public void selectEffect(EffectState arg) {
        logger.info("selectEffect");

        if (arg == null) {
            logger.info("args is null, return");
            postRecordEvent(EVENT_RECORD_ERROR_ARGS);
            return;
        }

        int state = arg.evaluate();
        if (0 == state) {
            logger.info("args is error, return");
            postRecordEvent(EVENT_RECORD_ERROR_ARGS);

            return;
        }

        // 调节伴奏
        if (1 == state) {
            // 不是录制状态时报错返回
            if (funcCode != 2) {
                logger.info("func code error, return");
                postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
                return;
            }

            pitch = arg.getLevel();
            // nativeRecord is used without a null check. Stage 2 is set only by prepareRecord
            // after a non-null check, and releaseRecord resets the stage to 4.
            nativeRecord.setPitch(pitch);

        }
        // 调节配乐
        else if (2 == state) {
            // 如果不是配音界面，返回
            if (funcCode != 3) {
                logger.info("func code error, return");
                postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
                return;
            }

            // Shares the pitch field with record pitch. RecordConfigImpl reports it as the sample
            // rate for save.
            pitch = arg.getLevel();

            // pitch is already stored when tonePlayer is missing, so the value still reaches
            // RecordConfigImpl even though no player hears it.
            if (tonePlayer == null){
            	logger.info("UBRecorderPlayer is null, return");
            }
            else
            	tonePlayer.selectPitch(pitch, funcCode);

        }
        // 调节音效
        else if (3 == state) {
            // 如果不是配音界面，返回
            if (funcCode != 3) {
                logger.info("func code error, return");
                postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
                return;
            }

            // effectValue is kept even when there is no tonePlayer to receive it.
            effectValue = arg.getIndex();

            if (tonePlayer == null){
            	logger.info("UBRecorderPlayer is null, return");
            }
            else
            	this.tonePlayer.selectEffect(effectValue);
        }

    }

    /**
     * Only a VIDEO to AUDIO switch stops the video threads. Any other change only sets the field.
     */
    public void setMediaType(RecordSource type) {
    	
    	logger.info("set media type = " + type);
    	
        // 当前为视频，将要设置为音频
        if ((RecordSource.VIDEO == mediaType) && (RecordSource.AUDIO == type)) {
            // 停止视频录制的线程
            if (videoRecordTools != null)
                videoRecordTools.stopThreads();
        }

        // Switching to VIDEO starts nothing here. The video tools act on it later through
        // setMvSurface, prepareRecord and startRecord.
        mediaType = type;
    }

    public void setMvSurface(EglSurfaceView mvSurface,
    		SurfaceView recordSurface) {
    	
    	logger.info("setMVSurface");
    	
    	
    	if (RecordSource.VIDEO == mediaType) {
            // Ignored unless all three are present.
            if (videoRecordTools != null && mvSurface != null && recordSurface != null) {
            	mvSurfaceConfig = mvSurface;

            	videoRecordTools.setSurface(mvSurfaceConfig, recordSurface);
            	
            	// applyVideoSurface then initializes the tools with the backup path, so the
            	// surfaces must be set after createRecord has built the tools and while the media
            	// type is VIDEO.
            	applyVideoSurface();
            }

    	}

    }

    public void setSavePath(String filepath) {
        // Needs launchParams from createRecord. The name feeds nextMp4Path and nextM4aPath in
        // save().
        launchParams.setSongName(filepath);
    }

    public void setReRecordFlag(boolean flag) {
        reRecordFlag = flag;
    }

    @Override
    public void startRecord() {
    	
    	logger.info("startRecord");
    	
        // The feedback backend is opened before the recorder check below, so it is opened even if
        // this call then posts an error.
        if (featureConfig.isRecorderFeedback()) {
            effectHelper.open();
        }

        if (nativeRecord == null)
        {
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
            return;
        }

        // Resets the completion state for each take so markDecodeDone can fire again.
        audioDone = false;
        videoDone = false;
        completeSent = false;
        recordTime = 0;

        if (RecordSource.VIDEO == mediaType)
        {
            if (videoRecordTools == null)
            {
                postRecordEvent(EVENT_RECORD_ERROR_RECORD);
                return;
            }
            // In video mode only the video tools are started; nativeRecord.start is not called on
            // this path.
            videoRecordTools.start();
        }
        else
        {
            nativeRecord.start();
        }

        // Set only after a start call was made.
        recording = true;
        reRecordFlag = false;

    }

    public void seekTone(int msec) {
        logger.info("toneSeeking, pos : " + msec);

        // Ignored silently outside stage 3, unlike the tone volume and pitch setters, which post
        // EVENT_RECORD_ERROR_FUNCODE.
        if (3 != funcCode) {
            logger.info("FuncCode is not tone, return");
            return;
        }

        if (this.tonePlayer != null)
            this.tonePlayer.seekTone(msec);
    }

    @Override
    public void completeRecord() {
    	logger.info("completeRecord");

        if (nativeRecord == null){
        	logger.info("record  is null, return");
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
        }
        else
        {
            // Stops only the native recorder. Video stopping is not done here.
            nativeRecord.stop();
            // The handler reads this flag when it processes a message, so a stop or completion
            // message handled after this reports false.
            recording = false;        	
        }
    }

    public void endToneSeek(int msec) {
    	logger.info("toneEndSeek, pos : " + msec);

        if (3 != funcCode) {
            logger.info("FuncCode is not tone, return");
            return;
        }

        if (this.tonePlayer != null)
            this.tonePlayer.endSeek(msec);
    }

    @Override
    public void prepareTone() {
    	logger.info("prepareTone");
    	
        // Only switches to funcCode 3, which the tone setters require.
        funcCode = 3;

    }

    public void setToneMicVolume(int percent) {
    	logger.info("toneSetMicVolume, volume : " + percent);
    	
        if (3 != funcCode) {
        	logger.info("func code error, return");
            postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
            return;
        }

        // Maps a percent to a 0..3 gain: 50 gives 1.5, and 100 gives 3.0. The second argument is 1
        // for mic and 2 for accompaniment.
        micVolume = (percent / 100.0f) * 3;
        
        // The gain is stored even without a player, and it is overwritten on each call rather than
        // accumulated.
        if(tonePlayer!=null)
        	tonePlayer.setToneVolume(micVolume, 1);
    }

    @Override
    public void startTone() {
    	logger.info("startTone");

        // No stage check applies here, unlike the tone seek and volume methods.
        if (tonePlayer == null){
        	logger.info("UBRecorderPlayer is null, return");
        }

        else
        	this.tonePlayer.startTonePlay();
    }

    public void setToneAccVolume(int percent) {
    	logger.info("toneSetAccVolume, volume : " + percent);
    	
        if (3 != funcCode) {
            logger.info("func code error, return");
            postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
            return;
        }

        // 100 percent gives a gain of 1.0.
        accVolume = percent / 100.0f;
        
        if(tonePlayer!=null)
        	tonePlayer.setToneVolume(accVolume, 2);
    }

    public void setTonePitch(int pitch) {
        if (3 != funcCode) {
            logger.info("func code error, return");
            postRecordEvent(EVENT_RECORD_ERROR_FUNCODE);
            return;
        }

        // Kept apart from pitch, so the tone pitch set through selectEffect and this value do not
        // overwrite each other.
        tonePitch = pitch;
        
        if(tonePlayer!=null)
        	tonePlayer.moveSound(pitch);
    }

    @Override
    public boolean toggleTonePause() {
    	logger.info("tonePauseResume");
    	
    	// Returns false when not in tone mode or when there is no player.
    	boolean isPause = false;

        if (3 != funcCode){
        	logger.info("not tone mode, return");
        }

        else if(tonePlayer==null){
        	logger.info("UBRecorderPlayer is null, return");
        }
        else
        	isPause = this.tonePlayer.togglePause();
        
        return isPause;
    }

    @Override
    public void save() {
    	logger.info("save");
    	
    	// Only a warning. The save still runs in stages 2 and 4.
    	if(2==funcCode || 4==funcCode){
    		logger.warn("record not complete, return");
    	}
    	
    	// Each step is skipped when its helper is null. After releaseRecord, save therefore does
    	// nothing apart from logging.
    	if(tonePlayer!=null)
    		tonePlayer.stopTone();

    	if(recordProcess!=null)
    		recordProcess.save();
    }

    public void setVideoRotation(int rotation) {
        // Ignored in audio mode. createRecord later resets the rotation to 1.
        if (RecordSource.VIDEO == mediaType) {
            if (videoRecordTools == null) {
                postRecordEvent(EVENT_RECORD_ERROR_RECORD);
                return;
            }

            videoRotation = rotation;
            // The rotation value is also passed as the filter type.
            videoRecordTools.setFilterType(rotation);
        }
    }

    @Override
    public void releaseRecord() {
    	logger.info("release begin");
    	
    	// 停止解码线程
        stopDecodeThread();

        if (nativeRecord != null){
        	logger.info("releasing recorder");
        	// featureConfig is used without a check, so it must have been set by the constructor
        	// with services.
        	if (featureConfig.isRecorderFeedback()) {
        		effectHelper.close();
        	}

            nativeRecord.release();

            nativeRecord = null;
            logger.info("released recorder");
        }
        if (tonePlayer != null)
        {
        	logger.info("releasing recorder tone player");
            tonePlayer.release();
            tonePlayer = null;
            logger.info("released recorder tone  player");
        }
        if(recordProcess != null)
        {
        	logger.info("releasing recordprocess");
        	recordProcess.release();
        	recordProcess = null;
        	logger.info("released recordprocess");
        }

        if (videoRecordTools != null)
        {
        	logger.info("releasing videor record tools");
            videoRecordTools.release();
            videoRecordTools = null;
        	logger.info("releasd videor record tools");
        }

        // Pending handler messages are not removed. Cases that need the listener find it null and
        // return, but MSG_RECORD_EVENT still reaches handleEvent.
        mvSurfaceConfig = null;
        launchParams = null;
        recordListener = null;
        context = null;
        // With serviceLocator null, a later prepareCommon skips the space check and
        // notifySwitchPlayer sends nothing.
        serviceLocator = null;
        playerProvider = null;

        // 录制控制器状态
        funcCode = 4;
        // 当前调整
        pitch = 0;
        // Tuning values return to their field defaults. recording, reRecordFlag, recordTime,
        // mediaType and recordMode are not reset here.
        effectValue = 0;
        accVolume = 1.0f;
        micVolume = 1.0f;
        tonePitch = 0;
        
        logger.info("release end");
    }

    public void seekPrelude(int pos) {
    	logger.info("seekPrelude pos = " + pos);
    	
    	// Needs nativeRecord from createRecord.
    	nativeRecord.seekTo(pos, 5000);
    }

    public void prepareCommon() {
    	logger.info("prepareCom");

        // Set to 1 even when the space check fails below.
        funcCode = 1;

        // 判断空间是否足够
        if (RecordSource.VIDEO == mediaType) {
            // The space check is skipped when there is no serviceLocator.
            if (serviceLocator != null
                    && !getRecordLimiter().hasEnoughSpace(videoSpaceLimit)) {
                // After this error the stage stays 1, MSG_COM_PREPARED is not posted and decoding
                // does not start.
                postRecordEvent(EVENT_RECORD_ERROR_FSPACE);
                return;
            }
        } else {
            if (serviceLocator != null
                    && !getRecordLimiter().hasEnoughSpace(
                            audioSpaceLimit)) {
                postRecordEvent(EVENT_RECORD_ERROR_FSPACE);
                return;
            }
        }

        // Listeners learn of the prepare before decoding starts.
        handler.sendEmptyMessage(MSG_COM_PREPARED);

        // startDecode either posts status 0 at once in ACAPPELLA mode or starts DecodeTask on a
        // new thread.
        startDecode();
    }

    public void seekRecord(int pos)
    {
    	// A missing recorder is ignored silently, unlike pauseRecord and resumeRecord, which post
    	// an error.
    	if(nativeRecord!=null)
    		nativeRecord.seekTo(pos, 5000);
    }
    public void pauseRecord()
    {
    	logger.info("pauseRecord");
    	
    	if (nativeRecord == null)
        {
            logger.info("record  is null, return");
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
        }
        else
        {
        	// In video mode, pausing cancels the video tools. resumeRecord resumes only the native
        	// recorder.
        	if((mediaType == RecordSource.VIDEO) && videoRecordTools != null)
        		videoRecordTools.cancel();
            // The native recorder is paused in both modes.
            nativeRecord.pause();
        }
    }
    
    public void resumeRecord()
    {
    	logger.info("resumeRecord");
    	
    	if (nativeRecord == null)
        {
            logger.info("record  is null, return");
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
        }
    	else
    		nativeRecord.resume();
    }
    
    public void beginToneSeek()
    {
    	logger.info("toneBeginSeek");
    	
        // Same stage rule as seekTone and endToneSeek: outside stage 3 it returns without posting
        // an error.
        if (3 != funcCode) {
            logger.info("FuncCode is not tone, return");
            return;
        }

        if (tonePlayer!=null)
        	tonePlayer.beginSeek();
    }

    
    public void startVideoPreview()
    {
    	if(RecordSource.VIDEO == mediaType)
    	{
	        if (videoRecordTools == null)
	        {
	            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
	            
	            return;
	        }
	        
	        // In audio mode this does nothing and posts no error.
	        videoRecordTools.switchCamera();
    	}
    }
    
    /**
     * Recreates the native recorder in place and reports status 0 without decoding again. The
     * video case returns before recreating if the tools are missing.
     */
    public void reRecord()
    {
    	
    	logger.debug("enter reRecord() ");
        

        // The recorder is released but the reference is kept, and createRecorder is called on the
        // same object further down.
        if(nativeRecord!=null)
        {
        	if (featureConfig.isRecorderFeedback()) {
        		effectHelper.close();
        	}
        	nativeRecord.release();
        }
        
        // 视频录制停止
        if (RecordSource.VIDEO == mediaType)
        {
            if (videoRecordTools == null)
            {
                postRecordEvent(EVENT_RECORD_ERROR_RECORD);
                return;
            }
            // Video threads are stopped after the native release, and the tools themselves stay in
            // place for the next take.
            videoRecordTools.stopThreads();
        }
        
        // This is reached with null only when createRecord never built a recorder, because the
        // release above does not clear the field.
        if (nativeRecord == null)
        {
            postRecordEvent(EVENT_RECORD_ERROR_RECORD);
            return;
        }
        nativeRecord.createRecorder();

        // 将录制状态设置为重录
        funcCode = 5;
        
        // Stage 5 passes none of the checks for 2 or 3, so record pitch, tone setters and tone
        // seeks refuse until the stage changes. Completion flags are cleared later by startRecord.
        handler.sendMessage(handler.obtainMessage(MSG_DECODED, 0, 0));
    }

    /**
     * Same teardown as reRecord, but funcCode is kept and nothing is posted.
     */
    public void resetRecord() {
    	

        // The recorder is rebuilt before the video check, so it is recreated even when that check
        // then posts an error.
        if (nativeRecord != null) {
            if (featureConfig.isRecorderFeedback()) {
                effectHelper.close();
            }

            nativeRecord.release();

            nativeRecord.createRecorder();

        }
        if (RecordSource.VIDEO == mediaType)
        {
            if (videoRecordTools == null)
            {
                postRecordEvent(EVENT_RECORD_ERROR_RECORD);

                return;
            }
            // Only the video threads are stopped. funcCode, the completion flags and the tuning
            // values are left as they were.
            videoRecordTools.stopThreads();
        }
        
    }

    

}
