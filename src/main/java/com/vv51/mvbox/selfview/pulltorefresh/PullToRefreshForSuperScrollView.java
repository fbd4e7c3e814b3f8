/*
 * Wraps PullToRefreshScrollView with the same header and footer listener split and direction
 * switches as the list variant, but does not implement PullRefreshable. Every constructor installs
 * ScrollViewRefreshListener, which forwards the pull callbacks to headerListener and
 * footerListener. finishRefresh and finishLoadMore both end the refresh through completeRefresh.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Pull-To-Refresh ScrollView
 */
public class PullToRefreshForSuperScrollView extends PullToRefreshScrollView {

    /**
     * Built before any constructor body runs, so initRefreshListener can register it.
     */
    private final OnRefreshListener2<ScrollView> refreshListener = new ScrollViewRefreshListener(this);

    /**
     * Read by ScrollViewRefreshListener on every pull; each must be set before the user can pull
     * in its direction.
     */
    HeaderRefreshListener<ScrollView> headerListener;
    FooterRefreshListener<ScrollView> footerListener;

    public PullToRefreshForSuperScrollView(Context context) {
        super(context);
        initRefreshListener();
    }

    public PullToRefreshForSuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshListener();
    }

    public PullToRefreshForSuperScrollView(Context context, Mode mode) {
        super(context, mode);
        initRefreshListener();
    }

    public PullToRefreshForSuperScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initRefreshListener();
    }


    private void initRefreshListener() {
        this.setOnRefreshListener(refreshListener);
    }

    public void finishRefresh() {
        this.completeRefresh();
    }

    /**
     * Makes the same call as finishRefresh, so either name ends a pull in either direction.
     */
    public void finishLoadMore() {
        this.completeRefresh();
    }

    public void setCanNotFootRefresh(boolean canNotRefresh) {
        // Disabling the footer: BOTH becomes PULL_FROM_START, PULL_FROM_END becomes DISABLED, and
        // other modes stay.
        if (canNotRefresh) {
            switch (getMode()) {
                case BOTH:
                    this.setMode(Mode.PULL_FROM_START);
                    break;
                case PULL_FROM_END:
                    this.setMode(Mode.DISABLED);
                    break;
                default:
            }
        } else {
            // Enabling the footer: BOTH or PULL_FROM_START gives BOTH, and any other mode, e.g.
            // DISABLED, gives PULL_FROM_END.
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_START:
                    this.setMode(Mode.BOTH);
                    break;
                default:
                    this.setMode(Mode.PULL_FROM_END);
            }
        }
    }

    public void setCanNotHeaderRefresh(boolean canNotRefresh) {
        // Disabling the header: BOTH becomes PULL_FROM_END and PULL_FROM_START becomes DISABLED,
        // so disabling the footer and then the header from BOTH ends at DISABLED.
        if (canNotRefresh) {
            switch (getMode()) {
                case BOTH:
                    this.setMode(Mode.PULL_FROM_END);
                    break;
                case PULL_FROM_START:
                    this.setMode(Mode.DISABLED);
                    break;
                default:
            }
        } else {
            // Enabling the header: BOTH or PULL_FROM_END gives BOTH, and any other mode gives
            // PULL_FROM_START.
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_END:
                    this.setMode(Mode.BOTH);
                    break;
                default:
                    this.setMode(Mode.PULL_FROM_START);
                    break;
            }
        }
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        this.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
    }

    public void setOnFooterRefreshListener(FooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
        this.headerListener = listener;
    }
}
