package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.WorkInfo2;
import com.vv51.mvbox.my.flowerstanding.FlowerReceiveActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.linkman.FansActivity;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The My tab of a logged-in user: the counters the server holds for them, their personal space
 * and a nickname edit.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * The screen the last click started, built from the intent it gave; screens that background
     * work started meanwhile (such as the start's update dialog) are passed over.
     */
    public static <T extends Activity> T open(Class<T> cls) {
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !cls.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue(cls.getName(), next != null);
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        // A user's next tap comes a while after the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Whether the view or one of its children shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loggedInUserSeesCountersSpaceWorksAndSavesNickname() {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        TextView visitors = (TextView) my.findViewById(R.id.tv_my_visitor_number);
        assertTrue("counters", AppRunner.waitFor(() -> "2".equals(visitors.getText().toString()), 20000));
        AppRunner.print(my);
        assertEquals("1", ((TextView) my.findViewById(R.id.tv_my_fans_number)).getText().toString());
        assertEquals("6", ((TextView) my.findViewById(R.id.tv_my_flowers_number)).getText().toString());

        my.findViewById(R.id.after_login_layout).performClick();
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("works", AppRunner.waitFor(() -> works.getAdapter() != null && !works.getAdapter().isEmpty(), 20000));
        Adapter adapter = works.getAdapter() instanceof WrapperListAdapter
                ? ((WrapperListAdapter) works.getAdapter()).getWrappedAdapter() : works.getAdapter();
        List<JSONObject> rows = StubServer.get().store().where("works", "userID", my.userInfo.getVvNum());
        assertEquals(rows.size(), adapter.getCount());
        assertEquals(rows.get(0).getString("name"), ((SongInfo) adapter.getItem(0)).getSongName());
        AppRunner.print(space);

        space.findViewById(R.id.iv_space_edit).performClick();
        PersonalDataActivity data = open(PersonalDataActivity.class);
        data.findViewById(R.id.rl_my_nickname).performClick();
        EditNicknameActivity edit = open(EditNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.my_edit_nickname_input_new_one)).setText("Alice B");
        edit.findViewById(R.id.btn_my_save).performClick();
        assertTrue("saved", AppRunner.waitFor(edit::isFinishing, 20000));
        assertEquals("Alice B", StubServer.get().store().find("users", "account", "alice").getString("nickName"));
        assertEquals("Alice B", VVApplication.from(main).getServiceContainer().getService(LoginService.class)
                .getAccountModule().getNickName());
    }

    /** The adapter under a list's header and footer wrappers. */
    public static Adapter rows(ListView list) {
        return list.getAdapter() instanceof WrapperListAdapter
                ? ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** The first view of the class under root, else null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** J25: the My tab's fans, flowers received and level entries open their lists and page. */
    @Test
    public void fansFlowersAndLevelOpenFromTheMyTab() throws Exception {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        TextView fansNumber = (TextView) my.findViewById(R.id.tv_my_fans_number);
        assertTrue("counters", AppRunner.waitFor(() -> "1".equals(fansNumber.getText().toString()), 20000));

        my.findViewById(R.id.rl_my_fans_number).performClick();
        FansActivity fans = open(FansActivity.class);
        ListView fanList = ((PullToRefreshForListView) fans.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue("fans", AppRunner.waitFor(() -> rows(fanList).getCount() == 1, 20000));
        assertTrue(AppRunner.shows(fanList, "Carol"));

        my.findViewById(R.id.rl_my_flowers_number).performClick();
        FlowerReceiveActivity flowers = open(FlowerReceiveActivity.class);
        ListView flowerList = ((PullToRefreshForListView) flowers.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue("flowers", AppRunner.waitFor(() -> rows(flowerList).getCount() > 0, 20000));
        assertEquals("Bob", ((WorkInfo2) rows(flowerList).getItem(0)).getNickName());

        my.findViewById(R.id.rl_user_level_info).performClick();
        WebPageActivity level = open(WebPageActivity.class);
        String url = shadowOf(find(level.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("getUserLevelUrl?userID=20001"));
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("Level 3"));
    }
}
