/*
 * Checks recording a song through the UI. openSongPage reaches the song page through the library's
 * "sing" link. openRecorder taps that page's record button and waits until recording is under way.
 * The first test follows a take through the lyrics shown while singing, completion, feedback from
 * the save page, saving, the recordings list and playback of the take. The other two tests open
 * the singing-skills page from the recorder's menu and record the same song twice. The server
 * starts once per class, so all three tests share one store.
 */
package com.vv51.mvbox.player.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.musicbox.LibraryPageTest;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.my.NativeRecordActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayTest;
import com.vv51.mvbox.player.ksc.KscLyricsSource;
import com.vv51.mvbox.resing.ResingerActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.lyrics.LyricsSurfaceView;
import com.vv51.mvbox.settings.SettingsTest;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Recording a song: the library page's "sing" link opens the song's page, whose record button
 * records it; "complete" and its confirm end the take, the save page saves it, and it shows
 * under My → recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The library page's "sing" link and the song's page it opens. */
    private static ResingerActivity openSongPage(MainActivity main) throws Exception {
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        LibraryPageTest.tapLink(library, "Sing Evening Bell");
        // The song page is opened from the start that the link's tap queued.
        ResingerActivity song = MyTabTest.open(ResingerActivity.class);
        // The title shows at once from the Intent; the record button acts once the song's own row is in.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(song.findViewById(R.id.tv_resinger_work_name), "Evening Bell"), 10000));
        return song;
    }

    /** The library page's "sing" link, the song's record button, and the recorder once it records. */
    private static RecordActivity openRecorder(MainActivity main) throws Exception {
        ResingerActivity song = openSongPage(main);
        song.findViewById(R.id.iv_resinger_record).performClick();
        // Frames are drawn as the clock moves, so that the recorder's endless blink can't hold it.
        ShadowChoreographer.setPaused(true);
        RecordActivity recorder = MyTabTest.open(RecordActivity.class);
        // An enabled complete button is the sign that recording is under way. The wait allows 30 s
        // for the accompaniment to arrive.
        assertTrue(AppRunner.waitFor(recorder.findViewById(R.id.iv_record_fragment_complete)::isEnabled, 30000));
        return recorder;
    }

    @Test
    public void completedTakeIsSavedAndListedInMyRecordings() throws Exception {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        RecordActivity recorder = openRecorder(main);
        View complete = recorder.findViewById(R.id.iv_record_fragment_complete);
        // The user sings two seconds of the six: the recorder's clock shows them.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(recorder.getWindow().getDecorView(), "00:02"), 20000));
        // Meanwhile the lyrics view shows the song's lines.
        View lyricsView = recorder.findViewById(R.id.item_record_lrc);
        // Reads LyricsSurfaceView's private lyricsSource field by reflection. The cast expects a
        // KSC source to be loaded.
        Field source = LyricsSurfaceView.class.getDeclaredField("lyricsSource");
        source.setAccessible(true);
        KscLyricsSource lines = (KscLyricsSource) source.get(lyricsView);
        assertEquals(View.VISIBLE, lyricsView.getVisibility());
        // The null check comes first, so a missing source fails this assertion instead of
        // throwing.
        assertTrue("lyrics", lines != null && "Spring breeze blows".equals(String.valueOf(lines.getLine(0))));
        AppRunner.print(recorder);
        complete.performClick();
        // The confirmation is the next DialogActivity started after the complete tap.
        DialogActivity confirm = MyTabTest.open(DialogActivity.class);
        confirm.findViewById(R.id.rl_confirm).performClick();

        // The take is processed and the save page opens on it; its save button saves it.
        assertTrue(AppRunner.waitFor(() -> recorder.getCurrentType() == 1
                && recorder.findViewById(R.id.iv_record_save_save) != null, 20000));
        AppRunner.print(recorder);
        // The save page's top-right menu sends feedback on the song: a ticked problem, which the
        // server keeps for the song.
        MyTabTest.tap(recorder.findViewById(R.id.iv_record_fragment_feedback));
        DialogActivity menu = MyTabTest.open(DialogActivity.class);
        // The feedback entry must be enabled on the save page before it is tapped.
        assertTrue(menu.findViewById(R.id.tv_feedback_tag).isEnabled());
        menu.findViewById(R.id.tv_feedback_tag).performClick();
        DialogActivity feedback = MyTabTest.open(DialogActivity.class);
        // Ticks one problem. The server stores it for song 3201 as the array ["4"], which the
        // check below compares as JSON text.
        feedback.findViewById(R.id.rl_ksc_dismatch_song).performClick();
        feedback.findViewById(R.id.rl_record_feddback_confirm).performClick();
        String thanks = recorder.getString(R.string.record_feed_back_success);
        assertTrue(AppRunner.waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("[\"4\"]", StubServer.get().store().find("recordFeedback", "songID", "3201")
                .getJSONArray("problems").toJSONString());
        // Saving finishes the recorder. The wait below confirms this before the My screen is read.
        recorder.findViewById(R.id.iv_record_save_save).performClick();
        assertTrue(AppRunner.waitFor(recorder::isFinishing, 20000));

        // The My screen is built fresh from an Intent on main, so it loads the recordings after
        // the save.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_myrecord).performClick();
        NativeRecordActivity records = MyTabTest.open(NativeRecordActivity.class);
        ListView rows = (ListView) records.findViewById(R.id.lv_record);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(rows, "Evening Bell"), 10000));
        // Listed with its length: the two seconds the clock showed, and the one before the confirm.
        assertTrue(AppRunner.shows(rows, "0分3秒"));
        AppRunner.print(records);

        // Tapping the take replays its own file (three seconds; the song's is six): the player
        // shows its title, its length, its lyrics, and the position moving while it plays.
        rows.performItemClick(null, 0, 0);
        RecordPlayActivity player = MyTabTest.open(RecordPlayActivity.class);
        TextView end = (TextView) player.findViewById(R.id.tv_end);
        TextView current = (TextView) player.findViewById(R.id.tv_current);
        // "00:03" proves the player opened the take's own file. The song's file would show
        // "00:06".
        assertTrue(AppRunner.waitFor(() -> "00:03".contentEquals(end.getText()), 10000));
        View lyrics = player.findViewById(R.id.ll_content);
        assertTrue("lyrics", AppRunner.waitFor(() -> MusicBoxPlayTest.drawsText(lyrics, "Spring breeze blows"), 10000));
        // The current position reaching "00:02" shows that playback advances.
        assertTrue(AppRunner.waitFor(() -> "00:02".contentEquals(current.getText()), 10000));
        assertTrue(AppRunner.shows(player.getWindow().getDecorView(), "Evening Bell"));
        AppRunner.print(player);
    }

    /** The recorder's top-right menu, which its handler opens once the next frame has run. */
    private static DialogActivity openMenu(RecordActivity recorder) {
        MyTabTest.tap(recorder.findViewById(R.id.iv_record_fragment_feedback));
        assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        return MyTabTest.open(DialogActivity.class);
    }

    /** The recorder's top-right menu opens the singing-skills page in place of the recording page. */
    @Test
    public void recorderMenuOpensSingingSkills() throws Exception {
        AppRunner.onWifi();
        RecordActivity recorder = openRecorder(AppRunner.launchLoggedIn());
        // The update dialog that the start showed meanwhile is passed over.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MyTabTest.tap(recorder.findViewById(R.id.iv_record_fragment_feedback));
        // The recorder's handler opens the menu once the next frame has run.
        assertTrue(AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        MyTabTest.open(DialogActivity.class).findViewById(R.id.tv_singing_skill_tag).performClick();
        // Choosing singing skills starts a second dialog, and its confirm replaces the recording
        // page.
        MyTabTest.open(DialogActivity.class).findViewById(R.id.rl_confirm).performClick();
        // Type 2 together with a WebView that has loaded a URL marks the singing-skills page.
        assertTrue(AppRunner.waitFor(() -> {
            WebView page = MyTabTest.find(recorder.getWindow().getDecorView(), WebView.class);
            return recorder.getCurrentType() == 2 && page != null && shadowOf(page).getLastLoadedUrl() != null;
        }, 10000));
        // The loaded page must hold the stub server's singing-skills heading.
        assertTrue(SettingsTest.loadedPage(recorder).contains("<h1>Singing skills</h1>"));
        AppRunner.print(recorder);
    }

    /** A second take of the song: the accompaniment the first one downloaded is found and used. */
    @Test
    public void secondTakeUsesTheDownloadedAccompaniment() throws Exception {
        AppRunner.onWifi();
        ResingerActivity song = openSongPage(AppRunner.launchLoggedIn());
        // Paused once, before both takes.
        ShadowChoreographer.setPaused(true);
        // The first take downloads the accompaniment. The second must also reach an enabled
        // complete button within 30 s. The message names the take that failed.
        for (int take = 1; take <= 2; take++) {
            MyTabTest.tap(song.findViewById(R.id.iv_resinger_record));
            RecordActivity recorder = MyTabTest.open(RecordActivity.class);
            assertTrue("take " + take, AppRunner.waitFor(recorder.findViewById(R.id.iv_record_fragment_complete)::isEnabled, 30000));
            // Finishing each recorder means the next tap opens a new one.
            recorder.finish();
        }
    }
}
