/*
 * Pairs a container layout with its icon so one click listener can be attached to both.
 * setContainer and setIcon must run before setClickListener, because both fields start null.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MvPlayerRightUtilButton {

    final MvPlayerRightUtilViews page;

    private LinearLayout container;
    private ImageView icon;

    public MvPlayerRightUtilButton(MvPlayerRightUtilViews page) {
        this.page = page;
        container = null;
        icon = null;
    }

    public void setClickListener(View.OnClickListener listener) {
        // page is used only for this log call.
        page.log.info("RightUtil --> setOnClickListener");
        container.setOnClickListener(listener);
        icon.setOnClickListener(listener);
    }

    public void setIcon(ImageView imageView) {
        icon = imageView;
    }

    public void setContainer(LinearLayout linearLayout) {
        container = linearLayout;
    }

}
