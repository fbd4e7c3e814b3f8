package com.vv51.mvbox.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.musicbox.chorus.MusicChorusEnterActivity;
import com.vv51.mvbox.musicbox.chorus.WithStarsChorusActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The Library tab loads its home page from the server; the page's chorus link, a prompt to the
 * app, opens the chorus corner, which lists the chorus invitations of the server, and its star
 * tab the songs to sing with a star, each opening its choruses.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void chorusLinkOpensTheChorusCorner() throws Exception {
        MainActivity main = AppRunner.launch();
        main.findViewById(R.id.iv_library).performClick();
        // Robolectric's TabHost starts no tab activity: the tab's intent is started here.
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        WebView web = (WebView) ((ViewGroup) library.findViewById(R.id.fl_webview_content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(library.getService(ConfigSource.class).getLibraryUrl(), url);

        // The WebView runs no script: the message the page's chorus link prompts with is sent to
        // the page's chrome client, as the WebView would.
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher chorusLink = Pattern.compile("'(android_mvbox_api:[^']*)'").matcher(page);
        assertTrue(chorusLink.find());
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url, "Chorus", chorusLink.group(1), result);

        Intent started = AppRunner.nextStartedActivity(5000);
        assertEquals(MusicChorusEnterActivity.class.getName(), started.getComponent().getClassName());
        MusicChorusEnterActivity chorus = Robolectric.buildActivity(MusicChorusEnterActivity.class, started).setup().get();
        AppRunner.waitFor(chorus::isServiceCreated, 20000);
        // The most played half chorus first: Alice's Spring Breeze, waiting for a partner.
        View screen = chorus.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "Spring Breeze") && AppRunner.shows(screen, "Alice"), 10000));
        AppRunner.print(chorus);

        // The star tab loads the songs to sing with a star; a tap opens the song's choruses.
        chorus.findViewById(R.id.btn_star_chorus).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "With sing chorus Lin Yu"), 10000));
        ViewPager pages = (ViewPager) chorus.findViewById(R.id.vPager);
        ListView stars = ((PullToRefreshForListView) pages.getChildAt(1)).getRefreshableView();
        // The app's lists count the pull-to-refresh header as row 0; the stand-in list shows none.
        stars.performItemClick(stars.getChildAt(0), 1, 0);
        started = AppRunner.nextStartedActivity(5000);
        assertEquals(WithStarsChorusActivity.class.getName(), started.getComponent().getClassName());
        WithStarsChorusActivity withStar = Robolectric.buildActivity(WithStarsChorusActivity.class, started).setup().get();
        AppRunner.waitFor(withStar::isServiceCreated, 20000);
        // Bob's finished chorus of the song.
        View starScreen = withStar.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(starScreen, "Spring Breeze") && AppRunner.shows(starScreen, "Bob"), 10000));
        AppRunner.print(withStar);
    }

}
