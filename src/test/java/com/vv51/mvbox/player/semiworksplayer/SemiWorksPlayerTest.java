/*
 * Robolectric tests of the semi-work player, driven against the stub server. Each test logs in,
 * opens the sing page of "River Tune", switches to its latest tab and taps the first row's chorus
 * area. It then builds SemiWorksPlayerActivity from the start intent that tap produced. The first
 * test checks the loaded count, length, logo and participant, then invites through the contact
 * picker and looks for the message in the server's store. The others check that the owner's
 * nickname survives a stop and restart, and that a destroyed page whose details failed sends no
 * more requests after connectivity broadcasts. The server is started before the first test and
 * stopped after the last, so the tests share its store.
 */
package com.vv51.mvbox.player.semiworksplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.resing.ResingerActivity;
import com.vv51.mvbox.resing.ResingerTabsTest;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Alice's semi-work, opened from its song's latest tab, plays and shows who has sung it with her; she
 * invites Carol to it, and the invitation reaches Carol's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SemiWorksPlayerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Passes only if the whole chain works, from the server's seeded rows through the player's
     * lists to the messages table the invitation writes.
     */
    @Test
    public void showsItsChorusesAndInvitesAFriend() {
        AppRunner.onWifi();
        // Alice follows Carol back, so they are friends (the seeds' other tests follow her afresh).
        JSONObject followBack = new JSONObject();
        followBack.put("userID", "20001");
        followBack.put("followedID", "20003");
        StubServer.get().store().add("follows", null, followBack);
        // Bob's solo "River Tune" of "Night Train"; its latest tab holds alice's semi-work.
        ResingerActivity resinger = ResingerTabsTest.openSingPage(AppRunner.launchLoggedIn(), "River Tune");
        resinger.findViewById(R.id.latestuploadbtn).performClick();
        // After the latest tab's button is clicked, its rows are read from the list inside
        // getTodayView.
        ListView rows = (ListView) resinger.getTodayView().findViewById(R.id.item_listview_music_category);
        assertTrue(AppRunner.waitFor(() -> rows.getChildCount() > 0, 10000));
        // Clicking this area of the first row starts the player; ResingerTabsTest.started then
        // hands back the intent of that start, so the test can build the screen itself.
        rows.getChildAt(0).findViewById(R.id.rl_wait_chorus_content).performClick();
        SemiWorksPlayerActivity player = Robolectric.buildActivity(SemiWorksPlayerActivity.class,
                ResingerTabsTest.started(SemiWorksPlayerActivity.class)).setup().get();
        // The decor view lets the count be searched for anywhere in the window, not only in one
        // list.
        View screen = player.getWindow().getDecorView();
        // Carol's chorus was sung to it: one participant, listed with her name.
        assertTrue("count", AppRunner.waitFor(() -> AppRunner.shows(screen, " Choruses sung: 1"), 10000));
        // Its loaded details mark it as audio: the song player plays its own take (six seconds;
        // the song's accompaniment has three) and shows its length; its activity's logo shows.
        TextView length = (TextView) player.findViewById(R.id.tv_player_time_max);
        // The wait is longer here because the length text is only set once the take itself has
        // loaded.
        assertTrue("plays", AppRunner.waitFor(() -> "00:06".contentEquals(length.getText()), 20000));
        View logo = player.findViewById(R.id.iv_activity_logo);
        assertTrue("logo", AppRunner.waitFor(() -> logo.getVisibility() == View.VISIBLE, 10000));
        ListView list = ((PullToRefreshForListView) player.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The count includes the header views, so headers plus one means exactly one participant
        // row has been loaded.
        assertTrue(AppRunner.waitFor(() -> list.getCount() == list.getHeaderViewsCount() + 1, 10000));
        // Scrolling to the last item lays out the participant's row before its text is searched
        // for.
        list.setSelection(list.getCount() - 1);
        assertTrue("participant", AppRunner.waitFor(() -> AppRunner.shows(list, "Carol"), 10000));
        AppRunner.print(player);

        player.findViewById(R.id.iv_semiworks_player_invitation).performClick();
        SelectContractsActivity select = Robolectric.buildActivity(SelectContractsActivity.class,
                ResingerTabsTest.started(SelectContractsActivity.class)).setup().get();
        // The picker's friends tab lists Carol; she is ticked and confirmed.
        ListView friends = ((PullToRefreshForListView) select.getFirstPageView()
                .findViewById(R.id.ptrf_listview_select_contracts)).getRefreshableView();
        // ListView.getAdapter wraps header views into the adapter's positions, so the first friend
        // sits at the index equal to the header count.
        int first = friends.getHeaderViewsCount();
        assertTrue("friend", AppRunner.waitFor(() -> friends.getAdapter().getCount() > first, 10000));
        // The row is built straight from the adapter rather than waiting for layout; its checkbox
        // is then clicked on that view.
        View carol = friends.getAdapter().getView(first, null, friends);
        assertTrue(AppRunner.shows(carol, "Carol"));
        carol.findViewById(R.id.cb_select_contract).performClick();
        select.findViewById(R.id.tv_sure_select_contracts).performClick();
        // Success is a row in the stored messages addressed to user 20003 that carries the
        // semi-work's AVID, written once the server handles the invitation.
        assertTrue("invitation", AppRunner.waitFor(() -> StubServer.get().store().where("messages", "toUserID", "20003")
                .stream().anyMatch(row -> "7004".equals(row.getString("AVID"))), 10000));
    }

    @Test
    public void herOwnSemiWorkStillShowsHerNameAfterSheComesBack() {
        AppRunner.onWifi();
        ResingerActivity resinger = ResingerTabsTest.openSingPage(AppRunner.launchLoggedIn(), "River Tune");
        resinger.findViewById(R.id.latestuploadbtn).performClick();
        ListView rows = (ListView) resinger.getTodayView().findViewById(R.id.item_listview_music_category);
        assertTrue(AppRunner.waitFor(() -> rows.getChildCount() > 0, 10000));
        rows.getChildAt(0).findViewById(R.id.rl_wait_chorus_content).performClick();
        // The controller is kept so the test can drive the screen's lifecycle by hand further
        // down.
        ActivityController<SemiWorksPlayerActivity> screen = Robolectric.buildActivity(SemiWorksPlayerActivity.class,
                ResingerTabsTest.started(SemiWorksPlayerActivity.class)).setup();
        TextView name = (TextView) screen.get().findViewById(R.id.tv_semiworks_player_nickname);
        assertTrue(AppRunner.waitFor(() -> "Alice".contentEquals(name.getText()), 10000));

        // Alice leaves her own semi-work for another screen and comes back to it.
        screen.pause().stop().restart().start().resume();
        // Work posted during the restart runs before the name is read, so a reset of the text
        // would show up here.
        AppRunner.idle();
        assertEquals("Alice", name.getText().toString());
    }

    /**
     * A semi-work whose details could not load is closed: when the network drops and comes back,
     * the closed page no longer asks the server for them.
     */
    @Test
    public void aClosedPageNoLongerReloadsWhenTheNetworkReturns() {
        AppRunner.onWifi();
        // Counts every request the details route receives, so requests made after the page closes
        // can be told apart.
        java.util.concurrent.atomic.AtomicInteger asks = new java.util.concurrent.atomic.AtomicInteger();
        // route returns the handler it replaces; it is kept so the finally block can restore it
        // for the class's other tests.
        stubserver.Route details = StubServer.get().route("buildRequestUrl", call -> {
            asks.incrementAndGet();
            return stubserver.Answer.status(500);
        });
        try {
            ResingerActivity resinger = ResingerTabsTest.openSingPage(AppRunner.launchLoggedIn(), "River Tune");
            resinger.findViewById(R.id.latestuploadbtn).performClick();
            ListView rows = (ListView) resinger.getTodayView().findViewById(R.id.item_listview_music_category);
            assertTrue(AppRunner.waitFor(() -> rows.getChildCount() > 0, 10000));
            rows.getChildAt(0).findViewById(R.id.rl_wait_chorus_content).performClick();
            ActivityController<SemiWorksPlayerActivity> screen = Robolectric.buildActivity(SemiWorksPlayerActivity.class,
                    ResingerTabsTest.started(SemiWorksPlayerActivity.class)).setup();
            // The page must have asked at least once before it closes; otherwise the later count
            // would prove nothing.
            assertTrue("asked", AppRunner.waitFor(() -> asks.get() > 0, 10000));
            screen.get().finish();
            screen.pause().stop().destroy();
            // Snapshot of the request count at the moment the page is gone; any rise after this
            // comes from a closed page.
            int asked = asks.get();

            Application app = RuntimeEnvironment.getApplication();
            AppRunner.offline();
            // The connectivity broadcast is sent after each state change, so any receiver still
            // registered sees both the drop and the return.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRunner.idle();
            AppRunner.onWifi();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRunner.idle();
            // waitFor runs for its full three seconds here, and the test passes only if no new
            // request arrives in that time.
            assertFalse("asked again", AppRunner.waitFor(() -> asks.get() > asked, 3000));
        } finally {
            // Restoring the saved handler keeps the failing route from leaking into later tests,
            // which share the server.
            StubServer.get().route("buildRequestUrl", details);
        }
    }
}
