/*
 * Builds a ServerConfig by hand and gives it the app's service container and context before
 * calling loadConf. The test first checks that the ad config address is the server's base address
 * plus the default path. It then edits the configure section in the server's store, pulls the
 * config again, and polls until the new address appears.
 */
package com.vv51.mvbox.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.VVApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The addresses: loadConf fills them from the shipped defaults with the one server setting, and
 * pullConfig replaces them with what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /**
     * Holds the stub server's base address, which every expected URL is built from.
     */
    private String server;
    private ServerConfig config;
    /**
     * A live object from the server's store: editing it changes what the next pullConfig fetches.
     */
    private JSONObject configure;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void setUp() {
        server = StubServer.get().baseUrl();
        // The same configure section is reused by later tests in this JVM, so the edit made below
        // stays for them.
        configure = StubServer.get().store().section("configure");
        // As ServiceManager makes it.
        Application app = RuntimeEnvironment.getApplication();
        config = new ServerConfig();
        config.setServiceFactory(VVApplication.from(app).getServiceContainer());
        config.setContext(app);
        // The default addresses must be filled before the first assertion.
        config.loadConf();
    }

    @Test
    public void loadConfGivesTheDefaultAndPullConfigRefreshesIt() {
        assertEquals(server + "/getAdConfigUrl", config.getAdConfigUrl());

        // The stored value uses a ${server} placeholder, and the expected result shows it replaced
        // by the server's base address.
        configure.getJSONObject("Servers").put("getAdConfigUrl", "${server}/ads/v2");
        config.pullConfig();

        // pullConfig returns before the new value is in place, so the check polls for up to 10 s.
        assertTrue(AppRunner.waitFor(() -> (server + "/ads/v2").equals(config.getAdConfigUrl()), 10000));
    }
}
