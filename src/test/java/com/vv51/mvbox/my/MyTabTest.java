package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.WorkInfo2;
import com.vv51.mvbox.my.edituniversity.EditUniversityActivity;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.my.flowerstanding.FlowerReceiveActivity;
import com.vv51.mvbox.my.flowerstanding.FlowersRankingListActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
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

    /** A user's tap, a while after the last one (the space drops taps 300 ms apart), and what it posts. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        AppRunner.idle();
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

    private static boolean stored(String table, String key, String value) {
        return StubServer.get().store().find(table, key, value) != null;
    }

    /** Whether the follows table holds src following dest. */
    private static boolean following(String src, String dest) {
        for (JSONObject row : StubServer.get().store().where("follows", "userID", src)) {
            if (dest.equals(row.getString("followedID"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * J26: a fan's space, reached from the My tab's fans list: the visit is recorded, its shares,
     * photos and more tab show, and follow, chat, report and block reach the server.
     */
    @Test
    public void fansSpaceShowsItsTabsAndFollowsChatsReportsAndBlocks() {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        TextView fansNumber = (TextView) my.findViewById(R.id.tv_my_fans_number);
        assertTrue("counters", AppRunner.waitFor(() -> "1".equals(fansNumber.getText().toString()), 20000));
        my.findViewById(R.id.rl_my_fans_number).performClick();
        FansActivity fans = open(FansActivity.class);
        ListView fanList = ((PullToRefreshForListView) fans.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue("fans", AppRunner.waitFor(() -> rows(fanList).getCount() == 1, 20000));
        // FansItemClickListener counts the pull-to-refresh library's header row before the first fan.
        fanList.performItemClick(null, fanList.getHeaderViewsCount(), 0);
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        assertTrue("visit", AppRunner.waitFor(() -> stored("visitors", "pair", "20003/20001"), 20000));

        tap(space.findViewById(R.id.rl_my_space_shares));
        ListView shares = ((PullToRefreshForListView) space.findViewById(R.id.fl_space_column_data)
                .findViewById(R.id.lv_space_musicdata)).getRefreshableView();
        assertTrue("shares", AppRunner.waitFor(() -> rows(shares).getCount() == 1, 20000));
        assertEquals("Spring Breeze", ((AvItem) rows(shares).getItem(0)).getZpName());

        tap(space.findViewById(R.id.rl_my_space_gallery));
        ListView photos = ((PullToRefreshForListView) space.findViewById(R.id.fl_space_column_data)
                .findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("photos", AppRunner.waitFor(() -> rows(photos).getCount() == 1, 20000));
        assertTrue(((PicInfo) rows(photos).getItem(0)).getPicPath().endsWith("files/cover2.png"));

        tap(space.findViewById(R.id.rl_my_space_more));
        ListView more = (ListView) space.findViewById(R.id.fl_space_column_data).findViewById(R.id.lv_space_more_data);
        tap(rows(more).getView(rows(more).getCount() - 1, null, more).findViewById(R.id.btn_report));
        open(DialogActivity.class).findViewById(R.id.ll_ad).performClick();
        assertTrue("report", AppRunner.waitFor(() -> stored("reports", "userID", "20003"), 20000));

        tap(space.findViewById(R.id.rl_my_space_bottom_follow));
        assertTrue("follow", AppRunner.waitFor(() -> following("20001", "20003"), 20000));

        tap(space.findViewById(R.id.rl_my_space_bottom_talk));
        open(SocietyChatActivity.class);

        tap(space.findViewById(R.id.rl_my_space_bottom_blacklist));
        open(NoAnimationDialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("block", AppRunner.waitFor(() -> stored("blacklist", "pair", "20001/20003"), 20000));
        assertTrue("unfollow", AppRunner.waitFor(() -> !following("20001", "20003"), 20000));
    }

    /** J27: the profile editor picks a city on the wheels and a school found by its name. */
    @Test
    public void profileSavesCityAndSchool() {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.iv_space_edit));
        PersonalDataActivity data = open(PersonalDataActivity.class);
        assertTrue(AppRunner.shows(data.findViewById(R.id.tv_my_location_content), "北京   北京"));

        tap(data.findViewById(R.id.rl_my_location));
        LocationActivity location = open(LocationActivity.class);
        location.provinceWheel.setCurrentItem(java.util.Arrays.asList(location.provinces).indexOf("上海"));
        tap(location.findViewById(R.id.my_set_location_confirm));
        shadowOf(data).receiveResult(location.getIntent(), shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        JSONObject alice = StubServer.get().store().find("users", "account", "alice");
        assertTrue("city", AppRunner.waitFor(() -> "310100".equals(alice.getString("cityID")), 20000));

        tap(data.findViewById(R.id.rl_my_school));
        EditUniversityActivity school = open(EditUniversityActivity.class);
        ((EditText) school.findViewById(R.id.my_edit_nickname_input_new_one)).setText("Peking");
        ListView schools = (ListView) school.findViewById(R.id.listView);
        assertTrue("schools", AppRunner.waitFor(() -> schools.getAdapter().getCount() == 1, 20000));
        schools.performItemClick(null, 0, 0);
        tap(school.findViewById(R.id.btn_my_save));
        assertTrue("school", AppRunner.waitFor(() -> "101".equals(alice.getString("schoolId")), 20000));
        assertTrue("saved", AppRunner.waitFor(school::isFinishing, 20000));
        shadowOf(data).receiveResult(school.getIntent(), shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        assertTrue(AppRunner.shows(data.findViewById(R.id.tv_school), "Peking University"));
    }

    /**
     * J33, J34: the own space's more tab shows the flower givers; its flowers card opens the
     * ranking, its chorus card the chorus works, where a long press deletes one.
     */
    @Test
    public void moreTabOpensFlowerRankingAndChorusWorks() {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.rl_my_space_more));
        ListView more = (ListView) space.findViewById(R.id.fl_space_column_data).findViewById(R.id.lv_space_more_data);
        View flowers = rows(more).getView(3, null, more);
        assertTrue("givers", AppRunner.waitFor(() -> flowers.findViewById(R.id.rl_my_space_flowers_second).getVisibility() == View.VISIBLE, 20000));

        tap(flowers.findViewById(R.id.rl_my_space_flowers_standing));
        FlowersRankingListActivity ranking = open(FlowersRankingListActivity.class);
        ListView givers = ((PullToRefreshForListView) ranking.findViewById(R.id.ptrf_listview_flowers_rank)).getRefreshableView();
        assertTrue("ranking", AppRunner.waitFor(() -> rows(givers).getCount() == 2, 20000));
        assertEquals("Bob", ((FlowerGift) rows(givers).getItem(0)).getNickname());
        assertEquals("11", ((FlowerGift) rows(givers).getItem(0)).getAmount());

        tap(rows(more).getView(1, null, more).findViewById(R.id.rl_my_space_chorus_info));
        MyChorusListActivity chorus = open(MyChorusListActivity.class);
        ListView works = ((PullToRefreshForListView) chorus.findViewById(R.id.ptrf_listview_flowers_rank)).getRefreshableView();
        assertTrue("chorus", AppRunner.waitFor(() -> rows(works).getCount() == 1, 20000));
        assertEquals("Night Train", ((SongInfo) rows(works).getItem(0)).getSongName());
        // The long-press listener counts the list's refresh header as row 0.
        works.getOnItemLongClickListener().onItemLongClick(works, null, 1, 0);
        open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> rows(works).getCount() == 0, 20000));
        assertEquals(null, StubServer.get().store().find("works", "AVID", "7004"));
    }

    /**
     * J32: in the own space's gallery a photo taken with the camera is uploaded and listed, a
     * tapped photo opens the viewer, and a long-pressed one is deleted.
     */
    @Test
    public void galleryUploadsViewsAndDeletesPhotos() throws Exception {
        MainActivity main = AppRunner.launchLoggedIn();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.rl_my_space_gallery));
        ListView photos = ((PullToRefreshForListView) space.findViewById(R.id.fl_space_column_data)
                .findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("photos", AppRunner.waitFor(() -> rows(photos).getCount() == 1, 20000));

        // The first cell is the camera; the camera app writes the picture where it is told.
        tap(rows(photos).getView(0, null, photos).findViewById(R.id.iv_my_space_phpto1));
        tap(open(DialogActivity.class).findViewById(R.id.register_take_picture));
        Intent camera = AppRunner.nextStartedActivity(5000);
        while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = AppRunner.nextStartedActivity(5000);
        }
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(),
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/files/cover1.png")));
        shadowOf(space).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue("uploaded", AppRunner.waitFor(
                () -> StubServer.get().store().where("photos", "userID", "20001").size() == 2, 20000));
        JSONObject upload = StubServer.get().store().where("photos", "userID", "20001").get(1);
        assertTrue(StubServer.get().store().file(upload.getString("fileURL").substring("files/".length())).length > 0);

        tap(rows(photos).getView(0, null, photos).findViewById(R.id.iv_my_space_phpto2));
        open(MyPhotoViewerActivity.class);

        rows(photos).getView(0, null, photos).findViewById(R.id.iv_my_space_phpto2).performLongClick();
        open(NoAnimationDialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> !stored("photos", "photoID", "4002"), 20000));
    }
}
