package shadows;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vv51.mvbox.UBPlayerKernel;

import org.jaudiotagger.audio.AudioFileIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the native player library (ubplayer) under Robolectric: opens the data source,
 * reads the length of its audio (a recorded take is raw audio in ShadowMediaTools' format) and
 * reports it prepared, or reports an error when it can't be read, through the kernel's
 * postEventFromNative as the library does. While it plays, the position moves with the clock (less
 * the pauses, or from where a seek put it); each seek is reported done, and the end is reported
 * at the clock's time it is reached, as the library does. No sound is decoded or played.
 */
@Implements(UBPlayerKernel.class)
public class ShadowUBPlayerKernel {
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_ERROR = 100;

    private static final Object lock = new Object();
    private static int duration = 0;
    private static long position = 0;
    private static long startedAt = 0;
    private static boolean paused = false;
    private static Handler clock;
    private static final Runnable end = ShadowUBPlayerKernel::end;

    @Implementation
    protected static void nativeInit(int msec, String path) {
        try {
            File file = new File(path);
            if (path.contains("://")) {
                file = File.createTempFile("ubplayer", path.substring(path.lastIndexOf('.')));
                file.deleteOnExit();
                try (InputStream in = new URL(path).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            int length;
            try {
                length = (int) Math.round(AudioFileIO.read(file).getAudioHeader().getPreciseTrackLength() * 1000);
            } catch (Exception e) {
                // A take on disk is the recorder's raw audio.
                if (path.contains("://") || file.length() == 0) {
                    throw e;
                }
                length = (int) (file.length() * 1000 / ShadowMediaTools.PCM_BYTES_PER_SECOND);
            }
            synchronized (lock) {
                duration = length;
                position = Math.min(Math.max(msec, 0), duration);
                startedAt = SystemClock.uptimeMillis() - position;
                paused = false;
                playUntilEnd();
            }
            post(MEDIA_PREPARED, 0, 0);
        } catch (Exception e) {
            post(MEDIA_ERROR, 1, 0);
        }
    }

    @Implementation
    protected static void nativePause(boolean pause) {
        synchronized (lock) {
            if (pause && !paused) {
                position = position();
            } else if (!pause && paused) {
                startedAt = SystemClock.uptimeMillis() - position;
            }
            paused = pause;
            playUntilEnd();
        }
    }

    @Implementation
    protected static void nativeQuit() {
        synchronized (lock) {
            position = position();
            paused = true;
            playUntilEnd();
        }
    }

    @Implementation
    protected static int nativeGetDuration() {
        return duration;
    }

    @Implementation
    protected static void nativeSeekTo(int msec) {
        synchronized (lock) {
            position = Math.min(Math.max(msec, 0), duration);
            startedAt = SystemClock.uptimeMillis() - position;
            playUntilEnd();
        }
        post(MEDIA_SEEK_COMPLETE, 0, 0);
    }

    @Implementation
    protected static int nativeGetCurrentPosition() {
        synchronized (lock) {
            return (int) position();
        }
    }

    private static long position() {
        return paused ? position : Math.min(SystemClock.uptimeMillis() - startedAt, duration);
    }

    /** Reports the end when the clock reaches it while playing; called under the lock after each change. */
    private static void playUntilEnd() {
        if (clock == null || clock.getLooper() != Looper.getMainLooper()) {
            clock = new Handler(Looper.getMainLooper());
        }
        clock.removeCallbacks(end);
        if (!paused) {
            clock.postDelayed(end, duration - position());
        }
    }

    private static void end() {
        synchronized (lock) {
            if (paused || position() < duration) {
                return;
            }
            position = duration;
            paused = true;
        }
        post(MEDIA_PLAYBACK_COMPLETE, 0, 0);
    }

    private static void post(int what, int arg1, int arg2) {
        ReflectionHelpers.callStaticMethod(UBPlayerKernel.class, "postEventFromNative",
                ClassParameter.from(int.class, what), ClassParameter.from(int.class, arg1),
                ClassParameter.from(int.class, arg2));
    }
}
