package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh fork's loading layout: a label that tells the pull state and an
 * optional last-updated line, shown above or below the refreshable view while pulled.
 */
public class LoadingLayout extends LinearLayout {
    static final int PULL = 0;
    static final int RELEASE = 1;
    static final int REFRESHING = 2;

    private final TextView label;
    private final TextView lastUpdated;
    private final boolean start;

    LoadingLayout(Context context, boolean start) {
        super(context);
        this.start = start;
        setOrientation(VERTICAL);
        setGravity(start ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        lastUpdated = new TextView(context);
        lastUpdated.setVisibility(View.GONE);
        addView(label);
        addView(lastUpdated);
        setState(PULL);
    }

    void setState(int state) {
        if (state == REFRESHING) {
            label.setText("正在加载...");
        } else if (state == RELEASE) {
            label.setText(start ? "松开刷新" : "松开加载更多");
        } else {
            label.setText(start ? "下拉刷新" : "上拉加载更多");
        }
    }

    public void setLastUpdatedLabel(CharSequence text) {
        lastUpdated.setText(text);
        lastUpdated.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Applies a label to the start layout, the end layout or both. */
    public static class Proxy {
        private final LoadingLayout[] layouts;

        Proxy(LoadingLayout... layouts) {
            this.layouts = layouts;
        }

        public void setLastUpdatedLabel(CharSequence text) {
            for (LoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(text);
            }
        }
    }
}
