package com.vv51.mvbox.player.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.my.NativeRecordActivity;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.ui.action.RecordState;

import net.m618070.k70e43.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/**
 * Recording an MV: the record button of an MV row opens the recorder on its MV prepare page,
 * which fetches the accompaniment; "begin" opens the MV page, which counts down and records
 * video: its controls open; "complete" ends the take, which is saved and listed in My's
 * recordings. The recorder's mode switch takes a song's recording to MV as well.
 */
@RunWith(RobolectricTestRunner.class)
public class MvRecordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void mvRowRecordsAVideo() {
        RecordActivity recorder = openRecorder("3101", 4);
        // An MV opens the MV prepare page, which fetches the accompaniment before "begin" opens.
        assertEquals(3, recorder.getCurrentType());
        View begin = recorder.findViewById(R.id.iv_begin_record_mv);
        assertTrue(AppRunner.waitFor(() -> begin.isEnabled() && recorder.getRecordPresenter().isRecorderCreated, 30000));
        assertEquals("Night Train", ((TextView) recorder.findViewById(R.id.tv_record_save_song_name)).getText().toString());
        AppRunner.print(recorder);

        begin.performClick();
        recordsVideo(recorder);

        // The user sings two seconds; "complete" and its confirm end the take, which the save
        // page saves and My's recordings list.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(recorder.findViewById(R.id.tv_record_current_time), "00:02"), 20000));
        recorder.findViewById(R.id.iv_record_fragment_complete).performClick();
        dialog().findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> recorder.getRecordPresenter().recordState == RecordState.RECORDCOMPLET
                && recorder.findViewById(R.id.iv_record_save_save) != null, 20000));
        AppRunner.print(recorder);
        MyTabTest.tap(recorder.findViewById(R.id.iv_record_save_save));
        assertTrue(AppRunner.waitFor(recorder::isFinishing, 20000));
        NativeRecordActivity records = Robolectric.buildActivity(NativeRecordActivity.class, started(NativeRecordActivity.class)).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(records.findViewById(R.id.lv_record), "Night Train"), 10000));
        AppRunner.print(records);
    }

    @Test
    public void recorderSwitchesASongToMv() {
        // A six-second song: the recorder stops by itself at the end of the accompaniment.
        RecordActivity recorder = openRecorder("3201", 5);
        // A song opens the audio page, which records once the accompaniment is in.
        assertEquals(0, recorder.getCurrentType());
        View pause = recorder.findViewById(R.id.iv_record_fragment_pause);
        assertTrue(AppRunner.waitFor(pause::isEnabled, 30000));

        // The server's update offer, started meanwhile, is passed by.
        while (AppRunner.nextStartedActivity(500) != null) {
        }
        // The mode switch offers MV first; picking it asks whether to go to MV.
        recorder.findViewById(R.id.iv_switch_record_mode).performClick();
        dialog().findViewById(R.id.iv_record_mode_first).performClick();
        dialog().findViewById(R.id.rl_confirm).performClick();
        // Back on the MV prepare page, with the accompaniment already in: "begin" records video.
        assertTrue(AppRunner.waitFor(() -> recorder.getCurrentType() == 3, 5000));
        recorder.findViewById(R.id.iv_begin_record_mv).performClick();
        recordsVideo(recorder);
    }

    /** The MV page counts down 3, 2, 1 and records video; its controls open. */
    private static void recordsVideo(RecordActivity recorder) {
        assertEquals(4, recorder.getCurrentType());
        assertTrue(AppRunner.waitFor(() -> recorder.findViewById(R.id.rl_record_second_anim) != null, 5000));
        View countdown = recorder.findViewById(R.id.rl_record_second_anim);
        View complete = recorder.findViewById(R.id.iv_record_fragment_complete);
        RecordPresenter presenter = recorder.getRecordPresenter();
        assertTrue(AppRunner.waitFor(() -> countdown.getVisibility() == View.GONE && complete.isEnabled(), 30000));
        assertEquals(RecordState.RECORDING, presenter.recordState);
        assertTrue(presenter.isVideoMode);
        AppRunner.print(recorder);
    }

    /** The recorder as the record button of the server's song row opens it (net song type 5 song, 4 MV). */
    private static RecordActivity openRecorder(String songId, int netSongType) {
        // A device with a front camera, on wifi.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        AppRunner.onWifi();
        MainActivity main = AppRunner.launch();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        // The server's row, filled as the Library's lists fill theirs; MV lists mark theirs type 4.
        StubServer server = StubServer.get();
        JSONObject row = server.withUrls(server.store().find("songs", "songID", songId),
                "fileMV", "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase song = SongFactory.createSong(true);
        SongBase.fillFromJson(song, row);
        song.getOnlineSong().setNetSongType(netSongType);
        PlayerLauncher.launchRecordFromSong(library, song);
        // Frames are drawn as the clock moves, so that the recorder's endless blink can't hold it.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(RecordActivity.class, started(RecordActivity.class)).setup().get();
    }

    /** The dialog screen the recorder opens next: the clock moves on, so the tap's frame is drawn first. */
    private static Activity dialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return Robolectric.buildActivity(DialogActivity.class, started(DialogActivity.class)).setup().get();
    }

    /** The next start of that screen; others started meanwhile (the server's update offer) pass. */
    private static Intent started(Class<?> screen) {
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /**
     * The MV save page's back button, while the take plays, pauses it under its dialog; the
     * dialog's cancel plays it on, and the page's play button shows each state.
     */
    @Test
    public void cancelledBackOnTheMvSavePagePlaysOn() {
        RecordActivity recorder = openRecorder("3101", 4);
        View begin = recorder.findViewById(R.id.iv_begin_record_mv);
        assertTrue(AppRunner.waitFor(() -> begin.isEnabled() && recorder.getRecordPresenter().isRecorderCreated, 30000));
        begin.performClick();
        recordsVideo(recorder);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(recorder.findViewById(R.id.tv_record_current_time), "00:02"), 20000));
        recorder.findViewById(R.id.iv_record_fragment_complete).performClick();
        dialog().findViewById(R.id.rl_confirm).performClick();
        assertTrue(AppRunner.waitFor(() -> recorder.getRecordPresenter().recordState == RecordState.RECORDCOMPLET
                && recorder.findViewById(R.id.iv_record_save_save) != null, 20000));
        ImageView play = (ImageView) recorder.findViewById(R.id.iv_record_save_play);

        // The take plays; back pauses it while its dialog asks, and cancel plays it on.
        recorder.findViewById(R.id.iv_record_fragment_back).performClick();
        Activity back = dialog();
        assertEquals(R.drawable.iv_record_save_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        back.findViewById(R.id.rl_cancel).performClick();
        assertTrue(AppRunner.waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.record_save_pause, 2000));
    }
}
