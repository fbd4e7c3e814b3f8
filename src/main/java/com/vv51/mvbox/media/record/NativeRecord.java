/*
 * Wraps the native audio recorder: the native methods do the recording, and the Java side loads
 * the native libraries once per process, chooses the music, voice, output and diff paths from the
 * record mode, and routes native events to a RecordHandler. Native code reports through the static
 * JniCallback, which posts message codes to the static handler; RecordHandler then calls the
 * RecordCallback on that handler's looper. createRecorder comes before prepare and start; start
 * begins position updates (code 5), pause and release cancel them, and a code 2 message launches a
 * PreProcessTask thread. Because the handler is static, native callbacks reach the most recently
 * constructed instance.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;
import android.os.Looper;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.Pair;
import com.vv51.mvbox.util.SoLoader;

public class NativeRecord
{
	static Logger log = new Logger(NativeRecord.class.getName());
	
	RecordCallback callback = null;
	
	private ServiceFactory serviceLocator = null;
	
	private String musicPath;
	
	private String voicePath;
	
	String outputPath;
	
	String tempPath;
	
	private Context context = null;
	
	MediaTools mediaTools;
	
	/**
	 * Shared by all instances and by PreProcessTask; each constructor replaces it, and it is null
	 * only when no looper is available.
	 */
	static RecordHandler handler;
	
	/**
	 * Holds arg1 of the last record-stop message and is later passed to onRecordFinished; each new
	 * instance starts at 0.
	 */
	int recordStatus;
	
	/**
	 * Level and diff path read from device-specific config; createRecorder applies them.
	 */
	private Pair<Integer, String> diffSizeInfo;
	
	private static SoLoader nativeLibLoader = null;
	
	private static boolean libsLoaded = false;
	
	public NativeRecord(RecordParams rParams, RecordCallback cb)
	{
		// The loader runs only for the first instance in the process; later instances skip it.
		if(!libsLoaded)
		{
			nativeLibLoader = new SoLoader(rParams.getContext());
			initNativeLibs();
			libsLoaded = true;
		}
		
		recordStatus = 0;
		
		serviceLocator = rParams.getPlayerHost().getConfig();
		
		// ACAPPELLA records with no music or voice file, NATIVE uses only the music file, and any
		// other mode uses both; null paths are passed to nativeSetPath unchanged.
		switch (rParams.getRecordType()) {
		case ACAPPELLA:
			musicPath = null;
			voicePath = null;
			break;
		case NATIVE:
			this.musicPath = RecordPathManager.getInstance(serviceLocator).getMusicPath();
			this.voicePath = null;
			break;
		default:
			this.musicPath = RecordPathManager.getInstance(serviceLocator).getMusicPath();
			this.voicePath = RecordPathManager.getInstance(serviceLocator).getVoicePath();
			break;
		}
		
		this.outputPath = RecordPathManager.getInstance(serviceLocator).getTempPath();
		this.tempPath = RecordPathManager.getInstance(serviceLocator).getDiffPath();
		this.context = rParams.getContext();
		this.mediaTools = MediaTools.getInstance(this.context);
		this.diffSizeInfo = RecordPathManager.getInstance(serviceLocator).getDiffSizeTable();
		this.callback = cb;
		// Prefers the constructing thread's looper so callbacks arrive on that thread, falling
		// back to the main looper.
		if(null != Looper.myLooper()) {
			handler = new RecordHandler(this, Looper.myLooper());
		}
		else if(null != Looper.getMainLooper()) {
			handler = new RecordHandler(this, Looper.getMainLooper());
		}
		else {
			handler = null;
		}
	}
	
	// Called from native code; the type is forwarded to the handler as message code
	public static void JniCallback(int type, int recordDuration)
	{
		// Each known type is reposted with the same code and the duration in arg1, and unknown
		// types are dropped; for example, type 1 with 95000 becomes message 1 with arg1 95000,
		// which RecordHandler saves as recordStatus.
		switch(type) {
		case 3:
			log.debug(" JniMsg.ERROR");
			handler.sendMessage(handler.obtainMessage(3, recordDuration, 0));
			break;
		case 0:
			log.debug(" JniMsg.DIFFTHREADSTOP");
			handler.sendMessage(handler.obtainMessage(0, recordDuration, 0));
			break;
		case 1:
			log.debug(" JniMsg.RECORDSTOP");
			handler.sendMessage(handler.obtainMessage(1, recordDuration, 0));
			break;
		case 2:
			log.debug(" JniMsg.STARTSTERO");
			handler.sendMessage(handler.obtainMessage(2, recordDuration, 0));
			break;
		default:
			break;
		};
	}
	
	private native boolean nativeInit(Context ctx);
	
	public void createRecorder()
	{
		log.info("create begin");
		// A failed native init posts code 3 instead of setting paths, so the callback receives
		// onError.
		if(!nativeInit(context)) {
			handler.sendMessage(handler.obtainMessage(3, 0, 0));
		}
		else {
			setDiffSize(diffSizeInfo.getFirst(), diffSizeInfo.getSecond());
						
			nativeSetPath(outputPath, musicPath, voicePath);			
		}
		log.info("create end");
	}
	
	private native void nativeSetDiffSize(int level, String diffPath);
	
	public void setDiffSize(int level, String diffPath)
	{
		log.info("SetDiffSize band = " + DeviceUtils.getBrand() + ", model = " + DeviceUtils.getModel() + "; diff = " + level);
		nativeSetDiffSize(level, diffPath);
	}
	
	private native void nativeSetPath(String outPath, String musicPath, String voicePath);
	
	public native int switchAcc(int status);
	
	private native void nativeSeekTo(long timeSec, long duration);
	
	public void seekTo(long timeSec, long duration)
	{
		log.debug("SeekTo " + timeSec);
		nativeSeekTo(timeSec, duration);
	}
	
	private native void nativePrepare();
	
	public void prepare()
	{
		log.info("prepare");
		nativePrepare();		
	}
	
	private native void nativeStart();
	
	public void start()
	{
		log.info("start");
		nativeStart();
		// Starts the position loop: RecordHandler answers each code 5 by reporting the position
		// and reposting code 5 40 ms later.
		handler.sendEmptyMessage(5);
	}
	
	private native void nativePause(boolean isPause);
	
	public void pause()
	{
		log.info("pause");
		nativePause(true);
		// Clears the pending code 5 so position reports stop while paused; resume posts it again.
		handler.removeMessages(5);
	}
	
	public void resume()
	{
		log.info("resumeRecord");
		nativePause(false);
		handler.sendEmptyMessage(5);
	}
	
	private native void nativeStop();
	
	public void stop()
	{
		nativeStop();
	}
	
	private native void nativerRelease();
	
	public void release()
	{
		// Polling is cancelled first so no queued code 5 calls getCurrentPos after the native
		// release.
		handler.removeMessages(5);
		nativerRelease();
	}
	
	private void initNativeLibs()
	{
		nativeLibLoader.loadLibrary("utillog");
		nativeLibLoader.loadLibrary("ubeffecter");
		nativeLibLoader.loadLibrary("nativeaudio");
	}
	
	public native long getDuration();
	
	public native long getCurrentPos();
	
	public native void startPlayBack();
	
	public native void stopPlayBack();
	
	public native void setPitch(int pitch);
	
	final void startPreProcess(int level)
	{
		// Each call runs the post-processing on a new thread; the task reports back through the
		// static handler.
		new Thread(new PreProcessTask(this, level)).start();
	}
}
