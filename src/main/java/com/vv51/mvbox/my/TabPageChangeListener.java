/*
 * Keeps the tab header in step with the ViewPager. When a page is selected, it highlights that
 * page's tab, slides the cursor from the previous slot to the new one, and refreshes the count and
 * empty view. The add button and its parent are shown only on the created-forms page.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 选项卡的页面的监听事件
 *
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener
{

    final MySongFormFragment host;
    int tabWidth;

    TabPageChangeListener(MySongFormFragment fragment)
    {
        host = fragment;
        // One tab slot is the cursor plus its margin on each side, which is half the screen width:
        // offset 180 and width 180 give 540.
        tabWidth = host.cursorOffset * 2 + host.cursorWidth;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        host.highlightTab(position);

        // The start uses currentPage before it is overwritten, so moving from page 0 to 1 animates
        // from 0 to tabWidth pixels beyond the matrix offset.
        Animation animation = new TranslateAnimation(tabWidth * host.currentPage, tabWidth * position, 0, 0);
        host.currentPage = position;
        animation.setFillAfter(true);// true:图片停在动画结束位置    
        animation.setDuration(300);// 动画时间设置
        host.cursorImage.startAnimation(animation);
        if (position == 0)
        {
            host.updateTotalCount();
            host.addButton.setVisibility(View.VISIBLE);
            host.updateEmptyState();
        }
        else
        {
            host.updateTotalCount();
            host.addButton.setVisibility(View.GONE);
            host.updateEmptyState();
        }
        ((View) host.addButton.getParent()).setVisibility(host.addButton.getVisibility());
    }

}
