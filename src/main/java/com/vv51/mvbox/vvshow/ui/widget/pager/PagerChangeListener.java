package com.vv51.mvbox.vvshow.ui.widget.pager;

import android.support.v4.view.ViewPager;

/**
 * viewpager页数切换监听
 */
public interface PagerChangeListener extends ViewPager.OnPageChangeListener{
 
}
