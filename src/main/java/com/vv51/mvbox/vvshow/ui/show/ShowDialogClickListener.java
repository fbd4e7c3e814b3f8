/*
 * Click callback for a confirm/cancel dialog about one user. The confirm view calls operateFollow
 * with "1" and then operateBlacklist with "2" for that user before closing. The cancel view only
 * closes the dialog, and any other view is ignored.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import net.m618070.k70e43.R;

class ShowDialogClickListener implements ItemClickCallback {

    final ShowActivity activity;
    final UserFlags user;
    
    ShowDialogClickListener(ShowActivity activity, UserFlags user) {
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onItemClick(View view, BaseFragmentActivity cactivity) {
        switch (view.getId()){
        case R.id.rl_cancel:
            cactivity.finish();
            break;
        case R.id.rl_confirm:
            activity.operateFollow("1", user);
            activity.operateBlacklist("2", user);
            cactivity.finish();
            break;
        default:
            break;
        }
    }
}
