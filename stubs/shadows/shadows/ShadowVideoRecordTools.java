package shadows;

import com.vv51.mvbox.videorecorder.VideoRecordTools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the video recorder (videorecorderv3/v2) under Robolectric: once its encoder is set
 * up, it reports itself started (event 0), as the native engine does. It encodes nothing; its other
 * natives stay inert.
 */
@Implements(VideoRecordTools.class)
public class ShadowVideoRecordTools {

    @Implementation
    protected static void nativdeInitEncoder(int width, int height, int fps, String path) {
        VideoRecordTools.jniCallBack(0, 0);
    }
}
