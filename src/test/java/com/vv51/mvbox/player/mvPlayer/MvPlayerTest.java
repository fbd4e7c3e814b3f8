package com.vv51.mvbox.player.mvPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.musicbox.MusicboxActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Watching an MV: a song row of the server that links an MV file opens the landscape MV player,
 * which prepares the video and shows its title and length.
 */
@RunWith(RobolectricTestRunner.class)
public class MvPlayerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void mvOfASongRowPlaysWithItsTitleAndLength() {
        // On wifi: an online MV is refused offline, and on mobile data it asks first.
        AppRunner.onWifi();
        MainActivity main = AppRunner.launch();
        // Song rows live in the Library tab's screens; Robolectric's TabHost starts none itself.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        // The row as the server hands it out, filled into a song as the Library's lists do.
        StubServer server = StubServer.get();
        JSONObject row = server.withUrls(server.store().find("songs", "songID", "3101"),
                "fileMV", "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase mv = SongFactory.createSong(true);
        SongBase.fillFromJson(mv, row);
        PlayerLauncher.launchMvPlayer(library, mv);
        Intent started = AppRunner.nextStartedActivity(5000);
        assertEquals(MvPlayerActivity.class.getName(), started.getComponent().getClassName());

        MvPlayerActivity player = Robolectric.buildActivity(MvPlayerActivity.class, started).setup().get();
        TextView end = (TextView) player.findViewById(R.id.tv_time_end);
        // The video file is 95 s long: once prepared, the player shows that length.
        assertTrue(AppRunner.waitFor(() -> "00:01:35".contentEquals(end.getText()), 10000));
        assertEquals(95, ((SeekBar) player.findViewById(R.id.sb_mv_timebar)).getMax());
        assertEquals("Night Train", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        AppRunner.print(player);
    }
}
