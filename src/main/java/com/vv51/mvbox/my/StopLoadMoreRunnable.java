/*
 * Runs one second after a pull-down load and resets the header. If the most recent batch held
 * fewer than 15 works, it shows the no-more-data toast and disables footer refresh.
 */
package com.vv51.mvbox.my;

import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class StopLoadMoreRunnable
implements Runnable {

    final WorksLoadMoreListener owner;

    StopLoadMoreRunnable(WorksLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pullToRefreshView.resetHeader();
        if (owner.activity.currentPage < 15) {
            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
            owner.activity.pullToRefreshView.setCanNotFootRefresh(true);
        }
    }
}
