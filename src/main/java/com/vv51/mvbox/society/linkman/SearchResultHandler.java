/*
 * Handles the linkman search screen's numbered messages. 1 and 3 clear the shown cache and start a
 * query, and 2 only logs. 4 copies searchResults into cachedLinkmen, redraws the adapter and
 * chooses which views show. The reply callback, the clear button and the text watcher all post 4.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.util.StringUtils2;

class SearchResultHandler extends Handler {
    final LinkmanSearchActivity activity;

    SearchResultHandler(LinkmanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logger.info("haneleMessage");
        switch (msg.what) {

            case 1:
                activity.logger.info("haneleMessage SEARCH_BOTH_CARE");
                activity.cachedLinkmen.clear();
                activity.queryLinkman();
                break;

            case 2:
                activity.logger.info("haneleMessage SEARCH_SINGLE_CARE");

                break;
                
            case 3:
                activity.logger.info("haneleMessage SEARCH_BY_CARE");
                activity.cachedLinkmen.clear();
                activity.queryNetVVFriends();
                break;

            case 4:
                activity.logger.info("haneleMessage NOTIFY_ADAPTER");

                activity.showLoading(false, 0);
                activity.cachedLinkmen.clear();
                activity.cachedLinkmen.addAll(activity.searchResults);
                // The adapter is notified after the copy so that it draws the new rows.
                activity.searchAdapter.notifyDataSetChanged();

                // Empty search text hides both the list and the find-friend row, whatever the
                // results hold. With text, any results show the list, and no results show the
                // find-friend row instead.
                if (activity.cachedLinkmen == null
                        || activity.searchEdit.getText() == null
                        || StringUtils2.isEmpty(activity.searchEdit
                        .getText().toString())) {
                    activity.resultList.setVisibility(View.GONE);
                    activity.findFriendItem.setVisibility(View.GONE);
                } else if (activity.cachedLinkmen.size() > 0) {
                    activity.logger.info("m_llItemFindFriend gone");
                    activity.resultList.setVisibility(View.VISIBLE);
                    activity.findFriendItem.setVisibility(View.GONE);
                } else {
                    activity.logger.info("m_llItemFindFriend visible");
                    activity.resultList.setVisibility(View.GONE);
                    activity.findFriendItem
                            .setVisibility(View.VISIBLE);
                }
                break;
            default:

                break;
        }
    }
}
