/*
 * Opens a song-list page the way the Library web page would, by passing its prompt to
 * MusicboxRouter, and checks the list's songs and song count from the server. openList and
 * songRows are public static so that other tests can reach the same page. openList discards
 * started screens until the list page appears, builds that page with window focus and asks for a
 * fresh layout so the list gets its size. The vocalID test edits the server's stored song in place
 * and restores it afterwards.
 */
package com.vv51.mvbox.musicbox.finalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.musicbox.MusicboxRouter;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.util.Map;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A song list of the Library web page: its prompt opens the list page, which shows the list's
 * songs from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void songListShowsItsSongs() {
        MusicboxFinalPageActivity page = openList(AppRunner.launch());
        ListView list = songRows(page);
        // The first name is awaited, and the rest are checked once that reply is in.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));
        AppRunner.print(page);
        // Each song with its singer; the header counts the list's songs.
        assertTrue(AppRunner.shows(list, "Spring Rain") && AppRunner.shows(list, "Night Train") && AppRunner.shows(list, "Zhao Ming"));
        // The header text must equal R.string.a_total_of_song formatted with 3, the number of
        // songs in list 701.
        assertEquals(page.getString(R.string.a_total_of_song, 3),
                ((TextView) page.findViewById(R.id.tv_all_play)).getText().toString());
    }

    /** Taps the list "Spring Hits" (701) on the Library web page: the page's prompt reaches the router. */
    public static MusicboxFinalPageActivity openList(MainActivity main) {
        String cover = StubServer.get().url("files/cover1.png");
        // "701" is the list's id, and the JSON after the android_mvbox_api: prefix names it a
        // songlist with its tag and covers.
        new MusicboxRouter(main, VVApplication.from(main).getServiceContainer()).handleJsPrompt("701",
                "android_mvbox_api:{\"from\":\"songlist\",\"tag\":\"Spring Hits\",\"url1\":\"" + cover
                        + "\",\"url2\":\"" + cover + "\",\"fe_source\":0}", null);
        Intent next = AppRunner.nextStartedActivity(5000);
        // Other screens started on the way, such as an update offer, are skipped. Each wait lasts
        // up to 5 s, and a null ends the loop.
        while (next != null && !MusicboxFinalPageActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        // Fails when the queue stays empty for 5 s before the list page starts.
        assertTrue("the list page was not started", next != null);
        // The shown window gets the focus, on which the page sizes its list at the next layout
        // pass; a device lays the new window out again as it settles, Robolectric only on a change.
        MusicboxFinalPageActivity page = Robolectric.buildActivity(MusicboxFinalPageActivity.class, next).setup()
                .windowFocusChanged(true).get();
        // Forces the layout pass at which the page, now focused, sizes its list.
        page.getWindow().getDecorView().requestLayout();
        // The result is not checked, so a service that is late fails only in the caller's waits.
        AppRunner.waitFor(page::isServiceCreated, 20000);
        return page;
    }

    public static ListView songRows(MusicboxFinalPageActivity page) {
        // Gives the list inside the pull-to-refresh view, whose rows the tests read.
        return ((PullToRefreshForListView) page.findViewById(R.id.item_listview_music_category)).getRefreshableView();
    }

    /** A list song that the server sends without a "vocalID" is listed like the others. */
    @Test
    public void listSongWithoutVocalIdIsListed() {
        // The stored map itself is edited, so the finally block must put vocalID back for the
        // other test in the class, even when the wait fails.
        Map<String, Object> song = StubServer.get().store().find("songs", "songID", "3002");
        // remove hands back the old value, which is kept for the restore.
        Object vocalId = song.remove("vocalID");
        try {
            ListView list = songRows(openList(AppRunner.launch()));
            // Night Train is song 3002, the one that now has no vocalID.
            assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Night Train"), 10000));
        } finally {
            song.put("vocalID", vocalId);
        }
    }
}
