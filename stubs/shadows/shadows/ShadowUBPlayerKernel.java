package shadows;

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
 * reads the length of its audio and reports it prepared, or reports an error when it can't be
 * read, through the kernel's postEventFromNative as the library does. No sound is decoded or
 * played, so the position stays at the start, or where the last seek put it.
 */
@Implements(UBPlayerKernel.class)
public class ShadowUBPlayerKernel {
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_ERROR = 100;

    private static int duration = 0;
    private static int position = 0;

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
            duration = (int) Math.round(AudioFileIO.read(file).getAudioHeader().getPreciseTrackLength() * 1000);
            position = Math.min(Math.max(msec, 0), duration);
            post(MEDIA_PREPARED, 0, 0);
        } catch (Exception e) {
            post(MEDIA_ERROR, 1, 0);
        }
    }

    @Implementation
    protected static int nativeGetDuration() {
        return duration;
    }

    @Implementation
    protected static void nativeSeekTo(int msec) {
        position = Math.min(Math.max(msec, 0), duration);
    }

    @Implementation
    protected static int nativeGetCurrentPosition() {
        return position;
    }

    private static void post(int what, int arg1, int arg2) {
        ReflectionHelpers.callStaticMethod(UBPlayerKernel.class, "postEventFromNative",
                ClassParameter.from(int.class, what), ClassParameter.from(int.class, arg1),
                ClassParameter.from(int.class, arg2));
    }
}
