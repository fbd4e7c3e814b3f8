/*
 * Drives a native video recorder. It loads a GLES3 or GLES2 native library, feeds camera preview
 * frames with frame-number timestamps into native code, and relays native callbacks through a
 * handler on a looper. The first constructor loads the library and builds the camera helper. The
 * second only stores library path settings and leaves libraryLoaded false. Callers use setSurface
 * first, then init (which starts the camera and renderer setup threads and the preview), prepare
 * (which starts the EGL and encoder setup threads), start, and then stop or cancel. release joins
 * the threads and drops the surface and camera. renderer, handler and surfaceHolder are static and
 * shared by every instance.
 */
package com.vv51.mvbox.videorecorder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vv51.mvbox.videorecorder.log.Logger;

import java.io.File;
import java.nio.ByteBuffer;

public class VideoRecordTools
{

    static Logger logger;
    private static String libPath;
    private static boolean useCustomLibPath;
    /**
     * Static so the static createGLContext and flipBuffers can reach it; replaced by setSurface
     * and cleared by release.
     */
    static EglSurfaceView renderer;
    /**
     * Static, so the handler built by the most recent first-constructor call receives every
     * jniCallBack.
     */
    private static RecordEventHandler handler;
    private static SurfaceHolder surfaceHolder;
    int videoWidth;
    int videoHeight;
    int previewWidth;
    int previewHeight;
    String outputPath;
    int cameraWidth;
    int cameraHeight;
    /**
     * init sets inited, prepare sets prepared, start sets started, stop sets stopped and cancel
     * sets canceled; resetFlags clears all six flags.
     */
    private boolean inited;
    private boolean prepared;
    private boolean dropStarted;
    private boolean started;
    private boolean stopped;
    private boolean canceled;
    /**
     * True when the GLES2 library was chosen; it is passed to CameraHelper.
     */
    private boolean useGlEs2;
    /**
     * Set true only by checkGlEsVersion; init, prepare, start, stop, cancel, release, stopThreads
     * and setFilterType do nothing while it is false.
     */
    private boolean libraryLoaded;
    private int cameraFps;
    int videoFps;
    int filterType;
    private Context context;
    private CameraHelper cameraHelper;
    private SurfaceView surfaceView;
    private android.view.SurfaceHolder.Callback surfaceCallback;
    /**
     * encodeThread runs InitRendererTask, previewThread InitCameraTask, audioThread InitEglTask
     * and dropThread InitEncoderTask; stopThreads nulls all four after joining them.
     */
    Thread encodeThread;
    Thread audioThread;
    Thread dropThread;
    Thread previewThread;
    RecordListener listener;
    private FinishCallback frameListener;
    private TimeSource timeProvider;
    private boolean firstFrame;
    /**
     * A direct buffer sized from the first frame's length and reused for each later frame.
     */
    ByteBuffer yuvBuffer;
    private int frameIndex;
    /**
     * The last frame number sent while recording; it is used to drop repeated numbers and to keep
     * the numbers rising.
     */
    private long lastTimestamp;
    long lastFrameTime;
    int audioFrameCount;
    private int previewCount;
    private int dropCount;
    int frameCount;
    int droppedFrames;
    long startTime;
    int errorCount;

    /**
     * Loads the native library, then builds the camera helper, passing i, j and the GLES choice
     * through to it.
     */
    public VideoRecordTools(Context ctx, int i, int j)
    {
        inited = false;
        prepared = false;
        dropStarted = false;
        started = false;
        stopped = false;
        canceled = false;
        useGlEs2 = false;
        libraryLoaded = false;
        cameraFps = 12;
        videoFps = 12;
        filterType = 1;
        context = null;
        cameraHelper = null;
        surfaceView = null;
        surfaceCallback = new SurfaceCallback(this);
        encodeThread = null;
        audioThread = null;
        dropThread = null;
        previewThread = null;
        listener = null;
        frameListener = null;
        timeProvider = null;
        firstFrame = true;
        yuvBuffer = null;
        frameIndex = 0;
        lastTimestamp = 0L;
        lastFrameTime = 0L;
        audioFrameCount = 0;
        previewCount = 0;
        dropCount = 0;
        frameCount = 0;
        droppedFrames = 0;
        startTime = 0L;
        errorCount = 0;
        // Native callbacks are posted to the creating thread's looper when it has one, and
        // otherwise to the main looper.
        if (Looper.myLooper() != null)
        {
            handler = new RecordEventHandler(this, Looper.myLooper());
        } else
        if (Looper.getMainLooper() != null)
        {
            handler = new RecordEventHandler(this, Looper.getMainLooper());
        } else
        {
            handler = null;
        }
        context = ctx;
        libraryLoaded = false;
        // Must run before CameraHelper is built, because it decides useGlEs2; it also needs
        // context, which is assigned just above.
        checkGlEsVersion();
        cameraHelper = new CameraHelper(context, this, i, j, useGlEs2);
    }

