/*
 * Dispatches clicks for FansContributionRankActivity by view id: the back arrow commits the result
 * and finishes, the flower icon opens the gift panel, the login prompt opens the login screen, and
 * ids not listed are ignored.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

    class ActionClickListener implements android.view.View.OnClickListener {
        final FansContributionRankActivity activity;

        ActionClickListener(final FansContributionRankActivity fcRankActivity) {
            this.activity = fcRankActivity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    activity.commitResult();
                    break;
                case R.id.riv_my_space_headicon:
                    // Only reached after fillLoginUserInfo has set loginUser, because the head
                    // icon gets this listener only on the logged-in path.
                    PersonalSpaceActivity.start(activity, activity.loginUser.getVvNum());
                    break;
                case R.id.iv_send_flower:
                    activity.gotoSendGift();
                    break;
                case R.id.ll_fc_gotologin_view:
                    activity.gotoLogin();
                    break;
                default:
                    break;
            }
        }
    }
