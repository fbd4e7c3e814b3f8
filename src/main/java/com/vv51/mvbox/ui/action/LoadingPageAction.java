/*
 * Binds the loading-page views by the same ids as LoadingViews, but through an ActionContext's
 * activity, and switches them to a plain spinner state. bindViews must run before any other
 * method, or the fields are still null.
 */
package com.vv51.mvbox.ui.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.m618070.k70e43.R;

public class LoadingPageAction extends ActivityAction {

    protected RelativeLayout loadingLayout;
    protected ProgressBar progressBar;
    protected TextView messageText;
    protected ImageView loadingImage;

    public LoadingPageAction(ActionContext context) {
        super(context);
    }

    public void bindViews() {
        loadingLayout = (RelativeLayout) activity.findViewById(R.id.rl_loading_page);
        progressBar = (ProgressBar) activity.findViewById(R.id.pb_loading_page);
        messageText = (TextView) activity.findViewById(R.id.tv_loading_message);
        loadingImage = (ImageView) activity.findViewById(R.id.iv_loading_image);
    }

    /**
     * Changes only the outer layout; the children keep their own visibility.
     */
    public void setVisibility(int visibility) {
        loadingLayout.setVisibility(visibility);
    }

    /**
     * Shows the page and its progress bar while hiding the message text and the image, so only the
     * spinner is visible.
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
    }

    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getLoadingImage() {
        return loadingImage;
    }

}
