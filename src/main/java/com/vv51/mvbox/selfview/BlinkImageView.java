/*
 * Fades the image out and in repeatedly while blinking is set, starting each 700 ms alpha
 * animation from the end callback of the previous one. stopBlink only clears the flag, so the
 * running fade finishes and the view is then left with its animation cleared.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 一个闪烁的ImageView
 * 
 */
public class BlinkImageView extends ImageView implements Animation.AnimationListener {
    private AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    boolean blinking = false;
    boolean fadeInNext = true;

    public BlinkImageView(Context context) {
        super(context);
        initAnimations(context, null);
    }

    public BlinkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context, attrs);
    }

    public BlinkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations(context, attrs);
    }

    private void initAnimations(Context context, AttributeSet attrs) {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(700);
        fadeInAnimation.setAnimationListener(this);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(700);
        fadeOutAnimation.setAnimationListener(this);
    }

    public void startBlink() {
        // The start is posted to the view's message queue rather than run at once.
        this.post(new BlinkStartRunnable(this));
    }

    public void stopBlink() {
        blinking = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (blinking) {
            // fadeInNext alternates the two fades. It is not reset on stop, so a restarted blink
            // resumes with whichever fade was due.
            if (fadeInNext) {
                this.clearAnimation();
                this.startAnimation(fadeInAnimation);
                fadeInNext = false;
            } else {
                this.clearAnimation();
                fadeInNext = true;
                this.startAnimation(fadeOutAnimation);
            }
        } else {
            this.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
