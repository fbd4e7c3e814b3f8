/*
 * Dispatches msg.what codes for the share detail screen on the UI thread. Some codes forward to
 * shareInfoLoader or worksInfoLoader, others switch tabs or merge paged comments and praises. It
 * also handles comment-post results, praise state, error toasts, the comment composer, work output
 * progress and navigation. State shared with the activity includes commentItems and
 * newCommentItems, praiseItems and newPraiseItems, isLoading and the praiseButton tag_first tag.
 * Callbacks such as CommentResponseCallback post their results here.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class ShareInfoHandler extends Handler {

    final MySharesInfoActivity activity;

    ShareInfoHandler(MySharesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only case 4 sets and reads this flag.
        boolean canPraise;

        switch (msg.what) {
            // Codes 203 and 204 pass the whole message to shareInfoLoader, while 205 and 208 pass
            // only the code as a command.
            case 203:
                this.activity.shareInfoLoader.onMessage(msg);
                break;
            case 204:
                this.activity.shareInfoLoader.onMessage(msg);
                break;
            case 205:
                this.activity.shareInfoLoader.onCommand(msg.what);
                break;
            case 208:
                this.activity.shareInfoLoader.onCommand(msg.what);
                break;
            // Code 200 passes the message to worksInfoLoader, while 201 and 211 pass only the
            // code.
            case 200:
                this.activity.worksInfoLoader.onMessage(msg);
                break;
            case 201:
                this.activity.worksInfoLoader.onCommand(msg.what);
                break;
            case 211:
                this.activity.worksInfoLoader.onCommand(msg.what);
                break;
            // Page 0 is the praise tab and page 1 the comment tab. Passing false to setCurrentItem
            // switches without animation.
            case 0:
                this.activity.configService.logTimed(SocialTag.getValue(), 6, 4L);
                activity.middleViewPager.setCurrentItem(0, false);
                break;
            case 1:
                // comment
                this.activity.configService.logTimed(SocialTag.getValue(), 6, 5L);
                activity.middleViewPager.setCurrentItem(1, false);
                break;
            // Loaded comments wait in newCommentItems. A pageIndex of 0 marks a first page, so the
            // old list is cleared and a delayed refresh task is posted before appending; later
            // pages only append. The staging list is then emptied so the same items are not added
            // again.
            case 2:
                // append loaded comments
                activity.refreshCurrentTab();
                if (activity.commentLoader.pageIndex == 0) {
                    activity.commentItems.clear();
                    activity.postDelayedRefreshTask();
                }
                activity.commentItems.addAll(activity.newCommentItems);
                activity.commentFragment.notifyAdapter();
                activity.newCommentItems.clear();
                activity.afterGetData();
                break;
            // Same as case 2 for praises. The adapter is notified after the staging list is
            // cleared, which is fine because the items were already copied.
            case 3:
                // append loaded praises
                activity.refreshCurrentTab();
                if (activity.praiseLoader.pageIndex == 0) {
                    activity.praiseItems.clear();
                    activity.postDelayedRefreshTask();
                }
                activity.praiseItems.addAll(activity.newPraiseItems);
                activity.newPraiseItems.clear();
                activity.praiseFragment.notifyAdapter();
                activity.afterGetData();
                break;
            // headerView is cleared for every result. On 1000 the comment list is emptied and the
            // loader rebuilt for this share starting at page index 0. Then loadTabData(1, true)
            // reloads the comment tab.
            case 34:
                this.activity.headerView = null;
                if (msg.obj != null) {
                    int code = (Integer) msg.obj;
                    if (1000 == code) {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.comment_success), Toast.LENGTH_SHORT);
                        activity.commentItems.clear();
                        activity.commentLoader = new CommentPageParams(activity);
                        activity.commentLoader.setup(activity.urlBuilder,
                                activity.shareWork.getShareId(),
                                1, 0, 30);
                        activity.loadTabData(1, true);
                    } else if (1040 == code) {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.no_permission_comment), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.comment_fail_and_try_again), Toast.LENGTH_SHORT);
                    }
                }
                break;
            // obj must be an Integer. 1 shows the cancel-praise look and sets isLoading to true;
            // any other value shows the praise look and sets it to false. Case 4 reads isLoading
            // to choose praise action 3 instead of 1.
            case 32:
                int status = (Integer) msg.obj;
                if (status == 1) {
                    ViewDrawableHelper.setBackground(activity.getBaseContext(),
                            activity.praiseButton, R.drawable.praise_cancel_operation);
                    activity.isLoading = true;
                    ((android.widget.TextView) activity.findViewById(R.id.tv_my_shares_info_praise_word)).setText(R.string.my_unlike_action);
                } else {
                    ViewDrawableHelper.setBackground(activity.getBaseContext(),
                            activity.praiseButton, R.drawable.praise_operation);
                    activity.isLoading = false;
                    ((android.widget.TextView) activity.findViewById(R.id.tv_my_shares_info_praise_word)).setText(R.string.my_like_action);
                }
                break;
            // Codes 26, 25 and 24 each show an error toast and then call afterGetData, so the
            // loading state still ends.
            case 26:
                ToastUtils.showToast(activity,
                        activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                activity.afterGetData();
                break;
            case 25:
                ToastUtils.showToast(activity,
                        activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                activity.afterGetData();
                break;
            case 24:
                ToastUtils.showToast(activity,
                        activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                activity.afterGetData();
                break;
            // Switches to the comment tab first, so the list is shown even when sending is
            // refused. Offline shows a toast, and a logged-out user goes to login. Otherwise
            // command 400 goes to worksInfoLoader before the comment is sent.
            case 1003:
                // sendComment
                activity.middleViewPager.setCurrentItem(1, false);
                if (!activity.appService.isConnected()) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                } else if (!activity.loginManager.isLoggedIn()) {
                    activity.goToLogin();
                } else {
                    // sendComment
                    activity.worksInfoLoader.onCommand(400);
                    activity.sendComment(msg);
                }
                break;
            // Codes 29 and 28 put the count from obj into the tab titles. For example, obj 12
            // gives the label followed by "(12)".
            case 29:
                activity.praiseTabText.setText(activity.getString(R.string.
                        my_works_click_praise) + "(" + (Integer) msg.obj + ")");
                break;
            case 28:
                activity.commentTabText.setText(activity.getString(R.string.
                        my_works_comment) + "(" + (Integer) msg.obj + ")");
                break;
            // Same display as case 32 but driven by a Boolean, and it also calls afterGetData. A
            // null obj does nothing.
            case 23:
                if (msg.obj != null) {
                    boolean hasPraise = (Boolean) msg.obj;
                    if (hasPraise) {
                        ViewDrawableHelper.setBackground(activity.getBaseContext(),
                                activity.praiseButton, R.drawable.praise_cancel_operation);
                        activity.isLoading = true;
                        ((android.widget.TextView) activity.findViewById(R.id.tv_my_shares_info_praise_word)).setText(R.string.my_unlike_action);
                    } else {
                        ViewDrawableHelper.setBackground(activity.getBaseContext(),
                                activity.praiseButton, R.drawable.praise_operation);
                        activity.isLoading = false;
                        ((android.widget.TextView) activity.findViewById(R.id.tv_my_shares_info_praise_word)).setText(R.string.my_like_action);
                    }
                    activity.afterGetData();
                }
                break;
            // Opens the comment composer for this share. Every bundle value is a String, including
            // type "1" and parentID "0".
            case 5:
                // comment
                this.activity.configService.logTimed(SocialTag.getValue(), 6, 2L);
                activity.middleViewPager.setCurrentItem(1, false);
                Bundle bundle = new Bundle();
                bundle.putString("objectID", activity.shareWork.getShareId());
                bundle.putString("toUserID", activity.shareWork.getUserId());
                bundle.putString("type", Integer.toString(1));
                // it's first level default 0
                bundle.putString("parentID", Integer.toString(0));
                SendInfoBuilder sendInfoParams = new SendInfoBuilder();
                sendInfoParams.setFlags(8);
                sendInfoParams.setSource("comment_View");
                sendInfoParams.setTitle(activity.getString(R.string.publish_comment));
                sendInfoParams.setTarget(activity.getString(R.string.comment_view_button));
                sendInfoParams.setMessage(activity.getString(R.string.default_comment));
                SendInfoActivity.startSendInfoWithBundle(activity, sendInfoParams, bundle);
                break;
            // Reloads the praise tab (index 0) from the start.
            case 31:
                activity.loadTabData(0, true);
                break;
            // Re-arms the praise button. Case 4 needs tag_first to be true and sets it false
            // before calling praise, so further taps are ignored until code 11 arrives.
            case 11:
                activity.praiseButton.setTag(R.id.tag_first, true);
                break;
            // obj must be a valid index into commentItems, or remove throws.
            case 30:
                // remove comment and refresh:
                // comment
                activity.refreshCurrentTab();
                int position = (Integer) msg.obj;
                activity.commentItems.remove(position);
                activity.commentFragment.notifyAdapter();
                activity.afterGetData();
                break;
            case 4:
                // praise
                activity.configService.logTimed(SocialTag.getValue(), 6, 1L);
                activity.middleViewPager.setCurrentItem(0, false);

                // check permission
                if (!activity.shareWork.getUserId().equals(activity.currentUser.getVvNum())
                        && activity.outputTask != null) {
                    canPraise = activity.outputTask.canPraise();
                } else {
                    canPraise = true;
                }
                // tag_first must already hold a Boolean when code 4 arrives, since a null tag
                // fails when unboxed.
                if (canPraise && (Boolean) activity.praiseButton.getTag(R.id.tag_first)) {
                    activity.praiseButton.setTag(R.id.tag_first, false);
                    // isLoading false sends action 1 and true sends action 3, matching the praise
                    // state shown by cases 23 and 32.
                    if (!activity.isLoading) {
                        activity.praise(activity.currentUser.getVvNum(),
                                activity.shareWork.getShareId(),
                                activity.spaceUserId, 1);
                    } else {
                        activity.praise(activity.currentUser.getVvNum(),
                                activity.shareWork.getShareId(),
                                activity.spaceUserId, 3);
                    }
                } else if (!canPraise) {
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.no_permission_operation), Toast.LENGTH_SHORT);
                }
                break;
            case 18:
                // Codes 18 and 20 show the String in obj as a toast.
                String errorInfo = (String) msg.obj;
                ToastUtils.showToast(activity, errorInfo, Toast.LENGTH_SHORT);
                break;
            // beforeFinish runs before finish so the activity can finish its own teardown first.
            case 8:
                // back
                activity.beforeFinish();
                activity.finish();
                break;
            case 22:
                activity.configService.logTimed(EntranceTag.getValue(), StatEvents.SHARE_PAGE, StatEvents.OPEN_WORK_EVENT);
                activity.contextHelper.requestSpaceAv(activity.shareWork.getObjectId());
                break;
            // Codes 16 and 17 open a personal space only when it is not the logged-in user's own
            // account.
            case 16:
                // go to person space
                if (!activity.loginManager.getAccountModule().getVvNum().equals(activity.shareWork.getUserId()))
                    PersonalSpaceActivity.start(activity, activity.shareWork.getUserId());
                break;
            case 17:
                // go to zp person space
                if (!activity.loginManager.getAccountModule().getVvNum().equals(activity.shareWork.getZpUserId()))
                    PersonalSpaceActivity.start(activity, activity.shareWork.getZpUserId());
                break;
            case 12:
                // stat event.
                activity.configService.logTimed(SocialTag.getValue(), 6, 6L);
                activity.showShareMenu();
                break;
            // Codes 13 and 14 hand the message to the activity to start a work output and to show
            // its progress.
            case 13:
                activity.startOutputFile(msg);
                break;
            case 14:
                activity.handleOutputProgress(msg);
                break;
            // The success toast appends obj to the message text and uses the long duration; code
            // 27 shows the short failure toast.
            case 15:
                activity.shareWorkReportView.setVisibility(View.INVISIBLE);
                ToastUtils.showToast(activity,
                        activity.getString(R.string.output_work_success) + msg.obj, Toast.LENGTH_LONG);
                break;
            case 27:
                activity.shareWorkReportView.setVisibility(View.INVISIBLE);
                ToastUtils.showToast(activity,
                        activity.getString(R.string.output_share_failed), Toast.LENGTH_SHORT);
                break;
            // Pending code 14 progress messages are removed first, so no progress update arrives
            // after the view is hidden. The network task is then removed by the output work's task
            // id.
            case 19:
                if (activity.outputWork != null) {
                    activity.uiHandler.removeMessages(14);
                    activity.netTaskManager.
                            removeTask(String.valueOf(activity.outputWork.getTaskId()), true);
                    activity.shareWorkReportView.setVisibility(View.INVISIBLE);
                    ToastUtils.showToast(activity,
                            activity.getString(R.string.output_share_cancel), Toast.LENGTH_SHORT);
                }
                break;
            case 20:
                ToastUtils.showToast(activity, (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            // Stamps the refresh view with the current date and time.
            case 21:
                activity.refreshView.setLastUpdated(activity.getString(R.string.last_refresh_time)
                        + DateTimeUtil.currentDateTime());
                break;
        }

    }
}
