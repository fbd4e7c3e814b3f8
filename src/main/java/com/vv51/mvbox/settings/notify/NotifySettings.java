/*
 * Holds one process-wide copy of the sound and vibration flags, which init refreshes from the
 * preferences file; the getters only return the last values read.
 */
package com.vv51.mvbox.settings.notify;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sound and vibration of message notifications, read from preferences on each init; both on until
 * set otherwise.
 */
public class NotifySettings {
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null,
     * even before init has run.
     */
    private static final NotifySettings instance = new NotifySettings();

    private boolean soundOn = true;
    private boolean vibrateOn = true;

    public static NotifySettings getInstance() {
        return instance;
    }

    public void init(Context context) {
        // MODE_MULTI_PROCESS makes the file be reloaded if another process has changed it, so
        // calling init again picks up the new values.
        SharedPreferences prefs = context.getSharedPreferences("notify_settings", Context.MODE_MULTI_PROCESS);
        // A missing key yields true, which matches the field defaults.
        soundOn = prefs.getBoolean("sound", true);
        vibrateOn = prefs.getBoolean("vibrate", true);
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isVibrateOn() {
        return vibrateOn;
    }
}
