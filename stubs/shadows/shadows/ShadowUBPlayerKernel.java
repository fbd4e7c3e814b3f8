package shadows;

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
 * the pauses, or from where a seek put it) and stops at the end. No sound is decoded or played.
 */
@Implements(UBPlayerKernel.class)
public class ShadowUBPlayerKernel {
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_ERROR = 100;

    private static final Object lock = new Object();
    private static int duration = 0;
    private static long position = 0;
    private static long startedAt = 0;
    private static boolean paused = false;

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
        }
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

    private static void post(int what, int arg1, int arg2) {
        ReflectionHelpers.callStaticMethod(UBPlayerKernel.class, "postEventFromNative",
                ClassParameter.from(int.class, what), ClassParameter.from(int.class, arg1),
                ClassParameter.from(int.class, arg2));
    }
}
