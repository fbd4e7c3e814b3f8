/*
 * Ends the pull-up animation one second after a footer refresh. If the most recent reply held
 * fewer than 15 works, it shows the no-more-data toast and turns off further pull-up loading.
 */
package com.vv51.mvbox.my;

import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class StopFooterRefreshRunnable
implements Runnable {

    final WorksFooterRefreshListener owner;

    StopFooterRefreshRunnable(WorksFooterRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pullToRefreshView.resetFooter();
        if (owner.activity.currentPage < 15) {
            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
            owner.activity.pullToRefreshView.setCanNotFootRefresh(true);
        }
    }
}
