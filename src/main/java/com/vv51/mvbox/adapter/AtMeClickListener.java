/*
 * Handles taps on rows of the AtMeMessageAdapter list, reading its activity, statistics reporter
 * and message list through package-level fields. A tap on the head icon opens that user's personal
 * space, using the user ID stored in the view tag. A tap on the reply area finds the message by
 * the row position stored in its tag. It refuses replies to removed works or shares with a toast,
 * and otherwise opens the reply screen with a Bundle of IDs and counts. The adapter's getView sets
 * both tags before it attaches this listener.
 */
package com.vv51.mvbox.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ShareDetail;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.society.message.MessageItem;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * One instance serves every row of its adapter, so all per-row data comes from view tags rather
 * than from fields.
 */
class AtMeClickListener implements View.OnClickListener {
    final AtMeMessageAdapter adapter;
    AtMeClickListener(AtMeMessageAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_social_atme_headicon:
                // The tag holds the user ID that getView stored on the head icon; an empty result
                // shows a removed-work toast instead of navigating.
                String userId = String.valueOf(view.getTag());
                if (!StringUtils2.isEmpty(userId)) {
                    PersonalSpaceActivity.start(adapter.activity, userId);
                } else {
                    ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.social_deleted_zp), Toast.LENGTH_SHORT);

                }

                // Logged on every head-icon tap, whether or not navigation happened.
                adapter.statisticsService.logTimedExtra(SocialTag.getValue(), 4, 7L, "4");
                break;
            case R.id.ll_social_atme_huifu:
                if (adapter.messages != null) {
                    // The row position that getView stored on the reply layout; it indexes the
                    // same list the adapter renders.
                    int position = (Integer) view.getTag();
                    MessageItem item = adapter.messages.get(position);
                    if (item != null) {
                        ShareDetail shareDetail = item.getChorusInfo();
                        
                        // 校验状态是否正常
                        if (!shareDetail.isSpecialType()) {
                            // The status check depends on the kind of share. An ordinary work is
                            // blocked when its work status is 4, and a special-type share is
                            // blocked when its share status is 0. Either case toasts and returns
                            // before any screen opens.
                            if (shareDetail.getZpStatus() == 4) {
                                ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
                                return;
                            }
                        } else {
                            if (shareDetail.getShareStatus() == 0) {
                                ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.social_deleted_fx_huifu), Toast.LENGTH_SHORT);
                                return;

                            }
                        }

                        LoginService loginService = adapter.activity.getService(LoginService.class);

                        // replyTypeFor logs a statistics event keyed by the share type while it
                        // computes the reply type, so building this Bundle also records the reply
                        // action.
                        Bundle params = new Bundle();
                        //我自己的userID
                        params.putString("userID", loginService.getAccountModule().getVvNum());
                        //对方的userID
                        params.putString("toUserID", String.valueOf(shareDetail.getUserId()));
                        //回复类型
                        params.putInt("replyType", adapter.replyTypeFor(shareDetail.getType()));
                        //送花数
                        params.putInt("flowerAmount",
                                shareDetail.getFlowerAmount());
                        //动态类型
                        item.getDynamicType();
                        //动态ID
                        params.putString("objectID",
                                shareDetail.getAvId());
                        //父ID,默认为"0"
                        params.putString("parentID", "0");
                        params.putInt("type", 0);
                        
                        SendInfoBuilder builder = new SendInfoBuilder();
                        builder.setFlags(8);
                        builder.setSource("message_comment");
                        builder.setContent(adapter.activity.getString(R.string.reply_comment));
                        builder.setTarget(adapter.activity.getString(R.string.reply));
                        // The edit hint is filled with the nickname of the user being replied to.
                        builder.setMessage(String.format(adapter.activity.getString(R.string.social_message_edit_hint), shareDetail.getNickName()));
                        SendInfoActivity.startSendInfoWithBundle(adapter.activity, builder, params);
                    }
                }

                break;
        }
    }
}
