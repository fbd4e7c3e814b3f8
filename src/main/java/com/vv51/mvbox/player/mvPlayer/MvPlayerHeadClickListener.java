/*
 * Turns taps on the header's menu and back buttons into messages 12 and 13 on the player control.
 * MvPlayerMessageHandler maps these to opening the song list and going back.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;

import net.m618070.k70e43.R;

class MvPlayerHeadClickListener implements View.OnClickListener {
    final MvPlayerHeadView owner;

    MvPlayerHeadClickListener(MvPlayerHeadView mvPlayerHeadView) {
        owner = mvPlayerHeadView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_menu:
            owner.log.info("onclick iv_menu");
            owner.control.sendEmptyMessage(12);
            break;
        case R.id.iv_back:
            owner.log.info("onclick iv_back");
            owner.control.sendEmptyMessage(13);
            break;
        }
    }
}
