/*
 * Wraps one scrollable child, an AdapterView or ScrollView, between a header and a footer and
 * implements pull-to-refresh by changing the header's top margin alone. onInterceptTouchEvent
 * takes over a mainly vertical drag when shouldIntercept finds the child at its top or bottom
 * edge, recording pullDirection (1 header, 0 footer). onTouchEvent then moves the margin through
 * updateHeader or updateFooter and, on release, starts a refresh or snaps back. headerState and
 * footerState use 2 for pulling, 3 for ready to release and 4 for refreshing; while either is 4 no
 * pull is intercepted, so the matching reset method has to run when a load ends.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class PullToRefreshView extends LinearLayout {

    private Logger log = new Logger(this.getClass().getName());
    /**
     * Measured once in initHeader; a top margin of minus this value is the resting position that
     * hides the header.
     */
    private int headerHeight;//头部的高度
    private int footerHeight;//尾部的高度
    private View headerView;//头部的view
    private View footerView;//尾部的view
    private ProgressBar selfProgressBar;
    private View normalStyleHeader;
    /* header */

    private LayoutInflater inflater;
    private ImageView headerArrow;
    private RotateAnimation rotateDown;
    private RotateAnimation rotateUp;
    private ProgressBar headerProgress;
    private PullLoadListener headerRefreshListener;
    private TextView headerText;
    private TextView lastUpdatedText;
    /* footer */

    private ImageView footerArrow;
    private ProgressBar footerProgress;
    private PullRefreshListener footerRefreshListener;
    private TextView footerText;

    //以下变量根据Touch过程中可能影响的变量
    private boolean canNotHeaderRefresh = false;//表示是否禁止刷新头部
    private boolean canNotFootRefresh;//表示是否禁止加载尾部
    /**
     * 0 until the first update or reset, then 2, 3 or 4 as described for the class; footerState
     * uses the same codes.
     */
    private int headerState;
    private int footerState;
    private int downX;
    private int lastY;
    private AdapterView<?> adapterView;//表示AdapterView，支持GridView，ListView等
    /**
     * Set by shouldIntercept and kept after release until the next accepted drag, so onTouchEvent
     * keeps routing moves to the same side.
     */
    private int pullDirection;//下拉的方向，是拉header还是拉footer
    private float totalDy;
    private float totalDx;
    private ScrollView scrollView;
    private boolean touchDisabled;
    private boolean hasNewData = false;//默认false：表示没有获取到新数据  true:表示获取到新数据
    private GestureDetector gestureDetector;//这个变量是用来检测手势的
    private GestureDetector.OnGestureListener gestureListener;//手势检测的监听器

    public PullToRefreshView(Context context)
    {
        super(context);
        gestureListener = new PullGestureListener(this);
        initView();
    }

    public PullToRefreshView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gestureListener = new PullGestureListener(this);
        initView();
    }

    /**
     * Measures a view before layout so its height is known when it is added; missing params are
     * taken as MATCH_PARENT wide and WRAP_CONTENT tall, and a non-positive height is measured
     * unbounded.
     */
    private void measureView(View view)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int j = layoutParams.height;
        if (j > 0) {
            j = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY);
        } else {
            j = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, j);
    }

    /**
     * deltaY is the vertical move since touch-down, positive when the finger moves down. Nothing
     * is intercepted while either side is refreshing. As a side effect, the footer is made
     * visible.
     */
    private boolean shouldIntercept(int deltaY)
    {
        boolean flag = false;
        if ((this.headerState != 4) && (this.footerState != 4))
        {
            if (this.footerView.getVisibility() != View.VISIBLE) {
                this.footerView.setVisibility(View.VISIBLE);
            }
            if (this.adapterView != null)
            {
                View view;
                // Pulling down needs position 0 visible with its top at 0, or within 8 px of the
                // list's top padding; an empty list has no child and is never intercepted.
                if (deltaY > 0) {
                    view = this.adapterView.getChildAt(0);
                    if (view == null) {
                        return flag;
                    }

                    if ((this.adapterView.getFirstVisiblePosition() == 0) && (view.getTop() == 0))
                    {
                        this.pullDirection = 1;
                        return true;
                    }


                    int childTop = view.getTop();
                    int paddingTop = this.adapterView.getPaddingTop();
                    if ((this.adapterView.getFirstVisiblePosition() == 0) &&
                            (Math.abs(childTop - paddingTop) <= 8))
                    {
                        this.pullDirection = 1;

                        return true;
                    }
                } else if (deltaY < 0) {
                    // Pulling up needs the last attached child's bottom to be no lower than this
                    // layout's height and the last visible position to be the final item.
                    view = this.adapterView.getChildAt(-1 + this.adapterView.getChildCount());
                    if (view == null) {
                        return flag;
                    }
                    if ((view.getBottom() <= getHeight()) && (this.adapterView.getLastVisiblePosition() == -1 + this.adapterView.getCount()))
                    {
                        this.pullDirection = 0;

                        return true;
                    }

                }
            }

            if (this.scrollView != null)
            {
                View content = this.scrollView.getChildAt(0);
                // A header pull on a ScrollView also needs a header listener, while a footer pull
                // only needs the content's measured height to fit within this layout's height plus
                // the scroll offset.
                if ((deltaY > 0) && (this.scrollView.getScrollY() == 0))
                {
                    if (this.headerRefreshListener != null) {
                        this.pullDirection = 1;
                        flag = true;
                    }
                }
                else if ((deltaY < 0) && (content.getMeasuredHeight() <= getHeight() + this.scrollView.getScrollY()))
                {
                    this.pullDirection = 0;
                    flag = true;
                }
            }
        }

        return flag;
    }

    //更新头部状态
    private void updateHeader(int paramInt)
    {

        // The returned margin, not the raw drag, decides the label and state below.
        paramInt = applyPullOffset(paramInt);

        // Example: with headerHeight 60 the margin starts at -60; a 200 px step adds 0.3 × 200 =
        // 60 and reaches 0, so the state becomes 3 and release will refresh.
        if ((paramInt >= 0) && (this.headerState != 3))
        {
            this.headerText.setText(R.string.pull_to_refresh_release_label);
            this.lastUpdatedText.setVisibility(View.VISIBLE);
            this.headerArrow.clearAnimation();
            this.headerArrow.startAnimation(this.rotateUp);
            this.headerState = 3;

            return;
        }

        // At 3 the state stays put while the margin is at or above 0, and drops back to 2 once it
        // goes below 0 but above -headerHeight.
        if ((paramInt < 0) && (paramInt > -this.headerHeight))
        {
            this.headerArrow.clearAnimation();
            this.headerArrow.startAnimation(this.rotateUp);
            this.headerText.setText(R.string.pull_to_refresh_pull_label);
            this.headerState = 2;
        }
    }

    //更新尾部的状态
    private void updateFooter(int paramInt)
    {

        paramInt = applyPullOffset(paramInt);
        // The footer counts as fully shown once the header is pushed up by its own height plus the
        // footer's; with 60 and 50 that is a margin of -110 or lower.
        if ((Math.abs(paramInt) >= this.headerHeight + this.footerHeight) && (this.footerState != 3))
        {
            this.footerText.setText(R.string.pull_to_refresh_footer_release_label);
            this.footerArrow.clearAnimation();
            this.footerArrow.startAnimation(this.rotateUp);
            this.footerState = 3;

            return;
        }

        if (Math.abs(paramInt) < this.headerHeight + this.footerHeight)
        {
            this.footerArrow.clearAnimation();
            this.footerArrow.startAnimation(this.rotateUp);
            this.footerText.setText(R.string.pull_to_refresh_footer_pull_label);
            this.footerState = 2;
        }
    }

    /**
     * Adds 30% of each step to the header margin and returns the result; example: margin -60 and a
     * step of +20 gives -54.
     */
    private int applyPullOffset(int deltaY)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
        float f = layoutParams.topMargin + deltaY * 0.3F;

        // During a footer pull, a downward step is ignored while |topMargin| is at most
        // headerHeight.
        if ((deltaY > 0) && (this.pullDirection == 0) && (Math.abs(layoutParams.topMargin) <= this.headerHeight))
        {
            return layoutParams.topMargin;
        }
        // During a header pull, an upward step is ignored while |topMargin| is at least
        // headerHeight, so at the resting -60 the header cannot be pushed higher.
        if ((deltaY < 0) && (this.pullDirection == 1) && (Math.abs(layoutParams.topMargin) >= this.headerHeight))
        {
            return layoutParams.topMargin;
        }
        layoutParams.topMargin = ((int)f);
        this.headerView.setLayoutParams(layoutParams);
        invalidate();
        return layoutParams.topMargin;
    }

    //初始化视图
    private void initView()
    {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns about its centre, and
        // fill-after keeps it at -180 degrees.
        this.rotateUp = new RotateAnimation(0, -180, 1, 0.5F, 1, 0.5F);
        this.rotateUp.setInterpolator(new LinearInterpolator());
        this.rotateUp.setDuration(250);
        this.rotateUp.setFillAfter(true);


        this.rotateDown = new RotateAnimation( -180,0, 1, 0.5F, 1, 0.5F);
        this.rotateDown.setInterpolator(new LinearInterpolator());
        this.rotateDown.setDuration(250);
        this.rotateDown.setFillAfter(true);


        this.inflater = LayoutInflater.from(getContext());

        initHeader();
        // The gesture listener is created in the constructor before initView runs, so the detector
        // receives a non-null listener.
        this.gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    //加载头部布局
    private void initHeader()
    {
        this.headerView = this.inflater.inflate(R.layout.refresh_header, this, false);

        ViewDrawableHelper.setImageDrawable(getContext(), (ImageView)this.headerView.findViewById(R.id.pull_to_refresh_image), R.drawable.ic_pulltorefresh_arrow);
        this.headerArrow = ((ImageView)this.headerView.findViewById(R.id.pull_to_refresh_image));
        this.headerText = ((TextView)this.headerView.findViewById(R.id.pull_to_refresh_text));
        this.lastUpdatedText = ((TextView)this.headerView.findViewById(R.id.pull_to_refresh_updated_at));
        this.headerProgress = ((ProgressBar)this.headerView.findViewById(R.id.pull_to_refresh_progress));

        this.selfProgressBar = (ProgressBar)this.headerView.findViewById(R.id.progressbar_self);

        this.normalStyleHeader = this.headerView.findViewById(R.id.normal_style_header);
        measureView(this.headerView);
        this.headerHeight = this.headerView.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.headerHeight);
        layoutParams.topMargin = (-this.headerHeight);
        // The constructor runs before the XML children are inflated, so the header becomes child 0
        // and the XML children follow it.
        addView(this.headerView, layoutParams);
    }

    private void initFooter()
    {
        // Called from onFinishInflate, so the footer is added after the XML children and becomes
        // the last child.
        this.footerView = this.inflater.inflate(R.layout.refresh_footer, this, false);
        this.footerArrow = ((ImageView)this.footerView.findViewById(R.id.pull_to_load_image));
        this.footerText = ((TextView)this.footerView.findViewById(R.id.pull_to_load_text));
        this.footerProgress = ((ProgressBar)this.footerView.findViewById(R.id.pull_to_load_progress));


        ViewDrawableHelper.setImageDrawable(getContext(), this.footerArrow, R.drawable.ic_pulltorefresh_arrow);
        measureView(this.footerView);
        this.footerHeight = this.footerView.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.footerHeight);
        addView(this.footerView, params);
    }

    private int getHeaderTopMargin()
    {
        return ((LinearLayout.LayoutParams)this.headerView.getLayoutParams()).topMargin;
    }

    //开始在此View中查找AdapterView或scrollView
    private void findScrollableChild()
    {
        int childCount = getChildCount();

        // Three children means the header, at least one XML child and the footer.
        if (childCount < 3)
        {
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }


        // Scans every child but the last one, the footer; if several match, the last AdapterView
        // and the last ScrollView found are kept.
        for (int i = 0; ; ++i)
        {
            if (i >= childCount - 1)
            {
                if ((this.adapterView == null) && (this.scrollView == null))
                {
                    throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
                }
                return;
            }

            View child = getChildAt(i);


            if ((child instanceof AdapterView))
            {
                this.adapterView = ((AdapterView<?>)child);
            }

            if ((child instanceof ScrollView))
            {
                this.scrollView = ((ScrollView) child);
            }

        }
    }

    private void startFooterRefresh()
    {

        if (this.canNotFootRefresh)
        {
            return;
        }
        this.footerState = 4;
        // A margin of -(headerHeight + footerHeight) raises the content by exactly the footer's
        // height, keeping the footer in view while it loads.
        setHeaderTopMargin(-(this.headerHeight + this.footerHeight));
        this.footerArrow.setVisibility(View.GONE);
        this.footerArrow.clearAnimation();

        this.footerArrow.setImageDrawable(null);
        this.footerProgress.setVisibility(View.VISIBLE);
        this.footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (this.footerRefreshListener != null)
        {
            this.footerRefreshListener.onPullRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.headerView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        this.headerView.setLayoutParams(layoutParams);

        invalidate();
    }


    public void updateLastUpdatedTime() {
        // Formats the current time in the default locale's style.
        String str = "更新于： " + new Date().toLocaleString();

        this.lastUpdatedText.setText(str);
    }
    //开始刷新头部
    public void startHeaderRefresh()
    {



        if (this.canNotHeaderRefresh)
        {
            log.warn("headerRefreshing");
            return;
        }else{
            log.info("headerRefreshing");
        }
        this.headerState = 4;
        // Margin 0 shows the whole header while loading.
        setHeaderTopMargin(0);
        this.headerArrow.setVisibility(View.GONE);
        this.headerArrow.clearAnimation();

        this.headerArrow.setImageDrawable(null);
        this.headerProgress.setVisibility(View.VISIBLE);
        this.headerText.setText(R.string.pull_to_refresh_refreshing_label);
        if (this.headerRefreshListener != null)
        {
            this.headerRefreshListener.onPullLoad(this);
            // hasNewData is read right after onPullLoad returns, so a listener that sets it during
            // that call gets the timestamp updated now.
            if(hasNewData){
                updateLastUpdatedTime();
            }

        }
    }

    //重置头部布局
    public void resetHeader()
    {
        // Skipped when the state is already 2, so repeated calls do not reset the margin or arrow
        // again.
        if (this.headerState != 2) {
            setHeaderTopMargin(-headerHeight);

            this.headerArrow.setVisibility(View.VISIBLE);
            ViewDrawableHelper.setImageDrawable(getContext(), this.headerArrow, R.drawable.ic_pulltorefresh_arrow);
            this.headerText.setText(R.string.pull_to_refresh_pull_label);

            this.headerProgress.setVisibility(View.GONE);
            this.headerState = 2;
        }
    }

    //重置尾部布局
    public void resetFooter()
    {
        if (this.footerState != 2) {
            // The resting margin -headerHeight also hides the footer below the content; the arrow
            // gets the up-pointing drawable here, while initFooter gave it the plain one.
            setHeaderTopMargin(-headerHeight);

            this.footerArrow.setVisibility(View.VISIBLE);
            ViewDrawableHelper.setImageDrawable(getContext(), this.footerArrow, R.drawable.ic_pulltorefresh_arrow_up);
            this.footerText.setText(R.string.pull_to_refresh_footer_pull_label);

            this.footerProgress.setVisibility(View.GONE);
            this.footerState = 2;
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        //在视图加载完成后，加载尾部视图并查找可滚动的子视图
        initFooter();


        // Runs after initFooter so the footer passes the child-count check and is excluded from
        // the scan.
        findScrollableChild();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        int x = (int)event.getRawX();

        int y = (int)event.getRawY();
        boolean flag = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                this.lastY = y;
                this.downX = x;
                this.totalDx = 0;
                this.totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY changes here only on DOWN, so deltaY is the distance since touch-down. The
                // totals add up these distances on every move.
                int deltaY = y - this.lastY;
                int deltaX = x - this.downX;
                this.totalDx += Math.abs(deltaX);
                this.totalDy += Math.abs(deltaY);
                // Once this returns true, the rest of the gesture goes to onTouchEvent.
                if ((this.totalDx < this.totalDy) && shouldIntercept(deltaY)) {
                    flag = true;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean flag = true;

        // The detector sees every event, even when touchDisabled makes the method return early.
        this.gestureDetector.onTouchEvent(event);

        if (this.touchDisabled) {
            return flag;
        }

        int y = (int)event.getRawY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release: a header pull at margin 0 or above refreshes, a
                // footer pull refreshes at |margin| of at least headerHeight + footerHeight, and
                // anything short snaps back to -headerHeight.
                int topMargin = getHeaderTopMargin();
                if (this.pullDirection == 1)
                {
                    if (topMargin >= 0)
                        startHeaderRefresh();
                    else
                        setHeaderTopMargin(-this.headerHeight);
                }
                else if (this.pullDirection == 0)
                {
                    if (Math.abs(topMargin) >= this.headerHeight + this.footerHeight)
                        startFooterRefresh();
                    else
                        setHeaderTopMargin(-this.headerHeight);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY advances on each move here, so after the first handled move, which
                // measures from touch-down, dy is the step since the previous event.
                int dy = y - this.lastY;
                if (this.pullDirection == 1)
                {
                    // With refresh disabled or no listener the margin never moves, so release
                    // snaps back to the resting position.
                    if ((!this.canNotHeaderRefresh) && (this.headerRefreshListener != null))
                        updateHeader(dy);
                }
                else if (this.pullDirection == 0)
                {
                    if (!this.canNotFootRefresh)
                        updateFooter(dy);
                }
                this.lastY = y;
                break;
            default:
                break;
        }

        flag = super.onTouchEvent(event);
        return flag;
    }

    public void setCanNotFootRefresh(boolean canNotFootRefresh)
    {
        this.canNotFootRefresh = canNotFootRefresh;
    }


    public void setCanNotHeaderRefresh(boolean canNotHeaderRefresh)
    {

        this.canNotHeaderRefresh = canNotHeaderRefresh;
    }

    public void setFooterBackgroundColor(int color)
    {
        this.footerView.setBackgroundColor(color);
    }

    public void setHeaderBackgroundColor(int color)
    {
        this.headerView.setBackgroundColor(color);
    }

    /**
     * 0 shows the arrow-and-text header and 1 shows the standalone progress bar; any other value
     * changes nothing.
     */
    public void setHeaderStyle(int style) {
        switch (style) {
            case 0:
                this.normalStyleHeader.setVisibility(View.VISIBLE);
                this.selfProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.normalStyleHeader.setVisibility(View.INVISIBLE);
                this.selfProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setLastUpdated(CharSequence lastUpdated)
    {
        // Null hides the timestamp line.
        if (lastUpdated != null)
        {
            this.lastUpdatedText.setVisibility(View.VISIBLE);
            this.lastUpdatedText.setText(lastUpdated);
            return;
        }

        this.lastUpdatedText.setVisibility(View.GONE);
    }

    public void setOnFooterRefreshListener(PullRefreshListener listener)
    {
        this.footerRefreshListener = listener;
    }

    public void setOnHeaderRefreshListener(PullLoadListener listener)
    {
        this.headerRefreshListener = listener;
    }


    public void setmHasGetNewData(boolean hasNewData){
        this.hasNewData = hasNewData;
    }


}
