/*
 * Looks up the loading page's layout, progress bar, message text and image from an activity and
 * holds them for LoadingAction. Only the layout has a getter, and bindViews must run first or the
 * getter returns null.
 */
package com.vv51.mvbox.ui.action;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

public class LoadingViews {

    protected RelativeLayout loadingLayout;
    protected ProgressBar progressBar;
    protected TextView messageText;
    protected ImageView loadingImage;

    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * Each cast assumes the id refers to a widget of that type in the activity's layout.
     */
    public void bindViews(BaseFragmentActivity activity) {
        loadingLayout = (RelativeLayout) activity.findViewById(R.id.rl_loading_page);
        progressBar = (ProgressBar) activity.findViewById(R.id.pb_loading_page);
        messageText = (TextView) activity.findViewById(R.id.tv_loading_message);
        loadingImage = (ImageView) activity.findViewById(R.id.iv_loading_image);
    }

}
