package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.levelpic.AuthInfoManager;
import com.vv51.mvbox.levelpic.ConfigService;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.vvbase.PathHelper;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The splash (J01): on a first run no launch ad has been fetched yet, so none of its controls show;
 * on the next start the ad shows, and a tap on it plays its work over the one main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void withNoAdTheSplashShowsNoAdControlsAndGoesOn() {
        AppRunner.bindServices();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        assertNotNull(AppRunner.nextStartedActivity(20000));
        assertEquals(View.GONE, welcome.findViewById(R.id.iv_start_ad_arrow).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_start_ad_enter).getVisibility());
    }

    /**
     * A certification the server gives with its picture but no long picture: once the one picture
     * is down, the list the badges are drawn from holds it.
     */
    @Test
    public void aCertificationWithoutItsLongPictureIsTakenIn() {
        JSONObject auth = new JSONObject();
        auth.put("authType", 2);
        auth.put("authImg", "files/auth1.png");
        assertCertificationTakenIn(auth);
    }

    /** The same when its long picture's download fails: the server has no such file. */
    @Test
    public void aCertificationWhoseLongPictureFailsIsTakenIn() {
        JSONObject auth = new JSONObject();
        auth.put("authType", 2);
        auth.put("authImg", "files/auth1.png");
        auth.put("authLongImg", "files/auth2.png");
        assertCertificationTakenIn(auth);
    }

    private static void assertCertificationTakenIn(JSONObject auth) {
        StubServer.get().store().add("auths", "authType", auth);
        try {
            ReflectionHelpers.setStaticField(PathHelper.class, "sMustBeExistDataFolder", null);
            MainActivity main = AppRunner.launch();
            AuthInfoManager auths = (AuthInfoManager) VVApplication.from(main).getServiceContainer()
                    .getService(ConfigService.class).getConfig(1);
            assertTrue("badge picture", AppRunner.waitFor(() -> auths.getAuthPicturePath(2, false) != null, 20000));
        } finally {
            StubServer.get().store().remove("auths", "authType", 2);
        }
    }

    /**
     * The seed ad (type 3, param1 the work 7001): a tap on its picture opens the main screen once,
     * past the splash's 5 s wait, and the work's player above it, playing it.
     */
    @Test
    public void tappingTheSongAdPlaysItsWorkOverOneMainScreen() {
        AppRunner.onWifi();
        // The device's clock reads today's date, within the ad's run.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The first start fetches the ad and its picture; the next start loads them and shows the ad.
        // Both keep them on this device's storage, not in the host folder an earlier test settled on.
        ReflectionHelpers.setStaticField(PathHelper.class, "sMustBeExistDataFolder", null);
        MainActivity first = AppRunner.launch();
        File pictures = new File(PathHelper.getMustBeExistDataFolder(first, "/config/vvconfig/"), "picture/ad");
        assertTrue("ad picture", AppRunner.waitFor(() -> pictures.list() != null && pictures.list().length == 1, 20000));
        VVApplication.from(first).getServiceContainer().getService(ConfigService.class).getConfig(0).load();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.tv_start_ad_enter).getVisibility());
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        device.clearNextStartedActivities();

        welcome.findViewById(R.id.iv_welcome).performClick();
        // Past the splash's 5 s wait, which the tap has ended.
        AppRunner.waitFor(() -> false, 6000);
        // The screens started, first to last (the device hands the last first).
        List<Intent> started = new ArrayList<Intent>();
        List<String> screens = new ArrayList<String>();
        for (Intent next = device.getNextStartedActivity(); next != null; next = device.getNextStartedActivity()) {
            started.add(0, next);
            screens.add(0, next.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(MainActivity.class.getName(), DiscoverPlayerActivity.class.getName()), screens);
        DiscoverPlayerActivity player = Robolectric.buildActivity(DiscoverPlayerActivity.class, started.get(1)).setup().get();
        // Alice's Spring Breeze ("First try"), its 3 s loaded and playing.
        View screen = player.getWindow().getDecorView();
        assertTrue("playing", AppRunner.waitFor(() -> AppRunner.shows(screen, "First try")
                && "Spring Breeze".contentEquals(((TextView) player.findViewById(R.id.tv_player_head_title)).getText())
                && "00:03".contentEquals(((TextView) player.findViewById(R.id.tv_player_time_max)).getText()), 20000));
    }
}
