/*
 * Header tile taps arrive here from the view set in bindHeader, which registers this handler; it
 * reads the presenter's activity, network checker and stats reporter, so attachActivity must have
 * run first.
 */
package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.discover.DiscoverInfo;
import com.vv51.mvbox.discover.MvboxDiscoverNextActivity;
import com.vv51.mvbox.discover.ui.ItemClickListener;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Header tile taps need a network. Open style 6 opens the item's API URL as a web page; any other
 * style starts the next discover screen.
 */
class HeaderItemClickHandler implements ItemClickListener {
    final DiscoverHeaderPresenter presenter;

    HeaderItemClickHandler(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHeaderClick(int position, DiscoverInfo discoverInfo) {
        if (!presenter.networkChecker.isConnected()) {
            // The literal 0 equals Toast.LENGTH_SHORT, so this matches presenter.showToast;
            // nothing is logged when offline.
            ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.http_network_failure), 0);
        } else {
            // Logged before the branch, so both kinds of navigation count once, with the tile name
            // as extra.
            presenter.statistics.logExtra(EntranceTag.getValue(), 7, discoverInfo.getName());
            if (discoverInfo.getOpenStyle() == 6) {
                DialogParams params = new DialogParams(presenter.activity, discoverInfo.getName(), discoverInfo.getApiUrl(), 0);
                Navigator.openWebPage(params);
            } else {
                MvboxDiscoverNextActivity.startDiscover(presenter.activity, discoverInfo.toBundle());
            }
        }
    }
}
