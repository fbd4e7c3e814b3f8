/*
 * The static startedAt links calls in order: nativeStop reports a length only after nativeStart,
 * and a cancel or reset clears it so that a later stop stays silent.
 */
package shadows;

import android.os.SystemClock;

import com.vv51.mvbox.videorecorder.VideoRecordTools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the video recorder (videorecorderv3/v2) under Robolectric: once its encoder is set
 * up, it reports itself started (event 0), as the native engine does; once started, the video's
 * length runs with the clock, and on the stop it reports the length in ms (event 1). A cancel ends
 * the video without a report. It encodes nothing; its other natives stay inert.
 */
@Implements(VideoRecordTools.class)
public class ShadowVideoRecordTools {
    /** Clock time the video started at, -1 while none runs. */
    private static long startedAt = -1;

    @Implementation
    protected static void nativdeInitEncoder(int width, int height, int fps, String path) {
        VideoRecordTools.jniCallBack(0, 0);
    }

    @Implementation
    protected static void nativeStart() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected static void nativeStop() {
        if (startedAt < 0) {
            return;
        }
        long length = SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
        VideoRecordTools.jniCallBack(1, (int) length);
    }

    @Implementation
    protected static void nativeCancel() {
        startedAt = -1;
    }

    @Resetter
    public static void reset() {
        startedAt = -1;
    }
}
