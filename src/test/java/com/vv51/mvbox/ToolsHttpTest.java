/*
 * Calls Tools.HttpSend directly against a StubServer, with a plain Application configured so that
 * none of the app's own start-up runs. Each test registers a listener that copies the status code,
 * and in the first test also the body, into one-element arrays. The anonymous class can write to
 * those arrays, and the test reads them once the call has returned.
 */
package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The LinkTools HTTP path as NetRequest uses it: Tools.HttpSend with the header first and the
 * address last, and the answer handed back, decoded, through the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolsHttpTest {
    /**
     * Holds the base address returned when the server starts; each request URL is built by
     * appending a path to it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void answerOfTheServerReachesTheListener() {
        // A one-element array is used so the listener can store the code; the -1 start value shows
        // whether the listener never ran.
        final int[] status = {-1};
        final String[] body = {null};
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new OnStatusChangedListener() {
            @Override
            public void onStatus(int code, String value) {
                status[0] = code;
                body[0] = value;
            }
        });
        // The assertions read the arrays immediately, with no wait, so this test relies on
        // HttpSend having called the listener before it returns.
        tools.HttpSend("", "", server + "/getAuthInfoConfigUrl", 0);
        assertEquals(200, status[0]);
        // The body is also the assertion message, so a failure prints the whole answer that came
        // back.
        assertTrue(body[0], body[0].contains("\"authType\":1"));
    }

    @Test
    public void unknownAddressAnswersWithItsStatus() {
        final int[] status = {-1};
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new OnStatusChangedListener() {
            @Override
            public void onStatus(int code, String value) {
                status[0] = code;
            }
        });
        // The server does not know this path, so it answers 404, and that code reaches the
        // listener as the status just like a normal answer does.
        tools.HttpSend("", "", server + "/noSuchCall", 0);
        assertEquals(404, status[0]);
    }
}
