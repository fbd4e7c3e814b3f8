/*
 * Click handler that opens AddToNativeSongActivity from its owner helper's activity, and logs
 * every click through the owner's logger.
 */
package com.vv51.mvbox.util;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.nativemusic.AddToNativeSongActivity;

import net.m618070.k70e43.R;

class AddToNativeClickListener implements View.OnClickListener {

    final CheckViewHelper owner;

    AddToNativeClickListener(CheckViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logger.log("onClick add to native song");
        // Only the option button's id starts the activity. A click on any other view, such as the
        // panel itself, only logs.
        switch (v.getId()) {
            case R.id.btn_check_view_option1:
                owner.activity.startActivity(new Intent(owner.activity, AddToNativeSongActivity.class));
                break;
        }
    }
}
