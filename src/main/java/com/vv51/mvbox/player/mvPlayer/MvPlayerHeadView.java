/*
 * Builds the MV player's header bar. It finds the root layout, back and menu buttons and title in
 * the activity, sets the button backgrounds, and attaches click and touch listeners. Order
 * matters: the listener objects exist before initOnClickListener attaches them, and views are
 * looked up before listeners are set on them.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MvPlayerHeadView extends MvPlayerHeadBase {

    private View.OnClickListener clickListener;

    private View.OnTouchListener touchListener;

    public MvPlayerHeadView(MvPlayerControl mvPlayerControl) {
        // Listeners are created first because initOnClickListener later attaches these same
        // instances.
        clickListener = new MvPlayerHeadClickListener(this);
        touchListener = new MvPlayerHeadTouchListener(this);
        super.init("MvPlayerHeadViewAction", mvPlayerControl);

        log.info("MvPlayerHeadViewAction");
        initView();
        initOnClickListener();
    }

    private void initView() {
        log.info("initView");

        rootLayout = (RelativeLayout) activity.findViewById(R.id.rl_mvplayer_head);
        backButton = (ImageView) activity.findViewById(R.id.iv_back);
        ViewDrawableHelper.setBackground(activity, backButton, R.drawable.btn_mv_head_back);

        titleView = (TextView) activity.findViewById(R.id.tv_title);
        menuButton = (ImageView) activity.findViewById(R.id.iv_menu);
        ViewDrawableHelper.setBackground(activity, menuButton, R.drawable.btn_mv_head_menu);

        log.info("initView --> ok");
    }

    private void initOnClickListener() {
        log.info("initOnClickListener");

        backButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        // The root layout gets the touch listener, which swallows every touch on the bar.
        rootLayout.setOnTouchListener(touchListener);
    }

    /**
     * Takes an Android visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole bar.
     */
    public void setHeadVisibility(int visibility) {
        rootLayout.setVisibility(visibility);
    }
}
