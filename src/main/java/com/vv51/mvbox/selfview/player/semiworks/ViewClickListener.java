/*
 * Routes taps on the three semiworks player buttons to the presenter: record calls release(),
 * relation calls refreshUserInfo(), the user photo calls toggleRelation(), and any other view id
 * is ignored.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.view.View;

import net.m618070.k70e43.R;

class ViewClickListener implements View.OnClickListener {

    final SemiWorksUserView view;

    ViewClickListener(SemiWorksUserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_semiworks_player_record:
                view.presenter.release();
                break;
            case R.id.iv_semiworks_player_relation:
                // Disabled before the call, so further taps on the relation button do nothing
                // until it is enabled again.
                view.relationButton.setEnabled(false);
                view.presenter.refreshUserInfo();
                break;
            case R.id.iv_semiworks_player_userphoto:
                view.presenter.toggleRelation();
                break;
            default:
                break;
        }
    }
}
