/*
 * Click handler for MyWorksShareActivity's share screen. The three share-target buttons only write
 * a log line. login_complete logs and then calls activity.shareToServer. Other ids are ignored.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class ShareClickListener implements View.OnClickListener {

    final MyWorksShareActivity activity;

    ShareClickListener(MyWorksShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_works_share_to_vv:
                activity.logger.info("onClick qqWb share");
                break;
            case R.id.btn_my_works_share_to_weibo:
                activity.logger.info("onClick sina share");
                break;
            case R.id.btn_my_works_share_to_qzone:
                activity.logger.info("onClick  share");
                break;
            // This is the only case here that sends anything; the others just log.
            case R.id.login_complete:
                activity.logger.info("onClick config share");
                activity.shareToServer();
                break;
        }
    }
}
