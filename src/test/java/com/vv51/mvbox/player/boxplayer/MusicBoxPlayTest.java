package com.vv51.mvbox.player.boxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.musicbox.finalpage.SongListTest;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The music-box player opened from a song list ("Spring Hits": Spring Breeze, Spring Rain, Night
 * Train): it plays the tapped song under its own title, and opens again once closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxPlayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void secondSongOfAListPlaysUnderItsOwnTitle() {
        AppRunner.onWifi();
        ListView list = songRows(AppRunner.launch());
        MusicBoxPlayActivity player = tap(list, "Spring Rain").get();
        assertTrue(AppRunner.waitFor(() -> "Spring Rain".equals(title(player)), 10000));
        assertEquals("Spring Rain", player.scheduler.getSong().getOnlineSong().getSongName());
        // Its lyrics show, and its position moves with the clock while it plays.
        View lyrics = player.lrcLayout.findViewById(R.id.ll_content);
        assertTrue("lyrics", AppRunner.waitFor(() -> drawsText(lyrics, "The night train runs"), 10000));
        TextView current = (TextView) player.findViewById(R.id.tv_current);
        assertTrue("position", AppRunner.waitFor(() -> "00:02".contentEquals(current.getText()), 10000));
    }

    @Test
    public void playerOpensAgainAfterClosingAndSeeksInTheNextSong() {
        AppRunner.onWifi();
        ListView list = songRows(AppRunner.launch());
        ActivityController<MusicBoxPlayActivity> first = tap(list, "Spring Breeze");
        assertTrue(AppRunner.waitFor(() -> "Spring Breeze".equals(title(first.get())), 10000));
        first.get().finish();
        first.pause().stop().destroy();

        MusicBoxPlayActivity player = tap(list, "Spring Rain").get();
        assertTrue(AppRunner.waitFor(() -> "Spring Rain".equals(title(player)), 10000));
        // The next song gets a new player; once it is prepared, the user drags the progress bar to
        // 2 s in it.
        player.findViewById(R.id.iv_next).performClick();
        assertTrue(AppRunner.waitFor(() -> "Night Train".equals(title(player))
                && player.player == player.scheduler.getPlayer() && player.player.getDuration() > 2, 10000));
        SeekBar bar = player.progressSeekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(2);
        drag.onStopTrackingTouch(bar);
        // it plays on from there: a few of the stand-in clock's milliseconds may pass before the read
        long position = player.scheduler.getPlayer().getCurrentPosition();
        assertTrue("at 2 s: " + position, position >= 2000 && position < 2500);
    }

    @Test
    public void nextSongPlaysAtASongsEnd() {
        AppRunner.onWifi();
        MusicBoxPlayActivity player = tap(songRows(AppRunner.launch()), "Spring Rain").get();
        assertTrue(AppRunner.waitFor(() -> "Spring Rain".equals(title(player)), 10000));
        assertTrue("next", AppRunner.waitFor(() -> "Night Train".equals(title(player)), 20000));
    }

    /**
     * Alice, signed in, plays a song of the list: the server keeps the experience she earned
     * (once), and the app shows no error.
     */
    @Test
    public void signedInPlayEarnsExperience() {
        AppRunner.onWifi();
        MusicBoxPlayActivity player = tap(songRows(AppRunner.launchLoggedIn()), "Spring Breeze").get();
        assertTrue(AppRunner.waitFor(() -> "Spring Breeze".equals(title(player)), 10000));
        assertTrue("uploaded", AppRunner.waitFor(() -> player.getSharedPreferences("exp_data_upload_state",
                Context.MODE_PRIVATE).getBoolean("20001_MUSIC", false), 10000));
        assertEquals(1, StubServer.get().store().count("experience", "pair", "20001/1"));
        assertFalse(ShadowToast.showedToast(player.getString(R.string.http_none_error)));
    }

    /**
     * Whether the view, drawn as the screen draws it, writes the text. A view that its screen's
     * layout leaves no height is first laid out across the screen at its own height.
     */
    public static boolean drawsText(View view, String text) {
        if (view.getHeight() == 0) {
            View root = view.getRootView();
            view.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (shadowOf(canvas).getDrawnTextEvent(i).text.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The song list page "Spring Hits", opened from the Library page, with its songs shown. */
    private static ListView songRows(MainActivity main) {
        MusicboxFinalPageActivity page = SongListTest.openList(main);
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Night Train"), 10000));
        return list;
    }

    /** Taps the row that shows the song, and builds the player that the tap starts. */
    private static ActivityController<MusicBoxPlayActivity> tap(ListView list, String song) {
        View row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            if (AppRunner.shows(list.getChildAt(i), song)) {
                row = list.getChildAt(i);
            }
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (MusicBoxPlayActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(MusicBoxPlayActivity.class, next).setup();
            }
        }
        throw new AssertionError("the player was not started");
    }

    private static String title(MusicBoxPlayActivity player) {
        return ((TextView) player.lrcLayout.findViewById(R.id.tv_title)).getText().toString();
    }

    /** A lyric line whose words hold a comma shows whole, comma and all. */
    @Test
    public void aLyricLineWithACommaShowsWhole() {
        AppRunner.onWifi();
        byte[] lyrics = StubServer.get().store().file("song3002.ksc");
        StubServer.get().store().putFile("song3002.ksc", "karaoke.add('00:00.100', '00:01.000', '[Slow, ][slow ][train]', '300,300,300');\n"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try {
            MusicBoxPlayActivity player = tap(songRows(AppRunner.launch()), "Spring Rain").get();
            View lines = player.lrcLayout.findViewById(R.id.ll_content);
            assertTrue("whole line", AppRunner.waitFor(() -> drawsText(lines, "Slow, slow train"), 10000));
        } finally {
            StubServer.get().store().putFile("song3002.ksc", lyrics);
        }
    }
}
