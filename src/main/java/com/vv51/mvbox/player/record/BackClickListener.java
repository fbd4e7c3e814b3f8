/*
 * Forwards a click on the back view (id iv_back) to the owning SingingSkillPage's notifyClose;
 * clicks from any other view id are ignored.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import net.m618070.k70e43.R;

class BackClickListener implements View.OnClickListener {
    final SingingSkillPage owner;

    BackClickListener(SingingSkillPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                owner.notifyClose();
                break;
            default:
                break;
        }
    }
}
