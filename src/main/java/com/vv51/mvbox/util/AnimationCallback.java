/*
 * Receives notice when a view's hide or show animation has finished.
 */
package com.vv51.mvbox.util;

public interface AnimationCallback {
    public void onAnimationHidden();

    public void onAnimationShown();
}
