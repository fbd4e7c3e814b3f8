/*
 * Handles taps in the share dialog. Each share button passes the fragment's share bundle to the
 * share manager with its own type code. Every branch, including cancel and unknown ids, finishes
 * the host activity.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.dialog.ShareActionListener;

import net.m618070.k70e43.R;

class ShareItemClickListener implements ShareActionListener {
    final ShowFragment fragment;
    final Bundle shareData;

    ShareItemClickListener(ShowFragment frag, Bundle data) {
        fragment = frag;
        shareData = data;
    }

    @Override
    public void onAction(View v, FragmentActivity hostAct) {
        switch(v.getId()) {
        // 分享到微信消息
        case R.id.share_weixin_friend_logo:
            fragment.shareManager.shareByType(shareData, 5);
            hostAct.finish();
            break;
        // 分享到微信朋友圈
        case R.id.share_weixin_friend_channel_logo:
            fragment.shareManager.shareByType(shareData, 6);
            hostAct.finish();
            break;
        // 分享到V唱好友
        case R.id.share_vv_frient_logo:
            fragment.shareManager.shareByType(shareData, 8);
            hostAct.finish();
            break;
        // 分享到V唱朋友圈
        case R.id.share_vv_friend_circle:
            // This button alone goes through sendBundleInfo with type 1 instead of shareByType.
            fragment.shareManager.sendBundleInfo(shareData, 1);
            hostAct.finish();
            break;
        // 分享到QQ消息
        case R.id.share_qq_logo:
            fragment.shareManager.shareByType(shareData, 0);
            hostAct.finish();
            break;
        // 取消
        case R.id.share_cancel:
            hostAct.finish();
            break;
        default:
            // Unknown view ids close the dialog the same way cancel does.
            hostAct.finish();
        }
    }
}
