/*
 * Checks that an accompaniment requested through SongDownloader from the My screen is fetched in
 * full and recorded. The song comes from the stub server's store with its links run through
 * withUrls; its play URL, taken from a MediaFile, is the key DownloadTaskMgr holds the task under.
 * The test polls that task until it reports state 4, then compares the downloaded file's length to
 * the store's copy and expects one row in download_task.
 */
package com.vv51.mvbox.net.task.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;

import android.content.Intent;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.module.SongDownloader;
import org.robolectric.Robolectric;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import stubserver.StubServer;

/**
 * An accompaniment handed to the download list is fetched from the stand-in server, and the
 * task's row is kept in download_task.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * One server is started for the class and stopped after it.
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
    public void accompanimentIsDownloadedIntoTheListAndTable() {
        // The device's storage is mounted and has room; Robolectric's is neither.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MainActivity main = AppRunner.launch();
        StubServer server = StubServer.get();
        // Song 3001 is the same one DownloadListTest requests, with the same four link fields
        // passed through withUrls.
        JSONObject song = server.withUrls(server.store().find("songs", "songID", "3001"),
                "accompanyLink", "fileOL", "KSCLink", "CDNPiclink1");
        SongBase accompaniment = SongFactory.createSong(true);
        SongBase.fillFromJson(accompaniment, song);
        // The MediaFile is built only to give the play URL that keys the task below; it is not
        // handed to the downloader.
        MediaFile file = new MediaFile();
        file.setSong(accompaniment.getOnlineSong());
        // The library's download goes through SongDownloader, from a screen of the app.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        // The service must be created before SongDownloader is given the activity; this wait is
        // not asserted.
        AppRunner.waitFor(my::isServiceCreated, 20000);
        new SongDownloader(my, accompaniment.getOnlineSong()).startDownloadNow();
        DownloadTaskMgr tasks = VVApplication.from(main).getServiceContainer().getService(DownloadTaskMgr.class);
        String url = file.getPlayUrl();
        // Polls for up to 30 s until the task exists under the URL and reports state 4, the value
        // asserted next.
        AppRunner.waitFor(() -> tasks.getTask(url) != null && tasks.getTask(url).getState() == 4, 30000);
        DownloadTaskBase task = tasks.getTask(url);
        // The state code in the message shows where a task stopped when it never reached state 4.
        assertEquals(url + " " + task.getStateCode(), 4, task.getState());
        // The store's file is named by the URL's last path segment, e.g. a URL ending "/dir/a.mp3"
        // gives "a.mp3"; the downloaded file sits in the task's folder under the song name.
        assertEquals(server.store().file(url.substring(url.lastIndexOf('/') + 1)).length,
                new File(task.getFolder(), task.getSongName()).length());

        SQLiteDatabase db = new DatabaseHelper(main).getReadableDatabase();
        try (Cursor rows = db.query("download_task", null, null, null, null, null, null)) {
            // Exactly one row: one request must make one stored task.
            assertEquals(1, rows.getCount());
        }
    }
}
