/*
 * Checks flower gifting end to end by driving the app under Robolectric against the stub server.
 * giveThree goes from a work's player to that work's ranking screen and sends a gift of three.
 * Each test then checks two things: the rows the server stored and what the screens show. The
 * server restarts around every test, so each test's balances and gift rows start from the seeded
 * store. Results arrive asynchronously, so every check polls with AppRunner.waitFor up to its
 * timeout instead of reading the UI at once.
 */
package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.module.FlowerReceiveInfo;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.my.flowerstanding.FlowerReceiveActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.resing.ResingerTabsTest;

import net.m618070.k70e43.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Alice gives three of her flowers to a work from its flower ranking; they move to its singer and she shows in the ranking. */
@RunWith(RobolectricTestRunner.class)
public class FlowerGiftTest {

    /** A fresh store each time: each test's gift comes out of alice's twenty flowers. */
    @Before
    public void startServer() throws Exception {
        // This runs per test, not per class. The second test's counts (16 flowers, and exactly one
        // row from Alice) hold only if the first test's gift is no longer in the store.
        AppRunner.startServer();
    }

    @After
    public void stopServer() {
        // The store is stopped after every test so that the next @Before starts from the seeds
        // again.
        StubServer.stop();
    }

    /** From the player of the work, its flower ranking's send box: three flowers sent. */
    private static FansContributionRankActivity giveThree(DiscoverPlayerActivity player, String shown) {
        // Waits until the work's description is on screen before tapping the ranking. This ties
        // the player to the expected work and lets its details finish loading.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), shown), 20000));
        MyTabTest.tap(player.findViewById(R.id.rl_find_flowers_ranking_content));
        // Robolectric does not open activities that the app starts. The ranking screen is
        // therefore built from the Intent that the tap started.
        FansContributionRankActivity ranking = Robolectric.buildActivity(FansContributionRankActivity.class,
                ResingerTabsTest.started(FansContributionRankActivity.class)).setup().get();
        ranking.findViewById(R.id.iv_send_flower).performClick();
        // Lets the send panel lay out, so that its counter and send buttons can be found.
        AppRunner.idle();
        // Two increments give the three flowers that the test asserts. The panel's count therefore
        // begins at one.
        ranking.findViewById(R.id.tv_gift_send_inc).performClick();
        ranking.findViewById(R.id.tv_gift_send_inc).performClick();
        // Sending only starts the request and the animation, so callers poll for every result.
        ranking.findViewById(R.id.iv_gift_send).performClick();
        return ranking;
    }

    @Test
    public void giftMovesFlowersAndShowsInTheRanking() {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        // Bob's "River Tune".
        FansContributionRankActivity ranking = giveThree(ResingerTabsTest.openPlayer(main, "River Tune"), "By the water");
        // The gift is posted asynchronously. This polls for a flowers row on work 9002 whose giver
        // is 20001 and whose amount is exactly 3.
        assertTrue("given", AppRunner.waitFor(() -> StubServer.get().store().where("flowers", "avid", "9002").stream()
                .anyMatch(row -> "20001".equals(row.getString("giverUserId")) && row.getIntValue("amount") == 3), 20000));
        JSONObject left = StubServer.get().store().find("flowerCounts", "userID", "20001");
        // Twenty seeded flowers minus the three given leaves 17.
        assertEquals(17, left.getIntValue("amount"));
        // The gift's recipient must be the work's singer, 20002, not the giver.
        assertEquals("20002", StubServer.get().store().find("flowers", "giverUserId", "20001").getString("recipientUserId"));
        assertTrue("ranked", AppRunner.waitFor(() -> AppRunner.shows(ranking.findViewById(R.id.lv_fc_flowers_standing), "Alice"), 20000));
        // her own row, at the foot of the ranking
        TextView given = (TextView) ranking.findViewById(R.id.tv_send_gift_num);
        // The footer row must read have_send_flower filled with "3". contentEquals compares the
        // text even when getText returns a styled CharSequence.
        assertTrue("her gift", AppRunner.waitFor(() -> ranking.getString(R.string.have_send_flower, "3").contentEquals(given.getText()), 20000));
        // The gift's animation ends on the device's surface: the result shows and the panel closes.
        assertTrue("sent", AppRunner.waitFor(() -> ranking.getString(R.string.discover_gift_send_ok).equals(ShadowToast.getTextOfLatestToast())
                && ranking.findViewById(R.id.sv_gift_send_animation) == null, 20000));
        AppRunner.print(ranking);
    }

    /**
     * J25, J33: three flowers alice gives her own "Morning Song" are one gift: her My tab counts
     * them once and her flowers received lists them once.
     */
    @Test
    public void giftToOwnWorkIsCountedAndListedOnce() {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        // Alice is both the giver and the singer here, so the three flowers go back into her own
        // received count.
        giveThree(ResingerTabsTest.openPlayer(main, "Morning Song"), "Sung at dawn");
        assertTrue("given", AppRunner.waitFor(() -> StubServer.get().store().find("flowers", "giverUserId", "20001") != null, 20000));

        // Built fresh after the gift is stored, so the My screen loads counts that already include
        // it.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        // 13 from the seeds and these 3.
        TextView counter = (TextView) my.findViewById(R.id.tv_my_flowers_number);
        // Counted once, the gift gives 13 + 3 = 16. Counted twice, it would show 19 and this wait
        // would time out.
        assertTrue("counted", AppRunner.waitFor(() -> "16".equals(counter.getText().toString()), 20000));
        my.findViewById(R.id.rl_my_flowers_number).performClick();
        FlowerReceiveActivity received = MyTabTest.open(FlowerReceiveActivity.class);
        ListView list = ((PullToRefreshForListView) received.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // Waits until the received list holds four rows, this gift among them.
        assertTrue("listed", AppRunner.waitFor(() -> MyTabTest.rows(list).getCount() == 4, 20000));
        AppRunner.print(received);
        // Counts the rows whose nickname is Alice. Exactly one proves the gift was not listed
        // twice.
        int alice = 0;
        for (int i = 0; i < MyTabTest.rows(list).getCount(); i++) {
            alice += "Alice".equals(((FlowerReceiveInfo) MyTabTest.rows(list).getItem(i)).getNickName()) ? 1 : 0;
        }
        assertEquals(1, alice);
    }
}
