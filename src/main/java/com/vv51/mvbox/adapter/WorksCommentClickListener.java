/*
 * Routes taps inside a comment row using the WorksCommentInfo tagged on the tapped view. The
 * avatar opens the commenter's personal space and logs an entry event chosen by the adapter's
 * sourceType. The content area and reply icon, only when replies are allowed, log a social event
 * and then either send a logged-out user to the account screen, refuse with a toast in mode 4, or
 * open the send screen with a bundle that names the work, the target user and the parent comment.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class WorksCommentClickListener implements View.OnClickListener {

	final WorksCommentAdapter adapter;

	WorksCommentClickListener(final WorksCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.riv_works_listviewitem_comment_headicon:
			intent = new Intent(adapter.context, PersonalSpaceActivity.class);
			// The commenter's user id travels under the key userID.
			intent.putExtra("userID", ((WorksCommentInfo) v.getTag()).getUserId());
			adapter.context.startActivity(intent);
			if (adapter.sourceType == 0) {
				adapter.statistics.logExtra(EntranceTag.getValue(), StatEvents.OPEN_SPACE, ActionConstants.WORK_COMMENT_AVATAR);
			} else {
				adapter.statistics.logExtra(EntranceTag.getValue(), StatEvents.OPEN_SPACE, ActionConstants.OTHER_COMMENT_AVATAR);
			}
			break;

		case R.id.rl_comment_content:
		case R.id.iv_works_comment:
			WorksCommentInfo commentInfo = (WorksCommentInfo) v.getTag();
			// A comment with replies disabled ignores the tap entirely, with no statistics logged.
			if (!commentInfo.isReplyDisabled()) {
				if (adapter.sourceType == 0) {
					adapter.statistics.logTimed(SocialTag.getValue(), 5, 4L);
				} else {
					adapter.statistics.logTimed(SocialTag.getValue(), 6, 3L);
				}
				// The statistics event is logged before the login check, so it counts even when
				// the user is sent to log in instead.
				if (!adapter.loginManager.isLoggedIn())
				{
					Intent i = new Intent();
					i.setClass(adapter.context, AccountManagerActivity.class);
					adapter.context.startActivity(i);
					break;
				}
				// 无回复权限
				if (adapter.mode == 4) {
					ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.no_permission_reply_comment), Toast.LENGTH_LONG);
					break;
				}
				// 跳转评论发送页面
				Bundle bundle = new Bundle();
				// Every bundle value is a string; type is converted from the adapter's int.
				bundle.putString("objectID", adapter.objectId);
				bundle.putString("toUserID", ((WorksCommentInfo) v.getTag()).getUserId());
				bundle.putString("type", Integer.toString(adapter.type));
				bundle.putString("parentID", ((WorksCommentInfo) v.getTag()).getParentId());
				SendInfoBuilder sendInfoBuilder = new SendInfoBuilder();
				sendInfoBuilder.setFlags(8);
				sendInfoBuilder.setSource("reply_comment");
				// A parentID equal to "0" gives the publish-comment title and target; any other
				// value gives the reply title and target plus a prefilled message such as "<reply>
				// Bob:".
				if (bundle.getString("parentID").equals(Integer.toString(0))) {
					sendInfoBuilder.setTitle(adapter.context.getString(R.string.publish_comment));
					sendInfoBuilder.setTarget(adapter.context.getString(R.string.comment_view_button));
				} else {
					sendInfoBuilder.setTitle(adapter.context.getString(R.string.reply_comment));
					sendInfoBuilder.setTarget(adapter.context.getString(R.string.reply));
					sendInfoBuilder.setMessage(adapter.context.getString(R.string.reply) + " " + ((WorksCommentInfo) v.getTag()).getNickName() + ":");// 回复
				}
				SendInfoActivity.startSendInfoWithBundle(adapter.context, sendInfoBuilder, bundle);
			}
			break;
		}
	}
}
