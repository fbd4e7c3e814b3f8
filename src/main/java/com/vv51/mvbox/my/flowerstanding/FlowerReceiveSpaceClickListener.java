/*
 * Handles clicks on the chat-to-space view by opening FlowersRankingListActivity for the logged-in
 * user. Clicks on any other view id are ignored.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.content.Intent;
import android.view.View;

import net.m618070.k70e43.R;

class FlowerReceiveSpaceClickListener implements View.OnClickListener
{
    final FlowerReceiveActivity activity;


    FlowerReceiveSpaceClickListener(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_chat_to_space: // 我的空间
        {
            Intent intent = new Intent(activity, FlowersRankingListActivity.class);
            // When no user is logged in, an empty string is passed in place of the user's number.
            intent.putExtra("spaceUserId", activity.loginUser != null ? activity.loginUser.getVvNum() : "");
            activity.startActivity(intent);

            break;
        }

        default:
            break;
        }

    }
}
