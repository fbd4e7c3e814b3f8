/*
 * Robolectric tests that share one of the signed-in user's works from its info page and check what
 * reaches the stub server. Each test reaches the page through openAlicesWork, taps through the
 * share dialog and the target's screen, then polls the server's store until the expected rows
 * appear: a chat message, or share rows tagged with a platform. The server starts once per class,
 * so its store is shared by all four tests, whatever order JUnit runs them in. The tap and open
 * helpers from MyTabTest idle the main looper for a second before acting, so the app's 300 ms tap
 * filter does not drop a tap.
 */
package com.vv51.mvbox.login.share;

import static com.vv51.mvbox.my.MyTabTest.open;
import static com.vv51.mvbox.my.MyTabTest.rows;
import static com.vv51.mvbox.my.MyTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renn.rennsdk.RennClient;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.SendInfoActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A work shared to an in-app friend, picked from the friends the contacts picker lists, and to
 * Tencent Weibo.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    /**
     * Runs once for the class, not per test, so rows one test adds, such as the follow row, stay
     * in the store for the tests after it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Alice logged in, and her first work's page opened from her space. */
    private static MyWorksInfoActivity openAlicesWork() {
        // Signs in user 20001, whose works the later steps list.
        MainActivity main = AppRunner.launchLoggedIn();
        // The My tab's screen is built here from an intent, because the test does not start tab
        // activities through the main screen.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        // The logged-in header starts the personal space; open then takes that screen's intent and
        // passes over any other screens started meanwhile.
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        // rows() unwraps the header and footer adapters, so position 0 is the first work and not
        // the pull-to-refresh header.
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        // The works arrive asynchronously from the server, so the test polls for up to 20 s
        // instead of reading the list at once.
        assertTrue("works", AppRunner.waitFor(() -> rows(works).getCount() > 0, 20000));
        tap(rows(works).getView(0, null, works).findViewById(R.id.rl_my_space_works_comment));
        // A row's comment area opens the work's info page, which the share tests start from.
        return open(MyWorksInfoActivity.class);
    }

    @Test
    public void workSharesToAFriend() {
        // Alice follows Carol back, so they are friends.
        JSONObject followBack = new JSONObject();
        followBack.put("userID", "20001");
        followBack.put("followedID", "20003");
        // The row has to be stored before the picker opens, because the picker fetches its friends
        // from the server when it opens.
        StubServer.get().store().add("follows", null, followBack);
        MyWorksInfoActivity info = openAlicesWork();

        tap(info.findViewById(R.id.btn_my_works_info_share));
        // rl_share_vvfriend is the in-app friend target, which opens the contacts picker.
        tap(open(DialogActivity.class).findViewById(R.id.rl_share_vvfriend));
        SelectContractsActivity select = open(SelectContractsActivity.class);
        ListView friends = ((PullToRefreshForListView) select.getFirstPageView()
                .findViewById(R.id.ptrf_listview_select_contracts)).getRefreshableView();
        // Exactly one row is expected, since 20003 is the only user who counts as 20001's friend.
        assertTrue("friend", AppRunner.waitFor(() -> rows(friends).getCount() == 1, 20000));
        View carol = rows(friends).getView(0, null, friends);
        assertTrue(AppRunner.shows(carol, "Carol"));
        // The row's check box marks the contact, and the confirm button then sends the share.
        tap(carol.findViewById(R.id.cb_select_contract));
        tap(select.findViewById(R.id.tv_sure_select_contracts));
        // The share is a chat message to Carol that carries the work.
        assertTrue("shared", AppRunner.waitFor(() -> StubServer.get().store().where("messages", "toUserID", "20003")
                .stream().anyMatch(row -> "20001".equals(row.getString("fromUserID"))
                        && "7001".equals(JSONObject.parseObject(row.getString("extraData")).getString("AVID"))), 20000));
    }

    /**
     * The contacts picker's search: "car" lists Carol, alice's fan, who is picked from the
     * results and gets the share.
     */
    @Test
    public void searchedContactIsPicked() {
        MyWorksInfoActivity info = openAlicesWork();
        tap(info.findViewById(R.id.btn_my_works_info_share));
        tap(open(DialogActivity.class).findViewById(R.id.rl_share_vvfriend));
        SelectContractsActivity select = open(SelectContractsActivity.class);
        // The field is tapped first, as a user would, before the text goes in.
        tap(select.findViewById(R.id.et_search_text));
        ((EditText) select.findViewById(R.id.et_search_text)).setText("car");
        // The search results are a plain ListView with no pull-to-refresh header, so its adapter
        // is read directly and position 0 is the first match.
        ListView found = (ListView) select.findViewById(R.id.lv_search_contract);
        assertTrue("found", AppRunner.waitFor(() -> found.isShown() && found.getAdapter() != null
                && found.getAdapter().getCount() == 1, 20000));
        View carol = found.getAdapter().getView(0, null, found);
        assertTrue(AppRunner.shows(carol, "Carol"));
        tap(carol.findViewById(R.id.cb_select_contract));
        tap(select.findViewById(R.id.tv_sure_select_contracts));
        // Unlike the friend test, this one checks only the sender of the message, not the work it
        // carries.
        assertTrue("shared", AppRunner.waitFor(() -> StubServer.get().store().where("messages", "toUserID", "20003")
                .stream().anyMatch(row -> "20001".equals(row.getString("fromUserID"))), 20000));
    }

    /**
     * J29: a work shared to Tencent Weibo: the send screen signs in to QQ, posts the status to
     * Tencent Weibo's address, which the stand-in keeps as a share, and closes. Renren, ticked
     * on the same screen, signs in and gets the share too.
     */
    @Test
    public void workSharesToTencentWeibo() {
        MyWorksInfoActivity info = openAlicesWork();
        ConfigSource config = VVApplication.from(info).getServiceContainer().getService(ConfigSource.class);
        // The share is tapped only after the config service reports the QQ app id 1101.
        assertTrue(AppRunner.waitFor(() -> "1101".equals(config.getQqAppId()), 10000));

        tap(info.findViewById(R.id.btn_my_works_info_share));
        tap(open(DialogActivity.class).findViewById(R.id.rl_share_qqweibo));
        SendInfoActivity send = open(SendInfoActivity.class);
        ((EditText) send.findViewById(R.id.et_send_info)).setText("Hear this");
        // Ticking Renren on the same send screen makes one save post to both platforms.
        tap(send.findViewById(R.id.iv_send_share_renn));
        tap(send.findViewById(R.id.btn_my_save));

        // The success text is read from resources, so the check does not depend on the app's
        // language.
        String shared = send.getString(R.string.weibosdk_demo_toast_share_success);
        assertTrue("sent", AppRunner.waitFor(() -> shared.equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(send.isFinishing());
        JSONObject status = StubServer.get().store().find("shares", "platform", "qqweibo");
        // The Tencent Weibo status is the typed text followed by ">>" and whatever the app appends
        // after it.
        assertTrue(status.getString("content").startsWith("Hear this>>"));
        assertEquals("qq-openid-1101", status.getString("openId"));
        // The Renren post can arrive after the Tencent Weibo one, so it is polled for separately
        // rather than asserted at once.
        assertTrue("renren", AppRunner.waitFor(() -> StubServer.get().store().find("shares", "platform", "renren") != null, 10000));
        JSONObject renren = StubServer.get().store().find("shares", "platform", "renren");
        assertEquals("renren-uid-4401", renren.getString("openId"));
        // Renren gets the typed text exactly, with nothing appended.
        assertEquals("Hear this", renren.getString("content"));
    }

    /**
     * A Renren share of the work prepared while Renren is signed out waits; once the user signs in
     * to Renren it is posted with the token the sign-in gave.
     */
    @Test
    public void aRenrenShareWaitingForTheSignInIsPostedOnceSignedIn() {
        MyWorksInfoActivity info = openAlicesWork();
        ConfigSource config = VVApplication.from(info).getServiceContainer().getService(ConfigSource.class);
        assertTrue(AppRunner.waitFor(() -> "4401".equals(config.getRenrenAppId()), 10000));
        // RenrenShare is driven directly with a Bundle, without going through the send screen.
        RenrenShare renren = new RenrenShare(info);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("msg", "Sing along");
        // The title, url, image and sub-title keys are given as empty strings, so the bundle
        // carries only the message as content.
        for (String key : new String[] {"title", "url", "image", "title_sub"}) {
            bundle.putString(key, "");
        }
        renren.share(bundle);
        // The "not login" toast shows that the share was held back while Renren was signed out.
        assertTrue(AppRunner.waitFor(() -> "not login".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Signing in through the Renren client is what lets the held share go out; the test then
        // polls for a Renren row carrying "Sing along".
        RennClient.getInstance(info).login(info);
        assertTrue("renren", AppRunner.waitFor(() -> StubServer.get().store().where("shares", "platform", "renren")
                .stream().anyMatch(row -> "Sing along".equals(row.getString("content"))), 10000));
    }
}
