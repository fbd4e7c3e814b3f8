/*
 * Click handler for the semi-works player screen. The header back button finishes the activity,
 * and the invitation, share and activity-logo buttons are forwarded to the activity's controller.
 * The controller must exist before a click arrives; unmatched ids are ignored.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.view.View;

import net.m618070.k70e43.R;

class SemiWorksClickListener implements View.OnClickListener {

    final SemiWorksPlayerActivity activity;

    SemiWorksClickListener(SemiWorksPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_player_head_left:
                activity.finish();
                break;

            case R.id.iv_semiworks_player_invitation:
                activity.controller.onInvite();
                break;

            case R.id.iv_semiworks_player_share:
                activity.controller.onShare();
                break;

            case R.id.iv_activity_logo:
                activity.controller.onLogoClick();
                break;
        }
    }
}
