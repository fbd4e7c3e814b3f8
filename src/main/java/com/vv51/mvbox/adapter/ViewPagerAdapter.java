/*
 * Pages over a fixed list of ready-made views. instantiateItem adds the view for a position to the
 * pager container and returns that same view as the page key. isViewFromObject matches views by
 * identity, and destroyItem removes the view again.
 */
package com.vv51.mvbox.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.vv51.mvbox.log.Logger;

public class ViewPagerAdapter extends PagerAdapter
{
    Logger logger = new Logger(this.getClass().getName());

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // A view can have only one parent, so it must be removed here before instantiateItem can
        // add it back later.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(views.get(position));
        return views.get(position);
    }
}
