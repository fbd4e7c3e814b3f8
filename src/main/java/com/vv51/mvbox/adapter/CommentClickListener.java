/*
 * Handles clicks for two kinds of lists in one class, and which kind it serves depends on the
 * constructor used. Built with a MyWorksListAdapter and a row, it passes the tap to that adapter's
 * handler. Built with a MessageCommentAdapter, it looks at the view id and either opens the reply
 * editor or opens the commenter's personal space. In comment mode the data comes from view tags
 * set by MessageCommentAdapter.bindItem: the reply button carries the MessageItem and the avatar
 * carries the user id string. Each constructor sets exactly one of the two adapter fields and
 * leaves the other null.
 */
package com.vv51.mvbox.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.CommentInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.society.message.MessageItem;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 * 评论消息 - 点击监听器，把以下几个控件的单击事件整合一下：
 *  - R.id.iv_photo：头像
 *  - R.id.iv_my_comment_huifu：回复
 * On a works list it handles a tap on the comment button. It opens the works info page with from = 1.
 */
class CommentClickListener implements View.OnClickListener {
    final MessageCommentAdapter adapter;
    final MyWorksListAdapter worksAdapter;
    /**
     * The comment constructor sets this to 0, and the comment path never reads it.
     */
    final int position;

    CommentClickListener(MessageCommentAdapter adapter) {
        this.adapter = adapter;
        this.worksAdapter = null;
        this.position = 0;
    }

    CommentClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = null;
        this.worksAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-null works adapter marks works-list mode, and the return keeps the id switch from
        // running with a null comment adapter.
        if (worksAdapter != null) {
            if (!ViewUtils.isFastClick()) {
                // The row is stored on the works adapter before message 1 is queued, so it is in
                // place when that message is handled; fast repeat taps are dropped.
                worksAdapter.position = position;
                worksAdapter.handler.sendEmptyMessage(1);
            }
            return;
        }
        switch (v.getId()) {
            // 回复
            case R.id.iv_my_comment_huifu:
                // The tag is the whole MessageItem, so the listener can check deleted status and
                // read ids; a null item or null comment info does nothing.
                MessageItem item = (MessageItem) v.getTag();
                if (item != null) {
                    CommentInfo commentInfo = item.getCommentInfo();
                    if (commentInfo != null) {
                        boolean isValidItem = true;

                        // The deleted status code depends on the item type: works (type 1) count
                        // as deleted at status 4, and other items at status 0. Either case shows a
                        // toast and skips the editor.
                        if (item.getDynamicType() == 1) { // 作品
                            if (commentInfo.getStatus() == 4) { // 已删除
                                ToastUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
                                isValidItem = false;
                            }
                        } else {
                            if (commentInfo.getStatus() == 0) { // 已删除
                                ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.social_deleted_fx_huifu), Toast.LENGTH_SHORT);
                                isValidItem = false;
                            }
                        }

                        if (isValidItem) {
                            LoginService loginService = this.adapter.activity.getService(LoginService.class);
                            AvItem userInfo = item.getUserInfo();
                            Bundle bundle = new Bundle();

                            // userID is an empty string when no account module is loaded.
                            bundle.putString("userID", loginService.getAccountModule() == null ? "" : loginService.getAccountModule().getVvNum());
                            bundle.putString("toUserID", commentInfo.getUserId());
                            bundle.putInt("replyType", 0);
                            bundle.putInt("flowerAmount", commentInfo.getFlowerAmount());
                            int dynamicType = item.getDynamicType();
                            if (dynamicType == 1) { // 作品
                                // objectID is the av id for works and the share id for other
                                // items.
                                bundle.putString("objectID", userInfo.getAvId());
                            } else {
                                bundle.putString("objectID", userInfo.getShareId());
                            }
                            bundle.putString("parentID", commentInfo.getCommentId());
                            // type is dynamicType minus one, so a works item (1) sends 0 and a
                            // type 2 item sends 1.
                            bundle.putInt("type", dynamicType - 1);

                            SendInfoBuilder builder = new SendInfoBuilder();
                            builder.setFlags(8);
                            builder.setSource("message_comment");
                            builder.setContent(this.adapter.activity.getString(R.string.reply_comment));
                            builder.setTarget(this.adapter.activity.getString(R.string.reply));
                            // The commenter's nickname is formatted into the hint template.
                            builder.setMessage(String.format(this.adapter.activity.getString(R.string.social_message_edit_hint), commentInfo.getNickName()));
                            SendInfoActivity.startSendInfoWithBundle(this.adapter.activity, builder, bundle);
                        }
                    }
                }
                break;

            // 头像
            case R.id.iv_photo:
                // The tag is the commenter's user id set in bindItem; a null tag shows the
                // deleted-works toast and opens nothing.
                String userId = (String) v.getTag();
                if (userId == null) {
                    ToastUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.social_deleted_zp), Toast.LENGTH_SHORT);
                } else {
                    // Two statistics are logged, a click event and a timed social event with codes
                    // 7 and 2, before the personal space opens.
                    this.adapter.statistics.logExtra(EntranceTag.getValue(), StatEvents.CLICK, ActionConstants.COMMENT_AVATAR);
                    this.adapter.statistics.logTimed(SocialTag.getValue(), 7, 2L);

                    PersonalSpaceActivity.start(this.adapter.activity, userId);
                }
                break;
        }
    }
}
