package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.resing.ResingerTabsTest;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Alice gives three of her flowers to Bob's work from its flower ranking; they move to Bob and she shows in the ranking. */
@RunWith(RobolectricTestRunner.class)
public class FlowerGiftTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void giftMovesFlowersAndShowsInTheRanking() {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        // Bob's "River Tune".
        DiscoverPlayerActivity player = ResingerTabsTest.openPlayer(main, "River Tune");
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "By the water"), 20000));
        player.findViewById(R.id.rl_find_flowers_ranking_content).performClick();
        FansContributionRankActivity ranking = Robolectric.buildActivity(FansContributionRankActivity.class,
                ResingerTabsTest.started(FansContributionRankActivity.class)).setup().get();

        ranking.findViewById(R.id.iv_send_flower).performClick();
        AppRunner.idle();
        ranking.findViewById(R.id.tv_gift_send_inc).performClick();
        ranking.findViewById(R.id.tv_gift_send_inc).performClick();
        ranking.findViewById(R.id.iv_gift_send).performClick();
        assertTrue("given", AppRunner.waitFor(() -> StubServer.get().store().where("flowers", "avid", "9002").stream()
                .anyMatch(row -> "20001".equals(row.getString("giverUserId")) && row.getIntValue("amount") == 3), 20000));
        JSONObject left = StubServer.get().store().find("flowerCounts", "userID", "20001");
        assertEquals(17, left.getIntValue("amount"));
        assertEquals("20002", StubServer.get().store().find("flowers", "giverUserId", "20001").getString("toUserID"));
        assertTrue("ranked", AppRunner.waitFor(() -> AppRunner.shows(ranking.findViewById(R.id.lv_fc_flowers_standing), "Alice"), 20000));
        AppRunner.print(ranking);
    }
}
