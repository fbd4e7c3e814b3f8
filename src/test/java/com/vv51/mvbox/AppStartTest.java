/*
 * Launches the app the way a launcher would, using AppRunner against a stub server that is shared
 * by the class, and then inspects the main screen's tab host. The test checks that each of the
 * four tab tags has a spec and that the tab showing first is find.
 */
package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The program's start, as a launcher makes it: the Application, WelcomeActivity from the launcher
 * intent, then MainActivity with its four tabs, Find first. Each screen reached is printed, so
 * this test is also the start command (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The server is started once for the whole class, before any test runs, and every launch in
     * the class reuses it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stops the shared server after the last test, so the next test class can start its own.
        StubServer.stop();
    }

    @Test
    public void launcherReachesMainActivityWithItsFourTabs() {
        TabHost tabs = AppRunner.launch().getTabHost();
        // The order of the tags here is only the order they are checked in; each tag is also the
        // assertion message, so a missing tab fails with its own name.
        for (String tag : new String[] {"find", "library", "social", "my"}) {
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        }
        assertEquals("find", tabs.getCurrentTabTag());
    }
}
