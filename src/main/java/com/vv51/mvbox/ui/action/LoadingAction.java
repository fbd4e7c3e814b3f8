/*
 * Controls a full-screen loading overlay as a view action. onShow shows it, commands hide it or
 * show it again, and message 103, carrying a LoadingStyle, restyles its background. The views are
 * bound from the owner activity in the constructor, so they must exist by then.
 */
package com.vv51.mvbox.ui.action;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

public class LoadingAction extends BaseViewAction {

    private final View.OnClickListener clickListener;
    private LoadingViews loadingViews = new LoadingViews();

    public int getLayoutId() {
        return R.layout.loading_progressbar;
    }

    public LoadingAction(BaseFragmentActivity owner) {
        super(owner);
        clickListener = new LoadingClickListener(this);
        loadingViews.bindViews(owner);
        // Setting a listener makes the layout clickable, so taps on the overlay are absorbed
        // instead of reaching views behind it.
        loadingViews.getLoadingLayout().setOnClickListener(clickListener);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {
        switch (command) {
        case 101:
            loadingViews.getLoadingLayout().setVisibility(View.VISIBLE);
            break;
        case 100:
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
            loadingViews.getLoadingLayout().setVisibility(View.INVISIBLE);
            break;
        case 102:
            loadingViews.getLoadingLayout().setBackgroundResource(R.color.translucent55000000);
            loadingViews.getLoadingLayout().setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
        case 103:
            applyStyle((LoadingStyle) message.obj);
            break;
        }
    }

    public void applyStyle(LoadingStyle style) {
        // IMAGE has no case and leaves the background as it is; TRANSPARENT also sets the
        // drawable's alpha to zero.
        switch (style) {
        case GRAY:
            loadingViews.getLoadingLayout().setBackgroundResource(R.color.gray);
            break;
        case TRANSPARENT:
            loadingViews.getLoadingLayout().setBackgroundResource(R.color.transparent);
            loadingViews.getLoadingLayout().getBackground().setAlpha(0);
            break;
        }
    }

    @Override
    public void onShow() {
        loadingViews.getLoadingLayout().setVisibility(View.VISIBLE);
    }

}
