package com.vv51.mvbox.player.mvPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.AppRunner;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.musicbox.LibraryPageTest;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.my.MyTabTest;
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
 * Watching an MV: an MV on a singer's MV tab opens the landscape MV player, which prepares the
 * video and shows its title and length.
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
    public void mvFromASingersMvTabPlaysWithItsTitleAndLength() throws Exception {
        // On wifi: an online MV is refused offline, and on mobile data it asks first.
        AppRunner.onWifi();
        MainActivity main = AppRunner.launch();
        MusicboxActivity library = Robolectric.buildActivity(MusicboxActivity.class,
                new Intent(main, MusicboxActivity.class)).setup().get();
        AppRunner.waitFor(library::isServiceCreated, 20000);

        // The library page's singer link opens Zhao Ming's page; its MV tab lists the MV.
        LibraryPageTest.tapLink(library, "Zhao Ming");
        MusicboxSingerActivity singer = MyTabTest.open(MusicboxSingerActivity.class);
        singer.findViewById(R.id.bt_mv).performClick();
        ViewPager pages = (ViewPager) singer.findViewById(R.id.music_category_viewpager);
        ListView mvs = ((PullToRefreshForListView) pages.getChildAt(1).findViewById(R.id.item_listview_music_category)).getRefreshableView();
        assertTrue(AppRunner.waitFor(() -> mvs.getCount() - mvs.getHeaderViewsCount() - mvs.getFooterViewsCount() == 1, 10000));
        // The list's first row after its header.
        mvs.performItemClick(null, 1, 0);
        MvPlayerActivity player = MyTabTest.open(MvPlayerActivity.class);
        TextView end = (TextView) player.findViewById(R.id.tv_time_end);
        // The video file is 95 s long: once prepared, the player shows that length.
        assertTrue(AppRunner.waitFor(() -> "00:01:35".contentEquals(end.getText()), 10000));
        assertEquals(95, ((SeekBar) player.findViewById(R.id.sb_mv_timebar)).getMax());
        assertEquals("Night Train", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        AppRunner.print(player);
    }
}
