package com.vv51.mvbox.player.record;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.musicbox.LibraryPageTest;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.my.NativeRecordActivity;
import com.vv51.mvbox.resing.ResingerActivity;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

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

    @Test
    public void completedTakeIsSavedAndListedInMyRecordings() throws Exception {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launchLoggedIn();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        LibraryPageTest.tapLink(library, "Sing Evening Bell");
        ResingerActivity song = MyTabTest.open(ResingerActivity.class);
        // The title shows at once from the Intent; the record button acts once the song's own row is in.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(song.findViewById(R.id.tv_resinger_work_name), "Evening Bell"), 10000));

        song.findViewById(R.id.iv_resinger_record).performClick();
        // Frames are drawn as the clock moves, so that the recorder's endless blink can't hold it.
        ShadowChoreographer.setPaused(true);
        RecordActivity recorder = MyTabTest.open(RecordActivity.class);
        View complete = recorder.findViewById(R.id.iv_record_fragment_complete);
        assertTrue(AppRunner.waitFor(complete::isEnabled, 30000));
        // The user sings two seconds of the six: the recorder's clock shows them.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(recorder.getWindow().getDecorView(), "00:02"), 20000));
        AppRunner.print(recorder);
        complete.performClick();
        DialogActivity confirm = MyTabTest.open(DialogActivity.class);
        confirm.findViewById(R.id.rl_confirm).performClick();

        // The take is processed and the save page opens on it; its save button saves it.
        assertTrue(AppRunner.waitFor(() -> recorder.getCurrentType() == 1
                && recorder.findViewById(R.id.iv_record_save_save) != null, 20000));
        AppRunner.print(recorder);
        recorder.findViewById(R.id.iv_record_save_save).performClick();
        assertTrue(AppRunner.waitFor(recorder::isFinishing, 20000));

        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_myrecord).performClick();
        NativeRecordActivity records = MyTabTest.open(NativeRecordActivity.class);
        ListView rows = (ListView) records.findViewById(R.id.lv_record);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(rows, "Evening Bell"), 10000));
        // Listed with its length: the two seconds the clock showed, and the one before the confirm.
        assertTrue(AppRunner.shows(rows, "0分3秒"));
        AppRunner.print(records);

        // Tapping the take replays it: the player shows its title, the length of what it
        // prepared, and the position it reports while playing.
        rows.performItemClick(null, 0, 0);
        RecordPlayActivity player = MyTabTest.open(RecordPlayActivity.class);
        TextView end = (TextView) player.findViewById(R.id.tv_end);
        TextView current = (TextView) player.findViewById(R.id.tv_current);
        assertTrue(AppRunner.waitFor(() -> end.getText().length() > 0 && current.getText().length() > 0, 10000));
        assertTrue(AppRunner.shows(player.getWindow().getDecorView(), "Evening Bell"));
        AppRunner.print(player);
    }
}
