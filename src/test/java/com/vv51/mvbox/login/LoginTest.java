package com.vv51.mvbox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.my.MyActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/**
 * The login (J03): from the My tab to the login screen, and a stand-in account logged in or
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<MyActivity> myTab;
    private MyActivity my;
    private AccountManagerActivity account;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void openLoginFromTheMyTab() {
        MainActivity main = AppRunner.launch();
        // The My tab's content, from the intent the main screen gives it.
        myTab = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup();
        my = myTab.get();
        AppRunner.print(my);
        my.findViewById(R.id.register_or_login).performClick();
        Intent next = AppRunner.nextStartedActivity(5000);
        assertEquals(AccountManagerActivity.class.getName(), next.getComponent().getClassName());
        myTab.pause().stop();
        account = Robolectric.buildActivity(AccountManagerActivity.class, next).setup().get();
        AppRunner.idle();
        AppRunner.print(account);
    }


    private void logIn(String user, String password) {
        ((EditText) account.findViewById(R.id.login_account_id)).setText(user);
        ((EditText) account.findViewById(R.id.login_account_password)).setText(password);
        account.findViewById(R.id.loginbt).performClick();
    }

    private String nextToast() {
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aStandInAccountLogsInAndTheMyTabShowsIt() {
        logIn("alice", "alice123");

        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        assertEquals(account.getString(R.string.login_successfully), nextToast());
        myTab.restart().start().resume();
        AppRunner.print(my);
        assertEquals(View.VISIBLE, my.findViewById(R.id.after_login_layout).getVisibility());
        assertEquals("Alice", ((TextView) my.findViewById(R.id.tv_my_page_nickname)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersAnswer() {
        logIn("alice", "wrong");

        assertEquals(account.getString(R.string.error_vvnum_login), nextToast());
        assertFalse(account.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithoutARequest() {
        logIn("alice", "");
        AppRunner.idle();

        // The overlay shows only while a request runs.
        assertFalse(((LoginFragment) account.getFragmentMap().get(0)).loginPopupWindow.isShowing());
        assertEquals(account.getString(R.string.password_hint_text), nextToast());
    }
}
