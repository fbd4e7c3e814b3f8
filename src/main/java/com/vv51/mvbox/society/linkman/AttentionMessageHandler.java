/*
 * Drives the attention list screen through numbered messages. A foot pull (4) or head pull (5)
 * moves the pager and calls initData. A reply arrives as 6, which merges the page and then posts 1
 * to finish the refresh, while 7 and 8 end the refresh after a failure. loadingMore is the state
 * these steps share: 4 sets it and 5 clears it, and 6 and 7 read it to decide whether to append or
 * replace and whether to roll the page back. Type 0 uses userPager and all other types use
 * followPager.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

class AttentionMessageHandler extends Handler {
    final AttentionActivity activity;
    /**
     * True from a foot pull until its reply or failure is handled, and decides whether the next
     * page is appended.
     */
    boolean loadingMore = false;

    AttentionMessageHandler(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.logger.info("haneleMessage");
        switch (msg.what) {

            // 更新数据
            case 1:
                activity.logger.info("MessageType.NOTIFYADAPTER");

                activity.refreshView.onRefreshComplete();
                activity.refreshView.onRefreshComplete();
                activity.showLoading(false, activity.emptyLayout);
                // Once the pager has no more pages, foot refresh is switched off so the user
                // cannot pull for a page that does not exist.
                if (activity.type == 0) {
                    if (!activity.userPager.hasMorePages()) {
                        activity.refreshView
                                .setCanNotFootRefresh(true);
                    }
                } else {
                    if (!activity.followPager.hasMorePages()) {
                        activity.refreshView
                                .setCanNotFootRefresh(true);
                    }
                }

                // The title carries the total from the last reply; for example, a total of 12
                // gives the attention string followed by "(12)".
                activity.setTitle(activity.getString(R.string.social_attention)
                        + "(" + activity.total + ")");
                // The empty view appears only when the adapter has no rows after the update, and
                // it is told whether this is type 0.
                if (activity.adapter.getCount() == 0) {
                    CheckViewHelper.showAttentionFansEmpty(activity, activity.emptyLayout,
                            activity.type == 0, true);
                } else {
                    CheckViewHelper.hideCheckView(activity.emptyLayout);
                }

                break;

            // 初始化数据
            case 2:
                activity.logger.info("MessageType.INITDATA");
                activity.initData();
                break;

            // 上滑
            case 4:
                activity.logger.info("MessageType.ON_PULL_FOOT");
                // Set before nextPage so that message 6 appends the coming page instead of
                // replacing the list.
                loadingMore = true;
                if (activity.type == 0) {
                    activity.userPager.nextPage();
                } else {
                    activity.followPager.nextPage();
                }
                activity.initData();
                break;

            // 下滑
            case 5:
                activity.logger.info("MessageType.ON_PULL_HEAD");
                // A head pull restarts paging, and clearing the flag makes message 6 replace the
                // list with the first page.
                loadingMore = false;
                if (activity.type == 0) {
                    activity.userPager.restart();
                } else {
                    activity.followPager.restart();
                }
                activity.initData();
                break;

            case 6:
                activity.logger.info("MessageType.HANDLE_DATA");
                // Without loadingMore the list is cleared first, so a head refresh shows only the
                // new page. The flag is then reset so that a later reply does not append by
                // mistake.
                if (!loadingMore) {
                    activity.profiles.clear();
                }
                loadingMore = false;
                activity.profiles.addAll(activity.userProfiles);
                String time = DateTimeUtil.currentDateTime();
                activity.refreshView.setLastUpdated(activity.getString(R.string.last_refresh_time)
                        + time);
                // The adapter is notified after profiles changes and before message 1, which then
                // reads adapter.getCount to choose the empty view.
                activity.adapter.notifyDataSetChanged();
                activity.messageHandler.sendEmptyMessage(1);
                break;

            case 7:
                activity.refreshView.onRefreshComplete();
                activity.refreshView.onRefreshComplete();

                activity.showLoading(false, activity.emptyLayout);
                if (activity.type == 0) {
                    if (!activity.userPager.hasMorePages()) {
                        activity.refreshView
                                .setCanNotFootRefresh(true);
                    }

                    // A failed foot pull moves the page number back by one. For example, a failed
                    // request for page 3 leaves the pager on page 2, so the next pull asks for
                    // page 3 again.
                    if (loadingMore) {
                        loadingMore = false;
                        activity.userPager.setPageNumber(activity.userPager
                                .getPageNumber() - 1);
                    }
                } else {
                    if (!activity.followPager.hasMorePages()) {
                        activity.refreshView
                                .setCanNotFootRefresh(true);
                    }
                    if (loadingMore) {
                        loadingMore = false;
                        activity.followPager.setPageNumber(activity.followPager
                                .getPageNumber() - 1);
                    }
                }

                if (activity.adapter.getCount() == 0) {
                    // When a failed load leaves the list empty, this shows the search-result empty
                    // view for activity.keyword rather than the attention empty view.
                    CheckViewHelper.showSearchResultEmpty(activity, activity.emptyLayout, activity.keyword);
                } else {
                    CheckViewHelper.hideCheckView(activity.emptyLayout);
                }
                break;
            
            // 未登录
            case 8:
            	
            	// An invalid login only ends the refresh and hides loading, and leaves the list
            	// and paging as they are.
            	activity.refreshView.onRefreshComplete();
            	activity.refreshView.onRefreshComplete();

            	activity.showLoading(false, activity.emptyLayout);
            	break;

            default:

                break;
        }
    }
}
