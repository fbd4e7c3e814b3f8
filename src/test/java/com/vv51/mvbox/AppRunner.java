package com.vv51.mvbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.PhotoPickHelper;
import com.vv51.mvbox.media.SupportService;
import com.vv51.mvbox.my.UserInfoManager;
import com.vv51.mvbox.net.task.TaskService;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.welcome.WelcomeNavActivity;

import net.m618070.k70e43.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Runs the program as the device would: the stand-in server that the one server setting points
 * at, the app's bound services, the launcher intent, and the activities each screen starts.
 */
public final class AppRunner {
    private AppRunner() {
    }

    /** Starts the stand-in server, which Tencent Weibo's address points at too; call before the Application is created. */
    public static String startServer() throws Exception {
        String url = StubServer.start(0);
        System.setProperty("mvbox.server", url);
        System.setProperty("qq.weibo.url", url + "/t/add_t");
        return url;
    }

    /** What the system does for bindService: each of the app's services is created and handed over. */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        bind(app, SupportService.class);
        bind(app, TaskService.class);
        bind(app, SocialService.class);
    }

    private static void bind(Application app, Class<? extends Service> cls) {
        Service service = Robolectric.setupService(cls);
        Intent intent = new Intent(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, cls), service.onBind(intent));
    }

    /**
     * Starts the launcher activity and follows it to the first screen it starts. The device's
     * external storage is mounted, with room free for a video, as on a phone; else PathHelper
     * falls back to the host's real /data folder. The device lists the app's task as running from
     * its start, which the push service asks before it hands messages to the app rather than to
     * the notification bar (and else starts an auto-login of its own).
     */
    public static MainActivity launch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 200000, 200000);
        // A launch is a new process: no tap of an earlier test, whose clock ran over the same
        // times, counts as the one just before, and no singleton holds an earlier test's
        // application or server.
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(UserInfoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PhotoPickHelper.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        bindServices();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        print(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get());
        Intent next = nextStartedActivity(20000);
        if (next != null && WelcomeNavActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The first run shows the intro; its last page's start button goes on to the main screen.
            WelcomeNavActivity intro = Robolectric.buildActivity(WelcomeNavActivity.class, next).setup().get();
            print(intro);
            intro.findViewById(R.id.img_start).performClick();
            next = nextStartedActivity(20000);
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("WelcomeActivity did not start MainActivity: " + next);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        print(main);
        return main;
    }

    /** Launches the app and logs alice in through the service the login screen uses, as its login button does. */
    public static MainActivity launchLoggedIn() {
        MainActivity main = launch();
        LoginService login = VVApplication.from(main).getServiceContainer().getService(LoginService.class);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", "alice");
        params.put("password", "alice123");
        login.startThirdPartyLogin(null, params, null, 14);
        if (!waitFor(login::isLoggedIn, 20000)) {
            throw new AssertionError("alice was not logged in");
        }
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background tasks post their results to the main looper: it runs until a screen is started. */
    public static Intent nextStartedActivity(long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        // Counted, not timed: Robolectric's clock stands still in code of the app's packages.
        for (long waited = 0; next == null && waited < timeoutMillis; waited += 50) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                sleep(50);
            }
        }
        return next;
    }

    /** Runs the main looper until the condition holds or the time is out. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        for (long waited = 0; waited < timeoutMillis; waited += 50) {
            // The looper's clock moves on with the wait, so delayed messages run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(50);
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The device on wifi, with mobile data off: an online song or MV on mobile data asks first. */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /** The device with neither wifi nor mobile data. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Whether what the reference held is collected, after a few collections with the looper run. */
    public static boolean letGo(java.lang.ref.WeakReference<?> reference) {
        for (int i = 0; i < 20 && reference.get() != null; i++) {
            System.gc();
            idle();
        }
        return reference.get() == null;
    }

    /** Whether the view shows the text, once the frames that lay it out have run. */
    public static boolean shows(View view, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return showsNow(view, text);
    }

    private static boolean showsNow(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsNow(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Prints the activity and its visible texts: what the screen shows. */
    public static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName() + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
