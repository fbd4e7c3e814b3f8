/*
 * Runs on the handler's thread and turns message codes from worker threads and network callbacks
 * into view updates on the presenter.
 */
package com.vv51.mvbox.discover.header;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class HeaderMessageHandler implements Handler.Callback {
    final DiscoverHeaderPresenter presenter;

    HeaderMessageHandler(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 0 sets the load-more flag; 1 means the response check failed; 2 is a bad retCode;
        // 3 tries a refresh; 6 rebuilds the header; 7 resets; 8, 10 and 11 rebuild the visible
        // lists; 9 follows the cache load.
        switch (msg.what) {
            case 0:
                presenter.footerView.setFootRefreshEnabled((Boolean) msg.obj);
                break;
            case 2:
                presenter.showToast(presenter.activity.getString(R.string.http_none_error));
                // falls through to show the failure state
            case 1:
                // While a gesture is pending, the failure is handled by posting 7 to reset;
                // otherwise the footer is cleared and the empty state is shown.
                if (!presenter.idle) {
                    presenter.handler.sendEmptyMessage(7);
                } else {
                    presenter.clearLoadingState();
                    presenter.footerView.showEmptyState(true);
                }
                break;
            case 3:
                presenter.tryRefresh();
                break;
            case 6:
                presenter.initHeaderView();
                break;
            case 7:
                presenter.resetState();
                presenter.clearLoadingState();
                break;
            case 8:
                presenter.updateVisibleItems();
                break;
            case 9:
                presenter.refreshHeaderAndItems();
                // The refresh is tried only after the cached data is on screen.
                presenter.handler.sendEmptyMessage(3);
                break;
            case 10:
                presenter.updateVisibleItems();
                break;
            case 11:
                presenter.updateVisibleItems();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
