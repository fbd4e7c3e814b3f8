/*
 * Drives the fans screen's load cycle from message codes. Code 5 restarts the active pager and
 * reloads, 4 advances it and reloads, 6 merges fetched userProfiles into profiles, 1 settles the
 * refresh view, title and empty state, 7 recovers from a failed request, and 9 only stops the
 * loading indicators. FansResponseCallback posts 6, 7 or 9 after a request and 6 posts 1 itself,
 * so a successful load runs 5 or 4, then 6, then 1. activity.type selects firstPager when 0 and
 * nextPager otherwise. isLoadingMore links a load-more request to its outcome.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

class FansMessageHandler extends Handler {
    final FansActivity activity;
    /**
     * Set by message 4 and cleared by 5, 6 and 7; 6 reads it to append rather than replace, and 7
     * reads it to step the page back. Message 9 leaves it unchanged.
     */
    boolean isLoadingMore = false;


    FansMessageHandler(FansActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        activity.logger.log("haneleMessage");
        switch(msg.what) {
            case 2: // init-data
                activity.logger.log("MessageType.INITDATA");
                activity.initData();
                break;
            case 5: // pull to refresh
                activity.logger.log("MessageType.ON_PULL_HEAD");
                // Clearing the flag makes the next message 6 replace profiles instead of appending
                // to them.
                isLoadingMore = false;
                if (activity.type == 0) {
                    activity.firstPager.restart();
                }
                else {
                    activity.nextPager.restart();
                }

                activity.initData();
                break;
            case 4: // load more
                activity.logger.log("MessageType.ON_PULL_FOOT");
                // Set before nextPage so that a following 6 appends the page and a following 7 can
                // step the page number back.
                isLoadingMore = true;
                if (activity.type == 0) {
                    activity.firstPager.nextPage();
                }
                else {
                    activity.nextPager.nextPage();
                }

                activity.initData();
                break;
            case 7: // request-error
                activity.refreshView.onRefreshComplete();
                activity.refreshView.onRefreshComplete();
                activity.showLoading(false, activity.emptyLayout);
                if (activity.type == 0) {
                    if (!activity.firstPager.hasMorePages()) {
                        // Footer pulling is turned off once the active pager reports no more
                        // pages, and turned back on otherwise.
                        activity.refreshView.setCanNotFootRefresh(true);
                    }
                    else {
                        activity.refreshView.setCanNotFootRefresh(false);
                    }

                    if (isLoadingMore) {
                        isLoadingMore = false;
                        // Steps the page number back by one after a failed load-more, countering
                        // the nextPage call made for it, e.g. 3 becomes 2.
                        activity.firstPager.setPageNumber(activity.firstPager.getPageNumber() - 1);
                    }
                }
                else {
                    if (!activity.nextPager.hasMorePages()) {
                        activity.refreshView.setCanNotFootRefresh(true);
                    }
                    else {
                        activity.refreshView.setCanNotFootRefresh(false);
                    }

                    if (isLoadingMore) {
                        isLoadingMore = false;
                        activity.nextPager.setPageNumber(activity.nextPager.getPageNumber() - 1);
                    }
                }

                // After an error an empty list shows the search-style empty view built from
                // activity.keyword, unlike message 1, which shows the fans empty view.
                if (activity.adapter.getCount() == 0) {
                    CheckViewHelper.showSearchResultEmpty(activity, activity.emptyLayout, activity.keyword);
                }
                else {
                    CheckViewHelper.hideCheckView(activity.emptyLayout);
                }
                break;
            case 6: // handle-data
                activity.logger.log("MessageType.HANDLE_DATA");
                // A refresh or first load replaces the list; a load-more appends the new page
                // after the rows already present.
                if (!isLoadingMore) {
                    activity.profiles.clear();
                }
                isLoadingMore = false;

                // userProfiles is set by FansResponseCallback before it posts 6, and its entries
                // are copied into profiles here.
                activity.profiles.addAll(activity.userProfiles);
                String time = DateTimeUtil.currentDateTime();
                activity.refreshView.setLastUpdated(activity.getString(R.string.last_refresh_time) + time);
                activity.adapter.notifyDataSetChanged();
                // Posting 1 runs the refresh-view, title and empty-state updates as a following
                // message instead of inside this case.
                activity.messageHandler.sendEmptyMessage(1);
                break;
            case 9: // login invalid
                // An invalid login only stops the refresh indicators and the loading view; pagers,
                // list and flag stay as they are.
                activity.refreshView.onRefreshComplete();
                activity.refreshView.onRefreshComplete();
                activity.showLoading(false, activity.emptyLayout);
                break;
            case 1: // notify-adapter
                activity.logger.log("MessageType.NOTIFYADAPTER");
                activity.refreshView.onRefreshComplete();
                activity.refreshView.onRefreshComplete();
                activity.showLoading(false, activity.emptyLayout);
                if (activity.type == 0) {
                    if (!activity.firstPager.hasMorePages()) {
                        activity.refreshView.setCanNotFootRefresh(true);
                    }
                    else {
                        activity.refreshView.setCanNotFootRefresh(false);
                    }
                }
                else {
                    if (!activity.nextPager.hasMorePages()) {
                        activity.refreshView.setCanNotFootRefresh(true);
                    }
                    else {
                        activity.refreshView.setCanNotFootRefresh(false);
                    }
                }

                // The title shows the total last parsed by FansResponseCallback, e.g. the fans
                // label followed by (25).
                activity.setTitle(activity.getString(R.string.social_fans) + "(" + activity.total + ")");
                if (activity.adapter.getCount() == 0) {
                    // The third argument tells the empty view whether the first paging mode, type
                    // 0, is showing.
                    CheckViewHelper.showAttentionFansEmpty(activity, activity.emptyLayout, activity.type == 0, false);
                }
                else {
                    CheckViewHelper.hideCheckView(activity.emptyLayout);
                }
                break;
        }
    }
}
