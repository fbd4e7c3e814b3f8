/*
 * Opens the personal space of the giver in the tapped ranking row, read from activity.rankUsers at
 * the tapped position, so that list must stay in the adapter's order. A tap passes only while the
 * network is connected and ViewUtils.isFastClick reports false; otherwise a network failure toast
 * is shown.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final FansContributionRankActivity activity;

    RankItemClickListener(final FansContributionRankActivity fc) {
        this.activity = fc;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.connectionManager.isConnected() && !ViewUtils.isFastClick()) {
            // 不能点击自己
            if (activity.accountManager == null || !activity.accountManager.isLoggedIn()
                    || !activity.accountManager.getAccountModule().getVvNum().equals(activity.rankUsers.get(position).getGiverUserId())) {
                PersonalSpaceActivity.start(activity, activity.rankUsers.get(position).getGiverUserId());
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        }
    }
}
