/*
 * Wraps the native playback engine behind a MediaPlayer-like API, keeping most state static. The
 * audio track, render view, event handler and callback values are shared by every instance, and
 * the last constructor or setter wins. startPlayerThread hands the path to NativeInitRunnable on a
 * new thread. play, pause and resume send commands to the native loop, and stop quits the loop and
 * then joins its thread. Native code calls back into audioInit and the audio write methods,
 * initEGL, flipBuffers and postEventFromNative, which forwards to whatever handler is current.
 */
package com.vv51.mvbox;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;

import com.vv51.mvbox.log.Logger;

/**
 * Java side of the native player kernel, used like MediaPlayer. The native main loop runs on a
 * thread of its own (NativeInitRunnable) and calls back into the static methods at the end of this
 * class for audio output, EGL rendering and events; the events reach the listeners through
 * PlayerEventHandler on the looper of the thread that made the kernel.
 */
public class UBPlayerKernel {
    /**
     * Created by audioInit when the native side asks for output and released by audioQuit. Null
     * between sessions, which getAudioSessionId and setVolume treat as no output.
     */
    static AudioTrack audioTrack = null;
    static EglSurfaceView renderView = null;
    /**
     * Replaced by each new kernel's constructor, so events go to the kernel made last. release
     * clears it only while it still belongs to the releasing kernel.
     */
    static PlayerEventHandler eventHandler = null;
    // Path and start position for NativeInitRunnable, plus the surface size and format that
    // VideoSurfaceCallback adds.
    static ContentValues callbackValues = new ContentValues();
    static final Object preparedLock = new Object();
    static final Object surfaceLock = new Object();
    /**
     * Null outside a session; each audioInit call replaces it.
     */
    private static Thread audioThread = null;

    static {
        System.loadLibrary("utillog");
        System.loadLibrary("ffmpeg");
        System.loadLibrary("ubplayer");
    }

    final Logger log = new Logger(UBPlayerKernel.class.getName());
    boolean prepared = false;
    // Named after the handler's event cases, not after their types.
    OnPreparedListener infoListener = null;
    OnCompletionListener errorListener = null;
    OnBufferingUpdateListener completeListener = null;
    OnSeekCompleteListener bufferingListener = null;
    OnVideoSizeChangedListener videoSizeListener = null;
    OnErrorListener preparedListener = null;
    OnInfoListener seekListener = null;

    /**
     * One effects object per kernel, but its setters go to static natives, so they act on the
     * engine whichever kernel they come from.
     */
    private final Effecter effecter = new Effecter();
    private Thread playerThread = null;
    private String path = null;
    /**
     * Java-side pause state, changed by play, pause, resume and setPlaying. It is never read back
     * from native code.
     */
    private boolean playing = false;

    public UBPlayerKernel(Context context) {
        // Events are delivered on the looper of the constructing thread; a thread without a looper
        // falls back to the main looper instead of failing.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        eventHandler = new PlayerEventHandler(this, this, looper);
    }

