/*
 * Serves a fixed array of prebuilt views to a ViewPager. instantiateItem adds the view at the
 * requested index and returns that same view as the page key. destroyItem removes it, and
 * isViewFromObject matches by identity, so each page is its own key.
 */
package com.vv51.mvbox.society.chat;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ArrayPagerAdapter extends PagerAdapter {

    /**
     * Page views indexed by pager position; the array length is the page count.
     */
    private final View[] pages;

    public ArrayPagerAdapter(View[] pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages[position]);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = pages[position];
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
