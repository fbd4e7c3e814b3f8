/*
 * Opens the Find tab the same way the feed tests do, then taps each of the three header tiles in
 * turn. Every tap must start MvboxDiscoverNextActivity. The test builds that page from the intent
 * and waits for it to show a work from the store whose topic matches the id in the tile's apiUrl.
 */
package com.vv51.mvbox.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Each Find header tile, whatever its open style, opens its topic's page listing the topic's works. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTopicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void eachTileOpensItsTopicsWorks() {
        MainActivity main = AppRunner.launch();
        DiscoverActivity find = Robolectric.buildActivity(DiscoverActivity.class,
                new Intent(main, DiscoverActivity.class)).setup().get();
        int[] items = {R.id.inc_discover_header_item1, R.id.inc_discover_header_item2, R.id.inc_discover_header_item3};
        // Waits for the header's first tile to exist before any tile is tapped.
        assertTrue("tiles", AppRunner.waitFor(() -> find.findViewById(items[0]) != null, 20000));
        // The tiles are read in store order and matched to the header slots by index.
        List<JSONObject> tiles = StubServer.get().store().list("discoverTiles");
        for (int i = 0; i < items.length; i++) {
            find.findViewById(items[i]).performClick();
            // Each tap's screen is read before the next tile is tapped, so every page is paired
            // with the tile that opened it.
            Intent next = AppRunner.nextStartedActivity(10000);
            assertNotNull(next);
            assertEquals(MvboxDiscoverNextActivity.class.getName(), next.getComponent().getClassName());
            MvboxDiscoverNextActivity topic = Robolectric.buildActivity(MvboxDiscoverNextActivity.class, next).setup().get();
            // The greedy pattern removes everything up to the last "id=", leaving only the topic
            // id; for example, "list?id=5" becomes "5".
            String topicId = tiles.get(i).getString("apiUrl").replaceAll(".*id=", "");
            // The store's work carrying that topic supplies the name the page must show; if no
            // work has the topic, this line fails on null.
            String work = StubServer.get().store().find("works", "topic", topicId).getString("name");
            assertTrue(work + " on tile " + (i + 1), AppRunner.waitFor(
                    () -> AppRunner.shows(topic.getWindow().getDecorView(), work), 20000));
            AppRunner.print(topic);
        }
    }
}
