/*
 * Runnable that sets a stored visibility on a view, first clearing any running animation when the
 * view is being hidden or gone rather than shown.
 */
package com.vv51.mvbox.util;

import android.view.View;

class VisibilityRunnable implements Runnable {
    final ViewAnimator owner;
    final int visibility;
    final View targetView;

    VisibilityRunnable(ViewAnimator owner, int visibility, View targetView) {
        this.owner = owner;
        this.visibility = visibility;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        if (visibility != View.VISIBLE) {
            targetView.clearAnimation();
        }
        targetView.setVisibility(visibility);
    }
}
