/*
 * Loads and saves WheatSettings in a preferences file kept per user, so each user id gets its own
 * pair of flags.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.content.Context;
import android.content.SharedPreferences;

public class WheatSettingsStore
{

    public WheatSettingsStore()
    {
    }

    /**
     * Returns null when context is null or userId is empty; a null userId throws. Missing keys
     * default to take wheat false and video capture true.
     */
    public static WheatSettings loadWheatSettings(Context context, String userId)
    {
        WheatSettings settings = null;
        if (context != null && !userId.isEmpty())
        {
            // The file name joins the prefix and the user id, so user "42" uses "up_wheat_set_42".
            SharedPreferences preferences = context.getSharedPreferences(String.format("%s_%s", new Object[] {
                "up_wheat_set", userId
            }), 0x8000);
            settings = new WheatSettings();
            settings.setAllowTakeWheat(preferences.getBoolean("is_allow_take_wheat", false));
            settings.setAllowVideoCapture(preferences.getBoolean("is_allow_video_capture", true));
        }
        return settings;
    }

    /**
     * Skipped when context is null, userId is empty or settings is null; a null userId throws.
     * commit writes synchronously and its boolean result is ignored.
     */
    public static void saveWheatSettings(Context context, String userId, WheatSettings settings)
    {
        if (context != null && !userId.isEmpty() && settings != null)
        {
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences(String.format("%s_%s", new Object[] {
                "up_wheat_set", userId
            }), 0x8000).edit();
            editor.putBoolean("is_allow_take_wheat", settings.getAllowTakeWheat());
            editor.putBoolean("is_allow_video_capture", settings.getAllowVideoCapture());
            editor.commit();
        }
    }
}
