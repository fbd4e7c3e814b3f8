package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.musicbox.finalpage.SongListTest;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.service.ServiceFactory;

import net.m618070.k70e43.R;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The user's song lists: a song put into a new list from the song menu, and a Library list
 * collected from its page, both show under My → song lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SongFormTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void newListWithASongAndACollectedListShowUnderMySongLists() {
        MainActivity main = AppRunner.launchLoggedIn();
        MusicboxFinalPageActivity page = SongListTest.openList(main);
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));

        // The like button collects the list: the server is told, the app keeps it in favour_list.
        int collects = StubServer.get().store().count("listCollects", "listID", "701");
        page.findViewById(R.id.iv_likeAll).performClick();
        assertTrue("collected", AppRunner.waitFor(() -> rows("favour_list", "Spring Hits") == 4, 10000));
        assertEquals(collects + 1, StubServer.get().store().count("listCollects", "listID", "701"));

        // The first song's menu: "add to a song list" opens the user's lists in add mode.
        list.getChildAt(2).findViewById(R.id.iv_open_menu).performClick();
        ActivityController<MenuDialogActivity> menuScreen = build(MenuDialogActivity.class);
        menuScreen.get().findViewById(R.id.bt_addTo_my).performClick();
        assertTrue(menuScreen.get().isFinishing());
        // The finished menu goes, which lets the next song's menu open.
        menuScreen.pause().stop().destroy();
        ActivityController<SongFormActivity> formsScreen = build(SongFormActivity.class);
        SongFormActivity forms = formsScreen.get();

        // No list yet: a new one is named in the dialog, and shows when the lists come back.
        forms.findViewById(R.id.bt_setup_song_form).performClick();
        formsScreen.pause();
        NewAlbumDialogActivity dialog = MyTabTest.open(NewAlbumDialogActivity.class);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Road Trip");
        dialog.findViewById(R.id.bt2).performClick();
        assertTrue(dialog.isFinishing());
        formsScreen.resume();
        ListView formRows = (ListView) forms.findViewById(R.id.lv_list_newlist);
        assertTrue(AppRunner.shows(formRows, "Road Trip"));

        // Tapping the list puts the song into it.
        formRows.performItemClick(formRows.getChildAt(0), 0, 0);
        assertTrue(forms.isFinishing());
        assertEquals(2, rows("userFormSong", "Road Trip"));

        // My → song lists: the created list with its one song, and the collected list.
        MyActivity my = Robolectric.buildActivity(MyActivity.class, new Intent(main, MyActivity.class)).setup().get();
        my.findViewById(R.id.rl_love_list).performClick();
        MySongFormActivity mine = build(MySongFormActivity.class).get();
        AppRunner.print(mine);
        assertTrue("created lists", AppRunner.shows(mine.findViewById(R.id.viewpage), "Road Trip"));
        assertTrue(AppRunner.shows(mine.findViewById(R.id.viewpage), mine.getString(R.string.format_my_total_number, 1)));
        assertEquals(mine.getString(R.string.song_form_total, 1),
                ((TextView) mine.findViewById(R.id.tv_total_song_form)).getText().toString());
        mine.findViewById(R.id.bt_my_love_song_form).performClick();
        assertTrue("collected lists", AppRunner.shows(mine.findViewById(R.id.viewpage), "Spring Hits"));
    }

    /** The like button toggles: a second tap takes the collected list back, here and on the server. */
    @Test
    public void secondTapOnLikeTakesTheListBack() {
        MusicboxFinalPageActivity page = SongListTest.openList(AppRunner.launchLoggedIn());
        ListView list = SongListTest.songRows(page);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Spring Breeze"), 10000));
        ImageView like = (ImageView) page.findViewById(R.id.iv_likeAll);
        like.performClick();
        // The page has taken the answer when its like picture shows the list held; a tap before
        // that would collect again.
        assertTrue("collected", AppRunner.waitFor(() -> rows("favour_list", "Spring Hits") == 4
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.i_like_it_new, 10000));

        like.performClick();
        assertTrue("taken back", AppRunner.waitFor(() -> rows("favour_list", "Spring Hits") == 0, 10000));
        assertEquals(0, StubServer.get().store().count("listCollects", "listID", "701"));
    }

    /** A song list of works saved in the app's rein table reads back with each work's AV id. */
    @Test
    public void savedListOfWorksReadsBackTheirAvIds() {
        MainActivity main = AppRunner.launch();
        ServiceFactory services = VVApplication.from(main).getServiceContainer();
        SongBase work = new WorkInfo(StubServer.get().store().find("works", "AVID", "9001")).fillSong(null);
        services.getService(SongDataService.class).addSongs(Collections.singletonList(work));

        List<SongBase> saved = services.getService(LocalDataService.class).getAllDataCached();
        assertEquals("Morning Song", saved.get(0).getSongName());
        assertEquals("9001", saved.get(0).getOnlineSong().getAvId());
    }

    /** The screen the last click started, built from its intent, once the app's services are up. */
    private static <T extends com.vv51.mvbox.BaseFragmentActivity> ActivityController<T> build(Class<T> cls) {
        Intent next = AppRunner.nextStartedActivity(5000);
        while (next != null && !cls.getName().equals(next.getComponent().getClassName())) {
            next = AppRunner.nextStartedActivity(5000);
        }
        assertTrue(cls.getName(), next != null);
        ActivityController<T> screen = Robolectric.buildActivity(cls, next).setup();
        AppRunner.waitFor(screen.get()::isServiceCreated, 20000);
        return screen;
    }

    /** The rows (a list's own row and its songs') the app's table holds under the list's name. */
    private static int rows(String table, String formName) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("mvbox_database").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.rawQuery("SELECT _ID FROM " + table + " WHERE mFormName = ?", new String[] {formName})) {
            return rows.getCount();
        } finally {
            db.close();
        }
    }
}
