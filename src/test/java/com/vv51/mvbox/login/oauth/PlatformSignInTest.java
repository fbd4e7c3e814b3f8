package com.vv51.mvbox.login.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

    private AccountManagerActivity loginScreen(String key, String value) {
        StubServer.get().store().section("configure").getJSONObject("AndroidOther").put(key, value);
        MainActivity main = AppRunner.launch();
        ConfigSource config = VVApplication.from(main).getServiceContainer().getService(ConfigSource.class);
        assertTrue(AppRunner.waitFor(() -> value.equals(key.equals("getWeiboAppKey")
                ? config.getWeiboAppKey() : config.getWeixinAppId()), 10000));
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(main, AccountManagerActivity.class)).setup().get();
        AppRunner.idle();
        return account;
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
        AccountManagerActivity account = loginScreen("getWeiboAppKey", "2201");

        account.findViewById(R.id.login_sina_weibo).performClick();

        assertSignedInAs(account, 0, "weibo-uid-2201", "Wendy");
    }

    @Test
    public void theWeixinButtonSignsInThroughTheAppsWeixinEntry() {
        AccountManagerActivity account = loginScreen("getWeixinAppId", "3301");

        account.findViewById(R.id.login_renren).performClick();
        Intent answer = AppRunner.nextStartedActivity(10000);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());

        assertSignedInAs(account, 4, "wx-openid-3301", "Wei");
    }
}
