/*
 * Maps the save and return buttons of the hobby screen to messages 1 and 2 on the activity's
 * handler, so HobbyHandler does the work rather than the click.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class HobbyClickListener implements View.OnClickListener {

    final MyHobbyActivity activity;

    HobbyClickListener(MyHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id send nothing.
        switch (v.getId()) {
            case R.id.btn_my_save:
                activity.handler.sendEmptyMessage(1);
                break;
            case R.id.login_return:
                activity.handler.sendEmptyMessage(2);
                break;
        }
    }
}
