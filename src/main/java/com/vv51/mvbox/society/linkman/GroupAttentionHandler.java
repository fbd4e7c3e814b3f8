package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

/**
 * Runs the list UI on the main thread and remembers whether the request in flight is a next-page
 * load.
 */
class GroupAttentionHandler extends Handler {

    final GroupAttentionActivity activity;
                /**
                 * True only between a foot pull (4) and the result of that request; it decides
                 * whether results append or replace.
                 */
                boolean isLoadingMore;

                GroupAttentionHandler(GroupAttentionActivity activity) {
                    super();
                	this.activity = activity;

                    isLoadingMore = false;
                }

                @Override
                public void handleMessage(Message message) {
                    activity.logger.log("haneleMessage");
                    switch (message.what) {
                        case 2:
                            activity.logger.log("MessageType.INITDATA");
                            // Reload for the group chosen in the popup.
                            GroupAttentionActivity.refreshData(activity, activity.selectedIndex);
                            break;

                        // Request failed: stop both refresh indicators and undo the page step that
                        // a foot pull made.
                        case 7:
                            activity.refreshView.onFooterRefreshComplete();
                            activity.refreshView.onHeaderRefreshComplete();
                            activity.setRefreshing(false, activity.emptyContainer);
                            if(activity.currentTab == 0)
                            {
                                //关注列表
                                if(!activity.attentionPager.hasNextPage())
                                    activity.refreshView.setCanNotFootRefresh(true);
                                else
                                    activity.refreshView.setCanNotFootRefresh(false);

                                if (isLoadingMore)
                                {
                                    isLoadingMore = false;
                                    // The foot pull called nextPage before the request, so a
                                    // failed load steps back one page; for example, page 3 goes
                                    // back to 2 so the next pull asks for 3 again.
                                    activity.attentionPager.setPageNumber(activity.attentionPager.getPageNumber() - 1);
                                }
                            } else
                            {
                                //粉丝列表
                                if(!activity.fansPager.hasNextPage())
                                    activity.refreshView.setCanNotFootRefresh(true);
                                else
                                    activity.refreshView.setCanNotFootRefresh(false);

                                if (isLoadingMore)
                                {
                                    isLoadingMore = false;
                                    activity.fansPager.setPageNumber(activity.fansPager.getPageNumber() - 1);
                                }
                            }
                            // The empty view shows only when the list, including earlier pages,
                            // has nothing to display.
                            if (activity.listAdapter.getCount() == 0) {
                                com.vv51.mvbox.util.CheckViewHelper.showSearchResultEmpty(activity, activity.emptyContainer, activity.emptyText);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.emptyContainer);
                            }
                            break;

                        case 19:
                        {
                            activity.refreshView.onFooterRefreshComplete();
                            activity.refreshView.onHeaderRefreshComplete();
                            activity.setRefreshing(false, activity.emptyContainer);
                            // A head refresh or first load replaces the list; a foot pull appends
                            // to it.
                            if (!isLoadingMore)
                                activity.listItems.clear();
                            activity.listItems.addAll(activity.pageItems);
                            // offset is the count of rows already loaded, for example 60 after two
                            // full pages.
                            activity.offset = activity.listItems.size();
                            // A page of fewer than 30 rows is taken as the last one, so pulling at
                            // the foot is turned off.
                            if (activity.pageItems.size() < 30)
                                activity.refreshView.setCanNotFootRefresh(true);
                            else
                                activity.refreshView.setCanNotFootRefresh(false);
                            if (activity.listAdapter.getCount() == 0) {
                                com.vv51.mvbox.util.CheckViewHelper.showAttentionFansEmpty(activity, activity.emptyContainer, activity.currentTab == 0, true);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.emptyContainer);
                            }

                            activity.listAdapter.notifyDataSetChanged();
                            break;
                        }
                        case 5:
                            activity.logger.log("MessageType.ON_PULL_HEAD");
                            // A head pull always starts again at the first page and replaces the
                            // list.
                            isLoadingMore = false;
                            if(activity.currentTab == 0)
                                activity.attentionPager.restart();
                            else
                                activity.fansPager.restart();
                            GroupAttentionActivity.refreshData(activity, activity.selectedIndex);
                            break;

                        case 4:
                            activity.logger.log("MessageType.ON_PULL_FOOT");
                            // Set before nextPage so that the result, or a failure in case 7,
                            // knows it was a load-more.
                            isLoadingMore = true;
                            if(activity.currentTab == 0)
                                activity.attentionPager.nextPage();
                            else
                                activity.fansPager.nextPage();
                            GroupAttentionActivity.refreshData(activity, activity.selectedIndex);
                            break;

                        case 14:
                            activity.selectGroup(message.arg1);
                            break;

                        case 15:
                            // 0 is View.VISIBLE.
                            activity.findFriendItem.setVisibility(0);
                            activity.showFindFriend();
                            break;

                        case 16:
                            activity.groupAdapter.notifyDataSetChanged();
                            // The group adapter is refreshed before the popup is shown so the
                            // popup never shows stale groups.
                            activity.popupView.setVisibility(0);
                            break;

                        case 20:
                        {
                            activity.refreshView.onFooterRefreshComplete();
                            activity.refreshView.onHeaderRefreshComplete();
                            activity.setRefreshing(false, activity.emptyContainer);
                            break;
                        }
                        case 6:
                        {
                            activity.logger.log("MessageType.HANDLE_DATA");
                            // Appends on load-more and replaces otherwise. The flag is left set
                            // after a load-more; a head pull (5) or a failure (7) clears it.
                            if (!isLoadingMore) {
                                activity.listItems.clear();
                                isLoadingMore = false;
                            }
                            activity.listItems.addAll(activity.pageItems);
                            String time = com.vv51.mvbox.util.DateTimeUtil.currentDateTime();
                            activity.refreshView.setLastUpdated((new StringBuilder())
                                    .append(activity.getString(R.string.last_refresh_time)).append(time).toString());

                            activity.listAdapter.notifyDataSetChanged();

                            // The title, footer state and empty view are updated in message 1,
                            // after the rows are in place.
                            activity.handler.sendEmptyMessage(1);
                            break;
                        }
                        case 1:
                        {
                            activity.logger.log("MessageType.NOTIFYADAPTER");
                            activity.refreshView.onFooterRefreshComplete();
                            activity.refreshView.onHeaderRefreshComplete();
                            activity.setRefreshing(false, activity.emptyContainer);
                            if(activity.currentTab == 0)
                            {
                                //关注列表
                                if(!activity.attentionPager.hasNextPage())
                                    activity.refreshView.setCanNotFootRefresh(true);
                                else
                                    activity.refreshView.setCanNotFootRefresh(false);
                            } else
                            {
                                //粉丝列表
                                if(!activity.fansPager.hasNextPage())
                                    activity.refreshView.setCanNotFootRefresh(true);
                                else
                                    activity.refreshView.setCanNotFootRefresh(false);
                            }

                            //设置标题
                           activity.setTitle((new StringBuilder())
                                    .append(activity.getString(R.string.group_social_attention))
                                    .append("(").append(activity.totalCount).append(")").toString());

                            if (activity.listAdapter.getCount() == 0) {
                                com.vv51.mvbox.util.CheckViewHelper.showAttentionFansEmpty(activity, activity.emptyContainer, activity.currentTab == 0, true);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.emptyContainer);
                            }
                            break;
                        }
                    }
                }
            }
