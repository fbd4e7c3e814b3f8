/*
 * Drives the login screen's QQ button against the stub server. It also provides loginScreen and
 * logOut, which other test classes reuse. launch waits for QQ app id 1101 in the pulled config,
 * and a click on the QQ button ends with OAuthManager holding the token. The sign-in also leaves a
 * bindings row for the QQ open id in the store and LoginService reporting the bound user's vv
 * number. The second test logs out through the screens and checks that a second click returns to
 * the same user.
 */
package com.vv51.mvbox.login.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.settings.SettingsActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

/**
 * The QQ button of the login screen (J04): OAuthManager's QQ listener gets the stand-in SDK's
 * token for the app id that the pulled config gives, and the app signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QqSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test of the class.
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }


    /** The app started; the pulled config carries QQ's app id. */
    private static MainActivity launch() {
        MainActivity main = AppRunner.launch();
        ConfigSource config = VVApplication.from(main).getServiceContainer().getService(ConfigSource.class);
        // Polls up to 10000 ms, because the app id appears only after the config has been pulled
        // from the server.
        assertTrue(AppRunner.waitFor(() -> "1101".equals(config.getQqAppId()), 10000));
        return main;
    }

    /** The login screen, as the My tab's login button opens it. */
    static AccountManagerActivity loginScreen(MainActivity main) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // caller clicks them.
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(main, AccountManagerActivity.class)).setup().get();
        // Lets the screen's startup work finish before the caller taps a button.
        AppRunner.idle();
        return account;
    }

    /** Logs out as the user does: My tab, settings, log out, confirm. */
    static void logOut(MainActivity main) {
        // My is built directly from an intent, the same way the login screen is built.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        MyTabTest.tap(my.findViewById(R.id.iv_my_setting));
        MyTabTest.tap(MyTabTest.open(SettingsActivity.class).findViewById(R.id.btn_logout));
        MyTabTest.tap(MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm));
        // Checked right away with no polling: log-out must be complete once the confirm tap
        // returns.
        assertFalse(VVApplication.from(main).getServiceContainer().getService(LoginService.class).isLoggedIn());
    }

    @Test
    public void theQqButtonSignsInWithTheStandInsToken() {
        MainActivity main = launch();
        AccountManagerActivity account = loginScreen(main);

        account.findViewById(R.id.login_qq).performClick();

        // The login screen finishing marks the end of the sign-in.
        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        // The token derives from app id 1101 and is held by OAuthManager's share item 1.
        assertEquals("qq-token-1101", OAuthManager.getInstance().getShareItem(1).getAccessToken());
        // A bindings row keyed by the QQ open id shows that the server registered the sign-in.
        JSONObject binding = StubServer.get().store().find("bindings", "bindingUserID", "qq-openid-1101");
        assertNotNull(binding);
        LoginService login = VVApplication.from(main).getServiceContainer().getService(LoginService.class);
        // The account the app now holds is the user that the binding points to.
        assertEquals(binding.getString("userID"), login.getAccountModule().getVvNum());
        // The new user is named as the QQ account is, not after its token.
        assertEquals("Quinn", StubServer.get().store().find("users", "userID", binding.get("userID")).getString("nickName"));
    }

    /** J04: the saved QQ token, still valid, signs in again after a log-out. */
    @Test
    public void theQqButtonSignsInAgainAfterLoggingOut() {
        MainActivity main = launch();
        AccountManagerActivity account = loginScreen(main);
        account.findViewById(R.id.login_qq).performClick();
        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        LoginService login = VVApplication.from(main).getServiceContainer().getService(LoginService.class);
        // The vv number from the first sign-in, kept for comparison after logging in again.
        String quinn = login.getAccountModule().getVvNum();
        logOut(main);

        // A fresh login screen, since the first one finished.
        account = loginScreen(main);
        account.findViewById(R.id.login_qq).performClick();

        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        assertTrue(login.isLoggedIn());
        // The same vv number shows the saved token led back to the existing user rather than
        // creating a new one.
        assertEquals(quinn, login.getAccountModule().getVvNum());
    }
}
