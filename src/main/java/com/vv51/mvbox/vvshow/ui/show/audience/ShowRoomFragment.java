/*
 * Room page fragment that takes NetworkChecker and ShowMaster from the host activity when it is
 * attached. It keeps the tab indicator, the selection listener, the current page index and the
 * three song tab views as package-visible state. resetTabStyle returns every bound tab to gray
 * text on a transparent background, and the three refresh methods only write a debug log line.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.view.UnderlineSlidingTabLayout;

import net.m618070.k70e43.R;

/**
 * Room page with the song-source tabs and the chat pager; its helpers (TabClickListener,
 * PageChangeListener and the data set observers) reach the members below.
 */
public class ShowRoomFragment extends BaseRoomFragment {
    private static final Logger LOG = Logger.getLogger(ShowRoomFragment.class);

    NetworkChecker networkChecker;
    ShowMaster roomController;
    UnderlineSlidingTabLayout tabIndicator;
    SelectionListener selectionListener;
    int currentPage = 0;

    TextView recordSongTab;
    TextView demandedSongTab;
    TextView localSongTab;

    public ShowRoomFragment() {
        super(LOG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseFragmentActivity; any other activity makes attach
        // throw ClassCastException.
        BaseFragmentActivity host = (BaseFragmentActivity) activity;
        networkChecker = host.getService(NetworkChecker.class);
        roomController = host.getService(ShowMaster.class);
    }

    /**
     * Puts every song tab back to its normal look before one is highlighted.
     */
    final void resetTabStyle() {
        // The array is built on each call and null tabs are skipped, so calling this before the
        // tab views are assigned changes nothing and does not throw.
        for (TextView tab : new TextView[]{recordSongTab, demandedSongTab, localSongTab}) {
            if (tab != null) {
                tab.setTextColor(getResources().getColor(R.color.gray_666666));
                tab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
    }

    /**
     * Writes a debug line only; no tab or page state changes.
     */
    final void onListRefresh() {
        log.debug("onListRefresh");
    }

    final void onItemCountChanged() {
        log.debug("onItemCountChanged");
    }

    final void onContentChanged() {
        log.debug("onContentChanged");
    }
}
