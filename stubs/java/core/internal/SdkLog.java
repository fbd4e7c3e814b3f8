package core.internal;

import android.util.Log;

/**
 * Stand-in for the update SDK's internal log.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
