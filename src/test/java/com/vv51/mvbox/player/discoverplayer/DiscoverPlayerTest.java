package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.resing.ResingerTabsTest;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * A work opened from Find shows who listened to it lately, lets alice follow its singer, and
 * lists the feed's works as its play list, whose next and previous works it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPlayerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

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
        assertTrue("visitors", AppRunner.waitFor(() -> listeners.getChildCount() == 2, 20000));
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < listeners.getChildCount(); i++) {
            shown.add(listeners.getChildAt(i).getTag());
        }
        assertEquals(Arrays.asList("20002", "20001"), shown);

        View follow = player.findViewById(R.id.iv_discover_player_relation);
        assertTrue("follow icon", AppRunner.waitFor(() -> follow.getVisibility() == View.VISIBLE, 20000));
        follow.performClick();
        assertTrue("followed", AppRunner.waitFor(() -> StubServer.get().store().where("follows", "userID", "20001")
                .stream().anyMatch(row -> "20003".equals(row.getString("followedID"))), 20000));

        // A swipe to the first page shows the play list: the feed's works, from the one playing.
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(0);
        View songs = player.findViewById(R.id.lv_songlist);
        assertTrue("play list", AppRunner.waitFor(() -> AppRunner.shows(songs, "Spring Rain, take 2"), 20000));

        // Next plays the list's next work and the user drags its progress bar; previous goes back.
        // Taps less than 0.3 s after the last one are turned away.
        ((ViewPager) player.findViewById(R.id.vp_player_content)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.findViewById(R.id.iv_player_next).performClick();
        assertTrue("next", AppRunner.waitFor(() -> "Spring Rain, take 2".equals(title(player))
                && player.mediaPlayer == player.musicScheduler.getPlayer() && player.mediaPlayer.getDuration() > 2, 20000));
        SeekBar bar = (SeekBar) player.findViewById(R.id.sb_player_progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(2);
        drag.onStopTrackingTouch(bar);
        assertEquals(2000, player.musicScheduler.getPlayer().getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.findViewById(R.id.iv_player_pre).performClick();
        assertTrue("previous", AppRunner.waitFor(() -> "Spring Rain, take 1".equals(title(player)), 20000));
    }
}
