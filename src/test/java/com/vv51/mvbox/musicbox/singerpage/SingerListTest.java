/*
 * Walks from the Library web page's singer link to a singer's songs and on into the player. The
 * link is simulated by finding the page's WebView with the recursive find helper and calling its
 * WebChromeClient.onJsPrompt with the singer prompt. Each later screen is built from the intent
 * that started takes from AppRunner's queue of started activities, skipping others. Along the way
 * the test checks the singer list's hot and A–Z rows, filtering by its search field, the singer
 * page's songs and the playback of its first song.
 */
package com.vv51.mvbox.musicbox.singerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The Library's singer list: the web page's "singer" link opens the A–Z list of the server's
 * singer table; tapping a singer opens their page with their songs from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SingerListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void singerListOpensASingersSongs() throws Exception {
        MainActivity main = AppRunner.launch();
        // Selects the Library tab, although the tab's activity is still built by hand below.
        main.findViewById(R.id.iv_library).performClick();
        // Robolectric's TabHost starts no tab activity: the tab's intent is started here.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        // The result is not checked, so a late service fails only in the waits that follow.
        AppRunner.waitFor(library::isServiceCreated, 20000);

        // The web page runs no JavaScript here: its prompt for singer table 1 is handed to the
        // page's WebChromeClient as the page's link would.
        WebView web = find(library.getWindow().getDecorView(), WebView.class);
        // The result's callback does nothing, since the test reads no reply to the prompt.
        JsPromptResult result = new JsPromptResult(done -> { });
        // The page's own URL is passed as the origin and "1" as the prompt's id, which selects
        // singer table 1.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "1",
                "android_mvbox_api:{\"from\":\"singer\",\"tag\":\"Singers\",\"fe_source\":0}", result);
        MusicboxSingerNameActivity names = Robolectric.buildActivity(MusicboxSingerNameActivity.class,
                started(MusicboxSingerNameActivity.class)).setup().get();
        // The list is read directly, since it sits in no pull-to-refresh wrapper.
        ListView list = (ListView) names.findViewById(R.id.lv_singer_name_list);
        // Hot singers first, then A–Z under their initials.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Chen Hao"), 10000));
        // Once Chen Hao is in, Zhao Ming is checked at once, as both come in the same reply.
        assertTrue(AppRunner.shows(list, "Zhao Ming"));
        AppRunner.print(names);
        // The user scrolls down to the rest.
        list.setSelection(list.getCount() - 1);
        // Lin Yu is seen only after the scroll to the last row, because before that the row is not
        // laid out.
        assertTrue(AppRunner.shows(list, "Lin Yu"));

        // Typing filters the list from the singers the page saved (table_singer_search); an
        // emptied field brings the whole list back.
        EditText search = (EditText) names.findViewById(R.id.et_search_text);
        // The lowercase "lin" still finds Lin Yu, so the filter ignores case.
        search.setText("lin");
        // The wait also requires Chen Hao to be gone, which shows the list was filtered and not
        // just extended.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Lin Yu") && !AppRunner.shows(list, "Chen Hao"), 5000));
        // Lin Yu under the row of its initial.
        assertEquals(2, list.getCount());
        search.setText("");
        // Zhao Ming returning shows that the full list is back.
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(list, "Zhao Ming"), 5000));
        // The hot singer heads the list, under its header row.
        int row = 1;
        // The item id is taken from the adapter, so the click reports what a real tap on row 1
        // would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Intent page = started(MusicboxSingerActivity.class);
        // The chosen singer's id, 502, travels in the "msg" extra.
        assertEquals("502", page.getStringExtra("msg"));
        // Built from that same intent, so the page loads singer 502's songs.
        MusicboxSingerActivity singer = Robolectric.buildActivity(MusicboxSingerActivity.class, page).setup().get();
        View screen = singer.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "Night Train") && AppRunner.shows(screen, "Spring Rain"), 10000));
        AppRunner.print(singer);

        // A song of the page plays in the music-box player: the list's first row after its header.
        ListView songs = ((PullToRefreshForListView) singer.findViewById(R.id.item_listview_music_category)).getRefreshableView();
        // Position 1 skips the list's header at 0, and the click is handled without a row view.
        songs.performItemClick(null, 1, 0);
        MusicBoxPlayActivity player = Robolectric.buildActivity(MusicBoxPlayActivity.class,
                started(MusicBoxPlayActivity.class)).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Night Train"), 10000));
    }

    private static Intent started(Class<?> screen) {
        // Each call waits up to 5 s for the next started screen, and a null ends the loop.
        for (Intent next = AppRunner.nextStartedActivity(5000); next != null; next = AppRunner.nextStartedActivity(5000)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue stays empty for 5 s before a matching screen starts.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first view of the
     * given type, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A match deeper in an earlier child wins over a later sibling.
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
