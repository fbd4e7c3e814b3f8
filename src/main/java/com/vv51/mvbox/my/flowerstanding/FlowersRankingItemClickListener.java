/*
 * Opens the personal space of the giver in a tapped ranking row. Otherwise it shows a network
 * failure toast.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class FlowersRankingItemClickListener implements AdapterView.OnItemClickListener
{
    final FlowersRankingListActivity activity;


    FlowersRankingItemClickListener(FlowersRankingListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tap that ViewUtils.isFastClick reports as too quick also goes to the else branch, so
        // it shows the same network failure toast as a lost connection.
        if (activity.connectionManager.isConnected() && !ViewUtils.isFastClick())
        {
            // Subtracting one maps adapter position 1 to rankUsers index 0, because position 0 is
            // taken by a header row.
            FlowerGift rankUser = activity.rankUsers.get(position - 1);
            PersonalSpaceActivity.start(activity, rankUser.getGiverUserId());
        }
        else
        {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        }
    }
}
