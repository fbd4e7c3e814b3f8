/*
 * Keeps playback and notification preferences in the private SharedPreferences file
 * "setting_params" through a lazily created, process-wide instance. setContext must be called
 * first: setters skip their write while the context is null, and getters would throw. Each setter
 * commits synchronously. Getters supply defaults for unset keys, and isRecorderFeedback writes a
 * device-dependent default the first time it is read.
 */
package com.vv51.mvbox.playsetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.media.record.RecordBackendFactory;

public class SettingsStore {

    /**
     * Key names in setting_params. This class reads and writes only the Wi-Fi, shake, time-mode,
     * effect, pitch, notification and recorder keys, plus the literal play_setting.
     */
    public static String KEY_PLAY_IN_WIFI = "play_in_wifi";
    public static String KEY_DOWN_IN_WIFI = "down_in_wifi";
    public static String KEY_SHAKE_FUNC = "shake_func";
    public static String KEY_TIME_MODE = "time_mode";
    public static String KEY_COUNT_BIND = "count_bind";
    public static String KEY_BIND_PHONE = "bind_phone";
    public static String KEY_BIND_SINA_WB = "bind_sina_wb";
    public static String KEY_BIND_QQ = "bind_qq";
    public static String KEY_BIND_RENREN = "bind_renren";
    public static String KEY_CAN_COMMENTTED = "can_commentted";
    public static String KEY_CAN_SHARED = "can_shared";
    public static String KEY_CAN_PRAISED = "can_praised";
    public static String KEY_CAN_RECEIVED = "can_received";
    public static String KEY_COMMENTTED_MODE = "commentted_mode";
    public static String KEY_SHARED_MODE = "shared_mode";
    public static String KEY_PRAISED_MODE = "praised_mode";
    public static String KEY_RECEIVED_MODE = "received_mode";
    public static String KEY_PLAY_EFFECT = "play_effect";
    public static String KEY_PLAY_PITCH = "play_pitch";
    public static String KEY_NOTIFI_AUDIO = "notifi_audio";
    public static String KEY_NOTIFI_VIBRANCY = "notifi_vibrancy";
    public static String KEY_RECORDER_FEEDBACK = "recorder_feedback";

    private static SettingsStore instance = null;

    /**
     * Lazily creates the shared instance. Being static, it keeps the context from setContext for
     * as long as the class stays loaded.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    private Context context = null;

    /**
     * Returns null while no context is set; each setter checks for that and then silently skips
     * the write. CommitPrefEdits is suppressed because the callers commit the editor themselves.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (context != null) {
            return context.getSharedPreferences("setting_params", Context.MODE_PRIVATE).edit();
        }
        return null;
    }

    /**
     * Unlike getEditor, this has no null check, so getters need setContext to have been called.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("setting_params", Context.MODE_PRIVATE);
    }

    public void setShakeFunc(int shakeFunc) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putInt(KEY_SHAKE_FUNC, shakeFunc);
            // commit writes synchronously, and its boolean result is not checked.
            editor.commit();
        }
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    public void setPlayInWifi(boolean playSupported) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(KEY_PLAY_IN_WIFI, playSupported);
            editor.commit();
        }
    }

    public void setTimeMode(int timeMode) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putInt(KEY_TIME_MODE, timeMode);
            editor.commit();
        }
    }

    public void setDownInWifi(boolean downSupported) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(KEY_DOWN_IN_WIFI, downSupported);
            editor.commit();
        }
    }

    public boolean isPlayInWifi() {
        // An unset flag reads as true, as does the download flag below.
        return getPrefs().getBoolean(KEY_PLAY_IN_WIFI, true);
    }

    public void setPlayEffect(int playEffect) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putInt(KEY_PLAY_EFFECT, playEffect);
            editor.commit();
        }
    }

    public void setNotifiAudio(boolean notifiAudio) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(KEY_NOTIFI_AUDIO, notifiAudio);
            editor.commit();
        }
    }

    public boolean isDownInWifi() {
        return getPrefs().getBoolean(KEY_DOWN_IN_WIFI, true);
    }

    public int getShakeFunc() {
        // An unset shake mode reads as 1; effect, pitch, play setting and time mode read as 0.
        return getPrefs().getInt(KEY_SHAKE_FUNC, 1);
    }

    public void setPlayPitch(int playPitch) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putInt(KEY_PLAY_PITCH, playPitch);
            editor.commit();
        }
    }

    public void setNotifiVibrancy(boolean notifiVibrancy) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(KEY_NOTIFI_VIBRANCY, notifiVibrancy);
            editor.commit();
        }
    }

    public int getTimeMode() {
        return getPrefs().getInt(KEY_TIME_MODE, 0);
    }

    public void setPlaySetting(int playSetting) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            // play_setting has no constant, so getPlaySetting must use the same literal string.
            editor.putInt("play_setting", playSetting);
            editor.commit();
        }
    }

    public void setRecorderFeedback(boolean open) {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(KEY_RECORDER_FEEDBACK, open);
            editor.commit();
        }
    }

    public int getPlayEffect() {
        return getPrefs().getInt(KEY_PLAY_EFFECT, 0);
    }

    public int getPlayPitch() {
        return getPrefs().getInt(KEY_PLAY_PITCH, 0);
    }

    public int getPlaySetting() {
        return getPrefs().getInt("play_setting", 0);
    }

    public boolean isNotifiAudio() {
        return getPrefs().getBoolean(KEY_NOTIFI_AUDIO, true);
    }

    public boolean isNotifiVibrancy() {
        // An unset vibration reminder reads as false, while the audio reminder reads as true.
        return getPrefs().getBoolean(KEY_NOTIFI_VIBRANCY, false);
    }

    /**
     * On first read, the stored value comes from RecordBackendFactory.isSupported for this device;
     * later reads return whatever was stored or set since.
     */
    public boolean isRecorderFeedback() {
        SharedPreferences prefs = getPrefs();
        if (!prefs.contains(KEY_RECORDER_FEEDBACK)) {
            // first use: store the device's default
            boolean support = RecordBackendFactory.isSupported(context);
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                editor.putBoolean(KEY_RECORDER_FEEDBACK, support);
                editor.commit();
            }
        }
        // The read goes through the same SharedPreferences object the editor just committed to, so
        // it returns the stored support value; true is only the fallback when nothing was written.
        return prefs.getBoolean(KEY_RECORDER_FEEDBACK, true);
    }
}
