/*
 * A ScrollView that lets child views keep horizontal drags. On each move it adds up the absolute X
 * and Y travel since the last down. Once X travel is larger, it stops intercepting, so the gesture
 * stays with the child, and it keeps declining for the moves that follow. Every other event goes
 * through ScrollView's own interception. Scroll position changes are passed to a listener set with
 * setOnScrollListener.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.vv51.mvbox.log.Logger;

public class MyScrollView extends ScrollView
{
    Logger logger = new Logger(getClass().getName());
    ScrollListener scrollListener;
    Handler handler = new ScrollHandler(this);
    int lastScrollY;
    // 记录最新一次滑动的动作：上次动作
    int lastAction = -1;
    // 是否横向滑动的标志，初始化为false
    boolean isHorizontalDrag = false;
    private float sumDeltaX;// 滑动的总距离
    private float sumDeltaY;// 滑动的总距离
    private float lastX;
    private float lastY;

    public MyScrollView(Context context)
    {
	this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs)
    {
	this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle)
    {
	super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
	return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
	logger.info("onInterceptTouchEvent");
	boolean flag = false;

	switch (event.getAction())
	{
	case MotionEvent.ACTION_DOWN:
	    // Reset the totals on every down so each gesture is judged on its own travel.
	    sumDeltaY = 0;
	    sumDeltaX = 0;
	    lastX = event.getX();
	    lastY = event.getY();
	    break;
	case MotionEvent.ACTION_MOVE:
	    float x = event.getX();
	    float y = event.getY();
	    // Travel is summed as absolute steps, so back-and-forth motion counts too. For example,
	    // (0,0) to (10,3) to (14,8) gives sumDeltaX 14 and sumDeltaY 8, so the drag is horizontal.
	    sumDeltaX += Math.abs(x - lastX);
	    sumDeltaY += Math.abs(y - lastY);

	    lastX = x;
	    lastY = y;

	    // 『上次横向滑动』 而且 『此前出现过横向滑动』 的前提下
	    if (isHorizontalDrag && lastAction == MotionEvent.ACTION_MOVE)
	    {
		// Once a drag is marked horizontal, later moves skip both the comparison and super, so
		// ScrollView cannot start intercepting partway through the gesture.
		return flag;
	    }
	    // 如果沿X轴滑动的距离大于沿Y轴滑动的距离
	    if (sumDeltaX > sumDeltaY)
	    {
		// 设置标志为横向滑动
		isHorizontalDrag = true;
		lastAction = MotionEvent.ACTION_MOVE;
		return flag;
	    }
	    break;
	}

	// 记录本次事件类型
	lastAction = event.getAction();
	// 重置横向滑动标志，调用父类的此方法
	isHorizontalDrag = false;
	// Reached for down, up and any other action, and for moves where Y travel is at least X
	// travel. The horizontal flag is cleared before the parent decides.
	flag = super.onInterceptTouchEvent(event);

	return flag;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
	super.onScrollChanged(l, t, oldl, oldt);

	if (scrollListener != null)
	{
	    // getScrollY here equals the new top offset t. The value is kept in lastScrollY only while
	    // a listener is set.
	    lastScrollY = this.getScrollY();
	    scrollListener.onScrolled(lastScrollY);
	    logger.info("lastScrollY:" + lastScrollY);
	}
    }

    public void setOnScrollListener(ScrollListener scrollListener)
    {
	this.scrollListener = scrollListener;
    }
}
