/*
 * RelativeLayout for the chat area that forwards its scroll-position changes to one optional
 * listener, after the normal view handling.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The chat region's layout; tells a listener when its content scrolls.
 */
public class ShowChatRelativeLayout extends RelativeLayout {
    /**
     * Only one listener is held; setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollChangedListener scrollListener;

    public ShowChatRelativeLayout(Context context) {
        super(context);
    }

    public ShowChatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // sees the new and old positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
