/*
 * Shows a full-screen progress popup with two disc images that keep rocking through alternating
 * rotation animations, plus a bar whose width follows progress. The layout is inflated once in the
 * constructor and reused by every show. setMaxProgress must get a positive value before
 * setProgress has any effect. The showing flag pairs show and dismiss so that repeated calls do
 * nothing, and the class listens to its own animations to chain the next swing.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MakePackagePopup implements Animation.AnimationListener
{
    private View rootView;

    private ImageView pgBg, pbBg, pbMidLine, progressBar, leftCd, rightCd;
    private FrameLayout progressLayout;
    private TextView titleView;

    private PopupWindow popupWindow;
    private Animation leftAnim, rightAnim;

    /**
     * Records which animation set ran last; show resets it to true, so the first animation end
     * switches both discs to the rightward swing.
     */
    private boolean flipped = true;
    private int maxProgress = 0;
    /**
     * Pixel width of the bar at full progress, read from a dimension resource in initViews.
     */
    private int maxLength = 0;

    private boolean showing = false;
    private BaseFragmentActivity activity;

    public MakePackagePopup(BaseFragmentActivity activity)
    {
        this.activity = activity;
        initViews();
    }

    public void initViews()
    {
        rootView = View.inflate(activity, R.layout.item_record_make_package_anim, null);

        pgBg = (ImageView) rootView.findViewById(R.id.iv_record_make_pg_bg);
        ViewDrawableHelper.setImageDrawable(activity, pgBg, R.drawable.record_make_pakage_bg);
        pbBg = (ImageView) rootView.findViewById(R.id.iv_record_make_pb_bg);
        ViewDrawableHelper.setImageDrawable(activity, pbBg, R.drawable.record_make_package_pb_bg);
        pbMidLine = (ImageView) rootView.findViewById(R.id.iv_record_make_pb_mid_line);
        ViewDrawableHelper.setImageDrawable(activity, pbMidLine, R.drawable.record_make_package_mid_line);
        progressBar = (ImageView) rootView.findViewById(R.id.iv_record_make_progress);
        ViewDrawableHelper.setImageDrawable(activity, progressBar, R.drawable.record_make_package_progress);
        leftCd = (ImageView)rootView.findViewById(R.id.iv_record_make_package_left_cd);
        ViewDrawableHelper.setImageDrawable(activity, leftCd, R.drawable.record_make_package_cd);
        rightCd = (ImageView)rootView.findViewById(R.id.iv_record_make_package_right_cd);
        ViewDrawableHelper.setImageDrawable(activity, rightCd, R.drawable.record_make_package_cd);
        progressLayout = (FrameLayout)rootView.findViewById(R.id.fl_record_make_package_progress);
        maxLength = activity.getResources().getDimensionPixelSize(R.dimen.record_make_package_progress_max_length);
        titleView = (TextView)rootView.findViewById(R.id.tv_record_make_package_tittle);

        leftAnim = AnimationUtils.loadAnimation(activity, R.anim.left_rotate_anim45);
        rightAnim = AnimationUtils.loadAnimation(activity, R.anim.right_rotate_anim45);

        // Fill-after keeps each disc at its rotated end pose until the next animation starts, and
        // the shared listener lets onAnimationEnd chain the swings.
        leftAnim.setFillAfter(true);
        leftAnim.setAnimationListener(this);
        rightAnim.setFillAfter(true);
        rightAnim.setAnimationListener(this);

    }

    public void setMaxProgress(int progress)
    {
        maxProgress = progress;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show()
    {
        // A second show while already showing is ignored, so the animation chain is not started
        // twice.
        if(!showing) {
            showing = true;
            // Any leftover window is dismissed and dropped before a fresh one wraps the same
            // rootView.
            if (popupWindow != null) {
                //先删除之前的效果
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }

            // The last argument makes the popup non-focusable, so key and focus handling stay with
            // the activity.
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setAnimationStyle(R.style.popupwindow_animation_style);
            popupWindow.showAsDropDown(rootView);
            rootView.setVisibility(View.VISIBLE);
            flipped = true;
            leftCd.startAnimation(leftAnim);
            rightCd.startAnimation(rightAnim);
        }
    }

    public void setProgress(int progress)
    {
        // Skipped while maxProgress is zero or negative, which also avoids dividing by zero.
        // Multiplying before dividing keeps integer precision: maxLength 300, progress 50 and
        // maxProgress 200 give 15000 / 200 = 75.
        if(maxProgress > 0)
        {
            ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
            layoutParams.width = maxLength * progress / maxProgress;
            progressLayout.setLayoutParams(layoutParams);
        }
    }

    public void dismiss()
    {
        // Does nothing once the activity is finishing or the popup is not showing; in the
        // finishing case showing stays true.
        if(showing && activity != null && !activity.isFinishing()) {
            showing = false;
            leftCd.clearAnimation();
            rightCd.clearAnimation();

            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Each end flips flipped and restarts the discs with the other animation, so they swing
        // back and forth until dismiss clears them.
        if(flipped) {
            flipped = false;
            leftCd.clearAnimation();
            leftCd.startAnimation(rightAnim);
            rightCd.clearAnimation();
            rightCd.startAnimation(rightAnim);
        }
        else
        {
            flipped = true;
            leftCd.clearAnimation();
            rightCd.clearAnimation();
            leftCd.startAnimation(leftAnim);
            rightCd.startAnimation(leftAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
