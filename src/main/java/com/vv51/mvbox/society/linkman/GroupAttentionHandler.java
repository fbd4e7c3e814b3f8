/*
 * Drives GroupAttentionActivity's list by reacting to message codes on the looper of the thread
 * that builds this handler. Codes 2, 5 and 4 reset or advance the active pager and call loadData.
 * The active pager is queryParams when type is 0 and pagedParams otherwise. Codes 6 and 19 merge
 * the fetched userProfiles into linkmen, while 7, 20 and 1 end the refresh, then set the footer
 * and the empty view. GroupAttentionResponseListener posts 6 on success and 7 on failure, and 6
 * then posts 1. The only state kept here is isLoadingMore: a foot pull (4) sets it, which makes
 * the next data message append and makes a failure step the page back.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.m618070.k70e43.R;

class GroupAttentionHandler extends Handler {

    final GroupAttentionActivity activity;
                /**
                 * True between a foot pull and the message that finishes that load; it decides
                 * append versus replace in cases 6 and 19 and the page rollback in case 7.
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
                            // Reload for the group chosen in the popup, from its first page.
                            if(activity.type == 0)
                                activity.queryParams.restart();
                            else
                                activity.pagedParams.restart();
                            activity.loadData(activity.initialMode);
                            break;

                        // Failure path, posted by GroupAttentionResponseListener when the response
                        // check fails and the status is not eLoginInvalid; the rows already shown
                        // are left untouched.
                        case 7:
                            activity.pullToRefresh.onRefreshComplete();
                            activity.pullToRefresh.onRefreshComplete();
                            activity.showLoading(false, activity.contentLayout);
                            if(activity.type == 0)
                            {
                                //关注列表
                                if(!activity.queryParams.hasMorePages())
                                    activity.pullToRefresh.setCanNotFootRefresh(true);
                                else
                                    activity.pullToRefresh.setCanNotFootRefresh(false);

                                // After a failed load-more, the page number goes back by one, so
                                // the pager does not stay on the page that nextPage picked for the
                                // lost request.
                                if (isLoadingMore)
                                {
                                    isLoadingMore = false;
                                    activity.queryParams.setPageNumber(activity.queryParams.getPageNumber() - 1);
                                }
                            } else
                            {
                                //粉丝列表
                                if(!activity.pagedParams.hasMorePages())
                                    activity.pullToRefresh.setCanNotFootRefresh(true);
                                else
                                    activity.pullToRefresh.setCanNotFootRefresh(false);

                                if (isLoadingMore)
                                {
                                    isLoadingMore = false;
                                    activity.pagedParams.setPageNumber(activity.pagedParams.getPageNumber() - 1);
                                }
                            }
                            // Searching for activity.keyword gave an empty list, so the
                            // search-empty view is shown instead of the attention/fans one.
                            if (activity.linkmanAdapter.getCount() == 0) {
                                com.vv51.mvbox.util.CheckViewHelper.showSearchResultEmpty(activity, activity.contentLayout, activity.keyword);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.contentLayout);
                            }
                            break;

                        // Offset-based loading: rows are merged the same way as case 6, and offset
                        // becomes the new row count, so the next request starts after the last row
                        // shown.
                        case 19:
                        {
                            activity.pullToRefresh.onRefreshComplete();
                            activity.pullToRefresh.onRefreshComplete();
                            activity.showLoading(false, activity.contentLayout);
                            if (!isLoadingMore)
                                activity.linkmen.clear();
                            isLoadingMore = false;
                            activity.linkmen.addAll(activity.userProfiles);
                            activity.offset = activity.linkmen.size();
                            // A full batch is taken to mean more may follow: 30 returned rows keep
                            // the foot pull on, while 12 turn it off.
                            if (activity.userProfiles.size() < 30)
                                activity.pullToRefresh.setCanNotFootRefresh(true);
                            else
                                activity.pullToRefresh.setCanNotFootRefresh(false);
                            if (activity.linkmanAdapter.getCount() == 0) {
                                // The boolean chooses the attention variant when type is 0 and the
                                // fans variant otherwise.
                                com.vv51.mvbox.util.CheckViewHelper.showAttentionFansEmpty(activity, activity.contentLayout, activity.type == 0, true);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.contentLayout);
                            }

                            activity.linkmanAdapter.notifyDataSetChanged();
                            break;
                        }
                        // A head pull always replaces the list. Clearing isLoadingMore here
                        // cancels any load-more still in flight, so its result will not be
                        // appended.
                        case 5:
                            activity.logger.log("MessageType.ON_PULL_HEAD");
                            isLoadingMore = false;
                            if(activity.type == 0)
                                activity.queryParams.restart();
                            else
                                activity.pagedParams.restart();
                            activity.loadData(activity.initialMode);
                            break;

                        // A foot pull sets the flag before loadData, so the handler that takes the
                        // reply sees it and appends.
                        case 4:
                            activity.logger.log("MessageType.ON_PULL_FOOT");
                            isLoadingMore = true;
                            if(activity.type == 0)
                                activity.queryParams.nextPage();
                            else
                                activity.pagedParams.nextPage();
                            activity.loadData(activity.initialMode);
                            break;

                        // Loads with the mode carried in arg1 instead of initialMode, and the
                        // pager is not touched.
                        case 14:
                            activity.loadData(message.arg1);
                            break;

                        case 16:
                            activity.groupAdapter.notifyDataSetChanged();
                            activity.groupListView.setVisibility(View.VISIBLE);
                            break;

                        // Ends only the refresh and loading indicators; the list, the footer and
                        // the empty view are left as they are.
                        case 20:
                        {
                            activity.pullToRefresh.onRefreshComplete();
                            activity.pullToRefresh.onRefreshComplete();
                            activity.showLoading(false, activity.contentLayout);
                            break;
                        }
                        case 6:
                        {
                            activity.logger.log("MessageType.HANDLE_DATA");
                            // Appends on load-more and replaces otherwise; the flag is cleared
                            // once the rows are in.
                            if (!isLoadingMore) {
                                activity.linkmen.clear();
                            }
                            isLoadingMore = false;
                            activity.linkmen.addAll(activity.userProfiles);
                            // The last-updated label is the last_refresh_time text followed by the
                            // current date-time.
                            String time = com.vv51.mvbox.util.DateTimeUtil.currentDateTime();
                            activity.pullToRefresh.setLastUpdated((new StringBuilder())
                                    .append(activity.getString(R.string.last_refresh_time)).append(time).toString());

                            activity.linkmanAdapter.notifyDataSetChanged();

                            // Posted rather than run inline, so case 1 runs after this message and
                            // sees the adapter already notified.
                            activity.uiHandler.sendEmptyMessage(1);
                            break;
                        }
                        // Final step after data arrives: it sets the footer from the pager's
                        // hasMorePages and writes the title, for example a totalCount of 42 gives
                        // the group_social_attention text followed by "(42)".
                        case 1:
                        {
                            activity.logger.log("MessageType.NOTIFYADAPTER");
                            activity.pullToRefresh.onRefreshComplete();
                            activity.pullToRefresh.onRefreshComplete();
                            activity.showLoading(false, activity.contentLayout);
                            if(activity.type == 0)
                            {
                                //关注列表
                                if(!activity.queryParams.hasMorePages())
                                    activity.pullToRefresh.setCanNotFootRefresh(true);
                                else
                                    activity.pullToRefresh.setCanNotFootRefresh(false);
                            } else
                            {
                                //粉丝列表
                                if(!activity.pagedParams.hasMorePages())
                                    activity.pullToRefresh.setCanNotFootRefresh(true);
                                else
                                    activity.pullToRefresh.setCanNotFootRefresh(false);
                            }

                            //设置标题
                           activity.setTitle((new StringBuilder())
                                    .append(activity.getString(R.string.group_social_attention))
                                    .append("(").append(activity.totalCount).append(")").toString());

                            if (activity.linkmanAdapter.getCount() == 0) {
                                com.vv51.mvbox.util.CheckViewHelper.showAttentionFansEmpty(activity, activity.contentLayout, activity.type == 0, true);
                            } else {
                                com.vv51.mvbox.util.CheckViewHelper.hideCheckView(activity.contentLayout);
                            }
                            break;
                        }
                    }
                }
            }
