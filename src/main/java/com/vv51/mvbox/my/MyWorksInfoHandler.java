/*
 * Dispatches messages for MyWorksInfoActivity by msg.what and reads or writes the activity's
 * fields and methods directly. Action codes log a timed SocialTag event and then call the activity
 * to praise, comment, share, export or return. Notify codes move loaded praise, comment and share
 * pages into their lists and adapters. Other codes update the counters and the praise button or
 * show result toasts. Codes 200 to 211 are forwarded to statusLoader or worksDataLoader, and codes
 * not listed are ignored.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

import java.util.List;

class MyWorksInfoHandler extends Handler {
	/**
	 * Owning activity. Every case reaches into its fields without a getter, so renaming or
	 * reinitialising those fields changes what this handler does.
	 */
	final MyWorksInfoActivity activity;

	MyWorksInfoHandler(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){

		switch (msg.what) {
			case 1003:
				// 跳至评论页
				activity.middleViewPager.setCurrentItem(1, false);
				// 刷新数据
				boolean ret = activity.settingsService.isConnected();
				if (ret) {
					// obtainMessage(204, false) builds a message with what 204 and obj
					// Boolean.FALSE. It is handed straight to worksDataLoader.onMessage rather
					// than sent, so it runs now, before the login check.
					Message msg204 = activity.uiHandler.obtainMessage(204, false);
					activity.worksDataLoader.onMessage(msg204);
					// Only a logged-in account reaches sendComment; otherwise goToLogin runs and
					// the original message goes no further.
					if (activity.accountManager.isLoggedIn()) {
						// Code 400 is passed to the status loader before sendComment runs with the
						// original message.
						activity.statusLoader.onCommand(400);
						activity.sendComment(msg);
					} else  {
						activity.goToLogin();
					}
				} else {
					ToastUtils.showToast(activity
							, activity.getString(R.string.http_network_failure)
							, Toast.LENGTH_SHORT);
				}
				break;

			case 12:
				// Sets tag_first on the praise button to true; cases 22 to 25 end by setting the
				// same tag.
				activity.praiseButton.setTag(R.id.tag_first,true);
				break;

			case 0:
				activity.log.info("handleMessage PRAISE");
				// Each action case logs logTimed(SocialTag value, 5, n) with its own n before
				// acting: praise 1, comment 2, share 3, praise page 5, comment page 6, share page
				// 7, output file 8.
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 1L);
				activity.praise();
				break;

			case 1:
				activity.log.info("handleMessage COMMENT");
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 2L);
				activity.openComment();
				break;

			case 2:
				activity.log.info("handleMessage SHARE");
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 3L);
				activity.shareWork();
				break;

			case 13:
				activity.log.info("handleMessage OUTPUT_FILE");
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 8L);
				activity.showShareDialog();
				break;

			case 5:
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 5L);
				activity.log.info("handle PRAISE_PAGE");
				activity.middleViewPager.setCurrentItem(0, false);
				break;

			case 3:
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 6L);
				activity.log.info("handleMessage COMMENT_PAGE");
				activity.middleViewPager.setCurrentItem(1, false);
				break;

			case 4:
				activity.eventTracker.logTimed(SocialTag.getValue()
						, 5
						, 7L);
				activity.log.info("handleMessage SHARE_PAGE");
				activity.middleViewPager.setCurrentItem(2, false);
				break;

			case 11:
				activity.log.info("handleMessage TO_MYSPACE");
				// The personal-space screen opens only for a work owned by someone other than the
				// logged-in user. loginUserId must be non-null, or equals throws.
				if (!activity.loginUserId
						.equals(activity.worksInfo.getUserId())) {
					Intent intent = new Intent(activity,
							PersonalSpaceActivity.class);
					Bundle bundle = new Bundle();
					// The owner id travels under the bundle key "userID".
					bundle.putString("userID", activity.worksInfo
							.getUserId());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
				break;

			case 8:
				activity.log.info("handleMessage PRAISE_NOTIFY");
				// Page index 0 means a fresh load: the list is cleared, scrolled to the top and
				// the header refresh is finished. A later page only ends the footer refresh, and
				// its rows are appended.
				if (activity.praisePageIndex == 0) {
					activity.praiseItems.clear();
					activity.scrollToTopDelayed();
					activity.scrollView.finishRefresh();
				} else {
					activity.praisePullRefresh.onRefreshComplete();
				}
				// Praise rows are copied from activity.reportDetailItems, not from msg.obj, so
				// that list must be filled before message 8 is sent.
				activity.praiseItems.addAll(activity.reportDetailItems);
				activity.praiseAdapter.notifyDataSetChanged();

				activity.log.info("PRAISE cannot footer refresh: "
						+ activity.hasMoreData(0));
				// hasMoreData takes the tab index (0 praise, 1 comment, 2 share), which matches
				// the pager positions used with setCurrentItem.
				activity.praisePullRefresh
						.setCanNotFootRefresh(activity
								.hasMoreData(0));
				// 当前显示状态为点赞时
				if (activity.middleViewPager.getCurrentItem() == 0) {
					// Only the tab being shown gets the afterGetData follow-up; the praise tab passes
					// 5, comment 3 and share 4.
					activity.afterGetData(5);
				}
				break;

			case 6:
				activity.log.info("handleMessage COMMENT_NOTIFY");
				if (activity.commentPageIndex == 0) {
					activity.commentAdapterItems.clear();
					activity.scrollToTopDelayed();
				}
				// Comment rows, unlike praise and share rows, arrive in msg.obj, which must be a
				// List<WorksCommentInfo>.
				activity.commentAdapterItems.addAll((List<WorksCommentInfo>) msg.obj);
				activity.commentAdapter.notifyDataSetChanged();
				// Here the refresh is completed after the adapter update, while cases 8 and 7
				// complete it before adding rows.
				if (activity.commentPageIndex == 0) {
					activity.scrollView.finishRefresh();
				} else {
					activity.commentPullRefresh.onRefreshComplete();
				}
				activity.commentPullRefresh
						.setCanNotFootRefresh(activity.hasMoreData(1));
				// 当前显示状态为评论时
				if (activity.middleViewPager.getCurrentItem() == 1) {
					activity.afterGetData(3);
				}
				break;

			case 7:
				activity.log.info("handleMessage SHARE_NOTIFY");
				if (activity.sharePageIndex == 0) {
					activity.shareItems.clear();
					activity.scrollToTopDelayed();
					activity.scrollView.finishRefresh();
				} else {
					activity.sharePullRefresh.onRefreshComplete();
				}
				// Share rows are copied from activity.reportItems, which must be filled before
				// message 7 is sent.
				activity.shareItems.addAll(activity.reportItems);
				activity.shareAdapter.notifyDataSetChanged();
				activity.log.info("SHARE cannot footer refresh: "
						+ activity.hasMoreData(2));
				activity.sharePullRefresh
						.setCanNotFootRefresh(activity.hasMoreData(2));
				// 当前显示状态为分享时
				if (activity.middleViewPager.getCurrentItem() == 2) {
					activity.afterGetData(4);
				}
				break;

			case 21:
				activity.addToPlaylist();
				break;

			case 14:
				// Export is started from the message, and its progress arrives as message 15,
				// which handleExportProgress consumes.
				activity.startExport(msg);
				break;

			case 15:
				activity.handleExportProgress(msg);
				break;

			case 16:
				// Success and failure both hide reportLayout; the success toast appends the saved
				// path taken from msg.obj.
				activity.reportLayout.setVisibility(View.INVISIBLE);
				activity.log.info("work save to path: " + msg.obj);
				ToastUtils.showToast(
						activity,
						activity.getString(R.string.output_work_success)
								+ msg.obj, Toast.LENGTH_LONG);
				break;

			case 26:
				activity.reportLayout.setVisibility(View.INVISIBLE);
				ToastUtils.showToast(activity,
						activity.getString(R.string.output_work_failed),
						Toast.LENGTH_SHORT);
				break;

			case 18:
				// Cancel does nothing when there is no export task.
				if (activity.exportTask != null) {
					// Queued progress messages are dropped first, so no update is handled after
					// the task is removed by its id string.
					activity.uiHandler.removeMessages(15);
					activity.taskService.removeTask(String.valueOf(activity.exportTask.getTaskId()), true);// 删除task
					activity.reportLayout.setVisibility(View.INVISIBLE);
					ToastUtils.showToast(
							activity,
							activity.getString(R.string.output_work_cancel),
							Toast.LENGTH_SHORT);
				}
				break;

			case 17:
				ToastUtils.showToast(activity,
						(String) msg.obj, Toast.LENGTH_SHORT);
				break;

			case 19:
				ToastUtils.showToast(activity,
						(String) msg.obj, Toast.LENGTH_SHORT);
				break;

			case 9:
				activity.log.info("handleMessage RETURN");
				// beforeFinish runs before finish, so the activity's teardown steps see it still
				// open.
				activity.beforeFinish();
				activity.finish();
				break;

			case 32:
				// placeholderView is cleared whatever the result, and a null obj ends the case
				// with no toast.
				activity.placeholderView = null;
				if (msg.obj != null) {
					int retCode = (Integer) msg.obj;
					// 评论成功
					if (1000 == retCode) {
						ToastUtils.showToast(activity, activity.getString(R.string.comment_success),
								Toast.LENGTH_SHORT);
						activity.commentPageIndex = 0;
						// 刷新所有评论
						activity.loadTabData(1, true, false);
					} else if (1040 == retCode) {
						ToastUtils.showToast(activity, activity.getString(R.string.no_permission_comment),
								Toast.LENGTH_SHORT);
					} else {
						ToastUtils.showToast(activity, activity.getString(R.string.comment_fail_and_try_again),
								Toast.LENGTH_SHORT);
					}
				}
				break;

			case 30:
				// obj must be an Integer. 1 sets the cancel-praise drawable, praiseCancelMode true
				// and the unlike label; any other value, such as 0, sets the praise state.
				int isPraise = (Integer) msg.obj;
				if (isPraise == 1) {
					// 展现取消点赞按钮
					ViewDrawableHelper.setBackground(
							activity.getBaseContext(),
							activity.praiseButton,
							R.drawable.praise_cancel_operation);
					activity.praiseCancelMode = true;
					((android.widget.TextView) activity.findViewById(R.id.tv_my_works_info_praise_word)).setText(R.string.my_unlike_action);
				} else {
					// 展现点赞按钮
					ViewDrawableHelper.setBackground(
							activity.getBaseContext(),
							activity.praiseButton,
							R.drawable.praise_operation);
					activity.praiseCancelMode = false;
					((android.widget.TextView) activity.findViewById(R.id.tv_my_works_info_praise_word)).setText(R.string.my_like_action);
				}
				break;

			case 27:
				// Counter cases 27, 28 and 29 store the Integer from obj as a string on worksInfo
				// and show it after the label; for example obj 12 shows label + "(12)".
				activity.worksInfo.setPraiseTimes("" + (Integer) msg.obj);
				activity.praiseCountText.setText(activity
						.getString(R.string.my_works_click_praise)
						+ "(" + (Integer) msg.obj + ")");
				break;
			case 28:
				activity.worksInfo.setCommentTimes("" + (Integer) msg.obj);
				activity.commentCountText.setText(activity
						.getString(R.string.my_works_comment)
						+ "(" + (Integer) msg.obj + ")");
				break;
			case 29:
				activity.worksInfo.setShareTimes("" + (Integer) msg.obj);
				activity.shareCountText.setText(activity
						.getString(R.string.my_works_info_share)
						+ "(" + (Integer) msg.obj + ")");
				break;

			case 22:
				// Sets the same two button states as case 30 but from a Boolean, and then sets
				// tag_first.
				if ((Boolean) msg.obj) {
					ViewDrawableHelper.setBackground(
							activity.getBaseContext(),
							activity.praiseButton,
							R.drawable.praise_cancel_operation);
					activity.praiseCancelMode = true;
					((android.widget.TextView) activity.findViewById(R.id.tv_my_works_info_praise_word)).setText(R.string.my_unlike_action);
				} else {
					ViewDrawableHelper.setBackground(
							activity.getBaseContext(),
							activity.praiseButton,
							R.drawable.praise_operation);
					activity.praiseCancelMode = false;
					((android.widget.TextView) activity.findViewById(R.id.tv_my_works_info_praise_word)).setText(R.string.my_like_action);
				}
				activity.praiseButton.setTag(R.id.tag_first, true);
				break;

			case 23:
				// Cases 23, 24 and 25 show the timeout, failure and generic error toasts, and each
				// one sets tag_first again.
				ToastUtils.showToast(activity,
						activity.getString(
								R.string.http_network_timeout),
						Toast.LENGTH_SHORT);
				activity.praiseButton.setTag(R.id.tag_first, true);
				break;
			case 24:
				ToastUtils.showToast(activity,
						activity.getString(
								R.string.http_network_failure),
						Toast.LENGTH_SHORT);
				activity.praiseButton.setTag(R.id.tag_first, true);
				break;
			case 25:
				ToastUtils.showToast(activity,
						activity.getString(R.string.http_none_error),
						Toast.LENGTH_SHORT);
				activity.praiseButton.setTag(R.id.tag_first, true);
				break;

			case 10:
				activity.log.info("handleMessage AFTERGET");
				// obj must be an Integer; it is passed as afterGetData's argument.
				activity.afterGetData((Integer) msg.obj);
				break;

			case 20:
				// The header label becomes the last-refresh text followed by the current date and
				// time.
				activity.scrollView.setLastUpdated(activity.getString(R.string.last_refresh_time)
						+ DateTimeUtil.currentDateTime());
				break;

			case 200:
				// Codes 200, 203 and 204 hand the whole message to a loader's onMessage, while
				// 201, 205, 208 and 211 pass only the code to onCommand.
				activity.statusLoader.onMessage(msg);
				break;
			case 201:
				activity.statusLoader.onCommand(msg.what);
				break;
			case 203:
				activity.worksDataLoader.onMessage(msg);
				break;
			case 204:
				activity.worksDataLoader.onMessage(msg);
				break;
			case 205:
				activity.worksDataLoader.onCommand(msg.what);
				break;
			case 208:
				activity.worksDataLoader.onCommand(msg.what);
				break;
			case 211:
				activity.statusLoader.onCommand(msg.what);
				break;

			default:
				break;
		}
	}
}