    /**
     * Stores the custom library path settings in static fields; it loads no library and creates no
     * camera helper.
     */
    public VideoRecordTools(Context ctx, boolean useCustomPath, String path)
    {
        inited = false;
        prepared = false;
        dropStarted = false;
        started = false;
        stopped = false;
        canceled = false;
        useGlEs2 = false;
        libraryLoaded = false;
        cameraFps = 12;
        videoFps = 12;
        filterType = 1;
        context = null;
        cameraHelper = null;
        surfaceView = null;
        surfaceCallback = new SurfaceCallback(this);
        encodeThread = null;
        audioThread = null;
        dropThread = null;
        previewThread = null;
        listener = null;
        frameListener = null;
        timeProvider = null;
        firstFrame = true;
        yuvBuffer = null;
        frameIndex = 0;
        lastTimestamp = 0L;
        lastFrameTime = 0L;
        audioFrameCount = 0;
        previewCount = 0;
        dropCount = 0;
        frameCount = 0;
        droppedFrames = 0;
        startTime = 0L;
        errorCount = 0;
        context = ctx;
        useCustomLibPath = useCustomPath;
        libPath = path;
    }

    /**
     * With a custom path, loads libPath + "lib" + name + ".so" if that file exists; for example,
     * "dir/" and "videorecorderv2" give "dir/libvideorecorderv2.so". Otherwise it falls back to
     * the system library search. libPath is joined without a separator, so it must end with one.
     */
    private void loadNativeLibrary(String name)
    {
        if (useCustomLibPath)
        {
            if (libPath != null)
            {
                String file = (new StringBuilder()).append(libPath).append("lib").append(name).append(".so").toString();
                if ((new File(file)).exists())
                {
                    System.load(file);
                } else
                {
                    System.loadLibrary(name);
                }
            } else
            {
                System.loadLibrary(name);
            }
            return;
        } else
        {
            System.loadLibrary(name);
            return;
        }
    }

    /**
     * These are implemented in the loaded native library; calling them before a successful load
     * throws UnsatisfiedLinkError.
     */
    public static native void nativdeInitEGL(int i, int j, int k, int l);

    public static native void nativdeInitEncoder(int i, int j, int k, String s);

    public static native void nativeCancel();

    public static native void nativeClearError();

    public static native void nativeInitCameraUtil(int i, int j);

    public static native void nativeInitJniRenderer(int previewWidth, int previewHeight, int cameraWidth, int cameraHeight, int filterType, boolean frontCamera);

    public static native void nativeSetFilter(int i);

    public static native void nativeSetFrontCamera(boolean frontCamera);

    public static native void nativeSetMask();

    public static native void nativeSetYuvDataWithByteBuffer(ByteBuffer buffer, int i, long l);

    public static native void nativeStart();

    public static native void nativeStop();

    /**
     * Starts EGL at the given size on the current renderer, and returns false when no renderer is
     * set.
     */
    public static boolean createGLContext(int i, int j)
    {
        if (renderer != null)
        {
            return renderer.startEgl(i, j);
        } else
        {
            return false;
        }
    }

    public static void flipBuffers()
    {
        if (renderer != null)
        {
            renderer.swapBuffers();
        }
    }

