/*
 * Opens the discover player on a work through ResingerTabsTest.openPlayer and checks its recent
 * listeners, following its singer, the play list, next and previous, picking works again, lyrics
 * painted after a drag, and reporting. The player's view pager holds the play list at page 0, the
 * lyrics and progress bar at page 1, and the detail page at page 2. Seeks go through the bar's own
 * change listener. Taps are spaced by idling the main looper or waiting on the wall clock, because
 * taps too close together are turned away. Results are read from the player's views, its
 * scheduler's player and the stub server's store.
 */
package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayTest;
import com.vv51.mvbox.resing.ResingerTabsTest;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * A work opened from Find shows who listened to it lately, lets alice follow its singer, and
 * lists the feed's works as its play list, whose next and previous works it plays, and each again
 * when picked again; a report from it names the work.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPlayerTest {

    /**
     * One server is started for the class and stopped after its last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * The head title view is what every wait on the playing work reads.
     */
    private static String title(DiscoverPlayerActivity player) {
        return ((TextView) player.findViewById(R.id.tv_player_head_title)).getText().toString();
    }

    @Test
    public void visitorsFollowAndTheFeedAsPlayList() {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        // Carol's "Spring Rain, take 1"; alice doesn't follow Carol.
        DiscoverPlayerActivity player = ResingerTabsTest.openPlayer(main, "Spring Rain, take 1");
        assertEquals("Spring Rain, take 1", title(player));

        ViewGroup listeners = (ViewGroup) player.findViewById(R.id.ll_recent_listeners);
        // Polls for exactly two listener views, as the listeners load after the player opens.
        assertTrue("visitors", AppRunner.waitFor(() -> listeners.getChildCount() == 2, 20000));
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < listeners.getChildCount(); i++) {
            shown.add(listeners.getChildAt(i).getTag());
        }
        // Each listener view is tagged with a user id; the order must be "20002" then "20001".
        assertEquals(Arrays.asList("20002", "20001"), shown);

        View follow = player.findViewById(R.id.iv_discover_player_relation);
        // The follow icon shows only once its state has loaded, so the tap waits for it to be
        // visible.
        assertTrue("follow icon", AppRunner.waitFor(() -> follow.getVisibility() == View.VISIBLE, 20000));
        follow.performClick();
        // The follow counts once the store's follows table has a row for user 20001 with
        // followedID "20003".
        assertTrue("followed", AppRunner.waitFor(() -> StubServer.get().store().where("follows", "userID", "20001")
                .stream().anyMatch(row -> "20003".equals(row.getString("followedID"))), 20000));

        // A swipe to the first page shows the play list: the feed's works, from the one playing.
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(0);
        // The play list is awaited on page 0 before the next steps, which move the player from it.
        View songs = player.findViewById(R.id.lv_songlist);
        assertTrue("play list", AppRunner.waitFor(() -> AppRunner.shows(songs, "Spring Rain, take 2"), 20000));

        // Next plays the list's next work and the user drags its progress bar; previous goes back.
        // Taps less than 0.3 s after the last one are turned away. A 3 s work goes on to the next
        // by itself at its end, and the looper's clock also leaps with the frames that the screen
        // asks for: the playing work is dragged back to its start before next, and previous
        // follows its drag at once.
        dragToStart(player);
        // Idling 500 ms puts the next tap past the 0.3 s limit counted from the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        player.findViewById(R.id.iv_player_next).performClick();
        // Waits for the next work's title, for the activity's player to be the scheduler's new
        // one, and for a duration above 2, so the drag to 2 lies within the work.
        assertTrue("next", AppRunner.waitFor(() -> "Spring Rain, take 2".equals(title(player))
                && player.mediaPlayer == player.musicScheduler.getPlayer() && player.mediaPlayer.getDuration() > 2, 20000));
        // Another 500 ms idle before the drag keeps it and the previous tap clear of the 0.3 s
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar bar = (SeekBar) player.findViewById(R.id.sb_player_progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(2);
        drag.onStopTrackingTouch(bar);
        // Exactly 2000 here: previous is tapped straight after, and no wait lets the clock move
        // between the drag and the read.
        assertEquals(2000, player.musicScheduler.getPlayer().getCurrentPosition());
        player.findViewById(R.id.iv_player_pre).performClick();
        assertTrue("previous", AppRunner.waitFor(() -> "Spring Rain, take 1".equals(title(player)), 20000));
    }

    /**
     * A work played once from the play list plays again from it: its loaded details mark it as
     * audio, and the song player takes it and shows its length.
     */
    @Test
    public void aWorkPlaysAgainFromThePlayList() {
        // Both this test and the next open the same work signed in, on Wi-Fi.
        AppRunner.onWifi();
        DiscoverPlayerActivity player = ResingerTabsTest.openPlayer(AppRunner.launchLoggedIn(), "Spring Rain, take 1");
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(0);
        ListView songs = (ListView) player.findViewById(R.id.lv_songlist);
        TextView listened = (TextView) player.findViewById(R.id.tv_cover_work_listened_times);
        TextView length = (TextView) player.findViewById(R.id.tv_player_time_max);
        assertTrue("play list", AppRunner.waitFor(() -> AppRunner.shows(songs, "Spring Rain, take 2"), 20000));
        // Take 5, until its details show (listened to five times or more), then take 1, then take 5 again.
        for (String work : new String[] {"Spring Rain, take 5", "Spring Rain, take 1", "Spring Rain, take 5"}) {
            // A second apart by the wall clock too, which the player's switch debounce reads.
            AppRunner.waitFor(() -> false, 1000);
            // A null view is passed because row() finds the position through the adapter, and the
            // row may not be laid out.
            songs.performItemClick(null, row(songs, work), 0);
            // Only take 5 must show a listen count of at least 5; for take 1 the bound is 0, so
            // any number shown will do.
            int times = work.endsWith("5") ? 5 : 0;
            // The work counts as playing again once its title, a length of "00:03", a numeric
            // listen count and a player duration of 3 all show together.
            assertTrue(work, AppRunner.waitFor(() -> work.equals(title(player)) && "00:03".contentEquals(length.getText())
                    && listened.length() > 0 && Integer.parseInt(listened.getText().toString()) >= times
                    && player.musicScheduler.getPlayer().getDuration() == 3, 20000));
        }
        // The work's lyrics show on the player's page: its first line, once the user drags the
        // 3 s work back to its start (it has played on while the test waited for its details).
        dragToStart(player);
        // The lyrics are checked after the drag, since the work may have played past its first
        // line while the loop waited.
        View lyrics = player.findViewById(R.id.v_player_kscview);
        assertTrue("lyrics", AppRunner.waitFor(() -> MusicBoxPlayTest.drawsText(lyrics, "The night train runs"), 10000));
    }

    /**
     * After a drag of the progress bar the lyrics go on: the first line's sung part is painted as
     * the work plays on from there, and the next work's lyrics show and go on too.
     */
    @Test
    public void lyricsGoOnAfterADrag() {
        AppRunner.onWifi();
        DiscoverPlayerActivity player = ResingerTabsTest.openPlayer(AppRunner.launchLoggedIn(), "Spring Rain, take 1");
        // The drag waits for the scheduler's player to be the activity's and to report a duration
        // above 2, so there is a playing work to drag.
        assertTrue("playing", AppRunner.waitFor(() -> player.mediaPlayer == player.musicScheduler.getPlayer()
                && player.mediaPlayer.getDuration() > 2, 20000));
        dragToStart(player);
        View lyrics = player.findViewById(R.id.v_player_kscview);
        // Only 2 s are allowed: the first line must be painted as sung soon after playback resumes
        // from the start.
        assertTrue("sung after the drag", AppRunner.waitFor(() -> sung(lyrics, "The night train runs"), 2000));
        player.findViewById(R.id.iv_player_next).performClick();
        // After next, the title must have left take 1 and the new work's first line must be
        // painted as sung.
        assertTrue("sung in the next work", AppRunner.waitFor(() -> !"Spring Rain, take 1".equals(title(player))
                && sung(lyrics, "The night train runs"), 20000));
    }

    /** On the player's lyrics page, the user drags the progress bar back to the work's start. */
    private static void dragToStart(DiscoverPlayerActivity player) {
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(1);
        // The pager moves to page 1 first, where the progress bar and lyrics are shown.
        SeekBar bar = (SeekBar) player.findViewById(R.id.sb_player_progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, set to 0 and stop go through the listener in that order, as a user's drag would,
        // so the seek runs on release.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        drag.onStopTrackingTouch(bar);
    }

    /** A lyric line is drawn twice as its outline, and twice more once its sung part is painted. */
    private static boolean sung(View lyrics, String line) {
        // The bitmap height is at least 1 pixel, since Bitmap.createBitmap rejects 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(lyrics.getWidth(), Math.max(1, lyrics.getHeight()), Bitmap.Config.ARGB_8888));
        lyrics.draw(canvas);
        int times = 0;
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            times += shadowOf(canvas).getDrawnTextEvent(i).text.contains(line) ? 1 : 0;
        }
        // Exactly 4: a count of 2 means the line is drawn but not sung, and any other count fails
        // too.
        return times == 4;
    }

    /** A report from the player's detail page names the work. */
    @Test
    public void reportNamesTheWork() {
        AppRunner.onWifi();
        DiscoverPlayerActivity player = ResingerTabsTest.openPlayer(AppRunner.launchLoggedIn(), "Spring Rain, take 1");
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(2);
        // Idling a second lets the detail page settle before its more button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.findViewById(R.id.rl_cover_click_more).performClick();
        // The dialog is built from the intent the more button started, found through
        // ResingerTabsTest.started.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class,
                ResingerTabsTest.started(DialogActivity.class)).setup().get();
        dialog.findViewById(R.id.tv_report_work).performClick();
        dialog.findViewById(R.id.tv_copyright_reason).performClick();
        // The report counts once the store holds a row from user 20001 naming song 9101 with
        // reason "8".
        assertTrue("report", AppRunner.waitFor(() -> StubServer.get().store().where("reports", "userID", "20001")
                .stream().anyMatch(row -> "9101".equals(row.getString("songID")) && "8".equals(row.getString("reason"))), 20000));
    }

    /**
     * Looks the work up through the adapter's view for every position, so a row off screen is
     * found as well.
     */
    private static int row(ListView songs, String work) {
        for (int i = 0; i < songs.getCount(); i++) {
            if (AppRunner.shows(songs.getAdapter().getView(i, null, songs), work)) {
                return i;
            }
        }
        // A work missing from the list fails the test here, before any click.
        throw new AssertionError(work + " is not in the play list");
    }
}
