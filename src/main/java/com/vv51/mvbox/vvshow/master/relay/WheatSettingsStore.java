package com.vv51.mvbox.vvshow.master.relay;

import android.content.Context;
import android.content.SharedPreferences;

public class WheatSettingsStore
{

    public WheatSettingsStore()
    {
    }

    /**
     * Returns null when context is null or s is empty; a null s throws. Missing keys default to
     * take wheat false and video capture true.
     */
    public static WheatSettings loadWheatSettings(Context context, String s)
    {
        WheatSettings wheatsettings = null;
        if (context != null && !s.isEmpty())
        {
            // Each user key gets its own preferences file, for example key 42 gives the file
            // up_wheat_set_42.
            SharedPreferences sharedpreferences = context.getSharedPreferences(String.format("%s_%s", new Object[] {
                "up_wheat_set", s
            }), 0x8000);
            wheatsettings = new WheatSettings();
            wheatsettings.setAllowTakeWheat(sharedpreferences.getBoolean("is_allow_take_wheat", false));
            wheatsettings.setAllowVideoCapture(sharedpreferences.getBoolean("is_allow_video_capture", true));
        }
        return wheatsettings;
    }

    public static void saveWheatSettings(Context context, String s, WheatSettings wheatsettings)
    {
        // A null settings object, a null context or an empty key is silently ignored.
        if (context != null && !s.isEmpty() && wheatsettings != null)
        {
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences(String.format("%s_%s", new Object[] {
                "up_wheat_set", s
            }), 0x8000).edit();
            editor.putBoolean("is_allow_take_wheat", wheatsettings.getAllowTakeWheat());
            editor.putBoolean("is_allow_video_capture", wheatsettings.getAllowVideoCapture());
            // commit writes synchronously and blocks the calling thread.
            editor.commit();
        }
    }
}
