package com.vv51.mvbox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.my.LocationActivity;
import com.vv51.mvbox.my.SetBirthdayActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.my.MyActivity;

import net.m618070.k70e43.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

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
 * The account pages, from the My tab's login header: a stand-in account logged in or refused
 * (J03), a new phone number registered with its profile (J06), a forgotten password reset (J07).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<MyActivity> myTab;
    private MyActivity my;
    private ActivityController<AccountManagerActivity> accountPage;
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
    public void openLoginFromTheMyTab() throws Exception {
        MainActivity main = AppRunner.launch();
        // The My tab's content, from the intent the main screen gives it.
        myTab = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup();
        my = myTab.get();
        AppRunner.print(my);
        my.findViewById(R.id.register_or_login).performClick();
        Intent next = AppRunner.nextStartedActivity(5000);
        assertEquals(AccountManagerActivity.class.getName(), next.getComponent().getClassName());
        myTab.pause().stop();
        accountPage = Robolectric.buildActivity(AccountManagerActivity.class, next).setup();
        account = accountPage.get();
        AppRunner.idle();
        AppRunner.print(account);
    }


    private void logIn(String user, String password) {
        ((EditText) account.findViewById(R.id.login_account_id)).setText(user);
        ((EditText) account.findViewById(R.id.login_account_password)).setText(password);
        account.findViewById(R.id.loginbt).performClick();
    }

    private void tap(int id) {
        tap(account.findViewById(id));
    }

    /**
     * A user's tap, a second after the last: the pages ignore taps within half a second of the
     * last one, which the app keeps in a static that an earlier test in this JVM may have set.
     */
    private static void tap(View view) {
        ViewUtils.isFastClickWithin(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        AppRunner.idle();
    }

    private void type(int id, String text) {
        ((EditText) account.findViewById(id)).setText(text);
    }

    /** The code the stand-in's SMS sent to the phone. */
    private String smsTo(String phone) {
        AppRunner.waitFor(() -> StubServer.get().store().find("phoneCodes", "phone", phone) != null, 10000);
        return StubServer.get().store().find("phoneCodes", "phone", phone).getString("code");
    }

    /**
     * The latest toast reads the text, once it comes: the app shows its toasts through one Toast,
     * whose text a late answer to an earlier test's request may set first (a platform link's "The
     * server is busy", its stand-in stopped under it).
     */
    private static void assertToast(String text) {
        AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStandInAccountLogsInAndTheMyTabShowsIt() {
        logIn("alice", "alice123");

        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        assertToast(account.getString(R.string.login_successfully));
        myTab.restart().start().resume();
        AppRunner.print(my);
        assertEquals(View.VISIBLE, my.findViewById(R.id.after_login_layout).getVisibility());
        assertFalse(my.findViewById(R.id.register_or_login).isShown());
        assertEquals("Alice", ((TextView) my.findViewById(R.id.tv_my_page_nickname)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersAnswer() {
        logIn("alice", "wrong");

        assertToast(account.getString(R.string.error_vvnum_login));
        assertFalse(account.isFinishing());
    }

    /**
     * Carol's fourth login after three wrong passwords in a row asks for the picture code first: its
     * picture shows, a wrong code is refused with a new picture, and the right one lets the login
     * go on.
     */
    @Test
    public void tooManyWrongLoginsAskForThePictureCode() {
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            logIn("carol", "wrong");
            assertToast(account.getString(R.string.error_vvnum_login));
        }
        logIn("carol", "carol123");
        Intent next = started(VerifyCodeActivity.class);
        accountPage.pause().stop();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next).setup().get();
        android.widget.ImageView picture = (android.widget.ImageView) verify.findViewById(R.id.iv_testify_code);
        assertTrue("picture", AppRunner.waitFor(() -> picture.getDrawable() != null, 10000));
        JSONObject shown = StubServer.get().store().find("pictureCodes", "verifyType", "1");

        ShadowToast.reset();
        ((EditText) verify.findViewById(R.id.et_register_input_verify_code)).setText("0000".equals(shown.getString("code")) ? "1111" : "0000");
        tap(verify.findViewById(R.id.login_complete));
        assertToast(account.getString(R.string.wrong_authen_code));
        assertFalse(verify.isFinishing());
        assertTrue("new picture", AppRunner.waitFor(() -> StubServer.get().store().find("pictureCodes", "verifyType", "1") != shown, 10000));

        String code = StubServer.get().store().find("pictureCodes", "verifyType", "1").getString("code");
        ((EditText) verify.findViewById(R.id.et_register_input_verify_code)).setText(code);
        tap(verify.findViewById(R.id.login_complete));
        assertTrue("passed", AppRunner.waitFor(verify::isFinishing, 10000));
        shadowOf(account).receiveResult(next, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        ShadowToast.reset();
        accountPage.restart().start().resume();
        assertTrue("logged in", AppRunner.waitFor(account::isFinishing, 10000));
        assertToast(account.getString(R.string.login_successfully));
    }

    @Test
    public void anEmptyPasswordIsRefusedWithoutARequest() {
        logIn("alice", "");
        AppRunner.idle();

        // The overlay shows only while a request runs.
        assertFalse(((LoginFragment) account.getFragmentMap().get(0)).loginPopupWindow.isShowing());
        assertToast(account.getString(R.string.password_hint_text));
    }

    @Test
    public void aNewPhoneNumberRegistersCompletesItsProfileAndLogsIn() {
        assertTrue(AppRunner.shows(account.findViewById(R.id.register_account), "Register"));
        tap(R.id.register_account);
        AppRunner.print(account);

        type(R.id.register_input_phone_num, "1380000");
        ((android.widget.CheckBox) account.findViewById(R.id.register_user_agreement)).setChecked(true);
        tap(R.id.login_next_step);
        assertToast(account.getString(R.string.illegal_phone_num));

        type(R.id.register_input_phone_num, "13800001234");
        tap(R.id.login_next_step);
        String code = smsTo("13800001234");
        AppRunner.waitFor(() -> account.findViewById(R.id.et_register_input_auth_code) != null, 10000);
        AppRunner.print(account);
        type(R.id.et_register_input_auth_code, code);
        tap(R.id.login_next_step);
        AppRunner.waitFor(() -> account.findViewById(R.id.tv_register_nickname) != null, 10000);
        AppRunner.print(account);
        type(R.id.tv_register_nickname, "Newbie");
        type(R.id.register_account_password, "sing2024");
        type(R.id.et_input_password_again, "sing2024");
        tap(R.id.rb_register_female);
        AtomicBoolean loggedIn = new AtomicBoolean();
        VVApplication.from(account).getServiceContainer().getService(EventCenter.class)
                .addListener(EventType.eLoginOk, (type, data) -> loggedIn.set(true));
        tap(R.id.login_complete);
        Intent profilePage = started(RegisterPerfectInformationActivity.class);
        // The app logs the new user in meanwhile, storing the account anew that the page reads.
        assertTrue(AppRunner.waitFor(loggedIn::get, 10000));
        RegisterPerfectInformationActivity profile = Robolectric.buildActivity(RegisterPerfectInformationActivity.class,
                profilePage).setup().get();
        AppRunner.print(profile);
        String userID = VVApplication.from(profile).getServiceContainer().getService(LoginService.class)
                .getAccountModule().getVvNum();

        pick(profile, R.id.rl_my_birthday, SetBirthdayActivity.class, R.id.my_set_birthday_confirm);
        pick(profile, R.id.rl_my_location, LocationActivity.class, R.id.my_set_location_confirm);
        AppRunner.print(profile);
        tap(profile.findViewById(R.id.login_complete));
        assertTrue(AppRunner.waitFor(profile::isFinishing, 10000));

        JSONObject user = StubServer.get().store().find("users", "userID", userID);
        // Each pick is saved by its own request, which the page doesn't wait for.
        assertTrue(AppRunner.waitFor(() -> "1994-1-1".equals(user.getString("birthday"))
                && !user.getString("cityID").isEmpty(), 10000));
        assertEquals("Newbie", user.getString("nickName"));
        assertEquals("13800001234", user.getString("bindMobile"));
        assertEquals("sing2024", user.getString("password"));
        assertEquals(account.getString(R.string.female), user.getString("gender"));
        // Logged in as the new user: the My tab shows the new nickname.
        myTab.restart().start().resume();
        assertEquals(View.GONE, my.findViewById(R.id.before_login_layout).getVisibility());
        assertEquals("Newbie", ((TextView) my.findViewById(R.id.tv_my_page_nickname)).getText().toString());
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheBoundPhoneAndLogsIn() {
        assertTrue(AppRunner.shows(account.findViewById(R.id.forget_password), "Forgot password"));
        tap(R.id.forget_password);
        AppRunner.print(account);
        type(R.id.forget_password_phone_num, "bob");
        tap(R.id.login_next_step);
        // The account has a bound phone: the next page asks for it.
        assertTrue(AppRunner.waitFor(() -> account.getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container) instanceof RegainPasswordFragment, 10000));
        AppRunner.print(account);
        type(R.id.forget_password_phone_num, "13800000009");
        tap(R.id.login_next_step);
        assertToast(account.getString(R.string.please_input_security_phone_num));
        type(R.id.forget_password_phone_num, "13800000002");
        tap(R.id.login_next_step);
        String code = smsTo("13800000002");
        AppRunner.waitFor(() -> account.findViewById(R.id.tv_secret_phonenum) != null, 10000);
        AppRunner.print(account);
        assertOneSetOfHeaderButtons();
        type(R.id.forget_password_phone_num, code);
        tap(R.id.login_next_step);
        AppRunner.waitFor(() -> account.findViewById(R.id.iv_set_psw) != null, 10000);
        AppRunner.print(account);
        assertOneSetOfHeaderButtons();
        type(R.id.forget_password_phone_num, "newsong88");
        tap(R.id.login_complete);
        AppRunner.waitFor(() -> account.findViewById(R.id.loginbt) != null, 10000);
        AppRunner.print(account);
        assertEquals("newsong88", StubServer.get().store().find("users", "userID", "20002").getString("password"));

        logIn("13800000002", "newsong88");
        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        LoginService login = VVApplication.from(account).getServiceContainer().getService(LoginService.class);
        assertEquals("20002", login.getAccountModule().getVvNum());
    }

    /** The page shows the screen's header buttons and no copies of its own. */
    private void assertOneSetOfHeaderButtons() {
        for (int id : new int[] {R.id.login_return, R.id.login_cancel, R.id.login_next_step, R.id.login_complete}) {
            assertTrue(account.getResources().getResourceEntryName(id), shown(account.getWindow().getDecorView(), id) <= 1);
        }
    }

    /** How many views of the id are shown under the view. */
    private static int shown(View view, int id) {
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    /** The screen the app started for this class, past the update notice that may come first. */
    private static Intent started(Class<?> screen) {
        Intent next = AppRunner.nextStartedActivity(10000);
        while (next != null && DialogActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(10000);
        }
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Opens a picker from the page, confirms what it shows, and hands its answer back. */
    private static void pick(Activity page, int row, Class<? extends Activity> picker, int confirm) {
        tap(page.findViewById(row));
        Intent intent = started(picker);
        Activity opened = Robolectric.buildActivity(picker, intent).setup().get();
        AppRunner.waitFor(() -> ((BaseFragmentActivity) opened).isServiceCreated(), 10000);
        AppRunner.print(opened);
        tap(opened.findViewById(confirm));
        assertTrue(opened.isFinishing());
        shadowOf(page).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppRunner.idle();
    }

    /** Turns the phone: the account page is made anew from its saved state, then back is pressed. */
    private void turnThePhoneAndGoBack() {
        accountPage.recreate();
        account = accountPage.get();
        AppRunner.idle();
        account.onBackPressed();
        AppRunner.idle();
    }

    @Test
    public void theLoginPageTurnedWithThePhoneClosesOnBack() {
        turnThePhoneAndGoBack();

        assertTrue(account.isFinishing());
    }

    /**
     * Bob turns the phone on the picture code's screen: the account page behind it is made anew
     * from its saved state, gets the passed code's answer, and closes on back.
     */
    @Test
    public void thePictureCodePassedAfterTurningThePhoneClosesTheLoginPageOnBack() {
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            logIn("bob", "wrong");
            assertToast(account.getString(R.string.error_vvnum_login));
        }
        logIn("bob", "bob12345");
        Intent next = started(VerifyCodeActivity.class);
        accountPage.pause().stop();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next).setup().get();
        android.widget.ImageView picture = (android.widget.ImageView) verify.findViewById(R.id.iv_testify_code);
        assertTrue("picture", AppRunner.waitFor(() -> picture.getDrawable() != null, 10000));
        accountPage.recreate();
        account = accountPage.get();

        String code = StubServer.get().store().find("pictureCodes", "verifyType", "1").getString("code");
        ((EditText) verify.findViewById(R.id.et_register_input_verify_code)).setText(code);
        tap(verify.findViewById(R.id.login_complete));
        assertTrue("passed", AppRunner.waitFor(verify::isFinishing, 10000));
        shadowOf(account).receiveResult(next, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        accountPage.restart().start().resume();
        AppRunner.idle();
        account.onBackPressed();
        AppRunner.idle();

        assertTrue(account.isFinishing());
    }

    @Test
    public void theRegisterCodePageTurnedWithThePhoneClosesOnBack() {
        tap(R.id.register_account);
        type(R.id.register_input_phone_num, "13800005678");
        ((android.widget.CheckBox) account.findViewById(R.id.register_user_agreement)).setChecked(true);
        tap(R.id.login_next_step);
        smsTo("13800005678");
        assertTrue(AppRunner.waitFor(() -> account.findViewById(R.id.et_register_input_auth_code) != null, 10000));
        turnThePhoneAndGoBack();

        assertTrue(account.isFinishing());
    }

    /** Dave types his phone as the account: the recovery code is asked for that number and sent to it. */
    @Test
    public void aForgottenPasswordOfAPhoneAccountSendsTheCodeToThatPhone() {
        tap(R.id.forget_password);
        type(R.id.forget_password_phone_num, "13800000004");
        tap(R.id.login_next_step);

        assertEquals(6, smsTo("13800000004").length());
        assertTrue(AppRunner.waitFor(() -> account.findViewById(R.id.tv_secret_phonenum) != null, 10000));
    }
}
