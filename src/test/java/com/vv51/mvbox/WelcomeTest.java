package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The splash (J01): on a first run no launch ad has been fetched yet, so none of its controls show. */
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
}
