/*
 * Plays the zoom-exit animation on the full-screen head image overlay when it is tapped;
 * ZoomExitAnimationListener removes the overlay once the animation ends.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.m618070.k70e43.R;

class BigHeadImageClickListener implements View.OnClickListener {
    final MySpaceFragment fragment;

    BigHeadImageClickListener(final MySpaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.logger.info("showBigHeadImg onclick");
        // Runs on bigHeadView, the overlay built by showBigHeadImage.
        Animation animation = AnimationUtils.loadAnimation(fragment.activity, R.anim.zoom_exit);
        animation.setAnimationListener(new ZoomExitAnimationListener(this));
        fragment.bigHeadView.startAnimation(animation);
    }
}
