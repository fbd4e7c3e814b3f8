/*
 * Java side of a native media library: a lazily created singleton that loads the native libraries
 * once and exposes native decode, encode, duration and effect calls. Native code reports back
 * through the static JniCallback, which forwards messages to a handler bound to the looper of the
 * thread that built the instance, or to the main looper. getInstance must run before JniCallback
 * can reach a handler.
 */
package com.vv51.mvbox;

import android.content.Context;
import android.os.Looper;

import com.vv51.mvbox.util.SoLoader;

public class MediaTools
{
    public static native long getDuration(String path);

    public static native String getSongInfo(String fullPath);

    public native int decode(String mediaFilePath, String pcmFilePath,
            int reclen);

    public native int encode(String mediaFilePath, String pcmFilePath);

    public native void stop();

    public native int preProcessRecode(String inputfile, String outputfile,
            int voicegear);

    public native void setParam(float[] values, String[] units);

    public native void save();

    /**
     * Set in getInstance before the constructor runs; the constructor's SoLoader reads it, so this
     * order is required.
     */
    private static Context ms_nativeCtx = null;
    private static MediaTools instance = null;
    public MediaToolsRef noiseSuppressor;
    PlayerControlListener callback = null;
    /**
     * Static, and replaced whenever an instance is constructed; getInstance constructs only once.
     */
    private static MediaToolsHandler handler;

    private static SoLoader utilLogger = null;

    /**
     * Guards the library loading so it happens once per process.
     */
    private static boolean initialized = false;

    /**
     * Only the application context of the first call's argument is kept, so no screen is held.
     * Later calls reuse the instance and ignore their argument.
     */
    public static synchronized MediaTools getInstance(Context context)
    {
        if (instance == null)
        {
            MediaTools.ms_nativeCtx = context.getApplicationContext();
            instance = new MediaTools();
        }
        return instance;
    }

    public void setCallback(PlayerControlListener callback)
    {
        this.callback = callback;
    }

    /**
     * JNI回调函数
     */
    public static void JniCallback(final int type, final int param)
    {
        switch (type)
        {
        case 1:
            handler.sendMessage(handler.obtainMessage(1, param, 0));
            break;
        case 2:
            handler.sendMessage(handler.obtainMessage(2, 0, 0));
            break;
        case 3:
            handler.sendMessage(handler.obtainMessage(3, param, 0));
            break;
        }
    }

    /**
     * 私有构造函数
     */
    private MediaTools()
    {
        // Prefers the calling thread's looper, so callbacks are delivered on the thread that first
        // called getInstance, if that thread has one.
        if (Looper.myLooper() != null)
        {
            handler = new MediaToolsHandler(this, Looper.myLooper());
        }
        else if (Looper.getMainLooper() != null)
        {
            handler = new MediaToolsHandler(this, Looper.getMainLooper());
        }
        else
        {
            handler = null;
        }

        if (!initialized)
        {
            utilLogger = new SoLoader(ms_nativeCtx);
            initLogs();
            initialized = true;
        }
    }

    /**
     * Loads utillog, ffmpeg, ubeffecter and mediatools in that order through the shared SoLoader,
     * creating the loader if it is missing.
     */
    private void initLogs()
    {
        if (utilLogger == null)
            utilLogger = new SoLoader(ms_nativeCtx);

        utilLogger.loadLibrary("utillog");

        utilLogger.loadLibrary("ffmpeg");
        utilLogger.loadLibrary("ubeffecter");
        utilLogger.loadLibrary("mediatools");
    }

    /**
     * 得到noisesuppression对象
     */
    public MediaToolsRef getNoiseSuppressor()
    {
        // Created on first request and then reused by later calls.
        if (noiseSuppressor == null)
            noiseSuppressor = new MediaToolsRef(this);
        return noiseSuppressor;
    }
}