    /**
     * Filter types 1 to 9 map to their display strings; any other type returns an empty string.
     */
    public static String getStatTagFromFilterType(Context ctx, int type)
    {
        String tag = "";
        switch (type)
        {
        default:
            return tag;

        case 1:
            return ctx.getResources().getString(RecorderResourceIds.filter_original);

        case 2:
            return ctx.getResources().getString(RecorderResourceIds.filter_beauty);

        case 3:
            return ctx.getResources().getString(RecorderResourceIds.filter_black_white);

        case 4:
            return ctx.getResources().getString(RecorderResourceIds.filter_rich);

        case 5:
            return ctx.getResources().getString(RecorderResourceIds.filter_elegant);

        case 6:
            return ctx.getResources().getString(RecorderResourceIds.filter_Nostalgia);

        case 7:
            return ctx.getResources().getString(RecorderResourceIds.filter_freseh);

        case 8:
            return ctx.getResources().getString(RecorderResourceIds.filter_funny);

        case 9:
            return ctx.getResources().getString(RecorderResourceIds.filter_magic_mirror);
        }
    }

    /**
     * Packs what and arg1 into a Message for the static handler, which must already have been set
     * by the first constructor.
     */
    public static void jniCallBack(int what, int arg1)
    {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        handler.sendMessage(message);
    }

    private void resetFlags()
    {
        inited = false;
        prepared = false;
        started = false;
        stopped = false;
        dropStarted = false;
        canceled = false;
    }

    /**
     * Captures the current camera facing for InitRendererTask, defaulting to front when there is
     * no camera helper.
     */
    private void createEncodeThreads()
    {
        boolean frontCamera = true;
        if (cameraHelper != null)
        {
            frontCamera = cameraHelper.isFrontCamera();
        }
        encodeThread = new Thread(new InitRendererTask(this, frontCamera));
        previewThread = new Thread(new InitCameraTask(this));
    }

    /**
     * These are created fresh on each prepare, so a later prepare after stopThreads gets new
     * threads.
     */
    private void createAudioThreads()
    {
        audioThread = new Thread(new InitEglTask(this));
        dropThread = new Thread(new InitEncoderTask(this));
    }

    private void startEncodeThread()
    {
        if (encodeThread != null)
        {
            encodeThread.start();
        }
    }

    private void startPreviewThread()
    {
        if (previewThread != null)
        {
            previewThread.start();
        }
    }

    private void startAudioThread()
    {
        if (audioThread != null)
        {
            audioThread.start();
        }
    }

    private void startDropThread()
    {
        if (dropThread != null)
        {
            dropThread.start();
        }
    }

    /**
     * Clears the timing state and counters so a new take numbers its frames from zero and reports
     * its first frame again.
     */
    private void resetCounters()
    {
        droppedFrames = 0;
        errorCount = 0;
        startTime = 0L;
        frameCount = 0;
        lastFrameTime = 0L;
        audioFrameCount = 0;
        previewCount = 0;
        dropCount = 0;
        lastTimestamp = 0L;
        firstFrame = true;
    }

    /**
     * Reports cameraHelper.isFrontCamera() to native code between stopping and restarting the
     * preview.
     */
    public void switchCamera()
    {
        if (cameraHelper != null)
        {
            cameraHelper.stopPreview();
            nativeSetFrontCamera(cameraHelper.isFrontCamera());
            cameraHelper.startPreview();
        }
    }

    public void setFilterType(int type)
    {
        if (libraryLoaded)
        {
            nativeSetFilter(type);
        }
    }

    /**
     * Replacing an existing renderer first joins all worker threads; the new view's holder then
     * gets the surface callback.
     */
    public void setSurface(EglSurfaceView eglSurfaceView, SurfaceView view)
    {
        if (renderer != null)
        {
            stopThreads();
            renderer = null;
        }
        renderer = eglSurfaceView;
        surfaceView = view;
        if (surfaceView != null && cameraHelper != null)
        {
            cameraHelper.setSurfaceView(surfaceView);
        }
        if (renderer != null)
        {
            surfaceHolder = renderer.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
        }
    }

    public void setListener(RecordListener recordListener)
    {
        listener = recordListener;
    }

    public void setTimeProvider(TimeSource timeSource)
    {
        timeProvider = timeSource;
    }

    public void setFrameListener(FinishCallback finishCallback)
    {
        frameListener = finishCallback;
    }

