/*
 * Shows the current song list in a side panel. It binds a SongsListAdapter2 to the list view,
 * swaps in new list data with the playing position marked, and scrolls to that position. It can
 * also pick a random song and hand it to the control. An empty ListData is used until setSongsList
 * supplies a real one, and item taps go to MvPlayListItemClickListener.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.adapter.SongsListAdapter2;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

import java.util.Random;

import net.m618070.k70e43.R;

public class MvPlayerPlayListView extends MvPlayerPlayListBase {

    /**
     * Replaced by setSongsList rather than copied. Songs and position are read from it on each
     * use.
     */
    ListData songList;

    private AdapterView.OnItemClickListener itemClickListener;
    private SongsListAdapter2 adapter;

    public MvPlayerPlayListView(MvPlayerControl mvPlayerControl) {
        songList = new ListData();
        adapter = null;
        itemClickListener = new MvPlayListItemClickListener(this);
        super.init("MvPlayerPlayListViewAction", mvPlayerControl);

        log.info("MvPlayerPlayListViewAction");
        initView();
        initViewData();
    }

    private void initView() {
        log.info("initView");

        listLayout = (RelativeLayout) activity.findViewById(R.id.rl_mvplayer_right_list);
        listView = (ListView) activity.findViewById(R.id.lv_mv_list);

        log.info("initView --> ok");
    }

    private void initViewData() {
        log.info("initViewData");

        // The adapter starts with the empty list's songs; setSongsList later swaps them in place.
        adapter = new SongsListAdapter2(10, activity, songList.getSongs(), 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setListVisibility(int visibility) {
        listLayout.setVisibility(visibility);
    }

    public void setSongsList(ListData listData) {
        log.info("setSongsList");
        songList = listData;
        // Updates the adapter's songs and play marker before redrawing. The scroll below runs even
        // when there is no adapter.
        if (adapter != null) {
            adapter.setSongsList(songList.getSongs());
            adapter.setPlayTag(songList.getPosition());
            adapter.notifyDataSetChanged();
        }
        scrollToCurrent();
    }

    public boolean isListVisible() {
        return listLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 歌单当前定位到播放位置
     */
    public void scrollToCurrent() {
        // setSelection positions the list on the playing item.
        listView.setSelection(songList.getPosition());
    }

    /**
     * 随机播放歌单歌曲
     */
    public void playRandomSong() {
        int i = songList.getPosition();
        // Random is not seeded, so each call yields an independent pick.
        int j = (new Random()).nextInt();
        // The index is the random int's remainder by the list size, made non-negative. With 5
        // songs and a draw of -7, -7 % 5 is -2 and abs gives 2. An empty list makes the remainder
        // throw ArithmeticException.
        int k = Math.abs(j % songList.getSongs().size());
        SongBase songBase = (SongBase) songList.getSongs().get(k);
        // The chosen song can be the one already playing, because the current position is not
        // excluded.
        control.setSong(songBase);
    }
}
