/*
 * Re-applies the share dialog's background and icon drawables, through ViewDrawableHelper, in the
 * activity handed to execute. Every view is looked up by id in that activity, so the dialog layout
 * must already be set on it, and the ImageView casts fail if an id belongs to another view type.
 * The two branches set the same views, except that the withVvShare branch also fills the vv_share
 * icon.
 */
package com.vv51.mvbox.login.share;

import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class ShareDialogBinder extends ActivityAction {
    /**
     * Decides whether the vv_share icon is set; every other view is handled the same either way.
     */
    final boolean withVvShare;
    final ShareServiceImpl owner;

    ShareDialogBinder(ShareServiceImpl owner, boolean withVvShare) {
        this.owner = owner;
        this.withVvShare = withVvShare;
    }

    /**
     * The context-free variant does nothing; only execute(BaseFragmentActivity) applies drawables.
     */
    @Override
    public void execute() {

    }

    @Override
    public void execute(BaseFragmentActivity context) {
        if (withVvShare) {
            ViewDrawableHelper.setBackground(context, context.findViewById(R.id.dialog_content), R.drawable.share_dialog_background);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.iv_share_vvfriend), R.drawable.bt_share_vvfriend);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.weixin_share), R.drawable.iv_weixin_share);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.weixin_circle_share), R.drawable.iv_weixin_circle_share);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.qq_share), R.drawable.iv_qq_share);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.qq_zone_share), R.drawable.iv_qq_zone_share);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.sina_share), R.drawable.iv_sina_share);
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.iv_share_qqweibo), R.drawable.iv_share_qqwb);
            // The one view this branch adds over the other; findViewById returns null when the
            // layout has no such id.
            ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.vv_share), R.drawable.bt_share_vv);
            ViewDrawableHelper.setBackground(context, context.findViewById(R.id.btn_share_cancel), R.drawable.bt_register_from_camera);
            // The return keeps the shared sequence below from running a second time over the same
            // views.
            return;
        }
        // Without vv share, the vv_share view keeps whatever drawable it already had.
        ViewDrawableHelper.setBackground(context, context.findViewById(R.id.dialog_content), R.drawable.share_dialog_background);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.iv_share_vvfriend), R.drawable.bt_share_vvfriend);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.weixin_share), R.drawable.iv_weixin_share);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.weixin_circle_share), R.drawable.iv_weixin_circle_share);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.qq_share), R.drawable.iv_qq_share);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.qq_zone_share), R.drawable.iv_qq_zone_share);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.sina_share), R.drawable.iv_sina_share);
        ViewDrawableHelper.setImageDrawable(context, (ImageView) context.findViewById(R.id.iv_share_qqweibo), R.drawable.iv_share_qqwb);
        ViewDrawableHelper.setBackground(context, context.findViewById(R.id.btn_share_cancel), R.drawable.bt_register_from_camera);
    }
}
