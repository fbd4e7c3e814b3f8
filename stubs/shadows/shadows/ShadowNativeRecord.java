package shadows;

import android.content.Context;
import android.os.SystemClock;

import com.vv51.mvbox.media.record.NativeRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the native recorder (nativeaudio) under Robolectric, as a device with a microphone
 * that hears silence: once started, its position moves with the clock (less the pauses) over the
 * decoded accompaniment (raw audio in ShadowMediaTools' format), and it stops when told or when
 * the accompaniment ends. On the stop it writes the take to its output file and reports through
 * NativeRecord.JniCallback as the library does: the recording stopped (1, its length in ms), then
 * its volume to be adjusted (2), which starts the app's post-processing.
 */
@Implements(NativeRecord.class)
public class ShadowNativeRecord {

    private String outputPath;
    private String musicPath;
    /** Clock time the recording started at, -1 while none runs. */
    private long startedAt = -1;
    private long pausedAt = -1;
    private long pausedFor;

    @Implementation
    protected boolean nativeInit(Context ctx) {
        return true;
    }

    @Implementation
    protected void nativeSetPath(String outPath, String musicPath, String voicePath) {
        this.outputPath = outPath;
        this.musicPath = musicPath;
    }

    @Implementation
    protected void nativeStart() {
        startedAt = SystemClock.uptimeMillis();
        pausedAt = -1;
        pausedFor = 0;
        // The input runs: the library reports it started (its delay measured).
        NativeRecord.JniCallback(0, 0);
    }

    @Implementation
    protected void nativePause(boolean isPause) {
        if (startedAt < 0) {
            return;
        }
        if (isPause && pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        } else if (!isPause && pausedAt >= 0) {
            pausedFor += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }

    /** The length of the decoded accompaniment in ms, 0 when there is none (a cappella). */
    @Implementation
    protected long getDuration() {
        return musicPath == null ? 0 : new File(musicPath).length() * 1000 / ShadowMediaTools.PCM_BYTES_PER_SECOND;
    }

    @Implementation
    protected long getCurrentPos() {
        long position = position();
        if (startedAt >= 0 && position == getDuration() && position > 0) {
            // The accompaniment has ended: the recorder stops by itself.
            nativeStop();
        }
        return position;
    }

    /** The time recorded so far, up to the accompaniment's end. */
    private long position() {
        if (startedAt < 0) {
            return 0;
        }
        long position = (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - startedAt - pausedFor;
        long duration = getDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Implementation
    protected void nativeStop() {
        if (startedAt < 0) {
            return;
        }
        long recorded = position();
        startedAt = -1;
        try {
            ShadowMediaTools.writeSilence(outputPath, recorded * ShadowMediaTools.PCM_BYTES_PER_SECOND / 1000);
        } catch (IOException e) {
            NativeRecord.JniCallback(3, 0);
            return;
        }
        NativeRecord.JniCallback(1, (int) recorded);
        NativeRecord.JniCallback(2, 0);
    }

    @Implementation
    protected void nativerRelease() {
        startedAt = -1;
    }
}
