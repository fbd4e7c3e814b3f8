/*
 * Drives the app under Robolectric against the stub server to check the downloads screen reached
 * from the My tab. Each test requests songs for download, opens the list, and works its rows
 * through their click and long-click listeners to pause, resume and delete them. Progress is
 * judged by polling two things with AppRunner.waitFor: the row count of download_task, which
 * tasks() reads, and the text the list's rows show. Each test first marks external storage mounted
 * with room and launches its own main activity, while one server serves the whole class.
 */
package com.vv51.mvbox.my.recentlymusic;

import static org.junit.Assert.assertArrayEquals;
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
import com.vv51.mvbox.module.DownloadTaskBase;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/**
 * My → "already requested": a requested accompaniment shows in the list, and deleting it there
 * takes it off the list and out of download_task.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {

    /** The stand-in's long file: silence.mp3 over and over to a megabyte. */
    private static final int LONG = (1 << 20) - (1 << 20) % 1668;

    /**
     * The server is started once for the class; each test still launches a fresh main activity
     * against it.
     */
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
        // The store's row for song 3001 goes through withUrls for the four link fields named, and
        // the JSON that comes back fills a new song at the next lines, so its links are the ones
        // the download will fetch.
        JSONObject json = server.withUrls(server.store().find("songs", "songID", "3001"),
                "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase song = SongFactory.createSong(true);
        SongBase.fillFromJson(song, json);

        // Requested from the My tab, as DownloadTest does; then its "downloaded" entry.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        // Waits for the activity's service before SongDownloader is given the activity; the result
        // is not checked here, so a service that never comes up shows as a failure at the next
        // assertion instead.
        AppRunner.waitFor(my::isServiceCreated, 20000);
        new SongDownloader(my, song.getOnlineSong()).startDownloadNow();
        // An exact count of 1 passes only once the task's row is stored, and fails if the same
        // request were stored twice.
        assertTrue("requested", AppRunner.waitFor(() -> tasks(main) == 1, 20000));
        my.findViewById(R.id.rl_downloaded).performClick();
        // The downloaded entry's click starts the downloads screen, and MyTabTest.open hands back
        // that activity so its list can be read.
        DownloadActivity screen = MyTabTest.open(DownloadActivity.class);
        AppRunner.print(screen);
        ListView rows = (ListView) screen.findViewById(R.id.item_listview);
        String name = song.getSongName();
        // The song's own name is the assertion message, so a failure names the row that never
        // showed.
        assertTrue(name, AppRunner.waitFor(() -> MyTabTest.shows(rows, name), 10000));

        // A long press on the row asks to delete it; the dialog's confirm does.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        // The listener is called directly for position 0 with the first child as its view, as a
        // long press on the top row would; the confirm dialog it starts is then opened as its own
        // activity.
        DialogActivity dialog = MyTabTest.open(DialogActivity.class);
        dialog.findViewById(R.id.rl_confirm).performClick();
        // The table and the list are polled one after the other, so both the stored task and the
        // shown row must go; a row left on screen fails the second check even when the table is
        // empty.
        assertTrue("deleted", AppRunner.waitFor(() -> tasks(main) == 0, 10000));
        assertTrue("off the list", AppRunner.waitFor(() -> !MyTabTest.shows(rows, name), 10000));
    }

    @Test
    public void songsRequestedFromTheMenuShowForALoggedInUserAndOneIsDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        AppRunner.onWifi();
        // This test runs on Wi-Fi and signed in; the download button's enabled state is asserted
        // in the loop below.
        MainActivity main = AppRunner.launchLoggedIn();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        LibraryPageTest.tapLink(library, "Zhao Ming");
        MusicboxSingerActivity singer = MyTabTest.open(MusicboxSingerActivity.class);
        // The singer page's list is wrapped in a pull-to-refresh view, and the rows live in its
        // inner ListView.
        ListView list = ((PullToRefreshForListView) singer.findViewById(R.id.item_listview_music_category)).getRefreshableView();
        // Waiting for a known song makes sure the rows exist before children 1 and 2 are read.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Rain"), 10000));

        // The menus of the singer's first two songs (after the list's header): their download buttons.
        for (int row = 1; row <= 2; row++) {
            // The loop starts at child 1 because child 0 is the list's header, so it relies on the
            // first two songs being laid out as children.
            list.getChildAt(row).findViewById(R.id.iv_openMenu).performClick();
            // menu() skips any other activity the tap started and builds the menu from the intent
            // meant for it.
            ActivityController<MenuDialogActivity> menu = menu();
            View download = menu.get().findViewById(R.id.bt_download_my);
            assertTrue(download.isEnabled());
            download.performClick();
            // The menu is taken down before the next tap, so the next call to menu() builds a new
            // one from the next intent.
            menu.pause().stop().destroy();
            // A user's next tap comes a while after the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Two taps must give two stored tasks; a second tap that was turned away would leave the
        // count at 1 and time out here.
        assertTrue("requested", AppRunner.waitFor(() -> tasks(main) == 2, 20000));

        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_downloaded).performClick();
        DownloadActivity screen = MyTabTest.open(DownloadActivity.class);
        ListView rows = (ListView) screen.findViewById(R.id.item_listview);
        // Both, the latest first.
        View screenView = screen.getWindow().getDecorView();
        // The total is the string resource formatted with 2, read from the whole window, while row
        // 0 must show the latest request.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screenView, screen.getString(R.string.a_total_of_song, 2))
                && MyTabTest.shows(rows.getChildAt(0), "Spring Rain"), 10000));
        AppRunner.print(screen);

        // Deletes the top row; the total must then read as the resource formatted with 1 and the
        // row left at the top is the earlier request.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> tasks(main) == 1, 10000));
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screenView, screen.getString(R.string.a_total_of_song, 1))
                && MyTabTest.shows(rows.getChildAt(0), "Night Train"), 10000));
    }

    /**
     * The taller screen lets both rows be laid out as children, which the row lookup by child
     * index needs.
     */
    @Test
    @Config(qualifiers = "h1000dp") // room for both rows
    public void oneOfTwoDownloadsIsPausedResumedFromItsRowComesWholeAndIsDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MainActivity main = AppRunner.launch();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        AppRunner.waitFor(my::isServiceCreated, 20000);
        // The second's accompaniment is the stand-in's long file, which takes seconds to come.
        request(my, "3001");
        // The second request is the long download, so it is still running when the screen opens
        // and can be paused.
        request(my, "3301");
        assertTrue("requested", AppRunner.waitFor(() -> tasks(main) == 2, 20000));
        my.findViewById(R.id.rl_downloaded).performClick();
        DownloadActivity screen = MyTabTest.open(DownloadActivity.class);
        ListView rows = (ListView) screen.findViewById(R.id.item_listview);
        // The row's state is read as one of these two strings shown in it, not from the task
        // object.
        String running = screen.getString(R.string.download_running_text);
        String paused = screen.getString(R.string.download_pause_text);
        // Its row, of the two, which the list orders by their last change.
        assertTrue(AppRunner.waitFor(() -> rows.getChildCount() == 2, 10000));
        // The list orders rows by last change, so the long download's index is not fixed; if row 0
        // does not show it, with two rows it must be row 1.
        int at = MyTabTest.shows(rows.getChildAt(0), "Long Tide") ? 0 : 1;
        View row = rows.getChildAt(at);
        // The pause tap waits until the row shows the running text, so there is a started download
        // to pause.
        assertTrue("running", AppRunner.waitFor(() -> AppRunner.shows(row, running), 10000));

        // A tap on its row pauses it: the file stops short of its end.
        rows.performItemClick(row, at, 0);
        assertTrue("paused", AppRunner.waitFor(() -> AppRunner.shows(row, paused), 10000));
        // The adapter's item at the same position is the task behind the row, which gives the
        // folder and name of its files.
        DownloadTaskBase task = (DownloadTaskBase) rows.getAdapter().getItem(at);
        // While the download is unfinished its bytes go to the song name plus ".temp" in the
        // task's folder; the finished file at 183 has no suffix.
        File part = new File(task.getFolder(), task.getSongName() + ".temp");
        long size = part.length();
        AppRunner.waitFor(() -> false, 1000); // a second on
        // LONG is 2^20 less 2^20 mod 1668, that is 1,048,576 − 1,072 = 1,047,504 bytes. The size
        // read before the wait must be above 0 and below that, and the file must not have grown a
        // second later, so the download stopped short of its end.
        assertTrue(size + " of " + LONG, size > 0 && size < LONG && part.length() == size);

        // Another tap resumes it from there, and it completes whole.
        rows.performItemClick(row, at, 0);
        File file = new File(task.getFolder(), task.getSongName());
        // Complete means the final file has exactly LONG bytes and the row shows neither the
        // running nor the paused text.
        assertTrue("complete", AppRunner.waitFor(() -> file.length() == LONG
                && !AppRunner.shows(row, running) && !AppRunner.shows(row, paused), 20000));
        // The resumed file must equal the store's silence.mp3 bytes repeated; comparing chunk by
        // chunk shows that no bytes were lost or doubled where the download paused.
        byte[] frames = StubServer.get().store().file("silence.mp3");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Arrays.copyOfRange pads with zeros past the end, so a file that was not a whole number
        // of copies would fail on its last chunk.
        for (int from = 0; from < bytes.length; from += frames.length) {
            assertArrayEquals(frames, Arrays.copyOfRange(bytes, from, from + frames.length));
        }

        // Deleted from the list, the other stays.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, at, 0);
        // Only the long download is removed: one task is left in the table, and the list's single
        // row shows the other song.
        MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        assertTrue("deleted", AppRunner.waitFor(() -> tasks(main) == 1, 10000));
        assertTrue(AppRunner.waitFor(() -> rows.getCount() == 1 && MyTabTest.shows(rows.getChildAt(0), "Spring Breeze"), 10000));
    }

    /** A song of the store requested for download from the My tab, as the first test does. */
    private static void request(MyActivity my, String songId) {
        // Takes the same steps as the first test, for any song id in the store; it does not wait
        // for the task, so callers count rows afterwards.
        StubServer server = StubServer.get();
        JSONObject json = server.withUrls(server.store().find("songs", "songID", songId),
                "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase song = SongFactory.createSong(true);
        SongBase.fillFromJson(song, json);
        new SongDownloader(my, song.getOnlineSong()).startDownloadNow();
    }

    /** The song menu the last tap opened. */
    private static ActivityController<MenuDialogActivity> menu() {
        // Drains started intents until one targets MenuDialogActivity, skipping any others; each
        // wait is up to 5000 ms, and a null ends the loop so the assertion below fails.
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !MenuDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue("menu", next != null);
        ActivityController<MenuDialogActivity> menu = Robolectric.buildActivity(MenuDialogActivity.class, next).setup();
        // The menu's service is awaited before it is returned, as the callers press its download
        // button at once.
        AppRunner.waitFor(menu.get()::isServiceCreated, 20000);
        return menu;
    }

    /**
     * Counts every row of download_task through a new helper on each call, since waitFor calls it
     * over and over.
     */
    private static int tasks(MainActivity main) {
        SQLiteDatabase db = new DatabaseHelper(main).getReadableDatabase();
        // Try-with-resources closes the cursor before the finally block closes the database, so
        // the count is taken while both are open.
        try (Cursor rows = db.query("download_task", null, null, null, null, null, null)) {
            return rows.getCount();
        } finally {
            db.close();
        }
    }
}
