/*
 * Shows the player's song list in a SongListView built from PlayListParams. setParams must run
 * before onCreateView, since the view is built from params.activity. On a fresh start,
 * onActivityCreated hides the list title, removes padding, makes the background transparent,
 * fetches the StatsReporter and fills the list from params.songAdapter. When restored from saved
 * state, a blank view is returned and listView stays null, so every PlayListView method does
 * nothing.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.selfview.SongClickListener;
import com.vv51.mvbox.selfview.SongListView;

import net.m618070.k70e43.R;

public class PlayListFragment extends Fragment implements PlayListView{

    /**
     * Forwards song taps to PlayListFragmentCallback, which needs statistics and params to be set.
     */
    private final SongClickListener listCallback = new PlayListFragmentCallback(this);
    private SongListView listView = null;
    private LinearLayout listContainer;
    PlayListParams params;
    StatsReporter statistics;

    public PlayListFragment() {
        super();
    }

    @Override
    public void refreshList() {
        if(listView != null) {
            listView.setSongAdapter(params.songAdapter);
        }
    }

    @Override
    public void setListPosition(int i) {
        if(listView != null) {
            listView.setListViewPosition(i);
        }
    }

    @Override
    public void setParams(PlayListParams playerlistparams) {
        params=playerlistparams;
    }

    @Override
    public void setListVisible(boolean flag) {
        if(listView != null) {
            listView.setNetState(flag);
        }
    }

    @Override
    public void clearList() {
        if(listView != null) {
            // Only tells the list view its data changed; the data itself is whatever
            // params.songAdapter holds.
            listView.notifyDataChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            return ;
        } else {
            listView.findViewById(R.id.rl_player_list_title).setVisibility(View.GONE);
            listView.findViewById(R.id.ll_player_list).setPadding(0, 0, 0, 0);
            listContainer = (LinearLayout)listView.findViewById(R.id.ll_player_list);
            listContainer.setBackgroundResource(R.color.transparent);
            // Set only on this path; a restored fragment leaves it null.
            statistics =params.activity.getService(StatsReporter.class);
            refreshList();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            View view = new View(getActivity());
            return view;
        } else {
            listView = new SongListView(params.activity, listCallback);
            return listView;
        }
    }
}
