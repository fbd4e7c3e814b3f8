/*
 * Tests the Find tab's feed against the works and header tiles held in the stub server's store.
 * Each test launches the main screen, builds DiscoverActivity from its own intent, and polls until
 * the feed has arrived. The first test compares the two grids and the header strip with the store,
 * then follows a tap on a grid item into the player and checks its fields. The second test checks
 * that the list under the grids shows the remaining works in rows of three and loads a further
 * page when scrolled to its end.
 */
package com.vv51.mvbox.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The Find tab shows the server's works; a tap opens the Discover player with that work's details. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Reads each adapter item as a ShowInfo and collects its song name in adapter order; an
     * adapter holding any other item type fails on the cast.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((ShowInfo) adapter.getItem(i)).getSongName());
        }
        return names;
    }

    /**
     * Reads the text of the view with the given id in the player.
     */
    private static String text(DiscoverPlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsTheWorksAndATapOpensThePlayer() {
        MainActivity main = AppRunner.launch();
        // The tab host's embedded activities don't run under Robolectric: the tab's own intent is started here.
        DiscoverActivity find = Robolectric.buildActivity(DiscoverActivity.class,
                new Intent(main, DiscoverActivity.class)).setup().get();
        GridView top = (GridView) find.findViewById(R.id.gv_discover_contentA);
        GridView grid = (GridView) find.findViewById(R.id.gv_discover_contentB);
        // The top grid's adapter is null or empty until the feed answer arrives, so both
        // conditions are checked.
        assertTrue("feed loaded", AppRunner.waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() > 0, 20000));

        List<String> stored = new ArrayList<String>();
        // The store's order is the order the feed is expected to show.
        for (JSONObject work : StubServer.get().store().list("works")) {
            stored.add(work.getString("name"));
        }
        List<String> shown = names(top.getAdapter());
        // The top grid followed by the larger grid together should match the start of the store's
        // list.
        shown.addAll(names(grid.getAdapter()));
        // The grids hold the first nine works; the list below them holds the rest.
        assertEquals(stored.subList(0, 9), shown);

        // The strip above the grids shows the server's tiles, one included item each.
        int[] items = {R.id.inc_discover_header_item1, R.id.inc_discover_header_item2, R.id.inc_discover_header_item3};
        List<JSONObject> tiles = StubServer.get().store().list("discoverTiles");
        // The header has exactly three item slots, so the store must hold exactly three tiles;
        // each one is matched to a slot by index.
        assertEquals(items.length, tiles.size());
        for (int i = 0; i < items.length; i++) {
            TextView title = (TextView) find.findViewById(items[i]).findViewById(R.id.tv_discover_header);
            assertEquals(tiles.get(i).getString("name"), title.getText().toString());
        }

        // The larger grid starts at the second work; its third item is Alice's solo "Morning Song".
        grid.performItemClick(null, 2, 0);
        // The tap must start the player within 10 s.
        Intent next = AppRunner.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(DiscoverPlayerActivity.class.getName(), next.getComponent().getClassName());
        DiscoverPlayerActivity player = Robolectric.buildActivity(DiscoverPlayerActivity.class, next).setup().get();
        // The description arrives with the player's details request, so it is polled for before
        // the other fields are read.
        assertTrue("details loaded", AppRunner.waitFor(
                () -> "Sung at dawn".equals(text(player, R.id.tv_cover_work_description)), 20000));
        // Prints the player's screen once its details are in.
        AppRunner.print(player);
        assertEquals("Morning Song", text(player, R.id.tv_player_head_title));
        assertEquals("Alice", text(player, R.id.tv_discover_player_singer));
        assertEquals("12", text(player, R.id.tv_cover_work_listened_times));
    }

    /** The list below the grids draws its rows of three; scrolled to its end it loads the next page. */
    @Test
    public void listRowsShowTheRestAndLoadMoreAtTheEnd() {
        MainActivity main = AppRunner.launch();
        DiscoverActivity find = Robolectric.buildActivity(DiscoverActivity.class,
                new Intent(main, DiscoverActivity.class)).setup().get();
        // The pull-to-refresh wrapper holds the ListView, and counts are read from that view.
        ListView list = ((PullToRefreshForListView) find.findViewById(R.id.ptr_discover)).getRefreshableView();
        // The server's page holds 30 works: 9 in the grids, 21 in seven rows under the headers
        // (the pull-to-refresh loading row and the grids).
        assertTrue("first page", AppRunner.waitFor(() -> list.getCount() == list.getHeaderViewsCount() + 7, 20000));
        List<JSONObject> works = StubServer.get().store().list("works");
        // Having more than 30 works means there is a second page beyond the first page's 30.
        assertTrue(works.size() > 30);

        // Selecting the last row scrolls to the end, which is what triggers the next page load.
        list.setSelection(list.getCount() - 1);
        // The expected count is the headers plus one row for every three works beyond the nine in
        // the grids, rounded up. For example, 40 works leave 31, and ceil(31 / 3.0) gives 11 rows.
        int rows = list.getHeaderViewsCount() + (int) Math.ceil((works.size() - 9) / 3.0);
        assertTrue("next page", AppRunner.waitFor(() -> list.getCount() == rows, 20000));
        // Scrolls to the new end so the last work's row is drawn before the test searches it for
        // the name.
        list.setSelection(list.getCount() - 1);
        String last = works.get(works.size() - 1).getString("name");
        assertTrue(last + " shown", AppRunner.waitFor(() -> AppRunner.shows(list, last), 5000));
    }
}
