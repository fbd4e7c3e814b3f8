package com.vv51.mvbox.login.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.wxapi.WXEntryActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Answer;
import stubserver.Route;
import stubserver.StubServer;

/**
 * The Weibo and WeChat buttons of the login screen (J04): the stand-in clients sign in the
 * platform accounts of the app ids that the pulled config gives, the app fetches their profiles
 * from the platforms' stand-in routes, and signs in as a user with the platform's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.get().store().section("configure").getJSONObject("AndroidOther").remove("getWeiboAppKey");
        StubServer.get().store().section("configure").getJSONObject("AndroidOther").remove("getWeixinAppId");
        StubServer.stop();
    }

    private static MainActivity launch(String key, String value) {
        StubServer.get().store().section("configure").getJSONObject("AndroidOther").put(key, value);
        MainActivity main = AppRunner.launch();
        ConfigSource config = VVApplication.from(main).getServiceContainer().getService(ConfigSource.class);
        assertTrue(AppRunner.waitFor(() -> value.equals(key.equals("getWeiboAppKey")
                ? config.getWeiboAppKey() : config.getWeixinAppId()), 10000));
        return main;
    }

    private static void assertSignedInAs(AccountManagerActivity account, int type, String openId, String nickName) {
        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        JSONObject binding = StubServer.get().store().find("bindings", "bindingUserID", openId);
        assertNotNull(binding);
        assertEquals(type, binding.getIntValue("type"));
        LoginService login = VVApplication.from(account).getServiceContainer().getService(LoginService.class);
        assertEquals(binding.getString("userID"), login.getAccountModule().getVvNum());
        assertEquals(nickName, StubServer.get().store().find("users", "userID", binding.get("userID")).getString("nickName"));
    }

    @Test
    public void theWeiboButtonSignsInAsTheWeiboAccount() {
        AccountManagerActivity account = QqSignInTest.loginScreen(launch("getWeiboAppKey", "2201"));

        account.findViewById(R.id.login_sina_weibo).performClick();

        assertSignedInAs(account, 0, "weibo-uid-2201", "Wendy");
    }

    /**
     * Taps the Weibo button of the login screen: whether the app says that the saved token has run
     * out (its one toast is reused, so the text is read before the sign-in's own).
     */
    private static boolean tapWeiboSaysExpired(AccountManagerActivity account) {
        String expired = account.getString(R.string.token_expire);
        account.findViewById(R.id.login_sina_weibo).performClick();
        AppRunner.waitFor(() -> expired.equals(ShadowToast.getTextOfLatestToast()) || account.isFinishing(), 10000);
        return expired.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * J04: a minute after a log-out the saved Weibo token, renewed at the first sign-in, signs in
     * again as it is; hours later it has run out, and the Weibo client signs in anew.
     */
    @Test
    public void theWeiboButtonSignsInAgainAfterLoggingOut() {
        MainActivity main = launch("getWeiboAppKey", "2201");
        AccountManagerActivity account = QqSignInTest.loginScreen(main);
        account.findViewById(R.id.login_sina_weibo).performClick();
        assertSignedInAs(account, 0, "weibo-uid-2201", "Wendy");
        QqSignInTest.logOut(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        account = QqSignInTest.loginScreen(main);
        assertFalse(tapWeiboSaysExpired(account));
        assertSignedInAs(account, 0, "weibo-uid-2201", "Wendy");

        QqSignInTest.logOut(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        account = QqSignInTest.loginScreen(main);
        assertTrue(tapWeiboSaysExpired(account));
        assertSignedInAs(account, 0, "weibo-uid-2201", "Wendy");
    }

    @Test
    public void theWeixinButtonSignsInThroughTheAppsWeixinEntry() {
        AccountManagerActivity account = QqSignInTest.loginScreen(launch("getWeixinAppId", "3301"));

        account.findViewById(R.id.login_renren).performClick();
        Intent answer = AppRunner.nextStartedActivity(10000);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());

        assertSignedInAs(account, 4, "wx-openid-3301", "Wei");
    }

    /** The Weibo profile cannot be fetched: the login screen takes its spinner away, not waiting on. */
    @Test
    public void theWeiboButtonStopsWaitingWhenTheProfileFails() {
        AccountManagerActivity account = QqSignInTest.loginScreen(launch("getWeiboAppKey", "2201"));
        ViewGroup content = account.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        Route profile = StubServer.get().route("getWeiboUserInfoUrl", call -> Answer.status(500));
        try {
            account.findViewById(R.id.login_sina_weibo).performClick();

            assertTrue(AppRunner.waitFor(() -> content.getChildCount() == shown, 10000));
        } finally {
            StubServer.get().route("getWeiboUserInfoUrl", profile);
        }
    }
}
