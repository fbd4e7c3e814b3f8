/*
 * Builds a show and hide animation pair chosen by a type code and plays it on views. Type 1 slides
 * a view up from one own height below, type 2 fades it, type 3 scales it vertically from its top
 * edge; any other type leaves both animations null, so the remaining methods need type 1, 2 or 3.
 */
package com.vv51.mvbox.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimator
{

    public Animation hideAnimation;
    public Animation showAnimation;
    AnimationCallback callback;

    public ViewAnimator(int type)
    {
        callback = null;
        switch (type)
        {
        default:
            break;

        case 1:
            initTranslate();
            // Sets 300 ms on both slides, the same fixed value whatever arguments it gets.
            setAlphaDuration(true, true, 300, 300);
            break;

        case 2:
            initAlpha();
            // Only the fade type gets the show and hide listeners.
            applyListeners(true, true, 300, 300);
            break;

        case 3:
            initScale();
            break;
        }
    }

    private void initScale()
    {
        // Each type value of 1 is Animation.RELATIVE_TO_SELF: Y scales between 1 and 0 about the
        // view's top-left corner while X stays at 1.
        hideAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1, 0.0F, 1, 0.0F);
        showAnimation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1, 0.0F, 1, 0.0F);
        hideAnimation.setDuration(200L);
        showAnimation.setDuration(200L);
    }

    private void bindListeners()
    {
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
    }

    private void applyListeners(boolean fillShow, boolean fillHide, int showDuration, int hideDuration)
    {
        bindListeners();
    }

    private void initAlpha()
    {
        hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        showAnimation = new AlphaAnimation(0.0F, 1.0F);
        hideAnimation.setDuration(300L);
        showAnimation.setDuration(300L);
    }

    private void setAlphaDuration(boolean fillShow, boolean fillHide, int showDuration, int hideDuration)
    {
        showAnimation.setDuration(300L);
        hideAnimation.setDuration(300L);
    }

    private void initTranslate()
    {
        hideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        // Y offset 1.0 relative to self is one full view height below the view's place.
        showAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
    }

    public void setDurations(int showDuration, int hideDuration)
    {
        showAnimation.setDuration(showDuration);
        hideAnimation.setDuration(hideDuration);
    }

    public void show(View view)
    {
        view.startAnimation(showAnimation);
        // VISIBLE is set at once, so the view is drawn while the animation runs.
        view.setVisibility(View.VISIBLE);
    }

    public void hideDelayed(View view, int visibility)
    {
        view.startAnimation(hideAnimation);
        // The runnable, carrying the requested visibility, runs 50 ms before the hide animation
        // ends, e.g. after 250 ms of a 300 ms fade.
        view.postDelayed(new VisibilityRunnable(this, visibility, view), hideAnimation.getDuration() - 50L);
    }

    public void setAnimationParams(boolean fillShow, boolean fillHide, int showDuration, int hideDuration)
    {
        showAnimation.setFillAfter(fillShow);
        hideAnimation.setFillAfter(fillHide);
        showAnimation.setDuration(showDuration);
        hideAnimation.setDuration(hideDuration);
    }

    public void hide(View view)
    {
        view.startAnimation(hideAnimation);
        // Unlike hideDelayed, GONE is set right after the animation starts.
        view.setVisibility(View.GONE);
    }
}
