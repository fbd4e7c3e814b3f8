/*
 * Routes the messages on the presenter's handler. Request codes call the matching presenter
 * request method, and result codes posted by response handlers are forwarded to the dispatcher for
 * the pages.
 */
package com.vv51.mvbox.resing;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class RankMessageCallback implements Handler.Callback {

    final ChorusRankPresenter presenter;

    RankMessageCallback(ChorusRankPresenter contentPresenter) {
        presenter = contentPresenter;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Without a dispatcher nothing is handled, and returning false lets the Handler fall
        // through to its own handleMessage.
        if(presenter.dispatcher == null) {
            return false;
        }
        switch (msg.what) {
            case 5030:
                // The song info is requested only until a 5031 or 5034 result has set loaded.
                if (!presenter.loaded) {
                    presenter.requestUserRankList();
                }
                break;
            case 5031:
            case 5034:
                presenter.loaded = true;
                presenter.dispatcher.dispatchMessage(msg);
                break;
            case 5035:
                presenter.dispatcher.dispatchCommand(R.layout.activity_find_resinger, 5035);
                break;
            case 5036:
                // Marks the height message as addressed to the resinger layout before forwarding
                // it.
                msg.arg1 = R.layout.activity_find_resinger;
                presenter.dispatcher.dispatchMessage(msg);
                break;
            case 5032:
                presenter.requestPopularSummary();
                break;
            case 5033:
            case 5038:
            case 5039:
            case 5040:
            case 5041:
            case 5042:
            case 5043:
            case 5049:
            case 5050:
            case 5051:
            case 5052:
                presenter.dispatcher.dispatchMessage(msg);
                break;
            case 5037:
                presenter.loadPageData(msg);
                break;
            case 5045:
                presenter.requestTodayPage(msg);
                break;
            case 5046:
                presenter.requestHistoryPage(msg);
                break;
            case 5047:
                presenter.requestTodayRank(msg);
                break;
            case 5048:
                presenter.requestHistoryRank(msg);
                break;
        }
        // Codes not listed above are still reported as handled.
        return true;

    }
}
