/*
 * Fades the space header background as the page scrolls. At the halfway point it switches the top
 * bar between its light and black icon sets and shows or hides the title.
 */
package com.vv51.mvbox.my.myspace;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class ScrollAlphaListener implements com.handmark.pulltorefresh.library.listener.OnSuperScrollViewScrollListener {
    final PersonalSpacePage controller;

    ScrollAlphaListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollChange(boolean scrolled, int position, int startPosition, int range) {
        controller.logger.info("onScrollChange");
        // Computes scroll progress as a whole percentage of range, which must be non-zero. For
        // example, position 300, start 100 and range 400 give 50; anything below 1 is raised to 1.
        int alphaPercent = (position - startPosition) * 100 / range;
        if (alphaPercent > 100) {
            alphaPercent = 99;
        } else if (alphaPercent < 1) {
            alphaPercent = 1;
        }
        // Scales the percentage onto the 0–255 alpha scale, so 50 × 2.54 gives 127. setImageAlpha
        // is used from API 16, and setAlpha(int) on older versions.
        if (Build.VERSION.SDK_INT >= 16) {
            controller.headBgView.setImageAlpha((int) (alphaPercent * 2.54f));
        } else {
            controller.headBgView.setAlpha((int) (alphaPercent * 2.54f));
        }

        // From 50 percent upward, the black back icon and the title are shown. The edit icons swap
        // only when one of the two is already visible, so an edit button that is hidden stays
        // hidden.
        if (alphaPercent >= 50) {
            controller.blackBackView.setVisibility(View.VISIBLE);
            controller.backView.setVisibility(View.GONE);
            if (controller.editView.getVisibility() == View.VISIBLE
                    || controller.blackEditView.getVisibility() == View.VISIBLE) {
                controller.blackEditView.setVisibility(View.VISIBLE);
                controller.editView.setVisibility(View.GONE);
            }
            controller.titleView.setVisibility(View.VISIBLE);
        } else {
            controller.blackBackView.setVisibility(View.GONE);
            controller.backView.setVisibility(View.VISIBLE);
            if (controller.editView.getVisibility() == View.VISIBLE
                    || controller.blackEditView.getVisibility() == View.VISIBLE) {
                controller.blackEditView.setVisibility(View.GONE);
                controller.editView.setVisibility(View.VISIBLE);
            }
            controller.titleView.setVisibility(View.GONE);
        }
    }
}
