/*
 * Handles taps from FlowerReceiveAdapter rows and tells the avatar and the reply area apart by
 * view id. An avatar tap opens the tagged user's personal space, or shows a toast when the id is
 * empty, and always logs an event. A reply tap looks up the item by its position tag and refuses
 * with a toast in two item states. Otherwise it fills a Bundle and a SendInfoBuilder and opens
 * SendInfoActivity with them.
 */
package com.vv51.mvbox.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.FlowerReceiveInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FlowerReceiveClickListener implements View.OnClickListener
{

    final FlowerReceiveAdapter owner;

    FlowerReceiveClickListener(FlowerReceiveAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_social_atme_headicon:
                // The tag here is the user id set on the avatar in getView.
                String userID = String.valueOf((Object) v.getTag());
                if (StringUtils2.isEmpty(userID))
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.social_deleted_zp), Toast.LENGTH_SHORT);
                else
                    PersonalSpaceActivity.start(owner.activity, userID);

                // Logged on every avatar tap, including taps that only show the toast.
                owner.eventReporter.logTimedExtra(SocialTag.getValue(), 4, 7L, "4");
                break;
            case R.id.ll_social_atme_huifu:
                // The position tag indexes owner.items, so the list must still hold that position
                // when the tap arrives.
                int position = (Integer) v.getTag();
                FlowerReceiveInfo flowerInfo = owner.items.get(position);
                if (flowerInfo != null) {
                    // isTypeOneOrThree picks which field can block a reply: status 4 for other
                    // items, flag 0 for items of those types. Each blocked case shows its own
                    // toast and returns before anything opens.
                    if (!flowerInfo.isTypeOneOrThree()){
                        if (flowerInfo.getStatus() == 4){
                            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
                            return;
                        }
                    } else {
                        if (flowerInfo.getFlag()==0) {
                            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.social_deleted_fx_huifu), Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    LoginService loginService = owner.activity.getService(LoginService.class);
                    Bundle bundle = new Bundle();
                    // The sender is the logged-in account's number and the recipient is the item's
                    // user. parentID "0" and type 0 are fixed for these replies.
                    bundle.putString("userID", loginService.getAccountModule().getVvNum());
                    bundle.putString("toUserID", String.valueOf(flowerInfo.getUserId()));
                    // getReplyType gives 1 for item type 4, and logs an event for it, and 0 for
                    // every other type.
                    bundle.putInt("replyType", owner.getReplyType(flowerInfo.getType()));
                    bundle.putInt("flowerAmount", flowerInfo.getFlowerAmount());
                    bundle.putString("objectID", flowerInfo.getAvId());
                    bundle.putString("parentID", "0");
                    bundle.putInt("type", 0);
                    SendInfoBuilder sendInfoBuilder = new SendInfoBuilder();
                    sendInfoBuilder.setFlags(8);
                    sendInfoBuilder.setSource("message_comment");
                    sendInfoBuilder.setContent(owner.activity.getString(R.string.reply_comment));
                    sendInfoBuilder.setTarget(owner.activity.getString(R.string.reply));
                    sendInfoBuilder.setMessage(String.format(owner.activity.getString(R.string.social_message_edit_hint), flowerInfo.getNickName()) );
                    SendInfoActivity.startSendInfoWithBundle(owner.activity, sendInfoBuilder, bundle);
                }
                break;
        }
    }

}
