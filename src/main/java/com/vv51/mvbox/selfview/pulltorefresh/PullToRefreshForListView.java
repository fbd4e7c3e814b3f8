/*
 * Wraps PullToRefreshListView so callers can register separate header and footer listeners and
 * switch each pull direction on or off. Every constructor installs ListViewRefreshListener, which
 * forwards the pull callbacks to headerListener and footerListener. Refresh completion and the
 * direction switches act on the underlying Mode.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshForListView extends PullToRefreshListView implements PullRefreshable{

    /**
     * Created during field initialization, after the superclass constructor; every constructor
     * then registers it through initRefreshListener.
     */
    private final OnRefreshListener2<ListView> refreshListener = new ListViewRefreshListener(this);

    /**
     * Package-private so ListViewRefreshListener can read the current listener on each pull.
     */
    HeaderRefreshListener<ListView> headerListener;
    FooterRefreshListener<ListView> footerListener;

    public PullToRefreshForListView(Context context) {
        super(context);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode) {
        super(context, mode);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initRefreshListener();
    }

    private void initRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

    @Override
    public void onRefreshComplete() {
        this.completeRefresh();
    }

    /**
     * Has the same effect as onRefreshComplete, for callers that do not use PullRefreshable.
     */
    public void finishRefresh() {
        this.completeRefresh();
    }

    @Override
    public void setCanNotFootRefresh(boolean canNotRefresh) {
        // Turning the footer off keeps header pulls: BOTH becomes PULL_FROM_START, PULL_FROM_END
        // becomes DISABLED, and any other mode stays as it is.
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
            // Turning the footer on adds end pulls: BOTH or PULL_FROM_START gives BOTH, and any
            // other mode, e.g. DISABLED, gives PULL_FROM_END.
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

    @Override
    public void setCanNotHeaderRefresh(boolean canNotRefresh) {
        // Mirrors the footer case: starting from BOTH, disabling the header and then the footer
        // gives PULL_FROM_END and then DISABLED.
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
            // BOTH or PULL_FROM_END gives BOTH; any other mode gives PULL_FROM_START.
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_END:
                    this.setMode(Mode.BOTH);
                    break;
                default:
                    this.setMode(Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * Sets the last-updated text through the loading layout proxy.
     */
    public void setLastUpdated(CharSequence lastUpdated) {
        this.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
    }

    @Override
    public void setOnFooterRefreshListener(FooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
        this.headerListener = listener;
    }
}
