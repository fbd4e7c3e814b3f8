/*
 * Robolectric tests that walk the app's settings screens, each against a fresh stub server.
 * Screens are opened by clicking a row and then building the activity from the intent that click
 * started (MyTabTest.open). The press helper first moves the main looper's clock three seconds,
 * because a shared tap-throttle rejects taps that come too close together. Most tests then either
 * check the server's store directly (passwords, blacklist pairs, bindings, phone codes) or poll
 * for the latest toast. Sub-screens that return a choice hand their result back through
 * returnResult, and the player tests start the hot list the same way the Library page's link does.
 */
package com.vv51.mvbox.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.musicbox.MusicboxRouter;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.settings.accountandsecurity.AccountAndSecurityActivity;
import com.vv51.mvbox.settings.accountandsecurity.AssociateThirdPartActivity;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import net.m618070.k70e43.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Answer;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Settings opened from the My tab: a switch keeps its state across a new start of the screen,
 * the about page checks the stand-in server for a newer version and opens the agreement and
 * new-features pages, the cache is measured and cleared, help and recommendations open, the
 * blacklist lists and unblocks, the chosen shake and sleep timer act on the player, and account
 * and security change the password, bind a security phone and link QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test is a new start of the app, with the stand-in's data as shipped (tests change
     * passwords, links and the blacklist).
     */
    @Before
    public void startServer() throws Exception {
        // Runs before every test, unlike the class-level setup in the other test classes, so each
        // test sees the seeded data unchanged.
        AppRunner.startServer();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Clicks the My tab's settings icon and builds the settings screen from the intent that click
     * started.
     */
    private static SettingsActivity openSettings(MyActivity my) {
        my.findViewById(R.id.iv_my_setting).performClick();
        return MyTabTest.open(SettingsActivity.class);
    }

    /**
     * Sends a down and an up event at view-local point (1,1) with the same timestamp. This goes
     * through the view's touch handling rather than straight to its click listener.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Besides the switch and update check, this test also shows why later tests pause between
     * taps: the last tap time carries over between screens.
     */
    @Test
    public void switchIsKeptAfterRestartAndUpdateIsFound() {
        MainActivity main = AppRunner.launch();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        SettingsActivity settings = openSettings(my);
        CustomSwitchView wifiOnly = (CustomSwitchView) settings.findViewById(R.id.csv_downloadinwifi);
        // The expected value is taken from the current state, so the test holds whichever state
        // was saved before.
        boolean turnedTo = !wifiOnly.getSwitchStatus();
        tap(wifiOnly);
        assertEquals(turnedTo, wifiOnly.getSwitchStatus());
        // Finishing and opening a new settings screen makes the switch read its state again, not
        // reuse the old view.
        settings.finish();

        settings = openSettings(my);
        assertEquals(turnedTo, ((CustomSwitchView) settings.findViewById(R.id.csv_downloadinwifi)).getSwitchStatus());

        // ViewUtils keeps the last tap time across screens (and tests): the user waits before this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settings.findViewById(R.id.rl_about_vv_music).performClick();
        AboutVVMusicActivity about = MyTabTest.open(AboutVVMusicActivity.class);
        about.findViewById(R.id.rl_setting_update).performClick();
        DialogActivity dialog = MyTabTest.open(DialogActivity.class);
        AppRunner.print(dialog);
        // The expected dialog text is read from the server's appUpdate section, so the test
        // follows whatever the seeds contain.
        String info = StubServer.get().store().section("appUpdate").getString("info");
        assertTrue(info, MyTabTest.shows(dialog.getWindow().getDecorView(), info));
    }

    /**
     * Builds a fresh My tab from the main screen and then opens settings through it.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        return openSettings(Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get());
    }

    /** Taps the row (after the pause ViewUtils asks between taps) and opens the screen it starts. */
    private static <T extends Activity> T tapAndOpen(Activity screen, int row, Class<T> cls) {
        // Goes through press, so the three-second pause happens before the row's click.
        press(screen.findViewById(row));
        return MyTabTest.open(cls);
    }

    /** A tap a while after the last one, as ViewUtils asks. */
    private static void press(View view) {
        // Advancing the main looper's clock three seconds also runs anything posted in that time;
        // it is what lets the tap-throttle accept the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
    }

    /** The page the screen's web view loaded, as the stand-in server serves it. */
    public static String loadedPage(Activity screen) throws Exception {
        // The screen's first WebView, searched depth-first, supplies the URL it last loaded; the
        // page is then fetched again from that URL.
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        // The fetch is a real network read from the stub server, and the page text is decoded as
        // UTF-8.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Depth-first pre-order search that returns the first view of the wanted class and null if
     * there is none; a view that is not a ViewGroup ends the loop at once.
     */
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        // The instanceof test sits in the loop condition, so leaf views are checked only by the
        // match above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cacheMadeAfterStartIsShownAndClearedAndHelpPagesOpen() throws Exception {
        MainActivity main = AppRunner.launchLoggedIn();
        // Cache made while the app runs, after the start measured it.
        File cached = new File(VVApplication.from(main).getServiceContainer().getService(ConfigSource.class).getTempDir(), "cached.tmp");
        cached.getParentFile().mkdirs();
        // 4096 zero bytes give a non-zero size, which is why the clear row must start out enabled.
        Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = openSettings(main);
        View clearRow = settings.findViewById(R.id.rl_clear_cache);
        assertTrue(clearRow.isEnabled());

        // The clear row asks for confirmation in a dialog screen before anything is deleted.
        DialogActivity dialog = tapAndOpen(settings, R.id.rl_clear_cache, DialogActivity.class);
        dialog.findViewById(R.id.rl_confirm).performClick();
        String done = settings.getString(R.string.clear_cache_complete);
        View size = settings.findViewById(R.id.tv_clear_cache_size);
        // The toast and the row's update are posted from two threads, in either order.
        assertTrue(AppRunner.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast())
                && size.getVisibility() == View.GONE, 10000));
        // The file is checked only after the toast and the hidden size, so the clearing has
        // finished by then.
        assertFalse(cached.exists());
        assertFalse(clearRow.isEnabled());
        assertEquals(View.GONE, size.getVisibility());

        // Each help-like row opens a WebPageActivity; the page is identified by its heading in the
        // served HTML.
        WebPageActivity help = tapAndOpen(settings, R.id.rl_setting_help, WebPageActivity.class);
        assertTrue(loadedPage(help).contains("<h1>Help</h1>"));
        WebPageActivity apps = tapAndOpen(settings, R.id.rl_app_popularizing, WebPageActivity.class);
        assertTrue(loadedPage(apps).contains("<h1>App recommendations</h1>"));
    }

    @Test
    public void aboutOpensAgreementAndNewFeatures() throws Exception {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        AboutVVMusicActivity about = tapAndOpen(settings, R.id.rl_about_vv_music, AboutVVMusicActivity.class);
        WebPageActivity agreement = tapAndOpen(about, R.id.rl_user_protocol, WebPageActivity.class);
        assertTrue(loadedPage(agreement).contains("<h1>User agreement</h1>"));
        WebPageActivity features = tapAndOpen(about, R.id.rl_new_function_introduction, WebPageActivity.class);
        assertTrue(loadedPage(features).contains("<h1>New features</h1>"));
    }

    /** The list's row that shows the text, once laid out. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void blacklistListsBlockedUsersAndOneIsRemoved() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        SettingBlacklistActivity blacklist = tapAndOpen(settings, R.id.rl_black_list, SettingBlacklistActivity.class);
        ListView list = (ListView) blacklist.findViewById(R.id.lv_blacklist);
        // Both blocked users must be listed before anything is clicked, so the list has finished
        // loading.
        assertTrue(AppRunner.waitFor(() -> row(list, "Bob") != null && row(list, "Erin") != null, 10000));
        AppRunner.print(blacklist);

        // The row is looked up by its text, not by its position, because the load order of the
        // rows is not fixed.
        row(list, "Bob").findViewById(R.id.btn_blacklist_operate).performClick();
        // Blacklist rows are keyed by "blocker/blocked"; removing Bob deletes pair 20001/20002
        // while 20001/20009 stays.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("blacklist", "pair", "20001/20002") == null, 10000));
        assertTrue(StubServer.get().store().find("blacklist", "pair", "20001/20009") != null);
        blacklist.finish();

        // A new blacklist screen loads again from the server, so Bob's absence shows the removal
        // was stored and not only hidden.
        SettingBlacklistActivity again = tapAndOpen(settings, R.id.rl_black_list, SettingBlacklistActivity.class);
        ListView listed = (ListView) again.findViewById(R.id.lv_blacklist);
        assertTrue(AppRunner.waitFor(() -> row(listed, "Erin") != null, 10000));
        assertEquals(null, row(listed, "Bob"));
    }

    @Test
    public void feedbackAnsweredWithoutReturnCodeShowsTheError() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        UsersFeedBackActivity feedback = tapAndOpen(settings, R.id.rl_users_feedback, UsersFeedBackActivity.class);
        // The server is busy and answers with an error that has no return code.
        JSONObject busy = new JSONObject();
        busy.put("error", "busy");
        // From here on, feedback posts get a JSON answer that has an error field but no retCode.
        StubServer.get().route("getFeedbackUrl", call -> Answer.json(busy));

        ((EditText) feedback.findViewById(R.id.et_user_feedback)).setText("The lyrics lag behind");
        // press waits out the tap-throttle; a plain click this soon after opening the screen could
        // be ignored.
        press(feedback.findViewById(R.id.btn_my_save));
        String error = feedback.getString(R.string.report_err);
        assertTrue(AppRunner.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The screen stays open after the error, so the user's text is not lost.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void blacklistUnblockThatFailedCanBeTriedAgain() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        SettingBlacklistActivity blacklist = tapAndOpen(settings, R.id.rl_black_list, SettingBlacklistActivity.class);
        ListView list = (ListView) blacklist.findViewById(R.id.lv_blacklist);
        assertTrue(AppRunner.waitFor(() -> row(list, "Bob") != null, 10000));
        // The first unblock meets a server error; the next one goes through.
        Store store = StubServer.get().store();
        // A one-element array serves as a counter the lambda can change, because captured locals
        // must be effectively final.
        int[] calls = {0};
        StubServer.get().route("getUnblockUrl", call -> {
            // The post-increment makes only the first call, seen as zero, fail with status 500;
            // every later call unblocks.
            if (calls[0]++ == 0) {
                return Answer.status(500);
            }
            // Later calls remove the pair named by the request's p1 and p2 parameters, as the real
            // unblock would.
            store.remove("blacklist", "pair", call.param("p1") + "/" + call.param("p2"));
            JSONObject out = new JSONObject();
            out.put("retCode", "1000");
            out.put("relation", 0);
            return Answer.json(out);
        });

        // The toast count before the tap lets the wait tell a new error toast from one shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        press(row(list, "Bob").findViewById(R.id.btn_blacklist_operate));
        // The user waits for the error toast before tapping again.
        assertTrue(AppRunner.waitFor(() -> calls[0] == 1 && ShadowToast.shownToastCount() > toasts, 10000));
        // The row is looked up again, because the list may have rebuilt its views after the
        // failure.
        press(row(list, "Bob").findViewById(R.id.btn_blacklist_operate));
        assertTrue(AppRunner.waitFor(() -> store.find("blacklist", "pair", "20001/20002") == null, 10000));
    }

    /** Settings → shut down at a certain time: the choice tapped closes the page and reaches settings. */
    private static void pickSleepTimer(SettingsActivity settings, int choice) {
        // The chosen option closes the timer screen at once; its result is then delivered to
        // settings by hand.
        SelectShutTimeActivity timer = tapAndOpen(settings, R.id.rl_shut_down_at_certain_time, SelectShutTimeActivity.class);
        timer.findViewById(choice).performClick();
        assertTrue(timer.isFinishing());
        returnResult(timer, settings);
    }

    /** The result the closed screen gave, handed to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Delivers the finished screen's result code and data to the opener's onActivityResult.
        // The request intent is rebuilt with the closed screen's class.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** Plays the hot list "Weekly hits" (its songs 3003, 3002, 3001), as its link on the Library page does. */
    private static MusicBoxPlayActivity playHotList(MainActivity main) {
        // The Library screen must have created its service before the router can act for it, hence
        // the wait.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        // The same prompt text the Library page's link sends through its JS bridge is handed to
        // MusicboxRouter, which starts the player.
        new MusicboxRouter(library, VVApplication.from(library).getServiceContainer()).handleJsPrompt("901",
                "android_mvbox_api:{\"from\":\"hotlist\",\"tag\":\"Weekly hits\",\"type\":1,\"fe_source\":0}", null);
        MusicBoxPlayActivity player = MyTabTest.open(MusicBoxPlayActivity.class);
        // "Spring Breeze" showing means the list's playback has started on the player screen.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Spring Breeze"), 10000));
        return player;
    }

    @Test
    public void shakeSetToNextSongPlaysTheNextSong() {
        MainActivity main = AppRunner.launchLoggedIn();
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // A shadow accelerometer is added before settings opens, so shake detection has a sensor
        // to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SettingsActivity settings = openSettings(main);
        SelectShakefuncActivity shake = tapAndOpen(settings, R.id.rl_shake_phone, SelectShakefuncActivity.class);
        // The option is picked, then back returns; the result is handed to settings, which updates
        // its label.
        shake.findViewById(R.id.next_song).performClick();
        shake.findViewById(R.id.iv_back).performClick();
        returnResult(shake, settings);
        assertEquals(settings.getString(R.string.switching_next_song),
                ((TextView) settings.findViewById(R.id.tv_shake_phone_option)).getText().toString());

        MusicBoxPlayActivity player = playHotList(main);
        // The phone at rest, then shaken sideways a tenth of a second later.
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
        // The 100 ms step puts time between the two samples, so the change in readings counts as a
        // shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 9.8f}).build());
        // "Night Train" on screen means the shake moved playback to the next song in the list.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Night Train"), 10000));
    }

    /** The art resource an image view shows. */
    private static int shownArt(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, which tells
        // the play and pause art apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sleepTimerStopsTheMusicWhenItsTimeIsUp() {
        AppRunner.onWifi();
        // The device's alarms go off as its clock passes them.
        ShadowAlarmManager.setAutoSchedule(true);
        MainActivity main = AppRunner.launchLoggedIn();
        SettingsActivity settings = openSettings(main);
        // The 10-minute option; the label must then read 10 followed by the minute string.
        pickSleepTimer(settings, R.id.shut_10);
        TextView shown = (TextView) settings.findViewById(R.id.tv_shut_down_time);
        assertEquals("10" + settings.getString(R.string.minute), shown.getText().toString());

        MusicBoxPlayActivity player = playHotList(main);
        ImageView play = (ImageView) player.findViewById(R.id.iv_play);
        // The pause art on the play button means music is playing, so the timer has something to
        // stop.
        assertTrue(AppRunner.waitFor(() -> shownArt(play) == R.drawable.pause, 10000));
        // Advancing the looper clock ten minutes, with auto-scheduled alarms, lets the timer's
        // alarm fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        String stopped = settings.getString(R.string.shut_music_in_time);
        assertTrue(AppRunner.waitFor(() -> stopped.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Back to the play art means playback stopped; the settings label also resets to off.
        assertTrue(AppRunner.waitFor(() -> shownArt(play) == R.drawable.play, 10000));
        assertEquals(settings.getString(R.string.start_off), shown.getText().toString());
    }

    @Test
    public void sleepTimerSwitchedOffLeavesTheMusicPlaying() {
        AppRunner.onWifi();
        ShadowAlarmManager.setAutoSchedule(true);
        MainActivity main = AppRunner.launchLoggedIn();
        SettingsActivity settings = openSettings(main);
        pickSleepTimer(settings, R.id.shut_10);
        // The user thinks better of it and switches the timer off again.
        pickSleepTimer(settings, R.id.forbid);
        TextView shown = (TextView) settings.findViewById(R.id.tv_shut_down_time);
        assertEquals(settings.getString(R.string.start_off), shown.getText().toString());

        MusicBoxPlayActivity player = playHotList(main);
        ImageView play = (ImageView) player.findViewById(R.id.iv_play);
        assertTrue(AppRunner.waitFor(() -> shownArt(play) == R.drawable.pause, 10000));
        // Ten minutes pass and idle flushes posted work; only the latest toast is checked for the
        // stop message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AppRunner.idle();
        assertFalse(settings.getString(R.string.shut_music_in_time).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordIsChangedWithTheSmsCode() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        AccountAndSecurityActivity security = tapAndOpen(settings, R.id.rl_reset_password, AccountAndSecurityActivity.class);
        DialogActivity hint = tapAndOpen(security, R.id.rl_modify_psw, DialogActivity.class);
        hint.findViewById(R.id.rl_confirm).performClick();
        ModifyPswActivity modify = MyTabTest.open(ModifyPswActivity.class);
        // The code the stand-in sent to Alice's phone.
        Store store = StubServer.get().store();
        // The code appears in the store's phoneCodes once the modify screen has asked the server
        // to send one.
        assertTrue(AppRunner.waitFor(() -> store.find("phoneCodes", "phone", "13800000001") != null, 10000));
        String code = store.find("phoneCodes", "phone", "13800000001").getString("code");

        ((EditText) modify.findViewById(R.id.forget_password_phone_num)).setText(code.equals("000000") ? "111111" : "000000");
        // The field first gets a value sure to differ from the sent code: "111111" when the code
        // is "000000", otherwise "000000".
        press(modify.findViewById(R.id.login_next_step));
        // The expected toast is whatever ErrorMessageHelper maps code 1029 to, so the test follows
        // the app's own message table.
        String wrong = ErrorMessageHelper.getInstance(modify).getErrorMessage("1029");
        assertTrue(AppRunner.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppRunner.print(modify);
        ((EditText) modify.findViewById(R.id.forget_password_phone_num)).setText(code);
        press(modify.findViewById(R.id.login_next_step));
        // The set-password view appears only once the correct code has been accepted.
        assertTrue(AppRunner.waitFor(() -> modify.findViewById(R.id.iv_set_psw) != null, 10000));
        ((EditText) modify.findViewById(R.id.forget_password_phone_num)).setText("spring2015");
        // The new password goes into the same field id that held the code, since the page reuses
        // that field.
        press(modify.findViewById(R.id.login_complete));

        // The login screen follows, where the new password logs Alice in.
        AccountManagerActivity login = MyTabTest.open(AccountManagerActivity.class);
        // The store holds the new password as soon as the login screen has opened.
        assertEquals("spring2015", store.find("users", "userID", "20001").getString("password"));
        ((EditText) login.findViewById(R.id.login_account_id)).setText("alice");
        ((EditText) login.findViewById(R.id.login_account_password)).setText("spring2015");
        login.findViewById(R.id.loginbt).performClick();
        String welcome = login.getString(R.string.login_successfully);
        assertTrue(AppRunner.waitFor(() -> welcome.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The reset screen changes the password from the old one, which the stand-in takes from a POST's body. */
    @Test
    public void passwordIsChangedWithTheOldOne() {
        MainActivity main = AppRunner.launchLoggedIn();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                new Intent(main, ResetPwdActivity.class)).setup().get();
        ((EditText) reset.findViewById(R.id.reset_pwd_old)).setText("alice123");
        ((EditText) reset.findViewById(R.id.reset_pwd_new)).setText("spring2015");
        ((EditText) reset.findViewById(R.id.reset_pwd_new_again)).setText("spring2015");
        // The old and new passwords go in the POST body; the store's password is checked after the
        // success toast.
        press(reset.findViewById(R.id.login_complete));
        String changed = reset.getString(R.string.reset_pwd_success);
        assertTrue(AppRunner.waitFor(() -> changed.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("spring2015", StubServer.get().store().find("users", "userID", "20001").getString("password"));
    }

    @Test
    public void passwordPageTurnedWithTheScreenClosesQuietly() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        AccountAndSecurityActivity security = tapAndOpen(settings, R.id.rl_reset_password, AccountAndSecurityActivity.class);
        DialogActivity hint = tapAndOpen(security, R.id.rl_modify_psw, DialogActivity.class);
        hint.findViewById(R.id.rl_confirm).performClick();
        // Other screens started meanwhile are skipped; next ends up null only if no start arrives
        // within five seconds.
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !ModifyPswActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue(next != null);
        org.robolectric.android.controller.ActivityController<ModifyPswActivity> page =
                Robolectric.buildActivity(ModifyPswActivity.class, next).setup();
        // The screen turns: the page is made anew from its saved state, closes itself and goes.
        page.recreate();
        assertTrue(page.get().isFinishing());
        // Driving it down to destroy shows that closing from the saved state raises no error.
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }

    @Test
    public void userMadeByQqSignInBindsASecurityPhone() {
        Store store = StubServer.get().store();
        MainActivity main = AppRunner.launch();
        ConfigSource config = VVApplication.from(main).getServiceContainer().getService(ConfigSource.class);
        // QQ sign-in needs the app id from the server's config, so the test waits until it has
        // arrived.
        assertTrue(AppRunner.waitFor(() -> "1101".equals(config.getQqAppId()), 10000));
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        AccountManagerActivity account = tapAndOpen(my, R.id.register_or_login, AccountManagerActivity.class);
        // Signing in with QQ finishes the account screen; the new user's id is then read from the
        // binding row for the QQ openid.
        account.findViewById(R.id.login_qq).performClick();
        assertTrue(AppRunner.waitFor(account::isFinishing, 10000));
        String userID = store.find("bindings", "bindingUserID", "qq-openid-1101").getString("userID");

        SettingsActivity settings = openSettings(main);
        AccountAndSecurityActivity security = tapAndOpen(settings, R.id.rl_reset_password, AccountAndSecurityActivity.class);
        BindSecurityPhoneActivity bind = tapAndOpen(security, R.id.rl_secret_phonenum, BindSecurityPhoneActivity.class);
        press(bind.findViewById(R.id.tv_goto_bind_security_phone));
        // The bind page's phone field appears only after the bind link has been followed.
        assertTrue(AppRunner.waitFor(() -> bind.findViewById(R.id.forget_password_phone_num) != null, 10000));
        ((EditText) bind.findViewById(R.id.forget_password_phone_num)).setText("13900000009");
        press(bind.findViewById(R.id.login_next_step));
        // The code row appears once the page has asked the server to text the phone.
        assertTrue(AppRunner.waitFor(() -> store.find("phoneCodes", "phone", "13900000009") != null, 10000));
        String code = store.find("phoneCodes", "phone", "13900000009").getString("code");
        // The text message takes a while; the page meanwhile shows its code field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRunner.print(bind);

        // The code page, beside the phone page whose field has the same id, once the code's answer is in.
        assertTrue(AppRunner.waitFor(() -> bind.findViewById(R.id.tv_verify_code_count_down) != null, 10000));
        // The countdown's parent is the code page; searching from it picks the code field and not
        // the phone page's field with the same id.
        View codePage = (View) bind.findViewById(R.id.tv_verify_code_count_down).getParent();
        EditText codeField = (EditText) codePage.findViewById(R.id.forget_password_phone_num);
        // The same rule as before gives a wrong code: "111111" if the code is "000000", otherwise
        // "000000".
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        press(bind.findViewById(R.id.login_next_step));
        String wrong = ErrorMessageHelper.getInstance(bind).getErrorMessage("1029");
        assertTrue(AppRunner.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The user reads the toast; the page clears the field meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        codeField.setText(code);
        press(bind.findViewById(R.id.login_next_step));
        // The phone counts as bound once the new user's row in the store holds it as bindMobile.
        assertTrue(AppRunner.waitFor(() -> "13900000009".equals(store.find("users", "userID", userID).getString("bindMobile")), 10000));
        AppRunner.print(bind);
    }

    @Test
    public void qqIsLinkedAndUnlinked() {
        Store store = StubServer.get().store();
        MainActivity main = AppRunner.launchLoggedIn();
        ConfigSource config = VVApplication.from(main).getServiceContainer().getService(ConfigSource.class);
        assertTrue(AppRunner.waitFor(() -> "1101".equals(config.getQqAppId()), 10000));
        SettingsActivity settings = openSettings(main);
        AccountAndSecurityActivity security = tapAndOpen(settings, R.id.rl_reset_password, AccountAndSecurityActivity.class);
        AssociateThirdPartActivity qq = tapAndOpen(security, R.id.rl_qq_banding, AssociateThirdPartActivity.class);
        AppRunner.print(qq);

        press(qq.findViewById(R.id.tv_third_part_oper));
        // Exactly one binding row for user 20001 shows that linking added a single link.
        assertTrue(AppRunner.waitFor(() -> store.where("bindings", "userID", "20001").size() == 1, 10000));
        assertEquals("qq-openid-1101", store.find("bindings", "userID", "20001").getString("bindingUserID"));
        // The QQ account's own nickname, as QQ's user info gives it.
        assertEquals("Quinn", store.find("bindings", "userID", "20001").getString("bindNickName"));
        TextView oper = (TextView) qq.findViewById(R.id.tv_third_part_oper);
        assertTrue(AppRunner.waitFor(() -> qq.getString(R.string.unassociate).equals(oper.getText().toString()), 10000));
        AppRunner.print(qq);

        press(oper);
        // Unlinking asks for confirmation in a dialog screen first.
        MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> store.where("bindings", "userID", "20001").isEmpty(), 10000));
        // After the row is gone, the button text switches back from unlink to link.
        assertTrue(AppRunner.waitFor(() -> qq.getString(R.string.begin_associate).equals(oper.getText().toString()), 10000));
    }

    @Test
    public void bindPhonePageTurnedWithTheScreenClosesQuietly() {
        SettingsActivity settings = openSettings(AppRunner.launchLoggedIn());
        AccountAndSecurityActivity security = tapAndOpen(settings, R.id.rl_reset_password, AccountAndSecurityActivity.class);
        AssociateThirdPartActivity phone = tapAndOpen(security, R.id.rl_phone_number_banding, AssociateThirdPartActivity.class);
        // The operation button on the phone row starts the phone binding page; other starts are
        // skipped until it appears.
        press(phone.findViewById(R.id.tv_third_part_oper));
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !BindPhoneAccountActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue(next != null);
        org.robolectric.android.controller.ActivityController<BindPhoneAccountActivity> page =
                Robolectric.buildActivity(BindPhoneAccountActivity.class, next).setup();
        // The screen turns: the page and its phone step are made anew from the saved state, and the page closes.
        page.recreate();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }
}