    /**
     * Copies each preview frame into the direct buffer and passes it to native code with a frame
     * number, or with 0 before start.
     */
    public void onPreviewFrame(byte data[])
    {
        if (data == null)
        {
            return;
        }
        // The finish callback fires once per take, on the first frame after start; resetCounters
        // re-arms it.
        if (started && firstFrame)
        {
            firstFrame = false;
            if (frameListener != null)
            {
                frameListener.onFinished();
            }
        }
        if (yuvBuffer == null)
        {
            yuvBuffer = ByteBuffer.allocateDirect(data.length);
        }
        if (yuvBuffer.isDirect())
        {
            System.currentTimeMillis();
            System.currentTimeMillis();
            long timestamp;
            if (started)
            {
                System.currentTimeMillis();
                long elapsed;
                if (timeProvider != null)
                {
                    elapsed = timeProvider.getTimestamp();
                } else
                {
                    elapsed = 0L;
                }
                System.currentTimeMillis();
                // convert elapsed milliseconds to a frame number at the video frame rate
                timestamp = (long)((double)(elapsed * videoFps) / 1000D);
                // Example at 12 fps: 1050 ms gives 12600 / 1000 = 12, so a second frame still at
                // 12 is dropped, and a number below the last becomes last + 1. A computed 0 is
                // sent as 0 and leaves lastTimestamp unchanged.
                if (timestamp != 0L)
                {
                    if (lastTimestamp == timestamp)
                    {
                        return;
                    }
                    if (timestamp < lastTimestamp)
                    {
                        timestamp = 1L + lastTimestamp;
                    }
                    lastTimestamp = timestamp;
                }
            } else
            {
                timestamp = 0L;
            }
            System.currentTimeMillis();
            System.arraycopy(data, 0, yuvBuffer.array(), 0, data.length);
            System.currentTimeMillis();
            nativeSetYuvDataWithByteBuffer(yuvBuffer, data.length, timestamp);
            System.currentTimeMillis();
        }
    }