    public void setRenderView(EglSurfaceView view) {
        renderView = view;
        if (view != null) {
            // Each call adds a new callback, so setting the same view twice registers two.
            view.getHolder().addCallback(new VideoSurfaceCallback(this));
        }
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    /**
     * Starts the native main loop on the data source from its start.
     */
    public void startPlayerThread() {
        callbackValues.put("path", path);
        // The start position is fixed at 0 ms, so playback always begins at the top of the source.
        callbackValues.put("start_position", Integer.valueOf(0));
        playerThread = new Thread(new NativeInitRunnable(this, callbackValues), "UBPlayerKernel");
        playerThread.start();
        // Marked as playing as soon as the thread starts, before the native loop has opened the
        // source.
        playing = true;
    }

    /**
     * Toggles between playing and paused.
     */
    public void play() {
        // The current state is passed as the pause flag, and then the flag flips. True pauses and
        // false resumes, so the first play call after startPlayerThread pauses.
        nativePause(playing);
        playing = !playing;
    }

    public void pause() {
        nativePause(true);
        playing = false;
    }

    public void resume() {
        nativePause(false);
        playing = true;
    }

    public void stop() {
        // Quit is requested before the join, so the main loop can exit and a following
        // startPlayerThread never overlaps the old loop.
        nativeQuit();
        joinPlayerThread();
        playing = false;
    }

    public void release() {
        stop();
        // A kernel constructed later may own the handler now, and clearing it would cut off that
        // kernel's events.
        if (eventHandler != null && eventHandler.kernel == this) {
            eventHandler = null;
        }
    }

    public boolean tryPlay() {
        return playing;
    }

    public boolean queryIsPlaying() {
        // Reports whether the main loop thread is alive, not whether audio is paused; a paused
        // kernel still answers true.
        return playerThread != null && playerThread.isAlive();
    }

    public void seekTo(int msec) {
        nativeSeekTo(msec);
    }

    public int getCurrentPosition() {
        return nativeGetCurrentPosition();
    }

    public int getDuration() {
        return nativeGetDuration();
    }

    public int getAudioSessionId() {
        // Returns 0 before the native side has called audioInit and after audioQuit.
        return audioTrack == null ? 0 : audioTrack.getAudioSessionId();
    }

    public void setVolume(float left, float right) {
        if (audioTrack != null) {
            // Ignored when no track is open; the value is not kept for a later track.
            audioTrack.setStereoVolume(left, right);
        }
    }

    public void setBufferSize(int size) {
        nativeSetBufferSize(size);
    }

    public void setLogLevel(int level) {
        nativeSetLogLevel(level);
    }

    public void setOnCompleteListener(OnCompletionListener listener) {
        errorListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        preparedListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        infoListener = listener;
    }

    public void setOnSeekListener(OnSeekCompleteListener listener) {
        bufferingListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        seekListener = listener;
    }

    public void setOnBufferingListener(OnBufferingUpdateListener listener) {
        completeListener = listener;
    }

    public void setOnVideoSizeListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public Effecter getEffecter() {
        return effecter;
    }

    void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private void joinPlayerThread() {
        if (playerThread != null) {
            try {
                // Blocks the caller until the main loop thread ends. On interrupt the reference is
                // dropped anyway.
                playerThread.join();
            } catch (InterruptedException e) {
                log.error("join player thread: " + e);
            }
            playerThread = null;
        }
    }

    static native void nativeInit(int msec, String path);

    static native void onNativeResize(int width, int height, int format);

    static native void nativeRunAudioThread();

    static native void nativeQuit();

    static native void nativePause(boolean pause);

    static native void nativeSeekTo(int msec);

    static native int nativeGetCurrentPosition();

    static native int nativeGetDuration();

    static native void nativeSetBufferSize(int size);

    static native void nativeSetLogLevel(int level);

    /**
     * The first argument picks the effect parameter: 0 gain, 1 mode, 2 reverb, 3 equalizer,
     * 4 pitch, 5 tempo, 6 effect.
     */
    static native void nativeSetEffect(int param, float value);

    // Called from native code.

    static void postEventFromNative(int what, int arg1, int arg2) {
        // Events posted while no handler is set, for example after release, are dropped.
        if (eventHandler != null) {
            // The native event code travels as what, with its two arguments. PlayerEventHandler
            // handles it on the handler's looper, not on the native thread.
            eventHandler.sendMessage(eventHandler.obtainMessage(what, arg1, arg2));
        }
    }

    static boolean initEGL(int majorVersion, int minorVersion) {
        // Returns false when there is no render view, which tells the native side that EGL could
        // not be set up.
        return renderView != null && renderView.initialize(majorVersion, minorVersion);
    }

    static void flipBuffers() {
        if (renderView != null) {
            renderView.swapBuffers();
        }
    }

    /**
     * Opens the audio track and starts the thread that runs the native audio loop into it.
     */
    static int audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        // Bytes per frame are channels times bytes per sample: 1 for mono 8-bit up to 4 for stereo
        // 16-bit.
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // The larger of the native request and the platform minimum, rounded up to whole frames.
        // Example: stereo 16-bit gives a frameSize of 4, and a minSize of 7000 bytes gives
        // (7000+3)/4 = 1750 frames. A desiredFrames of 1024 therefore becomes 1750, and the track
        // gets 7000 bytes.
        int frames = Math.max(desiredFrames, (minSize + frameSize - 1) / frameSize);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                frames * frameSize, AudioTrack.MODE_STREAM);
        audioThread = new Thread(new AudioPlayRunnable(), "UBPlayerAudio");
        // Maximum priority so that the thread feeding the track is scheduled ahead of other app
        // threads.
        audioThread.setPriority(Thread.MAX_PRIORITY);
        audioThread.start();
        // The native side learns the frame count actually used, which may exceed what it asked
        // for.
        return frames;
    }

    static void audioWriteShortBuffer(short[] buffer) {
        // A streaming track may accept fewer samples than offered, so the loop keeps writing the
        // rest from the returned offset until all of them are queued.
        for (int i = 0; i < buffer.length; ) {
            int result = audioTrack.write(buffer, i, buffer.length - i);
            // Zero or an error code ends the write and the remaining samples are dropped, so a
            // stopped or failing track never makes the loop spin.
            if (result <= 0) {
                return;
            }
            i += result;
        }
    }

    static void audioWriteByteBuffer(byte[] buffer) {
        // Same partial-write loop as the short version, counted in bytes for 8-bit output.
        for (int i = 0; i < buffer.length; ) {
            int result = audioTrack.write(buffer, i, buffer.length - i);
            if (result <= 0) {
                return;
            }
            i += result;
        }
    }

    static void audioQuit() {
        // The audio thread is joined before the track is stopped and released, so the native loop
        // is no longer writing into it when it goes.
        if (audioThread != null) {
            try {
                audioThread.join();
            } catch (InterruptedException e) {
                // the track is released either way
            }
            audioThread = null;
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * The kernel's output effects. The getters return the values last set, which are not read
     * back from native code.
     */
    public static class Effecter {
        /**
         * The getters report these starting values until a setter runs: gain 1.0 and 0 for the
         * rest.
         */
        private float gain = 1.0f;
        private int reverb = 0;
        private int equalizer = 0;
        private int pitch = 0;
        private int tempo = 0;

        public float getGain() {
            return gain;
        }

        public void setGain(float gain) {
            this.gain = gain;
            nativeSetEffect(0, gain);
        }

        /**
         * Mode and effect are sent but not kept, which is why they have no getters.
         */
        public void setMode(int mode) {
            nativeSetEffect(1, mode);
        }

        public int getReverb() {
            return reverb;
        }

        public void setReverb(int reverb) {
            this.reverb = reverb;
            nativeSetEffect(2, reverb);
        }

        public int getEqualizer() {
            return equalizer;
        }

        public void setEqualizer(int equalizer) {
            this.equalizer = equalizer;
            nativeSetEffect(3, equalizer);
        }

        public int getPitch() {
            return pitch;
        }

        public void setPitch(int pitch) {
            // The int setters pass their value to the float parameter, so pitch 3 reaches native
            // code as 3.0.
            this.pitch = pitch;
            nativeSetEffect(4, pitch);
        }

        public int getTempo() {
            return tempo;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
            nativeSetEffect(5, tempo);
        }

        public void setEffect(int effect) {
            nativeSetEffect(6, effect);
        }
    }
}
