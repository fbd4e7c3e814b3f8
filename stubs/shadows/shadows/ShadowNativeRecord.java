package shadows;

import android.content.Context;

import com.vv51.mvbox.media.record.NativeRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native recorder (nativeaudio) under Robolectric: the recorder opens, as on a
 * device with a microphone. It records no sound; its other natives stay inert.
 */
@Implements(NativeRecord.class)
public class ShadowNativeRecord {

    @Implementation
    protected boolean nativeInit(Context ctx) {
        return true;
    }
}
