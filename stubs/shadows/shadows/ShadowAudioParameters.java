package shadows;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Stand-in for the device's audio HAL parameters under Robolectric, whose AudioManager answers
 * null: a device that knows none of the asked keys answers an empty string, as AudioFlinger does.
 */
@Implements(AudioManager.class)
public class ShadowAudioParameters extends ShadowAudioManager {

    @Implementation
    @Override
    protected String getParameters(String keys) {
        // Always empty, whatever the keys; a device answers key=value pairs.
        return "";
    }
}
