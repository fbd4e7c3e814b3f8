package com.vv51.mvbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.m618070.k70e43.R;

/**
 * Shows a room cheats dialog once. checkAndShow looks up the config service and a private
 * preferences file. Only when the shown flag is false and the app version matches does it
 * configure DialogActivity's static settings and start it. The click listener and image setter
 * hold a reference back to this object: markShown saves the flag and showCheatsDialog opens the
 * cheats URL. checkAndShow must run first, since it sets the fields the other two use.
 */
public class RoomCheatsDialog {
    /**
     * View ids handed to DialogActivity together with clickListener.
     */
    private static final int[] roomCheatsIds = new int[] {
            R.id.iv_room_cheats_cancel,
            R.id.iv_room_cheats_confirm,
    };
    private ConfigSource cheatsService;
    private SharedPreferences prefs = null;
    private final ViewActivityListener clickListener = new RoomCheatsClickListener(this);

    /**
     * Clears every key in the preferences file before writing the flag, so only the flag remains.
     * Does nothing before checkAndShow has set prefs.
     */
    final void markShown() {
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();

            e.clear();
            e.putBoolean("is_showed_room_cheats", true);
            // commit writes synchronously, so the flag is stored before the dialog activity
            // finishes.
            e.commit();
        }
    }

    final void showCheatsDialog(BaseFragmentActivity activity) {
        // Uses cheatsService, which is set only by checkAndShow.
        Navigator.openWebPage(new DialogParams(activity, activity.getString(R.string.room_cheats),
                cheatsService.getRoomCheatsUrl(), 0));
    }

    public void checkAndShow(Activity activity) {
        cheatsService = ((VVApplication) activity.getApplication()).getServiceContainer().getService(ConfigSource.class);
        prefs = activity.getSharedPreferences("show_room_cheats", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_showed_room_cheats", false)) {
            try {
                PackageInfo pkgInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // Only shown for 1.9.0.x builds
                Pattern p = Pattern.compile("^([1])\\.([9])\\.([0])\\.\\d{1,4}");
                Matcher m = p.matcher(pkgInfo.versionName);
                if (m.matches()) {
                    // DialogActivity is configured through static setters before startActivity, so
                    // these settings are in place when the activity launches.
                    DialogActivity.showWithLayoutIdAndStyle(R.layout.activity_room_cheats, roomCheatsIds,
                            clickListener, R.style.dialogStyle_noanimation);
                    DialogActivity.setCloseOnBackViewTouch(false);
                    DialogActivity.setCancelCallback(new RoomCheatsImageSetter(this));
                    activity.startActivity(new Intent(activity, DialogActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
