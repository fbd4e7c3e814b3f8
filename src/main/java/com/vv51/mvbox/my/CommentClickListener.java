/*
 * Routes clicks from the comment screen's save and return buttons to the activity's handler as
 * messages 0 and 1, so the work runs in that handler's handleMessage; clicks on any other view id
 * are ignored.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class CommentClickListener
implements View.OnClickListener {

    final MyWorksCommentActivity activity;

    CommentClickListener(MyWorksCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_save:
                activity.handler.sendEmptyMessage(0);
                break;
            case R.id.login_return:
                activity.handler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }
}
