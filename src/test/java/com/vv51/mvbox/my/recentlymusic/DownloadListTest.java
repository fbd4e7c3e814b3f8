package com.vv51.mvbox.my.recentlymusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.musicbox.LibraryPageTest;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.my.MenuDialogActivity;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * My → "already requested": a requested accompaniment shows in the list, and deleting it there
 * takes it off the list and out of download_task.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void requestedAccompanimentShowsAndIsDeletedFromTheList() {
        // The device's storage is mounted and has room; Robolectric's is neither.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MainActivity main = AppRunner.launch();
        StubServer server = StubServer.get();
        JSONObject json = server.withUrls(server.store().find("songs", "songID", "3001"),
                "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase song = SongFactory.createSong(true);
        SongBase.fillFromJson(song, json);

        // Requested from the My tab, as DownloadTest does; then its "downloaded" entry.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        AppRunner.waitFor(my::isServiceCreated, 20000);
        new SongDownloader(my, song.getOnlineSong()).startDownloadNow();
        assertTrue("requested", AppRunner.waitFor(() -> tasks(main) == 1, 20000));
        my.findViewById(R.id.rl_downloaded).performClick();
        DownloadActivity screen = MyTabTest.open(DownloadActivity.class);
        AppRunner.print(screen);
        ListView rows = (ListView) screen.findViewById(R.id.item_listview);
        String name = song.getSongName();
        assertTrue(name, AppRunner.waitFor(() -> MyTabTest.shows(rows, name), 10000));

        // A long press on the row asks to delete it; the dialog's confirm does.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        DialogActivity dialog = MyTabTest.open(DialogActivity.class);
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> tasks(main) == 0, 10000));
        assertTrue("off the list", AppRunner.waitFor(() -> !MyTabTest.shows(rows, name), 10000));
    }

    @Test
    public void songsRequestedFromTheMenuShowForALoggedInUserAndOneIsDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        LibraryPageTest.tapLink(library, "Zhao Ming");
        MusicboxSingerActivity singer = MyTabTest.open(MusicboxSingerActivity.class);
        ListView list = ((PullToRefreshForListView) singer.findViewById(R.id.item_listview_music_category)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Rain"), 10000));

        // The menus of the singer's first two songs (after the list's header): their download buttons.
        for (int row = 1; row <= 2; row++) {
            list.getChildAt(row).findViewById(R.id.iv_openMenu).performClick();
            ActivityController<MenuDialogActivity> menu = menu();
            View download = menu.get().findViewById(R.id.bt_download_my);
            assertTrue(download.isEnabled());
            download.performClick();
            menu.pause().stop().destroy();
            // A user's next tap comes a while after the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("requested", AppRunner.waitFor(() -> tasks(main) == 2, 20000));

        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_downloaded).performClick();
        DownloadActivity screen = MyTabTest.open(DownloadActivity.class);
        ListView rows = (ListView) screen.findViewById(R.id.item_listview);
        // Both, the latest first.
        View screenView = screen.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screenView, screen.getString(R.string.a_total_of_song, 2))
                && MyTabTest.shows(rows.getChildAt(0), "Spring Rain"), 10000));
        AppRunner.print(screen);

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> tasks(main) == 1, 10000));
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screenView, screen.getString(R.string.a_total_of_song, 1))
                && MyTabTest.shows(rows.getChildAt(0), "Night Train"), 10000));
    }

    /** The song menu the last tap opened. */
    private static ActivityController<MenuDialogActivity> menu() {
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !MenuDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue("menu", next != null);
        ActivityController<MenuDialogActivity> menu = Robolectric.buildActivity(MenuDialogActivity.class, next).setup();
        AppRunner.waitFor(menu.get()::isServiceCreated, 20000);
        return menu;
    }

    private static int tasks(MainActivity main) {
        SQLiteDatabase db = new DatabaseHelper(main).getReadableDatabase();
        try (Cursor rows = db.query("download_task", null, null, null, null, null, null)) {
            return rows.getCount();
        } finally {
            db.close();
        }
    }
}
