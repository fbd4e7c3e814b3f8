/*
 * Opens a Library song list against the stub server, then the song menu of its "Spring Breeze"
 * row. Each menu button is tested in turn: favourite writes the song to my_love, singer starts the
 * singer's page, and sing starts recording. Screens are built by hand from the intents AppRunner
 * records, and the menu is destroyed before the next screen is built. The helper started() skips
 * unrelated starts, and lovedSong() reads my_love straight from the app's SQLite file.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.musicbox.finalpage.SongListTest;
import com.vv51.mvbox.player.record.RecordActivity;

import net.m618070.k70e43.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/**
 * The song menu of a song list's row: its favourite button puts the song into the user's
 * favourites (table my_love), its singer button opens the singer's page, its sing button records
 * the song.
 */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void favouriteFromTheMenuPutsTheSongIntoMyLove() {
        // The app is started with AppRunner.launch rather than launchLoggedIn, so the favourite
        // path is exercised from that state.
        MusicboxFinalPageActivity page = SongListTest.openList(AppRunner.launch());
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));

        // The first row after the list's loading header and the play-all header: its menu button
        // opens the song's menu.
        View row = list.getChildAt(2);
        // The row index is checked against the title before its button is pressed, so a changed
        // header count fails here instead of opening the wrong song's menu.
        assertTrue(AppRunner.shows(row, "Spring Breeze"));
        row.findViewById(R.id.iv_open_menu).performClick();
        // The menu must be the very next started screen; any other start in between fails this
        // test.
        Intent next = AppRunner.nextStartedActivity(5000);
        assertEquals(MenuDialogActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MenuDialogActivity> menuScreen = Robolectric.buildActivity(MenuDialogActivity.class, next).setup();
        MenuDialogActivity menu = menuScreen.get();
        // Buttons are pressed only after the menu's services report created, or up to 20 s have
        // passed.
        AppRunner.waitFor(menu::isServiceCreated, 20000);

        menu.findViewById(R.id.bt_favourite).performClick();
        assertTrue(menu.isFinishing());
        // lovedSong also requires my_love to hold exactly one row.
        assertEquals("Spring Breeze", lovedSong());
        // The finished menu goes, which lets the next menu open.
        menuScreen.pause().stop().destroy();
    }

    @Test
    public void singerFromTheMenuOpensTheSingersPage() {
        MusicboxFinalPageActivity page = SongListTest.openList(AppRunner.launch());
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));
        View row = list.getChildAt(0);
        // Here the song row is searched for from child 0 instead of assuming index 2.
        for (int i = 0; !AppRunner.shows(row, "Spring Breeze"); i++) {
            row = list.getChildAt(i + 1);
        }
        row.findViewById(R.id.iv_open_menu).performClick();
        Intent next = AppRunner.nextStartedActivity(5000);
        // Other starts before the menu are skipped without a null check, unlike started().
        while (!MenuDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        ActivityController<MenuDialogActivity> menuScreen = Robolectric.buildActivity(MenuDialogActivity.class, next).setup();
        AppRunner.waitFor(menuScreen.get()::isServiceCreated, 20000);

        // A user's tap comes a while after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The singer button must finish the menu and start MusicboxSingerActivity as the next
        // screen.
        menuScreen.get().findViewById(R.id.bt_singer_my).performClick();
        assertTrue(menuScreen.get().isFinishing());
        menuScreen.pause().stop().destroy();
        next = AppRunner.nextStartedActivity(5000);
        assertEquals(MusicboxSingerActivity.class.getName(), next.getComponent().getClassName());
        // Lin Yu's page lists the singer's song.
        MusicboxSingerActivity singer = Robolectric.buildActivity(MusicboxSingerActivity.class, next).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(singer.getWindow().getDecorView(), "Spring Breeze"), 10000));
        // The singer's name reaches the page as the "title" extra of the intent that started it.
        assertEquals("Lin Yu", next.getStringExtra("title"));
    }

    @Test
    public void singFromTheMenuRecordsTheSong() {
        // The network is set to Wi-Fi before launch, ahead of the recorder fetching the
        // accompaniment.
        AppRunner.onWifi();
        MusicboxFinalPageActivity page = SongListTest.openList(AppRunner.launch());
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));
        View row = list.getChildAt(0);
        for (int i = 0; !AppRunner.shows(row, "Spring Breeze"); i++) {
            row = list.getChildAt(i + 1);
        }
        row.findViewById(R.id.iv_open_menu).performClick();
        // started() passes over other screens, such as the server's update offer, that may start
        // before the menu.
        ActivityController<MenuDialogActivity> menuScreen = Robolectric.buildActivity(MenuDialogActivity.class,
                started(MenuDialogActivity.class)).setup();
        AppRunner.waitFor(menuScreen.get()::isServiceCreated, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        menuScreen.get().findViewById(R.id.bt_songrecord_my).performClick();
        // The menu is torn down before the recorder is built, so only the recorder is live while
        // it loads.
        menuScreen.pause().stop().destroy();
        // Frames are drawn as the clock moves, so that the recorder's endless blink can't hold it.
        ShadowChoreographer.setPaused(true);
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, started(RecordActivity.class)).setup().get();
        // It fetches the accompaniment and records: its controls open.
        View pause = recorder.findViewById(R.id.iv_record_fragment_pause);
        // The pause control is enabled only once recording is under way, and that can take up to
        // 30 s.
        assertTrue(AppRunner.waitFor(pause::isEnabled, 30000));
        assertTrue(AppRunner.shows(recorder.getWindow().getDecorView(), "Spring Breeze"));
    }

    /** The next start of that screen; others started meanwhile (the server's update offer) pass. */
    private static Intent started(Class<?> screen) {
        // Each poll waits up to 5 s, and the loop ends when a poll returns null.
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Running out of started intents without a match is a test failure, reported with the
        // screen's simple name.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The title of the one song in the app's table of favourites. */
    private static String lovedSong() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("mvbox_database").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.rawQuery("SELECT mFileTitle FROM my_love", null)) {
            // A count other than one fails here, so a duplicate favourite would be caught.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            return rows.getString(0);
        } finally {
            db.close();
        }
    }
}
