package com.vv51.mvbox.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.musicbox.chorus.MusicChorusEnterActivity;
import com.vv51.mvbox.musicbox.chorus.WithStarsChorusActivity;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.musicbox.finalpage.SongListTest;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MyTabTest;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.mvPlayer.MvPlayerActivity;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import net.m618070.k70e43.R;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
 * app, opens the chorus corner, which lists the chorus invitations of the server, each playing,
 * and its star tab the songs to sing with a star, each opening its choruses and recording with
 * the star. Its other links open their screens.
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
        // On wifi: a chorus plays online and records to the storage.
        AppRunner.onWifi();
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

        // A tap on the invitation plays it; the list drops taps 300 ms apart.
        ViewPager pages = (ViewPager) chorus.findViewById(R.id.vPager);
        ListView invitations = ((PullToRefreshForListView) pages.getChildAt(0)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        invitations.performItemClick(invitations.getChildAt(0), 1, 0);
        started = AppRunner.nextStartedActivity(5000);
        assertEquals(DiscoverPlayerActivity.class.getName(), started.getComponent().getClassName());

        // The star tab loads the songs to sing with a star; a tap opens the song's choruses.
        chorus.findViewById(R.id.btn_star_chorus).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(screen, "Chorus with Lin Yu"), 10000));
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

        // Its chorus button records the song as a chorus with the star; a tap within 300 ms of
        // the last one would count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withStar.findViewById(R.id.iv_chorus_icon).performClick();
        // Screens started meanwhile (the server's update offer) pass.
        do {
            started = AppRunner.nextStartedActivity(5000);
        } while (started != null && !RecordActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(1, SongBase.fromBundle(started.getBundleExtra("lanuch_recorder")).getOnlineSong().getStarChorus());
    }

    /** J17: Carol's invitation (Night Train, which her stored work holds no counts for) plays when tapped. */
    @Test
    public void carolsInvitationPlays() throws Exception {
        AppRunner.onWifi();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(AppRunner.launch(), MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        tapLink(library, "Chorus corner");
        MusicChorusEnterActivity chorus = Robolectric.buildActivity(MusicChorusEnterActivity.class,
                AppRunner.nextStartedActivity(5000)).setup().get();
        AppRunner.waitFor(chorus::isServiceCreated, 20000);
        ListView invitations = ((PullToRefreshForListView) ((ViewPager) chorus.findViewById(R.id.vPager)).getChildAt(0)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(invitations, "Night Train") && AppRunner.shows(invitations, "Carol"), 10000));
        // Alice's Spring Breeze, the most played, is row 1; Carol's is row 2. The list drops taps
        // 300 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        invitations.performItemClick(invitations.getChildAt(1), 2, 0);
        DiscoverPlayerActivity player = Robolectric.buildActivity(DiscoverPlayerActivity.class,
                AppRunner.nextStartedActivity(5000)).setup().get();
        TextView title = (TextView) player.findViewById(R.id.tv_player_head_title);
        TextView length = (TextView) player.findViewById(R.id.tv_player_time_max);
        assertTrue(AppRunner.waitFor(() -> "Night Train".contentEquals(title.getText()) && "00:03".contentEquals(length.getText())
                && player.getService(MusicScheduler.class).getPlayer().isPlaying(), 20000));
    }

    @Test
    public void pageLinksOpenAHotListASongAndAnMv() throws Exception {
        AppRunner.onWifi();
        MainActivity main = AppRunner.launch();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        // A hot list as a page: its songs, the most played first.
        tapLink(library, "Weekly hits");
        Intent hitsPage = AppRunner.nextStartedActivity(5000);
        assertEquals(MusicboxFinalPageActivity.class.getName(), hitsPage.getComponent().getClassName());
        // The shown window gets the focus, on which the page sizes its list at the next layout pass.
        MusicboxFinalPageActivity hits = Robolectric.buildActivity(MusicboxFinalPageActivity.class, hitsPage).setup()
                .windowFocusChanged(true).get();
        hits.getWindow().getDecorView().requestLayout();
        ListView hitRows = SongListTest.songRows(hits);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(hitRows, "Spring Breeze") && AppRunner.shows(hitRows, "Night Train"), 10000));
        AppRunner.print(hits);

        // A song suggestion plays the song, an MV suggestion the MV.
        tapLink(library, "Spring Breeze");
        MusicBoxPlayActivity player = MyTabTest.open(MusicBoxPlayActivity.class);
        assertTrue(AppRunner.waitFor(() -> AppRunner.shows(player.getWindow().getDecorView(), "Spring Breeze"), 10000));
        tapLink(library, "Night Train MV");
        MvPlayerActivity mv = MyTabTest.open(MvPlayerActivity.class);
        assertEquals("Night Train", ((TextView) mv.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A singer's name links to the singer's space in the zone form, which has no callbackp. */
    @Test
    public void userZoneLinkOpensTheSpace() throws Exception {
        AppRunner.onWifi();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(AppRunner.launch(), MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        // The WebView runs no script: the link a tap on bob's name follows goes to the page's
        // client, as the WebView would send it.
        WebView web = (WebView) ((ViewGroup) library.findViewById(R.id.fl_webview_content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "vvmusicweb://gotoUserZone?userId=20002&userName=Bob&callback=onZone");
        Intent started;
        // Screens started meanwhile (the server's update offer) pass.
        do {
            started = AppRunner.nextStartedActivity(5000);
        } while (started != null && !PersonalSpaceActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("20002", started.getStringExtra("userID"));
    }

    /**
     * The app's protocol answers its own page, with the signed-in user in the context, but not a
     * page elsewhere that a link leads to. The WebView runs no script and loads nothing: the
     * links go to the page's client as the WebView would send them, and an answer is the script
     * the app loads into the page.
     */
    @Test
    public void protocolAnswersOnlyTheAppsOwnPages() throws Exception {
        AppRunner.onWifi();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(AppRunner.launchLoggedIn(), MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        WebView web = (WebView) ((ViewGroup) library.findViewById(R.id.fl_webview_content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vvmusicweb://getContext?callback=onContext");
        AppRunner.idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onContext(1,"));

        String elsewhere = "http://127.0.0.2/news.html";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, elsewhere);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vvmusicweb://getContext?callback=onContext");
        AppRunner.idle();
        assertEquals(elsewhere, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Taps the library page's link of that text: the WebView runs no script, so the prompt the
     * link makes (its message and command, links to files/ made absolute) goes to the page's
     * chrome client, as the WebView would send it.
     */
    public static void tapLink(MusicboxActivity library, String text) throws Exception {
        WebView web = (WebView) ((ViewGroup) library.findViewById(R.id.fl_webview_content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("\\['" + Pattern.quote(text) + "', '([^']*)',\\s*'(android_mvbox_api:[^']*)'\\]").matcher(page);
        assertTrue(text, link.find());
        String origin = new URL(url).getProtocol() + "://" + new URL(url).getAuthority();
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url, link.group(1).replace("files/", origin + "/files/"),
                link.group(2).replace("files/", origin + "/files/"), new JsPromptResult(r -> { }));
    }

    /** The page asks the app for an address without a query, its own; the answer goes to the page. */
    @Test
    public void pageGetsAnAddressWithoutQuery() throws Exception {
        WebView web = openLibraryPage();
        askPage(web, shadowOf(web).getLastLoadedUrl(), "home");
        assertTrue(AppRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith(",'home')"), 10000));
    }

    /** The page asks for an address whose query has a flag before a value: each value stays with its name. */
    @Test
    public void pageGetsAnAddressWithAFlagBeforeAValue() throws Exception {
        StubServer.get().route("echo", call -> stubserver.Answer.text("text/plain", call.param("id", "none")));
        WebView web = openLibraryPage();
        askPage(web, StubServer.get().baseUrl() + "/echo?flag&id=7", "echo");
        assertTrue(AppRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("'7','echo')"), 10000));
    }

    /** The library page, opened on wifi, once its service is up; gives its WebView. */
    private static WebView openLibraryPage() {
        AppRunner.onWifi();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(AppRunner.launch(), MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);
        return (WebView) ((ViewGroup) library.findViewById(R.id.fl_webview_content)).getChildAt(0);
    }

    /**
     * The page's call to the app's bridge, get(url, tag): the WebView runs no script, so it is
     * made here, as the WebView would make it.
     */
    private static void askPage(WebView web, String url, String tag) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("javaDelegate");
        Method get = bridge.getClass().getMethod("get", String.class, String.class);
        get.setAccessible(true);
        get.invoke(bridge, url, tag);
    }
}
