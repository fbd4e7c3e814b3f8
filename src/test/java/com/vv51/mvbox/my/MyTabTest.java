package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.adapter.MySpaceAdapter;
import com.vv51.mvbox.adapter.PraiseListAdapter;
import com.vv51.mvbox.adapter.WorksPraiseListAdapter;
import com.vv51.mvbox.adapter.WorksCommentAdapter;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.FlowerReceiveInfo;
import com.vv51.mvbox.my.edituniversity.EditUniversityActivity;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.my.flowerstanding.FlowerReceiveActivity;
import com.vv51.mvbox.my.flowerstanding.FlowersRankingListActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.CropImageActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.player.record.RecordPlayActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.test.TestActivity;
import com.vv51.mvbox.society.SocialActivity;
import com.vv51.mvbox.wxapi.WXEntryActivity;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.society.linkman.FansActivity;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import net.m618070.k70e43.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The My tab of a logged-in user: the counters the server holds for them, their personal space
 * and a nickname edit.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /** A fresh store each time: a test's praises, shares and rooms don't reach the next. */
    @Before
    public void startServer() throws Exception {
        AppRunner.startServer();
    }

    @After
    public void stopServer() {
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

    /** Alice logged in, and the My tab's content from the intent the main screen gives it. */
    static MyActivity openMyTab() {
        MainActivity main = AppRunner.launchLoggedIn();
        return Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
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
        // Alice's level names a picture address, so the space shows her level's picture (the pack's, before the address).
        StubServer.get().store().find("users", "account", "alice").put("levelImg", StubServer.get().url("files/level3.png"));
        MyActivity my = openMyTab();
        TextView visitors = (TextView) my.findViewById(R.id.tv_my_visitor_number);
        assertTrue("counters", AppRunner.waitFor(() -> "2".equals(visitors.getText().toString()), 20000));
        // The start fetched the server's level pictures and keeps the md5 of the pack it unpacked.
        java.io.File pack = new java.io.File(my.getFilesDir(), "config/picconfig/vv_picconfig.dat");
        assertTrue("level pictures", AppRunner.waitFor(pack::exists, 20000));
        AppRunner.print(my);
        assertEquals("1", ((TextView) my.findViewById(R.id.tv_my_fans_number)).getText().toString());
        assertEquals("13", ((TextView) my.findViewById(R.id.tv_my_flowers_number)).getText().toString());

        my.findViewById(R.id.after_login_layout).performClick();
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("works", AppRunner.waitFor(() -> works.getAdapter() != null && !works.getAdapter().isEmpty(), 20000));
        Adapter adapter = works.getAdapter() instanceof WrapperListAdapter
                ? ((WrapperListAdapter) works.getAdapter()).getWrappedAdapter() : works.getAdapter();
        List<JSONObject> rows = StubServer.get().store().where("works", "userID", my.userInfo.getVvNum());
        assertEquals(rows.size(), adapter.getCount());
        assertEquals(rows.get(0).getString("name"), ((SongInfo) adapter.getItem(0)).getSongName());
        // Her level's picture comes from the unpacked pack.
        ImageView level = (ImageView) space.findViewById(R.id.iv_user_level_info);
        assertTrue("level", level.getDrawable() instanceof BitmapDrawable);
        String picture = shadowOf(((BitmapDrawable) level.getDrawable()).getBitmap()).getCreatedFromPath();
        assertTrue(picture, picture.contains("/config/picconfig/level_pic/") && picture.endsWith("/3.png"));
        AppRunner.print(space);

        space.findViewById(R.id.iv_space_edit).performClick();
        PersonalDataActivity data = open(PersonalDataActivity.class);
        tap(data.findViewById(R.id.rl_my_nickname));
        EditNicknameActivity edit = open(EditNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.my_edit_nickname_input_new_one)).setText("Alice B");
        edit.findViewById(R.id.btn_my_save).performClick();
        assertTrue("saved", AppRunner.waitFor(edit::isFinishing, 20000));
        assertEquals("Alice B", StubServer.get().store().find("users", "account", "alice").getString("nickName"));
        assertEquals("Alice B", VVApplication.from(my).getServiceContainer().getService(LoginService.class)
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

    /** The first list under root whose adapter is of the class, else null. */
    public static ListView list(View root, Class<?> adapterClass) {
        if (root instanceof ListView && adapterClass.isInstance(rows((ListView) root))) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = list(((ViewGroup) root).getChildAt(i), adapterClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The items of that list. */
    public static List<Object> items(View root, Class<?> adapterClass) {
        ListView list = list(root, adapterClass);
        List<Object> items = new java.util.ArrayList<Object>();
        for (int i = 0; list != null && i < rows(list).getCount(); i++) {
            items.add(rows(list).getItem(i));
        }
        return items;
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
        MyActivity my = openMyTab();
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
        assertEquals("Bob", ((FlowerReceiveInfo) rows(flowerList).getItem(0)).getNickName());
        // Newest first: Bob's gift of 2015, then Carol's and Bob's of 2014.
        assertEquals("Carol", ((FlowerReceiveInfo) rows(flowerList).getItem(1)).getNickName());
        // The counter adds up the gifts the list shows.
        int listed = 0;
        for (int i = 0; i < rows(flowerList).getCount(); i++) {
            listed += ((FlowerReceiveInfo) rows(flowerList).getItem(i)).getFlowerAmount();
        }
        assertEquals(String.valueOf(listed), ((TextView) my.findViewById(R.id.tv_my_flowers_number)).getText().toString());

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
     * photos and more tab show, and follow (off the blacklist), chat, report and block reach the
     * server.
     */
    @Test
    public void fansSpaceShowsItsTabsAndFollowsChatsReportsAndBlocks() {
        MyActivity my = openMyTab();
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
        assertTrue("unblock", AppRunner.waitFor(() -> !stored("blacklist", "pair", "20001/20003"), 20000));
        // The app takes in both answers before the next tap.
        AppRunner.waitFor(() -> false, 1000);

        tap(space.findViewById(R.id.rl_my_space_bottom_talk));
        open(SocietyChatActivity.class);

        tap(space.findViewById(R.id.rl_my_space_bottom_blacklist));
        open(NoAnimationDialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("block", AppRunner.waitFor(() -> stored("blacklist", "pair", "20001/20003"), 20000));
        assertTrue("unfollow", AppRunner.waitFor(() -> !following("20001", "20003"), 20000));
    }

    /**
     * J26, J34: a fan's chorus work, from the chorus card of her space, plays in the semi-works
     * player, whose relation button follows her.
     */
    @Test
    public void fansChorusWorkPlayerFollowsHer() {
        JSONObject semi = (JSONObject) StubServer.get().store().find("works", "AVID", "7004").clone();
        semi.remove("AVID");
        semi.put("userID", "20003");
        StubServer.get().store().add("works", "AVID", semi);
        MyActivity my = openMyTab();
        TextView fansNumber = (TextView) my.findViewById(R.id.tv_my_fans_number);
        assertTrue("counters", AppRunner.waitFor(() -> "1".equals(fansNumber.getText().toString()), 20000));
        tap(my.findViewById(R.id.rl_my_fans_number));
        FansActivity fans = open(FansActivity.class);
        ListView fanList = ((PullToRefreshForListView) fans.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue("fans", AppRunner.waitFor(() -> rows(fanList).getCount() == 1, 20000));
        fanList.performItemClick(null, fanList.getHeaderViewsCount(), 0);
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.rl_my_space_more));
        ListView more = (ListView) space.findViewById(R.id.fl_space_column_data).findViewById(R.id.lv_space_more_data);
        tap(rows(more).getView(1, null, more).findViewById(R.id.rl_my_space_chorus_info));
        MyChorusListActivity chorus = open(MyChorusListActivity.class);
        ListView works = ((PullToRefreshForListView) chorus.findViewById(R.id.ptrf_listview_flowers_rank)).getRefreshableView();
        assertTrue("chorus", AppRunner.waitFor(() -> rows(works).getCount() == 1, 20000));
        tap(rows(works).getView(0, null, works).findViewById(R.id.rl_my_space_works_upper));
        SemiWorksPlayerActivity player = open(SemiWorksPlayerActivity.class);
        View relation = player.findViewById(R.id.iv_semiworks_player_relation);
        // Alice doesn't follow Carol yet: the button offers to.
        assertTrue("relation", AppRunner.waitFor(relation::isEnabled, 20000));
        tap(relation);
        assertTrue("followed", AppRunner.waitFor(() -> following("20001", "20003"), 20000));
        // Now the button opens a chat with her.
        assertTrue("chat", AppRunner.waitFor(() -> relation.isEnabled(), 20000));
        tap(relation);
        open(SocietyChatActivity.class);
    }

    /** My tab, the user's own space, and its edit button: the profile editor. */
    private static PersonalDataActivity openProfileEditor() {
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.iv_space_edit));
        return open(PersonalDataActivity.class);
    }

    /** J27: the profile editor picks a city on the wheels and a school found by its name. */
    @Test
    public void profileSavesCityAndSchool() {
        PersonalDataActivity data = openProfileEditor();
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
     * J26, J33, J34: the own space's more tab shows the room's online count and the flower
     * givers; its flowers card opens the ranking, its chorus card the chorus works, where a long
     * press deletes one.
     */
    @Test
    public void moreTabOpensFlowerRankingAndChorusWorks() {
        JSONObject room = new JSONObject();
        room.put("ownerUserID", "20001");
        room.put("name", "Alice's corner");
        room.put("onlineCount", 4);
        StubServer.get().store().add("rooms", "roomID", room);
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.rl_my_space_more));
        ListView more = (ListView) space.findViewById(R.id.fl_space_column_data).findViewById(R.id.lv_space_more_data);
        // The room card tells how many are in alice's room.
        View roomCard = rows(more).getView(0, null, more);
        assertTrue("online", AppRunner.waitFor(() -> AppRunner.shows(roomCard.findViewById(R.id.txt_onlinecount), "4"), 20000));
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
        works.getOnItemLongClickListener().onItemLongClick(works, null, works.getHeaderViewsCount(), 0);
        open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> rows(works).getCount() == 0, 20000));
        assertEquals(null, StubServer.get().store().find("works", "AVID", "7004"));
    }

    /**
     * J26, J32: in the own space's gallery the stored photo shows its thumbnail, a photo taken
     * with the camera is uploaded and listed, a tapped photo opens the viewer, and a long-pressed
     * one is deleted.
     */
    @Test
    public void galleryUploadsViewsAndDeletesPhotos() throws Exception {
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        tap(space.findViewById(R.id.rl_my_space_gallery));
        ListView photos = ((PullToRefreshForListView) space.findViewById(R.id.fl_space_column_data)
                .findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("photos", AppRunner.waitFor(() -> rows(photos).getCount() == 1, 20000));
        // The camera's row is there before the photos: a cell made once they are in shows the thumbnail.
        assertTrue("thumbnail", AppRunner.waitFor(() -> ((ImageView) rows(photos).getView(0, null, photos)
                .findViewById(R.id.iv_my_space_phpto2)).getDrawable() instanceof BitmapDrawable, 20000));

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

    /**
     * J28: a work's info page from the own space: comments show, a comment and a reply are sent,
     * a praise shows in the praise list, a report reaches the server; then the work is deleted
     * from the space's list.
     */
    @Test
    public void workInfoCommentsPraisesReportsAndDeletes() {
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("works", AppRunner.waitFor(() -> rows(works).getCount() > 0, 20000));
        tap(rows(works).getView(0, null, works).findViewById(R.id.rl_my_space_works_comment));
        MyWorksInfoActivity info = open(MyWorksInfoActivity.class);
        AppRunner.print(info);
        View page = info.getWindow().getDecorView();
        tap(info.findViewById(R.id.rl_my_works_info_middle_comment));
        assertTrue("comments", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 2, 20000));
        assertEquals("Sing another one", ((WorksCommentInfo) items(page, WorksCommentAdapter.class).get(1)).getContent());

        ((EditText) info.findViewById(R.id.et_my_chat_input)).setText("Thanks all");
        tap(info.findViewById(R.id.btn_my_chat_send));
        assertTrue("comment", AppRunner.waitFor(() -> StubServer.get().store().where("comments", "AVID", "7001").size() == 3, 20000));
        assertTrue("listed", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 3, 20000));

        // A reply is written on the send screen; back on the page, the comments reload.
        ListView comments = list(page, WorksCommentAdapter.class);
        tap(rows(comments).getView(0, null, comments).findViewById(R.id.rl_comment_content));
        SendInfoActivity reply = open(SendInfoActivity.class);
        ((EditText) reply.findViewById(R.id.et_send_info)).setText("Glad you liked it");
        tap(reply.findViewById(R.id.btn_my_save));
        assertTrue("reply", AppRunner.waitFor(() -> stored("comments", "content", "Glad you liked it"), 20000));
        assertEquals("9001", StubServer.get().store().find("comments", "content", "Glad you liked it").getString("parentID"));
        assertTrue("sent", AppRunner.waitFor(reply::isFinishing, 20000));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        assertTrue("replied", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 4, 20000));
        WorksCommentInfo shown = (WorksCommentInfo) items(page, WorksCommentAdapter.class).get(3);
        assertEquals("Glad you liked it", shown.getContent());
        assertEquals(StubServer.get().store().find("users", "userID", "20002").getString("nickName"), shown.getReplyToNickName());
        // The work's count, which its space row shows, takes the reply as it takes a comment.
        assertEquals(4, StubServer.get().store().find("works", "AVID", "7001").getIntValue("commentTimes"));

        tap(info.findViewById(R.id.btn_my_works_info_praise));
        assertTrue("praise", AppRunner.waitFor(() -> stored("praises", "pair", "7001/20001"), 20000));
        // Bob's, Carol's and Dave's likes, then hers.
        assertTrue("praised", AppRunner.waitFor(() -> items(page, WorksPraiseListAdapter.class).size() == 4, 20000));

        tap(info.findViewById(R.id.iv_work_report));
        DialogActivity report = open(DialogActivity.class);
        tap(report.findViewById(R.id.tv_report_work));
        tap(report.findViewById(R.id.tv_content_reason));
        assertTrue("report", AppRunner.waitFor(() -> stored("reports", "songID", "7001"), 20000));

        works.getOnItemLongClickListener().onItemLongClick(works, null, works.getHeaderViewsCount(), 0);
        open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> !stored("works", "AVID", "7001"), 20000));
    }

    /** A guest who taps a comment on a work's info page, to reply, is taken to the login screen. */
    @Test
    public void workCommentTappedByAGuestOpensTheLogin() {
        MainActivity main = AppRunner.launch();
        PersonalSpaceActivity.start(main, "20001");
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("works", AppRunner.waitFor(() -> rows(works).getCount() > 0, 20000));
        tap(rows(works).getView(0, null, works).findViewById(R.id.rl_my_space_works_comment));
        MyWorksInfoActivity info = open(MyWorksInfoActivity.class);
        View page = info.getWindow().getDecorView();
        tap(info.findViewById(R.id.rl_my_works_info_middle_comment));
        assertTrue("comments", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 2, 20000));
        ListView comments = list(page, WorksCommentAdapter.class);
        tap(rows(comments).getView(0, null, comments).findViewById(R.id.rl_comment_content));
        open(AccountManagerActivity.class);
    }

    /** The space's shares tab, and the page of its one share, opened by its comment button. */
    private static MySharesInfoActivity openShare(PersonalSpaceActivity space) {
        tap(space.findViewById(R.id.rl_my_space_shares));
        ListView shares = ((PullToRefreshForListView) space.findViewById(R.id.fl_space_column_data)
                .findViewById(R.id.lv_space_musicdata)).getRefreshableView();
        assertTrue("shares", AppRunner.waitFor(() -> rows(shares).getCount() == 1, 20000));
        tap(rows(shares).getView(0, null, shares).findViewById(R.id.ll_my_space_shares_comment));
        return open(MySharesInfoActivity.class);
    }

    /** J30: a share in a fan's space opens its page: its comments show, one is added and deleted. */
    @Test
    public void shareInfoCommentsAndDeletes() {
        MyActivity my = openMyTab();
        TextView fansNumber = (TextView) my.findViewById(R.id.tv_my_fans_number);
        assertTrue("counters", AppRunner.waitFor(() -> "1".equals(fansNumber.getText().toString()), 20000));
        tap(my.findViewById(R.id.rl_my_fans_number));
        FansActivity fans = open(FansActivity.class);
        ListView fanList = ((PullToRefreshForListView) fans.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        assertTrue("fans", AppRunner.waitFor(() -> rows(fanList).getCount() == 1, 20000));
        fanList.performItemClick(null, fanList.getHeaderViewsCount(), 0);
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        MySharesInfoActivity info = openShare(space);
        View page = info.getWindow().getDecorView();
        assertTrue("comments", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 1, 20000));
        assertEquals("Good pick", ((WorksCommentInfo) items(page, WorksCommentAdapter.class).get(0)).getContent());

        ((EditText) info.findViewById(R.id.et_my_chat_input)).setText("Me too");
        tap(info.findViewById(R.id.btn_my_chat_send));
        assertTrue("comment", AppRunner.waitFor(() -> StubServer.get().store().where("comments", "shareID", "5001").size() == 2, 20000));
        assertTrue("listed", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 2, 20000));

        ListView comments = list(page, WorksCommentAdapter.class);
        int mine = items(page, WorksCommentAdapter.class).indexOf(items(page, WorksCommentAdapter.class).stream()
                .filter(c -> "Me too".equals(((WorksCommentInfo) c).getContent())).findFirst().get());
        comments.getOnItemLongClickListener().onItemLongClick(comments, null, mine + comments.getHeaderViewsCount(), 0);
        open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> StubServer.get().store().where("comments", "shareID", "5001").size() == 1, 20000));
        assertTrue("unlisted", AppRunner.waitFor(() -> items(page, WorksCommentAdapter.class).size() == 1, 20000));
    }

    /**
     * J30: alice's own share, on its page: her praise is kept and listed, and the shared work is
     * exported to the device. She praised Carol's share of the same work, not this one.
     */
    @Test
    public void ownShareIsPraisedAndItsWorkExported() {
        JSONObject carols = new JSONObject();
        carols.put("pair", "share5001/20001");
        carols.put("shareID", "5001");
        carols.put("userID", "20001");
        StubServer.get().store().add("praises", null, carols);
        JSONObject share = new JSONObject();
        share.put("userID", "20001");
        share.put("objectID", "7001");
        share.put("content", "Sung at dawn");
        share.put("createTime", "2015-06-05 08:00:00");
        StubServer.get().store().add("shares", "shareID", share);
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        MySharesInfoActivity info = openShare(space);
        View page = info.getWindow().getDecorView();

        tap(info.findViewById(R.id.btn_my_shares_info_praise));
        String pair = "share" + share.getString("shareID") + "/20001";
        assertTrue("praise", AppRunner.waitFor(() -> stored("praises", "pair", pair), 20000));
        assertTrue("listed", AppRunner.waitFor(() -> items(page, PraiseListAdapter.class).size() == 1, 20000));

        tap(info.findViewById(R.id.iv_work_report));
        tap(open(DialogActivity.class).findViewById(R.id.tv_output_work_to_sdcard));
        String exported = info.getString(R.string.output_work_success);
        assertTrue("exported", AppRunner.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(exported), 20000));
    }

    /**
     * J38: an MV recording saved as the recorder saves it shows under My's recordings; tapping it
     * replays it, and publishing uploads the file, which becomes a work, then shows the success
     * screen.
     */
    @Test
    public void recordingsListReplayAndPublish() throws Exception {
        MyActivity my = openMyTab();
        StubServer server = StubServer.get();
        java.io.File take = saveRecording(my);

        tap(my.findViewById(R.id.rl_myrecord));
        NativeRecordActivity records = open(NativeRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_record);
        assertTrue("listed", AppRunner.waitFor(() -> rows(list).getCount() == 1, 20000));

        list.performItemClick(null, 0, 0);
        open(RecordPlayActivity.class);

        tap(rows(list).getView(0, null, list).findViewById(R.id.iv_record_upload));
        SendInfoActivity publish = open(SendInfoActivity.class);
        ((EditText) publish.findViewById(R.id.et_send_info)).setText("My first MV");
        int works = server.store().where("works", "userID", "20001").size();
        tap(publish.findViewById(R.id.btn_my_save));
        assertTrue("published", AppRunner.waitFor(() -> server.store().where("works", "userID", "20001").size() == works + 1, 30000));
        List<JSONObject> mine = server.store().where("works", "userID", "20001");
        String stored = mine.get(mine.size() - 1).getString("fileURL").substring("files/".length());
        assertEquals(take.length(), server.store().file(stored).length);
        // The send screen watches the upload's progress and gives way to the success screen.
        assertTrue("done", AppRunner.waitFor(publish::isFinishing, 30000));
        // The success screen loads the published work, and "See my work" opens the space listing it.
        NativeRecordPublishSuccessActivity done = open(NativeRecordPublishSuccessActivity.class);
        String avid = mine.get(mine.size() - 1).getString("AVID");
        assertTrue("loaded", AppRunner.waitFor(() -> done.state == 3, 20000));
        assertEquals(avid, done.songInfo.getAvId());
        assertFalse(ShadowToast.showedToast(done.getString(R.string.http_none_error)));
        tap(done.findViewById(R.id.ib_check_works));
        ListView listed = ((PullToRefreshForListView) open(PersonalSpaceActivity.class).findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("listed", AppRunner.waitFor(() -> rows(listed).getCount() == mine.size(), 20000));
        assertEquals(avid, ((SongInfo) rows(listed).getItem(mine.size() - 1)).getAvid());
    }

    /** An MV recording of song 3001 saved in the record folder as the recorder saves it; gives its file. */
    private static java.io.File saveRecording(MyActivity my) throws Exception {
        StubServer server = StubServer.get();
        SongBase song = SongFactory.createSong(true);
        SongBase.fillFromJson(song, server.withUrls(server.store().find("songs", "songID", "3001"),
                "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1"));
        java.io.File dir = new java.io.File(VVApplication.from(my).getServiceContainer()
                .getService(com.vv51.mvbox.config.ConfigSource.class).getRecordDir());
        dir.mkdirs();
        java.io.File take = new java.io.File(dir, "Spring Breeze take.mp4");
        java.nio.file.Files.write(take.toPath(), server.store().file("mv3101.mp4"));
        song.getOnlineSong().setFilePath(dir.getPath() + "/");
        song.getOnlineSong().setFileName(take.getName());
        song.getOnlineSong().setNetSongType(4);
        new com.vv51.mvbox.module.NetSongUploader(my, song).startUpload(true);
        AppRunner.idle();
        return take;
    }

    /**
     * J29: a work shared from its info page: to WeChat and QQ through their clients (the share is
     * reported), and to the in-app feed through the send screen (a share in the space).
     */
    @Test
    public void workSharesToWeChatQqAndTheFeed() {
        MyActivity my = openMyTab();
        tap(my.findViewById(R.id.after_login_layout));
        PersonalSpaceActivity space = open(PersonalSpaceActivity.class);
        ListView works = ((PullToRefreshForListView) space.findViewById(R.id.lv_space_work_data)).getRefreshableView();
        assertTrue("works", AppRunner.waitFor(() -> rows(works).getCount() > 0, 20000));
        tap(rows(works).getView(0, null, works).findViewById(R.id.rl_my_space_works_comment));
        MyWorksInfoActivity info = open(MyWorksInfoActivity.class);
        JSONObject work = StubServer.get().store().find("works", "AVID", "7001");
        int shares = work.getIntValue("shareTimes");

        tap(info.findViewById(R.id.btn_my_works_info_share));
        tap(open(DialogActivity.class).findViewById(R.id.iv_weixin_share));
        // The WeChat client answers through the app's entry screen.
        open(WXEntryActivity.class);
        assertTrue("wechat", AppRunner.waitFor(() -> work.getIntValue("shareTimes") == shares + 1, 20000));

        tap(info.findViewById(R.id.btn_my_works_info_share));
        tap(open(DialogActivity.class).findViewById(R.id.iv_qq_share));
        assertTrue("qq", AppRunner.waitFor(() -> work.getIntValue("shareTimes") == shares + 2, 20000));

        tap(info.findViewById(R.id.btn_my_works_info_share));
        tap(open(DialogActivity.class).findViewById(R.id.iv_vv_share));
        SendInfoActivity send = open(SendInfoActivity.class);
        ((EditText) send.findViewById(R.id.et_send_info)).setText("Listen to this");
        // The send screen shares to Sina Weibo as well.
        tap(send.findViewById(R.id.iv_send_share_sina));
        tap(send.findViewById(R.id.btn_my_save));
        assertTrue("feed", AppRunner.waitFor(() -> stored("shares", "content", "Listen to this"), 20000));
        assertEquals("7001", StubServer.get().store().find("shares", "content", "Listen to this").getString("objectID"));
        assertTrue("sina", AppRunner.waitFor(() -> stored("shares", "platform", "sina"), 20000));
        assertTrue(StubServer.get().store().find("shares", "platform", "sina").getString("content").startsWith("Listen to this "));
    }

    /** J27: a new avatar from the camera is cropped and uploaded as the user's photo. */
    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        PersonalDataActivity data = openProfileEditor();
        tap(data.findViewById(R.id.rl_my_headicon));
        tap(open(DialogActivity.class).findViewById(R.id.register_take_picture));
        Intent camera = AppRunner.nextStartedActivity(5000);
        while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = AppRunner.nextStartedActivity(5000);
        }
        // The camera writes a picture large enough for an avatar where it is told.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", new java.io.File(output.getPath()));
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        CropImageActivity crop = open(CropImageActivity.class);
        tap(crop.findViewById(R.id.tv_sure_crop));
        shadowOf(data).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        JSONObject alice = StubServer.get().store().find("users", "account", "alice");
        assertTrue("uploaded", AppRunner.waitFor(() -> alice.getString("photo1").startsWith("files/upload"), 20000));
        assertTrue(StubServer.get().store().file(alice.getString("photo1").substring("files/".length())).length > 0);
    }

    /** J27: a birthday picked on the profile saves the sign it falls in; 19 February is Pisces. */
    @Test
    public void profileBirthdaySavesItsSign() {
        PersonalDataActivity data = openProfileEditor();

        tap(data.findViewById(R.id.rl_my_birthday));
        SetBirthdayActivity birthday = open(SetBirthdayActivity.class);
        birthday.m_wvMonth.setCurrentItem(1);
        birthday.m_wvDay.setCurrentItem(18);
        tap(birthday.findViewById(R.id.my_set_birthday_confirm));
        shadowOf(data).receiveResult(birthday.getIntent(), shadowOf(birthday).getResultCode(), shadowOf(birthday).getResultIntent());
        JSONObject alice = StubServer.get().store().find("users", "account", "alice");
        assertTrue("birthday", AppRunner.waitFor(() -> "1995-2-19".equals(alice.getString("birthday")), 20000));
        assertTrue("sign", AppRunner.waitFor(() -> "双鱼座".equals(alice.getString("constellation")), 20000));
    }

    /** With 210 gifts received, the flowers list loads seven pages of 30 and then, past its 200-row cap, stops loading more. */
    @Test
    public void flowersReceivedStopLoadingPastTheirCap() {
        for (int i = StubServer.get().store().where("flowers", "recipientUserId", "20001").size(); i < 210; i++) {
            JSONObject gift = new JSONObject();
            gift.put("recipientUserId", "20001");
            gift.put("giverUserId", "20003");
            gift.put("amount", 1);
            gift.put("createTime", "2013-01-01 00:00:00");
            StubServer.get().store().add("flowers", "flowersId", gift);
        }
        MyActivity my = openMyTab();
        my.findViewById(R.id.rl_my_flowers_number).performClick();
        PullToRefreshForListView pull = (PullToRefreshForListView) open(FlowerReceiveActivity.class).findViewById(R.id.pullToRefreshview);
        ListView flowerList = pull.getRefreshableView();
        for (int page = 1; page <= 7; page++) {
            int shown = page * 30;
            assertTrue("page " + page, AppRunner.waitFor(() -> rows(flowerList).getCount() == shown, 20000));
            if (page < 7) {
                // A pull up at the list's foot.
                assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
                pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
                pull.setRefreshing(true);
            }
        }
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
    }

    /** A recording's player, once closed, leaves no bubble animation running behind it. */
    @Test
    public void closedRecordingPlayerEndsItsBubbles() throws Exception {
        MyActivity my = openMyTab();
        saveRecording(my);
        tap(my.findViewById(R.id.rl_myrecord));
        ListView list = (ListView) open(NativeRecordActivity.class).findViewById(R.id.lv_record);
        assertTrue("listed", AppRunner.waitFor(() -> rows(list).getCount() == 1, 20000));

        list.performItemClick(null, 0, 0);
        ActivityController<RecordPlayActivity> player = Robolectric.buildActivity(RecordPlayActivity.class,
                AppRunner.nextStartedActivity(5000)).setup();
        // A frame of the player draws its bubbles, which starts their animation.
        List<Thread> started = bubbleThreads();
        View bubbles = player.get().findViewById(R.id.bubbleAnimation);
        bubbles.draw(new Canvas(Bitmap.createBitmap(bubbles.getWidth(), bubbles.getHeight(), Bitmap.Config.ARGB_8888)));
        List<Thread> animation = bubbleThreads();
        animation.removeAll(started);
        assertEquals(1, animation.size());
        player.pause().stop().destroy();
        assertTrue("ended", AppRunner.waitFor(() -> !animation.get(0).isAlive(), 5000));
    }

    /** The bubble animation threads that run now. */
    private static List<Thread> bubbleThreads() {
        List<Thread> found = new java.util.ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("BubbleThread") && thread.isAlive()) {
                found.add(thread);
            }
        }
        return found;
    }

    /** The test screen, once closed, is let go: it stops listening to the app's events. */
    @Test
    public void closedTestScreenIsLetGo() {
        WeakReference<TestActivity> closed = openAndClose(AppRunner.launchLoggedIn());
        assertTrue(AppRunner.letGo(closed));
    }

    private static WeakReference<TestActivity> openAndClose(MainActivity main) {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class,
                new Intent(main, TestActivity.class)).setup();
        screen.pause().stop().destroy();
        return new WeakReference<>(screen.get());
    }

    /** A friend-circle row of a kind this version has no layout for (dynamicType 3) leaves the feed and bob's work shown. */
    @Test
    public void friendCircleRowOfAnUnknownKindKeepsTheFeedShown() throws Exception {
        JSONObject work = new JSONObject();
        work.put("userID", "20002");
        work.put("name", "Evening Bells");
        work.put("createTime", "2030-01-01 10:00:00");
        StubServer.get().store().add("works", "AVID", work);
        // The server's feed, as it stands, with a copy of its first row, of a newer kind, before it.
        String url = StubServer.get().url("getFeedPageUrl?parameter=" + java.net.URLEncoder.encode("{\"p1\":\"20001\",\"p2\":1,\"p3\":-1,\"p4\":0,\"p5\":20}", "UTF-8"));
        JSONObject feed;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            feed = com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
        JSONObject newer = new JSONObject();
        newer.putAll(feed.getJSONArray("dynamic").getJSONObject(0));
        newer.put("dynamicType", 3);
        feed.getJSONArray("dynamic").add(0, newer);
        StubServer.get().route("getFeedPageUrl", call -> stubserver.Answer.json(feed));

        MainActivity main = AppRunner.launchLoggedIn();
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, new Intent(main, SocialActivity.class)).setup().get();
        assertTrue(AppRunner.waitFor(social::isServiceCreated, 20000));
        social.findViewById(R.id.rl_social_friend_circe).performClick();
        View screen = social.getWindow().getDecorView();
        int size = feed.getJSONArray("dynamic").size();
        assertTrue(AppRunner.waitFor(() -> list(screen, MySpaceAdapter.class) != null && rows(list(screen, MySpaceAdapter.class)).getCount() == size, 20000));
        ListView feedList = list(screen, MySpaceAdapter.class);
        boolean shown = false;
        for (int i = 0; i < size; i++) {
            shown |= AppRunner.shows(rows(feedList).getView(i, null, feedList), "Evening Bells");
        }
        assertTrue(shown);
    }
}
