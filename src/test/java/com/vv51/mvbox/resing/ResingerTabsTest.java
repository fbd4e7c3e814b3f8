/*
 * Drives the app under Robolectric against a stub server to check the sing page reached from a
 * Find work. The helpers chain together: gridWith builds the Find screen and waits for the work,
 * position finds its cell, and a click on that cell starts the player. started then drains the
 * recorded activity starts until the wanted screen turns up, and that screen is built and set up.
 * Call order matters because started consumes every earlier start it skips over. One stub server
 * serves the whole class; it starts before all tests and stops after them.
 */
package com.vv51.mvbox.resing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.discover.DiscoverActivity;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * From a solo work in Find, the player's record button opens the song's sing page: its chorus tab
 * lists the finished chorus (Alice's), its latest tab the semi-work (Bob's) with the choruses sung
 * to it, which opens the semi-works player.
 */
@RunWith(RobolectricTestRunner.class)
public class ResingerTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    public static Intent started(Class<?> screen) {
        // Each pass waits up to 5000 ms for the next recorded start. Starts of other screens are
        // skipped and lost, and a null ends the search in the AssertionError below.
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The Find tab's larger grid, once it shows the named work. */
    public static GridView gridWith(MainActivity main, String work) {
        // A fresh Find screen is built from the given main activity on every call; the grid is
        // looked up once and then polled.
        DiscoverActivity find = Robolectric.buildActivity(DiscoverActivity.class,
                new Intent(main, DiscoverActivity.class)).setup().get();
        GridView grid = (GridView) find.findViewById(R.id.gv_discover_contentB);
        // Polls for up to 20000 ms until the adapter lists the work. The work's name doubles as
        // the failure message.
        assertTrue(work, AppRunner.waitFor(() -> position(grid, work) >= 0, 20000));
        return grid;
    }

    private static int position(GridView grid, String work) {
        // The adapter is checked on every pass because it may still be unset while data loads; in
        // that case the loop never runs and -1 is returned.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Compares each ShowInfo's song name exactly and returns the first match, so when a
            // name repeats the earlier cell is clicked.
            if (work.equals(((ShowInfo) grid.getAdapter().getItem(i)).getSongName())) {
                return i;
            }
        }
        return -1;
    }

    /** Find, a tap on the named work, the player's record button: the work's song's sing page. */
    public static ResingerActivity openSingPage(MainActivity main, String work) {
        GridView grid = gridWith(main, work);
        // The click passes no view and id 0; only the position is used here.
        grid.performItemClick(null, position(grid, work), 0);
        DiscoverPlayerActivity player = Robolectric.buildActivity(DiscoverPlayerActivity.class,
                started(DiscoverPlayerActivity.class)).setup().get();
        player.findViewById(R.id.iv_player_head_right).performClick();
        return Robolectric.buildActivity(ResingerActivity.class, started(ResingerActivity.class)).setup().get();
    }

    /** Find, a tap on the named work: its Discover player. */
    public static DiscoverPlayerActivity openPlayer(MainActivity main, String work) {
        GridView grid = gridWith(main, work);
        grid.performItemClick(null, position(grid, work), 0);
        return Robolectric.buildActivity(DiscoverPlayerActivity.class, started(DiscoverPlayerActivity.class)).setup().get();
    }

    @Test
    public void chorusAndLatestTabsListTheirKinds() {
        AppRunner.onWifi();
        // Carol has sung Bob's half chorus to the end, as Alice's Spring Breeze (7001) did.
        for (String singer : new String[] {"20003"}) {
            JSONObject chorus = JSONObject.parseObject("{\"songID\": \"3001\", \"name\": \"Spring Breeze\", \"exFileType\": 1,"
                    + " \"fileType\": 1, \"fileURL\": \"files/silence.mp3\", \"semiAVID\": \"7003\", \"createTime\": \"2015-06-06 10:00:00\"}");
            chorus.put("userID", singer);
            StubServer.get().store().add("works", "AVID", chorus);
        }
        // Alice's solo "Morning Song" of "Spring Breeze".
        ResingerActivity resinger = openSingPage(AppRunner.launch(), "Morning Song");
        resinger.findViewById(R.id.chorussingerrankbtn).performClick();
        View chorus = resinger.getHistoryView();
        // The tab fills asynchronously, so the test waits up to 10000 ms for a name before it
        // reads the rows.
        assertTrue("chorus tab", AppRunner.waitFor(() -> AppRunner.shows(chorus, "Alice"), 10000));
        // Its rows are finished choruses started by Bob; his half chorus itself is not one of them.
        ListView choruses = (ListView) chorus.findViewById(R.id.lv_ranking_history);
        for (int i = 0; i < choruses.getCount(); i++) {
            // getView with no recycled view builds a fresh row for every item, including
            // off-screen ones, so all rows are checked, not only the laid-out ones.
            View row = choruses.getAdapter().getView(i, null, choruses);
            assertFalse(AppRunner.shows(row.findViewById(R.id.find_resinger_auther_name), "Bob"));
            assertTrue(AppRunner.shows(row.findViewById(R.id.find_resinger_resinger_name), "Bob"));
        }

        resinger.findViewById(R.id.latestuploadbtn).performClick();
        View latest = resinger.getTodayView();
        assertTrue("latest tab", AppRunner.waitFor(() -> AppRunner.shows(latest, "Bob"), 10000));
        assertFalse(AppRunner.shows(latest, "Alice"));
        assertTrue("choruses", AppRunner.shows(latest, "Choruses sung: 2"));
        AppRunner.print(resinger);

        ListView rows = (ListView) latest.findViewById(R.id.item_listview_music_category);
        // getChildAt(0) is the first laid-out row, so this needs the list to have drawn at least
        // one child by now.
        rows.getChildAt(0).findViewById(R.id.rl_wait_chorus_content).performClick();
        // started already fails if the semi-works player is never started; the assertion then
        // checks the class of the intent it returned.
        Intent semi = started(SemiWorksPlayerActivity.class);
        assertEquals(SemiWorksPlayerActivity.class.getName(), semi.getComponent().getClassName());
    }
}
