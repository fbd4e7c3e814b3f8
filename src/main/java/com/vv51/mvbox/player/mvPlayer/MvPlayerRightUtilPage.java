/*
 * Sets up a right-hand column of four buttons named luyin, fenxiang, pinglun and download. It
 * finds each container and icon and sets the icon backgrounds. Then it gives all four one shared
 * click listener and puts a touch listener on the column root. The column can be shown or hidden
 * through setVisibility until hide() is called, after which it stays invisible.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MvPlayerRightUtilPage extends MvPlayerRightUtilViews {

    private int visibilityState = View.VISIBLE;
    /**
     * Cleared by hide(). While it is false, setVisibility does nothing, and nothing in this class
     * sets it back to true.
     */
    private boolean enabled = true;

    private View.OnClickListener clickListener = new RightUtilClickListener(this);
    private View.OnTouchListener touchListener = new RightUtilTouchListener(this);

    public MvPlayerRightUtilPage(MvPlayerControl mvPlayerControl) {
        super.init("MvPlayerRightUtilAction", mvPlayerControl);
        log.info("MvPlayerRightUtilAction()");
        initRightUtilData();
        initRightUtilViews();
    }

    private void initListeners() {
        log.info("initOnXXXListener");

        // Each button's container and icon must already be set, which is why this runs at the end
        // of initRightUtilViews.
        luyinUtil.setClickListener(clickListener);
        fenxiangUtil.setClickListener(clickListener);
        pinglunUtil.setClickListener(clickListener);
        downloadUtil.setClickListener(clickListener);

        rootLayout.setOnTouchListener(touchListener);
    }

    private void initRightUtilData() {
        log.info("initData");
    }

    private void initRightUtilViews() {
        log.info("initView");

        // root
        rootLayout = (LinearLayout) activity.findViewById(R.id.ll_mvplayer_right_util);

        // luyin
        LinearLayout luyinLayout = (LinearLayout) activity.findViewById(R.id.ll_right_util_luyin);
        luyinUtil.setContainer(luyinLayout);
        ImageView luyinImage = (ImageView) activity.findViewById(R.id.iv_right_util_luyin);
        ViewDrawableHelper.setBackground(activity, luyinImage, R.drawable.btn_mv_luyin);
        luyinUtil.setIcon(luyinImage);

        // fenxiang
        LinearLayout fenxiangLayout = (LinearLayout) activity.findViewById(R.id.ll_right_util_fenxiang);
        fenxiangUtil.setContainer(fenxiangLayout);
        ImageView fenxiangImage = (ImageView) activity.findViewById(R.id.iv_right_util_fenxiang);
        ViewDrawableHelper.setBackground(activity, fenxiangImage, R.drawable.btn_mv_fengxiang);
        fenxiangUtil.setIcon(fenxiangImage);

        // pinglun
        LinearLayout pinglunLayout = (LinearLayout) activity.findViewById(R.id.ll_right_util_pinglun);
        pinglunUtil.setContainer(pinglunLayout);
        ImageView pinglunImage = (ImageView) activity.findViewById(R.id.iv_right_util_pinglun);
        ViewDrawableHelper.setBackground(activity, pinglunImage, R.drawable.btn_mv_pinglun);
        pinglunUtil.setIcon(pinglunImage);

        // download
        LinearLayout downloadLayout = (LinearLayout) activity.findViewById(R.id.ll_right_util_download);
        downloadUtil.setContainer(downloadLayout);
        ImageView downloadImage = (ImageView) activity.findViewById(R.id.iv_right_util_download);
        ViewDrawableHelper.setBackground(activity, downloadImage, R.drawable.mv_playe_load);
        downloadUtil.setIcon(downloadImage);

        log.info("init view ok");

        initListeners();
    }

    public void hide() {
        // Order matters: the visibility change goes through while enabled is still true. Clearing
        // enabled first would leave the column visible.
        setVisibility(View.INVISIBLE);
        enabled = false;
    }

    public void setVisibility(int visibility) {
        // When disabled, calls are ignored and the root keeps its current visibility.
        if (enabled) {
            rootLayout.setVisibility(visibility);
        }
    }
}
