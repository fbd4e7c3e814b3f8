/*
 * Drives the Library tab against the StubServer, which is started once for the class, and follows
 * each step through the app's screens. The first test searches for a song, plays the first result,
 * opens its sing page and then the recorder, and checks that the server counted the recording. The
 * second test checks that a singer suggestion carries the singer's id and name to the singer page.
 * Robolectric starts no activity by itself, so each screen is built by hand from the intent the
 * previous one launched, which started takes from AppRunner's queue of started activities. Every
 * asynchronous step is awaited with a limit in milliseconds.
 */
package com.vv51.mvbox.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.player.ksc.KscLyricsParser;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.resing.ResingerActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/**
 * The Library tab: a search for a song of the stand-in server lists it; tapping it plays it in the
 * music-box player, which fetches its lyrics; the player's record button opens its "sing this
 * song" page, whose record button opens the recorder on it, which starts recording.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrarySearchTest {

    /**
     * Both tests share one server and its data, so the recordNum check of 1 holds only while no
     * other test in the class starts a recording of song 3001.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test, so the next test class can start its own server.
        StubServer.stop();
    }

    @Test
    public void searchedSongPlaysAndOpensItsSingPageAndRecorder() throws Exception {
        // On wifi (mobile data would first ask to be used).
        AppRunner.onWifi();

        MainActivity main = AppRunner.launch();
        // The tab switch is checked through the tag the TabHost reports.
        main.findViewById(R.id.iv_library).performClick();
        assertEquals("library", main.getTabHost().getCurrentTabTag());
        // A finger on the search field puts the window in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Robolectric's TabHost starts no tab activity: the tab's intent is started here.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        // The result is not asserted, so a service that is late only shows up in the assertions
        // that follow.
        AppRunner.waitFor(library::isServiceCreated, 20000);

        EditText edit = (EditText) library.findViewById(R.id.et_search_text);
        // The field is focused before the text is set, as a user's tap would leave it.
        edit.requestFocus();
        edit.setText("Spring");
        // One ListView shows the suggestions first and the search results later, so both waits
        // below read the same rows.
        ListView list = ((PullToRefreshForListView) library.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // Typing brings suggestions (song names); enter brings the results, with their singers.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));
        // Only the key-down event of Enter is sent, and the wait below shows that it starts the
        // search.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Suggestions show only song names, so the singer's name is what marks the results as
        // loaded.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Lin Yu"), 10000));
        AppRunner.print(library);

        // The first row, under the list's loading header: the song it shows is the one that plays
        // (the server's favourite switch makes a tap play).
        View first = list.getChildAt(list.getHeaderViewsCount());
        // The row index skips the header views. With one loading header, child 1 is the first
        // song.
        assertTrue(AppRunner.shows(first, "Spring Breeze"));
        // getPositionForView gives the adapter position, headers included, which is the same
        // position a real tap would report.
        list.performItemClick(first, list.getPositionForView(first), 0);
        // started skips any other screen launched in between and returns the player's intent.
        MusicBoxPlayActivity player = Robolectric.buildActivity(MusicBoxPlayActivity.class,
                started(MusicBoxPlayActivity.class)).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Spring Breeze"), 10000));
        // Once the song is prepared the player fetches its lyrics file; the player/ksc parser reads it.
        ConfigSource config = player.getService(ConfigSource.class);
        // The lyrics file is named after the song's id and is looked for in the cache directory
        // the app's ConfigSource reports.
        File ksc = new File(config.getKscCacheDir(), "song3001.ksc");
        assertTrue(AppRunner.waitFor(ksc::exists, 10000));
        // The whole file is read as UTF-8 text and handed to the parser.
        KscLyricsParser lyrics = new KscLyricsParser(new String(Files.readAllBytes(ksc.toPath()), StandardCharsets.UTF_8));
        // init is called before any getter, because the parser is built from the raw text only.
        lyrics.init();
        assertEquals(2, lyrics.getLineCount());
        assertEquals("Spring breeze blows", lyrics.getLine(0).toString());
        // The second lyric line's start time, 1000, is the value the server's file gives it.
        assertEquals(1000, lyrics.getLine(1).getStartTime());
        AppRunner.print(player);

        // The user listens a while: a tap within 300 ms of the last one counts as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click follows the one-second idle, well beyond the 300 ms window, so it counts as a
        // single tap.
        player.findViewById(R.id.img_record).performClick();
        ResingerActivity resinger = Robolectric.buildActivity(ResingerActivity.class,
                started(ResingerActivity.class)).setup().get();
        // The song's info and its works come from the server.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(resinger.getWindow().getDecorView(), "Lin Yu"), 10000));
        // Each name is awaited on its own, so the reply that carries it may come in either order.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(resinger.getWindow().getDecorView(), "Bob"), 10000));
        AppRunner.print(resinger);

        // The click comes before the choreographer is paused, and the recorder is built only
        // after, so its animations run under the paused mode from their start.
        resinger.findViewById(R.id.iv_resinger_record).performClick();
        // Frames are drawn as the clock moves, so that the recorder's endless blink can't hold it.
        ShadowChoreographer.setPaused(true);
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class,
                started(RecordActivity.class)).setup().get();
        // The recorder opens on the song and starts by fetching its accompaniment.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(recorder.getWindow().getDecorView(), "Spring Breeze"), 10000));
        // It fetches the accompaniment, counts down 3, 2, 1 and records: its controls open up.
        View countdown = recorder.findViewById(R.id.rl_record_second_anim);
        View pause = recorder.findViewById(R.id.iv_record_fragment_pause);
        // The 30-second limit is longer than the others because it covers the accompaniment
        // download as well as the three-step countdown.
        assertTrue(AppRunner.waitFor(() -> countdown.getVisibility() == View.GONE && pause.isEnabled(), 30000));
        // The start of the recording is counted by the server.
        assertTrue(AppRunner.waitFor(() -> StubServer.get().store().find("songs", "songID", "3001").getIntValue("recordNum") == 1, 20000));
        AppRunner.print(recorder);
    }

    @Test
    public void singerSuggestionOpensTheSingersPage() {
        // Neither wifi nor the tab click is needed here, because the library screen is built
        // straight from its own intent.
        MainActivity main = AppRunner.launch();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        EditText edit = (EditText) library.findViewById(R.id.et_search_text);
        edit.requestFocus();
        // "Lin" matches a singer's name, so a singer row heads the suggestions.
        edit.setText("Lin");
        ListView list = ((PullToRefreshForListView) library.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The singer heads the suggestions, with the number of their songs.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Lin Yu"), 10000));
        // The expected text is the app's string R.string.single, two spaces, a colon, two spaces
        // and the count. Lin Yu has 1 song, so "1" ends it.
        assertTrue(AppRunner.shows(list, library.getString(R.string.single) + "  :  1"));
        // Position 1 is the first suggestion, the singer, below the header at 0.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // Only this intent's extras are checked, so the singer page is never built.
        Intent page = started(MusicboxSingerActivity.class);
        // The singer's id 501 travels in the "msg" extra and the name in "title".
        assertEquals("501", page.getStringExtra("msg"));
        assertEquals("Lin Yu", page.getStringExtra("title"));
    }

    /** The next start of that screen; others started meanwhile (the server's update offer) pass. */
    private static Intent started(Class<?> screen) {
        // Each call waits up to 5 s for the next started screen, and a null ends the search.
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached only when the queue stays empty for 5 s before a matching screen appears.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

}
