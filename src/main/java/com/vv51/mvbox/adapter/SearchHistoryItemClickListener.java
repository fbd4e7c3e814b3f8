/*
 * Starts a friend search from a tapped history entry. It reads the row's position tag and checks
 * connectivity through the NetworkChecker service. When offline it shows a timeout toast and
 * stops. Otherwise it opens SearchFriendActivity with the adapter's keyword, the entry's name and
 * the constant 3.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.society.searchfriend.SearchFriendActivity;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SearchHistoryItemClickListener implements View.OnClickListener {

    final SearchHistoryAdapter owner;

    SearchHistoryItemClickListener(SearchHistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_history:
                int position = (Integer) v.getTag();

                TimedEntry entry = owner.historyItems.get(position);

                NetworkChecker checker = ((BaseFragmentActivity) owner.context).getService(NetworkChecker.class);
                // The connectivity check comes before any navigation, so no search screen opens
                // while offline.
                if (!checker.isConnected()) {
                    ToastUtils.showToast(owner.context, owner.context.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                    return ;
                }
                // owner.context must be an Activity for this cast.
                SearchFriendActivity.start((Activity) owner.context, owner.keyword, owner.historyItems.get(position).getName(), 3);
                break;
        }
    }
}
