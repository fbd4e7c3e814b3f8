/*
 * Tests the Library's category page and hot-list playback by calling MusicboxRouter.handleJsPrompt
 * directly with the JSON prompt the web page would send. The started screen is then built from the
 * intent that started takes off AppRunner's queue. shownSongs reads the song names of the pager's
 * current tab after the main looper idles, and the tests compare them in order against the
 * server's category data. The last test adds its own song and category to the shared server store,
 * and these additions stay there for the rest of the class.
 */
package com.vv51.mvbox.musicbox.finalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.musicbox.MusicboxRouter;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A category of the Library web page: its prompt opens the category page, whose hottest, latest
 * and recommended tabs each list the category's songs from the server in their own order; a hot
 * list's prompt plays the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, so the store entries added by
        // categorySongWithoutVocalIdIsListed stay until then.
        StubServer.stop();
    }

    @Test
    public void categoryTabsShowTheirSongs() {
        MusicboxFinalPageCategoryActivity page = openCategory(AppRunner.launch());
        // The title the page shows is the "tag" of the prompt that opened it.
        assertEquals("Spring songs", ((TextView) page.findViewById(R.id.marquee_textview)).getText().toString());
        // The page opens on the hottest tab: the most played first.
        List<String> hottest = Arrays.asList("Spring Breeze", "Night Train", "Spring Rain");
        // The comparison is by order, so the same songs in another order keep the wait going until
        // it times out.
        assertTrue(AppRunner.waitFor(() -> hottest.equals(shownSongs(page)), 10000));
        AppRunner.print(page);
        // Latest: the last to join the category first.
        page.findViewById(R.id.btn_music_box_category_middle_latest).performClick();
        // The same three songs as on the hottest tab, but ordered by when they joined the
        // category.
        List<String> latest = Arrays.asList("Night Train", "Spring Rain", "Spring Breeze");
        assertTrue(AppRunner.waitFor(() -> latest.equals(shownSongs(page)), 10000));
        // The recommended tab lists only the category's recommended songs, which for 801 is Spring
        // Rain alone.
        page.findViewById(R.id.btn_music_box_category_middle_recommend).performClick();
        assertTrue(AppRunner.waitFor(() -> Arrays.asList("Spring Rain").equals(shownSongs(page)), 10000));
    }

    @Test
    public void hotListPlaysItsTopSong() {
        // The main screen serves as the context of the library screen's intent.
        MainActivity main = AppRunner.launch();
        // Robolectric's TabHost starts no tab activity: the Library tab's is started here.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        // The service is awaited before the router is built, since the router is given the app's
        // service container.
        AppRunner.waitFor(library::isServiceCreated, 20000);
        // A hot list of type 1 is played straight away, from its most played song.
        new MusicboxRouter(library, VVApplication.from(library).getServiceContainer()).handleJsPrompt("901",
                "android_mvbox_api:{\"from\":\"hotlist\",\"tag\":\"Weekly hits\",\"type\":1,\"fe_source\":0}", null);
        // A type-1 hot list opens the player straight away, with no list page in between.
        MusicBoxPlayActivity player = Robolectric.buildActivity(MusicBoxPlayActivity.class,
                started(MusicBoxPlayActivity.class)).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Spring Breeze"), 10000));
    }

    /** Taps the category "Spring songs" (801) on the Library web page: the page's prompt reaches the router. */
    private static MusicboxFinalPageCategoryActivity openCategory(MainActivity main) {
        // 801 is both the category's id on the server and the prompt's id.
        return openCategory(main, "801", "Spring songs");
    }

    /** Taps the category with this id and name on the Library web page. */
    private static MusicboxFinalPageCategoryActivity openCategory(MainActivity main, String id, String name) {
        // The server's cover URL serves as both url1 and url2.
        String cover = StubServer.get().url("files/cover1.png");
        // For ("801", "Spring songs") the prompt becomes
        // android_mvbox_api:{"from":"category","tag":"Spring songs",...}, and the name is placed
        // into the JSON as it is.
        new MusicboxRouter(main, VVApplication.from(main).getServiceContainer()).handleJsPrompt(id,
                "android_mvbox_api:{\"from\":\"category\",\"tag\":\"" + name + "\",\"url1\":\"" + cover
                        + "\",\"url2\":\"" + cover + "\",\"fe_source\":0}", null);
        MusicboxFinalPageCategoryActivity page = Robolectric.buildActivity(MusicboxFinalPageCategoryActivity.class,
                started(MusicboxFinalPageCategoryActivity.class)).setup().get();
        // The wait's result is not checked, so a late service fails only in the caller's later
        // waits.
        AppRunner.waitFor(page::isServiceCreated, 20000);
        return page;
    }

    private static Intent started(Class<?> screen) {
        // Each call waits up to 5 s for the next started screen, and the loop ends on a null.
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue stays empty for 5 s before a matching screen starts.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /**
     * The song names of the pager's current tab, top to bottom, once the frames that lay it out
     * have run. The tab is found by its place: Robolectric draws no frames, so the pager's smooth
     * scroll to it never runs.
     */
    private static List<String> shownSongs(MusicboxFinalPageCategoryActivity page) {
        // Idling 50 ms runs the layout work the main looper has queued, so the rows are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewPager pager = (ViewPager) page.findViewById(R.id.music_category_viewpager);
        List<String> names = new ArrayList<String>();
        // All children are scanned, because a pager's child order is not its page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tab = pager.getChildAt(i);
            // A tab's page is found from its left edge. For example, item 1 of a pager 480 wide is
            // the child whose left is 480.
            if (tab.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                ListView rows = ((PullToRefreshForListView) tab).getRefreshableView();
                for (int r = 0; r < rows.getChildCount(); r++) {
                    View name = rows.getChildAt(r).findViewById(R.id.tv_song_name);
                    // Rows without a visible song name, such as the list's header, are skipped, so
                    // only song rows are counted.
                    if (name != null && name.getVisibility() == View.VISIBLE) {
                        names.add(((TextView) name).getText().toString());
                    }
                }
            }
        }
        return names;
    }

    /** A category song that the server sends without a "vocalID" is listed like the others. */
    @Test
    public void categorySongWithoutVocalIdIsListed() {
        // Cloning keeps song 3003 in the store unchanged, and only the copy loses its vocalID.
        JSONObject song = (JSONObject) StubServer.get().store().find("songs", "songID", "3003").clone();
        song.remove("vocalID");
        // The new id 3011 sets the copy apart from 3003 when it is added under "songID".
        song.put("songID", "3011");
        song.put("name", "Summer Rain");
        StubServer.get().store().add("songs", "songID", song);
        JSONObject category = new JSONObject();
        category.put("categoryID", "802");
        category.put("name", "Summer songs");
        // The category holds just the new song, so its hottest tab should list Summer Rain alone.
        category.put("songIDs", new JSONArray(new ArrayList<Object>(Arrays.asList("3011"))));
        // An empty recommended list leaves that tab with no rows.
        category.put("recommended", new JSONArray());
        StubServer.get().store().add("categories", "categoryID", category);
        // Opened with the new id and name, so the page asks the server for category 802.
        MusicboxFinalPageCategoryActivity page = openCategory(AppRunner.launch(), "802", "Summer songs");
        assertTrue(AppRunner.waitFor(() -> Arrays.asList("Summer Rain").equals(shownSongs(page)), 10000));
    }
}
