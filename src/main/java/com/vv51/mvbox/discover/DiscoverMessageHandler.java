/*
 * Runs the activity's refresh handler messages. 0 hides the loading view; 1 means a failed
 * request; 2 shows an error toast and then does everything 1 does; 3 replaces the current items
 * with a first page; 4 appends a further page. In every case the fragment is told to redraw or to
 * finish its indicator.
 */
package com.vv51.mvbox.discover;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class DiscoverMessageHandler implements Handler.Callback {
    final MvboxDiscoverNextActivity activity;

    /**
     * 构造函数
     */
    DiscoverMessageHandler(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.hideLoadingView();
                break;
            // There is no break here, so after the toast the code falls through into case 1.
            case 2: {
                activity.showToast(activity.getString(R.string.http_none_error));
            }
            case 1: {
                activity.hideLoadingView();
                // With no items, the in-place loading view is shown; otherwise only the refresh
                // indicator is finished. In style 5 the av items are checked instead.
                if ((activity.discoverParams.style == 5 ? activity.discoverParams.avItems.size()
                        : activity.discoverParams.items.size()) == 0) {
                    activity.showLoadingInPlace();
                } else {
                    activity.discoverFragment.finishRefresh();
                }
            }
            break;
            case 3:
                if (activity.discoverParams.style == 5) {
                    // Style 5 clears and refills the existing avItems list in place, whereas other
                    // styles replace the items reference with the new list.
                    ArrayList<AvDiscoverItem> items = (ArrayList<AvDiscoverItem>) msg.obj;
                    activity.discoverParams.avItems.clear();
                    activity.discoverParams.avItems.addAll(items);
                    activity.discoverFragment.updateViews();
                } else {
                    activity.discoverParams.items = (ArrayList<DiscoverItem>) msg.obj;
                    activity.discoverFragment.updateViews();
                }
                // After a full reload the page counter is reset, so the next append starts from
                // the page after the first.
                activity.resetPage();
                break;
            case 4:
                if (activity.discoverParams.style == 5) {
                    // The JSON carried by message 4 is parsed here, on the handler's thread,
                    // before it is appended.
                    activity.discoverParams.avItems.addAll(activity.parseAvList((JSONObject) msg.obj));
                } else {
                    activity.discoverParams.items.addAll(activity.parseDiscoverList((JSONObject) msg.obj));
                }
                activity.discoverFragment.updateViews();
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, as the Android
        // Handler.Callback contract specifies.
        return false;
    }
}
