/*
 * Runs the app under Robolectric against a stub server, which is started once for the class and
 * stopped after it. The scan test mounts the shadowed external storage and writes two MP3 files
 * into a new Music folder. It then goes My → local music → scan, waits for the scan's completion
 * count, goes back, and reads the native_songs table. The other test opens and closes the local
 * music screen, keeps only a weak reference to it, and asks AppRunner.letGo about it.
 */
package com.vv51.mvbox.my.nativemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.my.MyTabTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import net.m618070.k70e43.R;
import stubserver.StubServer;

/**
 * A folder holding two songs is scanned from the local music screen, and going back keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicScanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** An MP3 of about 67 s: the silent frames of the store's file, repeated. */
    private static void writeSong(File file) throws IOException {
        // Writes the store's bytes 650 times in a row, and try-with-resources closes the stream
        // even if a write throws.
        byte[] frames = StubServer.get().store().file("silence.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 650; i++) {
                out.write(frames);
            }
        }
    }

    @Test
    public void scannedFolderSongsAreSavedAsLocalMusic() throws IOException {
        // With storage reported mounted, the app can use getExternalStorageDirectory; mkdirs must
        // return true, so the Music folder must not already exist.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Music");
        assertTrue(folder.mkdirs());
        MainActivity main = AppRunner.launchLoggedIn();
        writeSong(new File(folder, "first.mp3"));
        writeSong(new File(folder, "second.mp3"));

        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_native_songs).performClick();
        NativeSongsActivity songs = MyTabTest.open(NativeSongsActivity.class);
        // Views are used only after the screen's services are up; every wait here is in
        // milliseconds.
        AppRunner.waitFor(songs::isServiceCreated, 20000);
        // the tabs' pages come when the screen's own scan is done
        assertTrue("pages", AppRunner.waitFor(() -> songs.findViewById(R.id.iv_scanSD) != null, 20000));
        songs.findViewById(R.id.iv_scanSD).performClick();
        AddToNativeSongActivity scan = MyTabTest.open(AddToNativeSongActivity.class);
        AppRunner.waitFor(scan::isServiceCreated, 20000);
        scan.findViewById(R.id.btn_start_scan).performClick();
        TextView done = scan.findViewById(R.id.txt_complete_songCount);
        // The count text is visible and non-empty only once the scan ends, so this waits up to 30
        // s for it.
        assertTrue("scanned", AppRunner.waitFor(() -> done.getVisibility() == View.VISIBLE && done.length() > 0, 30000));

        scan.onBackPressed();
        // The table is read only after the scan screen has finished, so it reflects what going
        // back keeps.
        assertTrue("back", AppRunner.waitFor(scan::isFinishing, 20000));
        try (Cursor rows = new DatabaseHelper(main).getReadableDatabase()
                .query("native_songs", null, null, null, null, null, null)) {
            // Two rows, one for each file written above.
            assertEquals(2, rows.getCount());
        }
    }

    /** The local music screen, once closed, is let go: its pages stop listening for song changes. */
    @Test
    public void closedLocalMusicScreenIsLetGo() {
        WeakReference<NativeSongsActivity> closed = openAndClose(AppRunner.launchLoggedIn());
        // Passes only if AppRunner.letGo returns true for the reference, given that openAndClose
        // holds no other reference once it returns.
        assertTrue(AppRunner.letGo(closed));
    }

    private static WeakReference<NativeSongsActivity> openAndClose(MainActivity main) {
        // setup runs create through resume; the wait for iv_scanSD makes sure the pages exist
        // before the back tap.
        ActivityController<NativeSongsActivity> screen = Robolectric.buildActivity(NativeSongsActivity.class,
                new Intent(main, NativeSongsActivity.class)).setup();
        NativeSongsActivity songs = screen.get();
        assertTrue("pages", AppRunner.waitFor(() -> songs.findViewById(R.id.iv_scanSD) != null, 20000));
        songs.findViewById(R.id.iv_back).performClick();
        // Drives the rest of the lifecycle in framework order, so the pages get their destroy
        // callbacks.
        screen.pause().stop().destroy();
        return new WeakReference<>(songs);
    }
}
