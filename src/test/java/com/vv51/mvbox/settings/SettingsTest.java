package com.vv51.mvbox.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Settings opened from the My tab: a switch keeps its state across a new start of the screen,
 * and the about page checks the stand-in server for a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static SettingsActivity openSettings(MyActivity my) {
        my.findViewById(R.id.iv_my_setting).performClick();
        return MyTabTest.open(SettingsActivity.class);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void switchIsKeptAfterRestartAndUpdateIsFound() {
        MainActivity main = AppRunner.launch();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        SettingsActivity settings = openSettings(my);
        CustomSwitchView wifiOnly = (CustomSwitchView) settings.findViewById(R.id.csv_downloadinwifi);
        boolean turnedTo = !wifiOnly.getSwitchStatus();
        tap(wifiOnly);
        assertEquals(turnedTo, wifiOnly.getSwitchStatus());
        settings.finish();

        settings = openSettings(my);
        assertEquals(turnedTo, ((CustomSwitchView) settings.findViewById(R.id.csv_downloadinwifi)).getSwitchStatus());

        // ViewUtils keeps the last tap time across screens (and tests): the user waits before this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settings.findViewById(R.id.rl_about_vv_music).performClick();
        AboutVVMusicActivity about = MyTabTest.open(AboutVVMusicActivity.class);
        about.findViewById(R.id.rl_setting_update).performClick();
        DialogActivity dialog = MyTabTest.open(DialogActivity.class);
        AppRunner.print(dialog);
        String info = StubServer.get().store().section("appUpdate").getString("info");
        assertTrue(info, MyTabTest.shows(dialog.getWindow().getDecorView(), info));
    }
}