    /**
     * Returns false with no side effects if the library is not loaded, init already ran, no
     * surface is set, or the helper has no camera. Otherwise it records the sizes and rates and
     * starts the setup threads and the preview.
     */
    public boolean init(String path, int type)
    {
        if (!libraryLoaded)
        {
            return false;
        }
        if (inited)
        {
            logger.info("has been inited");
            return false;
        }
        if (renderer == null || surfaceView == null)
        {
            logger.info("before init must call setSurface");
            return false;
        }
        logger.info("init");
        if (cameraHelper == null)
        {
            logger.info("camera helper is null");
            return false;
        }
        if (cameraHelper.getCamera() == null)
        {
            return false;
        }
        previewWidth = renderer.getWidth();
        previewHeight = renderer.getHeight();
        // The display size replaces the renderer size whenever the context is an Activity.
        Activity activity = (context instanceof Activity) ? (Activity)context : null;
        if (activity != null)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            previewWidth = metrics.widthPixels;
            previewHeight = metrics.heightPixels;
        }
        cameraWidth = cameraHelper.getCameraWidth();
        cameraHeight = cameraHelper.getCameraHeight();
        videoWidth = cameraHelper.getVideoWidth();
        videoHeight = cameraHelper.getVideoHeight();
        cameraFps = cameraHelper.getCameraFps();
        videoFps = cameraHelper.getVideoFps();
        outputPath = path;
        filterType = type;
        logger.info((new StringBuilder()).append("camerawidth = ").append(cameraWidth).append(", cameraheight = ").append(cameraHeight).append(", videowidth = ").append(videoWidth).append(", videohight = ").append(videoHeight).append(", previewwidth = ").append(previewWidth).append(", previewHeight = ").append(previewHeight).append(", cameraFps = ").append(cameraFps).append(", videofps = ").append(videoFps).toString());
        // Every field above is assigned before the setup threads, which receive this instance, are
        // created and started.
        createEncodeThreads();
        startPreviewThread();
        startEncodeThread();
        cameraHelper.startPreview();
        inited = true;
        // prepared is cleared so that prepare runs again after each successful init.
        prepared = false;
        return true;
    }

    /**
     * Joins the worker threads before dropping the shared surface statics and the camera.
     */
    public void release()
    {
        logger.info("release");
        if (libraryLoaded)
        {
            stopThreads();
            surfaceView = null;
            surfaceHolder = null;
            renderer = null;
            context = null;
            if (cameraHelper != null)
            {
                cameraHelper.release();
            }
            cameraHelper = null;
        }
    }

    /**
     * Cancels native recording, then joins the preview, renderer, EGL and encoder threads in that
     * order. An interrupt ends the waiting early, and the finally block nulls every thread field
     * either way.
     */
    public void stopThreads()
    {
        if (libraryLoaded)
        {
            resetFlags();
            // cancel runs after resetFlags, so canceled ends up true.
            cancel();
            try
            {
                if (previewThread != null)
                {
                    previewThread.join();
                }
                if (encodeThread != null)
                {
                    encodeThread.join();
                }
                if (audioThread != null)
                {
                    audioThread.join();
                }
                if (dropThread != null)
                {
                    dropThread.join();
                }
            }
            catch (InterruptedException interruptedException)
            {
                interruptedException.printStackTrace();
            }
            finally
            {
                previewThread = null;
                encodeThread = null;
                audioThread = null;
                dropThread = null;
            }
        }
    }

    /**
     * Runs at most once per init; it clears native error state before starting the EGL and encoder
     * setup threads.
     */
    public void prepare()
    {
        if (libraryLoaded && !prepared)
        {
            logger.info("prepare");
            nativeClearError();
            createAudioThreads();
            startAudioThread();
            startDropThread();
            prepared = true;
            stopped = false;
        }
    }

    /**
     * Counters are reset before nativeStart, and setting started switches onPreviewFrame to timed
     * frame numbers.
     */
    public void start()
    {
        if (libraryLoaded)
        {
            logger.info("start");
            resetCounters();
            nativeStart();
            started = true;
        }
    }

    /**
     * Stops camera recording in the helper first, then ends native recording with nativeStop,
     * where cancel uses nativeCancel.
     */
    public void stop()
    {
        if (libraryLoaded)
        {
            logger.info("stop");
            if (cameraHelper != null)
            {
                cameraHelper.stopRecording();
            }
            nativeStop();
            stopped = true;
            logger.info((new StringBuilder()).append("majun_test : dropCnt = ").append(dropCount).append(", previewCnt = ").append(previewCount).toString());
        }
    }

    public void cancel()
    {
        if (libraryLoaded)
        {
            logger.info("cancel");
            if (cameraHelper != null)
            {
                cameraHelper.stopRecording();
            }
            nativeCancel();
            canceled = true;
        }
    }

    /**
     * reqGlEsVersion keeps the major version in its upper 16 bits, so 0x30000 is GLES 3.0 and
     * 0x20000 is 2.0. Below 2.0 no library is loaded, yet the method still sets libraryLoaded and
     * returns true.
     */
    public boolean checkGlEsVersion()
    {
        ConfigurationInfo info = ((ActivityManager)context.getSystemService("activity")).getDeviceConfigurationInfo();
        logger.info((new StringBuilder()).append("info : ").append(info.toString()).toString());
        boolean loaded = false;
        try
        {
            if (info.reqGlEsVersion >= 0x30000)
            {
                logger.info("loadlibrary videorecorderv3");
                loadNativeLibrary("videorecorderv3");
                useGlEs2 = false;
            } else
            if (info.reqGlEsVersion >= 0x20000)
            {
                logger.info("loadlibrary videorecorderv2");
                loadNativeLibrary("videorecorderv2");
                useGlEs2 = true;
            } else
            {
                int reqGlEsVersion = info.reqGlEsVersion;
            }
            loaded = true;
        }
        catch (Throwable throwable)
        {
            // handled below by falling back to the GLES2 library
        }
        if (!loaded)
        {
            if (useGlEs2)
            {
                logger.error("loadlibrary videorecorder faield!");
                libraryLoaded = false;
                return false;
            }
            // A failed first load, whether of v3 or v2, retries v2 once and marks GLES2 as in use;
            // if that retry also fails, libraryLoaded stays false.
            useGlEs2 = true;
            try
            {
                logger.info("loadlibrary videorecorderv2");
                loadNativeLibrary("videorecorderv2");
            }
            catch (Throwable throwable)
            {
                logger.error("loadlibrary videorecorder faield!");
                libraryLoaded = false;
                return false;
            }
        }
        libraryLoaded = true;
        return true;
    }

    /**
     * Static state starts empty; the first constructor sets handler, and setSurface sets renderer
     * and surfaceHolder.
     */
    static 
    {
        logger = new Logger(VideoRecordTools.class.getName());
        renderer = null;
        handler = null;
        surfaceHolder = null;
        libPath = null;
    }
}
